/*
 * Answers string lookups by key for values about the app, device, signed-in user and game role, as
 * one process-wide instance. getData first checks a lazily built map; on a miss it computes the
 * value through the key switch in getValueForKey and stores it, unless the key is in the refresh
 * set, whose values are recomputed on every call. Empty results are returned as "" and never
 * stored, so a later call tries the source again. The map and set are plain collections with no
 * locking.
 */
package com.q1.sdk.window.widgets.webview;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.DeviceUtils;
import com.q1.common.util.NetworkUtil;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.DeviceRepository;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.report.data.GameDataManager;
import com.q1.sdk.report.utils.ReportSpUtils;

import java.util.HashMap;
import java.util.HashSet;

public class Properties {

    private static Properties sInstance;
    private HashMap<String, String> mProperties;
    private HashSet<String> mNeedFreshProperties;


    public static Properties getInstance() {
        if (sInstance == null) {
            synchronized (Properties.class) {
                if (sInstance == null) {
                    sInstance = new Properties();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns "" rather than null for unknown keys or empty sources. Example: the first
     * getData("appName") misses the map, reads the package name and stores it, so the second call
     * is served from the map; getData("token") reads UserSpUtils.getSession on every call because
     * "token" is in the refresh set.
     */
    public String getData(String key) {
        String value = getProperties().get(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        value = getValueForKey(key);
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // Keys from isNeedFresh skip the cache, so user, role, session and network values follow
        // their sources instead of staying at the first read.
        if (!isNeedFresh(key)) {
            getProperties().put(key, value);
        }
        return value;
    }

    /**
     * Maps each supported key to its source; any other key falls to the default and yields "".
     * Several cases append "" to turn a number or boolean into text, and for an object result that
     * same concatenation turns null into the text "null", which is not empty and so passes
     * getData's check.
     */
    private String getValueForKey(String key) {
        switch (key) {
            case "appName":
                return Q1ContextWrapper.getContext().getPackageName();
            case "appVersion":
                return DeviceUtils.getAppVer();
            case "appUpdateDate":
                return DeviceUtils.getPackageLaseInstallTime(Q1ContextWrapper.getTopActivity());
            case "carrier":
                return CacheFactory.obtainRepository(DeviceRepository.class).getCarrier();
            case "deviceModel":
                return Build.MODEL;
            case "installtime":
                return DeviceUtils.getPackageFirstInstallTime(Q1ContextWrapper.getTopActivity());
            case "screenOrientation":
                return DeviceUtils.getScreenOrientation(Q1ContextWrapper.getTopActivity());
            case "packageName":
                return Q1ContextWrapper.getContext().getPackageName();
            case "netconnName":
                return NetworkUtil.getNetMode(Q1ContextWrapper.getContext());
            case "screenResolution":
                return DeviceUtils.getScreenResolution(Q1ContextWrapper.getTopActivity());
            // Both keys give the same fixed text.
            case "systemName":
            case "os":
                return "Android";
            case "systemVersion":
                return Build.VERSION.RELEASE;
            case "startNum":
                return "" + ReportSpUtils.getStartNum();
            case "SDKVersion":
                return AppParameter.getVersion();
            case "userPhoneName":
                // Reads the "bluetooth_name" secure setting through the top activity's content
                // resolver, so a top activity must exist at call time.
                return Settings.Secure.getString(Q1ContextWrapper.getTopActivity().getContentResolver(), "bluetooth_name");
            case "android_adid":
                return AppParameter.getGoogleId();
            case "userid":
                return UserSpUtils.getUserInfo().getUserId();
            case "serverid":
                return GameDataManager.getInstance().getServerId() + "";
            case "actorlevel":
                return GameDataManager.getInstance().getRoleLevel() + "";
            case "actorname":
                return GameDataManager.getInstance().getRoleName() + "";
            case "actorid":
                return GameDataManager.getInstance().getRoleId();
            case "token":
                return UserSpUtils.getSession();
            case "environment":
                return AppParameter.getEnvironment() + "";
            case "appid":
                return MetaUtils.appId();
            case "radid":
                return MetaUtils.radid();
            case "pid":
                return MetaUtils.pid() + "";
            case "rsid":
                return MetaUtils.rsid();
            case "uuid":
                return AppParameter.uuid();
            case "isSimulator":
                return DeviceUtils.isSimulator(Q1ContextWrapper.getContext()) + "";
            case "imei":
                return AppParameter.getImei();
            default:
                return "";
        }
    }

    private HashMap<String, String> getProperties() {
        if (mProperties == null) {
            mProperties = new HashMap<>();
        }
        return mProperties;
    }

    /**
     * Builds the fixed set of keys that getData must never cache on first use; membership is the
     * only thing checked.
     */
    private boolean isNeedFresh(final String key) {
        if (mNeedFreshProperties == null) {
            mNeedFreshProperties = new HashSet<>();
            mNeedFreshProperties.add("userid");
            mNeedFreshProperties.add("actorid");
            mNeedFreshProperties.add("serverid");
            mNeedFreshProperties.add("actorlevel");
            mNeedFreshProperties.add("actorname");
            mNeedFreshProperties.add("token");
            mNeedFreshProperties.add("imei");
            mNeedFreshProperties.add("android_adid");
            mNeedFreshProperties.add("uuid");
            mNeedFreshProperties.add("environment");
            mNeedFreshProperties.add("netconnName");
        }
        return mNeedFreshProperties.contains(key);
    }
}
