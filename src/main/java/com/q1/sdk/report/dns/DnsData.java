/*
 * Mutable record of one DNS lookup and the API request that followed it. Callers fill in the
 * public fields directly, and getMap copies them into a map keyed by the field names for
 * reporting.
 */
package com.q1.sdk.report.dns;

import java.util.HashMap;

public class DnsData {
    public String dns_identify;
    public String dns_status;
    public String dns_ip;
    public String api_ip;
    public long dns_cost_ms;
    public String apiPath;
    public String api_host;
    public int http_status;
    public long request_cost_ms;
    public String error_msg;
    public String api_timestamp;
    public long retry_count;

    public DnsData() {
    }

    /**
     * Builds a new map on each call. Null strings stay as null entries and the numeric fields are
     * boxed, so all twelve keys are present every time.
     */
    public HashMap<String, Object> getMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("dns_identify", dns_identify);
        map.put("dns_status", dns_status);
        map.put("dns_ip", dns_ip);
        map.put("api_ip", api_ip);
        map.put("dns_cost_ms", dns_cost_ms);
        map.put("apiPath", apiPath);
        map.put("api_host", api_host);
        map.put("http_status", http_status);
        map.put("request_cost_ms", request_cost_ms);
        map.put("error_msg", error_msg);
        map.put("api_timestamp", api_timestamp);
        map.put("retry_count", retry_count);
        return map;
    }

}
