/*
 * Static entry points that pass ad tracking, attribution, deeplink, consent and ad-display
 * requests on to the shared SDKAdApi instance. Each method calls SDKAdApi.getInstance() every time
 * and passes its arguments through unchanged, so behaviour, threading and null handling are all
 * decided in SDKAdApi. Methods with a return type hand back exactly what the matching SDKAdApi
 * method returns; the void ones report results only through the listener or callback objects they
 * receive. Several methods have a different name here than on SDKAdApi, so finding a caller may
 * require searching for both names.
 */
package com.q1.sdk.business.autotest;

import android.net.Uri;

import com.q1.sdk.ad.server.callback.AdjustLinkResolutionListener;
import com.q1.sdk.ad.server.callback.LoadMobAdCallback;
import com.q1.sdk.ad.server.callback.MobAdCallback;
import com.q1.sdk.ad.server.callback.OnAdidReadListener;
import com.q1.sdk.ad.server.callback.OnAmazonAdIdReadListener;
import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.callback.OnGoogleAdIdReadListener;
import com.q1.sdk.ad.server.callback.OnIsEnabledListener;
import com.q1.sdk.ad.server.callback.OnLastDeeplinkReadListener;
import com.q1.sdk.ad.server.callback.OnSdkVersionReadListener;
import com.q1.sdk.ad.server.data.AdMobileAdType;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.data.AdjustConfigData;
import com.q1.sdk.ad.server.data.AdjustThirdPartySharing;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.business.SDKAdApi;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.Map;

/**
 * Has no fields and keeps no state, so this class imposes no order of calls; any ordering rules
 * belong to SDKAdApi.
 */
public class SDKOpenAdApi {

    /**
     * When exactly one BaseParams is passed, this overload is chosen over the varargs one below,
     * because Java tries fixed-arity methods first during overload resolution.
     */
    public static void track(BaseParams baseParams) {
        SDKAdApi.getInstance().track(baseParams);
    }

    /**
     * Receives its arguments as one array and passes it on as is. A call with no arguments sends
     * an empty array, and any call with two or more arguments lands here.
     */
    public static void track(BaseParams... baseParams) {
        SDKAdApi.getInstance().track(baseParams);
    }

    /**
     * Forwards to SDKAdApi.trackEvent, a separate method from SDKAdApi.track, so choosing between
     * track and trackEvent decides which SDKAdApi path runs.
     */
    public static void trackEvent(BaseParams baseParams) {
        SDKAdApi.getInstance().trackEvent(baseParams);
    }

    /**
     * Marked deprecated, yet it still forwards to the AdParams overload of SDKAdApi.trackEvent.
     */
    @Deprecated
    public static void trackEvent(AdParams params) {
        SDKAdApi.getInstance().trackEvent(params);
    }

    /**
     * The single-platform and array overloads each map to an SDKAdApi overload of the same shape,
     * and the same map object is passed along; this class does not copy it.
     */
    public static void registerSuperProperties(PlatformConstants platform, Map<String, String> superPropertiesMap) {
        SDKAdApi.getInstance().registerSuperProperties(platform, superPropertiesMap);
    }

    public static void registerSuperProperties(PlatformConstants[] platforms, Map<String, String> superPropertiesMap) {
        SDKAdApi.getInstance().registerSuperProperties(platforms, superPropertiesMap);
    }

    /**
     * Clears by platform only, with no key argument; the single and array forms mirror
     * registerSuperProperties.
     */
    public static void clearSuperProperties(PlatformConstants platform) {
        SDKAdApi.getInstance().clearSuperProperties(platform);
    }

    public static void clearSuperProperties(PlatformConstants[] platforms) {
        SDKAdApi.getInstance().clearSuperProperties(platforms);
    }

    /**
     * Marked deprecated; it forwards its AdParams to SDKAdApi.trackPayment.
     */
    @Deprecated()
    public static void trackPayment(AdParams params) {
        SDKAdApi.getInstance().trackPayment(params);
    }

    /**
     * Unlike the other track methods here, it takes no parameters, so any data it records comes
     * from SDKAdApi itself.
     */
    public static void trackActivatedApp() {
        SDKAdApi.getInstance().trackActivatedApp();
    }

    public static void trackInstallApp(AdParams adParams) {
        SDKAdApi.getInstance().trackInstallApp(adParams);
    }

    /**
     * From here to trackAdd2WishList, each method forwards one AdParams to the SDKAdApi method
     * with the same name, so the event recorded is picked by which method is called.
     */
    public static void trackAdd2Card(AdParams params) {
        SDKAdApi.getInstance().trackAdd2Card(params);
    }
    public static void trackCompleteRegistration(AdParams params) {
        SDKAdApi.getInstance().trackCompleteRegistration(params);
    }
    public static void trackCompleteTutorial(AdParams params) {
        SDKAdApi.getInstance().trackCompleteTutorial(params);
    }
    public static void trackUnlockAchievement(AdParams params) {
        SDKAdApi.getInstance().trackUnlockAchievement(params);
    }

    public static void trackAdClick(AdParams adParams) {
        SDKAdApi.getInstance().trackAdClick(adParams);
    }

    public static void trackAdImpression(AdParams adParams) {
        SDKAdApi.getInstance().trackAdImpression(adParams);
    }

    public static void trackAddPaymentInfo(AdParams adParams) {
        SDKAdApi.getInstance().trackAddPaymentInfo(adParams);
    }

    public static void trackContact(AdParams adParams) {
        SDKAdApi.getInstance().trackContact(adParams);
    }

    public static void trackCustomizeProduct(AdParams adParams) {
        SDKAdApi.getInstance().trackCustomizeProduct(adParams);
    }

    public static void trackDonate(AdParams adParams) {
        SDKAdApi.getInstance().trackDonate(adParams);
    }

    public static void trackFindLocation(AdParams adParams) {
        SDKAdApi.getInstance().trackFindLocation(adParams);
    }

    public static void trackInitiateCheckout(AdParams adParams) {
        SDKAdApi.getInstance().trackInitiateCheckout(adParams);
    }

    public static void trackRate(AdParams adParams) {
        SDKAdApi.getInstance().trackRate(adParams);
    }

    public static void trackSchedule(AdParams adParams) {
        SDKAdApi.getInstance().trackSchedule(adParams);
    }

    public static void trackSearch(AdParams adParams) {
        SDKAdApi.getInstance().trackSearch(adParams);
    }

    public static void trackSpendCredits(AdParams adParams) {
        SDKAdApi.getInstance().trackSpendCredits(adParams);
    }

    public static void trackStartTrial(AdParams adParams) {
        SDKAdApi.getInstance().trackStartTrial(adParams);
    }

    public static void trackSubmitApplication(AdParams adParams) {
        SDKAdApi.getInstance().trackSubmitApplication(adParams);
    }

    public static void trackSubscribe(AdParams adParams) {
        SDKAdApi.getInstance().trackSubscribe(adParams);
    }

    public static void trackAchieveLevel(AdParams adParams) {
        SDKAdApi.getInstance().trackAchieveLevel(adParams);
    }

    public static void trackViewContent(AdParams adParams) {
        SDKAdApi.getInstance().trackViewContent(adParams);
    }

    public static void trackAdd2WishList(AdParams adParams) {
        SDKAdApi.getInstance().trackAdd2WishList(adParams);
    }

    /**
     * Loads with an explicit ad type and a list of unit ids; the String and String[] overloads
     * below leave out the type.
     */
    public static void loadAdmob(AdMobileAdType type, String[] adUnitId, LoadMobAdCallback loadMobAdCallback) {
        SDKAdApi.getInstance().loadAdmob(type, adUnitId, loadMobAdCallback);
    }

    public static void showAdmob(AdMobileAdType type, String adUnitId, String adUnitGroup, MobAdCallback callback) {
        SDKAdApi.getInstance().showAdmob(type, adUnitId, adUnitGroup, callback);
    }

    /**
     * A single id string binds here, and an array binds to the next overload; this class never
     * converts one form into the other.
     */
    public static void loadAdmob(String adUnitId, LoadMobAdCallback loadMobAdCallback) {
        SDKAdApi.getInstance().loadAdmob(adUnitId, loadMobAdCallback);
    }

    public static void loadAdmob(String[] adUnitId, LoadMobAdCallback loadMobAdCallback) {
        SDKAdApi.getInstance().loadAdmob(adUnitId, loadMobAdCallback);
    }

    /**
     * The only showAdmob overload that returns a value: the int comes straight from
     * SDKAdApi.showAdmob and is defined there, while the typed overload above returns nothing.
     */
    public static int showAdmob(String adUnitId, String adLocation, MobAdCallback callback) {
        return SDKAdApi.getInstance().showAdmob(adUnitId, adLocation, callback);
    }

    /**
     * Offline and online mode are switched by two separate calls, and no flag is kept here, so the
     * current mode cannot be read from this class.
     */
    public static void switchToOfflineMode() {
        SDKAdApi.getInstance().switchToOfflineMode();
    }

    public static void switchBackToOnlineMode() {
        SDKAdApi.getInstance().switchBackToOnlineMode();
    }

    public static void setPushToken(String token) {
        SDKAdApi.getInstance().setPushToken(token);
    }

    /**
     * disable and enable change state only inside SDKAdApi; isEnabled below reports that state
     * through its listener, not through a return value.
     */
    public static void disable() {
        SDKAdApi.getInstance().disable();
    }

    public static void enable() {
        SDKAdApi.getInstance().enable();
    }

    public static void isEnabled(OnIsEnabledListener onIsEnabledListener) {
        SDKAdApi.getInstance().isEnabled(onIsEnabledListener);
    }

    /**
     * Has an adjust prefix here but forwards to SDKAdApi.doNotReadOaid.
     */
    public static void adjustDoNotReadOaid() {
        SDKAdApi.getInstance().doNotReadOaid();
    }

    public static void restartAdjust(AdjustConfigData configData) {
        SDKAdApi.getInstance().restartAdjust(configData);
    }

    /**
     * Global callback parameters and global partner parameters each come in three forms: add from
     * a map, remove one by key, and remove all. The map given to add is passed through unchanged.
     */
    public static void addGlobalCallbackParameter(Map<String, String> parameters) {
        SDKAdApi.getInstance().addGlobalCallbackParameter(parameters);
    }

    public static void removeGlobalCallbackParameter(String key) {
        SDKAdApi.getInstance().removeGlobalCallbackParameter(key);
    }

    public static void removeGlobalCallbackParameters() {
        SDKAdApi.getInstance().removeGlobalCallbackParameters();
    }

    public static void addGlobalPartnerParameter(Map<String, String> parameters) {
        SDKAdApi.getInstance().addGlobalPartnerParameter(parameters);
    }

    public static void removeGlobalPartnerParameter(String key) {
        SDKAdApi.getInstance().removeGlobalPartnerParameter(key);
    }

    public static void removeGlobalPartnerParameters() {
        SDKAdApi.getInstance().removeGlobalPartnerParameters();
    }

    public static void sendDmaToAdjustSdk(UmpDma dmaData) {
        SDKAdApi.getInstance().sendDmaToAdjustSdk(dmaData);
    }

    /**
     * The six arguments are forwarded in the same order, and precision is passed as given, with no
     * range check here.
     */
    public static void trackAdmobRevenue(
            double eventValue,
            String currency,
            String adSourceName,
            String adFormat,
            String adUnitIdentifier,
            int precision) {
        SDKAdApi.getInstance().trackAdmobRevenue(eventValue, currency, adSourceName, adFormat, adUnitIdentifier, precision);
    }

    /**
     * The Uri is handed over as is; no parsing or null check happens in this class.
     */
    public static void processDeeplink(Uri deeplink) {
        SDKAdApi.getInstance().processDeeplink(deeplink);
    }

    /**
     * The last deeplink is delivered through the listener, not returned.
     */
    public static void getLastDeeplink(OnLastDeeplinkReadListener lastDeeplink) {
        SDKAdApi.getInstance().getLastDeeplink(lastDeeplink);
    }

    public static void resolveLink(String shortLink, String[] whitelistDomains, AdjustLinkResolutionListener callback) {
        SDKAdApi.getInstance().resolveLink(shortLink, whitelistDomains, callback);
    }

    public static void gdprForgetMe() {
        SDKAdApi.getInstance().gdprForgetMe();
    }

    public static void trackThirdPartySharing(AdjustThirdPartySharing adjustThirdPartySharing) {
        SDKAdApi.getInstance().trackThirdPartySharing(adjustThirdPartySharing);
    }

    public static void trackMeasurementConsent(boolean enabled) {
        SDKAdApi.getInstance().trackMeasurementConsent(enabled);
    }

    public static void sendDmaToFirebaseSdk(UmpDma dmaData) {
        SDKAdApi.getInstance().sendDmaToFirebaseSdk(dmaData);
    }

    /**
     * One of two getAdjustAttribution overloads. This one returns the value right away from
     * SDKAdApi.getAttribution, while the listener form below delivers it through
     * OnAttributionChangedListener.
     */
    public static AdjustAttribution getAdjustAttribution() {
        return SDKAdApi.getInstance().getAttribution();
    }

    public static void getAdjustAttribution(OnAttributionChangedListener attributionChangedListener) {
        SDKAdApi.getInstance().getAttribution(attributionChangedListener);
    }

    /**
     * This getter and the three after it forward to SDKAdApi methods without the adjust prefix
     * (getAdid, getGoogleAdId, getAmazonAdId, getSdkVersion). They return nothing, and the values
     * come back only through the given listener.
     */
    public static void getAdjustAdid(OnAdidReadListener onAdidReadListener) {
        SDKAdApi.getInstance().getAdid(onAdidReadListener);
    }

    public static void getAdjustGoogleAdId(OnGoogleAdIdReadListener onGoogleAdIdReadListener) {
        SDKAdApi.getInstance().getGoogleAdId(onGoogleAdIdReadListener);
    }

    public static void getAdjustAmazonAdId(OnAmazonAdIdReadListener onAmazonAdIdReadListener) {
        SDKAdApi.getInstance().getAmazonAdId(onAmazonAdIdReadListener);
    }

    public static void getAdjustSdkVersion(OnSdkVersionReadListener onSdkVersionReadListener) {
        SDKAdApi.getInstance().getSdkVersion(onSdkVersionReadListener);
    }

    /**
     * The arguments go to SDKAdApi.identify in the same order: external id, phone number, email,
     * then user name.
     */
    public static void tiktokIdentify(String externalId, String phoneNumber, String email, String exUserName) {
        SDKAdApi.getInstance().identify(externalId, phoneNumber, email, exUserName);
    }

    /**
     * Has a tiktok prefix here but forwards to SDKAdApi.logout.
     */
    public static void tiktokLogout(){
        SDKAdApi.getInstance().logout();
    }

    /**
     * Returns the String from SDKAdApi.getAppsFlyerUID directly, null or empty included, with no
     * caching here.
     */
    public static String getAppsFlyerUID(){
        return SDKAdApi.getInstance().getAppsFlyerUID();
    }

}
