/*
 * Adds two read-only strings, orderid and url, to the first-generation code and message. There are
 * no setters, so either field stays null if it is never filled.
 */
package com.q1.sdk.pay.data;

import com.q1.sdk.common.data.BaseRespEntity;

/**
 * The SDK server's answer to an order request: orderid is the SDK order id, and url the pay page
 * of an alternative-billing order (empty for store purchases).
 */
public class OrderEntity extends BaseRespEntity {

    private String orderid;
    private String url;

    public String getOrderid() {
        return orderid;
    }

    public String getUrl() {
        return url;
    }
}
