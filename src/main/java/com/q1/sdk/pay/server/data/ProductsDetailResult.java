/*
 * Holds the outcome of a multi-product query: a code, which is one of ALL_SUCCESS (0), ALL_FAIL
 * (-1) and PART_SUCCESS (-2), plus a country, a message and the product list.
 */
package com.q1.sdk.pay.server.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个商品接口
 */
public class ProductsDetailResult {

    public static final int ALL_FAIL = -1;

    public static final int ALL_SUCCESS = 0;

    public static final int PART_SUCCESS = -2;

    /**
     * Defaults to ALL_SUCCESS, so a result whose code was never set reads as success.
     */
    private int code = ALL_SUCCESS;

    private String country;

    /**
     * 返回信息描述
     */
    private String msg = "";

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Never returns null. When no list was set, each call returns a new empty ArrayList, so items
     * added to it are not kept.
     */
    public List<ProductDetail> getProductInfoList() {
        return mProductDetailList == null ? new ArrayList<>() : mProductDetailList;
    }

    public void setProductInfoList(List<ProductDetail> productInfoList) {
        mProductDetailList = productInfoList;
    }

    private List<ProductDetail> mProductDetailList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
