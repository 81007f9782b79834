/*
 * Wraps SDKOpenAdApi behind static methods that take plain strings and numbers, for callers that
 * cannot build the SDK's parameter objects. Event calls turn JSON strings into string maps and
 * ';'-separated triples into sharing options before tracking. Attribution, enabled state and SDK
 * version each follow one pattern: keep the first non-null callback, query SDKOpenAdApi, cache the
 * value its listener delivers, then forward that value to the kept callback. The cached values are
 * static and shared by all callers, so getters return stale or default values until a listener has
 * fired.
 */
package com.q1.Adjust;

import android.text.TextUtils;
import android.util.Log;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.callback.OnIsEnabledListener;
import com.q1.sdk.ad.server.callback.OnSdkVersionReadListener;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.data.AdjustThirdPartySharing;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.business.open.SDKOpenAdApi;
import com.q1.sdk.cmp.server.data.UmpDma;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Adjust {
    public static final String TAG = "Adjust_class";
    /**
     * Holds the first non-null callback given to registerAdjustCallback;
     * dispatchAdjustAtrributionSuc does nothing while it is null.
     */
    public static IQ1AdjustCallback adjustAttributionCallback;
    /**
     * 缓存adjust 归因信息
     */
    private static String adjustAttribution;

    /**
     * Receives the enabled state dispatched after checkEnabled's listener fires.
     */
    public static IQ1AdjustCallback adjustEnabledCallback;
    /**
     * 缓存adjust 启用状态
     */
    private static boolean adjustEnabled;

    /**
     * Receives the version dispatched after getSdkVersion's listener fires.
     */
    public static IQ1AdjustCallback adjustSDKVesionCallback;
    /**
     * 缓存adjust sdk版本号
     */
    private static String adjustSDKVersion = "";

    /**
     * Keeps each JSON value as its parsed type rather than converting it to a string; null or
     * empty input and any parse failure both yield an empty map, after printing the stack trace
     * for a failure.
     */
    private static HashMap stringToHashMap(String strObj){
        if (TextUtils.isEmpty(strObj)){
            return new HashMap();
        } else {
            try {
                JSONObject jSONObject = new JSONObject(strObj);
                HashMap params = new HashMap();
                Iterator<String> iterator = jSONObject.keys();
                while (iterator.hasNext()){
                    String key = String.valueOf(iterator.next().toString());
                    Object value = jSONObject.get(key);
                    Log.d(TAG,"stringToHashMap() key: " + key + " , value" + value);
                    if (value != null){
                        params.put(key,value);
                    }
                }
                return params;
            } catch (JSONException e){
                e.printStackTrace();
                return new HashMap();
            }
        }
    }

    /**
     * Null or empty input gives an empty map, and malformed JSON gives an empty map after a
     * printed stack trace, so a bad string turns into no parameters without any exception.
     */
    private static Map<String, String> stringToMap(String strObj){
        if (TextUtils.isEmpty(strObj)){
            return new HashMap<>();
        } else {
            try {
                JSONObject jSONObject = new JSONObject(strObj);
                Map<String,String> params = new HashMap<>();
                Iterator<String> iterator = jSONObject.keys();
                while (iterator.hasNext()){
                    String key = String.valueOf(iterator.next().toString());
                    // String.valueOf flattens every value, so {"level":5,"vip":true} becomes
                    // {"level":"5","vip":"true"}, and a nested object becomes its JSON text.
                    String value = String.valueOf(jSONObject.get(key));
                    params.put(key,value);
                }
                return params;
            } catch (JSONException e){
                e.printStackTrace();
                return new HashMap<>();
            }
        }
    }

    public static void trackEvent(String eventToken, double revenue, String currency, String orderId, String callbackProperties, String partnerProperties, String deduplicationId, String callBackId, String productId, String purchaseToken){
        Log.d(TAG,"trackEvent() eventToken: " + eventToken + " , revenue" + revenue + " , currency" + currency + " , orderId" + orderId + " , callbackProperties" + callbackProperties + " , partnerProperties" + partnerProperties + " , deduplicationId" + deduplicationId + " , callBackId" + callBackId + " , productId" + productId + " , purchaseToken" + purchaseToken);
        BaseParams.AdjustParams params = new BaseParams.AdjustParams();
        params.eventToken = eventToken;
        // Revenue of zero or less leaves payRevenue untouched, so 0.0 and -1.0 are treated as no
        // revenue, while 0.99 is set.
        if (revenue > 0){
            params.payRevenue = revenue;
        }
        if (!TextUtils.isEmpty(currency)){
            params.payCurrency = currency;
        }
        if (!TextUtils.isEmpty(orderId)){
            params.orderId = orderId;
        }
        // Like the fields around it, a null or empty callbackProperties or
        // partnerProperties is not set on the params.
        if (!TextUtils.isEmpty(callbackProperties)){
            // Non-empty but malformed JSON still sets an empty map here, because stringToMap
            // returns an empty map instead of null.
            params.callBackParams = stringToMap(callbackProperties);
        }
        if (!TextUtils.isEmpty(partnerProperties)){
            params.partnerParams = stringToMap(partnerProperties);
        }
        if (!TextUtils.isEmpty(deduplicationId)){
            params.deduplicationId = deduplicationId;
        }
        if (!TextUtils.isEmpty(callBackId)){
            params.callBackId = callBackId;
        }
        if (!TextUtils.isEmpty(productId)){
            params.productId = productId;
        }
        if (!TextUtils.isEmpty(purchaseToken)){
            params.purchaseToken = purchaseToken;
        }
        SDKOpenAdApi.track(params);
    }


    public static void trackAdmobRevenue(double revenue, String currency, String adNetwork,
                                         String adUnit, String adPlacement,
                                         int adImpressions){
        // Unlike trackEvent, every field is copied as given, so zero revenue or a null currency
        // reaches the SDK unfiltered; source is always "admob_sdk".
        BaseParams.AdjustAdParams params = new BaseParams.AdjustAdParams();
        params.source = "admob_sdk";
        params.payRevenue = revenue;
        params.payCurrency = currency;
        params.adImpressionsCount = adImpressions;
        params.adRevenueNetwork = adNetwork;
        params.adRevenueUnit = adUnit;
        params.adRevenuePlacement = adPlacement;
        SDKOpenAdApi.track(params);
    }

    // granularStr and partnerStr are ';'-separated triples
    public static void trackThirdPartySharing(boolean enable, String granularStr, String partnerStr){
        AdjustThirdPartySharing thirdPartySharing = new AdjustThirdPartySharing(enable);
        if (granularStr != null && !granularStr.isEmpty()){
            // "a;b;c;d;e;f" gives size 2 and two options; leftover elements beyond a multiple of
            // three are ignored, and split drops trailing empty strings, so "a;b;" yields only two
            // elements and no option.
            String[] granularArr = granularStr.split(";");
            int size = granularArr.length/3;
            for (int i = 0; i < size; i++){
                Log.d(TAG,"adjust trackThirdPartySharing: " + granularArr[i*3] + "," + granularArr[i*3+1] + "," + granularArr[i*3+2]);
                thirdPartySharing.addGranularOption(granularArr[i*3], granularArr[i*3+1], granularArr[i*3+2]);
            }
        }
        if (partnerStr != null && !partnerStr.isEmpty()){
            String[] partnerArr = partnerStr.split(";");
            int size = partnerArr.length/3;
            for (int i = 0; i < size; i++){
                // Boolean.parseBoolean gives true only for "true" in any letter case; any other
                // text, such as "1" or "yes", gives false.
                boolean status = Boolean.parseBoolean(partnerArr[i*3+2]);
                thirdPartySharing.addPartnerSharingSetting(partnerArr[i*3], partnerArr[i*3+1], status);
            }
        }
        SDKOpenAdApi.trackThirdPartySharing(thirdPartySharing);
    }

    public static void sendDmaToFirebaseSdk(UmpDma umpDma){
        SDKOpenAdApi.sendDmaToFirebaseSdk(umpDma);
    }

    public static void setPushToken(String token) {
        SDKOpenAdApi.setPushToken(token);
    }

    public static void setEnabled(boolean enable) {
        if(enable){
            SDKOpenAdApi.enable();
        }else{
            SDKOpenAdApi.disable();
        }
    }

    public static void setOfflineMode(boolean enable) {
        if(enable){
            SDKOpenAdApi.switchToOfflineMode();
        }else{
            SDKOpenAdApi.switchBackToOnlineMode();
        }
    }

    public static void addGlobalCallbackParameter(String name, String value) {
        // Each call builds a fresh one-entry map, so several parameters take several calls.
        Map<String, String> callbackParameters = new HashMap<String, String>();
        callbackParameters.put(name, value);
        SDKOpenAdApi.addGlobalCallbackParameter(callbackParameters);
    }

    /**
     * 注册adjust 事件回调接口
     */
    public static void registerAdjustCallback(IQ1AdjustCallback attributionCallback) {
        // Only the first non-null callback is kept; later ones, including those passed to
        // requestAdjustAttribution, are ignored, so results always go to the first registrant.
        if (attributionCallback != null && adjustAttributionCallback == null) {
            adjustAttributionCallback = attributionCallback;
        }
    }

    /**
     * 主动调用 onAttributionChanged()
     */
    public static void dispatchAdjustAtrributionSuc(String adjustAttribution) {
        if (adjustAttributionCallback != null) {
            adjustAttributionCallback.onAttributionChanged(adjustAttribution);
        }
    }

    /**
     * The callback argument is only registered, not called directly; the listener caches the
     * attribution as JSON and then dispatches it to whichever callback was registered first.
     */
    public static void requestAdjustAttribution(IQ1AdjustCallback callback) {
        //将回调接口缓存下来
        Adjust.registerAdjustCallback(callback);

        SDKOpenAdApi.getAdjustAttribution(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution adjustAttribution) {
                //获取adjust 归因信息
                String strAtrribution = GsonUtils.toJson(adjustAttribution);
                Log.d(TAG, "adjust 获取归因信息: " + strAtrribution);

                //缓存 adjust 归因信息
                setAdjustAttribution(strAtrribution);

                dispatchAdjustAtrributionSuc(strAtrribution);
            }
        });
    }

    public static void setAdjustAttribution(String attribution) {
        adjustAttribution = attribution;
    }

    /**
     * Returns null until setAdjustAttribution or the attribution listener has stored a value.
     */
    public static String getAdjustAttribution() {
        return adjustAttribution;
    }

    /**
     * 注册adjust是否关闭回调接口
     */
    public static void registerAdjustEnabledCallback(IQ1AdjustCallback enabledCallback) {
        // Same first-wins rule as registerAdjustCallback.
        if (enabledCallback != null && adjustEnabledCallback == null) {
            adjustEnabledCallback = enabledCallback;
        }
    }

    /**
     * 主动调用 onIsEnabledRead()
     */
    public static void dispatchAdjustEnabledSuc(boolean isEnabled) {
        if (adjustEnabledCallback != null) {
            adjustEnabledCallback.onIsEnabledRead(isEnabled);
        }
    }

    /**
     * The listener stores the result in adjustEnabled before dispatching, so isEnabled reflects it
     * as soon as the callback runs.
     */
    public static void checkEnabled(IQ1AdjustCallback callback) {
        //将回调接口缓存下来
        Adjust.registerAdjustEnabledCallback(callback);

        SDKOpenAdApi.isEnabled(new OnIsEnabledListener() {
            @Override
            public void onIsEnabledRead(boolean bEnabled) {
                Log.d(TAG, "adjust 查看启用状态: " + bEnabled);

                //缓存 adjust 启用状态
                adjustEnabled = bEnabled;

                dispatchAdjustEnabledSuc(bEnabled);
            }
        });
    }

    /**
     * Returns false until checkEnabled's listener has run at least once.
     */
    public static boolean isEnabled() {
        return adjustEnabled;
    }


    /**
     * 注册adjust获取版本号回调接口
     */
    public static void registerAdjustSDKVersionCallback(IQ1AdjustCallback versionCallback) {
        if (versionCallback != null && adjustSDKVesionCallback == null) {
            adjustSDKVesionCallback = versionCallback;
        }
    }

    /**
     * 主动调用 onSdkVersionRead()
     */
    public static void dispatchAdjustSDKVersionSuc(String sdkVersion) {
        if (adjustSDKVesionCallback != null) {
            adjustSDKVesionCallback.onSdkVersionRead(sdkVersion);
        }
    }

    /**
     * If the listener fires before getAdjustSdkVersion returns, this call already returns the new
     * version; otherwise the caller gets the earlier cached value and the new one arrives through
     * the registered callback.
     */
    public static String getSdkVersion(IQ1AdjustCallback callback) {
        //将回调接口缓存下来
        Adjust.registerAdjustSDKVersionCallback(callback);

        SDKOpenAdApi.getAdjustSdkVersion(new OnSdkVersionReadListener() {
            @Override
            public void onSdkVersionRead(String sdkVersion) {
                //缓存 adjust 版本号
                adjustSDKVersion = sdkVersion;

                Adjust.dispatchAdjustSDKVersionSuc(sdkVersion);

                Log.d(TAG, "adjust 获取版本号: " + sdkVersion);
            }
        });

        //返回已缓存的版本号, 回调之前为空字符串
        return adjustSDKVersion;
    }
}
