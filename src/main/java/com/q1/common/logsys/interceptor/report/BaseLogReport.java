/*
 * Decides whether and where a log request is reported, then leaves the actual sending to a
 * subclass through doReport (the normal path) or doReportFromBlackWhiteList (an explicit target
 * list). Game events go through reportGameEvent, where a per-action black-list value removes
 * targets. SDK events go through reportSdkEvent, where a per-action white-list value can forbid
 * the event, redirect it to chosen targets, or let it continue through the tag filter, the
 * report-timeout check and the sampling percentage. The request, its source, its type and the
 * developer config are read once from the chain in the constructor and shared by every step.
 */
package com.q1.common.logsys.interceptor.report;

import android.util.Log;

import com.q1.common.logsys.core.LogRepository;
import com.q1.common.logsys.entity.DeveloperConfig;
import com.q1.common.logsys.entity.LogRequest;
import com.q1.common.logsys.entity.LogType;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.logsys.interceptor.LogFilterInterceptor;
import com.q1.common.logsys.interceptor.LogInterceptor;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public abstract class BaseLogReport {

    /**
     * A white-list value equal to this drops the SDK event outright. A negative value means the
     * action is not in the map.
     */
    private static final int SDK_EVENT_WHITE_LIST_FORBID = 0;

    protected final LogRequest logRequest;
    protected final ReportFrom reportFrom;
    protected final DeveloperConfig logConfig;
    protected final LogType logType;

    public BaseLogReport(LogInterceptor.Chain chain) {
        logRequest = chain.getLogInfo();
        reportFrom = logRequest.getReportFrom();
        logType = logRequest.getLogType();
        logConfig = chain.getLogConfig();
    }

    /**
     * 开发者日志上报
     */
    public abstract void log();

    /**
     * 执行上报
     */
    public abstract void doReport();

    /**
     * 执行黑名单上报
     *
     * @param targets targets
     */
    public abstract void doReportFromBlackWhiteList(ReportTarget[] targets);

    /**
     * 处理上报,黑名单控制
     *
     * @param action        action
     * @param requestConfig 配置
     * @param targetArr     targetArray
     */
    protected void reportGameEvent(String action, DeveloperConfig requestConfig, ReportTarget[] targetArr) {
        // A missing map or action yields -1, so any value of zero or less means no black list
        // applies and the event goes through doReport unchanged.
        int value = getGameEventBlackListValue(action, requestConfig);
        if (value <= 0) {
            doReport();
            return;
        }
        // 取出黑名单ReportTarget
        ReportTarget[] targetArray = filterBlackReportTarget(action, value, targetArr);
        Log.d(Q1Tag.Q1SDK_Android.name(), "【Game】埋点日志上报：" + action + "，黑名单上报 Targets：" + Arrays.toString(targetArray));

        if (targetArray.length == 0) {
            return;
        }

        doReportFromBlackWhiteList(targetArray);
    }

    /**
     * 处理上报,白名单控制
     *
     * @param action        action
     * @param requestConfig 配置
     * @param targetArr     源ReportTarget
     * @param request       request
     */
    protected void reportSdkEvent(String action, DeveloperConfig requestConfig, ReportTarget[] targetArr, LogRequest request) {
        int value;
        HashMap<String, Integer> sdkWhiteListMap = requestConfig.getSdkEventWhiteListMap();
        // With no white list configured, any action other than the log event is sent straight to
        // all given targets and skips the tag, timeout and percentage checks; the log event falls
        // through to those checks instead.
        if (sdkWhiteListMap == null || sdkWhiteListMap.isEmpty()) {
            if (!LogEventReport.LOG_EVENT.equals(action)) {
                Log.e(Q1Tag.Q1SDK_Android.name(), action + "上报时，未设置上报白名单，执行上报：" + Arrays.toString(targetArr));
                doReportFromBlackWhiteList(targetArr);
                return;
            }
        } else {
            // 获取上报白名单值.
            value = getSdkEventWhiteListValue(sdkWhiteListMap, action);
            // An absent action (-1) skips this and continues to the filters. A value of 0 drops
            // the event. A positive value either reports to the matching targets and stops, or
            // continues to the normal path when no target matches.
            if (value >= SDK_EVENT_WHITE_LIST_FORBID && !reportSdkWhiteListEvent(action, value)) {
                return;
            }
        }

        // Each remaining check can end the report silently; only an event that passes the tag
        // filter, is not past the timeout and hits the sampling percentage reaches doReport.
        boolean inTagList = new LogFilterInterceptor().inTagFilter(requestConfig, request);
        Log.d(Q1Tag.Q1SDK_Android.name(), "action:" + action + "; inTagFilter:" + inTagList);

        if (!inTagList) {
            return;
        }

        boolean overReportTimeout = isOverReportTimeout(requestConfig);
        Log.d(Q1Tag.Q1SDK_Android.name(), "action:" + action + "; overReportTimeout:" + overReportTimeout);

        if (overReportTimeout) {
            return;
        }

        if (!inReportPercent()) {
            return;
        }

        doReport();
    }

    /**
     * Returns true only when the caller should keep going; false means the event was either
     * forbidden or already sent to the white-listed targets. The candidates are all ReportTarget
     * values, not the caller's array.
     */
    private boolean reportSdkWhiteListEvent(String action, int whiteListValue) {
        if (whiteListValue == SDK_EVENT_WHITE_LIST_FORBID) {
            return false;
        }
        ReportTarget[] targetArray = filterWhiteReportTarget(whiteListValue);
        Log.d(Q1Tag.Q1SDK_Android.name(), "【SDK】埋点日志上报：" + action + "，白名单上报 Targets：" + Arrays.toString(targetArray));
        if (targetArray.length > 0) {
            doReportFromBlackWhiteList(targetArray);
            return false;
        }
        return true;
    }

    /**
     * 判断是不是黑名单
     */
    private ReportTarget[] filterBlackReportTarget(String action, int blackListValue, ReportTarget[] targetArr) {
        List<ReportTarget> targets = new ArrayList<>();
        List<ReportTarget> forbidTargets = new ArrayList<>();
        for (ReportTarget target : targetArr) {
            // Targets that CommonUtils.math matches against the black-list value are withheld; the
            // rest keep their original order.
            if (CommonUtils.math(blackListValue, target.getValue())) {
                forbidTargets.add(target);
            } else {
                targets.add(target);
            }
        }
        Log.d(Q1Tag.Q1SDK_Android.name(), "action:" + action + "; 黑名单不上报 forbidTargets:" + forbidTargets);
        return targets.toArray(new ReportTarget[0]);
    }

    /**
     * 取出白名单ReportTarget
     */
    private ReportTarget[] filterWhiteReportTarget(int whiteListValue) {
        List<ReportTarget> targets = new ArrayList<>();
        for (ReportTarget target : ReportTarget.values()) {
            if (CommonUtils.math(whiteListValue, target.getValue())) {
                targets.add(target);
            }
        }
        return targets.toArray(new ReportTarget[0]);
    }

    /**
     * 获取游戏埋点黑名单值.
     */
    private int getGameEventBlackListValue(String action, DeveloperConfig requestConfig) {
        HashMap<String, Integer> gameEventBlackListMap = requestConfig.getGameEventBlackListMap();
        if (gameEventBlackListMap != null) {
            Integer value = gameEventBlackListMap.get(action);
            if (value != null) {
                return value;
            }
        }
        return -1;
    }

    /**
     * 获取 SDK 埋点白名单值.
     */
    private int getSdkEventWhiteListValue(HashMap<String, Integer> sdkWhiteListMap, String action) {
        Integer value = sdkWhiteListMap.get(action);
        if (value == null) {
            return -1;
        }
        return value;
    }

    /**
     * 判断上报是否超时,丢弃超时日志
     *
     * @param config 开发者配置
     * @return 超时true  未超时fasle
     */
    public boolean isOverReportTimeout(DeveloperConfig config) {
        // Both sides are whole seconds since the epoch: with a timeout of 5000 and a current time
        // of 5001 the log is dropped, while equal values still report.
        long reportTimeoutValue = config.getParseReportTimeout();
        long currentTime = System.currentTimeMillis() / 1000;
        return currentTime > reportTimeoutValue;
    }

    /**
     * 判断是否命中上报比例
     *
     * @return 命中true  未命中false
     */
    private boolean inReportPercent() {
        // A percentage of zero or less disables reporting. Otherwise the repository's random
        // number must not exceed it: with percent 30, a draw of 30 reports and a draw of 31 does
        // not.
        int percent = LogRepository.getInstance().getLogReportPercent();
        if (percent <= 0) {
            // 等于 0 不上报
            return false;
        }
        int reportPercentNum = LogRepository.getInstance().getRandomReportPercent();
        return reportPercentNum <= percent;
    }

}
