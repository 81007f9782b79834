/*
 * Mutable settings object for the SDK: log switches and levels, a log key and validity, crash and
 * block switches, block frame-rate and interval values, report lists, a domain, custom parameters
 * and log upload values. Each field has a plain getter and setter, with no validation and no
 * defaults beyond Java's own.
 */
package com.q1.sdk.apm.bean;

import java.util.List;

public class SDKConfig {

    /**
     * Until a setter runs, booleans read false, ints read 0, and strings and lists read null, so
     * callers reading an unset config get those values.
     */
    private boolean openLog;
    private int logcatLevel;
    private int reportLevel;
    private int logLevel;
    private String logKey;
    private int logValidity;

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

    /**
     * Declared below their accessors, but they behave like every other field and stay false until
     * set.
     */
    private boolean openCrash;

    private boolean openBlocked;
    private int logUpLoading;
    private String logUpLoadingUrl;

    private int blockedFps;
    private int blockedIntervalValue;
    private List<String> reportBlackList;

    private List<String> reportParams;
    private String reportDomain;
    /**
     * Kept as one String; nothing in this class parses it.
     */
    private String customParams;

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

    /**
     * Returns the stored list itself, so changes made through it change this config.
     */
    public List<String> getReportBlackList() {
        return reportBlackList;
    }

    /**
     * Stores the given list reference without copying it, so later changes by the caller show up
     * here; null is accepted.
     */
    public void setReportBlackList(List<String> reportBlackList) {
        this.reportBlackList = reportBlackList;
    }

    public List<String> getReportParams() {
        return reportParams;
    }

    /**
     * Same reference rules as setReportBlackList: the list is kept exactly as given.
     */
    public void setReportParams(List<String> reportParams) {
        this.reportParams = reportParams;
    }

    public String getReportDomain() {
        return reportDomain;
    }

    public void setReportDomain(String reportDomain) {
        this.reportDomain = reportDomain;
    }
    public String getCustomParams() {
        return customParams;
    }

    public void setCustomParams(String customParams) {
        this.customParams = customParams;
    }

    /**
     * Sets nothing, so every field keeps the defaults noted above.
     */
    public SDKConfig() {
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

    public String getLogKey() {
        return logKey;
    }

    public void setLogKey(String logKey) {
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

    public String getLogUpLoadingUrl() {
        return logUpLoadingUrl;
    }

    public void setLogUpLoadingUrl(String logUpLoadingUrl) {
        this.logUpLoadingUrl = logUpLoadingUrl;
    }
}
