/*
 * Holds one process-wide wrapper around an OkHttp client, hands out request builders, and keeps a
 * registry of DNS service managers by name. `initClient` creates the singleton on its first call,
 * with either the given client or a default one. `enableDNSService` sets the shared service list
 * that each DNSServiceManager receives when it is first created for a name. That list must
 * therefore be set before the first lookup of a name to reach that manager. Every DNS helper goes
 * through `getDnsServiceManager`, which creates managers lazily and reuses them afterwards.
 */
package com.q1.common.util;

import android.text.TextUtils;

import com.q1.common.base.Q1HashMap;
import com.q1.common.lib.okhttp3.HttpUrl;
import com.q1.common.lib.okhttp3.OkHttpClient;
import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.net.okhttp.builder.GetBuilder;
import com.q1.common.net.okhttp.builder.PatchBuilder;
import com.q1.common.net.okhttp.builder.PatchJsonBuilder;
import com.q1.common.net.okhttp.builder.PostBuilder;
import com.q1.common.net.okhttp.builder.PostJsonBuilder;
import com.q1.common.net.okhttp.builder.PostStringBuilder;
import com.q1.common.net.okhttp.dns.DNSEntity;
import com.q1.common.net.okhttp.dns.DNSServiceManager;
import com.q1.common.net.okhttp.dns.Q1DNSService;
import com.q1.common.net.okhttp.interceptor.LoggerInterceptor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 封装okhttp3的封装
 */
public class OkHttpUtils {
    /**
     * Ten seconds, used for both the connect and read timeouts of the default client.
     */
    public static final long            DEFAULT_MILLISECONDS = 10_000L;

    /**
     * Marked volatile so the double-checked creation in `initClient` publishes a fully built
     * instance to other threads.
     */
    private static volatile OkHttpUtils sInstance;
    private OkHttpClient                okHttpClient;

    /**
     * 添加各种定制
     */
    public OkHttpUtils(OkHttpClient okHttpClient) {
        // A null argument selects the default client, which has the two timeouts and the logging
        // interceptor.
        if (okHttpClient == null) {
            this.okHttpClient = new OkHttpClient.Builder()
                    //其他配置
                    .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .addInterceptor(new LoggerInterceptor())
                    .build();
        } else {
            this.okHttpClient = okHttpClient;
        }
    }

    /**
     * Only the first call's client is used. If `getInstance()` runs before `initClient(custom)`,
     * the default client is locked in, and `setOkHttpClient` is then the way to replace it.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils(okHttpClient);
                }
            }
        }
        return sInstance;
    }

    public static OkHttpUtils getInstance() {
        return initClient(null);
    }

    public void execute() {

    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * 如果有定制的client
     */
    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * Each call returns a new builder, so request settings are not shared between calls.
     */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostJsonBuilder postJson() {
        return new PostJsonBuilder();
    }

    public static PostBuilder post() {
        return new PostBuilder();
    }

    public static PatchBuilder patch() {
        return new PatchBuilder();
    }

    public static PatchJsonBuilder patchJson() {
        return new PatchJsonBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    // 外部注入的基础dns服务
    private static List<Q1DNSService> dnsServices;

    // 不同服务对应不同 manager
    private final Q1HashMap<String, DNSServiceManager> dnsServiceManagerMap = new Q1HashMap<>();

    /**
     * Double-checked lazy creation. The first lookup is unlocked, and the second lookup under the
     * map lock stops two threads from each creating a manager for the same name. A new manager
     * receives `dnsServices` as it stands at that moment.
     */
    public DNSServiceManager getDnsServiceManager(String dnsServiceName) {
        DNSServiceManager dnsServiceManager = dnsServiceManagerMap.get(dnsServiceName);
        if (dnsServiceManager == null) {
            synchronized (dnsServiceManagerMap) {
                // double check
                dnsServiceManager = dnsServiceManagerMap.get(dnsServiceName);
                if (dnsServiceManager == null) {
                    dnsServiceManager = new DNSServiceManager(dnsServiceName, dnsServices);
                    dnsServiceManagerMap.put(dnsServiceName, dnsServiceManager);
                }
            }
        }

        return dnsServiceManager;
    }

    public void enableDNSService(List<Q1DNSService> dnsServices) {
        OkHttpUtils.dnsServices = dnsServices;
    }

    /**
     * Creates the manager for the name if needed, then passes the callback to its `getIPUrl`.
     */
    public String getDnsIpUrl(String dnsServiceName, ResponseCallback<DNSEntity> callback) {
        return getDnsServiceManager(dnsServiceName).getIPUrl(callback);
    }

    /**
     * `HttpUrl.parse` returns null for an unparseable URL, so an invalid or hostless service URL
     * yields an empty string.
     */
    public String getDnsSerIp(String dnsServiceName) {
        HttpUrl serviceUrl = HttpUrl.parse(getDnsServiceManager(dnsServiceName).getmDNSServiceUrl());

        String serviceIP = "";
        if (serviceUrl != null && !TextUtils.isEmpty(serviceUrl.host())) {
            serviceIP = serviceUrl.host();
        }

        return serviceIP;
    }

    public String getHostByIp(String ip) {
        // Searches only managers that already exist. The first one whose `getIPUrl(null)` equals
        // `ip` gives its service name; with no match, the result is "".
        for (Map.Entry<String, DNSServiceManager> entry : dnsServiceManagerMap.entrySet()) {
            String temIP   = entry.getValue().getIPUrl(null);
            String dnsName = entry.getKey();
            if (TextUtils.equals(ip, temIP)) {
                return dnsName;
            }
        }

        return "";
    }

    //获取对应manager的更新时间
    public long getDnsReqTime(String dnsServiceName) {
        // Like the other DNS helpers, this creates the manager if none exists for the name yet.
        return getDnsServiceManager(dnsServiceName).getmDNSReqTime();
    }

}
