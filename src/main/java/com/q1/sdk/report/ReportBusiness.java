/*
 * Static hooks run before or after a game event, each taking the EventEnums value and a
 * BaseReportData of extras. Most before hooks first hand the pair to GameDataManager.saveIfNeed,
 * then read GameDataManager getters to fill the extras and send a tracked event through Q1Logger.
 * After hooks push user properties to the THINKING_GAME target through ReportManager's attributes
 * builder. Role login state is kept across calls in the GameDataManager and OnlineTimeManager
 * singletons: beforeLogin marks the role logged in, while the logout, offline and SDK-login hooks
 * mark it out and call cleanIfNeed.
 */
package com.q1.sdk.report;

import android.text.TextUtils;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.util.TimeUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.report.data.BaseReportData;
import com.q1.sdk.report.data.GameDataManager;
import com.q1.sdk.report.heart.OnlineTimeManager;
import com.q1.sdk.report.stand.LoginStand;

import java.util.HashMap;
import java.util.Map;

public class ReportBusiness
        extends Q1Object.Q1ReportObject {

    /**
     * Only forwards the event to saveIfNeed; unlike the create, rename and level hooks, it tracks
     * no event.
     */
    public static void beforeSelectServer(EventEnums eventEnum, BaseReportData baseReportData) {
        GameDataManager.getInstance().saveIfNeed(eventEnum, baseReportData);
    }

    /**
     * 创建角色前置
     */
    public static void beforeCreate(EventEnums eventEnum, BaseReportData baseReportData) {
        GameDataManager.getInstance().saveIfNeed(eventEnum, baseReportData);
        // Runs the Thinking login and the sdkConPush report first, so the login is issued before
        // create_role is tracked.
        loginInternal();
        // Stamped with the server time before getExtras is read below, so create_time is part of
        // the create_role params.
        baseReportData.put("create_time", TimeUtils.currentSerTime());

        // Sent to the targets that EventEnums.create_role lists, not those of the enum passed in;
        // eventEnum is used here only for saveIfNeed.
        Q1Logger.builder(ReportFrom.FROM_SDK, getTag())
                .action(EventEnums.create_role.getEventName())
                .params(baseReportData.getExtras())
                .target(EventEnums.create_role.reportTargets())
                .track();
    }

    /**
     * 创建角色后置
     */
    public static void afterCreate(EventEnums eventEnum, BaseReportData baseReportData) {
        // Role and game user ids are strings parsed to long for the set-once fields. Null or empty
        // gives 0L, and a non-numeric string makes Long.parseLong throw NumberFormatException
        // before userSetOnce and userAdd are reached.
        final String roleid = GameDataManager.getInstance().getRoleId();
        final String game_user_id = GameDataManager.getInstance().getGameUserId();
        // One builder collects an add of total_pay and the first_* set-once values, and both
        // terminal calls, userSetOnce and userAdd, are made on it.
        ReportManager.getInstance().thinkingAttributesBuilder()
                .setUserAdd("total_pay", GameDataManager.getInstance().getTotalRevenue())
                .setUserSetOnce("first_pid", MetaUtils.pid())
                .setUserSetOnce("first_server_id", GameDataManager.getInstance().getServerId())
                .setUserSetOnce("first_server_name", GameDataManager.getInstance().getServerName())
                .setUserSetOnce("first_role_id", TextUtils.isEmpty(roleid) ? 0L : Long.parseLong(roleid))
                .setUserSetOnce("first_create_time", TimeUtils.currentSerTime())
                .setUserSetOnce("first_area_id", AppParameter.getEnvironment() + 100)
                .setUserSetOnce("first_user_id", TextUtils.isEmpty(game_user_id) ? 0L : Long.parseLong(game_user_id))
                .setUserSetOnce("first_user", LoginStand.getUserId())
                .setUserSetOnce("first_game_id", MetaUtils.appId())
                .setUserSetOnce("first_radid", MetaUtils.radid())
                .setUserSetOnce("first_rsid", MetaUtils.rsid())
                .addThinking(ReportTarget.THINKING_GAME)
                .userSetOnce()
                .userAdd();
    }

    /**
     * 登陆游戏前置
     */
    public static void beforeLogin(EventEnums eventEnum, BaseReportData baseReportData) {
        GameDataManager.getInstance().saveIfNeed(eventEnum, baseReportData);
        // Login order is saveIfNeed, then the Thinking login and sdkConPush report, then
        // onRoleLogin, then the role-login flag set to true. The logout-style hooks below undo the
        // last two steps.
        loginInternal();
        OnlineTimeManager.getInstance().onRoleLogin();
        GameDataManager.getInstance().setRoleLogin(true);
    }

    /**
     * 登陆游戏后置
     */
    public static void afterLogin(EventEnums eventEnum, BaseReportData baseReportData) {
        // Overwrites the latest_* user properties with the current GameDataManager values and the
        // server time.
        ReportManager.getInstance().thinkingAttributesBuilder()
                .setUserSet("latest_role_name", GameDataManager.getInstance().getRoleName())
                .setUserSet("latest_level", GameDataManager.getInstance().getRoleLevel())
                .setUserSet("latest_vip_level", GameDataManager.getInstance().getVipLevel())
                .setUserSet("latest_login_time", TimeUtils.currentSerTime())
                .setUserSet("latest_uuid", AppParameter.uuid())
                .setUserSet("latest_server_id", GameDataManager.getInstance().getServerId())
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();

        // A separate builder adds 1 to total_login, so each afterLogin call raises the count by
        // one; three logins add 3.
        ReportManager.getInstance().thinkingAttributesBuilder()
                .setUserAdd("total_login", 1)
                .addThinking(ReportTarget.THINKING_GAME)
                .userAdd();
    }

    /**
     * 选角前置
     */
    public static void beforeSelectActor(EventEnums eventEnum, BaseReportData baseReportData) {
        GameDataManager.getInstance().saveIfNeed(eventEnum, baseReportData);
    }

    /**
     * 改角色名前置
     */
    public static void beforeRoleNameUpdate(EventEnums eventEnum, BaseReportData baseReportData) {
        GameDataManager.getInstance().saveIfNeed(eventEnum, baseReportData);
        // Old and new names come from GameDataManager after saveIfNeed, and they are put in the
        // extras before getExtras feeds the update_name event.
        baseReportData.put("old_role_name", GameDataManager.getInstance().getOldRoleName());
        baseReportData.put("new_role_name", GameDataManager.getInstance().getRoleName());

        // Unlike create_role, levelup and vip_levelup, this event goes only to THINKING_GAME
        // rather than to the enum's reportTargets.
        Q1Logger.builder(ReportFrom.FROM_SDK, getTag())
                .action(EventEnums.update_name.getEventName())
                .params(baseReportData.getExtras())
                .target(ReportTarget.THINKING_GAME)
                .track();
    }

    /**
     * 改角色名后置
     */
    public static void afterRoleNameUpdate(EventEnums eventEnum, BaseReportData baseReportData) {
        // Only latest_role_name is set here; the other latest_* values are written by afterLogin
        // and the level hooks.
        ReportManager.getInstance().thinkingAttributesBuilder()
                .setUserSet("latest_role_name", GameDataManager.getInstance().getRoleName())
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
    }

    /**
     * 升级前置
     */
    public static void beforeUpgrade(EventEnums eventEnum, BaseReportData baseReportData) {
        GameDataManager.getInstance().saveIfNeed(eventEnum, baseReportData);
        // Both sides of the change travel in the levelup event; a rise from 9 to 10 sends
        // old_level 9 and current_level 10.
        baseReportData.put("old_level", GameDataManager.getInstance().getOldRoleLevel());
        baseReportData.put("current_level", GameDataManager.getInstance().getRoleLevel());

        Q1Logger.builder(ReportFrom.FROM_SDK, getTag())
                .action(EventEnums.levelup.getEventName())
                .params(baseReportData.getExtras())
                .target(EventEnums.levelup.reportTargets())
                .track();
    }

    /**
     * 升级后置
     */
    public static void afterUpgrade(EventEnums eventEnum, BaseReportData baseReportData) {
        ReportManager.getInstance().thinkingAttributesBuilder()
                .setUserSet("latest_level", GameDataManager.getInstance().getRoleLevel())
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
    }

    /**
     * vip升级前置
     */
    public static void beforeVipUpgrade(EventEnums eventEnum, BaseReportData baseReportData) {
        GameDataManager.getInstance().saveIfNeed(eventEnum, baseReportData);
        // Same pattern as beforeUpgrade, using the old and current VIP levels.
        baseReportData.put("old_vip_level", GameDataManager.getInstance().getOldVipLevel());
        baseReportData.put("current_vip_level", GameDataManager.getInstance().getVipLevel());

        Q1Logger.builder(ReportFrom.FROM_SDK, getTag())
                .action(EventEnums.vip_levelup.getEventName())
                .params(baseReportData.getExtras())
                .target(EventEnums.vip_levelup.reportTargets())
                .track();
    }

    /**
     * vip升级后置
     */
    public static void afterVipUpgrade(EventEnums eventEnum, BaseReportData baseReportData) {
        ReportManager.getInstance().thinkingAttributesBuilder()
                .setUserSet("latest_vip_level", GameDataManager.getInstance().getVipLevel())
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
    }

    public static void beforeLogout(EventEnums eventEnum, BaseReportData baseReportData) {
        // Ends the online-time session and clears the role-login flag before cleanIfNeed gets the
        // event.
        OnlineTimeManager.getInstance().onRoleLogout();
        GameDataManager.getInstance().setRoleLogin(false);
        GameDataManager.getInstance().cleanIfNeed(eventEnum);
    }

    public static void beforeOffline(EventEnums eventEnum, BaseReportData baseReportData) {
        // Same three steps as beforeLogout.
        OnlineTimeManager.getInstance().onRoleLogout();
        GameDataManager.getInstance().setRoleLogin(false);
        GameDataManager.getInstance().cleanIfNeed(eventEnum);
    }

    public static void beforeSdkLoginSuc(EventEnums eventEnum, BaseReportData baseReportData) {
        // A successful SDK login is handled exactly like a logout here, so any role session from
        // before it is closed.
        OnlineTimeManager.getInstance().onRoleLogout();
        GameDataManager.getInstance().setRoleLogin(false);
        GameDataManager.getInstance().cleanIfNeed(eventEnum);
    }

    public static void afterFeedback(EventEnums eventEnum, BaseReportData baseReportData) {
        HashMap<String, Object> params = baseReportData.getExtras();

        // The feedback extras reach the game only when ReportApi.feedBackCallback has been set;
        // with no callback, the hook does nothing.
        if (ReportApi.feedBackCallback != null) {
            ReportApi.feedBackCallback.feedBack(params);
        }
    }

    /**
     * Shared by beforeCreate and beforeLogin: it logs the game Thinking instance in, reports the
     * push identifiers, and stores the push token as a user property.
     */
    private static void loginInternal() {
        // The default account id joins appId, "_100_" and roleId, so appId 1001 and roleId 55 give
        // "1001_100_55". A non-empty ThinkUserId replaces it.
        String thThinkingAccountId = MetaUtils.appId() + "_100_" + GameDataManager.getInstance().getRoleId();
        if (!TextUtils.isEmpty(GameDataManager.getInstance().getThinkUserId())) {
            thThinkingAccountId = GameDataManager.getInstance().getThinkUserId();
        }
        ReportManager.getInstance().thinkingAttributesBuilder().addThinking(ReportTarget.THINKING_GAME).login(thThinkingAccountId);

        // With no Firebase token callback registered, the token is the empty string, and that
        // empty value is still sent and stored.
        final String token = ReportApi.firebaseTokenCallback != null ? ReportApi.firebaseTokenCallback.getFirebaseToken() : "";
        // Read after the login call above, so the distinct id is taken once login has been issued.
        final String gameThinkingDistinctId = ReportManager.getInstance().thinkingAttributesBuilder().addThinking(ReportTarget.THINKING_GAME).getThinkingDistinctId();
        final String gameThinkingAccountId = thThinkingAccountId;

        Map<String, Object> map = new HashMap<>();
        map.put("firebaseToken", token);
        map.put("gameThinkingDistinctID", gameThinkingDistinctId);
        map.put("gameThinkingAccountID", gameThinkingAccountId);

        Q1Logger.builder(ReportFrom.FROM_SDK, getTag())
                .action(EventEnums.sdkConPush.getEventName())
                .params(map)
                .target(EventEnums.sdkConPush.reportTargets())
                .track();
        // The same token goes to the fcm_token user property.
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSet("fcm_token", token).addThinking(ReportTarget.THINKING_GAME).userSet();
    }
}
