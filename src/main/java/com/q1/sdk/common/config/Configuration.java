/*
 * Holds one snapshot of the game's identifiers (app id, app key, pid, radid and rsid from
 * MetaUtils) and of the device identifiers (IMEI, its MD5 and a UUID from AppParameter) for login
 * and initialisation. The constructor is private, so instances come only from Factory.factory().
 * There are no setters, so each value is fixed at the moment factory() runs.
 */
package com.q1.sdk.common.config;

import android.content.Context;

import com.q1.sdk.common.utils.MetaUtils;

/**
 * <pre>
 *     desc   : Configuration，用于SDK登录、初始化等操作
 * </pre>
 */
public class Configuration {

    private String mUuid;       // 设备全球唯一标识符UUID
    private String mImei;       // 设备IMEI
    private String mImeiMd5;    // 设备IMEI MD5
    private String mAppId;      // 游戏AppId
    private String mAppKey;     // 游戏AppKey
    private String mRadid;      // 渠道标识符 A0在线接入模式的Radid
    private String mRsid;       // 推广活动的子标志 A0在线接入模式的Rsid
    private int mPid;           // 产品标识符 A0在线接入模式的Pid

    public String getUuid() {
        return mUuid;
    }

    public String getImei() {
        return mImei;
    }

    public String getImeiMd5() {
        return mImeiMd5;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public int getPid() {
        return mPid;
    }

    public String getRadid() {
        return mRadid;
    }

    public String getRsid() {
        return mRsid;
    }

    public void init(Context context) {

    }

    public static class Factory {
        /**
         * Each call builds a new instance and reads every source again, so call it again to pick
         * up changed values.
         */
        public static Configuration factory() {
            Configuration configuration = new Configuration();
            configuration.mAppId = MetaUtils.appId();
            configuration.mImei = AppParameter.getImei();
            configuration.mImeiMd5 = AppParameter.imeiMD5();
            configuration.mUuid = AppParameter.uuid();
            configuration.mAppKey = MetaUtils.appKey();
            configuration.mPid = MetaUtils.pid();
            configuration.mRadid = MetaUtils.radid();
            configuration.mRsid = MetaUtils.rsid();
            return configuration;
        }
    }

    private Configuration(){

    }
}
