/*
 * Groups report properties into two string-keyed maps, default params and extension ext, next to
 * constant key names and a holder for values captured on the main thread. IndexReportInterceptor
 * reads the uuid of a MainThreadProperties instance to build event ids, and FormatCheckInterceptor
 * checks key names like these against its naming rule.
 */
package com.q1.common.biz.report.entity;

import com.q1.common.base.Q1HashMap;

import java.util.Map;

public class PropertiesBc {

    public Map<String, Object> params = new Q1HashMap<>();// 默认属性
    public Map<String, Object> ext = new Q1HashMap<>();// 扩展属性

    /**
     * Key-name constants whose values equal their field names. They are static but not final, so
     * any code can reassign a key at runtime and every later reader sees the new name.
     */
    public static class ParamsProperties {


        public static String APPID = "APPID";
        public static String PID = "PID";
        public static String UUID = "UUID";
        public static String OLD_UUID = "OLD_UUID";//设备码
        public static String IP = "IP";
        public static String MOD = "MOD";
        public static String OS = "OS";
        public static String Location = "Location";
        public static String VER = "VER";
        public static String ConnType = "ConnType";
        public static String MAC = "MAC";
        public static String StartTime = "StartTime";
        public static String RSID = "RSID";//当前是否首次启动
        public static String RADID = "RADID";//当前是否进程二启动
        public static String User = "User";//用户
        public static String ServerID = "ServerID";//服务器id
        public static String ActorID = "ActorID";//角色id
        public static String ActorName = "ActorName";//角色名称
        public static String ActorLevel = "ActorLevel";//角色等级

        public static String android_id = "android_id";//android_id
        public static String oaid = "oaid";
        public static String imei1 = "imei1";//设备识别码

        public static String LoginTime = "LoginTime";

    }

    /**
     * Key-name constants for extension properties. Each one starts with a letter and fits
     * FormatCheckInterceptor's naming rule, except _androidid, which that interceptor exempts by
     * name.
     */
    public static class ExtProperties {

        public static String app_version = "app_version";//游戏版本号
        public static String patch_version = "patch_version";//补丁版本
        public static String channel = "channel";

        public static String gameName = "gameName";

        public static String manufacturer = "manufacturer";//设备厂商
        public static String brand = "brand";
        public static String carrier = "carrier";
        public static String system_language = "system_language";//系统语言
        public static String device_type = "device_type";//设备类型
        public static String sdkver = "sdkver";//sdk版本号
        public static String zone_offset = "zone_offset";
        public static String gaid = "gaid";
        public static String start_id = "start_id";
        public static String start_time = "start_time";
        /**
         * The leading underscore fails FormatCheckInterceptor's name pattern. That interceptor
         * lists this key as an explicit exception, so it is not stripped from a request.
         */
        public static String _androidid = "_androidid";
        public static String userId = "userId";//用户id
        public static String patchInstalled = "patchInstalled";//补丁安装情况
        public static String appUpdateDate = "appUpdateDate";
        public static String checkid = "checkid";
        public static String hostUrl = "hostUrl";//数据上报的url地址

        public static String ram = "ram";
        public static String disk = "disk";
        public static String screenResolution = "screenResolution";
        public static String startNum = "startNum";
        public static String installTime = "installTime";
        public static String batteryLevel = "batteryLevel";
        public static String minSdkVersion = "minSdkVersion";//应用要求的最低sdk版本
        public static String targetSdkVersion = "targetSdkVersion";//应用指定的目标SDK版本
        public static String packageName = "packageName";
        public static String isSimulator = "isSimulator";//是否为模拟器
        public static String isChannelSDK = "isChannelSDK";//是否为渠道SDK
        /**
         * Unlike the other constants, the value is "Android" rather than the field name, the same
         * as the sdkType default in PropertiesThinking.AppStaticProperties.
         */
        public static String sdkType = "Android";

    }

    /**
     * Created eagerly, so a fresh PropertiesBc never has a null holder here.
     */
    public MainThreadProperties mainThreadProperties = new MainThreadProperties();

    // 主线程更新数据log信息
    public static class MainThreadProperties {

        /**
         * All fields start null. IndexReportInterceptor concatenates uuid with the start time and
         * index, so a uuid that was never set appears as "null" in the event id.
         */
        public String userId, ActorID, ActorLevel, ServerID, ActorName, uuid, lastGyroAttitude, nowGyroAttitude, lastAccAttitude, nowAccAttitude, User;

    }

}
