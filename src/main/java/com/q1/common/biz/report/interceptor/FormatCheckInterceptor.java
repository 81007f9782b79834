/*
 * Enforces a naming rule on action names and parameter keys: a letter first, then letters, digits
 * or underscores, 1 to 50 characters in all. A bad action name stops the request with a failed
 * response and a gameDevWarn. Bad parameter keys are deleted from the request's own maps and
 * reported together in one warning, and the request continues. gameDevWarn requests skip every
 * check.
 */
package com.q1.common.biz.report.interceptor;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * event、action、param的命名规范检查拦截器
 */
public class FormatCheckInterceptor implements ReportInterceptor {

    public static final String Q1SDK_FORMATCHECK = "Q1SDK_FORMATCHECK ";
    /**
     * Overwritten at the start of each intercept call and read by the helpers for their messages,
     * so it has to be set before they run.
     */
    private String targetStr;

    @Override
    public ReportResponse intercept(Chain chain) throws RuntimeException {
        ReportRequest originRequest = chain.request();
        String action = originRequest.getAction();

        if (TextUtils.equals(action, "gameDevWarn")) {
            return chain.proceed(originRequest);
        }

        targetStr = originRequest.getReportTargets().toString();

        // 事件命名检查
        if (!checkActionMatcher(action)) {
            // A request stopped here never reaches the later interceptors.
            return new ReportResponse.ReportResponseBuilder()
                    .request(originRequest)
                    .msg("事件[" + action + "]命名规范错误" + targetStr)
                    .code(ReportResponse.RESPONSE_FAIL)
                    .build();
        }

        // 参数命名检查
        checkParams(action, originRequest.getParamsMaps(), originRequest.getReportExtMaps());

        return chain.proceed(originRequest);
    }

    @Override
    public ReportTarget.Platform targetPlatform() {
        return ReportTarget.Platform.ALL;
    }

    @Override
    public ThreadPoolType getThread() {
        // Runs on the IO pool, unlike the cooling and index interceptors, which ask for the main
        // thread.
        return ThreadPoolType.IO;
    }

    //检查事件命名是否符合规范
    private boolean checkActionMatcher(String action) {
        if (checkNameMatcher(action)) {
            return true;
        } else {
            String message = "事件[" + action + "]命名规范错误" + targetStr;
            ReportLogger.w(message);
            Q1Logger.builder(ReportFrom.FROM_SDK, getTag())
                    .action("gameDevWarn")
                    .target(ReportTarget.BC_START)
                    .target(ReportTarget.THINKING_SDK)
                    .ext("message", message)
                    .track();
            return false;
        }
    }

    private Q1Tag getTag() {
        return Q1Tag.Q1_REPORT;
    }

    private void checkParams(String action, HashMap<String, Object> params, HashMap<String, Object> extParams) {
        // A set, so a bad key found in both maps is listed once in the warning.
        Set<String> errorParam = new HashSet<>();

        // Loops over a copy of the keys, because removing entries while iterating the map's own
        // key set would throw ConcurrentModificationException.
        for (String s : new ArrayList<>(params.keySet())) {
            // _androidid starts with an underscore and would fail the pattern, so it is let
            // through by name.
            if ("_androidid".equals(s) || checkNameMatcher(s)) {
                continue;
            }
            errorParam.add(s);
            // The removal changes the request itself, so later interceptors and the sent report
            // never see the bad key.
            params.remove(s);
        }

        for (String s : new ArrayList<>(extParams.keySet())) {
            if ("_androidid".equals(s) || checkNameMatcher(s)) {
                continue;
            }
            errorParam.add(s);
            extParams.remove(s);
        }

        if (errorParam.size() > 0) {
            String message = "事件[" + action + "]中的的属性" + errorParam + "命名规范错误" + targetStr;
            ReportLogger.w(message);
            Q1Logger.builder(ReportFrom.FROM_SDK, getTag())
                    .action("gameDevWarn")
                    .target(ReportTarget.BC_START)
                    .target(ReportTarget.THINKING_SDK)
                    .ext("message", message)
                    .track();
        }
    }

    private boolean checkNameMatcher(String txt) {
        //检查命名空间是否符合规范，格式 字母开头，允许由字母、数字或者下划线组成，长度为50个字符以内
        String regex = "^[a-zA-Z][a-zA-Z0-9_]{0,49}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(txt);
        return matcher.matches();
    }

}
