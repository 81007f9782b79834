/*
 * Reports analytics events through the ThinkingAnalytics SDK as one ReportStrategy, with the
 * report target left to subclasses. Construction picks a delegate (the one registered in
 * ServiceCenter, else the one passed in) and calls init, which checks the context, config, app id
 * and server URL, then builds one SDK instance, hands it to the delegate and logs an init event.
 * After that, report and the user, login and super-property methods forward to that instance. Each
 * goes through checkInit first, so before a successful init they only log and return an empty or
 * error result.
 */
package com.q1.common.biz.report.strategy.thinking;

import android.content.Context;
import android.text.TextUtils;

import cn.thinkingdata.analytics.TDAnalytics;
import cn.thinkingdata.analytics.TDConfig;
import cn.thinkingdata.analytics.ThinkingAnalyticsEvent;
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;
import cn.thinkingdata.analytics.model.TDUpdatableEventModel;

import com.q1.basebiz.api.ServiceCenter;
import com.q1.common.biz.report.ReportLogger;
import com.q1.common.biz.report.entity.InitConfig;
import com.q1.common.biz.report.entity.PropertiesThinking;
import com.q1.common.biz.report.interf.IThinkingDelegate;
import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.StrategyResponse;
import com.q1.common.reporter.strategy.ReportStrategy;
import com.q1.common.util.GsonUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ThinkingStrategy implements ReportStrategy, ThinkingFun {

    /**
     * App id and server URL for the SDK; init refuses to start when either is empty.
     */
    protected String thinkingAppId;
    protected String thinkingServerUrl;
    /**
     * Stays null until initThinkingSDK reaches sharedInstance; checkInit tests this field, so it
     * is the real "ready" flag for every public call.
     */
    private ThinkingAnalyticsSDK thinkingAnalyticsSDK;
    private static final String PREFIX = "www.";
    /**
     * Optional hook object; every use is null-checked, so the class works without it but then sets
     * no static or dynamic properties and logs no init event.
     */
    private IThinkingDelegate mThinkingDelegateService;
    private InitConfig mConfig;
    /**
     * Guards against a second init; it is set before the SDK is built, so an exception later in
     * init still leaves it true and a retry returns early.
     */
    protected boolean inited;

    public ThinkingStrategy(Context context, InitConfig config, String thinkingAppId, String thinkingServerUrl, IThinkingDelegate delegate) {
        this.thinkingAppId = thinkingAppId;
        this.thinkingServerUrl = thinkingServerUrl;
        // A delegate registered in ServiceCenter wins over the constructor argument, which is only
        // a fallback.
        mThinkingDelegateService = ServiceCenter.getService(IThinkingDelegate.class);
        if (mThinkingDelegateService == null) {
            mThinkingDelegateService = delegate;
        }
        // init runs inside the constructor, so any method it reaches that a subclass overrides,
        // such as getReportTarget, runs before that subclass's own field initialisers.
        init(context, config);
    }

    /**
     * 初始化数数
     *
     * @param context
     * @param config  Config,thinkingServerUrl,thinkingAppId非必须，不配置集成不了think
     */
    @Override
    public void init(Context context, InitConfig config) {
        try {
            // Throws ClassNotFoundException when the SDK is not on the classpath, which the catch
            // below turns into a log line instead of a crash.
            Class.forName("cn.thinkingdata.analytics.ThinkingAnalyticsSDK");
            if (context == null) {
                ReportLogger.i("[集成数数失败, context == null]");
                return;
            }
            if (config == null) {
                ReportLogger.i("[集成数数失败, config == null]");
                return;
            }
            if (TextUtils.isEmpty(thinkingAppId)) {
                ReportLogger.i("[集成数数失败,【" + getInstanceFrom() + "】THINKING_APPID 未配置]");
                return;
            }
            if (TextUtils.isEmpty(thinkingServerUrl)) {
                ReportLogger.i("[集成数数失败, THINKING_URL 未配置]");
                return;
            }
            if (inited) {
                ReportLogger.i("[集成数数已初始化，不再重复初始化]");
                return;
            }
            inited = true;
            mConfig = config;
            if (mThinkingDelegateService != null) {
                mThinkingDelegateService.init(context, config, getReportTarget());
            }
            initThinkingSDK(context);
            reportInitSuc();
            ReportLogger.i("[数数url]" + thinkingServerUrl);
            ReportLogger.i("[数数初始化成功]" + thinkingAppId);
        } catch (Exception e) {
            ReportLogger.e("[未集成数数]->" + e);
            // The upgrade hint is logged only when a config exists and an app id or URL was given,
            // meaning the host meant to use the SDK.
            if (config != null && (!TextUtils.isEmpty(thinkingAppId) || !TextUtils.isEmpty(thinkingServerUrl))) {
                ReportLogger.e("应合规要求，数数SDK需要强制更新到3.0.2版本，修改引用：implementation 'cn.thinkingdata.android:ThinkingAnalyticsSDK:3.0.2'");
            }
        }
    }


    private void initThinkingSDK(Context context) {
        // The delegate's customTDConfig runs on this config before sharedInstance below, so its
        // changes take effect on the built instance.
        TDConfig tdConfig = TDConfig.getInstance(context, thinkingAppId, thinkingServerUrl);
        if (mConfig.isThinkingDebug) {
            tdConfig.setMode(TDConfig.ModeEnum.DEBUG);
            TDAnalytics.enableLog(true);
        } else {
            TDAnalytics.enableLog(false);
        }
        // DNS service is enabled only when the server URL contains "q1.com", and even then only if
        // isOpenDns is set in the config.
        if (mConfig.isOpenDns && thinkingServerUrl.contains("q1.com")) { // 只有q1数数服务地址才可以开启dns
            tdConfig.enableDNSService(getDnsServiceList(mConfig.regionType));
            ReportLogger.d("开启数数dns");
            reportDNS(thinkingAppId, thinkingServerUrl);
        }
        if (mThinkingDelegateService != null) {
            mThinkingDelegateService.customTDConfig(tdConfig);
        }
        thinkingAnalyticsSDK = ThinkingAnalyticsSDK.sharedInstance(tdConfig);
        if (mThinkingDelegateService != null) {
            mThinkingDelegateService.onInitSuc(thinkingAnalyticsSDK);
        }
        if (mThinkingDelegateService != null) {
            PropertiesThinking.AppStaticProperties properties = mThinkingDelegateService.getAppStaticProperties();
            // Static app properties become super properties once; beanToJSONObj yields null if the
            // delegate returns null or the bean cannot be parsed.
            thinkingAnalyticsSDK.setSuperProperties(beanToJSONObj(properties));
        }
        // The SDK asks this tracker for dynamic properties when events are tracked; without a
        // delegate an empty object is returned, so no dynamic properties are added.
        thinkingAnalyticsSDK.setDynamicSuperPropertiesTracker(new ThinkingAnalyticsSDK.DynamicSuperPropertiesTracker() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                if (mThinkingDelegateService == null) {
                    return new JSONObject();
                }
                return beanToJSONObj(mThinkingDelegateService.getDynamicProperties());
            }
        });
        // 设置自动采集
        thinkingAnalyticsSDK.enableAutoTrack(getEventTypeList());
        if (mThinkingDelegateService != null) {
            mThinkingDelegateService.thinkingSDKCustomConfig();
        }
        ReportLogger.d("ThinkingSDK deviceId：" + thinkingAnalyticsSDK.getDeviceId());
    }


    /**
     * Converts a bean to JSONObject by serialising it with Gson and parsing the text back; null
     * input or a parse failure both give null.
     */
    private static JSONObject beanToJSONObj(Object bean) {
        if (bean == null) {
            return null;
        }
        String dynamicProperties = GsonUtils.toJson(bean);
        try {
            return new JSONObject(dynamicProperties);
        } catch (JSONException e) {
            ReportLogger.e("DynamicProperties toJson Error:" + e);
            return null;
        }
    }

    /**
     * Overseas regions get three resolvers in the listed order; every other region type, including
     * null, gets only the Ali one.
     */
    private List<TDConfig.TDDNSService> getDnsServiceList(InitConfig.RegionType regionType) {
        List<TDConfig.TDDNSService> dnsServiceList = new ArrayList<>();
        if (regionType == InitConfig.RegionType.OVERSEAS) {
            dnsServiceList.add(TDConfig.TDDNSService.CLOUD_FLARE);
            dnsServiceList.add(TDConfig.TDDNSService.CLOUD_GOOGLE);
            dnsServiceList.add(TDConfig.TDDNSService.CLOUD_ALI);
        } else {
            dnsServiceList.add(TDConfig.TDDNSService.CLOUD_ALI);
        }
        return dnsServiceList;
    }

    /**
     * Fixed set of automatically tracked events: install, start, end and crash.
     */
    private List<ThinkingAnalyticsSDK.AutoTrackEventType> getEventTypeList() {
        List<ThinkingAnalyticsSDK.AutoTrackEventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL);
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START);
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH);
        return eventTypeList;
    }

    /**
     * Logs a success event naming the SDK instance; it is skipped when there is no delegate or the
     * delegate gives no event name.
     */
    private void reportInitSuc() {
        if (mThinkingDelegateService == null) {
            return;
        }
        String initSucEvent = mThinkingDelegateService.getInitSucEvent();
        if (TextUtils.isEmpty(initSucEvent)) {
            ReportLogger.e("initSucEvent is null");
            return;
        }
        // Only the last six characters of the app id are sent.
        String appIdSufThinking = thinkingAppId.substring(thinkingAppId.length() - 6);
        String serverUrlSufThinking = getDomain(thinkingServerUrl);
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_REPORT).action(initSucEvent)
                .target(ReportTarget.BC_START, ReportTarget.THINKING_SDK)
                .params("thinking_appid", appIdSufThinking)
                .params("thinking_server_url", serverUrlSufThinking)
                .ext("thinkProgram", getInstanceFrom())
                .track();
    }

    private static String getDomain(String str) {
        String domain = str;
        try {
            domain = URI.create(str).getAuthority();
            if (domain.contains(PREFIX)) {
                String[] followEnd = str.split(PREFIX);
                domain = followEnd[followEnd.length - 1];
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return domain;
    }

    @Override
    public StrategyResponse report(ReportRequest event) {
        // Without an SDK instance the caller gets code -1 and nothing is tracked.
        if (!checkInit("report 上报事件" + event.getAction())) {
            StrategyResponse response = new StrategyResponse.StrategiesResponseBuilder().code(-1).msg("thinkingAnalyticsSDK为空，请检查是否初始化及数数参数").build();
            return response;
        }
        String action = event.getAction();
        HashMap<String, Object> params = new HashMap<>();
        params.putAll(event.getParamsMaps());
        // Ext values are added after params, so on a duplicate key the ext value wins.
        params.putAll(event.getReportExtMaps());
        JSONObject jsonObject = new JSONObject(params);
        String instanceFrom = getInstanceFrom();
        // "sdkUpdate" is sent as an updatable event keyed by the delegate's current uuid; without
        // a delegate nothing is tracked, yet code 0 is still returned below.
        if (TextUtils.equals(action, "sdkUpdate")) {
            if (mThinkingDelegateService != null) {
                String uuid = mThinkingDelegateService.getDynamicProperties().uuid;
                thinkingAnalyticsSDK.track(new TDUpdatableEventModel(action, jsonObject, uuid));
            }
        } else {
            // Other events keep their original creation time, in the device's default time zone,
            // rather than the moment they reach the SDK.
            thinkingAnalyticsSDK.track(action, jsonObject, new Date(event.getCreateTimeMillis()), TimeZone.getDefault());
        }
        StrategyResponse response = new StrategyResponse.StrategiesResponseBuilder().code(0).build();
        return response;
    }

    @Override
    public String getDistinctId() {
        if (checkInit("getDistinctId 获取访客id")) {
            String distinctId = thinkingAnalyticsSDK.getDistinctId();
            ReportLogger.d("getDistinctId 获取访客id结果：" + distinctId);
            // Never returns null: an uninitialised SDK or an empty id both give "".
            return TextUtils.isEmpty(distinctId) ? "" : distinctId;
        }
        return "";
    }

    @Override
    public String getThinkingDeviceId() {
        if (checkInit("getThinkingDeviceId 获取设备id")) {
            String deviceId = thinkingAnalyticsSDK.getDeviceId();
            ReportLogger.d("getThinkingDeviceId 获取设备id结果：" + deviceId);
            return TextUtils.isEmpty(deviceId) ? "" : deviceId;
        }
        return "";
    }

    @Override
    public String getPresetProperties() {
        String s = "";
        if (checkInit("getPresetProperties 获取预置属性")) {
            // Serialises the SDK's preset event properties to JSON text; "" is returned when the
            // SDK is not ready.
            s = thinkingAnalyticsSDK.getPresetProperties().toEventPresetProperties().toString();
        }
        ReportLogger.d("getPresetProperties 获取预置属性结果：" + s);
        return TextUtils.isEmpty(s) ? "" : s;
    }

    @Override
    public void login(String id) {
        // The id goes to the SDK first and then to the delegate, so the delegate can assume the
        // SDK already holds it.
        if (checkInit("login 设置账号id：" + id)) {
            ReportLogger.d("thinking login id: " + id);
            thinkingAnalyticsSDK.login(id);
            if (mThinkingDelegateService != null) {
                mThinkingDelegateService.login(id);
            }
        }
    }

    @Override
    public void logout() {
        if (checkInit("logout 退出")) {
            thinkingAnalyticsSDK.logout();
        }
    }


    @Override
    public void trackOther(ThinkingAnalyticsEvent event) {
        // Forwards a prebuilt SDK event unchanged; no params merge or time handling as in report.
        if (checkInit("thinkingAnalyticsSDK为空，请检查是否初始化及数数参数")) {
            thinkingAnalyticsSDK.track(event);
        }
    }

    @Override
    public void userAdd(String property, Number value) {
        if (checkInit("profileIncrement :" + property + "==" + value)) {
            // Adds value to the numeric user property; silently skipped before init.
            thinkingAnalyticsSDK.user_add(property, value);
        }
    }

    @Override
    public void userSet(JSONObject properties) {
        if (checkInit("profileSet " + properties.toString())) {
            thinkingAnalyticsSDK.user_set(properties);
        }
    }

    @Override
    public void userSetOnce(JSONObject properties) {
        if (checkInit("profileSetOnce " + properties.toString())) {
            // Unlike userSet, the SDK keeps an existing value for any property that was already
            // set once.
            thinkingAnalyticsSDK.user_setOnce(properties);
        }
    }

    @Override
    public void setSuperProperties(JSONObject jsonObject) {
        if (checkInit("registerSuperProperties " + jsonObject.toString())) {
            // Exceptions from the SDK are printed and swallowed, so callers never see a failure
            // here.
            try {
                thinkingAnalyticsSDK.setSuperProperties(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clearSuperProperties() {
        if (checkInit("clearSuperProperties ")) {
            thinkingAnalyticsSDK.clearSuperProperties();
        }
    }

    /**
     * Returns false only while the SDK instance is null, logging which instance (sdk or game) is
     * missing its app id or URL; the passed reason is not used in the message.
     */
    private boolean checkInit(String errorReason) {
        if (thinkingAnalyticsSDK == null) {
            ReportLogger.i("【" + getInstanceFrom() + "】数数初始化失败:Q1_BC_THINKING_APPID或Q1_BC_THINKING_URL未配置");
            return false;
        }
        return true;
    }

    /**
     * @return 数数实例来源：sdk、game，其余为空串
     */
    private String getInstanceFrom() {
        // Any target other than the two Thinking ones yields "", which then appears as an empty
        // thinkProgram in logged events.
        String from = "";
        ReportTarget target = getReportTarget();
        if (ReportTarget.THINKING_SDK.equals(target)) {
            from = "sdk";
        } else if (ReportTarget.THINKING_GAME.equals(target)) {
            from = "game";
        }
        return from;
    }

    /**
     * 上报开启数数dns
     */
    private void reportDNS(String appId, String serverUrl) {
        // Fixed version text sent with the DNS event; unlike reportInitSuc, all values go in ext
        // rather than params.
        String sdkVersion = "3.2.2";

        // Same six-character id suffix and host reduction as reportInitSuc.
        String appIdSufThinking = appId.substring(appId.length() - 6);
        String serverUrlSufThinking = getDomain(serverUrl);
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_REPORT)
                .action("openDNSThinking")
                .target(ReportTarget.BC_START, ReportTarget.THINKING_SDK)
                .ext("thinking_appid", appIdSufThinking)
                .ext("thinking_server_url", serverUrlSufThinking)
                .ext("thinking_version", sdkVersion)
                .ext("thinkProgram", getInstanceFrom())
                .track();
    }
}
