/*
 * Lists the DNS services that DNSServiceManager.getDNSUrl maps to fixed query endpoints.
 */
package com.q1.common.net.okhttp.dns;

public enum Q1DNSService {
    CLOUD_FLARE,//CloudFlare
    CLOUD_GOOGLE,//公共DNS，Google
    CLOUD_ALI,//公共DNS 阿里
    CLOUD_ALI_BACKUP,//公共DNS 阿里 备用ip
    CLOUD_Tencent, //公共DNS Tencent
    CLOUD_Tencent_BACKUP,//公共DNS Tencent 备用ip

}
