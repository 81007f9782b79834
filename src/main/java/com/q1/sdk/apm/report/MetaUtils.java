/*
 * Reads the application's manifest meta-data through PackageManager and caches the Bundle. Getters
 * then return typed values for the SDK keys. The context comes from Q1ContextWrapper, or from init
 * when that returns null. Several values are cached again in static fields (debug flag, radid,
 * rsid, buglyAppId), and string getters built on getString return "" for missing keys.
 */
package com.q1.sdk.apm.report;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.apm.utils.EnvironmentUtils;

/**
 * SDK依赖的几个重要数据会放在MetaData中，这里负责统一从MetData中读取数据
 */
public class MetaUtils {

    private static Bundle mMetaBundle;
    private static ApplicationInfo sApplicationInfo;
    private static Context sContext;
    /**
     * -1 means not yet read, 1 true, 0 false.
     */
    private static int isDebugMode = -1;

    /**
     * An empty string means not loaded. A missing key also yields "", so the lookup repeats on
     * every call.
     */
    private static String radid = "";
    private static String rsid = "";
    private static String buglyAppId = "";

    public static void init(Context context){
        sContext = context;
    }

    /**
     * 读取应用的MetaData，取到后缓存ApplicationInfo
     */
    private static Bundle read() {
        // The cache check uses sApplicationInfo rather than the bundle, so after a failed lookup
        // each call retries PackageManager and builds a fresh empty Bundle.
        if (null != sApplicationInfo) {
            return mMetaBundle;
        }

        try {
            ApplicationInfo applicationInfo;
            PackageManager packageManager;
            Context context;
            // When both contexts are null, getPackageManager throws NullPointerException, which
            // the catch below turns into an empty Bundle.
            context = Q1ContextWrapper.getContext();
            if(context == null ){
                context = sContext;
            }
            packageManager = context.getPackageManager();
            applicationInfo =
                    packageManager.getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            sApplicationInfo = applicationInfo;
            // metaData is null when the manifest declares no meta-data entries.
            mMetaBundle = sApplicationInfo.metaData != null ? sApplicationInfo.metaData : new Bundle();

        } catch (Exception e) {
            // An empty Bundle makes every getter fall back to its default.
            mMetaBundle = new Bundle();
        } catch (Error error) {
        }

        return mMetaBundle;
    }

    /**
     * 调试key
     */
    public static String debugKey() {
        return getString(MetaConstants.KEY_DEBUG);
    }

    /**
     * 是否处于debug模式
     */
    public static boolean isDebugMode(){
        // The flag is computed once per process, so a failed first read fixes debug mode to false.
        if (-1 == isDebugMode){
            isDebugMode = read().getBoolean(MetaConstants.KEY_Q1DEBUG,false)?1:0;
        }

        return 1==isDebugMode;
    }

    public static boolean isOpenScene() {
        return read().getBoolean(MetaConstants.KEY_SCENE, false);
    }

    /**
     * appkey
     */
    public static String appKey() {
        // Debug builds, as judged by EnvironmentUtils, take the key from Q1_DEBUG instead.
        if (EnvironmentUtils.isApkInDebug()) {
            return debugKey();
        }

        return getString(MetaConstants.KEY_APPKEY);
    }

    /**
     * q1appid
     */
    public static String thinkingAppId() {
        return getString(MetaConstants.KEY_THINKING_APPID);
    }

    /**
     * q1server url
     */
    public static String thinkingServerUrl() {
        return getString(MetaConstants.KEY_THINKING_URL);
    }

    /**
     * appid
     */
    public static String appId() {
        // Bundle.getInt returns the default for a missing or non-integer value, so this gives "0"
        // in those cases.
        return read().getInt(MetaConstants.KEY_APPID, 0) + "";
    }

    public static String awAppId() {
        return getString(MetaConstants.AW_APP_ID);
    }

    public static String shAppId() {
        return getString(MetaConstants.SHENHUN_APP_ID);
    }

    public static String twAppId() {
        try {
            // Bundle.get returns the raw object. A String is returned as is, and anything else
            // goes through getInt, which gives "0" for non-integers.
            if (read().get(MetaConstants.TW_APP_ID) instanceof String) {
                return getString(MetaConstants.TW_APP_ID);
            }
            return String.valueOf(read().getInt(MetaConstants.TW_APP_ID));
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            return getString(MetaConstants.TW_APP_ID);
        }
    }

    /**
     * 游戏id
     */
    public static int pid() {
        // Requires integer meta-data; absent or string values give 0.
        return read().getInt(MetaConstants.KEY_PID);
    }

    /**
     * 渠道号
     */
    public static int puid() {
        return read().getInt(MetaConstants.KEY_PUID);
    }

    /**
     * 国内版radid
     */
    public static String radid() {
        // Reads the manifest only while the cached value is empty.
        if (TextUtils.isEmpty(radid) && TextUtils.isEmpty(radid)) {
            radid = getString(MetaConstants.KEY_RADID);
        }
        return radid;
    }

    /**
     * 国内版渠道产品id
     */
    public static String rsid() {
        if (TextUtils.isEmpty(rsid) && TextUtils.isEmpty(rsid)) {
            rsid = getString(MetaConstants.KEY_RSID);
        }

        return rsid;
    }

    public static String buglyAppId() {
        if (TextUtils.isEmpty(buglyAppId)) {
            buglyAppId = getString(MetaConstants.KEY_BUGLY_APPID);
        }
        return buglyAppId;
    }

    public static String getMenderId() {
        return  getString(MetaConstants.KEY_MENDER_ID);
    }

    public static String sensorsServerUrl() {
        return getString(MetaConstants.KEY_SENSORS_SERVER_URL);
    }

    public static String toutiaoAppId() {
        try {
            // Uses -1 as a sentinel. An integer value comes back as text, and otherwise the string
            // value is used, so a declared -1 also falls through and yields "".
            int id = read().getInt(MetaConstants.KEY_TOUTIAO_APPID, -1);
            if (id == -1) {
                return getString(MetaConstants.KEY_TOUTIAO_APPID);
            }
            return id + "";
        } catch (Exception ex) {
            return getString(MetaConstants.KEY_TOUTIAO_APPID);
        }
    }

    public static String googleClientId() {
        return getString(MetaConstants.KEY_GOOGLE_CLIENT_ID);
    }

    public static String payKey() {
        return getString(MetaConstants.KEY_PAY_KEY);
    }

    public static String getString(String key){
        return read().getString(key,"");
    }

    public static String pidName() {
        // Always empty; no meta-data is read.
        return "";
    }

    public static String adjustAppToken(){
        // Returns null when the key is absent.
        return read().getString(MetaConstants.KEY_ADJUST_APP_TOKEN);
    }
}
