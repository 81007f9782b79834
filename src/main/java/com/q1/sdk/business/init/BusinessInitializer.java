/*
 * Startup initializer that runs after SDKInitializer. It checks the app credentials and builds the
 * shared OkHttp client with timeouts, interceptors, a DNS event listener and an IP-aware hostname
 * verifier. It then starts the DNS helpers, the reporting module and its callbacks, the server
 * config requests, APM and the install report. Order matters here: the client is installed through
 * OkHttpUtils.initClient before InitHelper.init fires its requests, and the provider end time is
 * recorded last so it pairs with the start time SDKInitializer stored. The Context must be an
 * Application, because it is cast for APM and for the install report.
 */
package com.q1.sdk.business.init;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.q1.common.error.Q1SDKExceptionManager;
import com.q1.sdk.startup.Initializer;
import com.q1.common.lib.okhttp3.OkHttpClient;
import com.q1.common.lib.okhttp3.internal.Util;
import com.q1.common.net.okhttp.interceptor.LoggerInterceptor;
import com.q1.common.net.okhttp.interceptor.ProgressInterceptor;
import com.q1.common.net.okhttp.interceptor.RetryTimeOutInterceptor;
import com.q1.common.util.OkHttpUtils;
import com.q1.sdk.business.ApmInit;
import com.q1.sdk.business.SDKApi;
import com.q1.sdk.business.SDKPayApi;
import com.q1.sdk.business.init.helper.InitHelper;
import com.q1.sdk.business.net.DNSTypeInterceptor;
import com.q1.sdk.business.net.DnsEventListener;
import com.q1.sdk.business.net.SystemDnsSerIpUtil;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.net.AnalyzeEvadeInterceptor;
import com.q1.sdk.common.utils.AppUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.ReporterManager;
import com.q1.sdk.report.SDKInitTimeManager;
import com.q1.sdk.report.dns.DnsHelper;
import com.q1.sdk.report.ext.FeedBackCallback;
import com.q1.sdk.report.ext.FirebaseTokenCallback;
import com.q1.sdk.report.ext.RoleLoginCallback;
import com.q1.sdk.report.utils.InitCoreReportHelper;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 业务模块拉起
 */
public class BusinessInitializer extends Q1Object.Q1InitObject implements Initializer<String> {
    /**
     * Used for the connect, write and read timeouts alike, so each phase of a request may take up
     * to 60 seconds.
     */
    private static final long NET_OUT_TIME_SECONDS = 60;
    private static final String TAG = BusinessInitializer.class.getSimpleName();

    @Override
    public String create(Context context) {

        long startTime = System.currentTimeMillis();
        //appId 或 appKey 为空时，上报错误并提示
        if (TextUtils.isEmpty(MetaUtils.appId())) {
            // A missing appId is reported as an SDK error and also passed to the exception
            // manager; this method does not return here, so the client setup below still runs.
            ReportApi.openSdkError(ParamsHelper.createParams("msg", "AppId is null"));
            Q1SDKExceptionManager.getInstance().onException("Init failed, appId cannot be null", getTag());
        }

        if (TextUtils.isEmpty(MetaUtils.appKey())) {
            ReportApi.openSdkError(ParamsHelper.createParams("msg", "appKey is null"));
            Q1SDKExceptionManager.getInstance().onException("Init failed, appKey cannot be null", getTag());
        }
        // OkHttp application interceptors run in the order they are added, so the timeout retry
        // wraps logging, progress and DNS-type handling, and the optional interceptor added below
        // sits innermost.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(NET_OUT_TIME_SECONDS, TimeUnit.SECONDS)//连接超时
                .writeTimeout(NET_OUT_TIME_SECONDS, TimeUnit.SECONDS)//写数据超时
                .readTimeout(NET_OUT_TIME_SECONDS, TimeUnit.SECONDS)//获取数据超时
                .addInterceptor(new RetryTimeOutInterceptor())//超时重试
                .addInterceptor(
                        new LoggerInterceptor("Q1SDK-HTTP")
                                .setCallback(
                                        info ->
                                                ReporterManager.reporterRequestInfo(info))
                )
                .addInterceptor(new ProgressInterceptor())
                .addInterceptor(new DNSTypeInterceptor())
                .eventListenerFactory(new DnsEventListener.Factory())
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // An empty or null host cannot match any certificate, so it is rejected
                        // before any lookup.
                        if (TextUtils.isEmpty(hostname)) {
                            return false;
                        }
                        // 不是 IP 地址时按常规方式校验域名
                        if (!Util.verifyAsIpAddress(hostname)) {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }

                        // 是 IP 地址时，用该 IP 对应的原始域名校验
                        String originalHost = OkHttpUtils.getInstance().getHostByIp(hostname);
                        // When a request went to a resolved IP, OkHttpUtils maps the IP back to
                        // the domain it came from, and the certificate is checked against that
                        // domain name; if no mapping exists, the IP itself is verified below.
                        if (!TextUtils.isEmpty(originalHost)) {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(originalHost, session);
                        }
                        // 兜底策略：IP校验域名
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                });
        // Appended after the builder chain but before build(), so when enabled it is the last
        // application interceptor.
        if (CommonConfig.isEvade()) {
            builder.addInterceptor(new AnalyzeEvadeInterceptor());
        }
        // Installs the client globally, so later requests through OkHttpUtils use it, including
        // those that InitHelper.init fires below.
        OkHttpUtils.initClient(builder.build());

        DnsHelper.initHttpDns();

        SystemDnsSerIpUtil.startGetDnsSerIp();

        ReportApi.init(context);
        // The callbacks are registered right after init: the push token is read from SDKApi, a
        // role login triggers the pay API's product query, and feedback uploads a log file through
        // ApmInit.
        ReportApi.setFirebaseTokenCallback(new FirebaseTokenCallback() {
            @Override
            public String getFirebaseToken() {
                return SDKApi.getInstance().getFirebaseToken();
            }
        });
        ReportApi.setRoleLoginCallback(new RoleLoginCallback() {
            @Override
            public void roleLogin() {
                SDKPayApi.getInstance().queryGooglePointsProducts();
            }
        });
        ReportApi.setFeedBackCallback(new FeedBackCallback() {
            @Override
            public void feedBack(Map<String, Object> map) {
                ApmInit.uploadLogFile(map);
            }
        });

        InitHelper.init();
        // Both this call and the next cast the Context to Application, so create expects the
        // application context.
        ApmInit.initApm((Application) context);
        reportInstallEvent((Application) context);
        // Pairs with the start time that SDKInitializer recorded, giving the span of both
        // initializers together.
        SDKInitTimeManager.setProviderEndTime(System.currentTimeMillis());
        SDKLogger.w(TAG + "  cost :" + (System.currentTimeMillis() - startTime));
        return TAG;
    }


    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // SDKInitializer is the single listed dependency, and the provider timing relies on it
        // because it sets the start time that create closes.
        return Collections.singletonList(SDKInitializer.class);
    }

    private static void reportInstallEvent(Application application) {
        // Reads fields of the returned PackageInfo directly, so this assumes a PackageInfo exists
        // for the running app.
        PackageInfo packageInfo = AppUtils.getCurPackageInfo(application);
        long firstInstallTime = packageInfo.firstInstallTime;
        long lastUpdateTime = packageInfo.lastUpdateTime;
        long currentTime = System.currentTimeMillis();
        // Elapsed milliseconds since first install; e.g. installed at 1,000,000 and now 1,600,000
        // gives 600,000 (ten minutes). lastUpdateTime equals firstInstallTime until the app is
        // updated.
        long timeAfterInstall = currentTime - firstInstallTime;
        InitCoreReportHelper.sharedInstance().reportOnAppInstall(firstInstallTime, lastUpdateTime, currentTime, timeAfterInstall);
    }
}
