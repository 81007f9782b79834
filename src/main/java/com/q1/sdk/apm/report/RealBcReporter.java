/*
 * Copies the caller's parameter map, takes out its "action" entry as the event name, and tracks
 * the rest through Q1Logger with the start or user target.
 */
package com.q1.sdk.apm.report;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends APM events to the BC log server through the SDK's report pipeline: the "action" entry is
 * the event name, the other entries its params.
 */
public class RealBcReporter {

    public static void trackStartEvent(Map<String, Object> params) {
        track(params, ReportTarget.BC_START);
    }

    public static void trackUserEvent(Map<String, Object> params) {
        track(params, ReportTarget.BC_USER);
    }

    private static void track(Map<String, Object> params, ReportTarget target) {
        // The copy means removing "action" never alters the caller's map. Null params give an
        // empty map.
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        // With no "action" entry, String.valueOf(null) sends the text "null" as the action.
        Object action = map.remove("action");
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_APM)
                .action(String.valueOf(action))
                .params(map)
                .target(target)
                .track();
    }
}
