/*
 * Holds the data for one analytics event in public mutable fields with no logic. The fields are
 * grouped into common ones, ones marked for FB/GG and ones marked for Adjust.
 */
package com.q1.sdk.business.abroad.ad.entity;

import java.util.Map;

@Deprecated
public class AdParams {

    // ------------------- 以下为通用参数
    public String eventName;
    /**
     * Values are strings only, unlike the Object-valued maps in BaseParams.FirebaseParams and
     * FacebookParams.
     */
    public Map<String, String> params;

    /**
     * 货币类型
     */
    public String payCurrency;
    /**
     * Primitive double, so an unset revenue reads as 0.0 and cannot be told apart from a real
     * zero.
     */
    public double payRevenue;



    // ------------------- 以下为 FB/GG 特定参数

    /**
     * 参数是否为支持货币
     */
    public boolean paymentInfoAvailable;

    public double totalValue;
    public double value;

    // 注册方式
    public String registrationMethod;
    public boolean success;

    // 搜索关键字
    public String searchString;


    public String contentData;
    public String contentId;
    public String contentType;

    /**
     * 单价
     */
    public double price;
    /**
     * 总价
     */
    public double totalPrice;
    /**
     * 数量
     */
    public int numItems;

    /**
     * 等级
     */
    public String level;

    public String description;
    public double ratingGiven;
    public int maxRatingValue;
    public String adType;
    public String callbackId;


    // ------------------- 以下为 Adjust 特定参数
    public String eventToken;
    public String orderId;

}
