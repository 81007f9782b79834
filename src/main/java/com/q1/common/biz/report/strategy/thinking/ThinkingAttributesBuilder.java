/*
 * Chainable helper that gathers ThinkingData user properties, super properties, login data and an
 * event, then forwards them to a ThinkingStrategy. Call addThinking first: it looks up the
 * strategy by target in the ReportRepository config. The setter methods only fill local maps and
 * fields, and the action methods (userAdd, userSet, login, trackOther and so on) send that stored
 * data to the strategy. If no strategy was found, every action does nothing and every getter
 * returns "". The maps are never cleared, so calling an action again re-sends everything collected
 * so far.
 */
package com.q1.common.biz.report.strategy.thinking;

import cn.thinkingdata.analytics.ThinkingAnalyticsEvent;

import com.q1.common.reporter.ReportRepository;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.strategy.ReportStrategy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAttributesBuilder {
    /**
     * Increments that userAdd sends one key at a time. Entries stay after sending, so calling
     * userAdd() twice applies each increment twice.
     */
    private final Map<String, Number> userAddMap = new HashMap<>();
    private final Map<String, Object> userSet = new HashMap<>();
    private final Map<String, Object> userSetOnce = new HashMap<>();
    private final Map<String, Object> setSuperProperties = new HashMap<>();
    /**
     * Starts as "", so login() without setLoginData passes an empty account ID to the strategy.
     */
    private String loginData = "";
    /**
     * Null until setEvent is called; trackOther passes this field on as it is, null included.
     */
    private ThinkingAnalyticsEvent event;

    /**
     * Null until addThinking finds a matching strategy; every action and getter checks this field
     * first.
     */
    private ThinkingStrategy thinkingStrategy;

    /**
     * 按照Key一条一条添加数据
     *
     * @param key   key
     * @param value value
     */
    public ThinkingAttributesBuilder setUserAdd(String key, Number value) {
        // A repeated key replaces the earlier value rather than summing it, so setUserAdd("age",1)
        // then setUserAdd("age",2) sends 2.
        userAddMap.put(key, value);
        return this;
    }

    /**
     * 直接添加json
     *
     * @param userAdd userUpdate  {"age":4,"gaga":5}
     */
    public ThinkingAttributesBuilder setUserAddJson(String userAdd) {
        // Merges into the existing map, so keys from the JSON replace same-named keys already set,
        // and all other keys are kept.
        jsonPutNumberMap(userAdd, userAddMap);
        return this;
    }

    public ThinkingAttributesBuilder setUserSet(String key, Object value) {
        userSet.put(key, value);
        return this;
    }

    public ThinkingAttributesBuilder setUserSetJson(String userSet) {
        jsonPutMap(userSet, this.userSet);
        return this;
    }

    public ThinkingAttributesBuilder setUserSetOnce(String key, Object value) {
        userSetOnce.put(key, value);
        return this;
    }

    public ThinkingAttributesBuilder setUserSetOnceJson(String userSetOnce) {
        jsonPutMap(userSetOnce, this.userSetOnce);
        return this;
    }

    public ThinkingAttributesBuilder setSetSuperProperties(String key, Object value) {
        setSuperProperties.put(key, value);
        return this;
    }

    public ThinkingAttributesBuilder setSetSuperPropertiesJson(String setSuperProperties) {
        jsonPutMap(setSuperProperties, this.setSuperProperties);
        return this;
    }

    /**
     * 仅一个属性login
     *
     * @param data 选填参数
     */
    public ThinkingAttributesBuilder setLoginData(String data) {
        loginData = data;
        return this;
    }

    /**
     * 仅一个属性trackOther
     *
     * @param event 必填参数
     */
    public ThinkingAttributesBuilder setEvent(ThinkingAnalyticsEvent event) {
        this.event = event;
        return this;
    }

    /**
     * 第一步添加thinkingStrategy
     *
     * @param reportTarget thinking特征码
     */
    public ThinkingAttributesBuilder addThinking(ReportTarget reportTarget) {
        // Replaces any earlier strategy. A target with no matching ThinkingStrategy sets this to
        // null, which turns later actions into no-ops.
        thinkingStrategy = findThinkingStrategy(reportTarget);
        return this;
    }

    /**
     * Copies each top-level key and value into the map, overwriting existing keys. Unparsable text
     * fails in the JSONObject constructor before any put, so the map stays unchanged and only a
     * stack trace is printed.
     */
    private void jsonPutMap(String jsonStr, Map<String, Object> map) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> stringIterator = jsonObject.keys();
            while (stringIterator.hasNext()) {
                String key = stringIterator.next();
                map.put(key, jsonObject.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void jsonPutNumberMap(String jsonStr, Map<String, Number> map) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> stringIterator = jsonObject.keys();
            while (stringIterator.hasNext()) {
                String key = stringIterator.next();
                // Numbers are kept as parsed, so "age":4.7 is added as 4.7. A non-numeric
                // value throws JSONException, which stops the loop, so keys before it are kept and
                // later keys are dropped.
                Object value = jsonObject.get(key);
                map.put(key, value instanceof Number ? (Number) value : Double.valueOf(jsonObject.getDouble(key)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在 ThinkingAnalyticsSDK 中提供设置用户属性的接口，即用户属性的每个属性支持自增，且属性支持累加，
     * 表示用户的某种等级或金额的累加方式。例如常用到用户等级或者游戏金币数额等。
     */
    public ThinkingAttributesBuilder userAdd() {
        if (thinkingStrategy != null) {
            // Makes one strategy call per key. HashMap iteration order is unspecified, so the
            // increments are sent in no fixed order.
            for (String key : userAddMap.keySet()) {
                Number value = userAddMap.get(key);
                thinkingStrategy.userAdd(key, value);
            }
        }
        return this;
    }

    /**
     * 该方法将设置的Properties会覆盖之前的结果
     */
    public ThinkingAttributesBuilder userSet() {
        if (thinkingStrategy != null) {
            // Sends the whole accumulated map as one JSONObject, including keys already sent
            // earlier. With nothing set, an empty object is sent.
            thinkingStrategy.userSet(new JSONObject(userSet));
        }
        return this;
    }

    /**
     * 只在该用户第一次设定该属性时生效,否则将会被忽略.
     */
    public ThinkingAttributesBuilder userSetOnce() {
        if (thinkingStrategy != null) {
            thinkingStrategy.userSetOnce(new JSONObject(userSetOnce));
        }
        return this;
    }

    public ThinkingAttributesBuilder setSuperProperties() {
        if (thinkingStrategy != null) {
            thinkingStrategy.setSuperProperties(new JSONObject(setSuperProperties));
        }
        return this;
    }

    /**
     * superProperties的任何修改都是本地的设置,不会上传到服务器
     */
    public ThinkingAttributesBuilder clearSuperProperties() {
        if (thinkingStrategy != null) {
            // Only the strategy is cleared. This builder's setSuperProperties map keeps its
            // entries, so a later setSuperProperties() sends them again.
            thinkingStrategy.clearSuperProperties();
        }
        return this;
    }

    public ThinkingAttributesBuilder login() {
        if (thinkingStrategy != null) {
            // Uses the stored loginData. The login(String) overload below bypasses the stored
            // value.
            thinkingStrategy.login(this.loginData);
        }
        return this;
    }

    /**
     * 使用指定的账号ID登录
     */
    public ThinkingAttributesBuilder login(String str) {
        if (thinkingStrategy != null) {
            thinkingStrategy.login(str);
        }
        return this;
    }

    public ThinkingAttributesBuilder logout() {
        if (thinkingStrategy != null) {
            thinkingStrategy.logout();
        }
        return this;
    }

    /**
     * 上报设置的事件
     */
    public ThinkingAttributesBuilder trackOther() {
        if (thinkingStrategy != null) {
            // Sends the event from setEvent. Calling this again re-sends the same event object.
            thinkingStrategy.trackOther(event);
        }
        return this;
    }

    /**
     * 通过调用getDistinctId获取用户访客ID
     */
    public String getThinkingDistinctId() {
        // Returns "" instead of null when no strategy is set, so callers get a non-null default in
        // that case.
        if (thinkingStrategy == null) return "";
        return thinkingStrategy.getDistinctId();
    }

    /**
     * 本方法获取的deviceId将会实时变化
     */
    public String getThinkingDeviceId() {
        if (thinkingStrategy == null) return "";
        return thinkingStrategy.getThinkingDeviceId();
    }

    public String getThinkingPresetProperties() {
        if (thinkingStrategy == null) return "";
        return thinkingStrategy.getPresetProperties();
    }

    private ThinkingStrategy findThinkingStrategy(ReportTarget reportTarget) {
        // Scans the configured strategies in list order and returns the first one whose target
        // matches and which is a ThinkingStrategy. A strategy of another type with the same target
        // is skipped.
        for (ReportStrategy s : ReportRepository.getInstance().getConfig().getReportStrategies()) {
            if (s.getReportTarget() == reportTarget && s instanceof ThinkingStrategy) {
                return (ThinkingStrategy) s;
            }
        }
        return null;
    }
}
