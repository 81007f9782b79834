/*
 * Holds the single shared DeveloperConfig for the process. getInstance creates the instance
 * lazily, using double-checked locking on a volatile field. setLogConfig reads the config's custom
 * parameter map to derive a report timeout and two maps of name to integer, one for the SDK event
 * whitelist and one for the game event blacklist. It writes these back onto the config and then
 * stores the config. getLogConfig returns whatever was last stored, which is null before the first
 * set.
 */
package com.q1.common;

import android.text.TextUtils;
import android.util.Log;

import com.q1.common.logsys.entity.DeveloperConfig;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.util.CommLogUtils;
import com.q1.common.util.NumericUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Q1ConfigRepository {
    private static volatile Q1ConfigRepository sLogRepository;
    private DeveloperConfig logConfig;

    private Q1ConfigRepository() {

    }

    public static Q1ConfigRepository getInstance() {
        if (sLogRepository == null) {
            synchronized (Q1ConfigRepository.class) {
                if (sLogRepository == null) {
                    sLogRepository = new Q1ConfigRepository();
                }
            }
        }
        return sLogRepository;
    }


    public DeveloperConfig getLogConfig() {
        return logConfig;
    }

    /**
     * 设置配置信息
     * @param logConfig
     */
    public void setLogConfig(DeveloperConfig logConfig) {
        // Passing null clears the stored config, so later getLogConfig calls return null.
        if (logConfig == null) {
            this.logConfig = null;
            return;
        }
        // The derived values are written onto the config object before it is stored in the field
        // below.
        logConfig.setParseReportTimeout(parseReportTimeout(logConfig));
        HashMap<String, Integer> sdkEventWhiteListMap = parseBlackWhiteList(logConfig, "sdkEventWhiteList");
        HashMap<String, Integer> gameEventBlackListMap = parseBlackWhiteList(logConfig, "gameEventBlackList");
        logConfig.setSdkEventWhiteListMap(sdkEventWhiteListMap);
        logConfig.setGameEventBlackListMap(gameEventBlackListMap);
        Log.d(Q1Tag.Q1SDK_Android.name(), "上报 sdkEventWhiteListMap：" + sdkEventWhiteListMap + ";\n" +
                "gameEventBlackListMap：" + gameEventBlackListMap);
        CommLogUtils.d(Q1Tag.Q1_INIT, "CommonLib更新配置");
        this.logConfig = logConfig;
    }

    /**
     * The timeout stays 0 unless reportTimeout parses to a positive long. "3000" gives 3000, while
     * "0", a negative value, or a parse that yields the -1 fallback or null all leave 0.
     */
    private long parseReportTimeout(DeveloperConfig logConfig) {
        long reportTimeout = 0L;
        Map<String, String> customParamsMap = logConfig.getCustomParamsMap();
        String rt = customParamsMap.get("reportTimeout");
        if (!TextUtils.isEmpty(rt)) {
            Long aLong = NumericUtils.parseLong(rt, -1L);
            if (aLong != null && aLong > 0) {
                reportTimeout = aLong;
            }
        }
        return reportTimeout;
    }

    /**
     * The value under the key must be a JSON object whose values become ints. {"login":1," pay
     * ":"2","x":"a"} gives {login=1, pay=2, x=0}, because names are trimmed and optInt turns
     * non-numeric values into 0. Malformed JSON logs an error and returns an empty map.
     */
    private HashMap<String, Integer> parseBlackWhiteList(DeveloperConfig logConfig, String key) {
        HashMap<String, Integer> blackWhiteListMap = new HashMap<>();
        Map<String, String> customParamsMap = logConfig.getCustomParamsMap();
        String blackWhiteList = customParamsMap.get(key);
        if (!TextUtils.isEmpty(blackWhiteList)) {
            try {
                JSONObject json = new JSONObject(blackWhiteList);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String k1 = keys.next();
                    if (TextUtils.isEmpty(k1)) {
                        Log.e(Q1Tag.Q1SDK_Android.name(), "blackWhiteList 解析异常：key 为空");
                        // The loop stops at the first empty name, so entries already read are kept
                        // and any keys after it are dropped.
                        break;
                    }
                    int v = json.optInt(k1);
                    blackWhiteListMap.put(k1.trim(), v);
                }
            } catch (JSONException e) {
                Log.e(Q1Tag.Q1SDK_Android.name(), "blackWhiteList 解析异常：" + e.toString() + "\n blackWhiteList ->" + blackWhiteList);
            }
        }
        return blackWhiteListMap;
    }
}
