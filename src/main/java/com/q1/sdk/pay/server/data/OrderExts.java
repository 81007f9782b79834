/*
 * Holds the extra order fields and signs them. sign(orderSign) lowercases the five field names,
 * sorts them, joins them with StringUtil.convertMap2String, and appends the order signature and a
 * key picked by CommonConfig.isDebug(). It then stores the MD5 of that string in sign. The
 * signature is not refreshed when a setter runs later, so every setter must be called before sign.
 */
package com.q1.sdk.pay.server.data;

import com.q1.common.util.DigestUtils;
import com.q1.common.util.StringUtil;
import com.q1.sdk.common.config.CommonConfig;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 订单参数扩展
 */
public class OrderExts {

    /**
     * Every field starts as "", so a field that was never set goes into the signature as an empty
     * string, not null.
     */
    private String actualAmount = "";//折后金额
    private String actualCurrency = "";//折后货币
    private String payStoreType = "";//支付渠道库代码
    private String thirdPayData = "";
    private String countryState = "";
    private String sign;

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getActualCurrency() {
        return actualCurrency;
    }

    public void setActualCurrency(String actualCurrency) {
        this.actualCurrency = actualCurrency;
    }

    public String getPayStoreType() {
        return payStoreType;
    }

    public void setPayStoreType(String payStoreType) {
        this.payStoreType = payStoreType;
    }

    public String getThirdPayData() {
        return thirdPayData;
    }

    public void setThirdPayData(String thirdPayData) {
        this.thirdPayData = thirdPayData;
    }

    public String getCountryState() {
        return countryState;
    }

    public void setCountryState(String countryState) {
        this.countryState = countryState;
    }

    public void sign(String orderSign) {
        Map<String, Object> params = new HashMap<>();
        params.put("actualAmount", actualAmount);
        params.put("actualCurrency", actualCurrency);
        params.put("payStoreType", payStoreType);
        params.put("thirdPayData", thirdPayData);
        params.put("countryState", countryState);

        Map<String, Object> sortParams = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {
                int result = key1.compareTo(key2);
                return result;
            }
        });
        // The keys end up as actualamount, actualcurrency, countrystate, paystoretype,
        // thirdpaydata, in that order, because the TreeMap sorts the lowercased keys with
        // String.compareTo.
        sortParams.putAll(lowercaseParams(params));
        String paramString = StringUtil.convertMap2String(sortParams);
        // The order signature and key come after the sorted fields; a null orderSign is
        // concatenated as the text "null".
        paramString = paramString + "&ordersign=" + orderSign + "&key=" + (CommonConfig.isDebug() ? "DEBUG_SIGN_KEY_PLACEHOLDER" : "SIGN_KEY_PLACEHOLDER");
        sign = DigestUtils.getMD5(paramString);
    }

    /**
     * 将所有参数key转化成小写
     */
    private static Map<String, Object> lowercaseParams(Map<String, Object> params) {
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = StringUtil.toLowerCaseEN(entry.getKey());
            map.put(key, entry.getValue());
        }
        return map;
    }
}
