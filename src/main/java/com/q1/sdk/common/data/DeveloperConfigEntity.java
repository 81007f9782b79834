/*
 * Models a developer configuration response whose result object switches log output, log reporting
 * and upload, crash capture and blocked-frame detection, and carries black lists and extra
 * parameters. The values are stored as delivered and exposed through getters and setters; nothing
 * here interprets the levels or lists. Several fields are typed Object or List<Object>, so callers
 * must check runtime types before using them. toString formats most fields for logging, and the
 * nested CustomParams type is a separate key/value holder.
 */
package com.q1.sdk.common.data;

import java.util.List;

public class DeveloperConfigEntity extends BaseRespEntityV2 {

    /**
     * Null until setResult runs.
     */
    private resultBean result;

    public resultBean getResult() {
        return result;
    }

    public void setResult(resultBean result) {
        this.result = result;
    }

    /**
     * Shares its simple name with ConfigEntity.resultBean. The two are distinct nested types, so
     * code that uses both must name them through their outer class.
     */
    public static class resultBean {
        /**
         * id and name are typed Object, so their runtime type depends on how the object was
         * populated and must be checked before any cast.
         */
        private Object id;
        private Object name;
        /**
         * Unset booleans read false and unset ints read 0, so an unpopulated result has logging,
         * crash capture and blocked detection all off.
         */
        private boolean openLog;
        /**
         * These three level fields are stored independently; this class neither relates them nor
         * bounds their range.
         */
        private int logcatLevel;
        private int reportLevel;
        private int logLevel;
        private Object logKey;
        private int logValidity;
        private int logUpLoading;
        private Object logUpLoadingUrl;
        private boolean openCrash;
        private boolean openBlocked;
        private int blockedFps;
        private int blockedIntervalValue;
        /**
         * Stored as a single String; this class never fills CustomParams from it.
         */
        private String customParams;
        /**
         * These four lists are null until set, not empty, so iteration must check for null first.
         */
        private List<Object> reportBlackList;
        private List<Object> paramsBlackList;
        private List<Object> reportParams;
        private List<Object> reportEvent;
        /**
         * The time fields are typed Object, so no date format or parsing is imposed here.
         */
        private Object startTime;
        private Object endTime;
        private Object updateTime;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public boolean isOpenLog() {
            return openLog;
        }

        public void setOpenLog(boolean openLog) {
            this.openLog = openLog;
        }

        public int getLogcatLevel() {
            return logcatLevel;
        }

        public void setLogcatLevel(int logcatLevel) {
            this.logcatLevel = logcatLevel;
        }

        public int getReportLevel() {
            return reportLevel;
        }

        public void setReportLevel(int reportLevel) {
            this.reportLevel = reportLevel;
        }

        public int getLogLevel() {
            return logLevel;
        }

        public void setLogLevel(int logLevel) {
            this.logLevel = logLevel;
        }

        public Object getLogKey() {
            return logKey;
        }

        public void setLogKey(Object logKey) {
            this.logKey = logKey;
        }

        public int getLogValidity() {
            return logValidity;
        }

        public void setLogValidity(int logValidity) {
            this.logValidity = logValidity;
        }

        public int getLogUpLoading() {
            return logUpLoading;
        }

        public void setLogUpLoading(int logUpLoading) {
            this.logUpLoading = logUpLoading;
        }

        public Object getLogUpLoadingUrl() {
            return logUpLoadingUrl;
        }

        public void setLogUpLoadingUrl(Object logUpLoadingUrl) {
            this.logUpLoadingUrl = logUpLoadingUrl;
        }

        public boolean isOpenCrash() {
            return openCrash;
        }

        public void setOpenCrash(boolean openCrash) {
            this.openCrash = openCrash;
        }

        public boolean isOpenBlocked() {
            return openBlocked;
        }

        public void setOpenBlocked(boolean openBlocked) {
            this.openBlocked = openBlocked;
        }

        public int getBlockedFps() {
            return blockedFps;
        }

        public void setBlockedFps(int blockedFps) {
            this.blockedFps = blockedFps;
        }

        public int getBlockedIntervalValue() {
            return blockedIntervalValue;
        }

        public void setBlockedIntervalValue(int blockedIntervalValue) {
            this.blockedIntervalValue = blockedIntervalValue;
        }

        public List<Object> getReportBlackList() {
            return reportBlackList;
        }

        public void setReportBlackList(List<Object> reportBlackList) {
            this.reportBlackList = reportBlackList;
        }

        public List<Object> getParamsBlackList() {
            return paramsBlackList;
        }

        public void setParamsBlackList(List<Object> paramsBlackList) {
            this.paramsBlackList = paramsBlackList;
        }

        public List<Object> getReportParams() {
            return reportParams;
        }

        public void setReportParams(List<Object> reportParams) {
            this.reportParams = reportParams;
        }

        public List<Object> getReportEvent() {
            return reportEvent;
        }

        public void setReportEvent(List<Object> reportEvent) {
            this.reportEvent = reportEvent;
        }

        public String getCustomParams() {
            return customParams;
        }

        public void setCustomParams(String customParams) {
            this.customParams = customParams;
        }

        public Object getStartTime() {
            return startTime;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public String toString() {
            // Labels the output with the outer class name and quotes only customParams. startTime,
            // endTime and updateTime are not included. Lists print through their own toString, and
            // null values print as null; for example, an unset id appears as id=null.
            return "DeveloperConfigEntity{" +
                    "id=" + id +
                    ", name=" + name +
                    ", openLog=" + openLog +
                    ", logcatLevel=" + logcatLevel +
                    ", reportLevel=" + reportLevel +
                    ", logLevel=" + logLevel +
                    ", logKey=" + logKey +
                    ", logValidity=" + logValidity +
                    ", logUpLoading=" + logUpLoading +
                    ", logUpLoadingUrl=" + logUpLoadingUrl +
                    ", openCrash=" + openCrash +
                    ", openBlocked=" + openBlocked +
                    ", blockedFps=" + blockedFps +
                    ", blockedIntervalValue=" + blockedIntervalValue +
                    ", reportBlackList=" + reportBlackList +
                    ", paramsBlackList=" + paramsBlackList +
                    ", reportParams=" + reportParams +
                    ", reportEvent=" + reportEvent +
                    ", customParams='" + customParams + '\'' +
                    '}';
        }

        /**
         * Key/value pair with upper-case field names. No field of resultBean holds this type, and
         * customParams stays a raw String.
         */
        public static class CustomParams {
            private String Key;
            private String Value;

            public String getKey() {
                return Key;
            }

            public void setKey(String key) {
                // The parameter key differs from the field Key only in case, so no this prefix is
                // needed.
                Key = key;
            }

            public String getValue() {
                return Value;
            }

            public void setValue(String value) {
                Value = value;
            }

        }


    }

}
