package com.q1.sdk.business.open;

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
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.Map;

/**
 * 广告相关对外接口类
 * <p>
 * * 该类定义广告相关功能的对外接口，接口类SDKOpenAdApi使用静态方法
 */
public class SDKOpenAdApi {
    /**
     * 事件追踪（新）
     *
     * @param params
     */
    public static void track(BaseParams params) {
        // Every method in this class forwards unchanged to the static method of the same name and
        // arguments in the autotest SDKOpenAdApi, so any checks, threading or null handling live
        // there, not here. Keep the public signatures in step with that class when either one
        // changes.
        com.q1.sdk.business.autotest.SDKOpenAdApi.track(params);
    }

    /**
     * The varargs overload passes the whole array through as one argument, so a call with no
     * arguments forwards an empty array rather than null. Java picks the single-parameter overload
     * above for a call with exactly one BaseParams.
     */
    public static void track(BaseParams... params) {
        com.q1.sdk.business.autotest.SDKOpenAdApi.track(params);
    }

    /**
     * 事件追踪
     *
     * @param params
     */
    public static void trackEvent(BaseParams params) {
        // This overload takes BaseParams, while the deprecated one below takes AdParams. Which one
        // runs is fixed at compile time by the declared type of the argument.
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackEvent(params);
    }

    /**
     * 事件追踪
     *
     * @param params
     */
    @Deprecated
    public static void trackEvent(AdParams params) {
        // This is kept only so existing callers that pass AdParams still compile. Both overloads
        // forward to delegate methods of the same name, so passing the argument through unchanged
        // keeps each call on the overload the caller chose.
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackEvent(params);
    }

    /**
     * 注册超级属性
     *
     * @param platform
     * @param params
     */
    public static void registerSuperProperties(PlatformConstants platform, Map<String, String> params) {
        // Registers the map for a single platform. The array overload below covers several
        // platforms in one call with the same map.
        com.q1.sdk.business.autotest.SDKOpenAdApi.registerSuperProperties(platform, params);
    }

    /**
     * 注册超级属性
     *
     * @param platforms
     * @param params
     */
    public static void registerSuperProperties(PlatformConstants[] platforms, Map<String, String> params) {
        // The platforms array is forwarded as given. An empty or null array is handled entirely by
        // the delegate.
        com.q1.sdk.business.autotest.SDKOpenAdApi.registerSuperProperties(platforms, params);
    }

    /**
     * 移除平台的所有超级属性
     *
     * @param platform
     */
    public static void clearSuperProperties(PlatformConstants platform) {
        // This clears what registerSuperProperties set for the platform. It has the same
        // single-platform and array split as registration.
        com.q1.sdk.business.autotest.SDKOpenAdApi.clearSuperProperties(platform);
    }

    /**
     * 移除平台的所有超级属性
     *
     * @param platforms
     */
    public static void clearSuperProperties(PlatformConstants[] platforms) {
        com.q1.sdk.business.autotest.SDKOpenAdApi.clearSuperProperties(platforms);
    }


    /**
     * Track payment
     *
     * @param params
     */
    @Deprecated
    public static void trackPayment(AdParams params) {
        // This is deprecated like trackEvent(AdParams), but it stays forwarded so older callers
        // keep working.
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackPayment(params);
    }

    /**
     * Track activated app
     */
    public static void trackActivatedApp(){
        // This is the only shown track method that takes no parameters.
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackActivatedApp();
    }

    /**
     * Track install app
     */
    public static void trackInstallApp(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackInstallApp(params);
    }

    /**
     * Track add to cart
     */
    public static void trackAdd2Card(AdParams params) {
        // The method name is kept as declared and must match the delegate's name exactly for this
        // call to compile.
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackAdd2Card(params);
    }
    /**
     * Track complete registration
     */
    public static void trackCompleteRegistration(AdParams params) {
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackCompleteRegistration(params);
    }

    /**
     * Track complete tutorial
     */
    public static void trackCompleteTutorial(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackCompleteTutorial(params);
    }

    /**
     * Track complete unlock achievement
     */
    public static void trackUnlockAchievement(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackUnlockAchievement(params);
    }

    /**
     * Track ad click
     * @param params
     */
    public static void trackAdClick(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackAdClick(params);
    }

    /**
     * Track ad impression.
     * @param params
     */
    public static void trackAdImpression(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackAdImpression(params);
    }

    /**
     * Track add payment info
     * @param params
     */
    public static void trackAddPaymentInfo(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackAddPaymentInfo(params);
    }

    /**
     * track contact.
     * @param params
     */
    public static void trackContact(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackContact(params);
    }

    /**
     * track customize product
     * @param params
     */
    public static void trackCustomizeProduct(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackCustomizeProduct(params);
    }

    /**
     * Track donate
     * @param params
     */
    public static void trackDonate(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackDonate(params);
    }

    /**
     * Track find location
     *
     * @param params
     */
    public static void trackFindLocation(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackFindLocation(params);
    }

    /**
     * Track initiate checkout
     *
     * @param params
     */
    public static void trackInitiateCheckout(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackInitiateCheckout(params);
    }

    /**
     * Track rate
     *
     * @param params
     */
    public static void trackRate(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackRate(params);
    }

    /**
     * Track schedule
     *
     * @param params
     */
    public static void trackSchedule(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackSchedule(params);
    }

    /**
     * Track search
     *
     * @param params
     */
    public static void trackSearch(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackSearch(params);
    }

    /**
     * Track spend credits
     *
     * @param params
     */
    public static void trackSpendCredits(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackSpendCredits(params);
    }

    /**
     * Track start trial
     *
     * @param params
     */
    public static void trackStartTrial(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackStartTrial(params);
    }

    /**
     * Track submit application
     *
     * @param params
     */
    public static void trackSubmitApplication(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackSubmitApplication(params);
    }

    /**
     * Track subscribe
     *
     * @param params
     */
    public static void trackSubscribe(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackSubscribe(params);
    }

    /**
     * Track achieve level
     *
     * @param params
     */
    public static void trackAchieveLevel(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackAchieveLevel(params);
    }

    /**
     * Track view content
     *
     * @param params
     */
    public static void trackViewContent(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackViewContent(params);
    }

    /**
     * Track add to wish list
     *
     * @param params
     */
    public static void trackAdd2WishList(AdParams params){
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackAdd2WishList(params);
    }



    /**
     * AdmobAds: load ads
     * Load res adUnitID by resId
     *
     * @param type
     * @param adUnitIds  position and adUnitID
     * @param loadMobAdCallback
     */
    public static void loadAdmob(AdMobileAdType type, String[] adUnitIds, LoadMobAdCallback loadMobAdCallback) {
        // The typed load overload passes the ad type together with the unit ids. The two overloads
        // below leave the type out, and their comments say all types are loaded by default.
        com.q1.sdk.business.autotest.SDKOpenAdApi.loadAdmob(type, adUnitIds, loadMobAdCallback);
    }

    /**
     * AdmobAds: show ads
     *
     * @param type
     * @param placement
     * @param mobAdCallback
     */
    public static void showAdmob(AdMobileAdType type, String adUnitID, String placement, MobAdCallback mobAdCallback) {
        // This typed show returns nothing, while the untyped showAdmob below returns an int from
        // the delegate. Code that needs that value must use the untyped overload.
        com.q1.sdk.business.autotest.SDKOpenAdApi.showAdmob(type, adUnitID, placement, mobAdCallback);
    }

    /**
     * AdmobAds: load ads
     * Load res adUnitID by resId. default: load All type ads.
     *
     * @param adUnitIds
     * @param loadMobAdCallback
     */
    public static void loadAdmob(String adUnitIds, LoadMobAdCallback loadMobAdCallback) {
        // This overload takes a single String of ad unit ids instead of an array. Any splitting or
        // parsing of that string happens in the delegate.
        com.q1.sdk.business.autotest.SDKOpenAdApi.loadAdmob(adUnitIds, loadMobAdCallback);
    }

    /**
     * AdmobAds: load ads
     * Load res adUnitID by resId. default: load All type ads.
     *
     * @param adUnitIds
     * @param loadMobAdCallback
     */
    public static void loadAdmob(String[] adUnitIds, LoadMobAdCallback loadMobAdCallback) {
        // Array form of the untyped load. Its arguments are forwarded with no change.
        com.q1.sdk.business.autotest.SDKOpenAdApi.loadAdmob(adUnitIds, loadMobAdCallback);
    }


    /**
     * AdmobAds: show ads backType
     * default: show interstitial
     *
     * @param placement
     * @param mobAdCallback
     * @return
     */
    public static int showAdmob(String adUnitID, String placement, MobAdCallback mobAdCallback) {
        // The int result is returned exactly as the delegate produces it. Its meaning is defined
        // there, not here.
        return com.q1.sdk.business.autotest.SDKOpenAdApi.showAdmob(adUnitID, placement, mobAdCallback);
    }

    /**
     * Switch plugins to offline mode
     */
    public static void switchToOfflineMode() {
        // Pairs with switchBackToOnlineMode. Each call only forwards, so this class keeps no mode
        // flag of its own.
        com.q1.sdk.business.autotest.SDKOpenAdApi.switchToOfflineMode();
    }

    /**
     * Switch plugins back to online mode
     */
    public static void switchBackToOnlineMode() {
        com.q1.sdk.business.autotest.SDKOpenAdApi.switchBackToOnlineMode();
    }

    /**
     * Set current user push token, set null, means clearing user push token in adjust
     * Notice: you need to request the push permission before set push token.
     *
     * @param token
     */
    public static void setPushToken(String token) {
        // According to the comment above, passing null clears the push token. The null is
        // forwarded untouched, so that clearing depends on the delegate.
        com.q1.sdk.business.autotest.SDKOpenAdApi.setPushToken(token);
    }

    /**
     * Disable adjust sdk
     */
    public static void disable() {
        // disable and enable are separate forwards with no shared state here. Calling one does not
        // undo or check the other at this level.
        com.q1.sdk.business.autotest.SDKOpenAdApi.disable();
    }

    /**
     * Enable adjust sdk.
     * <p>
     * You have to call it after disable.
     */
    public static void enable() {
        com.q1.sdk.business.autotest.SDKOpenAdApi.enable();
    }

    /**
     * Get current enable/disable status of adjust sdk
     */
    public static void isEnabled(OnIsEnabledListener listener) {
        // The status is delivered through the listener, not returned, so callers must not expect a
        // value when this returns.
        com.q1.sdk.business.autotest.SDKOpenAdApi.isEnabled(listener);
    }

    /**
     * Adjust SDK tries to read the device OAID and, if it is available, sends it to the adjust backend.
     * This feature is on by default, but can be turned off manually by calling this method.
     */
    public static void adjustDoNotReadOaid() {
        // This only switches off the OAID reading described above. Nothing shown switches it back
        // on.
        com.q1.sdk.business.autotest.SDKOpenAdApi.adjustDoNotReadOaid();
    }

    /**
     * Restart adjust sdk
     */
    public static void restartAdjust(AdjustConfigData data) {
        // The config data object is passed straight through to the delegate.
        com.q1.sdk.business.autotest.SDKOpenAdApi.restartAdjust(data);
    }

    /**
     * Add new global callback parameter
     * overwrite any existing parameter with the same key.
     *
     * @param params
     */
    public static void addGlobalCallbackParameter(Map<String, String> params) {
        // Per the comment above, a key already present is overwritten by the new value. The whole
        // map is forwarded in one call.
        com.q1.sdk.business.autotest.SDKOpenAdApi.addGlobalCallbackParameter(params);
    }

    /**
     * Removes a global callback parameter with
     * given key from the list of transmitted parameters.
     *
     * @param key
     */
    public static void removeGlobalCallbackParameter(String key) {
        // Removes one key. removeGlobalCallbackParameters below removes all of them.
        com.q1.sdk.business.autotest.SDKOpenAdApi.removeGlobalCallbackParameter(key);
    }

    /**
     * Removes all previously added global callback parameters
     */
    public static void removeGlobalCallbackParameters() {
        com.q1.sdk.business.autotest.SDKOpenAdApi.removeGlobalCallbackParameters();
    }

    /**
     * Add new global partner parameter
     * overwrite any existing parameter with the same key.
     *
     * @param params
     */
    public static void addGlobalPartnerParameter(Map<String, String> params) {
        // The partner parameters are managed separately from the callback parameters but follow
        // the same add and remove rules.
        com.q1.sdk.business.autotest.SDKOpenAdApi.addGlobalPartnerParameter(params);
    }

    /**
     * Removes a global partner parameter with
     * given key from the list of transmitted parameters.
     *
     * @param key
     */
    public static void removeGlobalPartnerParameter(String key) {
        com.q1.sdk.business.autotest.SDKOpenAdApi.removeGlobalPartnerParameter(key);
    }

    /**
     * Removes all previously added global partner parameters
     */
    public static void removeGlobalPartnerParameters() {
        com.q1.sdk.business.autotest.SDKOpenAdApi.removeGlobalPartnerParameters();
    }

    /**
     * Adjust sdk iu user dma scene
     *
     * @param dma
     */
    public static void sendDmaToAdjustSdk(UmpDma dma) {
        com.q1.sdk.business.autotest.SDKOpenAdApi.sendDmaToAdjustSdk(dma);
    }

    /**
     * track admob ad impression and send to adjust sdk
     *
     * @param value    Estimated effective CPM in micros
     * @param adUnitId ad unit id
     * @param type     ad format
     * @param currency currency
     * @param network  ad source
     */
    public static void trackAdmobRevenue(double value, String adUnitId, String type, String currency, String network, int precision) {
        // The precision argument is forwarded but is not described in the comment above. Per that
        // comment, value is the estimated effective CPM in micros.
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackAdmobRevenue(value, adUnitId, type, currency, network, precision);
    }

    /**
     * Set deeplink to adjust, then it will get the information needed for attribution from it.
     *
     * @param uri
     */
    public static void processDeeplink(Uri uri) {
        // The Uri is handed over unchanged, and getLastDeeplink later reads the stored deeplink
        // back through its listener.
        com.q1.sdk.business.autotest.SDKOpenAdApi.processDeeplink(uri);
    }

    /**
     * Get the deeplink.
     * if the original deeplink content has changed please use this method.
     */
    public static void getLastDeeplink(OnLastDeeplinkReadListener listener) {
        com.q1.sdk.business.autotest.SDKOpenAdApi.getLastDeeplink(listener);
    }

    /**
     *Call this method in order to verify link and get parameters from adjust sdk for attribution.
     *
     * @param url
     * @param allowedParameters
     * @param listener
     */
    public static void resolveLink(String url, String[] allowedParameters, AdjustLinkResolutionListener listener) {
        // allowedParameters is forwarded as given to limit which link parameters are used. A null
        // or empty array is handled by the delegate.
        com.q1.sdk.business.autotest.SDKOpenAdApi.resolveLink(url, allowedParameters, listener);
    }

    /**
     * Whenever the user pushes the GDPR 'Forget Me' button within app, he/she shall be taken off the Adjust services.
     * The method call will be received once the user has opted for taken off Adjust services.
     */
    public static void gdprForgetMe() {
        // This takes no arguments and returns nothing, so the result of the request is not visible
        // to the caller here.
        com.q1.sdk.business.autotest.SDKOpenAdApi.gdprForgetMe();
    }

    /**
     * Adjust third party sharing
     *
     * @param adjustThirdPartySharing
     */
    public static void trackThirdPartySharing(AdjustThirdPartySharing adjustThirdPartySharing) {
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackThirdPartySharing(adjustThirdPartySharing);
    }

    /**
     * This method can be used to activate or deactivate adjust's data processing.
     *
     * @param hasConsent: set if the current user has a given consent agreement or not.
     */
    public static void trackMeasurementConsent(boolean hasConsent) {
        // A single boolean is forwarded. Per the comment above, false asks for data processing to
        // be deactivated.
        com.q1.sdk.business.autotest.SDKOpenAdApi.trackMeasurementConsent(hasConsent);
    }

    /**
     * Firebase sdk user dma scene
     *
     * @param dma
     */
    public static void sendDmaToFirebaseSdk(UmpDma dma) {
        com.q1.sdk.business.autotest.SDKOpenAdApi.sendDmaToFirebaseSdk(dma);
    }

    /**
     * 获取Adjust广告归因信息
     *
     * @return AdjustAttribution
     */
    public static AdjustAttribution getAdjustAttribution() {
        // The synchronous getter returns whatever attribution object the delegate holds at the
        // moment of the call. The listener overload below delivers it asynchronously instead.
        return com.q1.sdk.business.autotest.SDKOpenAdApi.getAdjustAttribution();
    }

    /**
     * get Adjust Attribution
     *
     * @param listener
     */
    public static void getAdjustAttribution(OnAttributionChangedListener listener) {
        com.q1.sdk.business.autotest.SDKOpenAdApi.getAdjustAttribution(listener);
    }

    /**
     * get Adid
     *
     * @param listener
     */
    public static void getAdjustAdid(OnAdidReadListener listener) {
        // The Adid, Google ad id, Amazon ad id and SDK version are each read only through a
        // listener callback and are never returned directly.
        com.q1.sdk.business.autotest.SDKOpenAdApi.getAdjustAdid(listener);
    }

    /**
     * get adjust google adid
     *
     * @param listener
     */
    public static void getAdjustGoogleAdId(OnGoogleAdIdReadListener listener) {
        com.q1.sdk.business.autotest.SDKOpenAdApi.getAdjustGoogleAdId(listener);
    }

    /**
     * get adjust amazon adid
     *
     * @param listener
     */
    public static void getAdjustAmazonAdId(OnAmazonAdIdReadListener listener) {
        com.q1.sdk.business.autotest.SDKOpenAdApi.getAdjustAmazonAdId(listener);
    }

    /**
     * get adjust sdk version
     *
     * @param listener
     */
    public static void getAdjustSdkVersion(OnSdkVersionReadListener listener) {
        com.q1.sdk.business.autotest.SDKOpenAdApi.getAdjustSdkVersion(listener);
    }

    /**
     * tiktok账号登录(登录上报).
     * @param id 必填项，您应用的 ID.
     * @param accessToken 必填项，您应用的 access token.
     * @param type 必填项，用户提供标识符的类型. 例如，应用登录类型可以是 "phone_number", "email".
     * @param hashedValue 必填项，您应用的用户 ID/账号. ID 必须使用 SHA256 算法加密. 请使用小写的十六进制数字.
     */
    public static void tiktokIdentify(String id, String accessToken, String type, String hashedValue) {
        // Per the parameter docs, all four arguments are required, and hashedValue must already be
        // a lowercase hex SHA-256 string. No hashing or validation is done in this method.
        com.q1.sdk.business.autotest.SDKOpenAdApi.tiktokIdentify(id, accessToken, type, hashedValue);
    }

    /**
     * tiktok账号登出.
     */
    public static void tiktokLogout() {
        com.q1.sdk.business.autotest.SDKOpenAdApi.tiktokLogout();
    }

    /**
     * Returns the delegate's value unchanged.
     */
    public static String getAppsFlyerUID() {
        return com.q1.sdk.business.autotest.SDKOpenAdApi.getAppsFlyerUID();
    }
}
