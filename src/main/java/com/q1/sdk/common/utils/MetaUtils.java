/*
 * Reads configuration from the application's manifest meta-data through PackageManager and exposes
 * it as typed getters. Every getter calls read(), which queries the meta-data again and falls back
 * to an empty Bundle when there is none or the query throws an Exception, so missing keys give
 * each getter's default. Ids that may be declared as either numbers or strings are type-checked
 * before being read. radid and rsid are looked up first in SpUtils storage and then in meta-data,
 * and are held in static fields once they are non-empty.
 */
package com.q1.sdk.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.SpUtils;
import com.q1.sdk.common.config.CommonConfig;

public class MetaUtils {

    private static Bundle mMetaBundle;

    private static Bundle read() {
        try {
            Context context = Q1ContextWrapper.getContext();
            // The bundle is fetched again on every call, so each getter performs its own
            // PackageManager query.
            mMetaBundle = context.getPackageManager()
              .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (mMetaBundle == null) {
                mMetaBundle = new Bundle();
            }
        } catch (Exception e) {
            mMetaBundle = new Bundle();
        } catch (Error e) {
        }
        return mMetaBundle;
    }

    public static boolean isOpenScene() {
        return read().getBoolean("Q1Scene", false);
    }

    public static String thinkingAppId() {
        return getString("Q1_THINKING_APPID");
    }

    public static String thinkingServerUrl() {
        return getString("Q1_THINKING_URL");
    }

    public static boolean adjustBackTo() {
        return read().getBoolean("Q1_ADJUST_BACKTO_THINKING", false);
    }

    public static String appId() {
        // Bundle.getInt returns the default for a missing key or a non-int value, so 0 means
        // absent: a declared 12345 gives "12345", and a missing key gives "".
        int appId = read().getInt("Q1_APPID", 0);
        return appId == 0 ? "" : String.valueOf(appId);
    }

    public static String awAppId() {
        return getString("AW_APP_ID");
    }

    public static String shAppId() {
        return getString("SHENHUN_APP_ID");
    }

    public static String twAppId() {
        try {
            // Bundle.getInt returns 0 for a missing key and for a wrong type, so a string value
            // is read through the string fallback instead.
            if (read().get("TPLAY_APP_ID") instanceof String) {
                return getString("TPLAY_APP_ID");
            }
            // getInt without a default returns 0, so a missing TPLAY_APP_ID gives "0".
            return String.valueOf(read().getInt("TPLAY_APP_ID"));
        } catch (ClassCastException e) {
            //由于appid有时是int类型，有时是string类型。
            e.printStackTrace();
        }
        // Reached only after a ClassCastException; getString gives "" when the value is not a
        // String.
        return getString("TPLAY_APP_ID");
    }

    public static int pid() {
        return read().getInt("Q1_Pid");
    }

    public static int puid() {
        return read().getInt("Q1_Puid");
    }

    private static String radId = "";
    private static String rsId = "";

    public static String radid() {
        // While the static value is empty, every call repeats the lookup, and a stored value takes
        // precedence over meta-data.
        if (TextUtils.isEmpty(radId)) {
            radId = SpUtils.getString("Q1_Radid");
            if (TextUtils.isEmpty(radId)) {
                radId = MetaUtils.getString("Q1_Radid");
            }
        }
        return radId;
    }

    public static String rsid() {
        if (TextUtils.isEmpty(rsId)) {
            rsId = SpUtils.getString("Q1_Rsid");
            if (TextUtils.isEmpty(rsId)) {
                rsId = MetaUtils.getString("Q1_Rsid");
            }
        }
        return rsId;
    }

    /**
     * Only storage is written; a radId or rsId already held in the static fields is not replaced,
     * so radid() and rsid() keep returning the earlier value for this process.
     */
    public static void setRadidAndRsid(String radid, String rsid) {
        if (!TextUtils.isEmpty(rsid)) {
            SpUtils.putString("Q1_Rsid", rsid);
        }
        if (!TextUtils.isEmpty(radid)) {
            SpUtils.putString("Q1_Radid", radid);
        }
    }

    public static String getMenderId() {
        return getString("Q1_MENDER_ID");
    }

    public static String sensorsServerUrl() {
        return getString("Q1_SENSORS_SERVER_URL");
    }


    public static String toutiaoAppId() {
        try {
            if (read().get("Q1_TOUTIAO_APPID") instanceof String) {
                return getString("Q1_TOUTIAO_APPID");
            }
            // Here -1 marks absence, so a declared 0 gives "0", unlike appId.
            int tt_id = read().getInt("Q1_TOUTIAO_APPID", -1);
            return tt_id == -1 ? "" : tt_id + "";

        } catch (Exception e) {
            return getString("Q1_TOUTIAO_APPID");
        }

    }

    public static String googleClientId() {
        return getString("Q1_Google_Client_Id");
    }


    public static String payKey() {
        return getString("Q1_PAY_KEY");
    }


    public static String getString(String key) {
        return read().getString(key, "");
    }

    public static int getInt(String key) {
        // -1 is returned for a missing key or a non-int value.
        return read().getInt(key, -1);
    }

    public static String pidName() {
        return "";
    }

    public static String adjustAppToken() {
        // Unlike getString, no default is given, so a missing key returns null.
        return read().getString("Q1_ADJUST_APP_TOKEN");
    }

    public static String appsflyerDevKey() {
        return read().getString("Q1_BC_APPSFLYER_DEV_KEY");
    }

    public static boolean getUMPUnderAge() {
        return read().getBoolean("Q1_UMP_Under_Age", false);
    }

    public static boolean getFB_FRIEND() {
        return read().getBoolean("Q1_FB_FRIEND", false);
    }

    public static String debugKey() {
        return getString("Q1_DEBUG");
    }

    public static String appKey() {
        // Which key is read depends on the debug flag, so debug builds return the Q1_DEBUG value.
        return CommonConfig.isDebug() ? debugKey() : getString("Q1_APPKEY");
    }

    public static int environment() {
        return read().getInt("Q1_ENVIRONMENT", 0);
    }

    public static boolean closeInitRetry() {
        return getBoolean("Q1_CLOSE_INIT_RETRY", false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        boolean result = defaultValue;
        try {
            result = read().getBoolean(key, defaultValue);
        } catch (Exception e) {
        }
        return result;
    }
}
