/*
 * Describes one log or tracking event, with the fluent builders that assemble and dispatch it.
 * Builder collects type, level, message, tags, source and optional thread and stack text, checks
 * the required ones in build, and log hands the resulting LogRequest to a new LogCall. The
 * v/d/i/w/e shortcuts fix the type to LOG with levels 1 to 5, while the report methods send a
 * REPORT request carrying a ReportBuilder. ReportBuilder gathers an action, parameter and extra
 * maps, targets and tags, validates them in build, and track wraps it in a Builder to log it.
 */
package com.q1.common.logsys.entity;

import android.text.TextUtils;

import com.q1.common.logsys.core.LogCall;
import com.q1.common.logsys.formatter.FormatUtils;
import com.q1.common.logsys.interceptor.LogInterceptor;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.callback.ReportCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * All fields except logFormat are fixed at construction. logFormat starts null and changes only
 * through setLogFormat.
 */
public class LogRequest {

    private final LogType logType;
    private final HashSet<Q1Tag> tags;
    private final String message;
    private final int logLevel;
    private final LogInterceptor interceptor;

    private final String thread;
    private final String stackTrace;

    private final ReportBuilder reportBuilder;
    private final ReportFrom reportFrom;

    private String logFormat;

    @Override
    public String toString() {
        return "LogRequest{" +
                "logType=" + logType +
                ", tags=" + tags +
                ", message='" + message + '\'' +
                ", logLevel=" + logLevel +
                ", interceptor=" + interceptor +
                ", thread='" + thread + '\'' +
                ", stackTrace='" + stackTrace + '\'' +
                ", reportBuilder=" + reportBuilder +
                ", reportFrom=" + reportFrom +
                ", logFormat='" + logFormat + '\'' +
                '}';
    }

    /**
     * The constructor copies references, not contents. The tags set is the builder's own HashSet,
     * so tags added to the same Builder after build also appear in this request.
     */
    private LogRequest(final Builder builder) {
        this.logType = builder.logType;
        this.tags = builder.tags;
        this.logLevel = builder.logLevel;
        this.message = builder.message;
        this.interceptor = builder.interceptor;

        this.thread = builder.thread;
        this.stackTrace = builder.stackTrace;

        this.reportBuilder = builder.reportBuilder;
        this.reportFrom = builder.reportFrom;
    }

    public LogType getLogType() {
        return logType;
    }

    public HashSet<Q1Tag> getTags() {
        return tags;
    }

    public String getMessage() {
        return message;
    }

    public String getThread() {
        return thread;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public LogInterceptor getInterceptor() {
        return interceptor;
    }

    public String getLogFormat() {
        return logFormat;
    }

    public void setLogFormat(String logFormat) {
        this.logFormat = logFormat;
    }

    public ReportBuilder getReportBuilder() {
        return reportBuilder;
    }

    public ReportFrom getReportFrom() {
        return reportFrom;
    }

    /**
     * A Builder is mutable and reusable. Each v/d/i/w/e or report call adds to its tags and
     * overwrites type, level and message, so tags from one call carry into the next call on the
     * same instance.
     */
    public static final class Builder {

        private final HashSet<Q1Tag> tags = new HashSet<>();

        private LogType logType;
        private int logLevel;
        private String message;
        private LogInterceptor interceptor;

        private String thread;
        private String stackTrace;

        private ReportBuilder reportBuilder;
        private ReportFrom reportFrom;

        /**
         * Both constructors add Q1SDK_Android, so every built request's tags include it.
         */
        public Builder() {
            tags.add(Q1Tag.Q1SDK_Android);
        }

        /**
         * ReportBuilder.track uses this constructor to carry the validated ReportBuilder into
         * report(ReportFrom, HashSet).
         */
        public Builder(ReportBuilder reportBuilder) {
            tags.add(Q1Tag.Q1SDK_Android);
            this.reportBuilder = reportBuilder;
        }


        public Builder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        private Builder thread(String thread) {
            this.thread = thread;
            return this;
        }

        private Builder stackTrace(String stackTrace) {
            this.stackTrace = stackTrace;
            return this;
        }

        public Builder logType(LogType logType) {
            this.logType = logType;
            return this;
        }

        /**
         * A null set is ignored, and duplicates collapse because tags is a HashSet.
         */
        public Builder tag(HashSet<Q1Tag> q1Tags) {
            if (q1Tags != null) {
                this.tags.addAll(q1Tags);
            }
            return this;
        }

        /**
         * This private varargs form is used by the level shortcuts. Passing no tags gives an empty
         * array and adds nothing, and an explicit null array is ignored.
         */
        private Builder tag(Q1Tag... q1Tags) {
            if (q1Tags != null) {
                List<Q1Tag> tagList = Arrays.asList(q1Tags);
                this.tags.addAll(tagList);
            }
            return this;
        }

        public Builder interceptor(LogInterceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        private Builder reportBuilder(ReportBuilder reportBuilder) {
            this.reportBuilder = reportBuilder;
            return this;
        }

        private Builder reportFrom(ReportFrom reportFrom) {
            this.reportFrom = reportFrom;
            return this;
        }

        /**
         * Checks run in the order tags, logType, reportFrom, and the first failure throws
         * RuntimeException. Message, level, interceptor and reportBuilder may be left unset, in
         * which case the level stays 0.
         */
        public LogRequest build() {

            if (tags == null || tags.isEmpty()) {
                throw new RuntimeException("build LogRequest failed, tags is null.");
            }

            if (logType == null) {
                throw new RuntimeException("build LogRequest failed, logTypes is null.");
            }

            if (reportFrom == null) {
                throw new RuntimeException("build LogRequest failed, reportFrom is null.");
            }

            return new LogRequest(this);
        }

        /**
         * 构建并记录日志
         *
         * @param printStack 是否附带线程与调用栈信息
         */
        public void log(boolean printStack) {
            // addStackTrace runs before build, so the thread and stack strings are captured on the
            // calling thread and stored in the request.
            if (printStack) {
                new LogCall(this.addStackTrace().build()).log();
            } else {
                new LogCall(this.build()).log();
            }
        }

        public void log() {
            log(false);
        }

        /**
         * The shortcuts use these levels: v 1, d 2, i 3, w 4, e 5. Each sets ReportFrom.FROM_SDK,
         * and only e also records thread and stack.
         */
        public void v(String message, Q1Tag... tag) {
            tag(tag).logType(LogType.LOG).logLevel(1).message(message).reportFrom(ReportFrom.FROM_SDK).log();
        }

        public void i(String message, Q1Tag... tag) {
            tag(tag).logType(LogType.LOG).logLevel(3).message(message).reportFrom(ReportFrom.FROM_SDK).log();
        }

        public void d(String message, Q1Tag... tag) {
            tag(tag).logType(LogType.LOG).logLevel(2).message(message).reportFrom(ReportFrom.FROM_SDK).log();
        }

        public void w(String message, Q1Tag... tag) {
            tag(tag).logType(LogType.LOG).logLevel(4).message(message).reportFrom(ReportFrom.FROM_SDK).log();
        }

        public void e(String message, Q1Tag... tag) {
            tag(tag).logType(LogType.LOG).logLevel(5).message(message).reportFrom(ReportFrom.FROM_SDK).log(true);
        }

        /**
         * The target is fixed to THINKING_SDK. The message names the action and target, and exts
         * is appended only when non-null.
         */
        public void report(String action, HashMap<String, Object> exts, Q1Tag... tag) {

            ReportTarget reportTarget = ReportTarget.THINKING_SDK;

            String message = "埋点日志上报：" + action + "，原Target：" + reportTarget;
            if (exts != null) {
                message += "，参数：" + exts;
            }

            // The same tag array goes into this ReportBuilder and, on the last line, into this
            // request's own tags.
            ReportBuilder reportBuilder = new ReportBuilder(reportFrom, tag).action(action).ext(exts).target(reportTarget);

            tag(tag).logType(LogType.REPORT).logLevel(3).reportFrom(ReportFrom.FROM_SDK).message(message).reportBuilder(reportBuilder).log(true);
        }

        /**
         * Requires reportBuilder, set by the Builder(ReportBuilder) constructor or an earlier
         * report call; otherwise it throws. The message reads ReportBuilder's private fields
         * directly, which Java allows between nested classes of one outer class.
         */
        public void report(ReportFrom reportFrom, HashSet<Q1Tag> tag) {

            if (reportBuilder == null) {
                throw new RuntimeException("埋点日志上报builder为空");
            }

            String message = "埋点日志上报：" +
                    reportBuilder.action +
                    "，原Target：" +
                    reportBuilder.reportTargets +
                    "，参数 paramsMaps：" +
                    reportBuilder.paramsMaps +
                    "，参数 extMaps：" +
                    reportBuilder.reportExtMaps;

            tag(tag).logType(LogType.REPORT).logLevel(3).message(message).reportBuilder(reportBuilder).reportFrom(reportFrom).log(true);
        }

        /**
         * new Throwable() records the stack at this point. The raw trace therefore starts at
         * addStackTrace and passes through the Builder's log methods before reaching the caller;
         * FormatUtils decides what is kept.
         */
        public Builder addStackTrace() {
            String thread = FormatUtils.formatThread(Thread.currentThread());
            String stackTrace = FormatUtils.formatStackTrace(new Throwable().getStackTrace());
            return this.thread(thread).stackTrace(stackTrace);
        }
    }

    /**
     * Accumulates the fields of a tracking event. Its maps and sets are final and only added to,
     * except that targetReplace clears targets first.
     */
    public static final class ReportBuilder {

        private String action;
        private final HashMap<String, Object> paramsMaps = new HashMap<>();
        private final HashMap<String, Object> reportExtMaps = new HashMap<>();
        private final HashSet<ReportTarget> reportTargets = new HashSet<>();
        private final HashSet<Q1Tag> q1Tags = new HashSet<>();
        private final ReportFrom reportFrom;

        private ReportCallback reportCallback;

        /**
         * The varargs tags are copied into q1Tags. A call with no tags leaves q1Tags empty, which
         * build later rejects.
         */
        public ReportBuilder(ReportFrom reportFrom, Q1Tag... tags) {
            this.reportFrom = reportFrom;
            this.q1Tags.addAll(Arrays.asList(tags));
        }

        public String getAction() {
            return action;
        }

        public HashMap<String, Object> getParamsMaps() {
            return paramsMaps;
        }

        public HashMap<String, Object> getReportExtMaps() {
            return reportExtMaps;
        }

        public HashSet<ReportTarget> getReportTargets() {
            return reportTargets;
        }

        public ReportCallback getReportCallback() {
            return reportCallback;
        }

        public ReportBuilder action(String action) {
            this.action = action;
            return this;
        }

        /**
         * The same key replaces the earlier value: params("a",1) then params("a",2) leaves a=2.
         * The map form ignores a null map, and ext behaves the same way.
         */
        public ReportBuilder params(String key, Object value) {
            paramsMaps.put(key, value);
            return this;
        }

        public ReportBuilder params(Map<String, Object> params) {
            if (params != null) {
                paramsMaps.putAll(params);
            }
            return this;
        }

        public ReportBuilder ext(String key, Object value) {
            reportExtMaps.put(key, value);
            return this;
        }

        public ReportBuilder ext(Map<String, Object> params) {
            if (params != null) {
                reportExtMaps.putAll(params);
            }
            return this;
        }


        /**
         * Targets accumulate across calls, and duplicates collapse in the HashSet.
         */
        public ReportBuilder target(ReportTarget... target) {
            List<ReportTarget> targetList = Arrays.asList(target);
            this.reportTargets.addAll(targetList);
            return this;
        }


        /**
         * 上传渠道
         *
         * @param reportTargets 追加的上报渠道
         * @return ReportBuilder
         */
        public ReportBuilder target(HashSet<ReportTarget> reportTargets) {
            // Collection.addAll throws NullPointerException for a null set, unlike the
            // null-tolerant params and ext.
            this.reportTargets.addAll(reportTargets);
            return this;
        }

        /**
         * Clears before adding, so only the given targets remain. The same null rule as target
         * applies.
         */
        public ReportBuilder targetReplace(HashSet<ReportTarget> reportTargets) {
            this.reportTargets.clear();
            this.reportTargets.addAll(reportTargets);
            return this;
        }

        /**
         * Validates in the order action, targets, tags, reportFrom and throws RuntimeException on
         * the first failure. On success it returns this same instance, not a copy.
         */
        public ReportBuilder build() {

            if (TextUtils.isEmpty(action)) {
                throw new RuntimeException("build ReportBuilder failed, action is empty.");
            }

            if (reportTargets.isEmpty()) {
                throw new RuntimeException("build ReportBuilder failed, reportTargets is empty.");
            }

            if (q1Tags.isEmpty()) {
                throw new RuntimeException("build ReportBuilder failed, q1Tag is empty.");
            }

            if (reportFrom == null) {
                throw new RuntimeException("build LogRequest failed, reportFrom is null.");
            }

            return this;
        }

        @Override
        public String toString() {
            return "ReportBuilder{" +
                    "action='" + action + '\'' +
                    ", paramsMaps=" + paramsMaps +
                    ", reportExtMaps=" + reportExtMaps +
                    ", reportTargets=" + reportTargets +
                    ", q1Tags=" + q1Tags +
                    ", reportFrom=" + reportFrom +
                    ", reportCallback=" + reportCallback +
                    '}';
        }

        /**
         * build runs first, so an invalid event throws before anything is logged. The event's
         * q1Tags then become the log request's tags alongside Q1SDK_Android, and its reportFrom
         * becomes the request's source.
         */
        public void track() {
            new Builder(build()).report(reportFrom, q1Tags);
        }

        public void track(ReportCallback reportCallback) {

            ReportBuilder reportBuilder = build();
            // The callback is stored on the builder before reporting, so it travels with the
            // ReportBuilder inside the LogRequest. A null callback is stored the same way.
            reportBuilder.reportCallback = reportCallback;

            new Builder(reportBuilder).report(reportFrom, q1Tags);
        }
    }
}
