/*
 * Builds a signed parameter map from a ReportRequest and posts it synchronously to the URL a
 * subclass supplies. report copies the request's params, adds the action, signs the map, adds the
 * extension fields as JSON and calls requestSync. requestSync turns the HttpHelper result into a
 * StrategyResponse. Server code 1 becomes code 0, and any other server code becomes -1. Codes
 * other than 1, -1, -2 and -3 also queue the same URL and map with ReportRetry. Subclasses supply
 * getUrl and getReportTarget.
 */
package com.q1.common.reporter.strategy;

import android.text.TextUtils;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.reporter.HttpHelper;
import com.q1.common.reporter.ReportRetry;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportEntity;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.StrategyResponse;
import com.q1.common.reporter.utils.ReportSignUtils;
import com.q1.common.util.CommLogUtils;
import com.q1.common.util.GsonUtils;

import java.util.HashMap;
import java.util.HashSet;

public abstract class BCCommonStrategy implements ReportStrategy {

    //子类必须传入 url

    public abstract String getUrl();

    protected StrategyResponse requestSync(ReportRequest reportRequest, HashMap<String, Object> paramsMap) {

        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            new RuntimeException("上报模块 reportHostUrl 为空, 请在BCCommonStrategy实现类, getUrl 方法传入");
        }

        StrategyResponse.StrategiesResponseBuilder builder = new StrategyResponse.StrategiesResponseBuilder();
        ReportEntity entity = HttpHelper.reportSync(url, paramsMap);
        // The server signals success with 1, but the strategy reports 0, which equals
        // ReportResponse.RESPONSE_OK, so StrategiesInterceptor keeps the overall code OK.
        if (entity.getCode() == 1) {
            builder.code(0)
                    .msg(String.format("冰川上报成功, [ %s ]", reportRequest.getAction()));
        } else {
            // Example: server code 500 queues a retry and returns -1, while server code -2 returns
            // -1 with no retry.
            switch (entity.getCode()) {
                case -1:
                case -2:
                case -3:
                    break;
                default:
                    //其他失败码加入重试
                    ReportRetry.getInstance().addEvent(url, paramsMap);
                    break;
            }
            builder.code(-1)
                    .msg(String.format("冰川上报失败, [ %s ]  code [ %s ]  msg [ %s ]", reportRequest.getAction(), entity.getCode(), entity.getMessage()));
        }
        StrategyResponse response = builder.build();
        // Only failed responses are logged here; successful ones are returned without logging.
        if (response.getCode() != 0) {
            CommLogUtils.e(Q1Tag.Q1_REPORT, response.toString());
        }
        return response;
    }

    /***
     *
     * 签名
     */
    protected String signParams(HashSet<ReportTarget> reportPlatform, HashMap<String, Object> paramsMap) {
        // If BC_START is among the targets, the start-log field set is signed, even when other
        // targets are also present. Any other target set signs the login field set.
        if (reportPlatform.contains(ReportTarget.BC_START)) {
            return ReportSignUtils.sign(paramsMap);
        } else {
            return ReportSignUtils.signRoleParams(paramsMap);
        }
    }

    @Override
    public StrategyResponse report(ReportRequest reportRequest) {

        if (reportRequest == null) {
            new RuntimeException("上报失败, BcReportTrack.class request is null.");

        }

        HashMap<String, Object> paramsMap = new HashMap<>();

        HashMap<String, Object> actionMap = reportRequest.getParamsMaps();
        if (actionMap != null) {
            paramsMap.putAll(actionMap);
        }

        //事件id
        paramsMap.put("action", reportRequest.getAction());

        //签名
        String sign = signParams(reportRequest.getReportTargets(), paramsMap);
        // The sign is computed before ExtInfo is added, and both sign methods read only fixed
        // keys, so ExtInfo is not covered by the signature.
        paramsMap.put("Sign", sign);

        //扩展字段
        paramsMap.put("ExtInfo", GsonUtils.toJson(reportRequest.getReportExtMaps()));


        //上报实现
        return requestSync(reportRequest, paramsMap);
    }
}
