/*
 * Catalogue of every reportable event and where each one goes. Each constant keeps a bit mask of
 * Flag values. reportTargets turns a mask into the set of ReportTarget entries whose getValue bit
 * is set, and getAllEventConfig publishes every name with its raw mask as one JSON object. Game
 * role events also carry an EventProcessor whose steps call into ReportBusiness. Event names come
 * from name(), so renaming a constant renames the event that is sent.
 */
package com.q1.sdk.report.constants;

import static com.q1.sdk.report.constants.EventEnums.Flag.BC_START;
import static com.q1.sdk.report.constants.EventEnums.Flag.BC_USER;
import static com.q1.sdk.report.constants.EventEnums.Flag.THINKING_GAME;
import static com.q1.sdk.report.constants.EventEnums.Flag.THINKING_SDK;

import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.report.ReportBusiness;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;

/**
 * The events the SDK and the game report. Each one names its report targets as ReportTarget bits
 * (the value the developer config's sdkEventWhiteList holds for it, see getAllEventConfig), and
 * the game's role events carry the EventProcessor that ReportApi runs around them.
 */
public enum EventEnums {

    // events the game reports (ReportApi.trackEvent by name), and their ThinkingData twins
    selectServer(BC_USER | THINKING_GAME, new EventProcessor(ReportBusiness::beforeSelectServer, null)),
    /**
     * The mask is an OR of Flag bits. For example, login is BC_USER | THINKING_GAME = 2 | 8 = 10,
     * so it reports to the targets whose values are 2 and 8.
     */
    login(BC_USER | THINKING_GAME, new EventProcessor(ReportBusiness::beforeLogin, ReportBusiness::afterLogin)),
    create(BC_USER, new EventProcessor(ReportBusiness::beforeCreate, ReportBusiness::afterCreate)),
    selectActor(BC_USER | THINKING_GAME, new EventProcessor(ReportBusiness::beforeSelectActor, null)),
    roleNameUpdate(BC_USER, new EventProcessor(ReportBusiness::beforeRoleNameUpdate, ReportBusiness::afterRoleNameUpdate)),
    upgrade(BC_USER, new EventProcessor(ReportBusiness::beforeUpgrade, ReportBusiness::afterUpgrade)),
    vipUpgrade(BC_USER, new EventProcessor(ReportBusiness::beforeVipUpgrade, ReportBusiness::afterVipUpgrade)),
    logout(BC_USER | THINKING_GAME, new EventProcessor(ReportBusiness::beforeLogout, null)),
    offline(BC_USER | THINKING_GAME, new EventProcessor(ReportBusiness::beforeOffline, null)),
    /**
     * feedback has only an after step; EventProcessor skips the null before step.
     */
    feedback(BC_USER, new EventProcessor(null, ReportBusiness::afterFeedback)),
    /**
     * Constants built with a flag alone have no processor, so getEventProcessor returns null for
     * them and callers must check for it.
     */
    create_role(THINKING_GAME),
    levelup(THINKING_GAME),
    vip_levelup(THINKING_GAME),
    update_name(THINKING_GAME),
    onlineTime(BC_USER),

    // events of the SDK itself
    adCheck(THINKING_SDK),
    bindBegin(THINKING_SDK),
    bindCancel(THINKING_SDK),
    bindFail(THINKING_SDK),
    bindSuc(THINKING_SDK),
    callShowPrivacy(THINKING_SDK),
    clickAccountItem(THINKING_SDK),
    confirmAccountSelection(THINKING_SDK),
    confirmAccountSelectionFail(THINKING_SDK),
    confirmAccountSelectionSuc(THINKING_SDK),
    fb_share_cancel(THINKING_SDK),
    fb_share_fail(THINKING_SDK),
    fb_share_suc(THINKING_SDK),
    feedbackCancel(THINKING_SDK),
    feedbackFail(THINKING_SDK),
    feedbackResult(THINKING_SDK),
    feedbackSuc(THINKING_SDK),
    getConfigFail(THINKING_SDK),
    getConfigSuc(THINKING_SDK),
    googleGoodsCancel(THINKING_SDK),
    googleGoodsGet(THINKING_SDK),
    googleGoodsGetError(THINKING_SDK),
    googleGoodsGetSuc(THINKING_SDK),
    lifecycleActivityResult(THINKING_SDK),
    lifecycleDestroy(THINKING_SDK),
    lifecycleNewIntent(THINKING_SDK),
    lifecycleOnCreate(THINKING_SDK),
    lifecycleOnPause(THINKING_SDK),
    lifecycleOnResume(THINKING_SDK),
    lifecycleOnStart(THINKING_SDK),
    lifecycleRestart(THINKING_SDK),
    lifecycleStop(THINKING_SDK),
    lifecycleWindowFocus(THINKING_SDK),
    localAtion(THINKING_SDK),
    loginBegin(THINKING_SDK),
    loginCancel(THINKING_SDK),
    loginFail(THINKING_SDK),
    loginRefreshFail(THINKING_SDK),
    loginRefreshSuc(THINKING_SDK),
    /**
     * loginSuc is the only SDK event with a processor: beforeSdkLoginSuc runs before it is logged.
     */
    loginSuc(THINKING_SDK, new EventProcessor(ReportBusiness::beforeSdkLoginSuc, null)),
    onAppAttachBaseContext(THINKING_SDK),
    onAppCreate(THINKING_SDK),
    /**
     * onAppInstall and on_start go only to BC_START, which is mask 1.
     */
    onAppInstall(BC_START),
    onConfigurationChanged(THINKING_SDK),
    onCreate(THINKING_SDK),
    onPause(THINKING_SDK),
    onResume(THINKING_SDK),
    onStart(THINKING_SDK),
    /**
     * on_pause, on_resume and on_start are separate events from onPause, onResume and onStart, and
     * they have different targets: BC_USER or BC_START instead of THINKING_SDK.
     */
    on_pause(BC_USER),
    on_resume(BC_USER),
    on_start(BC_START),
    openSDK(THINKING_SDK),
    openSdkError(THINKING_SDK),
    open_push(THINKING_SDK),
    payBegin(THINKING_SDK),
    payCancel(THINKING_SDK),
    payCheck(THINKING_SDK),
    payCheckError(THINKING_SDK),
    payCheckOk(THINKING_SDK),
    payDialogResult(THINKING_SDK),
    payEnd(THINKING_SDK),
    payError(THINKING_SDK),
    payException(THINKING_SDK),
    payOrder(THINKING_SDK),
    payOrderFail(THINKING_SDK),
    payOrderSuc(THINKING_SDK),
    payPending(THINKING_SDK),
    payRetry(THINKING_SDK),
    paySelectThird(THINKING_SDK),
    pingQ1Fail(THINKING_SDK),
    pingSuccess(THINKING_SDK),
    platformCall(THINKING_SDK),
    platformCancel(THINKING_SDK),
    platformFail(THINKING_SDK),
    platformSuc(THINKING_SDK),
    privacyAgree(THINKING_SDK),
    privacyAgreeCallBack(THINKING_SDK),
    privacyNotAgree(THINKING_SDK),
    pushOpenUrl(THINKING_SDK),
    q1SdkInit(THINKING_SDK),
    q1SdkLogin(THINKING_SDK),
    queryProducts(THINKING_SDK),
    queryProductsFail(THINKING_SDK),
    queryProductsSuc(THINKING_SDK),
    requestInfo(THINKING_SDK),
    restart(THINKING_SDK),
    sdkConPush(BC_USER),
    sdkInitEnd(THINKING_SDK),
    sdkLogin(BC_USER),
    sdkLoginError(BC_USER),
    sdkLogout(BC_USER),
    sdkRegister(BC_USER),
    sdkUpdate(BC_USER),
    showAccountConflict(THINKING_SDK),
    showFirstPrivacyUI(THINKING_SDK),
    showNetErrorDialog(THINKING_SDK),
    signatureInfo(THINKING_SDK),
    te_ops_push_click(THINKING_SDK),
    thinking_init_suc(THINKING_SDK),
    unBindBegin(THINKING_SDK),
    unBindCancel(THINKING_SDK),
    unBindFail(THINKING_SDK),
    unBindSuc(THINKING_SDK),
    userAction(THINKING_SDK);

    /**
     * The bits of ReportTarget's values.
     */
    static final class Flag {
        /**
         * Each value is a distinct power of two, so masks combine with OR without overlapping.
         * reportTargets tests flag & getValue, so these must equal the ReportTarget values.
         */
        static final int BC_START = 1;
        static final int BC_USER = 1 << 1;
        static final int THINKING_SDK = 1 << 2;
        static final int THINKING_GAME = 1 << 3;
    }

    /**
     * The bit mask; it is also the number written for the event in the whitelist JSON.
     */
    private final int mFlag;
    /**
     * Null for events that have no before or after steps.
     */
    private final EventProcessor mEventProcessor;

    EventEnums(int flag) {
        this(flag, null);
    }

    EventEnums(int flag, EventProcessor eventProcessor) {
        mFlag = flag;
        mEventProcessor = eventProcessor;
    }

    public String getEventName() {
        return name();
    }

    public EventProcessor getEventProcessor() {
        return mEventProcessor;
    }

    /**
     * Builds a new set on every call, so the caller owns it and may change it.
     */
    public HashSet<ReportTarget> reportTargets() {
        return reportTargets(mFlag);
    }

    /**
     * The targets whose ReportTarget value bit is set in flag.
     */
    public static HashSet<ReportTarget> reportTargets(int flag) {
        // Only bits that match a ReportTarget value count; any other bit is ignored, and flag 0
        // gives an empty set. For example, flag 10 yields the targets with values 2 and 8.
        HashSet<ReportTarget> targets = new HashSet<>();
        for (ReportTarget target : ReportTarget.values()) {
            if ((flag & target.getValue()) != 0) {
                targets.add(target);
            }
        }
        return targets;
    }

    /**
     * The SDK's event whitelist: each event name with its target bits.
     */
    public static JSONObject getAllEventConfig() {
        // Keys are written in values() order, and enum names are unique, so each key is written
        // once, for example "login": 10.
        JSONObject config = new JSONObject();
        for (EventEnums eventEnums : values()) {
            try {
                config.put(eventEnums.getEventName(), eventEnums.mFlag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return config;
    }
}
