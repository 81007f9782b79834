/*
 * OkHttp interceptor that chooses, per request, between system resolution, an IP-first route and a
 * host-first route according to DnsHelper.getDnsType(). It records DNS outcome data keyed by host
 * and request ID. The request ID comes from the OkRequestTag's RequestConfig; a request without
 * such a tag proceeds with a null ID. Both custom strategies make at most one extra attempt and
 * bump the config's retry count. buildIpRequest swaps the URL host for a custom-resolved IP. Any
 * IOException escaping a strategy goes to setFailData and is then rethrown unchanged.
 */
package com.q1.sdk.business.net;

import android.text.TextUtils;

import com.q1.common.lib.okhttp3.HttpUrl;
import com.q1.common.lib.okhttp3.Interceptor;
import com.q1.common.lib.okhttp3.Request;
import com.q1.common.lib.okhttp3.Response;
import com.q1.common.net.okhttp.config.RequestConfig;
import com.q1.common.net.okhttp.request.OkRequestTag;
import com.q1.common.net.okhttp.request.RetryHelper;
import com.q1.common.util.OkHttpUtils;
import com.q1.sdk.report.dns.DnsData;
import com.q1.sdk.report.dns.DnsHelper;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * 处理DNS逻辑的拦截器
 */
public class DNSTypeInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        String requestId = null;

        // 从 Tag 中获取 requestId
        if (request.tag() != null && request.tag() instanceof OkRequestTag) {
            RequestConfig config = ((OkRequestTag) request.tag()).getConfig();
            if (config != null) {
                requestId = config.getRequestID();
                if (TextUtils.isEmpty(requestId)) {
                    // A tag whose config lacks an ID is rejected outright, because the DNS records
                    // below are keyed by this ID.
                    throw new IOException("Interceptor Error: RequestID is null or empty. This request is aborted as it cannot be tracked.");
                }
            }
        }


        // A type matching none of the three cases falls through to the plain proceed at the end,
        // where failures are not recorded.
        int dnsType = DnsHelper.getDnsType();
        switch (dnsType) {
            case DnsHelper.DNS_DISABLE:
                try {
                    // 系统默认 DNS 解析
                    return chain.proceed(request);
                }
                catch (IOException e) {
                    setFailData(e, request, requestId);
                    throw e;
                }
            case DnsHelper.DNS_FIXED_INTERVAL:
                //IP优先策略
                try {
                    return handleIpFirst(chain, request, requestId);
                }
                catch (IOException e) {
                    setFailData(e, request, requestId);
                    throw e;
                }
            case DnsHelper.DNS_ON_FAILURE:
                //域名优先策略
                try {
                    return handleHostFirst(chain, request, requestId);
                }
                catch (IOException e) {
                    setFailData(e, request, requestId);
                    throw e;
                }
        }

        return chain.proceed(request);
    }


    /** 域名优先策略 */
    private Response handleHostFirst(Chain chain, Request originalRequest, String requestId) throws IOException {
        Response response;
        try {
            // Any IOException from the host attempt triggers the IP retry, not only connect or
            // unknown-host errors. The retry can itself throw, including UnknownHostException from
            // buildIpRequest, and that propagates to intercept for failure recording.
            response = chain.proceed(originalRequest);
        }
        catch (IOException e) {
            response = null;
            // 域名访问失败（Connect 阶段或 UnknownHost）
            return retryWithIp(chain, originalRequest, requestId, response);
        }

        // A response that RetryHelper marks as retryable is closed inside retryWithIp before the
        // second attempt.
        if (RetryHelper.isRetry(response)) {
            // 重试IP
            return retryWithIp(chain, originalRequest, requestId, response);
        }

        return response;
    }


    /** IP优先策略 */
    private Response handleIpFirst(Chain chain, Request originalRequest, String requestId) throws IOException {
        Response response;
        try {
            // When custom resolution yields nothing, buildIpRequest throws UnknownHostException.
            // This catch treats that like any other IP failure and falls back to the original host
            // request.
            Request ipRequest = buildIpRequest(originalRequest, requestId);
            response = chain.proceed(ipRequest);
        }
        catch (IOException e) {
            response = null;
            // IP访问失败，降级重试域名访问
            return retryWithHost(chain, originalRequest, response);
        }

        if (RetryHelper.isRetry(response)) {
            // 重试域名
            return retryWithHost(chain, originalRequest, response);
        }

        return response;
    }


    /** 重试IP */
    private Response retryWithIp(Chain chain, Request originalRequest, String requestId, Response response) throws IOException {
        // The first response is closed so its connection and body are released before the chain
        // proceeds a second time.
        if (response != null) {
            response.close();
        }

        if (originalRequest.tag() != null && originalRequest.tag() instanceof OkRequestTag) {
            // 重试次数加一
            RequestConfig config = ((OkRequestTag) originalRequest.tag()).getConfig();
            if (config != null) {
                // The count lives on the request's RequestConfig, so it accumulates across
                // attempts. A config at 0 reads 1 after one fallback.
                int retryCount = config.getRetryCount();
                config.setRetryCount(retryCount + 1);
            }
        }

        Request ipRequest = buildIpRequest(originalRequest, requestId);
        return chain.proceed(ipRequest);
    }


    /** 降级重试域名 */
    private Response retryWithHost(Chain chain, Request originalRequest, Response response) throws IOException {
        if (response != null) {
            response.close();
        }

        if (originalRequest.tag() != null && originalRequest.tag() instanceof OkRequestTag) {
            // 重试次数加一
            RequestConfig config = ((OkRequestTag) originalRequest.tag()).getConfig();
            if (config != null) {
                int retryCount = config.getRetryCount();
                config.setRetryCount(retryCount + 1);
            }
        }

        // The fallback sends the untouched original request, so system resolution of the host name
        // applies again.
        return chain.proceed(originalRequest);
    }


    /** 构建IP请求 */
    private Request buildIpRequest(Request originalRequest, String requestId) throws UnknownHostException {

        HttpUrl originalUrl = originalRequest.url();
        String originalHost = originalUrl.host();
        // An empty result means custom resolution failed for this host. That case becomes the
        // UnknownHostException below rather than a request to an empty host.
        String dnsIpUrl = OkHttpUtils.getInstance().getDnsIpUrl(originalHost, null);

        if (TextUtils.isEmpty(dnsIpUrl)) {
            throw new UnknownHostException("Custom DNS resolution failed for host: " + originalHost + " (Custom DNS returned empty)");
        }

        //【DNS日志记录】 本次记录Http请求进行DNS
        DnsData dnsData = new DnsData();
        // "http" marks records from custom resolution, while DnsEventListener and setFailData
        // write "def" records for the system resolver. The record is written before the request is
        // sent, so "succeed" refers to the lookup, not the HTTP exchange.
        dnsData.dns_identify = "http";
        dnsData.dns_status = "succeed";
        dnsData.dns_ip = OkHttpUtils.getInstance().getDnsSerIp(originalHost);
        dnsData.dns_cost_ms = OkHttpUtils.getInstance().getDnsReqTime(originalHost);
        // dns_ip holds the resolver server address, and api_ip holds the address the host resolved
        // to.
        dnsData.api_ip = dnsIpUrl;
        //写入
        DnsHelper.setDnsData(originalHost, requestId, dnsData);

        // 用解析出的 IP 替换域名，并保留原 Host 头
        HttpUrl ipUrl = originalUrl.newBuilder()
                .host(dnsIpUrl)
                .build();

        // header replaces any existing Host value, so the server still sees the original host name
        // even though the URL now targets the IP.
        return originalRequest.newBuilder().url(ipUrl).header("Host", originalHost).build();
    }


    /** 设置DNS填报数据 */
    private void setFailData(IOException e, Request originalRequest, String requestId) {
        // Only resolution failures are recorded. Timeouts, refused connections and other
        // IOExceptions leave the DNS data unchanged.
        if (e instanceof UnknownHostException) {
            HttpUrl originalUrl = originalRequest.url();
            String originalHost = originalUrl.host();

            //【DNS日志记录】 没有系统DNS成功记录时记为失败
            DnsData dnsData = DnsHelper.checkDnsData(originalHost, requestId);
            // A stored "def"/"succeed" entry for this host and ID is kept as is. No entry, an
            // "http" entry or a "def"/"fail" entry all lead to a fresh "def"/"fail" record being
            // written.
            boolean flag = dnsData ==
                    null ||
                    !TextUtils.equals(dnsData.dns_identify, "def") ||
                    !TextUtils.equals(dnsData.dns_status, "succeed");
            if (flag) {
                DnsData failData = new DnsData();
                failData.dns_identify = "def";
                failData.dns_status = "fail";
                //写入
                DnsHelper.setDnsData(originalHost, requestId, failData);
            }
        }
    }
}
