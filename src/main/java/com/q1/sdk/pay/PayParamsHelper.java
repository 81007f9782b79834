/*
 * Builds the maps, strings and report parameters that describe a payment from a PayParams object,
 * and parses '*'-separated fields back out of Base64 text. createPaymentInfo fills derived fields
 * in place: product type, product id and name, role name and level, and desc. PaySDK.pay calls it
 * before wrapperPayExtraToMap, so those values appear in the extras reported with each pay event.
 * The two EventParams methods reuse the same extras map. wrapperOrderInfo joins order id, user id
 * and role id with '*', the same order in which parseSdkOrderId, parseUserId and parseRoleId read
 * indices 0, 1 and 2 after decoding.
 */
package com.q1.sdk.pay;

import android.text.TextUtils;

import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.Base64Utils;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.report.data.GameDataManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayParamsHelper {

    /**
     * Returns a new HashMap of order, product and platform fields used as the extras for pay
     * reports. Key names do not always match the getters: payCheckUrl holds getPayNotifyUrl() and
     * currencyCode holds getCurrencyType(). getPlatformConstants() must be non-null for the
     * platform tag lookup.
     */
    public static HashMap<String, Object> wrapperPayExtraToMap(PayParams payParams) {

        HashMap<String, Object> extraParams = new HashMap<>();
        extraParams.put("orderNo", payParams.getOrderNo());
        extraParams.put("orderItem", payParams.getOrderItem());
        extraParams.put("orderSign", payParams.getOrderSign());
        extraParams.put("serverId", payParams.getServerId());
        extraParams.put("money", payParams.getMoney());
        extraParams.put("productId", payParams.getProductId());
        extraParams.put("productType", payParams.getProductType());
        extraParams.put("payCheckUrl", payParams.getPayNotifyUrl());
        extraParams.put("sdkOrderID", payParams.getSdkOrderID());
        extraParams.put("currencyCode", payParams.getCurrencyType());
        extraParams.put("platformOrderId", payParams.getPlatformOrderId());
        extraParams.put("platform", payParams.getPlatformConstants().getPlatformTag());

        // retry_state is normalised here: only the exact string "1" stays "1", while null, empty
        // or any other value is reported as "0".
        if (TextUtils.equals(payParams.getRetry_state(), "1")) {
            extraParams.put("retry_state", "1");
        } else {
            extraParams.put("retry_state", "0");
        }
        extraParams.put("isThirdPay", payParams.getIsThirdPay());

        return extraParams;
    }

    /**
     * A LinkedHashMap keeps entries in insertion order. userid and actorid are always present;
     * when the params leave them empty they fall back to the stored user id and the stored user
     * info's SID. The remaining keys are added only when their value is non-empty.
     */
    public static Map<String, String> wrapperDeveloperPayloadToMap(PayParams payResult) {
        Map<String, String> extraParams = new LinkedHashMap<>();

        if (!TextUtils.isEmpty(payResult.getUserId())) {
            extraParams.put("userid", payResult.getUserId());
        } else {
            extraParams.put("userid", UserSpUtils.getUserId());
        }

        if (!TextUtils.isEmpty(payResult.getRoleId())) {
            extraParams.put("actorid", payResult.getRoleId());
        } else {
            extraParams.put("actorid", UserSpUtils.getUserInfo().getSID());
        }

        if (!TextUtils.isEmpty(payResult.getUserId())) {
            extraParams.put("orderId", payResult.getSdkOrderID());
        }

        if (!TextUtils.isEmpty(payResult.getPlatformOrderId())) {
            extraParams.put("purchaseOrderId", payResult.getPlatformOrderId());
        }
        if (!TextUtils.isEmpty(payResult.getOrderNo())) {
            extraParams.put("gameOrderId", payResult.getOrderNo());
        }
        if (!TextUtils.isEmpty(payResult.getPlatformObfuscatedAccountId())) {
            extraParams.put("obfuscatedAccountId", payResult.getPlatformObfuscatedAccountId());
        }
        if (!TextUtils.isEmpty(payResult.getPlatformObfuscatedProfileId())) {
            extraParams.put("obfuscatedProfileId", payResult.getPlatformObfuscatedProfileId());
        }

        return extraParams;
    }

    /**
     * 添加sdk必须的支付信息
     */
    public static PayParams createPaymentInfo(PayParams payParams) {
        // getGooglePayType() of 2 maps to "subs"; every other value, including 0, maps to "inapp".
        payParams.setProductType(payParams.getGooglePayType() == 2 ? "subs" : "inapp");

        if (payParams.orderItem != null) {
            // split takes a regex, so '*' must be escaped. Splitting "a*b*c" gives productName "b"
            // and productId "c"; the item needs at least two parts for both lookups.
            String[] orderItemArray = payParams.orderItem.split("\\*");
            payParams.productId = orderItemArray[orderItemArray.length - 1];
            payParams.productName = orderItemArray[orderItemArray.length - 2];
        }
        // Role name and level always come from GameDataManager, overwriting whatever the caller
        // set.
        payParams.roleName = GameDataManager.getInstance().getRoleName();
        payParams.roleLevel = GameDataManager.getInstance().getRoleLevel();

        if (!TextUtils.isEmpty(payParams.extParams)) {
            try {
                JSONObject jsonObject = new JSONObject(payParams.extParams);
                // getString throws when "desc" is absent or extParams is not JSON. The catch then
                // leaves desc unchanged, and an empty desc value also leaves it unchanged.
                String desc = jsonObject.getString("desc");
                if (!TextUtils.isEmpty(desc)) {
                    payParams.desc = desc;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Returns the same instance it mutated, so callers may ignore the result.
        return payParams;
    }

    /**
     * SDK订单号 * 用户ID * 角色ID
     */
    public static String wrapperOrderInfo(PayParams payParams) {

        // The result is "sdkOrderID*userId*roleId"; for ids S1, U2 and R3 it returns "S1*U2*R3". A
        // null id becomes the text "null".
        String obfuscatedAccountId = payParams.getSdkOrderID() + "*";
        String obfuscatedProfileId = payParams.getUserId() + "*";
        String developerPayload = obfuscatedProfileId + payParams.getRoleId();

        return obfuscatedAccountId + developerPayload;
    }

    /**
     * Returns the builder unbuilt so callers can add fields before build(). With null params it
     * carries only the stored user id.
     */
    public static EventParams.Builder getPayParamsBuilder(PayParams payParams) {
        if (payParams == null) {
            return new EventParams.Builder().userId(UserSpUtils.getUserId());
        }
        EventParams.Builder builder = new EventParams.Builder();
        return builder.platform(payParams.platformConstants.getPlatformTag())
                .serverId(payParams.serverId)
                .userId(payParams.userId)
                .amount(payParams.money)
                .roleId(payParams.roleId)
                .roleName(GameDataManager.getInstance().getRoleName())
                .roleLevel(GameDataManager.getInstance().getRoleLevel())
                .orderNo(payParams.orderNo)
                .payCurrencyType(payParams.currencyType)
                .extras(PayParamsHelper.wrapperPayExtraToMap(payParams));
    }

    /**
     * Same fields as getPayParamsBuilder, already built.
     */
    public static EventParams getPaymentEventParams(PayParams payParams) {
        if (payParams == null) {
            return new EventParams.Builder().userId(UserSpUtils.getUserId()).build();
        }
        return new EventParams.Builder()
                .platform(payParams.platformConstants.getPlatformTag())
                .serverId(payParams.serverId)
                .userId(payParams.userId)
                .amount(payParams.money)
                .roleId(payParams.roleId)
                .roleName(GameDataManager.getInstance().getRoleName())
                .roleLevel(GameDataManager.getInstance().getRoleLevel())
                .orderNo(payParams.orderNo)
                .payCurrencyType(payParams.currencyType)
                .extras(PayParamsHelper.wrapperPayExtraToMap(payParams))
                .build();
    }

    /**
     * Decodes Base64, splits on '*' and returns part i. An empty input or empty decoded text
     * yields "". For text decoding to "S1*U2*R3", i = 1 gives "U2". The index must lie within the
     * split result.
     */
    public static String parseObfuscatedAccountId(String originalAccountId, int i) {
        if (!TextUtils.isEmpty(originalAccountId)) {
            String decodeString = Base64Utils.decodeToString(originalAccountId);
            if (TextUtils.isEmpty(decodeString)) {
                return "";
            }

            String[] strings = decodeString.split("\\*");
            if (strings != null && strings[i] != null) {
                return strings[i];
            } else {
                return "";
            }
        }
        return "";
    }

    public static String parseSdkOrderId(String originalAccountId) {
        return parseObfuscatedAccountId(originalAccountId, 0);
    }

    public static String parseUserId(String originalAccountId) {
        return parseObfuscatedAccountId(originalAccountId, 1);
    }

    public static String parseRoleId(String originalAccountId) {
        return parseObfuscatedAccountId(originalAccountId, 2);
    }

    // obfuscatedProfileId
    public static String parseObfuscatedProfileId(String obfuscatedProfileId, int i) {
        if (!TextUtils.isEmpty(obfuscatedProfileId)) {
            String decodeString = Base64Utils.decodeToString(obfuscatedProfileId);
            if (TextUtils.isEmpty(decodeString)) {
                return "";
            }

            String[] strings = decodeString.split("\\*");
            if (strings != null && strings[i] != null) {
                return strings[i];
            } else {
                return "";
            }
        }

        return "";
    }

    public static String parseUUID(String obfuscatedProfileId) {
        return parseObfuscatedProfileId(obfuscatedProfileId, 1);
    }

    public static String parseProductType(String obfuscatedProfileId) {
        return parseObfuscatedProfileId(obfuscatedProfileId, 2);
    }


    /**
     * Same decoding as the two methods above, with the index chosen by the caller.
     */
    public static String parseDeveloperPayload(String obfuscatedProfileId, int index) {
        if (!TextUtils.isEmpty(obfuscatedProfileId)) {
            String decodeString = Base64Utils.decodeToString(obfuscatedProfileId);
            if (TextUtils.isEmpty(decodeString)) {
                return "";
            }

            String[] strings = decodeString.split("\\*");
            if (strings != null && strings[index] != null) {
                return strings[index];
            } else {
                return "";
            }
        }

        return "";
    }

}
