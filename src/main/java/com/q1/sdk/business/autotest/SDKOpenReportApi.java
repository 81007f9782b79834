/*
 * Wraps the reporting SDK calls so that each forwarded event can also be checked by automated
 * tests. Most static methods first pass their arguments unchanged, or with a null login id, to
 * ReportApi, the ReportManager attribute builder or GameDataManager. Only after that do they build
 * a small JSON summary and hand it to ApiTestingData.setSDKLoginDataCall, usually keyed by
 * ApiTestingData.getCurrentMethodName(). The class keeps no fields, so the methods can be called
 * in any order; any shared state lives in ApiTestingData and the report classes. A JSONException
 * while building a summary is printed and that record is dropped, but the report has already gone
 * out by then.
 */
package com.q1.sdk.business.autotest;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.ReportManager;
import com.q1.sdk.report.data.BaseReportData;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.report.data.GameData;
import com.q1.sdk.report.data.GameDataManager;
import com.q1.sdk.report.data.RoleReportData;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报 API 封装，转发到 ReportApi 并记录每次调用供自动化测试使用
 */
public class SDKOpenReportApi {

    /**
     * Forwards the feedback map and records only an action, so the map contents never reach the
     * test record. Both the action value and the record key come from getCurrentMethodName().
     */
    public static void trackFeedBack(Map<String, Object> map) {
        ReportApi.trackFeedBack(map);

        try {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put is declared to throw the checked JSONException, which is why every
            // summary below is built inside a try block, even when only strings are stored.
            jsonObject.put("action", ApiTestingData.getCurrentMethodName());
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            // Only the record is lost here: ReportApi.trackFeedBack has already run and the
            // exception is not rethrown, so the caller cannot tell that a record was skipped.
            e.printStackTrace();
        }
    }

    /**
     * As in trackFeedBack, the action here is the looked-up method name rather than a literal, so
     * it matches the record key. The Map overload below records the literal updateBegin instead.
     */
    public static void trackUpdateBegin(String eventInfo) {
        com.q1.sdk.report.ReportApi.trackUpdateBegin(eventInfo);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", ApiTestingData.getCurrentMethodName());
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Map form of the update-begin report; the map is forwarded but none of its entries are copied
     * into the record.
     */
    public static void trackUpdateBegin(Map<String, Object> map) {
        com.q1.sdk.report.ReportApi.trackUpdateBegin(map);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "updateBegin");
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the literal action updateEnd and drops the eventInfo text, giving the same summary
     * JSON as the Map overload that follows.
     */
    public static void trackUpdateEnd(String eventInfo) {
        com.q1.sdk.report.ReportApi.trackUpdateEnd(eventInfo);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "updateEnd");
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same summary as the String overload; only the type of the forwarded argument differs.
     */
    public static void trackUpdateEnd(Map<String, Object> map) {
        com.q1.sdk.report.ReportApi.trackUpdateEnd(map);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "updateEnd");
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records updateError as the action for the string form; the eventInfo text itself is not
     * kept.
     */
    public static void trackUpdateError(String eventInfo) {
        com.q1.sdk.report.ReportApi.trackUpdateError(eventInfo);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "updateError");
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackUpdateError(Map<String, Object> map) {
        com.q1.sdk.report.ReportApi.trackUpdateError(map);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "updateError");
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the login parameters and records only the action userLogin. No EventParams field
     * reaches the record, unlike trackStartEvent and the methods after it, which serialize params
     * with GsonUtils.
     */
    public static void trackUserLogin(EventParams params) {
        com.q1.sdk.report.ReportApi.trackUserLogin(params);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "userLogin");
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records userLoginError as the action; the params are forwarded only.
     */
    public static void trackUserLoginError(EventParams params) {
        com.q1.sdk.report.ReportApi.trackUserLoginError(params);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "userLoginError");
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records selectServer as the action; server details inside params are not recorded.
     */
    public static void trackSelectServer(EventParams params) {
        com.q1.sdk.report.ReportApi.trackSelectServer(params);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "selectServer");
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The action recorded for this role creation event is create, which differs from the
     * create_role written by the createRole overloads further down.
     */
    public static void trackCreateRole(EventParams params) {
        com.q1.sdk.report.ReportApi.trackCreateRole(params);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "create");
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records selectActor as the action for a role selection.
     */
    public static void trackSelectRole(EventParams params) {
        com.q1.sdk.report.ReportApi.trackSelectRole(params);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "selectActor");
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records loginError, distinct from the userLoginError written by trackUserLoginError.
     */
    public static void trackRoleLoginError(EventParams params) {
        com.q1.sdk.report.ReportApi.trackRoleLoginError(params);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "loginError");
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records login, the same action the login and roleLogin methods below write; those add role
     * fields, while this one records the action alone.
     */
    public static void trackRoleLogin(EventParams params) {
        com.q1.sdk.report.ReportApi.trackRoleLogin(params);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "login");
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records logout as the action; nothing from params is kept.
     */
    public static void trackRoleLogout(EventParams params) {
        com.q1.sdk.report.ReportApi.trackRoleLogout(params);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "logout");
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records upgrade, distinct from the levelup action written by levelUp(int).
     */
    public static void trackLevelUp(EventParams params) {
        com.q1.sdk.report.ReportApi.trackLevelUp(params);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "upgrade");
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the fixed-action wrappers above, this method and the next four record the whole
     * params object, turned into JSON by GsonUtils. Every serialized EventParams field therefore
     * appears in the record, and no try block is needed because no JSONObject is built.
     */
    public static void trackStartEvent(EventParams params) {
        com.q1.sdk.report.ReportApi.trackStartEvent(params);

        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), GsonUtils.toJson(params));
    }

    /**
     * Same pattern as trackStartEvent: forward first, then record the serialized params under the
     * looked-up method name.
     */
    public static void trackUserEvent(EventParams params) {
        com.q1.sdk.report.ReportApi.trackUserEvent(params);

        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), GsonUtils.toJson(params));
    }

    /**
     * Third-party variant; records params exactly as trackUserEvent does.
     */
    public static void trackThirdUserEvent(EventParams params) {
        com.q1.sdk.report.ReportApi.trackThirdUserEvent(params);

        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), GsonUtils.toJson(params));
    }

    public static void trackThirdStartEvent(EventParams params) {
        com.q1.sdk.report.ReportApi.trackThirdStartEvent(params);

        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), GsonUtils.toJson(params));
    }

    /**
     * This params-only overload is recorded under the looked-up method name, while the
     * two-argument overload at the end of the class uses a fixed key.
     */
    public static void trackThirdTrackEvent(EventParams params) {
        com.q1.sdk.report.ReportApi.trackThirdTrackEvent(params);

        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), GsonUtils.toJson(params));
    }

    /**
     * Plain pass-through with no test record; the string comes straight from ReportApi, as in the
     * two getters that follow.
     */
    public static String getThinkingDistinctId() {
        return com.q1.sdk.report.ReportApi.getThinkingDistinctId();
    }

    public static String getThinkingDeviceId() {
        return com.q1.sdk.report.ReportApi.getThinkingDeviceId();
    }

    public static String getPresetProperties() {
        return com.q1.sdk.report.ReportApi.getPresetProperties();
    }




    /**
     * Role creation without a login id: null is passed as the first argument of
     * ReportApi.createRole, and the summary leaves loginId out altogether.
     */
    public static void createRole(int serverId, String serverName, double roleId, String roleName, int level, int vipLevel, int totalRevenue, int gameUserId, String userId) {
        com.q1.sdk.report.ReportApi.createRole(null,
                serverId,
                serverName,
                roleId,
                roleName,
                level,
                vipLevel,
                totalRevenue,
                gameUserId,
                userId
        );

        // The summary repeats every forwarded value except the null login id. With roleId 1001.0
        // the JSON shows 1001, because JSONObject writes whole doubles without a fractional part.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "create_role");
            jsonObject.put("serverId", serverId);
            jsonObject.put("serverName", serverName);
            // put(String, double) throws JSONException for NaN or infinite values, so such a
            // roleId drops the whole record after the report was already forwarded.
            jsonObject.put("roleId", roleId);
            jsonObject.put("roleName", roleName);
            jsonObject.put("level", level);
            jsonObject.put("vipLevel", vipLevel);
            jsonObject.put("totalRevenue", totalRevenue);
            jsonObject.put("gameUserId", gameUserId);
            // userId is stored under the key user, not userId.
            jsonObject.put("user", userId);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the nine-argument overload, but it forwards the given loginId and also records it. A
     * null loginId is forwarded as is.
     */
    public static void createRole(String loginId, int serverId, String serverName, double roleId, String roleName, int level, int vipLevel, int totalRevenue, int gameUserId, String userId) {
        com.q1.sdk.report.ReportApi.createRole(loginId,
                serverId,
                serverName,
                roleId,
                roleName,
                level,
                vipLevel,
                totalRevenue,
                gameUserId,
                userId
        );

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "create_role");
            jsonObject.put("serverId", serverId);
            jsonObject.put("serverName", serverName);
            jsonObject.put("roleId", roleId);
            jsonObject.put("roleName", roleName);
            jsonObject.put("level", level);
            jsonObject.put("vipLevel", vipLevel);
            jsonObject.put("totalRevenue", totalRevenue);
            jsonObject.put("gameUserId", gameUserId);
            jsonObject.put("user", userId);
            // JSONObject.put with a null value removes the key, so a null loginId leaves loginId
            // out of the record, just like the shorter overload. Null serverName or roleName
            // values are dropped the same way.
            jsonObject.put("loginId", loginId);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * After forwarding, every summary field is read from the GameData getters; loginId comes from
     * getThinkUserId().
     */
    public static void createRole(GameData gameData) {
        // A null gameData reaches ReportApi first. If that call returns, the first getter below
        // throws NullPointerException, which is not a JSONException and so escapes this method.
        com.q1.sdk.report.ReportApi.createRole(gameData);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "create_role");
            jsonObject.put("serverId", gameData.getServerId());
            jsonObject.put("serverName", gameData.getServerName());
            jsonObject.put("roleId", gameData.getRoleId());
            jsonObject.put("roleName", gameData.getRoleName());
            jsonObject.put("level", gameData.getRoleLevel());
            jsonObject.put("vipLevel", gameData.getVipLevel());
            jsonObject.put("totalRevenue", gameData.getTotalRevenue());
            jsonObject.put("gameUserId", gameData.getGameUserId());
            jsonObject.put("user", gameData.getGameUserId());
            jsonObject.put("loginId", gameData.getThinkUserId());

            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards a role login with an explicit loginId. The summary stores roleLevel under the key
     * level and has no serverName or totalRevenue, because this overload does not take them.
     */
    public static void login(String loginId, int gameUserId, double roleId, String roleName, int roleLevel, int vipLevel, int serverId) {
        com.q1.sdk.report.ReportApi.login(loginId,
                gameUserId,
                roleId,
                roleName,
                roleLevel,
                vipLevel,
                serverId);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "login");
            jsonObject.put("serverId", serverId);
            jsonObject.put("roleId", roleId);
            jsonObject.put("roleName", roleName);
            jsonObject.put("level", roleLevel);
            jsonObject.put("vipLevel", vipLevel);
            jsonObject.put("gameUserId", gameUserId);
            jsonObject.put("loginId", loginId);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds its summary from GameData with the same set of keys as createRole(GameData); the two
     * records differ only in the action value.
     */
    public static void roleLogin(GameData gameData) {
        com.q1.sdk.report.ReportApi.roleLogin(gameData);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "login");
            jsonObject.put("serverId", gameData.getServerId());
            jsonObject.put("serverName", gameData.getServerName());
            jsonObject.put("roleId", gameData.getRoleId());
            jsonObject.put("roleName", gameData.getRoleName());
            jsonObject.put("level", gameData.getRoleLevel());
            jsonObject.put("vipLevel", gameData.getVipLevel());
            jsonObject.put("totalRevenue", gameData.getTotalRevenue());
            jsonObject.put("gameUserId", gameData.getGameUserId());
            jsonObject.put("user", gameData.getGameUserId());
            jsonObject.put("loginId", gameData.getThinkUserId());

            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Login without a login id: null goes to ReportApi.login as the first argument, and no loginId
     * is recorded.
     */
    public static void login(int gameUserId, double roleId, String roleName, int level, int vipLevel, int serverId) {
        com.q1.sdk.report.ReportApi.login(null,
                gameUserId,
                roleId,
                roleName,
                level,
                vipLevel,
                serverId);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "login");
            jsonObject.put("serverId", serverId);
            jsonObject.put("roleId", roleId);
            jsonObject.put("roleName", roleName);
            jsonObject.put("level", level);
            jsonObject.put("vipLevel", vipLevel);
            jsonObject.put("gameUserId", gameUserId);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Revenue is a long here while the createRole overloads take an int. The summary has no action
     * key, only totalRevenue.
     */
    public static void updateTotalRevenue(long totalRevenue) {
        com.q1.sdk.report.ReportApi.updateTotalRevenue(totalRevenue);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("totalRevenue", totalRevenue);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the new name with the action update_name; a null roleName leaves only the action in
     * the record.
     */
    public static void updateName(String roleName) {
        ReportApi.updateName(roleName);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("roleName", roleName);
            jsonObject.put("action", "update_name");
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The properties string is forwarded and stored as a string value, so in the record it appears
     * quoted and escaped rather than as a nested object.
     */
    public static void registerSuperProperties(String properties) {
        ReportApi.registerSuperProperties(properties);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("properties", properties);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no arguments, so the record is written with an empty payload and no JSONObject is
     * built.
     */
    public static void clearSuperProperties() {
        ReportApi.clearSuperProperties();

        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    /**
     * Records the new level together with the action levelup.
     */
    public static void levelUp(int level) {
        ReportApi.levelUp(level);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("level", level);
            jsonObject.put("action", "levelup");
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the new VIP level together with the action vip_levelup.
     */
    public static void vipLevelUp(int vipLevel) {
        ReportApi.vipLevelUp(vipLevel);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("vipLevel", vipLevel);
            jsonObject.put("action", "vip_levelup");
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The event name becomes the action and the properties are not recorded. If eventName is null,
     * put removes the key and the record is {}.
     */
    public static void track(String eventName, String properties) {
        ReportApi.track(eventName, properties);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", eventName);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Map overload that writes the same summary as the String one.
     */
    public static void track(String eventName, Map<String, Object> properties) {
        ReportApi.track(eventName, properties);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", eventName);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bypasses ReportApi: a fresh attribute builder from ReportManager stages an increment of
     * propertyName by propertyValue, targets ReportTarget.THINKING_GAME and is closed by
     * userAdd(). In every profile method here, the closing call matches the staged setter: userAdd
     * for setUserAdd, userSet for the setUserSet forms and userSetOnce for the setUserSetOnce
     * forms.
     */
    public static void profileIncrement(String propertyName, long propertyValue) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserAdd(propertyName, propertyValue).addThinking(ReportTarget.THINKING_GAME).userAdd();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("propertyName", propertyName);
            jsonObject.put("propertyValue", propertyValue);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a string user property through the same builder chain, closed by userSet(). The long,
     * double and boolean overloads differ only in the value type passed to setUserSet and written
     * to the record.
     */
    public static void profileSet(String propertyName, String propertyValue) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSet(propertyName, propertyValue).addThinking(ReportTarget.THINKING_GAME).userSet();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("propertyName", propertyName);
            jsonObject.put("propertyValue", propertyValue);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void profileSet(String propertyName, long propertyValue) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSet(propertyName, propertyValue).addThinking(ReportTarget.THINKING_GAME).userSet();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("propertyName", propertyName);
            jsonObject.put("propertyValue", propertyValue);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A NaN or infinite value is still staged and sent by the builder, but put rejects it with
     * JSONException, so no record is written.
     */
    public static void profileSet(String propertyName, double propertyValue) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSet(propertyName, propertyValue).addThinking(ReportTarget.THINKING_GAME).userSet();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("propertyName", propertyName);
            jsonObject.put("propertyValue", propertyValue);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void profileSet(String propertyName, boolean propertyValue) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSet(propertyName, propertyValue).addThinking(ReportTarget.THINKING_GAME).userSet();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("propertyName", propertyName);
            jsonObject.put("propertyValue", propertyValue);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a whole JSON string of properties and stages it with setUserSetJson, still closed by
     * userSet(). The string is recorded verbatim under properties.
     */
    public static void profileSet(String properties) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetJson(properties).addThinking(ReportTarget.THINKING_GAME).userSet();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("properties", properties);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set-once counterpart of profileSet(String): setUserSetOnceJson stages the JSON and
     * userSetOnce() closes the chain.
     */
    public static void profileSetOnce(String properties) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetOnceJson(properties).addThinking(ReportTarget.THINKING_GAME).userSetOnce();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("properties", properties);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set-once with a single string value; a null propertyValue is dropped from the record by
     * JSONObject.put.
     */
    public static void profileSetOnce(String propertyName, String propertyValue) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetOnce(propertyName, propertyValue).addThinking(ReportTarget.THINKING_GAME).userSetOnce();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("propertyName", propertyName);
            jsonObject.put("propertyValue", propertyValue);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same set-once chain with a long value, recorded under the same two keys.
     */
    public static void profileSetOnce(String propertyName, long propertyValue) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetOnce(propertyName, propertyValue).addThinking(ReportTarget.THINKING_GAME).userSetOnce();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("propertyName", propertyName);
            jsonObject.put("propertyValue", propertyValue);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void profileSetOnce(String propertyName, boolean propertyValue) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetOnce(propertyName, propertyValue).addThinking(ReportTarget.THINKING_GAME).userSetOnce();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("propertyName", propertyName);
            jsonObject.put("propertyValue", propertyValue);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * As with the double profileSet, a NaN or infinite value reaches the builder but leaves no
     * record.
     */
    public static void profileSetOnce(String propertyName, double propertyValue) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetOnce(propertyName, propertyValue).addThinking(ReportTarget.THINKING_GAME).userSetOnce();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("propertyName", propertyName);
            jsonObject.put("propertyValue", propertyValue);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves role data through GameDataManager instead of ReportApi and writes no test record.
     */
    public static void saveRoleInfo(RoleReportData roleReportData) {
        GameDataManager.getInstance().saveRoleInfo(roleReportData);

    }

    /**
     * Forwards eventName, data and priority; only eventName goes into the summary, under the key
     * eventName rather than action.
     */
    public static void trackEvent(String eventName, BaseReportData data, int priority) {
        ReportApi.trackEvent(eventName, data, priority);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName", eventName);
            // Uses the fixed key trackEvent2 instead of getCurrentMethodName(), so this record is
            // stored under that literal string.
            ApiTestingData.setSDKLoginDataCall("trackEvent2", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-argument form of trackThirdTrackEvent: the event name is recorded as the action and the
     * data object is not recorded.
     */
    public static void trackThirdTrackEvent(String eventName, BaseReportData data) {
        ReportApi.trackThirdTrackEvent(eventName, data);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", eventName);
            // Recorded under the fixed key trackThirdTrackEvent2 rather than the looked-up name
            // used by the EventParams overload.
            ApiTestingData.setSDKLoginDataCall("trackThirdTrackEvent2", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
