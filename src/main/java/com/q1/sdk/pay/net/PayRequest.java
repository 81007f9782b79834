/*
 * Builds and sends the payment server requests: creating an order, confirming store purchases,
 * generating a pay URL, redeeming Google points purchases and querying order status. Each method
 * fills a parameter map, usually adds a time stamp and an MD5 signature built from a fixed
 * key=value string with a pay key or app key appended, asks Router for the endpoint and sends it
 * with OkHttpUtils as GET, form POST or JSON POST. Responses are parsed by JsonParserAdapter into
 * the given entity type and handed to the caller's callback, so every method returns at once and
 * results arrive asynchronously.
 */
package com.q1.sdk.pay.net;

import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.net.callback.BaseResponseCallback;
import com.q1.common.net.okhttp.builder.GetBuilder;
import com.q1.common.net.okhttp.builder.PostBuilder;
import com.q1.common.net.okhttp.builder.PostJsonBuilder;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.util.DigestUtils;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.OkHttpUtils;
import com.q1.common.util.TimeUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.RequestKeys;
import com.q1.sdk.common.data.BaseRespEntity;
import com.q1.sdk.common.net.CommonResCallbackV1;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.pay.callback.PayPlatformDefCallback;
import com.q1.sdk.pay.data.OrderEntity;
import com.q1.sdk.pay.data.PayUrlEntity;
import com.q1.sdk.pay.server.data.OrderExts;
import com.q1.sdk.pay.server.data.PayParams;

import java.util.HashMap;
import java.util.Map;

public class PayRequest {

    private static final String TAG = "PayRequest";

    /**
     * 订单信息获取
     */
    public static void order(final PlatformConstants plat,
                             final int serverId,
                             final String accountId,
                             final String roleId,
                             final String pointNum,
                             final String orderItem,
                             final String orderNo,
                             final String orderSign,
                             final String currencyType,
                             final String notifyUrl,
                             final String developerPayload,
                             final int productType,
                             final String bankCode,
                             final OrderExts orderExts,
                             final CommonResCallbackV1<OrderEntity> callback) {

        // The MD5 sent with this order request is derived from accountId and the app key alone,
        // not from the other parameters in this map.
        Map<String, Object> params = new HashMap<>();
        params.put("version", 2.0);
        params.put(RequestKeys.GAME_ID, MetaUtils.appId());
        params.put("PID", MetaUtils.pid());
        params.put(RequestKeys.USER_ID, accountId);
        params.put("actorId", roleId);
        params.put("PayNum", pointNum);
        String packageName = Q1ContextWrapper.getContext().getPackageName();
        params.put("packageName", packageName);
        // Only productType 2 adds storeType 1 and productType 2; any other value sends neither
        // key.
        if (productType == 2) {
            params.put("storeType", 1);
            params.put("productType", 2);
        }

        // A null or empty bankCode falls back to the platform's own code, so passing "" sends
        // plat.getBankCode().
        String bankCode1 = TextUtils.isEmpty(bankCode) ? plat.getBankCode() : bankCode;
        params.put(RequestKeys.BANK_CODE, bankCode1);
        // Country code cached in shared preferences; when absent or empty an empty string is sent,
        // so the key is always present.
        String cCode = Q1CacheUtils.getSPreferencesData("UserCountryCode", String.class);
        params.put("CountryCode", TextUtils.isEmpty(cCode) ? "" : cCode);
        params.put("jsoncallback", "json");
        params.put("OrderItem", orderItem);
        // developerPayload and notifyurl are optional and are left out entirely when empty rather
        // than sent blank.
        if (!TextUtils.isEmpty(developerPayload)) {
            params.put("developerPayload", developerPayload);
        }
        params.put("OrderNO", orderNo);
        params.put("OrderSign", orderSign);
        params.put("serverid", serverId);
        params.put("CurrencyType", currencyType);
        if (!TextUtils.isEmpty(notifyUrl)) {
            params.put("notifyurl", notifyUrl);
        }
        // orderExt is sent as the Gson JSON of orderExts, only when it is non-null and serializes
        // to a non-empty string.
        if (orderExts != null && !TextUtils.isEmpty(GsonUtils.toJson(orderExts))) {
            params.put("orderExt", GsonUtils.toJson(orderExts));
        }
        params.put("uuid", AppParameter.uuid());
        String nowTime = TimeUtils.getNowTimeStamp();
        // The time stamp is sent but is not part of this request's signature.
        params.put(RequestKeys.TIME, nowTime);
        // Signature is the MD5 of accountId concatenated directly with the app key, with no
        // separator.
        String signature = DigestUtils.getMD5(accountId + MetaUtils.appKey());
        params.put(RequestKeys.MD5, signature);
        String url = Router.makeUrl(Router.Cmd.OrderAddUrl);
        ((GetBuilder) OkHttpUtils.get().url(url)).params(params).build()
                .setAdapter(new JsonParserAdapter<>(OrderEntity.class))
                .execute(new CommonResCallbackV1<OrderEntity>() {
            // Success and failure are forwarded unchanged to the caller's callback.
            @Override
            public void onNormal(OrderEntity entity) {
                callback.onSuccess(entity);
            }

            @Override
            public void onFail(String code, Throwable throwable) {
                callback.onFail(code, throwable);
            }
        });
    }

    public static void googleOrderConfirm(String data, String sign, String orderId, PayParams payParams,
                                          PayPlatformDefCallback payCallback) {
        // Google, Huawei and OneStore confirmations pass purchase data and signature straight to
        // orderConfirm with their own Router command.
        orderConfirm(Router.Cmd.GoogleOrderConfirm, data, sign, orderId, payCallback);
    }

    public static void amazonOrderConfirm(String userId, String receiptId, String orderId, PayParams payParams,
                                          PayPlatformDefCallback payCallback) {
        // Amazon reuses orderConfirm's slots: userId goes in as purchaseData and receiptId as
        // dataSign, which orderConfirm's Amazon branch sends as amazonUserId and receiptId.
        orderConfirm(Router.Cmd.AmazonOrderConfirm, userId, receiptId, orderId, payCallback);
    }

    public static void hwOrderConfirm(String purchaseData, String dataSign, String orderId, PayParams payParams,
                                      PayPlatformDefCallback payCallback) {
        orderConfirm(Router.Cmd.HuaWeiOrderConfirm, purchaseData, dataSign, orderId, payCallback);
    }

    public static void onestoreOrderConfirm(String purchaseData, String dataSign, String orderId, PayParams payParams,
                                          PayPlatformDefCallback payCallback) {
        orderConfirm(Router.Cmd.OneStoreOrderConfirm, purchaseData, dataSign, orderId, payCallback);
    }

    public static void googlePointsOrderConfirm(String purchaseData, String dataSign, String orderId,
                                                final CommonResCallbackV1<BaseRespEntity> callback) {
        Map<String, Object> params = new HashMap<>();
        String now = TimeUtils.getNowTimeStamp();
        params.put(RequestKeys.GAME_ID, MetaUtils.appId());
        params.put("PID", MetaUtils.pid());
        // In debug mode the fixed literal replaces MetaUtils.payKey(), here and in every other
        // pay-key-signed request in this class.
        String payKey = CommonConfig.isDebug() ? "12345678" : MetaUtils.payKey();
        // Unlike orderConfirm this signature also covers pid; fields appear in alphabetical key
        // order with orderId as ext, and the pay key follows a final &.
        String md5Source = String.format("datasign=%s&ext=%s&gameid=%s&pid=%s&purchasedata=%s&time=%s&%s",
                dataSign, orderId, MetaUtils.appId(), MetaUtils.pid(), purchaseData, now, payKey);
        params.put("purchasedata", purchaseData);
        params.put("datasign", dataSign);
        String sign = DigestUtils.getMD5(md5Source);
        params.put("ext", orderId);
        params.put(RequestKeys.TIME, now);
        params.put(RequestKeys.MD5, sign);
        // Sent as a JSON POST to the Google points confirm endpoint, with the response parsed as
        // BaseRespEntity.
        String url = Router.makeUrl(Router.Cmd.GooglePointsConfirm);
        ((PostJsonBuilder) OkHttpUtils.postJson().url(url)).params(params).build()
                .setAdapter(new JsonParserAdapter<>(BaseRespEntity.class))
                .execute(new CommonResCallbackV1<BaseRespEntity>() {
            @Override
            public void onNormal(BaseRespEntity t) {
                callback.onSuccess(t);
            }

            @Override
            public void onFail(String code, Throwable throwable) {
                callback.onFail(code, throwable);
            }
        });
    }

    /**
     * 向服务器确认订单。
     * Amazon 以 userid、receiptid、packageName 签名，其他平台以 purchasedata、datasign 签名，
     * md5 为按字段名排序拼接后追加支付 key 的结果。
     */
    public static void orderConfirm(Router.Cmd type, String purchaseData, String dataSign, String orderId, PayPlatformDefCallback payCallback) {
        // The caller is notified before any parameters are built or the request is sent; onNormal
        // or onFail follows asynchronously.
        payCallback.onStart();
        Map<String, Object> params = new HashMap<>();
        params.put("version", 2.0);
        String now = TimeUtils.getNowTimeStamp();
        params.put(RequestKeys.GAME_ID, MetaUtils.appId());
        params.put("PID", MetaUtils.pid());
        String payKey = CommonConfig.isDebug() ? "12345678" : MetaUtils.payKey();
        String md5Source;
        // Only Router.Cmd.AmazonOrderConfirm takes this branch; every other command, including
        // Google, Huawei and OneStore, uses purchasedata and datasign.
        if (type == Router.Cmd.AmazonOrderConfirm) {
            String packageName = Q1ContextWrapper.getContext().getPackageName();
            md5Source = String.format("ext=%s&gameid=%s&packageName=%s&receiptid=%s&time=%s&userid=%s&%s",
                    orderId, MetaUtils.appId(), packageName,
                    dataSign, now, purchaseData, payKey);
            // Here purchaseData holds the Amazon user id and dataSign the receipt id, as passed by
            // amazonOrderConfirm.
            params.put("amazonUserId", purchaseData);
            params.put("receiptId", dataSign);
            params.put("packageName", packageName);
        } else {
            // The non-Amazon signature leaves out pid, although PID is still sent as a parameter.
            md5Source = String.format("datasign=%s&ext=%s&gameid=%s&purchasedata=%s&time=%s&%s",
                    dataSign, orderId, MetaUtils.appId(),
                    purchaseData, now, payKey);
            params.put("purchasedata", purchaseData);
            params.put("datasign", dataSign);
        }
        // ext carries the order id in both branches and is part of both signature strings.
        params.put("ext", orderId);
        String sign = DigestUtils.getMD5(md5Source);
        params.put(RequestKeys.TIME, now);
        params.put(RequestKeys.MD5, sign);
        // The endpoint comes from the same command that chose the branch, so each store confirms
        // to its own URL.
        String url = Router.makeUrl(type);
        ((PostJsonBuilder) OkHttpUtils.postJson().url(url)).params(params).build()
                .setAdapter(new JsonParserAdapter<>(BaseRespEntity.class))
                .execute(new CommonResCallbackV1<BaseRespEntity>() {
            @Override
            public void onNormal(BaseRespEntity entity) {
                payCallback.onNormal(entity);
            }

            @Override
            public void onFail(String code, Throwable throwable) {
                payCallback.onFail(code, throwable);
            }
        });
    }

    public static void createPayUrl(String value, String currency, String product,
                                    String packageName, String userId,
                                    String gameId, String orderRef, CommonResCallbackV1<PayUrlEntity> callback) {
        Map<String, Object> params = new HashMap<>();
        // All these values come from the caller, including gameId and packageName, rather than
        // from MetaUtils.
        params.put("currency", currency);
        params.put("gameid", gameId);
        params.put("order_reference", orderRef);
        params.put("packagename", packageName);
        params.put("product", product);
        String timeStamp = TimeUtils.getNowTimeStamp();
        params.put(RequestKeys.TIME, timeStamp);
        params.put("userid", userId);
        params.put("value", value);
        String payKey = CommonConfig.isDebug() ? "12345678" : MetaUtils.payKey();
        // Signs every sent field in alphabetical key order, then the pay key; String.format writes
        // a null argument as the text null in the signed string.
        String sign = DigestUtils.getMD5(String.format("currency=%s&gameid=%s&order_reference=%s&packagename=%s&product=%s&time=%s&userid=%s&value=%s&%s",
                currency, gameId, orderRef, packageName, product, timeStamp, userId, value, payKey));
        params.put(RequestKeys.MD5, sign);
        // Sent as a form POST, and the caller's callback receives the parsed PayUrlEntity directly
        // with no wrapping.
        String urlGeter = Router.makeUrl(Router.Cmd.GenerateUrl);
        ((PostBuilder) OkHttpUtils.post().url(urlGeter)).params(params).build()
                .setAdapter(new JsonParserAdapter<>(PayUrlEntity.class)).execute(callback);
    }

    public static void googlePointsOrderObtain(String orderno, String purchaseToken,
                                               final CommonResCallbackV1<BaseRespEntity> callback) {
        String url = Router.makeUrl(Router.Cmd.GooglePointsObtain);
        String payKey = CommonConfig.isDebug() ? "12345678" : MetaUtils.payKey();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderno);
        params.put("purchaseToken", purchaseToken);
        // The signed keys are lower-case orderid and purchasetoken while the sent keys are orderId
        // and purchaseToken; no time stamp or game id is included.
        String tempString = String.format("orderid=%s&purchasetoken=%s&%s", orderno, purchaseToken, payKey);
        String md5 = DigestUtils.getMD5(tempString);
        params.put(RequestKeys.MD5, md5);
        ((GetBuilder) OkHttpUtils.get().url(url)).params(params).build()
                .setAdapter(new JsonParserAdapter<>(BaseRespEntity.class))
                .execute(new CommonResCallbackV1<BaseRespEntity>() {
            @Override
            public void onNormal(BaseRespEntity entity) {
                callback.onSuccess(entity);
            }

            @Override
            public void onFail(String code, Throwable throwable) {
                callback.onFail(code, throwable);
            }
        });
    }

    /**
     * Queries order status by order number and game id with no time stamp or signature, and hands
     * the raw response string to the callback.
     */
    public static void orderStatus(String orderId, BaseResponseCallback<String> callback) {
        String url = Router.makeUrl(Router.Cmd.OrderStatus);
        Map<String, Object> params = new HashMap<>();
        params.put("orderno", orderId);
        params.put("gameid", MetaUtils.appId());
        ((GetBuilder) OkHttpUtils.get().url(url)).params(params).build()
                .setAdapter(new JsonParserAdapter<>(String.class)).execute(callback);
    }
}
