/*
 * Static entry point that turns game and SDK calls into report events and user-profile updates.
 * Most event paths build a Q1Logger entry whose targets depend on the method: enum-defined targets
 * for EventEnums events, BC_START or BC_USER plus THINKING_SDK for start and user events, and only
 * THINKING_GAME for plain track calls. Profile calls chain a fresh ReportManager
 * thinkingAttributesBuilder, restrict it to THINKING_GAME and flush it. Callbacks registered
 * through the setters are held in static fields and read on later calls. createRole and roleLogin
 * save GameData into GameDataManager, and levelUp, vipLevelUp and updateName later read their old
 * values from it.
 */
package com.q1.sdk.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.util.NumericUtils;
import com.q1.common.util.TimeUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.utils.JSONObjectUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.SignatureUtils;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.report.constants.EventProcessor;
import com.q1.sdk.report.data.BaseReportData;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.report.data.GameData;
import com.q1.sdk.report.data.GameDataManager;
import com.q1.sdk.report.ext.FeedBackCallback;
import com.q1.sdk.report.ext.FirebaseTokenCallback;
import com.q1.sdk.report.ext.RoleLoginCallback;
import com.q1.sdk.report.stand.LoginStand;
import com.q1.sdk.report.utils.ReportSpUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every member is static, so callbacks and the context are shared by all callers in the process.
 */
public class ReportApi extends Q1Object.Q1ReportObject {

    private static Context mContext;
    /**
     * Read by the trackThird* methods, which do nothing while it is null.
     */
    private static BCReportCallback bcReportCallback;
    public static RoleLoginCallback roleLoginCallback;
    /**
     * loginInternal asks this callback for the token it reports; while it is null an empty string
     * is sent instead.
     */
    public static FirebaseTokenCallback firebaseTokenCallback;
    public static FeedBackCallback feedBackCallback;

    public static void init(Context context) {
        // The context is kept here and also passed to ReportManager, whose reportInit does the
        // actual reporting setup.
        mContext = context;
        ReportManager.getInstance().reportInit(context);
    }

    /**
     * Callers may pass null data; it is replaced with an empty BaseReportData, so processors and
     * the logger never see null. The before hook runs before getExtras() is read, so any change it
     * makes to reportData is included in the logged event.
     */
    private static void trackEvent(EventEnums eventEnums, BaseReportData reportData) {
        if (null == reportData) {
            reportData = new BaseReportData();
        }
        EventProcessor eventProcessor = eventEnums.getEventProcessor();
        if (null != eventProcessor) {
            eventProcessor.beforeReportProcess(eventEnums, reportData);
        }
        // Tagged FROM_GAME, unlike trackSdkEvent, which uses the same steps but FROM_SDK.
        Q1Logger.builder(ReportFrom.FROM_GAME, getTag())
                .action(eventEnums.getEventName())
                .ext(reportData.getExtras())
                .target(eventEnums.reportTargets()).track();
        // The after hook runs only once the log entry has been handed to track().
        if (null != eventProcessor) {
            eventProcessor.afterReportProcess(eventEnums, reportData);
        }
    }

    /**
     * Known names go through the enum path with its processors and enum targets. Unknown names
     * fall back to a raw log whose targets come from flag.
     */
    public static void trackEvent(String eventName, BaseReportData reportData, int flag) {
        if (null == reportData) {
            reportData = new BaseReportData();
        }
        // The flag matters only in the fallback. A flag of 0 or -1 becomes 8 before
        // EventEnums.reportTargets(flag) chooses the targets.
        if (flag <= 0) flag = 8;
        try {
            // valueOf throws for a name that is not an enum constant, which sends control to the
            // catch below.
            EventEnums eventEnums = EventEnums.valueOf(eventName);
            trackEvent(eventEnums, reportData);
        } catch (Exception e) {
            Q1Logger.builder(ReportFrom.FROM_GAME, getTag())
                    .action(eventName)
                    .ext(reportData.getExtras())
                    .target(EventEnums.reportTargets(flag)).track();
        }
    }

    public static void setFirebaseTokenCallback(FirebaseTokenCallback callback) {
        firebaseTokenCallback = callback;
    }

    public static void setRoleLoginCallback(RoleLoginCallback callback) {
        roleLoginCallback = callback;
    }

    /**
     * Replacing or clearing this callback takes effect for the next trackThird* call.
     */
    public static void setBcReportCallback(BCReportCallback reportCallback) {
        bcReportCallback = reportCallback;
    }

    public static void setFeedBackCallback(FeedBackCallback reportCallback) {
        feedBackCallback = reportCallback;
    }

    /**
     * @param eventParams 第三方用户事件
     * @deprecated use {@link ReportApi#trackThirdUserEvent(String, BaseReportData)}
     */
    @Deprecated
    public static void trackThirdUserEvent(EventParams eventParams) {
        // eventParams is touched only when a callback is set, so a null argument passes without
        // error while no callback is registered. Its extras are copied into a new BaseReportData;
        // getExtra() is not included.
        if (bcReportCallback != null) {
            BaseReportData reportData = new BaseReportData();
            reportData.putAll(eventParams.getExtras());
            bcReportCallback.trackThirdUserEvent(eventParams.getAction(), reportData);
        }
    }

    /**
     * @param eventName  event name
     * @param reportData event data
     */
    public static void trackThirdUserEvent(String eventName, BaseReportData reportData) {
        // Copying the field to a local means the null check and the call use the same object, even
        // if setBcReportCallback runs on another thread in between.
        BCReportCallback bcReportCallback = ReportApi.bcReportCallback;
        if (bcReportCallback != null) {
            bcReportCallback.trackThirdUserEvent(eventName, reportData);
        }
    }

    /**
     * @param eventParams 第三方开始事件
     * @deprecated use {@link ReportApi#trackThirdStartEvent(String, BaseReportData)}
     */
    @Deprecated
    public static void trackThirdStartEvent(EventParams eventParams) {
        // Same copying as the deprecated user-event variant, but forwarded as a start event.
        if (bcReportCallback != null) {
            BaseReportData reportData = new BaseReportData();
            reportData.putAll(eventParams.getExtras());
            bcReportCallback.trackThirdStartEvent(eventParams.getAction(), reportData);
        }
    }

    /**
     * @param eventName  event name
     * @param reportData event data
     */
    public static void trackThirdStartEvent(String eventName, BaseReportData reportData) {
        // The caller's reportData is forwarded unchanged and may be null; what happens then is up
        // to the callback.
        BCReportCallback bcReportCallback = ReportApi.bcReportCallback;
        if (bcReportCallback != null) {
            bcReportCallback.trackThirdStartEvent(eventName, reportData);
        }
    }

    /**
     * @param eventParams 第三方游戏事件
     * @deprecated use {@link ReportApi#trackThirdTrackEvent(String, BaseReportData)}
     */
    @Deprecated
    public static void trackThirdTrackEvent(EventParams eventParams) {
        // Only getAction() and getExtras() are forwarded; the other EventParams fields are
        // dropped.
        if (bcReportCallback != null) {
            BaseReportData reportData = new BaseReportData();
            reportData.putAll(eventParams.getExtras());
            bcReportCallback.trackThirdTrackEvent(eventParams.getAction(), reportData);
        }
    }

    /**
     * 第三方游戏事件
     *
     * @param eventName  event name
     * @param reportData event data
     */
    public static void trackThirdTrackEvent(String eventName, BaseReportData reportData) {
        // Same local-copy pattern as the other name-based third-party methods.
        BCReportCallback bcReportCallback = ReportApi.bcReportCallback;
        if (bcReportCallback != null) {
            bcReportCallback.trackThirdTrackEvent(eventName, reportData);
        }
    }

    /**
     * 反馈埋点
     */
    public static void trackFeedBack(Map<String, Object> map) {
        // Feedback is sent as a start event named "feedback", so it reaches BC_START and
        // THINKING_SDK and passes through GameDataManager and BcReportEventCheck.
        EventParams eventParams = new EventParams.Builder().action("feedback").extras(map).build();
        ReportApi.trackStartEvent(eventParams);
    }

    /**
     * 更新开始
     *
     * @param version 版本号
     */
    public static void trackUpdateBegin(String version) {
        // The single-string form stores the version in extra, which trackStartEvent expands with
        // ReportUtils.decomposeExtra. The map overloads fill extras instead.
        EventParams eventParams = new EventParams.Builder().action("updateBegin").extra(version).build();
        ReportApi.trackStartEvent(eventParams);
    }

    /**
     * 更新开始
     *
     * @param extraMap extra
     */
    public static void trackUpdateBegin(Map<String, Object> extraMap) {
        // Map form. Its entries are merged last in trackStartEvent, so they win over keys that
        // decomposeExtra derives from a string extra.
        EventParams eventParams = new EventParams.Builder().action("updateBegin").extras(extraMap).build();
        ReportApi.trackStartEvent(eventParams);
    }

    /**
     * 更新结束
     *
     * @param version 版本号
     */
    public static void trackUpdateEnd(String version) {
        // Same path as trackUpdateBegin with action "updateEnd".
        EventParams eventParams = new EventParams.Builder().action("updateEnd").extra(version).build();
        ReportApi.trackStartEvent(eventParams);
    }

    /**
     * 更新结束
     *
     * @param extraMap extra
     */
    public static void trackUpdateEnd(Map<String, Object> extraMap) {
        EventParams eventParams = new EventParams.Builder().action("updateEnd").extras(extraMap).build();
        ReportApi.trackStartEvent(eventParams);
    }

    /**
     * 更新错误
     *
     * @param version 版本号
     */
    public static void trackUpdateError(String version) {
        // Same path as trackUpdateBegin with action "updateError".
        EventParams eventParams = new EventParams.Builder().action("updateError").extra(version).build();
        ReportApi.trackStartEvent(eventParams);
    }

    /**
     * 更新错误
     *
     * @param extraMap extra
     */
    public static void trackUpdateError(Map<String, Object> extraMap) {
        EventParams eventParams = new EventParams.Builder().action("updateError").extras(extraMap).build();
        ReportApi.trackStartEvent(eventParams);
    }

    /**
     * 用户事件
     */

    /**
     * 用户登陆
     *
     * @param eventParams
     */
    public static void trackUserLogin(EventParams eventParams) {
        // The fixed action overwrites whatever action the caller set, and the caller's EventParams
        // keeps the new action after the call.
        eventParams.setAction("userLogin");
        trackUserEvent(eventParams);
    }

    /**
     * 用户登陆失败
     *
     * @param eventParams
     */
    public static void trackUserLoginError(EventParams eventParams) {
        // Each trackXxx wrapper below works the same way: it sets one action name and then goes
        // through trackUserEvent with the BC_USER and THINKING_SDK targets.
        eventParams.setAction("userLoginError");
        trackUserEvent(eventParams);
    }

    /**
     * 用户选服
     *
     * @param eventParams
     */
    public static void trackSelectServer(EventParams eventParams) {
        eventParams.setAction("selectServer");
        trackUserEvent(eventParams);
    }

    /**
     * 角色创建
     *
     * @param eventParams
     */
    public static void trackCreateRole(EventParams eventParams) {
        // The action name here is "create", not the "create_role" sent by createRole(GameData);
        // the two are separate events.
        eventParams.setAction("create");
        trackUserEvent(eventParams);
    }

    /**
     * 角色选择
     *
     * @param eventParams
     */
    public static void trackSelectRole(EventParams eventParams) {
        eventParams.setAction("selectActor");
        trackUserEvent(eventParams);
    }

    /**
     * 角色登陆失败
     *
     * @param eventParams
     */
    public static void trackRoleLoginError(EventParams eventParams) {
        eventParams.setAction("loginError");
        trackUserEvent(eventParams);
    }

    /**
     * 角色登陆
     *
     * @param eventParams
     */
    public static void trackRoleLogin(EventParams eventParams) {
        // Sends a user event named "login". roleLogin also sends "login", but through track() to
        // THINKING_GAME only.
        eventParams.setAction("login");
        trackUserEvent(eventParams);
    }

    /**
     * 角色注销
     *
     * @param eventParams
     */
    public static void trackRoleLogout(EventParams eventParams) {
        eventParams.setAction("logout");
        trackUserEvent(eventParams);
    }

    /**
     * 升级
     *
     * @param eventParams
     */
    public static void trackLevelUp(EventParams eventParams) {
        // The action is "upgrade", separate from the "levelup" event sent by levelUp(int).
        eventParams.setAction("upgrade");
        trackUserEvent(eventParams);
    }


    /**
     * 打点 开始事件
     *
     * @param eventParams
     */
    public static void trackStartEvent(EventParams eventParams) {
        // Extras from the string extra are decomposed first, then the map extras are laid over
        // them. For example, if decomposeExtra yields {a=1} and extras holds {a=2}, the logged ext
        // has a=2.
        Map<String, Object> eventProps = ReportUtils.decomposeExtra(eventParams.getAction(), eventParams.getExtra());
        eventProps.putAll(eventParams.getExtras());//重写了 extras
        //存储游戏数据
        GameDataManager.getInstance().saveIfNeed(eventParams);
        // Properties go into params and the merged map goes into ext; the targets are BC_START and
        // THINKING_SDK.
        Q1Logger.builder(ReportFrom.FROM_GAME, getTag())
                .action(eventParams.getAction())
                .params(eventParams.getProperties())
                .ext(eventProps)
                .target(ReportTarget.BC_START, ReportTarget.THINKING_SDK).track();
        // The check sees the same EventParams the logger used, after saveIfNeed and before
        // cleanIfNeed.
        BcReportEventCheck.checkEvent(eventParams);
        GameDataManager.getInstance().cleanIfNeed(eventParams);
    }

    /**
     * 打点 用户事件
     *
     * @param eventParams
     */
    public static void trackUserEvent(EventParams eventParams) {
        // Same steps and ordering as trackStartEvent. The only difference is the BC_USER target in
        // place of BC_START.
        Map<String, Object> eventProps = ReportUtils.decomposeExtra(eventParams.getAction(), eventParams.getExtra());
        eventProps.putAll(eventParams.getExtras());//重写了 extras
        //存储游戏数据
        GameDataManager.getInstance().saveIfNeed(eventParams);
        Q1Logger.builder(ReportFrom.FROM_GAME, getTag())
                .action(eventParams.getAction())
                .params(eventParams.getProperties())
                .ext(eventProps)
                .target(ReportTarget.BC_USER, ReportTarget.THINKING_SDK).track();
        BcReportEventCheck.checkEvent(eventParams);
        GameDataManager.getInstance().cleanIfNeed(eventParams);
    }

    /**
     * 获取 thinking 用户的 thinkingDistinctId
     *
     * @return
     */
    public static String getThinkingDistinctId() {
        // Each getter builds a fresh builder restricted to THINKING_GAME, so no settings from
        // earlier chains carry over.
        return ReportManager.getInstance().thinkingAttributesBuilder().addThinking(ReportTarget.THINKING_GAME).getThinkingDistinctId();
    }

    /**
     * 获取 thinking 的设备 id
     *
     * @return thinkingDeviceId
     */
    public static String getThinkingDeviceId() {
        return ReportManager.getInstance().thinkingAttributesBuilder().addThinking(ReportTarget.THINKING_GAME).getThinkingDeviceId();
    }

    /**
     * 获取 thinking 的预置属性
     *
     * @return thinkingPresetProperties
     */
    public static String getPresetProperties() {
        return ReportManager.getInstance().thinkingAttributesBuilder().addThinking(ReportTarget.THINKING_GAME).getThinkingPresetProperties();
    }

    /**
     * thinking user login
     */
    private static void loginInternal(GameData gameData) {
        // The default account is appId, 100 and roleId joined by underscores. For example, appId
        // 123 with role 456 gives "123_100_456". A non-empty thinkUserId replaces it entirely.
        String account = MetaUtils.appId() + "_" + 100 + "_" + gameData.getRoleId();
        if (!TextUtils.isEmpty(gameData.getThinkUserId())) {
            account = gameData.getThinkUserId();
        }
        // The account login happens before the distinct id is read below, so the sdkConPush event
        // reports the id obtained after login.
        ReportManager.getInstance().thinkingAttributesBuilder().addThinking(ReportTarget.THINKING_GAME).login(account);
        //token
        String firebaseToken = "";
        if (null != ReportApi.firebaseTokenCallback) {
            firebaseToken = ReportApi.firebaseTokenCallback.getFirebaseToken();
        }
        //deviceThinkingId
        String deviceThinkingId = ReportManager.getInstance().thinkingAttributesBuilder().addThinking(ReportTarget.THINKING_GAME).getThinkingDistinctId();
        Map<String, Object> conListeners = new HashMap<>();
        conListeners.put("firebaseToken", firebaseToken);
        conListeners.put("gameThinkingDistinctID", deviceThinkingId);
        conListeners.put("gameThinkingAccountID", account);
        // The token, distinct id and account are grouped in one FROM_SDK event whose targets come
        // from the sdkConPush enum entry. No processor hooks run, because trackSdkEvent is not
        // used here.
        Q1Logger.builder(ReportFrom.FROM_SDK, getTag())
                .action(EventEnums.sdkConPush.getEventName())
                .params(conListeners)
                .target(EventEnums.sdkConPush.reportTargets()).track();
        //thinking fcm_token
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setUserSet("fcm_token", firebaseToken)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
    }

    ///////////////////////////////////////////////////////////
    ///////////////////////////User/////////////////////////////
    ///////////////////////////////////////////////////////////
    public static void createRole(GameData gameData) {
        // The role is saved to GameDataManager before anything is reported, so later levelUp,
        // vipLevelUp and updateName read this role's values.
        GameDataManager.getInstance().save(gameData);
        loginInternal(gameData);
        // create_role is sent after the account login in loginInternal, with create_time from
        // TimeUtils.currentSerTime().
        track("create_role", ParamsHelper.createParams("create_time", TimeUtils.currentSerTime()));
        String roleId = gameData.getRoleId();
        String gameUserId = gameData.getGameUserId();
        // One builder carries both kinds of update. total_pay is added through userAdd, and the
        // first_* values go through userSetOnce. A non-numeric role id or game user id becomes 0
        // through parseLong's default; for example, "abc" gives first_role_id 0.
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setUserAdd("total_pay", gameData.getTotalRevenue())
                .setUserSetOnce("first_pid", MetaUtils.pid())
                .setUserSetOnce("first_server_id", gameData.getServerId())
                .setUserSetOnce("first_server_name", gameData.getServerName())
                .setUserSetOnce("first_role_id", NumericUtils.parseLong(roleId, 0L))
                .setUserSetOnce("first_create_time", TimeUtils.currentSerTime())
                .setUserSetOnce("first_area_id", AppParameter.getEnvironment() + 100)
                .setUserSetOnce("first_user_id", NumericUtils.parseLong(gameUserId, 0L))
                .setUserSetOnce("first_user", LoginStand.getUserId())
                .setUserSetOnce("first_game_id", MetaUtils.appId())
                .setUserSetOnce("first_radid", MetaUtils.radid())
                .setUserSetOnce("first_rsid", MetaUtils.rsid())
                .addThinking(ReportTarget.THINKING_GAME)
                .userSetOnce()
                .userAdd();
    }

    /**
     * Same save-then-login order as createRole, followed by a plain "login" event.
     */
    public static void roleLogin(GameData gameData) {
        GameDataManager.getInstance().save(gameData);
        loginInternal(gameData);
        track("login");
        // The latest_* properties are overwritten on every role login, including latest_login_time
        // from the server clock.
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setUserSet("latest_role_name", gameData.getRoleName())
                .setUserSet("latest_level", gameData.getRoleLevel())
                .setUserSet("latest_vip_level", gameData.getVipLevel())
                .setUserSet("latest_login_time", TimeUtils.currentSerTime())
                .setUserSet("latest_uuid", AppParameter.uuid())
                .setUserSet("latest_server_id", gameData.getServerId())
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
        // A separate builder adds 1 to total_login, so each roleLogin call counts one login.
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setUserAdd("total_login", 1)
                .addThinking(ReportTarget.THINKING_GAME)
                .userAdd();
    }

    /**
     * 创建角色
     *
     * @param serverId     区服id
     * @param serverName   区服名称
     * @param roleId       游戏角色id
     * @param roleName     游戏角色名称
     * @param roleLevel    游戏角色等级
     * @param vipLevel     Vip等级
     * @param totalRevenue 游戏角色的累计充值
     * @param gameUserId   gameUserId
     * @param userId       userId
     */
    public static void createRole(int serverId, String serverName, double roleId, String roleName,
                                  int roleLevel, int vipLevel, int totalRevenue, int gameUserId, String userId) {
        // Passing null means the builder below never gets a loginId.
        createRole(null, serverId, serverName, roleId, roleName, roleLevel, vipLevel, totalRevenue, gameUserId, userId);
    }

    /**
     * 创建角色
     *
     * @param loginId      loginId
     * @param serverId     区服id
     * @param serverName   区服名称
     * @param roleId       游戏角色id
     * @param roleName     游戏角色名称
     * @param roleLevel    游戏角色等级
     * @param vipLevel     Vip等级
     * @param totalRevenue 游戏角色的累计充值
     * @param gameUserId   gameUserId
     * @param userId       userId
     */
    public static void createRole(String loginId, int serverId, String serverName, double roleId, String roleName,
                                  int roleLevel, int vipLevel, int totalRevenue, int gameUserId, String userId) {
        // Numeric ids are turned into strings with "+ \"\"". For example, gameUserId 42 becomes
        // "42".
        EventParams.Builder builder = new EventParams.Builder().serverId(serverId)
                .serverName(serverName)
                .roleName(roleName)
                .roleLevel(roleLevel)
                .vipLevel(vipLevel)
                .totalRevenue(totalRevenue)
                .gameUserId(gameUserId + "")
                .userId(userId);
        if (loginId != null) {
            builder.loginId(loginId);
        }
        // roleId arrives as a double. Going through BigDecimal.longValue() avoids the exponent
        // form a double string would take: 1.0E10 becomes "10000000000". Fractions are truncated,
        // so 12345.9 becomes "12345". NaN or infinity makes the BigDecimal constructor throw, and
        // the caught exception leaves roleId as "0".
        long lrosId = 0;
        try {
            lrosId = (new BigDecimal(roleId)).longValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.roleId(lrosId + "");
        // The EventParams is turned into GameData so the GameData overload does the saving and
        // reporting.
        GameData gameData = GameData.event2GameData(builder.build());
        createRole(gameData);
    }

    /**
     * 角色登陆
     *
     * @param loginId   loginId
     * @param accountId accountId
     * @param roleId    roleId
     * @param roleName  roleName
     * @param roleLevel roleLevel
     * @param vipLevel  vipLevel
     * @param serverId  serverId
     */
    public static void login(String loginId, int accountId, double roleId, String roleName,
                             int roleLevel, int vipLevel, int serverId) {
        // accountId becomes the gameUserId. Server name, total revenue and userId are not set on
        // this path.
        EventParams.Builder builder = new EventParams.Builder().serverId(serverId)
                .roleName(roleName)
                .roleLevel(roleLevel)
                .vipLevel(vipLevel)
                .gameUserId(accountId + "");

        if (loginId != null) {
            builder.loginId(loginId);
        }
        // Same double-to-long conversion as in createRole: fractions are cut, and NaN or infinity
        // falls back to "0".
        long lrosId = 0;
        try {
            lrosId = (new BigDecimal(roleId)).longValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.roleId(lrosId + "");
        GameData gameData = GameData.event2GameData(builder.build());
        roleLogin(gameData);
    }

    /**
     * @param accountId accountId
     * @param roleId    roleId
     * @param roleName  roleName
     * @param roleLevel roleLevel
     * @param vipLevel  vipLevel
     * @param serverId  serverId
     */
    public static void login(int accountId, double roleId, String roleName,
                             int roleLevel, int vipLevel, int serverId) {
        // The overload without a loginId passes null, so no loginId is set.
        login(null, accountId, roleId, roleName, roleLevel, vipLevel, serverId);
    }

    /**
     * increment the thinking total_pay += totalRevenue
     *
     * @param totalRevenue totalRevenue
     */
    public static void updateTotalRevenue(long totalRevenue) {
        //thinking user
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setUserAdd("total_pay", totalRevenue)
                .addThinking(ReportTarget.THINKING_GAME)
                .userAdd();
    }

    /**
     * 修改角色姓名
     *
     * @param newRoleName 新的角色姓名
     */
    public static void updateName(String newRoleName) {
        // The old name is read from GameDataManager before setRoleName below. Reversing the order
        // would report the new name as both old and new.
        track("update_name",
                ParamsHelper.createParams()
                        .put("old_role_name", GameDataManager.getInstance().getRoleName())
                        .put("new_role_name", newRoleName).build());
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setUserSet("latest_role_name", newRoleName)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
        // Stored last, so the next updateName reports this name as old_role_name.
        GameDataManager.getInstance().setRoleName(newRoleName);
    }

    /**
     * register super properties for thinking data.
     *
     * @param superProperties json data
     */
    public static void registerSuperProperties(String superProperties) {
        // The JSON string is handed to the builder as is; no parsing happens in this method.
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setSetSuperPropertiesJson(superProperties)
                .addThinking(ReportTarget.THINKING_GAME)
                .setSuperProperties();
    }

    public static void clearSuperProperties() {
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .addThinking(ReportTarget.THINKING_GAME)
                .clearSuperProperties();
    }

    /**
     * @param newRoleLevel level
     */
    public static void levelUp(int newRoleLevel) {
        // The stored level is read before being replaced. For example, stored 9 and new 10 send
        // old_level 9 and current_level 10, and the store then holds 10.
        int oldRoleLevel = GameDataManager.getInstance().getRoleLevel();
        track("levelup",
                ParamsHelper.createParams()
                        .put("old_level", oldRoleLevel)
                        .put("current_level", newRoleLevel).build());
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setUserSet("latest_level", newRoleLevel)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
        // Updating the store after reporting keeps the next levelUp's old_level correct.
        GameDataManager.getInstance().setRoleLevel(newRoleLevel);
    }

    /**
     * @param newVipLevel vipLevel
     */
    public static void vipLevelUp(int newVipLevel) {
        // Same read-report-store order as levelUp, applied to the VIP level.
        int oldVipLevel = GameDataManager.getInstance().getVipLevel();
        track("vip_levelup",
                ParamsHelper.createParams()
                        .put("old_vip_level", oldVipLevel)
                        .put("current_vip_level", newVipLevel).build());
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setUserSet("latest_vip_level", newVipLevel)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
        GameDataManager.getInstance().setVipLevel(newVipLevel);
    }

    /**
     * Sends the event with an empty property map.
     */
    public static void track(String eventName) {
        track(eventName, new HashMap<String, Object>());
    }

    public static void track(String eventName, String properties) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            // A malformed string makes the constructor throw before the loop, so params stays
            // empty and the event is still sent without properties. Nested objects and arrays are
            // copied as JSONObject and JSONArray values, not converted to maps.
            JSONObject jsonProp = new JSONObject(properties);
            Iterator it = jsonProp.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                params.put(key, jsonProp.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        track(eventName, params);
    }

    /**
     * Plain track calls go only to THINKING_GAME, with the properties in params and no ext.
     */
    public static void track(String eventName, Map<String, Object> properties) {
        Q1Logger.builder(ReportFrom.FROM_GAME, getTag())
                .action(eventName)
                .params(properties)
                .target(ReportTarget.THINKING_GAME)
                .track();
    }


    public static void profileAppend(String propertyName, String value) {

    }

    /**
     * Adds value to the named numeric user property through userAdd, in the same way
     * updateTotalRevenue does for total_pay.
     */
    public static void profileIncrement(String propertyName, long value) {
        //thinking user
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setUserAdd(propertyName, value)
                .addThinking(ReportTarget.THINKING_GAME)
                .userAdd();
    }

    /**
     * Each profileSet overload sets one named property through userSet; only the value type
     * differs.
     */
    public static void profileSet(String propertyName, String value) {
        //thinking user
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setUserSet(propertyName, value)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
    }

    public static void profileSet(String propertyName, long value) {
        //thinking user
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setUserSet(propertyName, value)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
    }

    public static void profileSet(String propertyName, double value) {
        //thinking user
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setUserSet(propertyName, value)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
    }

    public static void profileSet(String propertyName, boolean value) {
        //thinking user
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setUserSet(propertyName, value)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
    }

    /**
     * JSON variant: the whole string is handed to setUserSetJson, so several properties can be set
     * in one call.
     */
    public static void profileSet(String properties) {
        //thinking user
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setUserSetJson(properties)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
    }

    /**
     * Set-once counterpart of the JSON profileSet, flushed with userSetOnce.
     */
    public static void profileSetOnce(String properties) {
        //thinking user
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setUserSetOnceJson(properties)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSetOnce();
    }

    /**
     * The single-property set-once overloads differ only in value type and all flush through
     * userSetOnce.
     */
    public static void profileSetOnce(String propertyName, String value) {
        //thinking user
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setUserSetOnce(propertyName, value)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSetOnce();
    }

    public static void profileSetOnce(String propertyName, long value) {
        //thinking user
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setUserSetOnce(propertyName, value)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSetOnce();
    }

    public static void profileSetOnce(String propertyName, boolean value) {
        //thinking user
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setUserSetOnce(propertyName, value)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSetOnce();
    }


    public static void profileSetOnce(String propertyName, double value) {
        //thinking user
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setUserSetOnce(propertyName, value)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSetOnce();
    }

    /**
     * Mirrors the private trackEvent, including the null replacement and processor hooks, but logs
     * with ReportFrom.FROM_SDK.
     */
    private static void trackSdkEvent(EventEnums eventEnums, BaseReportData reportData) {
        if (null == reportData) {
            reportData = new BaseReportData();
        }
        EventProcessor eventProcessor = eventEnums.getEventProcessor();
        if (null != eventProcessor) {
            eventProcessor.beforeReportProcess(eventEnums, reportData);
        }
        Q1Logger.builder(ReportFrom.FROM_SDK, getTag())
                .action(eventEnums.getEventName())
                .ext(reportData.getExtras())
                .target(eventEnums.reportTargets()).track();
        if (null != eventProcessor) {
            eventProcessor.afterReportProcess(eventEnums, reportData);
        }
    }

    private static void trackSdkEvent(EventEnums eventEnums) {
        // The no-data form passes null, which becomes an empty BaseReportData.
        trackSdkEvent(eventEnums, null);
    }

    public static void onCreateReport() {
        //埋点
        BaseReportData reportData = new BaseReportData();
        // startNum and isfirst are read before saveStartNum and saveFirst run below, so they
        // describe the state before this launch is recorded.
        reportData.put("startNum", ReportSpUtils.getStartNum());
        reportData.put("start_reason", getStartReason());
        reportData.put("isfirst", ReportSpUtils.isFirst());
        // Both events share one reportData object, so any change onCreate's before or after hook
        // makes to it is also seen by on_start.
        trackSdkEvent(EventEnums.onCreate, reportData);
        trackSdkEvent(EventEnums.on_start, reportData);
        ReportSpUtils.saveStartNum();
        ReportSpUtils.saveFirst(ReportSpUtils.FIRST_COVER_TAG);
        // onStart is reported only when ReportSpUtils.isFirstRun() is true, after the counters
        // above have been saved.
        if (ReportSpUtils.isFirstRun()) {
            trackSdkEvent(EventEnums.onStart);
        }
    }

    private static String getStartReason() {
        // The result has an optional "url" key holding the intent's data string and an optional
        // "data" object holding the intent extras. For example, a data string plus an extra k=v
        // gives both keys, with data {"k":"v"}. With no intent the result is "{}".
        JSONObject sourceJson = new JSONObject();
        JSONObject dataJson = new JSONObject();
        try {
            // Any exception here, such as having no main activity available, is caught below and
            // returns whatever was collected up to that point.
            final Intent intent = Q1ContextWrapper.getMainActivity().getIntent();
            if (null != intent) {
                final String uri = intent.getDataString();
                if (!TextUtils.isEmpty(uri)) {
                    sourceJson.put("url", uri);
                }

                final Bundle bundle = intent.getExtras();
                if (null != bundle) {
                    for (String keys : bundle.keySet()) {
                        final Object valueObj = bundle.get(keys);
                        final Object wrapObj = JSONObjectUtils.wrap(valueObj);
                        // Extras that wrap to null or JSONObject.NULL are left out. A bundle with
                        // only such extras still adds an empty "data" object.
                        if (null != wrapObj && wrapObj != JSONObject.NULL) {
                            dataJson.put(keys, JSONObjectUtils.wrap(valueObj));
                        }
                    }
                    sourceJson.put("data", dataJson);
                }
            }
        } catch (Exception e) {
            return sourceJson.toString();
        }
        return sourceJson.toString();
    }

    //切换前台
    public static void onResumeReport() {
        // Each foreground switch reports two enum events, one in each naming style.
        trackSdkEvent(EventEnums.onResume);
        trackSdkEvent(EventEnums.on_resume);
    }

    //切换后台
    public static void onPauseReport() {
        // Going to the background reports the two pause events and then stamps latest_appendtime
        // with the server time.
        trackSdkEvent(EventEnums.onPause);
        trackSdkEvent(EventEnums.on_pause);
        //thinking user
        ReportManager
                .getInstance()
                .thinkingAttributesBuilder()
                .setUserSet("latest_appendtime", TimeUtils.currentSerTime())
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
    }


    public static void openSdkError(Map<String, Object> props) {
        BaseReportData reportData = new BaseReportData();
        // The caller's map is copied into a fresh BaseReportData before the openSdkError processor
        // hooks run.
        reportData.putAll(props);
        trackSdkEvent(EventEnums.openSdkError, reportData);
    }

    public static void openSdk() {
        trackSdkEvent(EventEnums.openSDK);
    }


    public static void signatureInfoReport() {
        BaseReportData reportData = new BaseReportData();
        // Both values are computed from Q1ContextWrapper's context, not from the context passed to
        // init.
        reportData.put("md5", SignatureUtils.getMD5(Q1ContextWrapper.getContext()));
        reportData.put("fbKey", SignatureUtils.getFacebookKeyHash(Q1ContextWrapper.getContext()));
        trackSdkEvent(EventEnums.signatureInfo, reportData);
    }

    public static void adCheck() {
        trackSdkEvent(EventEnums.adCheck);
    }

    public static void onlineTime(BaseReportData reportData) {
        // A null reportData is accepted; trackSdkEvent replaces it with an empty one.
        trackSdkEvent(EventEnums.onlineTime, reportData);
    }

    public static void trackLogout(String platform) {
        BaseReportData reportData = new BaseReportData();
        // The platform string is stored as is, and a null value is passed through to
        // BaseReportData.put.
        reportData.put("platform", platform);
        trackSdkEvent(EventEnums.sdkLogout, reportData);
    }
}
