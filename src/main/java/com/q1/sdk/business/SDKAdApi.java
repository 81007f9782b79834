/*
 * Gives the game one singleton facade over the ad and attribution platform modules the ad SDK
 * holds. Each platform-specific call asks FunHandler's ad SDK for the module registered under a
 * PlatformConstants key (Adjust, Firebase, Tiktok, Appsflyer or GOOGLE), casts it to the matching
 * extension interface and forwards the arguments. When that module is absent, the call does
 * nothing or returns a fallback of null, an empty string or -1. Cross-platform tracking and
 * super-property calls go to the ad SDK object itself with no module lookup. Two static helpers
 * read the device's Google ad id into AppParameter, and the first also schedules a delayed
 * ReportApi.adCheck when the stored id changes.
 */
package com.q1.sdk.business;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.q1.sdk.ad.server.AdApi;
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
import com.q1.sdk.ad.server.ext.AdjustExt;
import com.q1.sdk.ad.server.ext.AppsflyerExt;
import com.q1.sdk.ad.server.ext.FirebaseExt;
import com.q1.sdk.ad.server.ext.GoogleExt;
import com.q1.sdk.ad.server.ext.TTExt;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.utils.GoogleAdIdUtils;
import com.q1.sdk.report.ReportApi;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * desc : 广告sdk接口管理器。
 */
public class SDKAdApi implements AdApi, GoogleExt, AdjustExt,
        FirebaseExt, AppsflyerExt, TTExt {

    /**
     * Private so that the only instance is the one held by SDKAdApiHandle.
     */
    private SDKAdApi() {
    }

    public static SDKAdApi getInstance() {
        // The holder class is initialised on first access, so the instance is built lazily, and
        // JVM class-initialisation rules ensure exactly one is built even when the first calls run
        // concurrently.
        return SDKAdApiHandle.SDK_AD_API;
    }

    public static void initGoogleAdId(Context context) {
        GoogleAdIdUtils.getGoogleAdId(context, new GoogleAdIdUtils.GoogleAdIdCallback() {
            @Override
            public void onGoogleAdIdRead(String googleAdId) {
                // Acts only on a real change: with stored id X, reading X again does nothing and
                // reading an empty string does nothing. Reading Y overwrites X with Y and
                // schedules the check.
                if (!TextUtils.isEmpty(googleAdId) && !TextUtils.equals(googleAdId, AppParameter.getGoogleId())) {
                    AppParameter.saveGoogleId(googleAdId);
                    // The check runs later on the Timer's own background thread, not on the thread
                    // that delivered the callback.
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            ReportApi.adCheck();
                        }
                    };
                    Timer timer = new Timer();
                    // 2 * 1000 ms is a two-second delay. Because saveGoogleId has already run,
                    // AppParameter holds the new id by the time adCheck starts.
                    timer.schedule(task, 2 * 1000);
                }
            }
        });
    }

    public static void checkGoogleAdId(Context context) {
        // Fetches only when nothing is stored yet (null or empty). Once an id exists, this method
        // returns without calling GoogleAdIdUtils.
        if (TextUtils.isEmpty(AppParameter.getGoogleId())) {
            GoogleAdIdUtils.getGoogleAdId(context, new GoogleAdIdUtils.GoogleAdIdCallback() {
                @Override
                public void onGoogleAdIdRead(String googleAdId) {
                    // Unlike initGoogleAdId, the delivered value is stored directly, with no
                    // comparison against the old one and no adCheck scheduled.
                    AppParameter.saveGoogleId(googleAdId);
                }
            });
        }
    }

    @Override
    public void addGlobalCallbackParameter(Map<String, String> parameter) {
        // This is the shape of every Adjust method that follows: the module is looked up on each
        // call rather than cached, so each call sees whatever the ad SDK has registered under the
        // Adjust key at that moment.
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        // A missing Adjust module makes the call a silent no-op; the caller gets neither an error
        // nor a callback.
        if (sdk == null) return;
        // The cast assumes the object registered under the Adjust key implements AdjustExt; if it
        // does not, a ClassCastException is thrown here.
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.addGlobalCallbackParameter(parameter);
    }

    @Override
    public void removeGlobalCallbackParameter(String key) {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.removeGlobalCallbackParameter(key);
    }

    @Override
    public void removeGlobalCallbackParameters() {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.removeGlobalCallbackParameters();
    }

    @Override
    public void addGlobalPartnerParameter(Map<String, String> parameter) {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.addGlobalPartnerParameter(parameter);
    }

    @Override
    public void removeGlobalPartnerParameter(String key) {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.removeGlobalPartnerParameter(key);
    }

    @Override
    public void removeGlobalPartnerParameters() {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.removeGlobalPartnerParameters();
    }

    @Override
    public void sendDmaToAdjustSdk(UmpDma umpDma) {
        // UmpDma consent data reaches Adjust only through this method. Firebase receives it
        // separately through sendDmaToFirebaseSdk, so sending it to both platforms takes both
        // calls.
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.sendDmaToAdjustSdk(umpDma);
    }

    @Override
    public void addListener(OnAttributionChangedListener listener) {
        // If Adjust is absent, the listener is never registered and will never be called.
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.addListener(listener);
    }

    @Override
    public AdjustAttribution getAttribution() {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        // The synchronous form returns null when Adjust is missing, so its callers must handle
        // null. The listener form below simply never calls back in that case.
        if (sdk == null) return null;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        return adjustExt.getAttribution();
    }

    @Override
    public void getAttribution(OnAttributionChangedListener listener) {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.getAttribution(listener);
    }

    @Override
    public void getAdid(OnAdidReadListener listener) {
        // Like every listener-based getter here, a missing module means the listener is dropped
        // without being invoked, so a caller waiting on it gets no answer.
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.getAdid(listener);
    }

    @Override
    public void getGoogleAdId(OnGoogleAdIdReadListener listener) {
        // Asks the Adjust module for the Google ad id. This path is separate from the static
        // GoogleAdIdUtils helpers above and does not write AppParameter.
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.getGoogleAdId(listener);
    }

    @Override
    public void getAmazonAdId(OnAmazonAdIdReadListener listener) {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.getAmazonAdId(listener);
    }

    @Override
    public void getSdkVersion(OnSdkVersionReadListener listener) {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.getSdkVersion(listener);
    }

    @Override
    public void switchToOfflineMode() {
        // switchToOfflineMode and switchBackToOnlineMode each forward independently; no mode state
        // is tracked in this class.
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.switchToOfflineMode();
    }

    @Override
    public void switchBackToOnlineMode() {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.switchBackToOnlineMode();
    }

    @Override
    public void setPushToken(String pushToken) {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.setPushToken(pushToken);
    }

    @Override
    public void disable() {
        // disable and enable are likewise stateless here; isEnabled below asks the module for the
        // current state each time.
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.disable();
    }

    @Override
    public void enable() {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.enable();
    }

    @Override
    public void isEnabled(OnIsEnabledListener listener) {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.isEnabled(listener);
    }

    @Override
    public void doNotReadOaid() {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.doNotReadOaid();
    }

    @Override
    public void restartAdjust(AdjustConfigData configData) {
        // The whole AdjustConfigData object is handed over unchanged; nothing in this class reads
        // or validates its fields.
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.restartAdjust(configData);
    }

    @Override
    public void trackAdmobRevenue(
            double value, String currency,
            String adUnitId, String adType,
            String adNetwork, int precision) {
        // Ad revenue goes only to the Adjust module. value, currency and precision are passed
        // unchanged, with no rounding or currency check here.
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.trackAdmobRevenue(value, currency, adUnitId, adType, adNetwork, precision);
    }

    @Override
    public void processDeeplink(Uri deeplink) {
        // The Uri is forwarded as received, and nothing here checks whether it is null before the
        // call.
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.processDeeplink(deeplink);
    }

    @Override
    public void getLastDeeplink(OnLastDeeplinkReadListener listener) {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.getLastDeeplink(listener);
    }

    @Override
    public void resolveLink(
            String shortenedLink, String[] resolveUrlSuffixes,
            AdjustLinkResolutionListener listener) {
        // The suffix array and the listener go to the module unchanged. With no Adjust module, the
        // listener never hears about the link.
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.resolveLink(shortenedLink, resolveUrlSuffixes, listener);
    }

    @Override
    public void gdprForgetMe() {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        // Forwarded like the other Adjust calls, so with no module registered nothing is sent.
        adjustExt.gdprForgetMe();
    }

    @Override
    public void trackThirdPartySharing(AdjustThirdPartySharing thirdPartySharing) {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        // The sharing settings object is forwarded as is; any field checks happen in the module,
        // not here.
        adjustExt.trackThirdPartySharing(thirdPartySharing);
    }

    @Override
    public void trackMeasurementConsent(boolean consentMeasurement) {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Adjust);
        if (sdk == null) return;
        AdjustExt adjustExt = ((AdjustExt) sdk);
        adjustExt.trackMeasurementConsent(consentMeasurement);
    }

    @Override
    public void sendDmaToFirebaseSdk(UmpDma umpDma) {
        // Same lookup-and-cast pattern, but keyed on Firebase and cast to FirebaseExt.
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Firebase);
        if (sdk == null) {
            return;
        }
        FirebaseExt firebaseExt = ((FirebaseExt) sdk);
        firebaseExt.sendDmaToFirebaseSdk(umpDma);
    }

    @Override
    public void identify(String distinctId, String loginId, String accountId, String anonymousId) {
        // Keyed on Tiktok and cast to TTExt. All four id strings are forwarded as given, including
        // nulls.
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Tiktok);
        if (sdk == null) {
            return;
        }
        TTExt ttExt = ((TTExt) sdk);
        ttExt.identify(distinctId, loginId, accountId, anonymousId);
    }

    @Override
    public void logout() {
        // Shares the Tiktok lookup with identify, so logout is a no-op whenever identify would be.
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Tiktok);
        if (sdk == null) {
            return;
        }
        TTExt ttExt = ((TTExt) sdk);
        ttExt.logout();
    }

    @Override
    public String getAppsFlyerUID() {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.Appsflyer);
        if (sdk == null) {
            // Returns an empty string rather than null when the module is missing, unlike
            // getAttribution above.
            return "";
        }
        AppsflyerExt appsflyerExt = ((AppsflyerExt) sdk);
        return appsflyerExt.getAppsFlyerUID();
    }

    public void track(BaseParams event) {
        // Goes straight to the ad SDK's trackEvent, exactly like trackEvent(BaseParams) below. No
        // platform lookup happens here, unlike the extension methods.
        FunHandler.getInstance().getAdSdk().trackEvent(event);
    }

    public void track(BaseParams... events) {
        // Events are sent in array order through the single-event overload, and an empty array
        // sends nothing. A null array reference throws NullPointerException at events.length. A
        // call with exactly one BaseParams argument binds to the non-varargs overload above.
        if (events.length > 0) for (BaseParams event : events) track(event);
    }

    @Override
    public void trackEvent(BaseParams event) {
        FunHandler.getInstance().getAdSdk().trackEvent(event);
    }

    @Override
    @Deprecated
    public void trackEvent(AdParams event) {
        // AdParams has its own overload, and the compiler fixes which trackEvent runs from the
        // argument's declared type.
        FunHandler.getInstance().getAdSdk().trackEvent(event);
    }

    public void registerSuperProperties(PlatformConstants[] platforms, Map<String, String> params) {
        // Registers the same params map for each platform in turn. An empty array does nothing,
        // and an exception for one platform stops the platforms after it.
        for (PlatformConstants platform : platforms) {
            FunHandler.getInstance().getAdSdk().registerSuperProperties(platform, params);
        }
    }

    public void clearSuperProperties(PlatformConstants[] platforms) {
        // Clears per platform in array order with the same stop-on-exception behaviour as the
        // registering loop above.
        for (PlatformConstants platform : platforms) {
            FunHandler.getInstance().getAdSdk().clearSuperProperties(platform);
        }
    }

    @Override
    public void registerSuperProperties(PlatformConstants platform, Map<String, String> params) {
        FunHandler.getInstance().getAdSdk().registerSuperProperties(platform, params);
    }

    @Override
    public void clearSuperProperties(PlatformConstants platform) {
        FunHandler.getInstance().getAdSdk().clearSuperProperties(platform);
    }

    @Override
    public void trackPayment(AdParams params) {
        // This and the track methods below forward to the ad SDK's method of the same name without
        // any module lookup or null check on params.
        FunHandler.getInstance().getAdSdk().trackPayment(params);
    }

    @Override
    public void trackActivatedApp() {
        // Takes no parameters, so the ad SDK receives only the call itself.
        FunHandler.getInstance().getAdSdk().trackActivatedApp();
    }

    @Override
    public void trackInstallApp(AdParams params) {
        FunHandler.getInstance().getAdSdk().trackInstallApp(params);
    }

    @Override
    public void trackAdd2Card(AdParams params) {
        FunHandler.getInstance().getAdSdk().trackAdd2Card(params);
    }

    @Override
    public void trackCompleteRegistration(AdParams params) {
        FunHandler.getInstance().getAdSdk().trackCompleteRegistration(params);
    }

    @Override
    public void trackCompleteTutorial(AdParams params) {
        FunHandler.getInstance().getAdSdk().trackCompleteTutorial(params);
    }

    @Override
    public void trackUnlockAchievement(AdParams params) {
        FunHandler.getInstance().getAdSdk().trackUnlockAchievement(params);
    }

    @Override
    public void trackAdClick(AdParams params) {
        FunHandler.getInstance().getAdSdk().trackAdClick(params);
    }

    @Override
    public void trackAdImpression(AdParams params) {
        // Impression tracking goes through the ad SDK like the other standard events. It is
        // separate from trackAdmobRevenue, which reaches only Adjust.
        FunHandler.getInstance().getAdSdk().trackAdImpression(params);
    }

    @Override
    public void trackAddPaymentInfo(AdParams params) {
        FunHandler.getInstance().getAdSdk().trackAddPaymentInfo(params);
    }

    @Override
    public void trackContact(AdParams params) {
        FunHandler.getInstance().getAdSdk().trackContact(params);
    }

    @Override
    public void trackCustomizeProduct(AdParams params) {
        FunHandler.getInstance().getAdSdk().trackCustomizeProduct(params);
    }

    @Override
    public void trackDonate(AdParams params) {
        FunHandler.getInstance().getAdSdk().trackDonate(params);
    }

    @Override
    public void trackFindLocation(AdParams params) {
        FunHandler.getInstance().getAdSdk().trackFindLocation(params);
    }

    @Override
    public void trackInitiateCheckout(AdParams params) {
        // Same direct forward; nothing in this class relates checkout, payment-info and payment
        // events to one another.
        FunHandler.getInstance().getAdSdk().trackInitiateCheckout(params);
    }

    @Override
    public void trackRate(AdParams params) {
        FunHandler.getInstance().getAdSdk().trackRate(params);
    }

    @Override
    public void trackSchedule(AdParams params) {
        FunHandler.getInstance().getAdSdk().trackSchedule(params);
    }

    @Override
    public void trackSearch(AdParams params) {
        FunHandler.getInstance().getAdSdk().trackSearch(params);
    }

    @Override
    public void trackSpendCredits(AdParams params) {
        FunHandler.getInstance().getAdSdk().trackSpendCredits(params);
    }

    @Override
    public void trackStartTrial(AdParams params) {
        FunHandler.getInstance().getAdSdk().trackStartTrial(params);
    }

    @Override
    public void trackSubmitApplication(AdParams params) {
        FunHandler.getInstance().getAdSdk().trackSubmitApplication(params);
    }

    @Override
    public void trackSubscribe(AdParams params) {
        FunHandler.getInstance().getAdSdk().trackSubscribe(params);
    }

    @Override
    public void trackAchieveLevel(AdParams params) {
        // Level events go through the ad SDK as AdParams. ReportDataHelper.levelUp sends a level
        // through ReportApi instead, so the two are separate paths.
        FunHandler.getInstance().getAdSdk().trackAchieveLevel(params);
    }

    @Override
    public void trackViewContent(AdParams params) {
        FunHandler.getInstance().getAdSdk().trackViewContent(params);
    }

    @Override
    public void trackAdd2WishList(AdParams params) {
        // Last of the standard-event forwarders; each passes its AdParams object through
        // unchanged.
        FunHandler.getInstance().getAdSdk().trackAdd2WishList(params);
    }

    @Override
    public void loadAdmob(AdMobileAdType adType, String[] adUnitIds, LoadMobAdCallback iLoadMobAdCallback) {
        // Looks up the GOOGLE module. Without it, the load request is dropped and the
        // LoadMobAdCallback is never invoked.
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (sdk == null) return;
        GoogleExt googleExt = ((GoogleExt) sdk);
        googleExt.loadAdmob(adType, adUnitIds, iLoadMobAdCallback);
    }

    @Override
    public void showAdmob(AdMobileAdType adType, String adUnitId, String placement, MobAdCallback iMobAdCallback) {
        // Typed show call; like the typed load, it returns nothing, so a missing module is visible
        // only through the callback never firing.
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (sdk == null) return;
        GoogleExt googleExt = ((GoogleExt) sdk);
        googleExt.showAdmob(adType, adUnitId, placement, iMobAdCallback);
    }

    @Override
    public void loadAdmob(String adUnitId, LoadMobAdCallback iLoadMobAdCallback) {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (sdk == null) return;
        GoogleExt googleExt = ((GoogleExt) sdk);
        // Single-unit load; the overload below passes a whole array of unit ids to the module in
        // one call.
        googleExt.loadAdmob(adUnitId, iLoadMobAdCallback);
    }

    @Override
    public void loadAdmob(String[] adUnitId, LoadMobAdCallback iLoadMobAdCallback) {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if (sdk == null) return;
        GoogleExt googleExt = ((GoogleExt) sdk);
        googleExt.loadAdmob(adUnitId, iLoadMobAdCallback);
    }

    @Override
    public int showAdmob(String adUnitId, String placement, MobAdCallback iMobAdCallback) {
        DynamicApi sdk = FunHandler.getInstance().getAdSdk().fundPlatformExt(PlatformConstants.GOOGLE);
        // -1 means no GOOGLE module is registered. Any other value is returned unchanged from the
        // module's showAdmob.
        if (sdk == null) return -1;
        GoogleExt googleExt = ((GoogleExt) sdk);
        return googleExt.showAdmob(adUnitId, placement, iMobAdCallback);
    }

    private static final class SDKAdApiHandle {
        /**
         * Built by the holder's static initialiser, the single instance that getInstance returns.
         */
        private static final SDKAdApi SDK_AD_API = new SDKAdApi();
    }
}
