/*
 * Carries one set of UMP consent results as strings, and listeners receive it through
 * CMPListener.sendDmaData. It extends EventBaseData. The constructor fills all six fields, and
 * each field has a plain getter and setter named after it.
 */
package com.q1.sdk.cmp.server.data;

import com.q1.sdk.common.livedata.data.EventBaseData;

/**
 * ump隐私设置数据
 */
public class UmpDma  extends EventBaseData {

    //是否是欧洲用户
    private String eea;
    /**
     * Every value is kept as an unparsed string, and this class does no checking, so null or any
     * text is stored as given.
     */
    private String ad_personalization;

    private String ad_user_data;
    /**
     * 隐私弹窗后，针对非个性化广告的选择
     */
    private String npa;


    private String ad_storage;
    private String analytics_storage;


    /**
     * The arguments follow field order: eea, ad_personalization, ad_user_data, npa, ad_storage,
     * analytics_storage. Swapping two of them still compiles, so callers must keep this order.
     */
    public UmpDma(String eea, String ad_personalization, String ad_user_data, String npa, String ad_storage, String analytics_storage) {
        this.eea = eea;
        this.ad_personalization = ad_personalization;
        this.ad_user_data = ad_user_data;
        this.npa = npa;
        this.ad_storage = ad_storage;
        this.analytics_storage = analytics_storage;
    }

    public String getEea() {
        return eea;
    }

    public void setEea(String eea) {
        this.eea = eea;
    }

    public String getAd_personalization() {
        return ad_personalization;
    }

    public void setAd_personalization(String ad_personalization) {
        this.ad_personalization = ad_personalization;
    }

    public String getAd_user_data() {
        return ad_user_data;
    }

    public void setAd_user_data(String ad_user_data) {
        this.ad_user_data = ad_user_data;
    }

    public String getNpa() {
        return npa;
    }

    public void setNpa(String npa) {
        this.npa = npa;
    }

    public String getAd_storage() {
        return ad_storage;
    }

    public void setAd_storage(String ad_storage) {
        this.ad_storage = ad_storage;
    }

    public String getAnalytics_storage() {
        return analytics_storage;
    }

    public void setAnalytics_storage(String analytics_storage) {
        this.analytics_storage = analytics_storage;
    }
}
