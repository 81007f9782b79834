/*
 * Holds logging, crash and blocking settings as plain fields with defaults, read and replaced
 * through getters and setters. The customParams string holds a JSON list of key/value objects.
 * getCustomParamsMap parses that list once into a map and caches it, so the map reflects
 * customParams as it was at the first call. The two event maps and the parsed report timeout are
 * not derived here: they stay null or zero until a caller sets them.
 */
package com.q1.common.logsys.entity;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.q1.common.util.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeveloperConfig {

    private String id;
    private String name;

    private boolean openLog = true;
    /**
     * Defaults are 1 for logcat and 5 for report and logLevel. In LogRequest.Builder, level 1 is
     * what v() uses and 5 is what e() uses.
     */
    private int logcatLevel = 1;
    private int reportLevel = 5;
    private int logLevel = 5;
    private String logKey = "YOUR_LOG_KEY";
    private int logValidity = 5;

    private int logUpLoading = 0;
    private String logUpLoadingUrl = "";

    private boolean openCrash = true;
    private boolean openBlocked = true;
    private int blockedFps = 4;
    private int blockedIntervalValue = 2500;

    /**
     * The element type is Object, so these lists accept whatever a deserializer puts in them.
     * Nothing in this class reads their contents.
     */
    private List<Object> reportBlackList = new ArrayList<>();
    private List<Object> paramsBlackList = new ArrayList<>();
    private List<Object> reportParams = new ArrayList<>();
    private List<Object> reportEvent = new ArrayList<>();

    /**
     * This is the JSON text that getCustomParamsMap parses. An empty value means no custom
     * parameters.
     */
    private String customParams = "";

    public Object getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getName() {
        return name;
    }

    public void setName(String name) {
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

    /**
     * Replacing customParams after getCustomParamsMap has run does not rebuild the cached map, so
     * the earlier result keeps being returned.
     */
    public void setCustomParams(String customParams) {
        this.customParams = customParams;
    }

    /**
     * Cache for getCustomParamsMap, where null means not yet built. An empty map is cached too, so
     * an empty string or a null parse result is not parsed again.
     */
    private Map<String, String> mCustomParamsMap;

    public Map<String, String> getCustomParamsMap() {
        // Any non-null cache short-circuits, including a cached empty map.
        if (mCustomParamsMap != null) {
            return mCustomParamsMap;
        }

        Map<String, String> paramsMap = new HashMap<>();

        String json = getCustomParams();
        // TextUtils.isEmpty treats null and "" alike, so both skip parsing and yield an empty map.
        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken subclass keeps the generic type List<CustomParams> at
            // runtime, so the elements are built as CustomParams. The cast itself is unchecked.
            List<CustomParams> paramsList = (List<CustomParams>) GsonUtils.toBean(json, new TypeToken<List<CustomParams>>() {
            }.getType());
            if (paramsList != null) {
                // Later entries win on duplicate keys: for [{Key:a,Value:1},{Key:a,Value:2}] the
                // map ends with a=2. A null key or value is stored as is, which HashMap permits.
                for (int i = 0; i < paramsList.size(); i++) {
                    CustomParams cp = paramsList.get(i);
                    paramsMap.put(cp.getKey(), cp.getValue());
                }
            }
        }

        // The map is stored before returning, so later calls reuse this same mutable instance. A
        // caller that modifies it changes what every later call sees.
        mCustomParamsMap = paramsMap;
        return mCustomParamsMap;
    }

    /**
     * One element of the customParams JSON list: a key/value pair of strings.
     */
    public static class CustomParams {
        /**
         * These string constants name custom parameter keys. No code in this class reads them.
         */
        public static final String LogReportSwitch = "LogReportSwitch";
        public static final String NetCheckSwitch = "NetCheckSwitch";
        public static final String reportWhiteList = "reportWhiteList";

        public static final String sdkEventWhiteList = "sdkEventWhiteList";
        public static final String gameEventBlackList = "gameEventBlackList";

        public static final String reportTimeout = "reportTimeout";
        public static final String reportPercentage = "reportPercentage";
        public static final String q1Tags = "q1Tags";

        private String Key;
        private String Value;

        public String getKey() {
            return Key;
        }

        public void setKey(String key) {
            Key = key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }
    }

    /**
     * Not filled from customParams here. It stays null until setSdkEventWhiteListMap is called,
     * and the same holds for the game event map below.
     */
    private HashMap<String, Integer> sdkEventWhiteListMap;

    public void setSdkEventWhiteListMap(HashMap<String, Integer> sdkEventWhiteListMap) {
        this.sdkEventWhiteListMap = sdkEventWhiteListMap;
    }

    public HashMap<String, Integer> getSdkEventWhiteListMap() {
        return sdkEventWhiteListMap;
    }

    private HashMap<String, Integer> gameEventBlackListMap;

    public HashMap<String, Integer> getGameEventBlackListMap() {
        return gameEventBlackListMap;
    }

    public void setGameEventBlackListMap(HashMap<String, Integer> gameEventBlackListMap) {
        this.gameEventBlackListMap = gameEventBlackListMap;
    }

    /**
     * Zero until setParseReportTimeout is called. Nothing in this class derives it from
     * customParams.
     */
    private long parseReportTimeout;

    public void setParseReportTimeout(long parseReportTimeout) {
        this.parseReportTimeout = parseReportTimeout;
    }

    public long getParseReportTimeout() {
        return parseReportTimeout;
    }

    @Override
    public String toString() {
        // Omits the two event maps and the parsed timeout. mCustomParamsMap prints as null until
        // getCustomParamsMap has been called.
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
                ", mCustomParamsMap=" + mCustomParamsMap +
                '}';
    }

}
