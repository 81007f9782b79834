/*
 * OkHttp EventListener that writes system-resolver records ("def", "succeed") into DnsHelper,
 * keyed by host name and request ID. Factory builds a new listener for each Call, so dnsStartTime
 * and dnsPerformed describe a single call. dnsEnd records the measured lookup time and the first
 * resolved address. connectionAcquired covers calls that obtained a pooled connection without a
 * lookup, recording a zero-cost entry with the connection's address. The request ID comes from the
 * call's OkRequestTag config, or is empty when there is none.
 */
package com.q1.sdk.business.net;

import com.q1.common.lib.okhttp3.Call;
import com.q1.common.lib.okhttp3.Connection;
import com.q1.common.lib.okhttp3.EventListener;
import com.q1.common.lib.okhttp3.Request;
import com.q1.common.lib.okhttp3.internal.Util;
import com.q1.common.net.okhttp.config.RequestConfig;
import com.q1.common.net.okhttp.request.OkRequestTag;
import com.q1.sdk.report.dns.DnsData;
import com.q1.sdk.report.dns.DnsHelper;

import java.net.InetAddress;
import java.util.List;

public class DnsEventListener extends EventListener {


    private long dnsStartTime;
    /**
     * Set in dnsStart and never cleared. Once a call performs a lookup, connectionAcquired writes
     * nothing for the rest of that call.
     */
    private boolean dnsPerformed = false;

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        dnsStartTime = System.currentTimeMillis();
        dnsPerformed = true;
    }

    /** 目的是赋值真实的 DNS 解析耗时 dns_cost_ms */
    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);

        DnsData def = new DnsData();
        def.dns_identify = "def";
        def.dns_status = "succeed";
        // This is the cached system DNS server address, which is empty until SystemDnsSerIpUtil
        // has stored one.
        def.dns_ip = SystemDnsSerIpUtil.getDnsSerIp();

        //赋值DNS解析耗时
        long dnsCostMs = System.currentTimeMillis() - dnsStartTime;
        def.dns_cost_ms = dnsCostMs;

        //赋值真实的IP
        if (inetAddressList != null && !inetAddressList.isEmpty()) {
            InetAddress firstAddr = inetAddressList.get(0);
            def.api_ip = firstAddr.getHostAddress();
        }

        String requestId = extractRequestID(call);
        //写入
        DnsHelper.setDnsData(domainName, requestId, def);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);

        String requestId = extractRequestID(call);

        // 本次未做DNS解析（复用连接）且目标是域名时，补记一条系统DNS记录
        if (!dnsPerformed &&
                connection.route() != null &&
                connection.route().address() != null &&
                connection.route().address().url() != null &&
                !Util.verifyAsIpAddress(connection.route().address().url().host())) {

            DnsData def = new DnsData();
            def.dns_identify = "def";
            def.dns_status = "succeed";
            def.dns_ip = SystemDnsSerIpUtil.getDnsSerIp();

            def.dns_cost_ms = 0L;

            // 获取已解析的真实 IP 地址 (如果是复用连接，这个地址是上次解析的)
            if (connection.route() != null && connection.route().socketAddress() != null && connection.route().socketAddress().getAddress() != null) {
                InetAddress inetAddress = connection.route().socketAddress().getAddress();
                def.api_ip = inetAddress.getHostAddress();
            }

            //写入
            DnsHelper.setDnsData(call.request().url().host(), requestId, def);
        }
    }


    private String extractRequestID(Call call) {
        Request originalRequest = call.request();
        if (originalRequest.tag() != null && originalRequest.tag() instanceof OkRequestTag) {

            RequestConfig config = ((OkRequestTag) originalRequest.tag()).getConfig();
            if (config != null) {
                return config.getRequestID();
            }
        }

        // Calls without an OkRequestTag or config are recorded under the empty ID.
        return "";

    }

    public static class Factory implements EventListener.Factory {
        @Override
        public EventListener create(Call call) {
            return new DnsEventListener();
        }
    }
}
