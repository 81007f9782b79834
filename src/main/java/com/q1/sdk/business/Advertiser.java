/*
 * Legacy singleton that forwards ad tracking calls to two back ends. track hands server-side
 * BaseParams straight to SDKAdApi. Super-property and event calls go to the ad SDK object returned
 * by FunHandler. Each event method converts the caller's AdParams into the server AdParams class
 * with getEventParams, then calls the ad SDK method of the same name.
 */
package com.q1.sdk.business;

import android.app.Application;

import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.business.abroad.ad.entity.AdParams;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.Map;

@Deprecated
public class Advertiser {

    /**
     * Protected, so subclasses and same-package code can read or assign it; getInstance creates a
     * plain Advertiser only while it is still null.
     */
    protected static Advertiser sAdvertiser;
    private boolean isInt = false;

    /**
     * Protected, so instances come from getInstance or a subclass.
     */
    protected Advertiser() {
    }

    /**
     * The unlocked test skips locking once the instance exists, and the second test inside the
     * lock stops two threads that both saw null from each creating one.
     */
    public static Advertiser getInstance() {
        if (sAdvertiser == null) {
            synchronized (Advertiser.class) {
                if (sAdvertiser == null) {
                    sAdvertiser = new Advertiser();
                }
            }
        }
        return sAdvertiser;
    }

    public void init(Application application, boolean debug) {

    }

    /**
     * No conversion happens here, because the argument is already the server data type that
     * SDKAdApi takes.
     */
    public void track(BaseParams baseParams) {
        SDKAdApi.getInstance().track(baseParams);
    }

    /**
     * Tracks each element in array order through the single-item overload.
     */
    public void track(BaseParams... baseParams) {
        if (baseParams.length > 0) {
            for (BaseParams param : baseParams) {
                track(param);
            }
        }
    }

    /**
     * Passes the platform value and the map unchanged to the ad SDK; clearSuperProperties below
     * takes the same platform value.
     */
    public void registerSuperProperties(PlatformConstants constants, Map<String, String> superProperties) {
        FunHandler.getInstance().getAdSdk().registerSuperProperties(constants, superProperties);
    }

    public void clearSuperProperties(PlatformConstants constants) {
        FunHandler.getInstance().getAdSdk().clearSuperProperties(constants);
    }

    /**
     * Every track method below looks up the ad SDK through FunHandler on each call rather than
     * keeping it, so whatever instance FunHandler returns at that moment receives the event.
     */
    public void trackEvent(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackEvent(eventParams);
    }

    /**
     * Uses the same conversion as trackEvent; only the ad SDK method called differs.
     */
    public void trackPayment(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackPayment(eventParams);
    }

    /**
     * The only event method that takes no parameters, so nothing is converted.
     */
    public void trackActivatedApp() {
        FunHandler.getInstance().getAdSdk().trackActivatedApp();
    }

    public void trackInstallApp(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackInstallApp(eventParams);
    }

    public void trackAdd2Card(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackAdd2Card(eventParams);
    }

    public void trackCompleteRegistration(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackCompleteRegistration(eventParams);
    }

    public void trackCompleteTutorial(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackCompleteTutorial(eventParams);
    }

    public void trackUnlockAchievement(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackUnlockAchievement(eventParams);
    }

    public void trackAdClick(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackAdClick(eventParams);
    }

    public void trackAdImpression(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackAdImpression(eventParams);
    }

    public void trackAddPaymentInfo(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackAddPaymentInfo(eventParams);
    }

    public void trackContact(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackContact(eventParams);
    }

    public void trackCustomizeProduct(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackCustomizeProduct(eventParams);
    }

    public void trackDonate(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackDonate(eventParams);
    }

    public void trackFindLocation(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackFindLocation(eventParams);
    }

    public void trackInitiateCheckout(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackInitiateCheckout(eventParams);
    }

    public void trackRate(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackRate(eventParams);
    }

    public void trackSchedule(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackSchedule(eventParams);
    }

    public void trackSearch(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackSearch(eventParams);
    }

    public void trackSpendCredits(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackSpendCredits(eventParams);
    }

    public void trackStartTrial(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackStartTrial(eventParams);
    }

    public void trackSubmitApplication(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackSubmitApplication(eventParams);
    }

    public void trackSubscribe(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackSubscribe(eventParams);
    }

    public void trackAchieveLevel(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackAchieveLevel(eventParams);
    }

    public void trackViewContent(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackViewContent(eventParams);
    }

    /**
     * As in the methods above, a fresh converted object is built for each call and handed on, and
     * the caller's AdParams is only read.
     */
    public void trackAdd2WishList(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams eventParams = getEventParams(adParams);
        FunHandler.getInstance().getAdSdk().trackAdd2WishList(eventParams);
    }

    /**
     * Builds a new server AdParams and assigns each field from the caller's object in turn.
     * Reference-typed fields end up shared rather than cloned, and a null adParams throws
     * NullPointerException at the first read.
     */
    private static com.q1.sdk.ad.server.data.AdParams getEventParams(AdParams adParams) {
        com.q1.sdk.ad.server.data.AdParams params = new com.q1.sdk.ad.server.data.AdParams();
        params.eventToken = adParams.eventToken;
        params.payRevenue = adParams.payRevenue;
        params.payCurrency = adParams.payCurrency;
        params.orderId = adParams.orderId;
        params.eventName = adParams.eventName;
        params.params = adParams.params;
        params.registrationMethod = adParams.registrationMethod;

        // The fields from here on are copied for every event type alike, because getEventParams
        // does not know which track method called it.
        params.contentData = adParams.contentData;
        params.contentId = adParams.contentId;
        params.contentType = adParams.contentType;
        params.description = adParams.description;
        params.success = adParams.success;
        params.adType = adParams.adType;
        params.value = adParams.value;
        params.paymentInfoAvailable = adParams.paymentInfoAvailable;
        params.numItems = adParams.numItems;
        params.totalPrice = adParams.totalPrice;
        params.maxRatingValue = adParams.maxRatingValue;
        params.ratingGiven = adParams.ratingGiven;
        params.searchString = adParams.searchString;
        params.totalValue = adParams.totalValue;
        params.price = adParams.price;
        params.level = adParams.level;
        params.callbackId = adParams.callbackId;
        return params;
    }
}
