/*
 * Configures the shared report module for the SDK, supplying the init config, the report URLs, the
 * Thinking delegate, the properties added to reports and the interceptors ReportModule runs.
 * reportInit builds one InitConfig and passes it to both init phases in turn. The dynamic
 * properties listener builds fresh property objects on every call, so reports carry the current
 * user, role, device and check id rather than values captured at start-up.
 */
package com.q1.sdk.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.q1.common.biz.report.ReportModule;
import com.q1.common.biz.report.entity.InitConfig;
import com.q1.common.biz.report.entity.PropertiesBc;
import com.q1.common.biz.report.interf.IDynamicPropertiesListener;
import com.q1.common.biz.report.interf.IThinkingDelegate;
import com.q1.common.biz.report.strategy.thinking.ThinkingAttributesBuilder;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.reporter.strategy.ReportStrategy;
import com.q1.common.util.ResUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ResStringConstants;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.AppRepository;
import com.q1.sdk.common.service.repository.DeveloperConfigRepository;
import com.q1.sdk.common.service.repository.DeviceRepository;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.report.data.GameDataManager;
import com.q1.sdk.report.dns.DnsHelper;
import com.q1.sdk.report.interceptor.all.DnsReportInterceptor;
import com.q1.sdk.report.interceptor.bc.ThirdReportInterceptor;
import com.q1.sdk.report.platform.thinking.ThinkingDelegateService;
import com.q1.sdk.report.utils.ReportSpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK's report module: the BC event reports to the SDK server (start and action logs) and the
 * two ThinkingData projects, the SDK's own (Q1_BC_THINKING_APPID / _URL strings) and the game's
 * (Q1_THINKING_APPID / _URL meta-data), with the SDK's common properties.
 */
public class ReportManager extends ReportModule {

    /**
     * volatile makes a fully built instance visible to threads that pass the unsynchronised null
     * check.
     */
    private static volatile ReportManager sInstance;

    public static ReportManager getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check stops two threads that both saw null from creating two.
        if (sInstance == null) {
            synchronized (ReportManager.class) {
                if (sInstance == null) {
                    sInstance = new ReportManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Both init phases at once: the BC reports, then the same plus the ThinkingData strategies.
     */
    public void reportInit(Context context) {
        InitConfig config = createInitConfig(context);
        // Both phases get the same config object, built once for this call.
        doInitBefore(context, config);
        doInitAfter(context, config);
    }

    public ThinkingAttributesBuilder thinkingAttributesBuilder() {
        return new ThinkingAttributesBuilder();
    }

    public String getThinkingAppId() {
        return MetaUtils.thinkingAppId();
    }

    public String getThinkingUrl() {
        return MetaUtils.thinkingServerUrl();
    }

    private InitConfig createInitConfig(Context context) {
        // The region is always OVERSEAS and the debug flag follows the SDK's debug switch; pid is
        // a number passed as text.
        InitConfig config = new InitConfig(InitConfig.RegionType.OVERSEAS,
                ResUtils.getStringValue(context, ResStringConstants.Q1_BC_THINKING_APPID),
                ResUtils.getStringValue(context, ResStringConstants.Q1_BC_THINKING_URL),
                getThinkingAppId(), getThinkingUrl(),
                MetaUtils.appId(), String.valueOf(MetaUtils.pid()), MetaUtils.appKey(),
                CommonConfig.isDebug());
        config.distinctIdSetting = ResUtils.getStringValue(context, ResStringConstants.Q1_BC_THINKING_DISTINCTED_SETTING);
        // DNS handling follows DnsHelper's switch, and the Thinking debug flag comes from the
        // report preferences, not from the debug switch passed above.
        config.isOpenDns = DnsHelper.isOpenDns();
        config.adjustBackTo = MetaUtils.adjustBackTo();
        config.isThinkingDebug = ReportSpUtils.thinkingDebug();
        config.rsid = MetaUtils.rsid();
        config.radid = MetaUtils.radid();
        return config;
    }

    @Override
    public String getStartReportUrl() {
        // Built through Router for the start log command; only the command differs from the user
        // report URL below.
        return Router.makeUrl(Router.Cmd.LOG_START_V2);
    }

    @Override
    public String getUserReportUrl() {
        return Router.makeUrl(Router.Cmd.LOG_LOGIN_V2);
    }

    @Override
    public IThinkingDelegate getThinkingDelegate(InitConfig initConfig) {
        // A new delegate for each call, built over the given config.
        return new ThinkingDelegateService(initConfig);
    }

    @Override
    public IDynamicPropertiesListener getDynamicPropertiesListener() {
        // A new anonymous listener per call; it keeps no state, and each method builds its result
        // when called.
        return new IDynamicPropertiesListener() {
            @Override
            public PropertiesBc getPropertiesBc() {
                // Rebuilt on every call from the current meta-data, app parameters and
                // repositories.
                return createPropertiesBc();
            }

            @Override
            public PropertiesBc.MainThreadProperties getMainPropertiesBc() {
                GameDataManager game = GameDataManager.getInstance();
                PropertiesBc.MainThreadProperties properties = new PropertiesBc.MainThreadProperties();
                properties.userId = game.getGameUserId();
                // userId and User carry the same game user id; role level and server id are
                // numbers passed as text.
                properties.User = game.getGameUserId();
                properties.ActorID = game.getRoleId();
                properties.ActorName = game.getRoleName();
                properties.ActorLevel = String.valueOf(game.getRoleLevel());
                properties.ServerID = String.valueOf(game.getServerId());
                // The device uuid, the same value createPropertiesBc puts under UUID.
                properties.uuid = AppParameter.uuid();
                return properties;
            }

            @Override
            public InitConfig.SDKConfig getSDKConfig() {
                // The developer config repository is looked up on each call, so the currently
                // stored values are used.
                DeveloperConfigRepository repository = CacheFactory.obtainRepository(DeveloperConfigRepository.class);
                InitConfig.SDKConfig sdkConfig = new InitConfig.SDKConfig();
                // Each getDevValue falls back to the default a new SDKConfig already holds, so an
                // unset developer value leaves that field unchanged.
                sdkConfig.frequentThreshold = repository.getDevValue(DeveloperConfigRepository.SP_NAME_FREQUENT_THRESHOLD, sdkConfig.frequentThreshold);
                sdkConfig.coldCount = repository.getDevValue(DeveloperConfigRepository.SP_NAME_COLD_COUNT, sdkConfig.coldCount);
                // No fallback is passed here, so the repository's own default applies.
                sdkConfig.closeColdIntercept = repository.getDevValue(DeveloperConfigRepository.SP_NAME_CLOSE_COLD_INTERCEPT);
                return sdkConfig;
            }
        };
    }

    /**
     * The common parameters signed into every BC report and the device / app extras beside them.
     */
    private PropertiesBc createPropertiesBc() {
        PropertiesBc properties = new PropertiesBc();
        properties.params.put(PropertiesBc.ParamsProperties.APPID, MetaUtils.appId());
        properties.params.put(PropertiesBc.ParamsProperties.PID, String.valueOf(MetaUtils.pid()));
        properties.params.put(PropertiesBc.ParamsProperties.UUID, AppParameter.uuid());
        properties.params.put(PropertiesBc.ParamsProperties.MOD, Build.MODEL);
        // OS is sent as "Android" plus the release, e.g. "Android 13".
        properties.params.put(PropertiesBc.ParamsProperties.OS, "Android " + Build.VERSION.RELEASE);
        properties.params.put(PropertiesBc.ParamsProperties.VER, AppParameter.getAppVerName());
        // The MAC parameter is always sent, always empty.
        properties.params.put(PropertiesBc.ParamsProperties.MAC, "");
        properties.params.put(PropertiesBc.ParamsProperties.RSID, MetaUtils.rsid());
        properties.params.put(PropertiesBc.ParamsProperties.RADID, MetaUtils.radid());

        DeviceRepository device = CacheFactory.obtainRepository(DeviceRepository.class);
        AppRepository app = CacheFactory.obtainRepository(AppRepository.class);
        // Holds the same version name as the VER parameter above.
        properties.ext.put(PropertiesBc.ExtProperties.app_version, AppParameter.getAppVerName());
        properties.ext.put(PropertiesBc.ExtProperties.channel, CommonConfig.getChannelType());
        properties.ext.put(PropertiesBc.ExtProperties.sdkver, AppParameter.getVersion());
        properties.ext.put(PropertiesBc.ExtProperties.packageName, AppParameter.getAppPackageName());
        properties.ext.put(PropertiesBc.ExtProperties.manufacturer, device.getPhoneManufacturer());
        properties.ext.put(PropertiesBc.ExtProperties.brand, device.getPhoneBrand());
        properties.ext.put(PropertiesBc.ExtProperties.carrier, device.getCarrier());
        properties.ext.put(PropertiesBc.ExtProperties.system_language, device.getSystemLanguage());
        properties.ext.put(PropertiesBc.ExtProperties.device_type, device.getDeviceType());
        properties.ext.put(PropertiesBc.ExtProperties.zone_offset, device.getZoneOffset());
        properties.ext.put(PropertiesBc.ExtProperties.screenResolution, device.getScreenResolution());
        properties.ext.put(PropertiesBc.ExtProperties.isSimulator, device.isEmulator());
        properties.ext.put(PropertiesBc.ExtProperties.installTime, app.getInstallTime());
        properties.ext.put(PropertiesBc.ExtProperties.appUpdateDate, app.getAppUpdateDate());
        properties.ext.put(PropertiesBc.ExtProperties.minSdkVersion, app.getMinSdkVersion());
        properties.ext.put(PropertiesBc.ExtProperties.targetSdkVersion, app.getTargetSdkVersion());
        properties.ext.put(PropertiesBc.ExtProperties.gaid, AppParameter.getGoogleId());
        properties.ext.put(PropertiesBc.ExtProperties.startNum, ReportSpUtils.getStartNum());
        String checkId = ReportSpUtils.checkID();
        // Without a check id the key is left out rather than sent empty; ConfigHelper.setCheckid
        // is where the test tool stores it.
        if (!TextUtils.isEmpty(checkId)) {
            properties.ext.put(PropertiesBc.ExtProperties.checkid, checkId);
        }
        return properties;
    }

    @Override
    public List<ReportInterceptor> getFormatCheckBeforeInterceptors() {
        List<ReportInterceptor> interceptors = new ArrayList<>();
        // A new list on each call, with DnsReportInterceptor ahead of ThirdReportInterceptor.
        interceptors.add(new DnsReportInterceptor());
        interceptors.add(new ThirdReportInterceptor());
        return interceptors;
    }

    @Override
    public List<ReportInterceptor> getFormatCheckAfterInterceptors() {
        // No interceptors run after the format check; the returned empty list is immutable.
        return Collections.emptyList();
    }

    @Override
    public List<ReportStrategy> getCustomStrategies() {
        // No custom strategies are added.
        return Collections.emptyList();
    }
}
