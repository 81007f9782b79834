package com.q1.common.reporter.callback;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.core.ReportCall;
import com.q1.common.reporter.entity.ReportResponse;

/**
 * 上报回调
 *
 */
public interface ReportCallback {
    /**
     * 成功回调
     * @param target 上报目标
     * @param result 结果
     */
    void onSuccess(ReportCall reportTask, ReportTarget target, ReportResponse result);

    /**
     * 失败回调
     * @param target 上报目标
     * @param e 错误信息
     */
    void onFailed(ReportCall reportTask, ReportTarget target, RuntimeException e);
}
