/*
 * Interceptor that lets a log continue down the chain only when it carries a tag enabled by the
 * "q1Tags" custom parameter of the developer configuration. The parameter is parsed as an integer,
 * and every Q1Tag except Q1SDK_Android is tested against it with CommonUtils.math. The log passes
 * if any of its own tags equals one of the selected tags. Otherwise log returns false without
 * calling proceed, so later interceptors do not run.
 */
package com.q1.common.logsys.interceptor;

import android.text.TextUtils;

import com.q1.common.logsys.entity.DeveloperConfig;
import com.q1.common.logsys.entity.LogRequest;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.util.CommonUtils;
import com.q1.common.util.NumericUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LogFilterInterceptor implements LogInterceptor {

    @Override
    public boolean log(Chain chain) throws RuntimeException {
        DeveloperConfig developerConfig = chain.getLogConfig();
        LogRequest logInfo = chain.getLogInfo();
        boolean tagFilter = inTagFilter(developerConfig, logInfo);
        if (!tagFilter) {
            return false;
        }
        return chain.proceed();
    }

    /**
     * 日志标签过滤
     */
    public boolean inTagFilter(DeveloperConfig logConfig, LogRequest logInfo) {
        // A missing or empty parameter filters out every log.
        String q1Tags = logConfig.getCustomParamsMap().get("q1Tags");
        if (TextUtils.isEmpty(q1Tags)) {
            return false;
        }
        Q1Tag[] configTags = parseConfigTag(q1Tags);
        if (!isTagInFilter(logInfo.getTags(), configTags)) {
            return false;
        }
        return true;
    }

    /**
     * 日志标签过滤判断
     */
    private boolean isTagInFilter(HashSet<Q1Tag> logInfoTags, Q1Tag[] configTags) {
        // An empty selection returns false, and matching uses Q1Tag.equals.
        for (Q1Tag configTag : configTags) {
            for (Q1Tag logInfoTag : logInfoTags) {
                if (logInfoTag.equals(configTag)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param q1Tags 配置的标签
     * @return 支持采集的标签信息
     */
    private Q1Tag[] parseConfigTag(String q1Tags) {
        List<Q1Tag> tags = new ArrayList<>();
        Q1Tag[] allTags = Q1Tag.values();
        // Values of zero or less, including the -1 fallback, select no tags.
        int q1TagInt = NumericUtils.parseInt(q1Tags, -1);
        if (q1TagInt <= 0) {
            return tags.toArray(new Q1Tag[0]);
        }
        for (Q1Tag tag : allTags) {
            // Q1SDK_Android can never be selected.
            if (Q1Tag.Q1SDK_Android.equals(tag)) {
                continue;
            }
            if (CommonUtils.math(q1TagInt, tag.getValue())) {
                tags.add(tag);
            }
        }
        return tags.toArray(new Q1Tag[0]);
    }

    @Override
    public boolean isLoggable() {
        return true;
    }
}
