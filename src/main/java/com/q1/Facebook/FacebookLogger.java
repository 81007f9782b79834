/*
 * Turns game milestones and purchases into Facebook-style app events and passes them to the SDK's
 * ad tracker. Each static method logs its arguments, puts them in a new map under fixed parameter
 * keys, and wraps that map in a BaseParams.FacebookParams with a fixed event name. It then hands
 * the result to SDKAdApi.getInstance().track. The methods share no state and can be called in any
 * order. Only the purchase method also fills the revenue and currency fields.
 */
package com.q1.Facebook;

import android.util.Log;

import com.q1.sdk.SDKAdApi;
import com.q1.sdk.ad.server.data.BaseParams;

import java.util.HashMap;
import java.util.Map;

public class FacebookLogger {

    /**
     * 常用API
     */

    public static void logCustomEvent(String key, String value) {
        Log.d("FacebookLogger", "FacebookLogger logCustomEvent key:" + key + "  value:" + value);
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        BaseParams.FacebookParams fbParams = new BaseParams.FacebookParams();
        fbParams.eventName = key;
        fbParams.params = params;
        SDKAdApi.getInstance().track(fbParams);

    }

    public static void logAchieveLevelEvent(String level) {
        Log.d("FacebookLogger", "FacebookLogger logAchieveLevelEvent level:" + level);
        Map<String, Object> params = new HashMap<>();
        params.put("fb_level", level);
        BaseParams.FacebookParams fbParams = new BaseParams.FacebookParams();
        fbParams.eventName = "fb_mobile_level_achieved";
        fbParams.params = params;
        SDKAdApi.getInstance().track(fbParams);
    }

    public static void logCompleteRegistrationEvent(String registrationMethod) {
        Log.d("FacebookLogger", "FacebookLogger logCompleteRegistrationEvent registrationMethod:" + registrationMethod);
        Map<String, Object> params = new HashMap<>();
        params.put("fb_registration_method", registrationMethod);
        BaseParams.FacebookParams fbParams = new BaseParams.FacebookParams();
        fbParams.eventName = "fb_mobile_complete_registration";
        fbParams.params = params;
        SDKAdApi.getInstance().track(fbParams);
    }

    public static void logCompleteTutorialEvent(String contentData, String contentId, boolean success) {
        Log.d("FacebookLogger", "FacebookLogger logCompleteTutorialEvent contentData:" + contentData + " contentId:" + contentId + " success:" + success);
        Map<String, Object> params = new HashMap<>();
        // The boolean is sent as the string "1" or "0", not as a Boolean, so true becomes "1".
        params.put("fb_success", Integer.toString(success ? 1 : 0));
        params.put("fb_content_id", contentId);
        params.put("fb_content", contentData);
        BaseParams.FacebookParams fbParams = new BaseParams.FacebookParams();
        fbParams.eventName = "fb_mobile_tutorial_completion";
        fbParams.params = params;
        SDKAdApi.getInstance().track(fbParams);
    }

    public static void logUnlockAchievementEvent(String description) {
        Log.d("FacebookLogger", "FacebookLogger logUnlockAchievementEvent description:" + description);
        Map<String, Object> params = new HashMap<>();
        params.put("fb_description", description);
        BaseParams.FacebookParams fbParams = new BaseParams.FacebookParams();
        fbParams.eventName = "fb_mobile_achievement_unlocked";
        fbParams.params = params;
        SDKAdApi.getInstance().track(fbParams);
    }

    /**
     * The amount goes into payRevenue rather than the params map, and the currency is fixed to
     * USD. The id is the only custom parameter.
     */
    public static void logPurchaseWithUSD(double amount,String id) {
        Log.d("FacebookLogger", "FacebookLogger logPurchaseWithUSD amount:" + amount +" id:"+id);
        Map<String, Object> params = new HashMap<>();
        params.put("fb_content_id", id);
        BaseParams.FacebookParams fbParams = new BaseParams.FacebookParams();
        fbParams.eventName = "fb_mobile_purchase";
        fbParams.payRevenue = amount;
        fbParams.payCurrency = "USD";
        fbParams.params = params;
        SDKAdApi.getInstance().track(fbParams);
    }

    public static void logAddPaymentInfoEvent(boolean success, double sumCents) {
        Log.d("FacebookLogger", "FacebookLogger logAddPaymentInfoEvent success:" + success + " sumCents:" + sumCents);
        Map<String, Object> params = new HashMap<>();
        params.put("fb_success", Integer.toString(success ? 1 : 0));
        // The value is written as Double.toString of the argument with no unit conversion, so 250
        // becomes "250.0".
        params.put("fb_payment_info_available", Double.toString(sumCents));
        BaseParams.FacebookParams fbParams = new BaseParams.FacebookParams();
        fbParams.eventName = "fb_mobile_add_payment_info";
        fbParams.params = params;
        SDKAdApi.getInstance().track(fbParams);
    }

}
