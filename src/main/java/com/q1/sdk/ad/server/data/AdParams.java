/*
 * Public mutable field bag for one tracked ad event; no field is validated or given an
 * initializer, so strings and params start null, numbers at zero and booleans false.
 */
package com.q1.sdk.ad.server.data;

import java.util.Map;

/**
 * 上报事件：服务器广告埋点数据。
 * */
public class AdParams {

    // 事件名称
    public String eventName;

    // 广告类型：例如：激励广告、插屏广告
    public String adType;

    // 安卓: googleAdId 或者 androidId ;iOS: IDFA
    public String callbackId;

    // 事件描述
    public String description;

    public String eventToken;
    public double value;
    /**
     * Primitive doubles default to 0.0, so an unset amount cannot be told apart from a real zero.
     */
    public double payRevenue;

    public String payCurrency;
    public String orderId;

    // 搜索框内的内容，用于搜索事件。
    public String searchString;

    public boolean success;

    public String level;

    public String contentType;

    public String contentId;

    public String registrationMethod;

    public boolean paymentInfoAvailable;

    public double price;

    public int numItems;

    public String contentData;

    public int maxRatingValue;

    public double totalPrice;

    public double totalValue;

    public double ratingGiven;

    // 附加参数
    public Map<String, String> params;
}
