package com.q1.sdk.pay.platform.google.billingclient;

import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.error.PayCode;
import com.q1.sdk.common.utils.Base64Utils;
import com.q1.sdk.pay.PayParamsHelper;
import com.q1.sdk.pay.platform.google.cache.GoogleCacheFactory;
import com.q1.sdk.pay.server.data.GooglePointsData;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 BillingClient版本Google数据格式转换工具
 **/
public class BillingClientConvertUtils extends Q1Object.Q1PayObject {

    /**
     * Prefix for the warnings logged by the two decoders: the platform tag plus a trailing space.
     */
    private static final String TAG = PlatformConstants.GOOGLE.getPlatformTag() + " ";

    /**
     * Mutates the PayParams that decodeAccountId returned. An empty profile id is reported as a
     * payException event with CODE_GOOGLE_PAY_FAIL and leaves payParams untouched, so product type
     * stays as cached and parse later falls back to INAPP.
     */
    private static void decodeProfileId(String obfuscatedProfileId, PayParams payParams) {
        if (TextUtils.isEmpty(obfuscatedProfileId)) {
            SDKLogger.w(TAG + "DataUtils:parsePurchase(Purchase purchase), obfuscatedProfileId 透传字段为空");
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("code", PayCode.CODE_GOOGLE_PAY_FAIL);
            hashMap.put("msg", "DataUtils:parsePurchase(Purchase purchase), obfuscatedProfileId is empty");
            hashMap.put("exception_info", "DataUtils:parsePurchase(Purchase purchase), obfuscatedProfileId 透传字段为空");
            SDKReporterUtils.track(EventEnums.payException, hashMap, getTag());
            return;
        }
        payParams.setPlatformObfuscatedProfileId(obfuscatedProfileId);
        // A null or empty order number becomes ""; an existing number is kept.
        if (TextUtils.isEmpty(payParams.getOrderNo())) {
            payParams.setOrderNo("");
        }
        payParams.setProductType(PayParamsHelper.parseProductType(obfuscatedProfileId));
    }

    /**
     * An empty account id is reported as a payException event and yields a blank PayParams, so
     * parse can still fill it from the purchase. Otherwise the SDK order id parsed from it keys a
     * lookup in the Google purchase cache, falling back to new params on a miss.
     */
    private static PayParams decodeAccountId(String obfuscatedAccountId) {
        if (TextUtils.isEmpty(obfuscatedAccountId)) {
            SDKLogger.w(TAG + "DataUtils:parsePurchase(Purchase purchase), obfuscatedAccountId 透传字段为空");
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("code", PayCode.CODE_GOOGLE_PAY_FAIL);
            hashMap.put("msg", "DataUtils:parsePurchase(Purchase purchase), obfuscatedAccountId is empty");
            hashMap.put("exception_info", "DataUtils:parsePurchase(Purchase purchase), obfuscatedAccountId 透传字段为空");
            SDKReporterUtils.track(EventEnums.payException, hashMap, getTag());
            return new PayParams.Builder().build();
        }
        String sdkOrderId = PayParamsHelper.parseSdkOrderId(obfuscatedAccountId);
        PayParams payParams = GoogleCacheFactory.getGooglePurchase().get(sdkOrderId);
        if (payParams == null) {
            payParams = new PayParams.Builder().build();
        }
        // The raw id, its Base64-decoded text and the parsed user and order ids overwrite whatever
        // the cached entry held.
        payParams.setPlatformObfuscatedAccountId(obfuscatedAccountId);
        payParams.setExtra(Base64Utils.decodeToString(obfuscatedAccountId));
        payParams.setUserId(PayParamsHelper.parseUserId(obfuscatedAccountId));
        payParams.setSdkOrderID(sdkOrderId);
        return payParams;
    }

    /**
     * decodeAccountId must run first: it picks the PayParams instance, cached or new, that every
     * later setter writes into.
     */
    private static PayParams parse(Purchase purchase) {
        PayParams payParams = decodeAccountId(purchase.getAccountIdentifiers().getObfuscatedAccountId());
        decodeProfileId(purchase.getAccountIdentifiers().getObfuscatedProfileId(), payParams);
        payParams.setPlatformDataSignature(purchase.getSignature());
        payParams.setPlatformPurchaseData(purchase.getOriginalJson());
        // A product type from the cache or profile id wins; INAPP is used only when neither
        // supplied one.
        if (TextUtils.isEmpty(payParams.getProductType())) {
            payParams.setProductType(BillingClient.ProductType.INAPP);
        }
        payParams.setPlatformOrderId(purchase.getOrderId());
        payParams.setPlatformConstants(PlatformConstants.GOOGLE);
        // Reads the "productId" key of the purchase JSON; a parse failure or missing key leaves
        // "". The value is used only when the params have no product id, so a cached id takes
        // precedence.
        String originalJson = purchase.getOriginalJson();
        String productId = "";
        try {
            JSONObject jsonObject = new JSONObject(originalJson);
            productId = jsonObject.getString("productId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(payParams.getProductId())) {
            payParams.setProductId(productId);
        }
        return payParams;
    }

    public static PayParams parsePurchase(Purchase purchase) {
        return parse(purchase);
    }

    /**
     * Parses every purchase, then keeps only those whose resolved product id equals productId, in
     * input order; an empty list gives an empty result.
     */
    public static List<PayParams> parsePurchase(List<Purchase> purchaseList, String productId) {
        List<PayParams> mPurchaseLists = new ArrayList<>();
        for (Purchase purchase : purchaseList) {
            PayParams payParams = parsePurchase(purchase);
            if (TextUtils.equals(productId, payParams.getProductId())) {
                mPurchaseLists.add(payParams);
            }
        }
        return mPurchaseLists;
    }

    /**
     * Builds msg as code + "---" + debugMessage and maps known codes to a PayErrorType; OK and
     * unlisted codes keep GOOGLE_PAY_FAIL. Example: USER_CANCELED (1) with "canceled" gives msg
     * "1---canceled" and type GOOGLE_PAY_CANCEL.
     */
    public static PayError responseCodeToPayError(int responseCode, String debugMessage) {
        String msg = responseCode + "---" + debugMessage;
        PayErrorType payErrorType = PayErrorType.GOOGLE_PAY_FAIL;
        switch (responseCode) {
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                payErrorType = PayErrorType.GOOGLE_FEATURE_NOT_SUPPORTED;
                break;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                payErrorType = PayErrorType.GOOGLE_SERVICE_DISCONNECTED;
                break;
            case BillingClient.BillingResponseCode.OK:
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                payErrorType = PayErrorType.GOOGLE_PAY_CANCEL;
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                payErrorType = PayErrorType.GOOGLE_SERVICE_UNAVAILABLE;
                break;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                payErrorType = PayErrorType.GOOGLE_BILLING_UNAVAILABLE;
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                payErrorType = PayErrorType.GOOGLE_ITEM_UNAVAILABLE;
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                //判断类型
                payErrorType = getDevelopError(msg);
                break;
            case BillingClient.BillingResponseCode.ERROR:
                payErrorType = PayErrorType.GOOGLE_ERROR;
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                payErrorType = PayErrorType.GOOGLE_ITEM_ALREADY_OWNED;
                break;
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                payErrorType = PayErrorType.GOOGLE_ITEM_NOT_OWNED;
                break;
            case BillingClient.BillingResponseCode.NETWORK_ERROR:
                payErrorType = PayErrorType.GOOGLE_NETWORK_ERROR;
                break;
        }
        return new PayError(PlatformConstants.GOOGLE, responseCode, msg, payErrorType);
    }

    /**
     * The checks run in sequence without returning, so when several phrases appear the last match
     * wins: "fetch product details again" beats "ensure the app is signed correctly", which beats
     * "already a pending purchase"; no match keeps GOOGLE_DEVELOPER_ERROR.
     */
    private static PayErrorType getDevelopError(String msg) {
        PayErrorType payErrorType = PayErrorType.GOOGLE_DEVELOPER_ERROR;
        if (TextUtils.isEmpty(msg)) {
            return payErrorType;
        }
        if (msg.contains("already a pending purchase")) {
            payErrorType = PayErrorType.GOOGLE_DEVELOPER_PENDING_ERROR;
        }
        if (msg.contains("ensure the app is signed correctly")) {
            payErrorType = PayErrorType.GOOGLE_DEVELOPER_SIGN_ERROR;
        }
        if (msg.contains("fetch product details again")) {
            payErrorType = PayErrorType.GOOGLE_DEVELOPER_DETAILS_ERROR;
        }
        return payErrorType;
    }


    //用积分商品数据填充平台订单、签名及透传字段
    public static void getPayParams(PayParams payParams, GooglePointsData googlePointsData) {
        // Reads sdkOrderID, userId and productType from payParams, so these must be set before the
        // call. With order "A1" and user "u9" the account id is Base64 of "A1*u9"; the profile id
        // is Base64 of "IC*", the value of AppParameter.uuid(), "*" and the product type.
        payParams.setPlatformOrderId(googlePointsData.getOrderId());
        payParams.setPlatformPurchaseData(googlePointsData.getOriginalJson());
        payParams.setPlatformDataSignature(googlePointsData.getSignature());
        payParams.setPlatformObfuscatedAccountId(Base64Utils.encodeToString(payParams.getSdkOrderID() + "*" + payParams.getUserId()));
        payParams.setPlatformObfuscatedProfileId(Base64Utils.encodeToString("IC" + "*" + AppParameter.uuid() + "*" + payParams.getProductType()));
    }
}
