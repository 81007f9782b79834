/*
 * Carries the APM settings: LogRepository fills it by serialising a developer config object to
 * JSON and parsing that JSON into this class, and GlobalConfig.setConfigBean then pushes its
 * block-check, blacklist and custom-parameter values into the managers. Fields are public and
 * mutable, so that setup step edits them in place; only openLog goes through accessors.
 */
package com.q1.sdk.apm.config;

import com.q1.sdk.apm.network.CommonResult;

import java.util.List;

public class ConfigBean extends CommonResult {
    public int reportLevel;
    public int logLevel;
    public int logcatLevel;
    public String logKey;
    public int logValidity;
    public int logUpLoading;
    public String logUpLoadingUrl;
    private boolean openLog;
    public boolean openCrash;
    public boolean openBlocked;
    /**
     * Capped at 5 by GlobalConfig.setConfigBean before it is used to derive the block-check frame
     * count.
     */
    public int blockedFps;
    public int blockedIntervalValue;
    public List<String> paramsBlackList;
    /**
     * A JSON array string of objects with Key and Value fields, parsed by
     * GlobalConfig.setConfigBean.
     */
    public String customParams;
    public List<String> reportBlackList;
    public List<String> reportParams;
    public List<ReportEventDTO> reportEvent;

    public static class ReportEventDTO {
        public String eventName;
        public List<String> fieldList;
    }



    public boolean isOpenLog() {
        return openLog;
    }

    public void setOpenLog(boolean openLog) {
        this.openLog = openLog;
    }

    /**
     * Holds key names only; nothing in this class reads them.
     */
    public static class CustomParams {
        public static final String LogReportSwitch = "LogReportSwitch";//上传日志开关
        public static final String NetCheckSwitch = "NetCheckSwitch";//是否开启域名检测
    }

    @Override
    public String toString() {
        return "ConfigBean{" +
                "openLog=" + openLog +
                ", reportLevel=" + reportLevel +
                ", logLevel=" + logLevel +
                ", logcatLevel=" + logcatLevel +
                ", logKey='" + logKey + '\'' +
                ", logValidity=" + logValidity +
                ", logUpLoading=" + logUpLoading +
                ", logUpLoadingUrl='" + logUpLoadingUrl + '\'' +
                ", openCrash=" + openCrash +
                ", openBlocked=" + openBlocked +
                ", blockedFps=" + blockedFps +
                ", blockedIntervalValue=" + blockedIntervalValue +
                ", paramsBlackList=" + paramsBlackList +
                ", customParams='" + customParams + '\'' +
                ", reportBlackList=" + reportBlackList +
                ", reportParams=" + reportParams +
                ", reportEvent=" + reportEvent +
                '}';
    }
}
