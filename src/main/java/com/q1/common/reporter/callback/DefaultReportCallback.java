/*
 * Logs the outcome of each report target through CommLogUtils under the Q1_REPORT tag: successes
 * at info level with the response's text, failures at error level with the exception message, and
 * an empty or null action is printed as "null".
 */
package com.q1.common.reporter.callback;

import android.text.TextUtils;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.core.ReportCall;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.util.CommLogUtils;

import java.util.HashSet;

/**
 * 默认的上报回调
 *
 */
public class DefaultReportCallback implements ReportCallback {
    @Override
    public void onSuccess(ReportCall reportTask, ReportTarget target, ReportResponse result) {
        // On success the action is read from the request carried inside the response, not from the
        // call.
        String action = result.getRequest().getAction();
        CommLogUtils.i(Q1Tag.Q1_REPORT,String.format("上报目标, [ %s ] ，默认上报回调, [ %s ] 提交成功, result = ", target.name(),TextUtils.isEmpty(action) ? "null" : action) + result.toString());
    }

    @Override
    public void onFailed(ReportCall reportTask, ReportTarget target, RuntimeException e) {
        // target can be null here, because ReportCall reports an empty target set with a null
        // target, so it is checked before name().
        String action = reportTask.getRequest().getAction();
        CommLogUtils.e(Q1Tag.Q1_REPORT,String.format("上报目标, [ %s ] ，默认上报回调, [ %s ] 提交失败, result = ", target == null ? "null" : target.name(),TextUtils.isEmpty(action) ? "null" : action) + e.getMessage());
    }

    private String getTargets(ReportCall reportTask){
        HashSet<ReportTarget> targetList = reportTask.getRequest().getReportTargets();
        StringBuilder builder = new StringBuilder();
        for (ReportTarget target : targetList){
            builder.append(target.name());
            builder.append(",");
        }
        return builder.toString();
    }
}
