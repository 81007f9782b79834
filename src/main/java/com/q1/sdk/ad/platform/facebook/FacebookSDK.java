/*
 * Reports analytics events to Facebook through an AppEventsLogger for the SDK's ad platform layer.
 * onCreate does not initialize the Facebook SDK itself: it creates the logger only if the Facebook
 * SDK is already initialized, and otherwise calls setInitFail. Each track method first calls
 * checkInitFail and returns when it is true, and only then uses mLogger. The two trackEvent
 * overloads copy caller parameters into a Bundle, while the named track methods map fixed AdParams
 * fields onto Facebook's standard event names and parameter keys. init, appInit, the other
 * lifecycle hooks and the super-property methods have empty bodies.
 */
package com.q1.sdk.ad.platform.facebook;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.TypeCastUtils;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;
import java.util.Set;

/**
 * 描述：具体实现
 */
public class FacebookSDK extends AdPlatformFunIpm {

    /**
     * Assigned only in onCreate, and only when the Facebook SDK is already initialized. Every
     * logging call goes through this field, so the track methods rely on onCreate having run
     * first.
     */
    private AppEventsLogger mLogger;

    private Set<String> mKeys;

    @Override
    public void init() {

    }

    @Override
    public void appInit(CommonConfig init, Application application) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the Facebook SDK is not yet initialized at onCreate, the platform is flagged with
        // setInitFail and mLogger is left unassigned.
        if (!FacebookSdk.isInitialized()) {
            this.setInitFail();
            return;
        }
        mLogger = AppEventsLogger.newLogger(Q1ContextWrapper.getContext());
        // With the common config's debug flag set, Facebook debug mode is turned on, and app-event
        // logging is added so logged events are printed.
        if (CommonConfig.isDebug()) {
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }
    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants platform) {
        // No extension API is offered: null comes back for any platform argument.
        return null;
    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Facebook;
    }

    @Override
    public void requestApi(ExpandData data, ExpandCallback callback) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    @Override
    public void registerSuperProperties(PlatformConstants platform, Map<String, String> map) {

    }

    @Override
    public void clearSuperProperties(PlatformConstants platform) {

    }


    @Override
    public void trackEvent(BaseParams baseParams) {
        if (checkInitFail("trackEvent 事件上报")) {
            return;
        }
        // When castOrNull gives null, the event is logged as an error and dropped.
        BaseParams.FacebookParams facebookParams = TypeCastUtils.castOrNull(BaseParams.FacebookParams.class, baseParams);
        if (facebookParams == null) {
            SDKLogger.e("trackEvent：facebookParams is null");
            return;
        }
        String eventName = facebookParams.eventName;
        // A null or empty event name drops the event without any log.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        Bundle bundle = new Bundle();
        Map<String, Object> paramsMap = facebookParams.params;
        if (paramsMap != null && !paramsMap.isEmpty()) {
            // Example: {level: 5, vip: true, score: 9.5, tag: null} becomes putInt("level", 5),
            // putBoolean("vip", true), putString("score", "9.5") and putString("tag", "").
            for (Map.Entry<String, Object> item : paramsMap.entrySet()) {
                // Only Integer and Boolean keep their type. Any other value becomes its string
                // form, and a null value becomes "".
                if (item.getValue() instanceof Integer) {
                    bundle.putInt(item.getKey(), TypeCastUtils.castOrDefault(Integer.class, item.getValue(), 0));
                } else if (item.getValue() instanceof Boolean) {
                    bundle.putBoolean(item.getKey(), TypeCastUtils.castOrDefault(Boolean.class, item.getValue(), false));
                } else {
                    bundle.putString(item.getKey(), item.getValue() == null ? "" : String.valueOf(item.getValue()));
                }
            }
            // The map is known to be non-null and non-empty at this point, so toString cannot meet
            // a null map.
            SDKLogger.d("FacebookEvent: " + eventName + " set params:" + facebookParams.params.toString());
        }

        // The currency is written after the caller's params, into the same bundle. A caller entry
        // under Facebook's currency key is therefore replaced here.
        if (!TextUtils.isEmpty(facebookParams.payCurrency)) {
            SDKLogger.d("FacebookEvent: " + eventName + " set payCurrency:" + facebookParams.payCurrency);
            bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, facebookParams.payCurrency);
        }
        // Example: payRevenue 4.99 calls logEvent(name, 4.99, bundle) and returns, while 0 or a
        // negative value falls through to logEvent(name, bundle) with no value to sum.
        if (facebookParams.payRevenue > 0) {
            SDKLogger.d("FacebookEvent: " + eventName + " set payRevenue:" + facebookParams.payRevenue);
            mLogger.logEvent(eventName, facebookParams.payRevenue, bundle);
            SDKLogger.d("FacebookEvent: " + eventName + " track");
            return;
        }
        mLogger.logEvent(eventName, bundle);
        SDKLogger.d("FacebookEvent: " + eventName + " track");
    }

    @Override
    public void trackEvent(AdParams adParams) {
        if (checkInitFail("trackEvent 事件上报")) {
            return;
        }
        // Unlike the BaseParams overload, the values are already strings and are copied unchanged,
        // null included. There is no currency step, and totalValue rather than payRevenue decides
        // which logEvent form is used.
        String eventName = adParams.eventName;
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        Bundle bundle = new Bundle();
        Map<String, String> paramsMap = adParams.params;
        if (paramsMap != null && !paramsMap.isEmpty()) {
            for (Map.Entry<String, String> item : paramsMap.entrySet()) {
                bundle.putString(item.getKey(), item.getValue());
            }
        }
        if (adParams.totalValue > 0) {
            mLogger.logEvent(eventName, adParams.totalValue, bundle);
            return;
        }
        mLogger.logEvent(eventName, bundle);
    }

    @Override
    public void trackPayment(AdParams adParams) {
        if (checkInitFail("trackPayment 收入事件上报")) {
            return;
        }
        Bundle bundle = new Bundle();
        // The revenue is passed whatever its sign. Currency.getInstance throws
        // NullPointerException for a null payCurrency and IllegalArgumentException for a code that
        // is not a known ISO 4217 currency. BigDecimal.valueOf goes through Double.toString, so
        // 4.99 arrives as exactly 4.99.
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, adParams.orderId);
        mLogger.logPurchase(BigDecimal.valueOf(adParams.payRevenue), Currency.getInstance(adParams.payCurrency), bundle);
    }

    @Override
    public void trackActivatedApp() {
        if (checkInitFail("trackActivatedApp")) {
            return;
        }
        // The standard activated-app event is sent with no parameters and no value.
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_ACTIVATED_APP);
    }

    @Override
    public void trackInstallApp(AdParams params) {
        // Install tracking is the generic AdParams trackEvent, using the caller's event name,
        // params and totalValue; the init check happens there.
        trackEvent(params);
    }

    @Override
    public void trackAdd2Card(AdParams params) {
        if (checkInitFail("trackAdd2Card")) {
            return;
        }
        Bundle eventBundle = new Bundle();
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.contentData);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, params.contentId);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, params.contentType);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, params.payCurrency);
        // payRevenue is always sent as the value here, zero or negative included, unlike
        // trackEvent, which drops a non-positive value. Null string fields go into the bundle as
        // null.
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, params.payRevenue, eventBundle);
    }

    @Override
    public void trackCompleteRegistration(AdParams params) {
        if (checkInitFail("trackCompleteRegistration")) {
            return;
        }
        Bundle eventBundle = new Bundle();
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, params.registrationMethod);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, eventBundle);
    }

    @Override
    public void trackCompleteTutorial(AdParams params) {
        if (checkInitFail("trackCompleteTutorial")) {
            return;
        }
        Bundle eventBundle = new Bundle();
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.contentData);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, params.contentId);
        // The success flag is sent as the int 1 for true and 0 for false.
        eventBundle.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, params.success ? 1 : 0);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL, eventBundle);
    }

    @Override
    public void trackUnlockAchievement(AdParams params) {
        if (checkInitFail("trackUnlockAchievement")) {
            return;
        }
        Bundle eventBundle = new Bundle();
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, params.description);
        // Only the description is sent; no value is attached to the achievement event.
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT, eventBundle);
    }

    @Override
    public void trackAdClick(AdParams params) {
        if (checkInitFail("trackAdClick")) {
            return;
        }
        Bundle eventBundle = new Bundle();
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_AD_TYPE, params.adType);
        // Ad click and ad impression share this shape: only adType goes into the bundle.
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_AD_CLICK, eventBundle);
    }

    @Override
    public void trackAdImpression(AdParams params) {
        if (checkInitFail("trackAdImpression")) {
            return;
        }
        Bundle eventBundle = new Bundle();
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_AD_TYPE, params.adType);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_AD_IMPRESSION, eventBundle);
    }

    @Override
    public void trackAddPaymentInfo(AdParams params) {
        if (checkInitFail("trackAddPaymentInfo")) {
            return;
        }
        Bundle eventBundle = new Bundle();
        // The bundle holds the int success flag; the value goes to logEvent as its value to sum.
        eventBundle.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, params.success ? 1 : 0);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, params.value, eventBundle);
    }

    @Override
    public void trackContact(AdParams params) {
        if (checkInitFail("trackContact")) {
            return;
        }
        // Contact, customize-product, donate, find-location, schedule and submit-application
        // ignore their params and log only the standard event name.
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_CONTACT);
    }

    @Override
    public void trackCustomizeProduct(AdParams params) {
        if (checkInitFail("trackCustomizeProduct")) {
            return;
        }
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_CUSTOMIZE_PRODUCT);
    }

    @Override
    public void trackDonate(AdParams params) {
        if (checkInitFail("trackDonate")) {
            return;
        }
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_DONATE);
    }

    @Override
    public void trackFindLocation(AdParams params) {
        if (checkInitFail("trackFindLocation")) {
            return;
        }
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_FIND_LOCATION);
    }

    @Override
    public void trackInitiateCheckout(AdParams params) {
        if (checkInitFail("trackInitiateCheckout")) {
            return;
        }
        Bundle eventBundle = new Bundle();
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.contentData);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, params.contentId);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, params.contentType);
        // numItems is put as an int, and paymentInfoAvailable as 1 or 0 on the next line.
        // totalPrice is sent as the value whatever its sign.
        eventBundle.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, params.numItems);
        eventBundle.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, params.paymentInfoAvailable ? 1 : 0);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, params.payCurrency);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, params.totalPrice, eventBundle);
    }

    @Override
    public void trackRate(AdParams params) {
        if (checkInitFail("trackRate")) {
            return;
        }
        Bundle eventBundle = new Bundle();
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, params.contentType);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.contentData);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, params.contentId);
        eventBundle.putInt(AppEventsConstants.EVENT_PARAM_MAX_RATING_VALUE, params.maxRatingValue);
        // ratingGiven becomes the event value and maxRatingValue an int parameter; for example, 4
        // out of 5 logs the value 4 with max 5.
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_RATED, params.ratingGiven, eventBundle);
    }

    @Override
    public void trackSchedule(AdParams params) {
        if (checkInitFail("trackSchedule")) {
            return;
        }
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_SCHEDULE);
    }

    @Override
    public void trackSearch(AdParams params) {
        if (checkInitFail("trackSearch")) {
            return;
        }
        Bundle eventBundle = new Bundle();
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, params.contentType);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.contentData);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, params.contentId);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, params.searchString);
        // A search carries no value; the outcome is the success flag only, 1 or 0.
        eventBundle.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, params.success ? 1 : 0);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, eventBundle);
    }

    @Override
    public void trackSpendCredits(AdParams params) {
        if (checkInitFail("trackSpendCredits")) {
            return;
        }
        Bundle eventBundle = new Bundle();
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.contentData);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, params.contentId);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, params.contentType);
        // totalValue is sent as the value even when it is zero or negative.
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_SPENT_CREDITS, params.totalValue, eventBundle);
    }

    @Override
    public void trackStartTrial(AdParams params) {
        if (checkInitFail("trackStartTrial")) {
            return;
        }
        Bundle eventBundle = new Bundle();
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_ORDER_ID, params.orderId);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, params.payCurrency);
        // Start-trial and subscribe share this shape: order id and currency go into the bundle and
        // price is the value.
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_START_TRIAL, params.price, eventBundle);
    }

    @Override
    public void trackSubmitApplication(AdParams params) {
        if (checkInitFail("trackSubmitApplication")) {
            return;
        }
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_SUBMIT_APPLICATION);
    }

    @Override
    public void trackSubscribe(AdParams params) {
        if (checkInitFail("trackSubscribe")) {
            return;
        }
        Bundle eventBundle = new Bundle();
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_ORDER_ID, params.orderId);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, params.payCurrency);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_SUBSCRIBE, params.price, eventBundle);
    }

    @Override
    public void trackAchieveLevel(AdParams params) {
        if (checkInitFail("trackAchieveLevel")) {
            return;
        }
        Bundle eventBundle = new Bundle();
        // The level is sent as a string parameter with no value attached.
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_LEVEL, params.level);
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, eventBundle);
    }

    @Override
    public void trackViewContent(AdParams params) {
        if (checkInitFail("trackViewContent")) {
            return;
        }
        Bundle eventBundle = new Bundle();
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, params.contentType);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.contentData);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, params.contentId);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, params.payCurrency);
        // View content and add-to-wishlist both send price as the value, with content fields and
        // currency in the bundle.
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params.price, eventBundle);
    }

    @Override
    public void trackAdd2WishList(AdParams params) {
        if (checkInitFail("trackAdd2WishList")) {
            return;
        }
        Bundle eventBundle = new Bundle();
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.contentData);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, params.contentId);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, params.contentType);
        eventBundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, params.payCurrency);
        // The same fields as trackAdd2Card are sent, but the value here is price, not payRevenue.
        mLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, params.price, eventBundle);
    }

}
