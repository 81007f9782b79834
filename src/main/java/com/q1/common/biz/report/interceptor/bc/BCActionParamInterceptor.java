/*
 * Checks that BC reports carry user, server and role ids, and reports a warning when they don't,
 * without changing the request. intercept builds a new ReportRequest from the current request's
 * params, ext, action and targets, passes it to the static checkParams, and then passes the
 * original request on. checkParams runs the user, server and role checks in that order against the
 * params map. Each check adds text to one shared StringBuilder when the action matches its list,
 * ignoring case, and the field is missing or empty. If that text is not empty, it is itself
 * tracked as a "gameDevWarn" action.
 */
package com.q1.common.biz.report.interceptor.bc;

import android.text.TextUtils;

import com.q1.common.biz.report.ReportLogger;
import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.thread.wheel.ThreadPoolType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 参数完整性监控
 * 对 userId,roleId,serverId 做非空校验
 */
public class BCActionParamInterceptor implements ReportInterceptor {
    @Override
    public ReportResponse intercept(Chain chain) throws RuntimeException {
        ReportRequest request = chain.request();
        //校验参数完整性
        checkParams(new ReportRequest.Builder()
                .params(request.getParamsMaps())
                .ext(request.getReportExtMaps())
                .action(request.getAction())
                .target(request.getReportTargets())
                .build());
        // The request sent down the chain is the one taken from it, not the rebuilt copy handed to
        // checkParams.
        return chain.proceed(request);
    }


    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.BC;
    }

    /**
     * The check runs on the IO pool, and only for the BC platform declared above.
     */
    @Override
    public ThreadPoolType getThread() {
        return ThreadPoolType.IO;
    }

    /**
     * 是否为 bc 上报
     */
    private boolean isBcReport(ReportRequest reportBusData) {
        // Returns true as soon as any target is BC_START or BC_USER; an empty target list gives
        // false.
        for (ReportTarget target : reportBusData.getReportTargets()) {
            if (target == ReportTarget.BC_START || target == ReportTarget.BC_USER) {
                return true;
            }
        }
        return false;
    }

    public static void checkParams(ReportRequest reportBusData) {
        // A null request is only logged, and no warning report is sent.
        if (reportBusData == null) {
            ReportLogger.e("checkParams reportBusData is nell");
            return;
        }
        String action = reportBusData.getAction();
        Map<String, Object> params = reportBusData.getParamsMaps();
        StringBuilder stringBuilder = new StringBuilder();
        // The call order fixes the order of pieces in the warning text. With action "payBegin", no
        // "User" key and "ActorID" = "", the user check adds "payBegin缺失userId" and the server
        // check adds nothing (it only applies to selectServer). The role check then adds
        // "payBegin缺失roleId", so the message is the two pieces run together.
        checkUserId(action, params, stringBuilder);
        checkServerId(action, params, stringBuilder);
        checkRoleId(action, params, stringBuilder);
        String warnStr = stringBuilder.toString();
        // The warning goes to both THINKING_SDK and BC_START. Its "message" ext holds the joined
        // text from every failed check.
        if (!TextUtils.isEmpty(warnStr)) {
            Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_REPORT)
                    .action("gameDevWarn")
                    .ext("message", stringBuilder.toString())
                    .target(ReportTarget.THINKING_SDK, ReportTarget.BC_START).track();
        }
    }

    /**
     * 校验roleId参数
     */
    private static void checkRoleId(String action, Map<String, Object> params, StringBuilder stringBuilder) {
        // The role check covers eleven actions, each matched regardless of case.
        if (getReportInfoIsNull(action, "selectActor") ||
                getReportInfoIsNull(action, "create") ||
                getReportInfoIsNull(action, "login") ||
                getReportInfoIsNull(action, "userLoginError") ||
                getReportInfoIsNull(action, "logout") ||
                getReportInfoIsNull(action, "offline") ||
                getReportInfoIsNull(action, "upgrade") ||
                getReportInfoIsNull(action, "payBegin") ||
                getReportInfoIsNull(action, "payEnd") ||
                getReportInfoIsNull(action, "payError") ||
                getReportInfoIsNull(action, "payCancel")
        ) {
            // Only a missing ActorID or an empty String counts as missing. A value of any other
            // type, such as an Integer, passes with no check.
            Object actorIdObj = params.get("ActorID");
            if (null == actorIdObj) {
                stringBuilder.append(action).append("缺失").append("roleId");
                ReportLogger.w(action + "-> checkRoleId 参数不完整; params = " + Arrays.toString(params.entrySet().toArray()));
            } else {
                if (actorIdObj instanceof String) {
                    //判断内容是否为空
                    if (TextUtils.isEmpty((CharSequence) actorIdObj)) {
                        stringBuilder.append(action).append("缺失").append("roleId");
                        ReportLogger.w(action + "-> checkRoleId 参数不完整; params = " + Arrays.toString(params.entrySet().toArray()));
                    }
                }
            }

        }
    }


    private static void checkServerId(String action, Map<String, Object> params, StringBuilder stringBuilder) {
        // The server check applies only to selectServer. A null ServerID, or an Integer of 0 or
        // below, adds to the warning. A ServerID of any other type, such as the String "12", is
        // only logged and adds nothing to the warning.
        if (getReportInfoIsNull(action, "selectServer")) {
            Object serverId = params.get("ServerID");
            if (null == serverId) {
                stringBuilder.append(action).append("缺失").append("serverId");
                ReportLogger.w(action + "-> checkServerId 参数不完整; params = " + Arrays.toString(params.entrySet().toArray()));
            } else {
                if (serverId instanceof Integer) {
                    if (0 >= (Integer) serverId) {
                        stringBuilder.append(action).append("缺失").append("serverId");
                        ReportLogger.w(action + "-> checkServerId 参数不完整; params = " + Arrays.toString(params.entrySet().toArray()));
                    }
                } else {
                    ReportLogger.w(action + "-> checkServerId server 不属于 Integer");
                }
            }
        }

    }

    private static void checkUserId(String action, Map<String, Object> map, StringBuilder sb) {
        // The user check covers sixteen actions. Unlike the role check, a User value that is not a
        // String is logged and counted as missing.
        if (getReportInfoIsNull(action, "sdkRegister") ||
                getReportInfoIsNull(action, "sdkLogin") ||
                getReportInfoIsNull(action, "userLogin") ||
                getReportInfoIsNull(action, "payBegin") ||
                getReportInfoIsNull(action, "create") ||
                getReportInfoIsNull(action, "login") ||
                getReportInfoIsNull(action, "userLoginError") ||
                getReportInfoIsNull(action, "loginError") ||
                getReportInfoIsNull(action, "logout") ||
                getReportInfoIsNull(action, "offline") ||
                getReportInfoIsNull(action, "upgrade") ||
                getReportInfoIsNull(action, "payEnd") ||
                getReportInfoIsNull(action, "payError") ||
                getReportInfoIsNull(action, "payCancel") ||
                getReportInfoIsNull(action, "selectServer") ||
                getReportInfoIsNull(action, "selectActor")
                ) {
            Object userIdObj = map.get("User");
            if (null == userIdObj) {
                sb.append(action).append("缺失").append("userId");
                ReportLogger.w(action + "-> checkUserId 参数不完整; params = " + Arrays.toString(map.entrySet().toArray()));
            } else {
                if (userIdObj instanceof String) {
                    //判断内容是否为空
                    if (TextUtils.isEmpty((CharSequence) userIdObj)) {
                        ReportLogger.w(action + "-> checkUserId 参数不完整; params = " + Arrays.toString(map.entrySet().toArray()));
                        sb.append(action).append("缺失").append("userId");
                    }
                } else {
                    ReportLogger.w(action + "-> checkUserId user 不属于String");
                    ReportLogger.w(action + "-> checkUserId 参数不完整; params = " + Arrays.toString(map.entrySet().toArray()));
                    sb.append(action).append("缺失").append("userId");
                }
            }

        }

    }

    /**
     * Both strings are lowercased and compared, so "PAYBEGIN" against "payBegin" gives true. A
     * null or empty value on either side gives false.
     */
    private static boolean getReportInfoIsNull(String action, String reportInfo) {
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(reportInfo)) {
            return false;
        }
        return (action.toLowerCase()).equals(reportInfo.toLowerCase());
    }
}
