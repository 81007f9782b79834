/*
 * Holds two groups of report properties: values fixed for the app run, and values that change with
 * the player, role and device. Both group fields have no initializer, so they stay null until code
 * assigns them.
 */
package com.q1.common.biz.report.entity;

public class PropertiesThinking {

    public AppStaticProperties appStaticProperties;
    public DynamicProperties dynamicProperties;

    public static class AppStaticProperties {
        public String channel;//渠道
        public int channel_type;//渠道类型
        public String packageName;
        public String appid;
        public String pid;
        public String old_uuid;//设备码

        public String sdk_version; // thinkingSDK 版本号
        public String sdkVer;//游戏sdk版本号
        public String checkid;
        public int area_id;//服务器分区id
        public boolean kb_16;
        /**
         * The only field with a default. Every other field starts at Java's zero, false or null.
         */
        public String sdkType = "Android";

        public int dns_type;//分区地址类型
    }

    public static class DynamicProperties {
        public String uuid;//设备码
        public String userid;//用户id
        public String drmid;
        public long game_user_id;
        public int server_id;
        public int role_vip_level;

        public String roleId;
        public String roleName;
        public int roleLevel;

        /**
         * Role and server data appear twice with different types. serverid and server_id are
         * separate ints, role_id is a long while roleId is a String, and setting one field does
         * not update its twin.
         */
        public int serverid; //服务器id
        public long role_id; //角色id
        public String role_name; //角色名称
        public int role_level; //角色等级

        public String gaid;
        public String rsid;//当前是否首次启动
        public String radid;//当前是否进程二启动

        public String patch_version;//补丁版本号
        public String patchInstalled;//补丁安装情况

        public boolean calibrateTime;//是否完成时间校准
        public String localTime;

        public String lastGyroAttitude;
        public String nowGyroAttitude;
        public String lastAccAttitude;
        public String nowAccAttitude;
    }


}
