/*
 * Dispatches a game event by its action string. Role login starts online-time tracking, marks the
 * role logged in, tracks a push-binding event and notifies the login callback. Logout reverses the
 * online-time and login state. Feedback forwards the extras to the feedback callback. A null
 * params only logs a warning, and unlisted actions match no case and do nothing.
 */
package com.q1.sdk.report;

import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.report.data.GameDataManager;
import com.q1.sdk.report.heart.OnlineTimeManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件统一处理类
 */
public class BcReportEventCheck extends Q1Object.Q1ReportObject {
    /**
     * 处理所有事件
     * @param params 事件参数放在params中
     */
    @Deprecated
    public static void checkEvent(EventParams params) {
        if (params == null) {
            SDKLogger.w("checkEvent EventParams is nell");
            return;
        }
        switch (params.getAction()) {
            case "login": {
                OnlineTimeManager.getInstance().onRoleLogin();
                GameDataManager.getInstance().setRoleLogin(true);

                // When no token callback is set, an empty token is reported rather than a null
                // entry.
                String firebaseToken = ReportApi.firebaseTokenCallback != null
                        ? ReportApi.firebaseTokenCallback.getFirebaseToken() : "";
                String gameThinkingDistinctId = ReportManager.getInstance().thinkingAttributesBuilder().addThinking(ReportTarget.THINKING_GAME).getThinkingDistinctId();
                Map<String, Object> reportParams = new HashMap<>();
                reportParams.put("firebaseToken", firebaseToken);
                reportParams.put("gameThinkingDistinctID", gameThinkingDistinctId);
                SDKReporterUtils.track(EventEnums.sdkConPush, reportParams, getTag());

                // roleLoginCallback, and feedBackCallback below, are called without a null check,
                // so they must be set before these actions arrive.
                ReportApi.roleLoginCallback.roleLogin();
            }
            break;
            case "logout":
                OnlineTimeManager.getInstance().onRoleLogout();
                GameDataManager.getInstance().setRoleLogin(false);
                break;
            case "feedback": {
                Map<String, Object> params1 = params.getExtras();
                ReportApi.feedBackCallback.feedBack(params1);
            }
            break;

        }
    }

}
