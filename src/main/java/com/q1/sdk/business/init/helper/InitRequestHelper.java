/*
 * Fires the startup network requests without waiting between them: SDK config version, localized
 * texts, server time and developer config version. Each reply is handled in an asynchronous
 * callback, and the replies can arrive in any order. Both config flows compare a server version
 * string with the version cached in their repository. When the two match, the cached config is
 * kept and success is reported; otherwise the full config is fetched and stored with the version
 * that triggered the fetch. The server time reply recalibrates TimeSync when the local clock is
 * more than ten seconds off.
 */
package com.q1.sdk.business.init.helper;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.q1.common.Q1ConfigRepository;
import com.q1.common.base.Q1HashMap;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.reporter.TimeSync;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.OkHttpUtils;
import com.q1.sdk.business.data.DateEntity;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.constants.RequestKeys;
import com.q1.sdk.common.data.ConfigEntity;
import com.q1.sdk.common.data.ConfigVersionEntity;
import com.q1.sdk.common.data.DeveloperConfigEntity;
import com.q1.sdk.common.data.DeveloperConfigVersionEntity;
import com.q1.sdk.common.helper.HttpParamsHelper;
import com.q1.sdk.common.net.CommonResCallbackV2;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ConfigRepository;
import com.q1.sdk.common.service.repository.DeveloperConfigRepository;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.report.data.ReportData;
import com.q1.sdk.report.utils.ReportSpUtils;

import java.util.Map;

/**
 * 初始化配置请求
 *
 * 1. 请求 配置版本号； 如果配置版本号有变化； 就请求详细的配置
 * 2. 请求 开发者配置版本号； 如果开发者配置版本号有变化； 就请求详细的开发者配置
 *
 */
public class InitRequestHelper extends Q1Object.Q1InitObject {

    public static final String TAG = InitRequestHelper.class.getSimpleName();
    /**
     * Labels passed to SDKReporterUtils so each success or failure report names its flow: server
     * time, SDK config or developer config.
     */
    public static final String TIME = "TIME";
    public static final String SDK = "SDK";
    public static final String DEVELOP = "DEVELOP";
    public static final String ACCOUNT_CANCEL_LINK_EA = "https://login-ea.sdk.example/h5/logout.html?token=";//注销账户功能参考链接
    public static final String ACCOUNT_CANCEL_LINK_DEBUG = "http://www.dev.sdk.example/h5/logout.html?token=";//注销账户功能参考链接

    public static void init() {
        // None of these calls block; each one issues its request and returns, so their callbacks
        // may complete in any order.
        requestConfigVersion();
        // 请求多语言文本配置
        TextManager.queryConfigTexts();
        //获取主机时间
        requestServerTime();
        //获取开发者配置
        requestDevelopVersion();
    }

    private static void requestDevelopVersion() {
        // Public params plus SDK version and type 1. Every request in this class makes
        // putSignParams its last change to the map, so new parameters belong above that call.
        Map<String, Object> params = HttpParamsHelper.getPublicParams();
        params.put(RequestKeys.sdkver, AppParameter.getVersion());
        params.put(RequestKeys.sdkType, 1);
        HttpParamsHelper.putSignParams(params, null);

        String url = Router.makeUrl(Router.Cmd.DEVELOPCONFID_VERSION);
        OkHttpUtils.get()
                .url(url)
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(DeveloperConfigVersionEntity.class))
                .execute(new CommonResCallbackV2<DeveloperConfigVersionEntity>() {
                    @Override
                    protected void onFail(String code, Throwable t) {
                        // A failed version check still fetches the developer config with an empty
                        // version, and that empty string is what gets cached as the version.
                        requestDevelop("");
                    }

                    @Override
                    public void onNormal(DeveloperConfigVersionEntity data) {
                        if (TextUtils.isEmpty(data.getResult())) {
                            requestDevelop("");
                            return;
                        }
                        // Version equals the cached one: no fetch is made, success is reported and
                        // the event config is reapplied to the existing developer config.
                        if (TextUtils.equals(CacheFactory.obtainRepository(DeveloperConfigRepository.class).getVersion(), data.getResult())) {
                            SDKLogger.d("版本一致，不再请求开发者配置:" + GsonUtils.toJson(CacheFactory.obtainRepository(DeveloperConfigRepository.class).getConfigInfo()));
                            SDKReporterUtils.getSettingSuc(DEVELOP);
                            CacheFactory.obtainRepository(DeveloperConfigRepository.class).setQ1Config(EventEnums.getAllEventConfig());
                            return;
                        }
                        // The new version is stored only after this fetch succeeds, so a failed
                        // fetch leaves the old version and a later check compares against it
                        // again.
                        requestDevelop(data.getResult());
                    }
                });
    }

    private static void requestDevelop(String versionNumber) {
        SDKLogger.d("开始请求开发者配置");
        Map<String, Object> params = HttpParamsHelper.getPublicParams();
        params.put(RequestKeys.sdkver, AppParameter.getVersion());
        params.put(RequestKeys.sdkType, 1);
        HttpParamsHelper.putSignParams(params, null);

        String url = Router.makeUrl(Router.Cmd.APPSETTING_DEVELOPER);
        OkHttpUtils.get()
                .url(url)
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(DeveloperConfigEntity.class))
                .execute(new CommonResCallbackV2<DeveloperConfigEntity>() {
                    @Override
                    protected void onFail(String code, Throwable t) {
                        SDKReporterUtils.getSettingFail(DEVELOP, code, "获取开发者信息失败", code, t.getMessage());
                        // The event config is applied even on failure, so the repository holds it
                        // without server data.
                        CacheFactory.obtainRepository(DeveloperConfigRepository.class).setQ1Config(EventEnums.getAllEventConfig());
                        SDKLogger.d("当前的开发者配置:" + GsonUtils.toJson(Q1ConfigRepository.getInstance().getLogConfig()));
                    }

                    @Override
                    public void onNormal(DeveloperConfigEntity data) {
                        SDKLogger.d("请求到的开发者配置:" + GsonUtils.toJson(data));
                        SDKReporterUtils.getSettingSuc(DEVELOP);
                        // Order: load the server data, apply the event config on top, then record
                        // the version; this success path is the only place the version is written.
                        CacheFactory.obtainRepository(DeveloperConfigRepository.class).init(data);
                        CacheFactory.obtainRepository(DeveloperConfigRepository.class).setQ1Config(EventEnums.getAllEventConfig());
                        CacheFactory.obtainRepository(DeveloperConfigRepository.class).setVersion(versionNumber);
                    }
                });
    }

    private static void requestServerTime() {
        Map<String, Object> params = HttpParamsHelper.getPublicParams();
        HttpParamsHelper.putSignParams(params, null);

        String url = Router.makeUrl(Router.Cmd.SERVER_TIME);
        OkHttpUtils.get()
                .url(url)
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(DateEntity.class))
                .execute(new CommonResCallbackV2<DateEntity>() {
                    @Override
                    protected void onFail(String code, Throwable t) {
                        SDKReporterUtils.getSettingFail(TIME, code, "获取服务器时间失败", code, t.getMessage());
                    }

                    @Override
                    public void onNormal(DateEntity data) {
                        SDKReporterUtils.getSettingSuc(TIME);
                        // A result of zero or less is treated as no time and ignored.
                        if (data.getResult() > 0) {
                            //相差10秒 不需要校准
                            if (!isWithinTenSeconds(data.getResult(), System.currentTimeMillis())) {
                                //校准时间
                                TimeSync.getInstance().syncServerTime(data.getResult());
                                // Marks report data as calibrated; e.g. server 1,000,015,000
                                // against local 1,000,000,000 differs by 15,000 ms, so the sync
                                // above runs and this flag is set.
                                ReportData.setCalibrateTime(true);
                            }
                        }
                    }
                });
    }

    private static void requestConfigVersion() {

        Map<String, Object> params = HttpParamsHelper.getPublicParams();
        HttpParamsHelper.putSignParams(params, null);

        String url = Router.makeUrl(Router.Cmd.APPCONFIF_VERSION);
        OkHttpUtils.get()
                .url(url)
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(ConfigVersionEntity.class))
                .execute(new CommonResCallbackV2<ConfigVersionEntity>() {
                    @Override
                    protected void onFail(String code, Throwable t) {

                        // The only "-1" version this class stores comes from the fallback fetch
                        // below, so a cached "-1" is kept without another fetch. Otherwise
                        // requestConfig("-1") caches "-1" on success, which means later failed
                        // checks skip the fetch. A later successful check returns a real version,
                        // which differs from "-1" and triggers a refetch.
                        if (TextUtils.equals(CacheFactory.obtainRepository(ConfigRepository.class).getVersion(), "-1")) {
                            SDKLogger.d("版本一致，不再请求SDK配置：" + GsonUtils.toJson(CacheFactory.obtainRepository(ConfigRepository.class).getConfigInfo()));
                            SDKReporterUtils.getSettingSuc(SDK);
                            return;
                        }
                        requestConfig("-1");
                    }

                    @Override
                    public void onNormal(ConfigVersionEntity data) {
                        // An empty server version always triggers a fetch, because this check runs
                        // before the comparison, and the empty string is then cached as the
                        // version.
                        if (TextUtils.isEmpty(data.getResult())) {
                            requestConfig("");
                            return;
                        }
                        if (TextUtils.equals(CacheFactory.obtainRepository(ConfigRepository.class).getVersion(), data.getResult())) {
                            SDKLogger.d("版本一致，不再请求SDK配置：" + GsonUtils.toJson(CacheFactory.obtainRepository(ConfigRepository.class).getConfigInfo()));
                            SDKReporterUtils.getSettingSuc(SDK);
                            return;
                        }
                        requestConfig(data.getResult());
                    }
                });
    }

    private static void requestConfig(String versionNumber) {
        SDKLogger.d("开始请求SDK配置");
        Map<String, Object> params = HttpParamsHelper.getPublicParams();
        // Marks the request as an internal test only when the report debug flag is on; the
        // emulator flag is sent on every request.
        if (ReportSpUtils.debug()){
            params.put("isInternalTest",1);
        }
        params.put(RequestKeys.IS_EMULATOR, AppParameter.isEmulator());
        HttpParamsHelper.putSignParams(params, null);

        String url = Router.makeUrl(Router.Cmd.APP_SETTING);
        OkHttpUtils.get()
                .url(url)
                .params(params)
                .build()
                .setAdapter(new JsonParserAdapter<>(ConfigEntity.class))
                .execute(new CommonResCallbackV2<ConfigEntity>() {
                    @Override
                    protected void onFail(String code, Throwable t) {
                        SDKReporterUtils.getSettingFail(SDK, code, "获取sdk配置失败", code, t.getMessage());
                        // On failure the cached SDK config is left as it was; a null map is logged
                        // as an empty string.
                        Q1HashMap<String, JsonElement> configMap = CacheFactory.obtainRepository(ConfigRepository.class).getConfigMap();
                        SDKLogger.d("当前的SDK配置:" + (configMap == null ? "" : GsonUtils.toJson(configMap)));
                    }

                    @Override
                    public void onNormal(ConfigEntity data) {
                        // Here the version is set before init, the reverse of the developer flow;
                        // a null body stores nothing and leaves the cached version unchanged.
                        if (null != data) {
                            SDKLogger.d("请求到的SDK配置:" + GsonUtils.toJson(data));
                            SDKReporterUtils.getSettingSuc(SDK);
                            CacheFactory.obtainRepository(ConfigRepository.class).setVersion(versionNumber);
                            CacheFactory.obtainRepository(ConfigRepository.class).init(data);
                        }
                    }
                });
    }

    /**
     * Inclusive window of 10,000 ms either way: server minus local of 10,000 or -10,000 is within,
     * while 10,001 or -10,001 is not. For epoch-millisecond inputs the subtraction stays well
     * inside the long range.
     */
    public static boolean isWithinTenSeconds(long serverTime, long localTime) {
        long diff = serverTime - localTime;
        final long tenSecondsInMs = 10 * 1000;
        return diff >= -tenSecondsInMs && diff <= tenSecondsInMs;
    }
}
