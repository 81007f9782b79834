/*
 * Decides whether HTTP DNS is on, enables resolver services in the shared OkHttp client and starts
 * lookups for the hosts of the known API paths. The mode is read once, from developer config or
 * else an app string resource, and is then kept in a static field. Separately it caches DnsData
 * records per origin host. setDnsData stores a record under a host and request URL. getDnsData
 * looks one up and falls back to the host's latest record. checkDnsData looks one up without that
 * fallback.
 */
package com.q1.sdk.report.dns;

import android.content.Context;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.net.okhttp.dns.DNSEntity;
import com.q1.common.net.okhttp.dns.Q1DNSService;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.OkHttpUtils;
import com.q1.common.util.ResUtils;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.net.AnalyzeEvade;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.DeveloperConfigRepository;
import com.q1.sdk.common.utils.ParseUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DnsHelper extends Q1Object.Q1HttpObject {

    /**
     * 关闭
     */
    public static final int DNS_DISABLE = 0;
    /**
     * 固定时间间隔更新
     */
    public static final int DNS_FIXED_INTERVAL = 1;
    /**
     * 失败时才开启
     */
    public static final int DNS_ON_FAILURE = 2;

    /**
     * -1 means not yet loaded. The first getDnsType call replaces it with 0, 1 or 2, and nothing
     * here resets it.
     */
    private static int currentType = -1;
    /**
     * Holds one DnsContainer per origin host; records are added by setDnsData and read by
     * getDnsData and checkDnsData.
     */
    private static final ConcurrentHashMap<String, DnsContainer> dnsDataHashMap = new ConcurrentHashMap<>();

    /**
     * 延迟读取并缓存 DNS 模式
     */
    public static int getDnsType() {
        // Double-checked loading: once the mode is set, the outer test skips the lock; the inner
        // test stops a second thread from reloading it.
        if (currentType < 0) {
            synchronized (DnsHelper.class) {
                if (currentType < 0) {
                    currentType = getDnsType(Q1ContextWrapper.getContext());
                }
            }
        }
        return currentType;
    }

    /**
     * The developer-config value "dnsType" takes priority over the "Q1_DNS_TYPE" resource. If both
     * are empty, the mode is DNS_FIXED_INTERVAL. Text that is not a number, or a number outside
     * 0..2, also ends up there: "5" becomes 1, and "abc" parses to the default -1 and then becomes
     * 1. Only "0" disables DNS.
     */
    private static int getDnsType(Context context) {
        DeveloperConfigRepository cacheRepository = CacheFactory.obtainRepository(DeveloperConfigRepository.class);
        String devValue = cacheRepository.getDevValue("dnsType");
        if (TextUtils.isEmpty(devValue)) {
            devValue = ResUtils.getStringValue(context, "Q1_DNS_TYPE");
        }
        if (TextUtils.isEmpty(devValue)) {
            return DNS_FIXED_INTERVAL;
        }
        int type = ParseUtils.stringToInt(devValue, -1);
        if (type < 0 || type > 2) {
            type = DNS_FIXED_INTERVAL;
        }
        return type;
    }

    public static boolean isOpenDns() {
        return getDnsType() != DNS_DISABLE;
    }

    /**
     * Returns at once when the mode is DNS_DISABLE. Otherwise it enables the four resolver
     * services and gathers the distinct hosts. It then starts resolution with a callback that
     * ignores both outcomes, so this call only triggers the lookups and uses none of their
     * results.
     */
    public static void initHttpDns() {
        if (!isOpenDns()) {
            SDKLogger.d("initHttpDns dns未开启");
            return;
        }
        //开启HTTPDNS 服务
        List<Q1DNSService> q1DNSServices = getQ1DNSServices();
        OkHttpUtils.getInstance().enableDNSService(q1DNSServices);
        ArrayList<String> domains = new ArrayList<>();
        // Paths whose host cannot be found are logged and skipped. Duplicate hosts are dropped, so
        // two paths on the same host produce one lookup.
        for (String apiPath : AnalyzeEvade.getInstance().getHosts()) {
            String domain = getDomain(apiPath);
            if (TextUtils.isEmpty(domain)) {
                SDKLogger.e(apiPath + "获取域名失败");
            } else if (!domains.contains(domain)) {
                domains.add(domain);
            }
        }
        getDnsServerIp(domains, new ExpandCallback() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onError(CommonError error) {

            }

        });
    }

    private static List<Q1DNSService> getQ1DNSServices() {
        List<Q1DNSService> list = new ArrayList<>();
        list.add(Q1DNSService.CLOUD_FLARE);
        list.add(Q1DNSService.CLOUD_GOOGLE);
        list.add(Q1DNSService.CLOUD_ALI);
        list.add(Q1DNSService.CLOUD_ALI_BACKUP);
        return list;
    }

    public static String getDomain(String apiPath) {
        String domain = "";
        if (TextUtils.isEmpty(apiPath)) return domain;
        String tempUrl;
        if (!apiPath.startsWith("http://") && !apiPath.startsWith("https://")) {
            tempUrl = "http://" + apiPath;
        } else {
            tempUrl = apiPath;
        }

        try {
            URI uri = new URI(tempUrl);
            domain = uri.getHost();
        } catch (URISyntaxException e) {
            SDKLogger.e("域名获取异常:" + e);
        }
        return domain;
    }

    /**
     * With a null callback nothing is resolved. A null or empty list reports a single error.
     * Otherwise each host gets its own lookup, so the callback can fire once per host rather than
     * once in total. An empty host reports an error, and the loop then moves on to the rest.
     */
    public static void getDnsServerIp(List<String> needResolveUrlList, ExpandCallback callback) {
        if (callback == null) {
            return;
        }

        if (needResolveUrlList == null || needResolveUrlList.isEmpty()) {
            callback.onError(new CommonError("待解析的域名列表为空"));
            return;
        }

        for (String hostName : needResolveUrlList) {
            if (TextUtils.isEmpty(hostName)) {
                callback.onError(new CommonError("待解析的域名列表，存在空域名"));
                continue;
            }
            final long startResolve = System.currentTimeMillis();
            OkHttpUtils.getInstance().getDnsServiceManager(hostName).getIPUrl(new ResponseCallback<DNSEntity>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(DNSEntity response) {
                    // On success the resolved DNSEntity is handed to the callback as a Gson JSON
                    // string.
                    callback.onSuccess(GsonUtils.toJson(response));
                }

                @Override
                public void onFailure(int code, Throwable throwable) {
                    // "Unknown error" replaces a null or empty message; the numeric failure code
                    // is not passed on.
                    String errorMessage = TextUtils.isEmpty(throwable.getMessage()) ? "Unknown error" : throwable.getMessage();
                    callback.onError(new CommonError(errorMessage));
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * Creates the host's container on first use. If another thread inserts one first, putIfAbsent
     * returns that container and it is used instead, so neither thread's record is lost.
     */
    public static void setDnsData(String originHost, String requestUrl, DnsData dnsInfo) {
        DnsContainer container = dnsDataHashMap.get(originHost);
        if (container == null) {
            DnsContainer newContainer = new DnsContainer();
            container = dnsDataHashMap.putIfAbsent(originHost, newContainer);
            if (container == null) {
                container = newContainer;
            }
        }
        container.put(requestUrl, dnsInfo);
    }

    /**
     * Returns null when the host has no records. If the exact apiPath is missing, it returns the
     * record most recently stored for that host, which may belong to a different URL.
     */
    public static DnsData getDnsData(String originHost, String apiPath) {
        DnsContainer container = dnsDataHashMap.get(originHost);
        if (container == null || container.isEmpty()) {
            return null;
        }
        DnsData dnsData = container.get(apiPath);
        if (dnsData != null) return dnsData;
        else return container.getLast();
    }

    /**
     * Exact-match lookup only: null when either the host or this apiPath has no record.
     */
    public static DnsData checkDnsData(String originHost, String apiPath) {
        DnsContainer container = dnsDataHashMap.get(originHost);
        if (container == null || container.isEmpty()) {
            return null;
        }
        DnsData dnsData = container.get(apiPath);
        if (dnsData != null) return dnsData;
        else return null;
    }

    /**
     * Per-host store of DnsData keyed by request URL; every method synchronizes on the container.
     */
    private static class DnsContainer {

        /**
         * The value from the latest put, whatever its URL; it is what getDnsData falls back to.
         */
        private DnsData lastData = null;

        private static final int MAX_SIZE = 50;  // 最大存储条数为50

        /**
         * Kept in insertion order (access order is false). When a 51st distinct URL is added, the
         * earliest-inserted URL is removed. Putting a URL that is already present replaces its
         * value without moving its position.
         */
        private final LinkedHashMap<String, DnsData> map = new LinkedHashMap<String, DnsData>(64, 0.75f, false) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, DnsData> eldest) {
                return size() > MAX_SIZE;
            }
        };

        public synchronized void put(String url, DnsData dnsData) {
            map.put(url, dnsData);
            this.lastData = dnsData;
        }

        public synchronized DnsData get(String url) {
            return map.get(url);
        }

        public synchronized DnsData getLast() {
            return lastData;
        }

        public synchronized boolean isEmpty() {
            return map.isEmpty();
        }
    }


}
