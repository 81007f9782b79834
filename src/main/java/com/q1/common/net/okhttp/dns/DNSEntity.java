/*
 * Plain bean for one host lookup. Every field, host included, starts null and is filled only
 * through its setter.
 */
package com.q1.common.net.okhttp.dns;

/**
 * A resolved host: its ip and the DNS service url that answered.
 */
public class DNSEntity {
    private String host;
    private String ip;
    private String dnsService;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDnsService() {
        return dnsService;
    }

    public void setDnsService(String dnsService) {
        this.dnsService = dnsService;
    }
}
