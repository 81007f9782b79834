/*
 * Stores the test settings read from the channel configuration where the SDK keeps each of them.
 * It also reads back the SDK's ids and session for building unbind requests. setContext must run
 * first: it keeps the context that setUuid writes through and initialises SpUtils, which the other
 * setters use.
 */
package com.q1.sdk.plugins.platform.unbind.util;

import android.content.Context;

import com.q1.common.util.SpUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.JSONObjectUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.report.utils.ReportSpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The test configuration (autoTest, checkId, uuid, account, pwd), handed on to where the SDK
 * reads each of them, and the SDK values the unbind requests are built from.
 */
public class ConfigHelper {
    // read by the SDK's API call recording (ApiTestingData)
    private static final String KEY_AUTO_TEST = "q1_auto_test";
    // read by the guest login request
    private static final String KEY_GUEST_ACCOUNT = "q1_guest_account";
    private static final String KEY_GUEST_PWD = "q1_guest_pwd";
    // the SDK's device id store (DeviceManagerImpl)
    private static final String DEVICE_PREFS_FILE = "q1device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";

    /**
     * Held statically from setContext on; setUuid needs it.
     */
    private static Context context;

    public static void setContext(Context context) {
        ConfigHelper.context = context;
        // The provider starts before the SDK's own start-up; the store binds to the same file.
        SpUtils.init(context);
    }

    /**
     * The configuration text (a JSON object) as key -> value text; empty when it is no JSON object.
     */
    public static Map<String, String> decomposeChannel(String channel) {
        Map<String, String> map = new HashMap<>();
        // A text such as {"autoTest":"1","checkId":"abc"} gives autoTest -> "1" and checkId ->
        // "abc". Non-text values become text through String.valueOf, and a null JSON object here
        // leaves the map empty.
        JSONObject json = JSONObjectUtils.getJSONObject(channel);
        if (json != null) {
            for (Map.Entry<String, Object> entry : JSONObjectUtils.jsonToMap(json).entrySet()) {
                map.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return map;
    }

    public static void setAutoTest(String autoTest) {
        SpUtils.putString(KEY_AUTO_TEST, autoTest);
    }

    public static void setCheckid(String checkId) {
        // Goes to the report module's store, where ReportManager reads it back to add a checkid
        // property to each report.
        ReportSpUtils.saveCheckID(checkId);
    }

    /**
     * The device id the SDK identifies this device by (it must be a UUID's text).
     */
    public static void setUuid(String uuid) {
        // Written straight into the SDK's device id file; apply saves in the background, so
        // readers of these preferences see the value at once but it reaches disk later.
        context.getSharedPreferences(DEVICE_PREFS_FILE, Context.MODE_PRIVATE).edit()
                .putString(PREFS_DEVICE_ID, uuid).apply();
    }

    public static void setAccount(String account) {
        SpUtils.putString(KEY_GUEST_ACCOUNT, account);
    }

    public static void setPwd(String pwd) {
        SpUtils.putString(KEY_GUEST_PWD, pwd);
    }

    public static String getSession() {
        return UserSpUtils.getSession();
    }

    /**
     * The host of the SDK's account routes, ending with "/".
     */
    public static String getUrl() {
        return Router.getNormalHost(Router.Cmd.USER_DELETE);
    }

    public static String appKey() {
        return MetaUtils.appKey();
    }

    public static String appId() {
        return MetaUtils.appId();
    }

    public static String pid() {
        // pid is a number, turned into text for request parameters.
        return String.valueOf(MetaUtils.pid());
    }

    public static String uuid() {
        return AppParameter.uuid();
    }

    public static String userid() {
        return UserSpUtils.getUserId();
    }

    public static String radid() {
        return MetaUtils.radid();
    }

    public static String rsid() {
        return MetaUtils.rsid();
    }
}
