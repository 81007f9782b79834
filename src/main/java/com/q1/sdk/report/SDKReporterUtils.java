/*
 * Static helpers that turn SDK lifecycle events into log reports: config fetch, login, register,
 * bind and unbind, payment, third-party platform calls, init end and network requests. Except for
 * login, each method ends, directly or through an overload, in a Q1Logger builder. The builder is
 * opened with ReportFrom.FROM_SDK and a tag, given the event's name as its action, filled with ext
 * key/value pairs, pointed at the targets the EventEnums constant reports, and then sent with
 * track(). The class keeps no state of its own, but several login methods also drive a login trace
 * held by the ReportTraceUseCase that CacheFactory hands out. loginBegin starts that trace,
 * platform* calls for FunctionConstants.LOGIN add steps to it, and loginCancel, loginFail or
 * loginSuc closes it, so callers are expected to follow that order.
 */
package com.q1.sdk.report;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.ModuleVerManager;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.report.constants.enums.EventReportEnum;
import com.q1.sdk.report.constants.enums.LoginWayEnum;
import com.q1.sdk.report.data.EventStatusEntity;
import com.q1.sdk.report.entity.InitModuleEntity;
import com.q1.sdk.report.entity.RequestModuleEntity;
import com.q1.sdk.report.usecase.ReportTraceUseCase;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件上报封装工具类
 */
public class SDKReporterUtils {
    /**
     * Smallest form: the report carries only the action name and the targets, with no ext data.
     * The q1Tag array passed by the caller chooses the log tags. eventEnums must be non-null
     * because getEventName and reportTargets are called on it directly.
     */
    public static void track(EventEnums eventEnums, Q1Tag[] q1Tag) {
        Q1Logger.builder(ReportFrom.FROM_SDK, q1Tag)
                .action(eventEnums.getEventName())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * The caller's extMap is applied first, and error_code and message are written after it. If
     * extMap holds keys with those names, the explicit arguments are the later writes to the
     * builder.
     */
    public static void track(EventEnums eventEnums, String error_code, String message, Map<String, Object> extMap, Q1Tag[] q1Tag) {
        Q1Logger.builder(ReportFrom.FROM_SDK, q1Tag)
                .action(eventEnums.getEventName())
                .ext(extMap)
                .ext("error_code", error_code)
                .ext("message", message)
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * Free-form variant: all event data comes from extMap. No platform, module or error fields are
     * added.
     */
    public static void track(EventEnums eventEnums, Map<String, Object> extMap, Q1Tag[] q1Tag) {
        Q1Logger.builder(ReportFrom.FROM_SDK, q1Tag)
                .action(eventEnums.getEventName())
                .ext(extMap)
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * Unlike the other overloads, paramsMap goes through params() rather than ext(), so it ends up
     * in a separate section of the builder from extMap.
     */
    public static void track(EventEnums eventEnums, Map<String, Object> paramsMap, Map<String, Object> extMap, Q1Tag[] q1Tag) {
        Q1Logger.builder(ReportFrom.FROM_SDK, q1Tag)
                .action(eventEnums.getEventName())
                .params(paramsMap)
                .ext(extMap)
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * Adds platform and module tags plus two version strings. Both versions come from the
     * ModuleVerManager singleton, looked up by the same function/platform pair. extMap is merged
     * before these fixed keys, so they are written after any same-named entries. Null
     * functionConstants or platform throws NullPointerException at the getter calls, before track
     * runs.
     */
    public static void track(EventEnums eventEnums, FunctionConstants functionConstants, PlatformConstants platform, Map<String, Object> extMap, Q1Tag[] q1Tag) {
        Q1Logger.builder(ReportFrom.FROM_SDK, q1Tag)
                .action(eventEnums.getEventName())
                .ext(extMap)
                .ext("platform", platform.getPlatformTag())
                .ext("funModule", functionConstants.getFunctionTag())
                .ext("moduleVer", ModuleVerManager.getInstance().findVer(functionConstants, platform))
                .ext("thirdVer", ModuleVerManager.getInstance().findThirdVer(functionConstants, platform))
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * Delegates with extMap set to null. The report then holds only the platform, module and
     * version entries that the five-argument overload adds itself.
     */
    public static void track(EventEnums eventEnums, FunctionConstants functionConstants, PlatformConstants platform, Q1Tag[] q1Tag) {
        track(eventEnums, functionConstants, platform, null, q1Tag);
    }


    /**
     * Same field set as the five-argument overload, with error_code and message written after the
     * two version lookups. Order of ext calls: extMap, platform, funModule, moduleVer, thirdVer,
     * error_code, message.
     */
    public static void track(EventEnums eventEnums, FunctionConstants functionConstants, PlatformConstants platform, String error_code, String message, Map<String, Object> extMap, Q1Tag[] q1Tag) {
        Q1Logger.builder(ReportFrom.FROM_SDK, q1Tag)
                .action(eventEnums.getEventName())
                .ext(extMap)
                .ext("platform", platform.getPlatformTag())
                .ext("funModule", functionConstants.getFunctionTag())
                .ext("moduleVer", ModuleVerManager.getInstance().findVer(functionConstants, platform))
                .ext("thirdVer", ModuleVerManager.getInstance().findThirdVer(functionConstants, platform))
                .ext("error_code", error_code)
                .ext("message", message)
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 用户无痕迹上报
     */
    public static void userAction(EventEnums eventEnums, Map<String, Object> paramsMap, Map<String, Object> extMap, Q1Tag[] q1Tag) {
        // Writes into the caller's own map, so the "TypeName" entry stays in paramsMap after the
        // call returns. A null map throws NullPointerException here, before anything is reported.
        // An unmodifiable map throws UnsupportedOperationException.
        paramsMap.put("TypeName", "SdkDataLog");
        // Whatever event is passed, this report is stamped with error_code "0", platform BC and
        // module REPORT. Only the action name and the two maps vary between calls.
        Q1Logger.builder(ReportFrom.FROM_SDK, q1Tag)
                .action(eventEnums.getEventName())
                .params(paramsMap)
                .ext(extMap)
                .ext("error_code", "0")
                .ext("message", "无痕埋点")
                .ext("platform", PlatformConstants.BC.getPlatformTag())
                .ext("funModule", FunctionConstants.REPORT.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }


    /**
     * Bypasses Q1Logger. It logs in through the thinking attributes builder for the THINKING_SDK
     * target, using an id made by prefixing the platform string. For example, platform "p1" gives
     * the login id "overseas_p1", and a null platform gives "overseas_null" by Java string
     * concatenation.
     */
    public static void login(String platform) {
        ReportManager.getInstance().thinkingAttributesBuilder()
                .addThinking(ReportTarget.THINKING_SDK)
                .login("overseas_" + platform);
    }

    /**
     * 获取配置成功
     *
     * @param platform 平台
     */
    public static void getSettingSuc(String platform) {
        // Config events use the Q1_INIT tag, eventType "config" and funModule from
        // FunctionConstants.SDK. The platform is taken as a raw string here, not as a
        // PlatformConstants value.
        EventEnums eventEnums = EventEnums.getConfigSuc;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_INIT)
                .action(eventEnums.getEventName())
                .ext("eventType", "config")
                .ext("error_code", "0")
                .ext("message", "获取配置成功")
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.SDK.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 获取远程配置失败
     *
     * @param platform       平台
     * @param error_code     错误码
     * @param message        错误信息
     * @param develop_code   平台码
     * @param develop_msg 平台错误信息
     */
    public static void getSettingFail(String platform, String error_code, String message, String develop_code, String develop_msg) {
        // The failure variant forwards the SDK-level code and message plus the platform's own code
        // and text. Note that the develop_msg parameter is stored under the key "develop_message",
        // not "develop_msg".
        EventEnums eventEnums = EventEnums.getConfigFail;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_INIT)
                .action(eventEnums.getEventName())
                .ext("eventType", "config")
                .ext("error_code", error_code)
                .ext("message", message)
                .ext("develop_code", develop_code)
                .ext("develop_message", develop_msg)
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.SDK.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 开始登陆
     *
     * @param platform 平台
     */
    public static void loginBegin(String platform) {
        // Login-flow events share the Q1_LOGIN tag, eventType "login" and funModule from
        // FunctionConstants.LOGIN.
        EventEnums eventEnums = EventEnums.loginBegin;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN)
                .action(eventEnums.getEventName())
                .ext("eventType", "login")
                .ext("error_code", "0")
                .ext("message", "开始登陆")
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.LOGIN.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
        // Starts the login trace after the begin event has been queued. The trace kind is
        // q1SdkLogin, and the login way is derived from the same platform string through
        // LoginWayEnum. platform* calls with LOGIN add to this trace, and loginCancel, loginFail
        // or loginSuc closes it.
        CacheFactory.obtainUseCase(ReportTraceUseCase.class)
                .startLoginTrace(EventReportEnum.q1SdkLogin, LoginWayEnum.getEnumFormPlatform(platform));
    }

    /**
     * 取消登陆(关闭)
     *
     * @param platform       平台
     * @param error_code     错误码
     * @param message        错误信息
     * @param develop_code   平台码
     * @param develop_msg 平台错误信息
     */
    public static void loginCancel(String platform, String error_code, String message, String develop_code, String develop_msg) {
        // A cancel carries the same error fields as a failure. Only the EventEnums constant tells
        // the two apart.
        EventEnums eventEnums = EventEnums.loginCancel;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN)
                .action(eventEnums.getEventName())
                .ext("eventType", "login")
                .ext("error_code", error_code)
                .ext("message", message)
                .ext("develop_code", develop_code)
                .ext("develop_message", develop_msg)
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.LOGIN.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
        // Closes the trace opened by loginBegin. A cancel counts as one of the three endings of a
        // login attempt.
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).endLoginReportTrace();
    }

    /**
     * 登陆失败
     *
     * @param platform       平台
     * @param error_code     错误码
     * @param message        错误信息
     * @param develop_code   平台码
     * @param develop_msg 平台错误信息
     */
    public static void loginFail(String platform, String error_code, String message, String develop_code, String develop_msg) {
        // One failure produces two reports. This first one is the loginFail event.
        EventEnums eventEnums = EventEnums.loginFail;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN)
                .action(eventEnums.getEventName())
                .ext("eventType", "login")
                .ext("error_code", error_code)
                .ext("message", message)
                .ext("develop_code", develop_code)
                .ext("develop_message", develop_msg)
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.LOGIN.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
        // The local is reused for a second event, sdkLoginError, with identical ext data.
        // reportTargets() is read separately for each event, so the two reports can go to
        // different targets.
        eventEnums = EventEnums.sdkLoginError;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN)
                .action(eventEnums.getEventName())
                .ext("eventType", "login")
                .ext("error_code", error_code)
                .ext("message", message)
                .ext("develop_code", develop_code)
                .ext("develop_message", develop_msg)
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.LOGIN.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
        // The trace is closed only after both failure reports are sent. Removing this call would
        // leave the trace started in loginBegin open.
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).endLoginReportTrace();
    }

    /**
     * 登陆成功
     *
     * @param platform 平台
     */
    public static void loginSuc(String platform) {
        // Success also produces two reports with the same ext data: first loginSuc, then sdkLogin.
        EventEnums eventEnums = EventEnums.loginSuc;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN)
                .action(eventEnums.getEventName())
                .ext("eventType", "login")
                .ext("error_code", "0")
                .ext("message", "登录成功")
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.LOGIN.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
        // Second success report. Its targets come from sdkLogin's own reportTargets(), not from
        // loginSuc's.
        eventEnums = EventEnums.sdkLogin;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN)
                .action(eventEnums.getEventName())
                .ext("eventType", "login")
                .ext("error_code", "0")
                .ext("message", "登录成功")
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.LOGIN.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
        // Ends the login trace after both success events, mirroring loginFail and loginCancel.
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).endLoginReportTrace();
    }

    /**
     * 注册新用户成功
     *
     * @param platform 平台
     */
    public static void registerSuc(String platform) {
        // Register uses the Q1_LOGIN tag and LOGIN module, but eventType "register". It neither
        // starts nor ends the login trace, so it can be called inside or outside a login attempt
        // without changing the trace.
        EventEnums eventEnums = EventEnums.sdkRegister;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN)
                .action(eventEnums.getEventName())
                .ext("eventType", "register")
                .ext("error_code", "0")
                .ext("message", "注册新用户成功")
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.LOGIN.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 刷新登陆成功
     *
     * @param platform 平台
     */
    public static void loginRefreshSuc(String platform) {
        // An automatic or refreshed login is reported with eventType "login", but it does not
        // touch the trace. The trace is only driven by loginBegin and the three ending calls.
        EventEnums eventEnums = EventEnums.loginRefreshSuc;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN)
                .action(eventEnums.getEventName())
                .ext("eventType", "login")
                .ext("error_code", "0")
                .ext("message", "自动登陆成功")
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.LOGIN.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 刷新登陆失败
     *
     * @param platform       平台
     * @param error_code     错误码
     * @param message        错误信息
     * @param develop_code   平台码
     * @param develop_msg 平台错误信息
     */
    public static void loginRefreshFail(String platform, String error_code, String message, String develop_code, String develop_msg) {
        // Refresh failure sends a single report, unlike loginFail, which also sends sdkLoginError.
        EventEnums eventEnums = EventEnums.loginRefreshFail;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN)
                .action(eventEnums.getEventName())
                .ext("eventType", "login")
                .ext("error_code", error_code)
                .ext("message", message)
                .ext("develop_code", develop_code)
                .ext("develop_message", develop_msg)
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.LOGIN.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 开始绑定
     *
     * @param platform 平台
     */
    public static void bindBegin(String platform) {
        // Bind events use eventType "bind" under the Q1_LOGIN tag and LOGIN module. None of the
        // bind or unbind methods touches the login trace.
        EventEnums eventEnums = EventEnums.bindBegin;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN)
                .action(eventEnums.getEventName())
                .ext("eventType", "bind")
                .ext("error_code", "0")
                .ext("message", "开始绑定")
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.LOGIN.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 绑定成功
     *
     * @param platform 平台
     */
    public static void bindSuc(String platform) {
        // Success variant with fixed error_code "0". The platform string is passed through
        // unchanged.
        EventEnums eventEnums = EventEnums.bindSuc;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN)
                .action(eventEnums.getEventName())
                .ext("eventType", "bind")
                .ext("error_code", "0")
                .ext("message", "绑定成功")
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.LOGIN.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 取消绑定(关闭)
     *
     * @param platform       平台
     * @param error_code     错误码
     * @param message        错误信息
     * @param develop_code   平台码
     * @param develop_msg 平台错误信息
     */
    public static void bindCancel(String platform, String error_code, String message, String develop_code, String develop_msg) {
        // Cancel variant. Its ext keys match bindFail exactly, so only the action name separates a
        // closed dialog from a failure.
        EventEnums eventEnums = EventEnums.bindCancel;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN)
                .action(eventEnums.getEventName())
                .ext("eventType", "bind")
                .ext("error_code", error_code)
                .ext("message", message)
                .ext("develop_code", develop_code)
                .ext("develop_message", develop_msg)
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.LOGIN.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 绑定失败
     *
     * @param platform       平台
     * @param error_code     错误码
     * @param message        错误信息
     * @param develop_code   平台码
     * @param develop_msg 平台错误信息
     */
    public static void bindFail(String platform, String error_code, String message, String develop_code, String develop_msg) {
        // Failure variant. The platform-side code and text go to develop_code and develop_message.
        EventEnums eventEnums = EventEnums.bindFail;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN)
                .action(eventEnums.getEventName())
                .ext("eventType", "bind")
                .ext("error_code", error_code)
                .ext("message", message)
                .ext("develop_code", develop_code)
                .ext("develop_message", develop_msg)
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.LOGIN.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 开始解绑
     *
     * @param platform 平台
     */
    public static void unBindBegin(String platform) {
        // Unbind reuses eventType "bind". Only the EventEnums constant distinguishes unbinding
        // from binding in the report.
        EventEnums eventEnums = EventEnums.unBindBegin;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN)
                .action(eventEnums.getEventName())
                .ext("eventType", "bind")
                .ext("error_code", "0")
                .ext("message", "开始解绑")
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.LOGIN.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 解绑成功
     *
     * @param platform 平台
     */
    public static void unBindSuc(String platform) {
        // Unbind success with error_code "0", shaped like bindSuc.
        EventEnums eventEnums = EventEnums.unBindSuc;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN)
                .action(eventEnums.getEventName())
                .ext("eventType", "bind")
                .ext("error_code", "0")
                .ext("message", "解绑成功")
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.LOGIN.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 取消解绑(关闭)
     *
     * @param platform       平台
     * @param error_code     错误码
     * @param message        错误信息
     * @param develop_code   平台码
     * @param develop_msg 平台错误信息
     */
    public static void unBindCancel(String platform, String error_code, String message, String develop_code, String develop_msg) {
        // Unbind cancel. Same error fields as unBindFail.
        EventEnums eventEnums = EventEnums.unBindCancel;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN)
                .action(eventEnums.getEventName())
                .ext("eventType", "bind")
                .ext("error_code", error_code)
                .ext("message", message)
                .ext("develop_code", develop_code)
                .ext("develop_message", develop_msg)
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.LOGIN.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 解绑失败
     *
     * @param platform       平台
     * @param error_code     错误码
     * @param message        错误信息
     * @param develop_code   平台码
     * @param develop_msg 平台错误信息
     */
    public static void unBindFail(String platform, String error_code, String message, String develop_code, String develop_msg) {
        // Unbind failure. Same key set as bindFail under a different action.
        EventEnums eventEnums = EventEnums.unBindFail;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_LOGIN)
                .action(eventEnums.getEventName())
                .ext("eventType", "bind")
                .ext("error_code", error_code)
                .ext("message", message)
                .ext("develop_code", develop_code)
                .ext("develop_message", develop_msg)
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.LOGIN.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 开始支付
     *
     * @param platform 平台
     */
    public static void payBegin(String platform, Map<String, Object> paramsMap) {
        // Pay events use the Q1_PAY tag and PAY module. eventType is written before the caller's
        // paramsMap is merged, while error_code, message, platform and funModule are written after
        // it. A same-named key in paramsMap is therefore followed by the fixed value for those
        // four keys, but precedes eventType. The map goes through ext(), not params().
        EventEnums eventEnums = EventEnums.payBegin;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_PAY)
                .action(eventEnums.getEventName())
                .ext("eventType", "pay")
                .ext(paramsMap)
                .ext("error_code", "0")
                .ext("message", "开始支付")
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.PAY.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 开始下单
     *
     * @param platform 平台
     */
    public static void payOrder(String platform, Map<String, Object> paramsMap) {
        // Order placement starts. Same key layout as payBegin, with a different action and
        // message.
        EventEnums eventEnums = EventEnums.payOrder;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_PAY)
                .action(eventEnums.getEventName())
                .ext("eventType", "pay")
                .ext(paramsMap)
                .ext("error_code", "0")
                .ext("message", "开始下单")
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.PAY.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 下单成功
     *
     * @param platform 平台
     */
    public static void payOrderSuc(String platform, Map<String, Object> paramsMap) {
        // Order created. Reported with error_code "0" and the caller's order data from paramsMap.
        EventEnums eventEnums = EventEnums.payOrderSuc;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_PAY)
                .action(eventEnums.getEventName())
                .ext("eventType", "pay")
                .ext(paramsMap)
                .ext("error_code", "0")
                .ext("message", "下单成功")
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.PAY.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 下单失败
     *
     * @param platform 平台
     */
    public static void payOrderFail(String platform, String error_code, String message, String develop_code,
                                    String develop_msg, Map<String, Object> paramsMap) {
        // Order failure. It adds the SDK and platform error pairs after the order data, so they
        // are written later than any same-named order keys.
        EventEnums eventEnums = EventEnums.payOrderFail;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_PAY)
                .action(eventEnums.getEventName())
                .ext("eventType", "pay")
                .ext(paramsMap)
                .ext("error_code", error_code)
                .ext("message", message)
                .ext("develop_code", develop_code)
                .ext("develop_message", develop_msg)
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.PAY.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 支付完成
     *
     * @param platform 平台
     */
    public static void payEnd(String platform, Map<String, Object> paramsMap) {
        // Payment finished. Success shape: fixed error_code "0" with the caller's data.
        EventEnums eventEnums = EventEnums.payEnd;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_PAY)
                .action(eventEnums.getEventName())
                .ext("eventType", "pay")
                .ext(paramsMap)
                .ext("error_code", "0")
                .ext("message", "支付完成")
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.PAY.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 支付报错
     *
     * @param platform 平台
     */
    public static void payError(String platform, String error_code, String message, String develop_code, String develop_msg, Map<String, Object> paramsMap) {
        // Payment error. It carries both the SDK-level and the platform-level code/message pairs.
        EventEnums eventEnums = EventEnums.payError;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_PAY)
                .action(eventEnums.getEventName())
                .ext("eventType", "pay")
                .ext(paramsMap)
                .ext("error_code", error_code)
                .ext("message", message)
                .ext("develop_code", develop_code)
                .ext("develop_message", develop_msg)
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.PAY.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 取消支付(关闭)
     *
     * @param platform 平台
     */
    public static void payCancel(String platform, String error_code, String message, String develop_code, String develop_msg, Map<String, Object> paramsMap) {
        // Payment closed by the user. Its ext layout is identical to payError.
        EventEnums eventEnums = EventEnums.payCancel;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_PAY)
                .action(eventEnums.getEventName())
                .ext("eventType", "pay")
                .ext(paramsMap)
                .ext("error_code", error_code)
                .ext("message", message)
                .ext("develop_code", develop_code)
                .ext("develop_message", develop_msg)
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.PAY.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 支付挂起
     *
     * @param platform 平台
     */
    public static void payPending(String platform, String error_code, String message, String develop_code, String develop_msg, Map<String, Object> paramsMap) {
        // Payment left pending. Reported with the caller's error pair, shaped like payError.
        EventEnums eventEnums = EventEnums.payPending;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_PAY)
                .action(eventEnums.getEventName())
                .ext("eventType", "pay")
                .ext(paramsMap)
                .ext("error_code", error_code)
                .ext("message", message)
                .ext("develop_code", develop_code)
                .ext("develop_message", develop_msg)
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.PAY.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 开始支付校验
     *
     * @param platform 平台
     */
    public static void payCheck(String platform, Map<String, Object> paramsMap) {
        // Start of payment verification. Success shape with error_code "0".
        EventEnums eventEnums = EventEnums.payCheck;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_PAY)
                .action(eventEnums.getEventName())
                .ext("eventType", "pay")
                .ext(paramsMap)
                .ext("error_code", "0")
                .ext("message", "开始支付校验")
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.PAY.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 支付校验成功
     *
     * @param platform 平台
     */
    public static void payCheckOk(String platform, Map<String, Object> paramsMap) {
        // Verification passed, reported with error_code "0".
        EventEnums eventEnums = EventEnums.payCheckOk;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_PAY)
                .action(eventEnums.getEventName())
                .ext("eventType", "pay")
                .ext(paramsMap)
                .ext("error_code", "0")
                .ext("message", "支付校验成功")
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.PAY.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 支付校验失败
     *
     * @param platform 平台
     */
    public static void payCheckError(String platform, String error_code, String message, String develop_code, String develop_msg, Map<String, Object> paramsMap) {
        // Verification failed. It carries the same error and develop fields as payError.
        EventEnums eventEnums = EventEnums.payCheckError;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_PAY)
                .action(eventEnums.getEventName())
                .ext("eventType", "pay")
                .ext(paramsMap)
                .ext("error_code", error_code)
                .ext("message", message)
                .ext("develop_code", develop_code)
                .ext("develop_message", develop_msg)
                .ext("platform", platform)
                .ext("funModule", FunctionConstants.PAY.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 平台调用上报
     *
     * @param platform 平台
     */
    public static void platformCall(String platform, FunctionConstants functionConstants, Q1Tag[] q1Tag) {
        // Supplies a fresh empty HashMap, so the four-argument overload always receives a
        // non-null, mutable extra map.
        platformCall(platform, functionConstants, new HashMap<>(), q1Tag);
    }

    public static void platformCall(String platform, FunctionConstants functionConstants, Map<String, Object> extraParams, Q1Tag[] q1Tag) {
        // Platform-call events use the caller's tag array and take funModule from
        // functionConstants. The same four methods serve login, pay or any other module.
        EventEnums eventEnums = EventEnums.platformCall;
        Q1Logger.builder(ReportFrom.FROM_SDK, q1Tag)
                .action(eventEnums.getEventName())
                .ext("eventType", "platform")
                .ext(extraParams)
                .ext("error_code", "0")
                .ext("message", "平台调用开始")
                .ext("platform", platform)
                .ext("funModule", functionConstants.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
        // Only login calls feed the login trace, so platform steps for other modules are reported
        // but not traced. functionConstants is compared by reference with ==.
        if (functionConstants == FunctionConstants.LOGIN) {
            // Records the "platform call started" step for the login way derived from the platform
            // string. Its place in the trace depends on loginBegin having been called first.
            CacheFactory.obtainUseCase(ReportTraceUseCase.class)
                    .reportTraceEvent(new EventStatusEntity(LoginWayEnum.getPlatformCall(platform)));
        }
    }

    /**
     * 平台调用成功上报
     *
     * @param platform 平台
     */
    public static void platformSuc(String platform, FunctionConstants functionConstants, Q1Tag[] q1Tag) {
        // Delegates with a fresh empty HashMap for the extra parameters.
        platformSuc(platform, functionConstants, new HashMap<>(), q1Tag);
    }

    public static void platformSuc(String platform, FunctionConstants functionConstants, Map<String, Object> extraParams, Q1Tag[] q1Tag) {
        // Success counterpart of platformCall. The same ext layout is used, with a different
        // message and action.
        EventEnums eventEnums = EventEnums.platformSuc;
        Q1Logger.builder(ReportFrom.FROM_SDK, q1Tag)
                .action(eventEnums.getEventName())
                .ext("eventType", "platform")
                .ext(extraParams)
                .ext("error_code", "0")
                .ext("message", "平台调用成功")
                .ext("platform", platform)
                .ext("funModule", functionConstants.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
        // For login, adds the platform-success step to the open trace. Other modules are reported
        // only.
        if (functionConstants == FunctionConstants.LOGIN) {
            CacheFactory.obtainUseCase(ReportTraceUseCase.class)
                    .reportTraceEvent(new EventStatusEntity(LoginWayEnum.getPlatformSuc(platform)));
        }
    }

    /**
     * 平台取消上报
     *
     * @param platform       平台
     * @param error_code     错误码
     * @param message        错误信息
     * @param develop_code   平台码
     * @param develop_msg 平台错误信息
     */
    public static void platformCancel(String platform, FunctionConstants functionConstants, String error_code, String message, String develop_code, String develop_msg, Q1Tag[] q1Tag) {
        // Delegates with a fresh empty HashMap, keeping extraParams non-null for the full
        // overload.
        platformCancel(platform, functionConstants, error_code, message, develop_code, develop_msg, new HashMap<>(), q1Tag);
    }

    public static void platformCancel(String platform, FunctionConstants functionConstants, String error_code, String message, String develop_code, String develop_msg, Map<String, Object> extraParams, Q1Tag[] q1Tag) {
        // Cancel from the third-party platform. extraParams is merged after eventType and before
        // the error and identity keys.
        EventEnums eventEnums = EventEnums.platformCancel;
        Q1Logger.builder(ReportFrom.FROM_SDK, q1Tag)
                .action(eventEnums.getEventName())
                .ext("eventType", "platform")
                .ext(extraParams)
                .ext("error_code", error_code)
                .ext("message", message)
                .ext("develop_code", develop_code)
                .ext("develop_message", develop_msg)
                .ext("platform", platform)
                .ext("funModule", functionConstants.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
        // Login cancels are traced with a status text built from the code and message.
        if (functionConstants == FunctionConstants.LOGIN) {
            // Because '[' is a char and error_code is a String, the + chain is string
            // concatenation. For example, code "1001" and message "closed" give "[1001]closed",
            // and a null code gives "[null]closed".
            CacheFactory.obtainUseCase(ReportTraceUseCase.class)
                    .reportTraceEvent(new EventStatusEntity(LoginWayEnum.getPlatformClose(platform),
                            '[' + error_code + ']' + message));
        }
    }

    /**
     * 平台失败上报
     *
     * @param platform       平台
     * @param error_code     错误码
     * @param message        错误信息
     * @param develop_code   平台码
     * @param develop_msg 平台错误信息
     */
    public static void platformFail(String platform, FunctionConstants functionConstants, String error_code, String message, String develop_code, String develop_msg, Q1Tag[] q1Tag) {
        // Delegates with a fresh empty HashMap for the extra parameters.
        platformFail(platform, functionConstants, error_code, message, develop_code, develop_msg, new HashMap<>(), q1Tag);
    }

    public static void platformFail(String platform, FunctionConstants functionConstants, String error_code, String message, String develop_code, String develop_msg, Map<String, Object> extraParams, Q1Tag[] q1Tag) {
        // Failure from the third-party platform. Its ext layout is identical to platformCancel.
        EventEnums eventEnums = EventEnums.platformFail;
        Q1Logger.builder(ReportFrom.FROM_SDK, q1Tag)
                .action(eventEnums.getEventName())
                .ext("eventType", "platform")
                .ext(extraParams)
                .ext("error_code", error_code)
                .ext("message", message)
                .ext("develop_code", develop_code)
                .ext("develop_message", develop_msg)
                .ext("platform", platform)
                .ext("funModule", functionConstants.getFunctionTag())
                .target(eventEnums.reportTargets())
                .track();
        // Login failures are traced through getPlatformFail, with the same "[code]message" text
        // format as the cancel path.
        if (functionConstants == FunctionConstants.LOGIN) {
            CacheFactory.obtainUseCase(ReportTraceUseCase.class)
                    .reportTraceEvent(new EventStatusEntity(LoginWayEnum.getPlatformFail(platform),
                            '[' + error_code + ']' + message));
        }
    }

    /**
     * 初始化结束上报（模块版本信息）
     */
    public static void initExpandTime(String platform, String funcModule, String moduleVer, String thirdVer) {
        // The constructor receives thirdVer first and moduleVer second, the reverse of this
        // method's parameter order.
        InitModuleEntity moduleEntity = new InitModuleEntity(thirdVer, moduleVer);
        Map<String, Object> paramsMap = new HashMap<>();
        // The whole entity is serialized into a single "initStatus" value. Despite the variable
        // name, the map goes through ext(), not params().
        paramsMap.put("initStatus", moduleEntity.toJSONObject());
        // The init-end event carries no eventType, error_code or message. It holds only the status
        // object, the platform and the module string given by the caller.
        EventEnums eventEnums = EventEnums.sdkInitEnd;
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_INIT)
                .action(eventEnums.getEventName())
                .ext(paramsMap)
                .ext("platform", platform)
                .ext("funModule", funcModule)
                .target(eventEnums.reportTargets())
                .track();
    }

    /**
     * 网络请求上报
     */
    public static void requestInfo(String platform, String funcModule, RequestModuleEntity requestModuleEntity, Map<String, Object> extMap) {
        // The request entity's JSON is wrapped under "requestData" through ParamsHelper.
        // requestModuleEntity must be non-null, because toJSONObject is called on it directly.
        Map<String, Object> paramsMap = ParamsHelper.createParams("requestData", requestModuleEntity.toJSONObject());
        EventEnums eventEnums = EventEnums.requestInfo;
        // HTTP reports use the Q1_HTTP tag. Unlike the other methods, the caller's extMap is
        // merged last, after platform and funModule, so its entries are the final writes to the
        // builder.
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_HTTP)
                .action(eventEnums.getEventName())
                .ext(paramsMap)
                .ext("platform", platform)
                .ext("funModule", funcModule)
                .ext(extMap)
                .target(eventEnums.reportTargets())
                .track();
    }

}
