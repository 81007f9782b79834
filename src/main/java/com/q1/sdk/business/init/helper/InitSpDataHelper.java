/*
 * Moves cached purchase records out of two MMKV stores into SharedPreferences during init, then
 * empties each store. init wraps saveMmkv2Sp so that any failure is only printed. saveMmkv2Sp
 * handles the GOOGLE_PURCHASE store first and the HUAWEI_PURCHASE store second, so an exception
 * escaping the first leaves the second store untouched. Each store is read key by key, and each
 * non-empty value that parses as a PayParams is written to SharedPreferences.
 */
package com.q1.sdk.business.init.helper;

import android.text.TextUtils;

import com.q1.common.util.GsonUtils;
import com.q1.mmkv.MMKV;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.pay.server.data.PayParams;

/**
 * 初始化时把 MMKV 中缓存的谷歌、华为订单迁移到 SharedPreferences，迁移后清空 MMKV
 */
public class InitSpDataHelper extends Q1Object.Q1InitObject {

    private static final String GOOGLE_PURCHASE = "google_purchase";
    private static final String HUAWEI_PURCHASE = "huawei_purchase";

    public static void init() {
        try {
            saveMmkv2Sp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveMmkv2Sp() throws Exception {


        saveGoogleMmkv2Sp();
        saveHuaweiMmkv2Sp();

    }

    private static void saveGoogleMmkv2Sp() throws Exception {
        //初始化并保存到本地
        MMKV mmkv = MMKV.mmkvWithID(GOOGLE_PURCHASE);
        String[] keys = mmkv.allKeys();

        // 没有订单，直接返回
        if (keys == null || keys.length == 0) {
            SDKLogger.d("支付开发者提示googlePurchaseMMkv没有找到订单，直接返回");
            return;
        }

        for (String key : keys) {
            String value = mmkv.getString(key, "");
            // A missing key also lands here, because getString falls back to the empty default.
            if (TextUtils.isEmpty(value)) {
                continue;
            }

            try {
                PayParams payParams = GsonUtils.toBean(value, PayParams.class);
                if (payParams != null) {
                    // The new key is the store ID, an underscore and the old key, so key "abc" in
                    // the GOOGLE_PURCHASE store becomes "google_purchase_abc".
                    Q1CacheUtils.setSPreferencesData(GOOGLE_PURCHASE + "_" + key, payParams);
                }

            } catch (Exception e) {
                // A value that fails to parse is only logged. The loop moves on, and the value is
                // still removed by the clearAll below.
                SDKLogger.w("支付开发者提示订单缓存信息解析异常，" +
                        " value = " + value + "失败原因 = " + e.getMessage());
            }
        }

        // This runs after the whole loop regardless of per-entry failures, so empty or unparsable
        // entries are discarded rather than retried on the next init.
        mmkv.clearAll();

    }

    private static void saveHuaweiMmkv2Sp() throws Exception {
        //初始化并保存到本地
        MMKV mmkv = MMKV.mmkvWithID(HUAWEI_PURCHASE);
        String[] keys = mmkv.allKeys();

        // 没有订单，直接返回
        if (keys == null || keys.length == 0) {
            SDKLogger.d("支付开发者提示huaweiPurchaseMMkv没有找到订单，直接返回");
            return;
        }

        for (String key : keys) {
            String value = mmkv.getString(key, "");
            if (TextUtils.isEmpty(value)) {
                continue;
            }

            try {
                PayParams payParams = GsonUtils.toBean(value, PayParams.class);
                if (payParams != null) {
                    Q1CacheUtils.setSPreferencesData(HUAWEI_PURCHASE + "_" + key, payParams);
                }
            } catch (Exception e) {
                SDKLogger.w("支付开发者提示订单缓存信息解析异常，" +
                        " value = " + value + "失败原因 = " + e.getMessage());
            }

        }

        mmkv.clearAll();
    }
}
