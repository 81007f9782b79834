/*
 * Blocks an action's reports when they arrive too often in a row. intercept passes gameDevWarn
 * through untouched and skips checks when the cloud SDKConfig turns cooling off. Otherwise
 * actionNeedIntercept creates a CoolingReportEntity the first time it sees an action and hands
 * later requests to judgeIntercept. That method scores each request arriving within
 * frequentThreshold ms of the previous one. It sends one gameDevWarn per burst once the score
 * reaches coldCount, and blocks requests until a slower gap resets the score. Per-action state
 * lives in the instance map and the two threshold fields.
 */
package com.q1.common.biz.report.interceptor;

import android.text.TextUtils;

import com.q1.base.utils.ParseUtils;
import com.q1.common.biz.report.ReportLogger;
import com.q1.common.biz.report.ReportRepository;
import com.q1.common.biz.report.entity.CoolingReportEntity;
import com.q1.common.biz.report.entity.InitConfig;
import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.HMACSHA256Helper;

import java.util.HashMap;
import java.util.Map;

public class CoolingReportInterceptor implements ReportInterceptor {

    public static final String Q1SDK_COOLING = "Q1SDK_COOLING ";
    private static final int S_THRESHOLD = 100;//毫秒
    private static final int S_COLD_COUNT = 100;//触发周期数阈值
    /**
     * Refreshed from the cloud config before judgeIntercept reads it, so a config change applies
     * from the next checked request.
     */
    private int frequentThreshold;//间隔阈值
    private int coldCount;//触发周期数阈值
    /**
     * One entry per action name. Entries are never removed in this class, and the map is reached
     * only through intercept, which this interceptor asks to run on the main thread.
     */
    private Map<String, CoolingReportEntity> mReportEntityMap = new HashMap<>();

    @Override
    public ReportResponse intercept(Chain chain) throws RuntimeException {
        ReportRequest originRequest = chain.request();
        String action = originRequest.getAction();

        // This class raises its warnings under the gameDevWarn action, so letting that action
        // through keeps a warning from being counted or blocked itself.
        if (TextUtils.equals(action, "gameDevWarn")) {
            return chain.proceed(originRequest);
        }

        InitConfig.SDKConfig sdkConfig = ReportRepository.getInstance().getDynamicPropertiesListener().getSDKConfig();

        // When cooling is off, the condition short-circuits and actionNeedIntercept is never
        // called, so no per-action state is recorded.
        if ((!TextUtils.isEmpty(sdkConfig.closeColdIntercept) && ParseUtils.stringToInt(sdkConfig.closeColdIntercept, 0) != 0)
                || !actionNeedIntercept(action, originRequest, sdkConfig)) {
            return chain.proceed(originRequest);
        }

        // A blocked request never reaches the rest of the chain. The caller gets RESPONSE_FAIL
        // with a message naming the action.
        return new ReportResponse.ReportResponseBuilder()
                .request(originRequest)
                .msg("action: [" + action + "]触发了上报拦截")
                .code(ReportResponse.RESPONSE_FAIL)
                .build();
    }

    @Override
    public ThreadPoolType getThread() {
        return ThreadPoolType.MAIN;
    }

    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.ALL;
    }

    /**
     * 短时间内频繁的上报，会进行拦截
     *
     * @param action             blueConfig里面的事件类型
     * @param originRequest      originEvent
     * @param remoteCloudSetting 云控的上报配置
     * @return 是否拦截
     */
    private boolean actionNeedIntercept(String action, ReportRequest originRequest, InitConfig.SDKConfig remoteCloudSetting) {
        if (TextUtils.isEmpty(action)) {
            ReportLogger.w(Q1SDK_COOLING + "上报冷却拦截，CoolingReportInterceptor.actionNeedIntercept, param action is empty");
            return false;
        }
        frequentThreshold = ParseUtils.stringToInt(remoteCloudSetting.frequentThreshold, S_THRESHOLD);
        coldCount = ParseUtils.stringToInt(remoteCloudSetting.coldCount, S_COLD_COUNT);

        // Extension values overwrite default params that share a key. The fingerprint is taken
        // over this merged copy, so a change in either map counts as different content.
        HashMap<String, Object> params = new HashMap<>();
        params.putAll(originRequest.getParamsMaps());
        params.putAll(originRequest.getReportExtMaps());

        // The first request for an action only records its time and fingerprint with a score of 0
        // and is never blocked. Scoring starts with the second request.
        if (mReportEntityMap != null) {
            CoolingReportEntity cloudEntity = mReportEntityMap.get(action);
            if (cloudEntity != null) {
                return judgeIntercept(action, params);
            } else {
                CoolingReportEntity coolingReportEntity = new CoolingReportEntity();
                long currentTime = System.currentTimeMillis();
                String md5 = mapToStringMd5(action, params);
                coolingReportEntity.setLastTimestamp(currentTime);
                coolingReportEntity.setContentMd5(md5);
                coolingReportEntity.setFrequentCount(0);
                mReportEntityMap.put(action, coolingReportEntity);
            }
        }

        return false;
    }

    private boolean judgeIntercept(String action, Map params) {
        CoolingReportEntity coolingReportEntity = mReportEntityMap.get(action);
        if (coolingReportEntity == null) {
            ReportLogger.w(Q1SDK_COOLING + "上报冷却拦截，CoolingReportInterceptor.judgIntercept, param action coolingReportEntity is empty");
            return false;
        }
        long lastTime = coolingReportEntity.getLastTimestamp();
        long currentTime = System.currentTimeMillis();
        String contentMd5 = mapToStringMd5(action, params);

        // Example with both thresholds at 100: identical requests every 50 ms score 10, 20 and so
        // on, and the 11th reaches 100 and is blocked. If the params differ each time, each
        // request adds 1, so it takes 100 quick follow-ups after the first.
        if ((currentTime - lastTime) < frequentThreshold) {//触发了当前事件频繁上报阈值
            int frequentCount = coolingReportEntity.getFrequentCount();
            if (contentMd5.equals(coolingReportEntity.getContentMd5())) {//如果传入参数是同一个
                frequentCount += 10;
            } else {
                frequentCount += 1;
            }
            if (frequentCount >= coldCount) {
                // Only the first blocked request of a burst sends the warning, with the merged
                // params as JSON. Later requests in the same burst are blocked silently.
                if (!coolingReportEntity.isHasReportError()) {//没有上报过，则上报
                    String message = "当前事件[" + action + "]超过默认阀值间隔：" + frequentThreshold
                            + ",并且当前上报周期为：" + frequentCount
                            + ",首次超过了默认的周期阀值" + coldCount;
                    ReportLogger.d(Q1SDK_COOLING + "上报冷却拦截，当前事件[" + action + "]" + message);

                    Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_REPORT)
                            .action("gameDevWarn")
                            .ext("message", message)
                            .ext("paramJson", GsonUtils.toJson(params))
                            .target(ReportTarget.BC_START, ReportTarget.THINKING_SDK)
                            .track();
                    coolingReportEntity.setHasReportError(true);
                }
                // Time and fingerprint are updated even for blocked requests, so a stream that
                // stays faster than the threshold stays blocked.
                setCloudMap(action, coolingReportEntity, frequentCount, currentTime, contentMd5);
                return true;
            } else {
                setCloudMap(action, coolingReportEntity, frequentCount, currentTime, contentMd5);
                return false;
            }
        } else {//上报间隔超过了间隔阈值
            // A gap of at least frequentThreshold ms ends the burst. The score goes back to 0 and
            // the flag is cleared so the next burst can warn again, and this request passes.
            coolingReportEntity.setHasReportError(false);
            setCloudMap(action, coolingReportEntity, 0, currentTime, contentMd5);
        }
        return false;
    }

    private void setCloudMap(String action, CoolingReportEntity coolingReportEntity, int frequentCount, long currentTime, String md5) {
        coolingReportEntity.setLastTimestamp(currentTime);
        coolingReportEntity.setFrequentCount(frequentCount);
        coolingReportEntity.setContentMd5(md5);

        mReportEntityMap.put(action, coolingReportEntity);
    }

    /**
     * The fingerprint is the MD5 helper applied to the Gson JSON of the params. Null and empty
     * maps all return the same fixed value, so they always count as identical content. The
     * class-level lock serialises this work across all instances.
     */
    private String mapToStringMd5(String action, Map<String, Object> params) {
        synchronized (CoolingReportInterceptor.class) {
            if (params != null && params.size() > 0) {
                return HMACSHA256Helper.getMD5(GsonUtils.toJson(params));//MD5 128
            }

            return "";
        }
    }
}
