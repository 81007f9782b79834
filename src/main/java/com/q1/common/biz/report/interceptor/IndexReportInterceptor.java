/*
 * Stamps each request's extension map with sequence numbers chosen by its targets, then passes the
 * request on. Blueconfig targets get an index and an event id, the Thinking SDK target gets
 * sdk_index, and the Thinking game target gets game_index. All numbers come from ReportRepository,
 * and a request with several targets gets several fields.
 */
package com.q1.common.biz.report.interceptor;

import com.q1.common.biz.report.ReportRepository;
import com.q1.common.biz.report.constant.ActionConstants;
import com.q1.common.biz.report.entity.PropertiesBc;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.thread.wheel.ThreadPoolType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class IndexReportInterceptor implements ReportInterceptor {

    public static final String Q1SDK_INDEX = "Q1SDK_INDEX ";

    @Override
    public ReportResponse intercept(Chain chain) throws RuntimeException {
        ReportRequest originRequest = chain.request();
        // putAll overwrites any existing ext values under these keys, and it changes the request
        // object itself.
        originRequest.getReportExtMaps().putAll(getExtProperties(originRequest.getAction(), originRequest.getReportTargets()));
        return chain.proceed(originRequest);
    }

    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.ALL;
    }

    @Override
    public ThreadPoolType getThread() {
        return ThreadPoolType.MAIN;
    }

    private Map<String, Object> getExtProperties(String action, HashSet<ReportTarget> targets) {
        Map<String, Object> ext = new HashMap<>();
        // Either blueconfig target yields a single index, so a request sent to both shares one
        // index and one event id.
        if (targets.contains(ReportTarget.BC_START) || targets.contains(ReportTarget.BC_USER)) {
            int index = ReportRepository.getInstance().getIndex();
            ext.put("index", index);
            putEventid(index, ext);
        }
        if (targets.contains(ReportTarget.THINKING_SDK)) {
            ext.put("sdk_index", ReportRepository.getInstance().getSdkIndex());
        }
        if (targets.contains(ReportTarget.THINKING_GAME)) {
            ext.put("game_index", ReportRepository.getInstance().getGameIndex());
        }
        return ext;
    }

    private static void putEventid(int index, Map<String, Object> map) {
        PropertiesBc.MainThreadProperties mainThreadProperties = ReportRepository.getInstance().getDynamicPropertiesListener().getMainPropertiesBc();
        // Without main-thread properties, the index is still added but no event id is.
        if (mainThreadProperties != null) {
            long startTime = ReportRepository.getInstance().getStartTime();

            //生成eventId
            String uuid = mainThreadProperties.uuid;
            // Example: uuid "abc", start time 1000 and index 7 give "abc_1000_7".
            String eventId = uuid + "_" + startTime + "_" + index;

            map.put(ActionConstants.EVENT_ID, eventId);
        }
    }

}
