/*
 * Tracks the system's current DNS server address. A repeating task reads the active network's DNS
 * servers from ConnectivityManager and caches the first one in SharedPreferences under
 * DNS_SER_IP_KEY. getDnsSerIp reads that cache for DnsEventListener's records. Readers get an
 * empty string until the task has stored a value. The cached value persists and is replaced only
 * when a later run finds a server.
 */
package com.q1.sdk.business.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.common.utils.TaskRunner;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class SystemDnsSerIpUtil {

    private static final String DNS_SER_IP_KEY = "dns_ser_ip_key";

    /** 定时获取系统DNS服务器IP并缓存：每10分钟一次，共144次 */
    public static void startGetDnsSerIp() {
        // The arguments give no initial delay, a 600000 ms (10 minute) period and 144 runs, so
        // refreshing stops about 24 hours after this call.
        TaskRunner.getInstance().executeTimerTaskOnMain(
                new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        Context context = Q1ContextWrapper.getContext();
                        List<String> dnsList = getDnsFromConnectivityManager(context);
                        // When no server is found, the previously cached address stays in place
                        // rather than being cleared.
                        if (dnsList != null && !dnsList.isEmpty()) {
                            String dns_ser_ip = dnsList.get(0);
                            Q1CacheUtils.setSPreferencesData(DNS_SER_IP_KEY, dns_ser_ip);
                        }


                        return false;
                    }
                },
                0L,
                600000L,
                144,
                new TaskRunner.Callback<String>() {
                    @Override
                    public void onComplete(String result) {

                    }
                });

    }

    public static String getDnsSerIp() {
        return Q1CacheUtils.getSPreferencesData(DNS_SER_IP_KEY, String.class, "");
    }

    private static List<String> getDnsFromConnectivityManager(Context context) {
        // Each early return gives an empty list, whether the context, the service, the active
        // network or its link properties are missing, or no servers are listed.
        if (context == null) return Collections.emptyList();

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return Collections.emptyList();

        Network activeNetwork = cm.getActiveNetwork();
        if (activeNetwork == null) return Collections.emptyList();

        LinkProperties linkProperties = cm.getLinkProperties(activeNetwork);
        if (linkProperties == null) return Collections.emptyList();

        List<InetAddress> dnsServers = linkProperties.getDnsServers();
        if (dnsServers == null || dnsServers.isEmpty()) return Collections.emptyList();

        List<String> result = new ArrayList<>();
        for (InetAddress inetAddress : dnsServers) {
            if (inetAddress == null) continue;
            String ip = inetAddress.getHostAddress();
            // Null or empty addresses are dropped; the rest keep the order of getDnsServers, so
            // index 0 above is the first usable server.
            if (ip == null || ip.isEmpty()) continue;
            result.add(ip);
        }
        return result;
    }

}
