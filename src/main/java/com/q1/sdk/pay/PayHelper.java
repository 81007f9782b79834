/*
 * Builds developer payload maps, their JSON, and order info from PayParams strings split on a
 * literal asterisk.
 */
package com.q1.sdk.pay;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.pay.data.OrderInfo;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.report.data.GameDataManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayHelper {

    /**
     * A payload A*B*C yields orderId A, userid B and actorid C; fewer than three parts gives an
     * empty map and extra parts are ignored. An empty payload falls back to the stored user id,
     * current role id and purchaseOrderId. LinkedHashMap keeps this key order in the JSON.
     */
    public static Map<String, String> wrapperDeveloperPayloadMap(String developerPayload, String purchaseOrderId) {
        Map<String, String> payloadMap = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(developerPayload)) {
            String[] splits = developerPayload.split("\\*");
            if (splits.length >= 3) {
                payloadMap.put("orderId", splits[0]);
                payloadMap.put("userid", splits[1]);
                payloadMap.put("actorid", splits[2]);
            }
        } else {
            payloadMap.put("userid", UserSpUtils.getUserId());
            payloadMap.put("actorid", GameDataManager.getInstance().getRoleId());
            payloadMap.put("purchaseOrderId", purchaseOrderId);
        }
        return payloadMap;
    }

    public static OrderInfo getOrderInfo(PayParams payParams) {
        // The last two segments are taken, so orderItem x*Gems*g100 gives name Gems and id g100;
        // fewer than two segments throws ArrayIndexOutOfBoundsException.
        String[] splits = payParams.orderItem.split("\\*");
        String goodsId = splits[splits.length - 1];
        String goodsName = splits[splits.length - 2];
        return new OrderInfo.Builder()
                .goodsId(goodsId)
                .goodsName(goodsName)
                .type(payParams.googlePayType)
                .build();
    }

    public static String getDeveloperPayload(Map<String, String> payloadMap) {
        return new Gson().toJson(payloadMap);
    }
}
