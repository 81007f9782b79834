/*
 * Keeps the developer config fetched at init in SharedPreferences and exposes its custom
 * parameters as a static key/value map. init stores the entity and rebuilds the map; getDevValue
 * builds the map on first use when init has not yet done so in this process. setQ1Config turns the
 * cached entity, plus an event whitelist passed in, into a DeveloperConfig for Q1ConfigRepository;
 * without a cached entity it sends only that whitelist as a custom parameter.
 */
package com.q1.sdk.common.service.repository;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.q1.common.Q1ConfigRepository;
import com.q1.common.logsys.entity.DeveloperConfig;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.data.DeveloperConfigEntity;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.base.InitAbsRepository;
import com.q1.sdk.common.utils.Q1CacheUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 开发者配置文件（管理后台下发）
 */
public class DeveloperConfigRepository extends InitAbsRepository<DeveloperConfigEntity> {

    private static final String TAG = "DeveloperConfigRepository.";

    private static final String KEY_PRE = "DeveloperConfigRepository_";
    private static final String SP_KEY_DEVELOPER_CONFIG_ENTITY = KEY_PRE + "InitConfigEntity";
    /**
     * The version sits under its own SP key, so setVersion does not change the stored entity.
     */
    private static final String SP_KEY_DEVELOPER_CONFIG_ENTITY_VERSION = KEY_PRE + "InitConfigEntity_Version";

    /**黑名单**/
    /*分析系统上报屏蔽事件黑名单*/
    public static final String KEY_NAME_REPORT_BLACK_EVENTS = "report_black_events";

    public static final String KEY_NAME_PAY_RETRY_REPEAT_CONTROL = "payRetryRepeatControl";
    public static final String KEY_NAME_PAY_RETRY_REPEAT_TIME = "payRetryRepeatTime";

    //dnsAPI
    public static final String KEY_NAME_DNS_TYPE = "dnsType";

    //Q1HelperSdk
    public static final String KEY_NAME_Q1HELPER_ACCESS_PATH = "q1helperAccessPath";
    public static final String KEY_NAME_Q1HELPER_CONFIG_PATH = "q1helperSdkConfigPath";
    public static final String KEY_Q1HELPER_SDK_API_CHECK_PATH = "q1helperSDKApicheckPath";//获取API 检测地址

    //推特登录 相关接口
    public static final String KEY_NAME_TWITTER_V1_REQUEST_URL = "twitterV1RequestURL";
    public static final String KEY_NAME_TWITTER_V1_AUTHORIZE_URL = "twitterV1AuthorizeURL";
    public static final String KEY_NAME_TWITTER_V1_ACCESS_URL = "twitterV1AccessURL";
    public static final String KEY_NAME_TWITTER_V2_URL = "twitterV2URL";
    public static final String KEY_NAME_TWITTER_V2_CONTROL = "twitterV2CONTROL";
    public static final String KEY_NAME_TWITTER_TYPE_CONTROL = "twitterTypeCONTROL";

    //冷启动拦截
    public static final String SP_NAME_CLOSE_COLD_INTERCEPT = "closeColdIntercept";    //冷启动拦截开关
    public static final String SP_NAME_FREQUENT_THRESHOLD = "frequentThreshold";       //冷启动到后台次数
    public static final String SP_NAME_COLD_COUNT = "coldCount";                       //拉起的累计次数

    public static final String KEY_NAME_EU_COUNTRY_LIST = "euCountryList"; //欧盟地区的地区列表


    /**
     * Static, so every instance shares one map; it is null until setCustomParamsMap first runs.
     */
    private static Map<String, Object> customParamsMap;




    /**
     * 初始化（存入SP）
     */
    public void init(DeveloperConfigEntity configEntity) {
        // Returning on null leaves the SP entity and the custom parameter map from the last init
        // in place.
        super.init(configEntity);

        if (configEntity == null) {
            SDKLogger.w(TAG + "初始化异常，configEntity == null.");
            return;
        }

        if(configEntity != null) {
            SDKLogger.d("存入SP的开发者配置：" + GsonUtils.toJson(configEntity));
            // The map is rebuilt from what was just written to SP, so the two stay in step.
            Q1CacheUtils.setSPreferencesData(SP_KEY_DEVELOPER_CONFIG_ENTITY, configEntity);

            //配置自定义参数
            setCustomParamsMap();

        }

    }

    /**
     * Reads the entity from SP on every call.
     */
    public synchronized DeveloperConfigEntity getConfigInfo() {
        return Q1CacheUtils.getSPreferencesData(SP_KEY_DEVELOPER_CONFIG_ENTITY, DeveloperConfigEntity.class);
    }

    /**
     * Builds the map in a local variable and assigns the field once at the end, so readers never
     * see a half-filled map.
     */
    private synchronized void setCustomParamsMap() {
        Map<String, Object> _customParamsMap;

        DeveloperConfigEntity configInfo = getConfigInfo();
        if (configInfo != null && configInfo.getResult().getCustomParams() != null) {
            // If the customParams string parses to null, the map is left empty.
            List<DeveloperConfigEntity.resultBean.CustomParams> customParams = GsonUtils.toBean(configInfo.getResult().getCustomParams(),
                    new TypeToken<List<DeveloperConfigEntity.resultBean.CustomParams>>() {
                    }.getType());

            _customParamsMap = new HashMap<>();
            for (int i = 0; customParams != null && i < customParams.size(); i++) {
                // A duplicate key keeps the value from its last element.
                _customParamsMap.put(customParams.get(i).getKey(), customParams.get(i).getValue());
            }

            customParamsMap = _customParamsMap;

        } else {
            // With no entity or no custom parameter string, the map is set to an empty one rather
            // than left null, so getDevValue does not rebuild it on each call.
            customParamsMap = new HashMap<>();
        }
    }

    public String getVersion() {
        return Q1CacheUtils.getSPreferencesData(SP_KEY_DEVELOPER_CONFIG_ENTITY_VERSION, String.class);
    }

    public void setVersion(String version) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_DEVELOPER_CONFIG_ENTITY_VERSION, version);
    }


    /**
     * 设置Q1配置
     *
     * @param jsonObject
     */
    public void setQ1Config(JSONObject jsonObject) {
        // Reads the entity again from SP; the changes below apply only to this copy and are not
        // written back to SP here.
        DeveloperConfigEntity configInfo = CacheFactory.obtainRepository(DeveloperConfigRepository.class).getConfigInfo();
        //结果解析
        if (configInfo != null) {
            //已经拉取config
            String sdkEventWhiteList = getDevValue("sdkEventWhiteList");
            // Only an empty value or "{}" counts as no whitelist; the getDevValue call above also
            // makes sure customParamsMap is built before the put below.
            if (!TextUtils.isEmpty(sdkEventWhiteList) && !TextUtils.equals(sdkEventWhiteList, "{}")) {
                //已有白名单,保持不变
            } else {
                //白名单为空,以传入的为准
                customParamsMap.put("sdkEventWhiteList", jsonObject.toString());

                // Re-encodes the whole map, the new whitelist included, as an array of objects
                // with "Key" and "Value", so the custom parameters sent to the logging config
                // carry the whitelist.
                JSONArray jsonArray = new JSONArray();
                for (Iterator<Map.Entry<String, Object>> it = customParamsMap.entrySet().iterator(); it.hasNext(); ) {
                    JSONObject paramsJson = new JSONObject();
                    Map.Entry<String, Object> next = it.next();
                    try {
                        paramsJson.put("Key", next.getKey());
                        paramsJson.put("Value", next.getValue());
                        jsonArray.put(paramsJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The rebuilt string replaces the entity's customParams, which setCustomParams
                // below then passes on.
                configInfo.getResult().setCustomParams(jsonArray.toString());
            }
        }

        // Without a cached entity none of the fields below exist, so only the whitelist is sent.
        if (configInfo == null) {
            //未拉取config，自定义参数补充白名单
            setLocaleQ1Config(jsonObject);
            return;
        }

        DeveloperConfig developerConfig = new DeveloperConfig();
        // String.valueOf turns a null id, name, log key or upload URL into the text "null" rather
        // than null.
        developerConfig.setId(String.valueOf(configInfo.getResult().getId()));
        developerConfig.setName(String.valueOf(configInfo.getResult().getName()));
        developerConfig.setOpenLog(configInfo.getResult().isOpenLog());
        developerConfig.setLogcatLevel(configInfo.getResult().getLogcatLevel());
        developerConfig.setReportLevel(configInfo.getResult().getReportLevel());
        developerConfig.setLogLevel(configInfo.getResult().getLogLevel());
        developerConfig.setLogKey(String.valueOf(configInfo.getResult().getLogKey()));
        developerConfig.setLogValidity(configInfo.getResult().getLogValidity());
        developerConfig.setLogUpLoading(configInfo.getResult().getLogUpLoading());
        developerConfig.setLogUpLoadingUrl(String.valueOf(configInfo.getResult().getLogUpLoadingUrl()));
        developerConfig.setOpenCrash(configInfo.getResult().isOpenCrash());
        developerConfig.setOpenBlocked(configInfo.getResult().isOpenBlocked());
        developerConfig.setBlockedFps(configInfo.getResult().getBlockedFps());
        developerConfig.setBlockedIntervalValue(configInfo.getResult().getBlockedIntervalValue());
        developerConfig.setReportBlackList(configInfo.getResult().getReportBlackList());
        developerConfig.setParamsBlackList(configInfo.getResult().getParamsBlackList());
        developerConfig.setReportParams(configInfo.getResult().getReportParams());
        developerConfig.setReportEvent(configInfo.getResult().getReportEvent());
        developerConfig.setCustomParams(configInfo.getResult().getCustomParams());
        // Hands the assembled config to the shared Q1ConfigRepository singleton, which holds the
        // logging settings.
        Q1ConfigRepository.getInstance().setLogConfig(developerConfig);
    }

    /**
     * Builds a one-element array in the same "Key"/"Value" form as setQ1Config, so both paths give
     * the logging config the same custom parameter shape.
     */
    private void setLocaleQ1Config(JSONObject jsonObject) {
        //直接以白名单自定义参数下发
        JSONArray jsonArray = new JSONArray();
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("Key", "sdkEventWhiteList");
            paramsJson.put("Value", jsonObject.toString());
            jsonArray.put(paramsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DeveloperConfig developerConfig = new DeveloperConfig();
        developerConfig.setCustomParams(jsonArray.toString());
        Q1ConfigRepository.getInstance().setLogConfig(developerConfig);
    }


    /**
     * Builds the map on first use when init has not yet run in this process; a missing key returns
     * "", and other values return their String.valueOf text.
     */
    public String getDevValue(String key){
        if (customParamsMap == null) {
            setCustomParamsMap();
        }

        Object o = customParamsMap.get(key);
        if (o != null) {
            return String.valueOf(o);
        }
        return "";
    }

    /**
     * Same lookup as the one-argument form, but a missing key returns defValue instead of "".
     */
    public String getDevValue(String key, String defValue){
        if (customParamsMap == null) {
            setCustomParamsMap();
        }

        Object o = customParamsMap.get(key);
        if (o != null) {
            return String.valueOf(o);
        }
        return defValue;
    }


}
