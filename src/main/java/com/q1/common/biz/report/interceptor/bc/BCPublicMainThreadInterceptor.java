/*
 * Adds BC identity and sensor values to requests that target BC_START or BC_USER, running on the
 * main thread. intercept first stores the repository start time and the request's create time in
 * fields. Only then does it build the param and ext maps, which read those fields. The fields
 * therefore hold per-request state that each BC request overwrites.
 */
package com.q1.common.biz.report.interceptor.bc;

import android.text.TextUtils;

import com.q1.common.biz.report.ReportRepository;
import com.q1.common.biz.report.constant.ActionConstants;
import com.q1.common.biz.report.entity.PropertiesBc;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.thread.wheel.ThreadPoolType;

import java.util.HashMap;
import java.util.Map;

/**
 * 公参增加
 */
public class BCPublicMainThreadInterceptor implements ReportInterceptor {
    /**
     * Written in intercept just before getExtProperties reads it; it is not reset between
     * requests.
     */
    private long start_time;
    private String createTime = "";

    @Override
    public ReportResponse intercept(Chain chain) throws RuntimeException {
        ReportRequest request = chain.request();
        // Requests with no BC target are passed on without change.
        if (isBcReport(request)) {
            start_time = ReportRepository.getInstance().getStartTime();
            createTime = request.getCreateTime();
            //在主线程获取公参
            PropertiesBc.MainThreadProperties mainThreadProperties = ReportRepository.getInstance().getDynamicPropertiesListener().getMainPropertiesBc();
            // When the main-thread properties are null, no entries are added at all, not even the
            // start and create times.
            if (mainThreadProperties != null) {
                //公参
                request.getParamsMaps().putAll(getPublicProperties(mainThreadProperties));
                //扩展
                request.getReportExtMaps().putAll(getExtProperties(mainThreadProperties));
            }
        }
        return chain.proceed(request);
    }

    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.BC;
    }

    /**
     * start_time and userId are always put, even when userId is null. The four attitude values are
     * put only when non-empty, so an empty value never replaces an existing request key through
     * putAll.
     */
    private Map<String, Object> getExtProperties(PropertiesBc.MainThreadProperties mainThreadProperties) {
        Map<String, Object> extMap = new HashMap<>();
        extMap.put("start_time", start_time);
        if (null != mainThreadProperties) {
            extMap.put("userId", mainThreadProperties.userId);
            if (!TextUtils.isEmpty(mainThreadProperties.lastGyroAttitude)) {
                extMap.put(ActionConstants.LAST_GYRO_ATTITUDE, mainThreadProperties.lastGyroAttitude);
            }
            if (!TextUtils.isEmpty(mainThreadProperties.lastAccAttitude)) {
                extMap.put(ActionConstants.LAST_ACC_ATTITUDE, mainThreadProperties.lastAccAttitude);
            }
            if (!TextUtils.isEmpty(mainThreadProperties.nowAccAttitude)) {
                extMap.put(ActionConstants.NOW_ACC_ATTITUDE, mainThreadProperties.nowAccAttitude);
            }
            if (!TextUtils.isEmpty(mainThreadProperties.nowGyroAttitude)) {
                extMap.put(ActionConstants.NOW_GYRO_ATTITUDE, mainThreadProperties.nowGyroAttitude);
            }

        }
        return extMap;

    }

    /**
     * StartTime and LoginTime both get the request's create time. The five identity fields are
     * copied as they are, null included.
     */
    private Map<String, Object> getPublicProperties(PropertiesBc.MainThreadProperties mainThreadProperties) {
        Map<String, Object> publicMap = new HashMap<>();
        publicMap.put(PropertiesBc.ParamsProperties.StartTime, createTime);
        publicMap.put(PropertiesBc.ParamsProperties.LoginTime, createTime);

        if (null != mainThreadProperties) {
            publicMap.put(ActionConstants.ACTOR_NAME, mainThreadProperties.ActorName);
            publicMap.put(ActionConstants.USER, mainThreadProperties.User);
            publicMap.put(ActionConstants.ACTOR_LEVEL, mainThreadProperties.ActorLevel);
            publicMap.put(ActionConstants.SERVER_ID, mainThreadProperties.ServerID);
            publicMap.put(ActionConstants.ACTOR_ID, mainThreadProperties.ActorID);
        }
        return publicMap;
    }

    /**
     * MAIN lets getMainPropertiesBc be called on the main thread, as its interface requires.
     */
    @Override
    public ThreadPoolType getThread() {
        return ThreadPoolType.MAIN;
    }

    /**
     * Same BC_START or BC_USER test as in the other BC interceptor.
     */
    private boolean isBcReport(ReportRequest reportBusData) {
        for (ReportTarget target : reportBusData.getReportTargets()) {
            if (target == ReportTarget.BC_START || target == ReportTarget.BC_USER) {
                return true;
            }
        }
        return false;
    }

}
