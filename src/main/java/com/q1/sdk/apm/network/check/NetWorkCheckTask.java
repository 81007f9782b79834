/*
 * Runs one network diagnosis for a target given as an IP, a host or a URL: it first resolves the
 * target down to an IP, then starts three concurrent qiniu probes. The probes are a TCP ping to
 * the target, a TCP ping to a public reference host and a traceroute to the target. All three
 * write into one shared NetCheckResult from their callbacks, while run() waits on two latches. The
 * first latch is released by both pings and triggers a TcpPingCheck report. The second is released
 * by the target ping and the traceroute and triggers a NetConnectCheck report. If no IP can be
 * resolved, a single NetConnectCheck goes out without probing.
 */
package com.q1.sdk.apm.network.check;

import android.text.TextUtils;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.apm.bean.NetCheckResult;
import com.q1.sdk.apm.bean.ReportBean;
import com.q1.sdk.apm.core.Q1ApmSDK;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.report.Properties;
import com.q1.common.util.Exceptions;
import com.qiniu.android.netdiag.Output;
import com.qiniu.android.netdiag.TcpPing;
import com.qiniu.android.netdiag.TraceRoute;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 网络延时检测task
 */
public class NetWorkCheckTask implements Runnable{

    /**
     * Target address; run() overwrites it with the resolved IP when it arrives empty.
     */
    private String ip;

    /**
     * Reported host name; run() fills it from the URL when both it and the IP are empty.
     */
    private String host;

    private String url;

    /**
     * Target port for the TCP ping; 0 means unset and becomes 80 in run().
     */
    private int port;


    @Override
    public void run() {

        // With nothing to resolve, the task ends without sending any report.
        if (TextUtils.isEmpty(ip) && TextUtils.isEmpty(host) && TextUtils.isEmpty(url)){
            LogUtils.w(ApmTag.Q1_APM_NET, "NetWorkCheckTask.run(), 传入的host、ip和url为空，无法执行网络检测任务");
            return;
        }

        // Resolution order is IP, then host, then the host parsed from the URL; getHostByUrl and
        // getIpByHost both return "" on failure rather than throwing.
        if (TextUtils.isEmpty(ip)){
            LogUtils.w(ApmTag.Q1_APM_NET, "NetWorkCheckTask.run(), 传入的ip为空");
            if (TextUtils.isEmpty(host)){
                LogUtils.w(ApmTag.Q1_APM_NET, "NetWorkCheckTask.run(), 传入的host为空");
                host = NetWorkStateCheckUtil.getHostByUrl(url);
                LogUtils.w(ApmTag.Q1_APM_NET, "NetWorkCheckTask.run(), 解析出host：" + host);
            }

            // Blocking DNS lookup on the pool thread; an unknown host leaves ip empty and sends
            // control to the no-IP branch below.
            ip = NetWorkStateCheckUtil.getIpByHost(host);
            LogUtils.w(ApmTag.Q1_APM_NET, "NetWorkCheckTask.run()," +
                    "解析出ip：" + ip);
        }

        LogUtils.i(ApmTag.Q1_APM_NET, "1, ");

        // ip地址有效
        if (!TextUtils.isEmpty(ip)){
            LogUtils.i(ApmTag.Q1_APM_NET, "2, ");

            final NetCheckResult netCheckResult = new NetCheckResult();

            // Released by the target ping and the traceroute, and guards the second
            // (NetConnectCheck) report.
            final CountDownLatch pingAndTRouteLatch = new CountDownLatch(2);
            // Released by both pings, and guards the first (TcpPingCheck) report.
            final CountDownLatch pingAndGooglePingLatch = new CountDownLatch(2);

            LogUtils.i(ApmTag.Q1_APM_NET, "开始tcpPing: " + ip);

            netCheckResult.host = host;
            netCheckResult.ip = ip;

            // Only the target ping uses this port; the reference ping below is started by host
            // with no port argument.
            if (port == 0){
                port = 80;
            }


            // google ping，作为公网参照值
            TcpPing.startByHost("www.google.com", 5, new Output() {
                @Override
                public void write(String s) {
                    LogUtils.i(ApmTag.Q1_APM_NET, "GooglePing complete(), " + " result: " + s);
                }
            }, new TcpPing.Callback() {
                @Override
                public void complete(TcpPing.Result result) {
                    // Runs on the probe's own thread; copies the 5-packet reference ping
                    // statistics into googlePingResult for the first report.
                    LogUtils.i(ApmTag.Q1_APM_NET, "GooglePing complete(), " + " result: " + GsonUtils.toJson(result));

                    netCheckResult.googlePingResult.min_time_cost = result.minTime;
                    netCheckResult.googlePingResult.max_time_cost = result.maxTime;
                    netCheckResult.googlePingResult.average_time_cost = result.avgTime;
                    netCheckResult.googlePingResult.stddev_time = result.stddevTime;
                    netCheckResult.googlePingResult.pkg_count = result.count;
                    netCheckResult.googlePingResult.dropped_count = result.dropped;
                    netCheckResult.googlePingResult.max_time_cost = result.maxTime;
                    // The loss ratio is a 0–1 fraction, set only when packets were dropped; for
                    // example, 1 of 5 dropped gives 0.2, rounded HALF_UP to two decimals as 0.20,
                    // and 2 of 3 gives 0.67.
                    if(result.dropped > 0){
                        float ratio = Float.valueOf(result.dropped) / result.count;
                        float resultf = new BigDecimal(ratio).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        netCheckResult.googlePingResult.pkg_loss_ratio = resultf;
                    }

                    pingAndGooglePingLatch.countDown();
                }
            });



            TcpPing.startByIp(ip, port, 5, new Output() {
                @Override
                public void write(String s) {
                    LogUtils.i(ApmTag.Q1_APM_NET, "TcpPing write(), " + " s: " + s);
                }
            }, new TcpPing.Callback() {
                @Override
                public void complete(TcpPing.Result result) {
                    // The target ping's result is part of both reports, so this callback counts
                    // down both latches.
                    LogUtils.i(ApmTag.Q1_APM_NET, "TcpPing complete(), " + " result: " + GsonUtils.toJson(result));

                    netCheckResult.tcpPingResult.min_time_cost = result.minTime;
                    netCheckResult.tcpPingResult.max_time_cost = result.maxTime;
                    netCheckResult.tcpPingResult.average_time_cost = result.avgTime;
                    netCheckResult.tcpPingResult.stddev_time = result.stddevTime;
                    netCheckResult.tcpPingResult.pkg_count = result.count;
                    netCheckResult.tcpPingResult.dropped_count = result.dropped;
                    netCheckResult.tcpPingResult.max_time_cost = result.maxTime;
                    if(result.dropped > 0){
                        float ratio = Float.valueOf(result.dropped) / result.count;
                        float resultf = new BigDecimal(ratio).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        netCheckResult.tcpPingResult.pkg_loss_ratio = resultf;
                    }

                    pingAndTRouteLatch.countDown();

                    pingAndGooglePingLatch.countDown();
                }
            });

            // 开始tcpTrace
            TraceRoute.startByIp(ip, new Output() {
                @Override
                public void write(String s) {
                    LogUtils.i(ApmTag.Q1_APM_NET, "TraceRoute write(), " + " s: " + s);
                }
            }, new TraceRoute.Callback() {
                @Override
                public void complete(TraceRoute.Result result) {
                    LogUtils.i(ApmTag.Q1_APM_NET, "TraceRoute complete(), " + " result: " + GsonUtils.toJson(result));

                    // Each ";"-separated piece of the traceroute text becomes one entry in costs,
                    // kept in order.
                    String[] array = result.content().split(";");

                    for (int i = 0; i < array.length; i++){
                        netCheckResult.traceRouteResult.costs.add(array[i]);
                    }

                    pingAndTRouteLatch.countDown();
                }
            });

            try {
                LogUtils.i(ApmTag.Q1_APM_NET, "pingAndGooglePingLatch.await() start");

                // The boolean from await is ignored, so after 30 s the report is sent with
                // whatever results have arrived, even if a ping has not finished.
                pingAndGooglePingLatch.await(1000 * 30, TimeUnit.MILLISECONDS);

                LogUtils.i(ApmTag.Q1_APM_NET, "pingAndGooglePingLatch.await() over, " + "netCheckResult: " + GsonUtils.toJson(netCheckResult));

                //第一次上报 TcpPingCheck（tcpping结果和google ping结果）
                reportNetWorkCheckEvent(netCheckResult, true);

                LogUtils.i(ApmTag.Q1_APM_NET, "pingAndTRouteLatch.await() start");

                // Because the target ping also counts this latch down, once it has finished this
                // waits up to 70 s more for the traceroute alone.
                pingAndTRouteLatch.await(1000 * 70, TimeUnit.MILLISECONDS);

                LogUtils.i(ApmTag.Q1_APM_NET, "pingAndTRouteLatch.await() over, " + "netCheckResult: " + GsonUtils.toJson(netCheckResult));

                //第二次上报 NetConnectCheck（tcpping结果和trace_route结果）
                reportNetWorkCheckEvent(netCheckResult, false);

            } catch (InterruptedException e) {
                // An interrupt during either wait skips every report not yet sent.
                e.printStackTrace();
                LogUtils.w(ApmTag.Q1_APM_NET, "" + Exceptions.cause(e));
            }


        } else {
            // The no-IP path sends one NetConnectCheck carrying a placeholder IP text and the
            // fresh, unfilled probe results.
            LogUtils.w(ApmTag.Q1_APM_NET, "NetWorkCheckTask.run(),解析不到ip，不用再ping，直接上报结果");
            NetCheckResult netCheckResult = new NetCheckResult();
            netCheckResult.ip = "未获取到ip";
            netCheckResult.host = host;
            netCheckResult.url = url;
            reportNetWorkCheckEvent(netCheckResult, false);
        }


    }

    /**
     * 上报网络检测结果到sdk
     */
    private void reportNetWorkCheckEvent(NetCheckResult netCheckResult, boolean isPingEventOver){
        // Public properties go in first, so the event fields put below replace any public property
        // with the same key. The flag selects the content: true adds the reference ping under
        // tcp_ping_public and sends TcpPingCheck, false adds the traceroute and sends
        // NetConnectCheck; tcp_ping_result is present in both.
        Map<String, Object> params = new HashMap<String, Object>();
        params.putAll(Properties.getPublicProperties());

        params.put("ip", netCheckResult.ip);
        params.put("host", netCheckResult.host);

        params.put("tcp_ping_result", netCheckResult.tcpPingResult);

        if (!isPingEventOver){
            params.put("trace_route_result", netCheckResult.traceRouteResult);
        }else {
            params.put("tcp_ping_public", netCheckResult.googlePingResult);
        }

        ReportBean reportBean=new ReportBean();
        if (isPingEventOver){
            reportBean.eventName= "TcpPingCheck";
        }else {
            reportBean.eventName= "NetConnectCheck";
        }

        // extInfo holds the JSON text of the same map, while params keeps the live result objects.
        reportBean.extInfo= GsonUtils.toJson(params);
        reportBean.params=params;

        LogUtils.d(ApmTag.Q1_APM_NET, "reportCallBackToQ1Sdk, eventName: " + reportBean.eventName);

        for (String key: reportBean.params.keySet()) {
            Object value=reportBean.params.get(key);
            LogUtils.d(ApmTag.Q1_APM_NET, "reportCallBackToQ1Sdk,  " + key+ ": "+value);
        }

        // Without a registered global callback the event is dropped, leaving only the log lines.
        if (Q1ApmSDK.getGlobalReportCallbackV2() != null) {
            Q1ApmSDK.getGlobalReportCallbackV2().apmReportEventV2(reportBean);
        }
    }


    /**
     * After run() this is the host parsed from the URL if none was supplied.
     */
    public String getHost() {
        return host;
    }

    /**
     * After run() this holds the resolved IP, or the original one if it was supplied.
     */
    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    /**
     * Must be called before run(); 0 falls back to port 80.
     */
    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Any of the three may be empty; run() uses the first usable one in the order IP, host, URL.
     */
    public NetWorkCheckTask(String ip, String host, String url) {
        this.ip = ip;
        this.host = host;
        this.url = url;
    }

    /**
     * Host and URL stay null, so an empty IP makes run() return without reporting.
     */
    public NetWorkCheckTask(String ip) {
        this.ip = ip;
    }

    /**
     * Used as the reported host, and as the lookup name only when the IP is empty.
     */
    public void setHost(String host) {
        this.host = host;
    }
}
