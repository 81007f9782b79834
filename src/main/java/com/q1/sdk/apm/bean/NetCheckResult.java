/*
 * Collects one network check for a host: its address fields plus TCP ping, trace route and
 * external ping results. The three result objects start non-null and empty.
 */
package com.q1.sdk.apm.bean;

public class NetCheckResult {
    public String ip;
    public String host;
    public String hostType;
    public String url;

    /**
     * ping结果
     */
    public PingResult tcpPingResult = new PingResult();

    /**
     * trace route 结果
     */
    public TraceRouteResult traceRouteResult = new TraceRouteResult();

    /**
     * 外网连接结果
     */
    public PingResult googlePingResult = new PingResult();
}
