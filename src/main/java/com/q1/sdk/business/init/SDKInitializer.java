/*
 * Startup initializer that prepares SDK configuration before BusinessInitializer. It records the
 * provider start time and selects the environment. In debug builds it also switches the exception
 * strategy. It then initialises caches, the DRM id fetch, the event config, text resources and
 * data collection, and finally loads the routing config asset. It depends only on UtilsInitializer
 * and casts the Context to Application for data collection.
 */
package com.q1.sdk.business.init;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.q1.common.error.Q1SDKExceptionManager;
import com.q1.sdk.startup.Initializer;
import com.q1.common.init.instance.UtilsInitializer;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.net.AnalyzeEvade;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.DeveloperConfigRepository;
import com.q1.sdk.common.utils.AssetsUtils;
import com.q1.sdk.common.utils.MediaDrmIdUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.common.utils.ResTransManager;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.SDKInitTimeManager;
import com.q1.sdk.report.analytics.SensorsDataAPI;
import com.q1.sdk.report.constants.EventEnums;

import java.util.Collections;
import java.util.List;

/**
 * sdk 配置初始化
 */
public class SDKInitializer extends Q1Object.Q1InitObject implements Initializer<String> {

    private static final String TAG = SDKInitializer.class.getSimpleName();

    @Override
    public String create(Context context) {
        long startTime = System.currentTimeMillis();
        // Opens the span that BusinessInitializer closes with setProviderEndTime.
        SDKInitTimeManager.setProviderStartTime(startTime);
        initSDKEnvironment();
        if (CommonConfig.isDebug()) {
            Q1SDKExceptionManager.getInstance().switchStartegy(true);
        }
        Q1CacheUtils.init(context);
        MediaDrmIdUtils.startGetDrmId();
        // Seeds the developer config with all event configs locally; InitRequestHelper sets the
        // same config again once the server reply or failure arrives.
        CacheFactory.obtainRepository(DeveloperConfigRepository.class).setQ1Config(EventEnums.getAllEventConfig());

        ResTransManager.getInstance().init();

        //提前初始化数据采集
        SensorsDataAPI.init((Application) context);
        // 打开模块的日志
        QModuleApi.openDebug();

        checkEvade(context);
        SDKLogger.w(TAG + "  cost :" + (System.currentTimeMillis() - startTime));
        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.singletonList(UtilsInitializer.class);
    }

    /**
     * 设置当前的运行环境
     */
    private void initSDKEnvironment() {
        int environment = MetaUtils.environment();
        // The environment from metadata is applied only when isQ1Environment is true; otherwise
        // CommonConfig keeps its current environment.
        if (CommonConfig.isQ1Environment) {
            CommonConfig.setEnvironment(environment);
        }
    }

    private void checkEvade(Context context) {
        long start = System.currentTimeMillis();
        String configJson = AssetsUtils.readAssets(context, "api_router_def.json");
        // With no asset content the error is raised, AnalyzeEvade is left uninitialised and the
        // cost log is skipped.
        if (TextUtils.isEmpty(configJson)) {
            Q1SDKExceptionManager.getInstance().onException("not url config json", getTag());
            return;
        }
        AnalyzeEvade.getInstance().init(configJson);
        long cost = (System.currentTimeMillis() - start);
        SDKLogger.w(TAG + "  cost checkEvade:" + cost);
    }
}
