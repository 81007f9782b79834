/*
 * Fans ad and analytics tracking calls out to the platform SDK implementations held by the
 * inherited manager; createPlatformManager supplies that manager as the shared AdPlatformManager.
 * Calls that take a BaseParams subtype are routed to one platform, chosen by the parameter's
 * runtime class. Calls that take AdParams, or no argument, are broadcast to every platform the
 * manager returns, and super-property calls target the platform the caller names. A missing
 * platform is logged as a warning rather than thrown.
 */
package com.q1.sdk.ad;

import com.q1.common.error.Q1SDKExceptionManager;
import com.q1.sdk.ad.server.AdFunSDKModule;
import com.q1.sdk.ad.server.AdPlatformFunIpm;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.Map;

/**
 * The type arguments tie the module to AdPlatformFunIpm implementations and to AdPlatformManager,
 * so manager.findSDK and getAllPlatform yield AdPlatformFunIpm objects.
 */
public class AdModule extends AdFunSDKModule<AdPlatformFunIpm, AdPlatformManager> {
    @Override
    public void init() {

    }

    @Override
    public AdPlatformManager createPlatformManager() {
        return AdPlatformManager.getInstance();
    }

    /**
     * Routes params to a single platform. For example, FirebaseParams with Firebase integrated
     * reach only the Firebase SDK. If Firebase is not found, the event is dropped with a warning
     * and no other platform receives it.
     */
    @Override
    public void trackEvent(BaseParams params) {
        AdPlatformFunIpm ipm = findPlatformSDK(params);
        if (ipm != null) {
            ipm.trackEvent(params);
        } else {
            SDKLogger.w("没有找到对应的 ad 平台");
        }
    }

    /**
     * Maps the parameter's runtime class to a platform through instanceof checks, and both
     * AdjustParams and AdjustAdParams go to Adjust. No branch selects GOOGLE, so that platform
     * never receives a routed event. A recognised type whose platform is absent returns null
     * silently. An unrecognised type is also reported to the exception manager before null is
     * returned, and so is null params, since instanceof is false for null.
     */
    private AdPlatformFunIpm findPlatformSDK(BaseParams params) {
        AdPlatformFunIpm platformFunIpm;
        if (params instanceof BaseParams.AdjustParams) {
            platformFunIpm = manager.findSDK(PlatformConstants.Adjust);
            if (platformFunIpm != null) {
                return platformFunIpm;
            }
        } else if (params instanceof BaseParams.AdjustAdParams) {
            platformFunIpm = manager.findSDK(PlatformConstants.Adjust);
            if (platformFunIpm != null) {
                return platformFunIpm;
            }
        } else if (params instanceof BaseParams.FacebookParams) {
            platformFunIpm = manager.findSDK(PlatformConstants.Facebook);
            if (platformFunIpm != null) {
                return platformFunIpm;
            }
        } else if (params instanceof BaseParams.FirebaseParams) {
            platformFunIpm = manager.findSDK(PlatformConstants.Firebase);
            if (platformFunIpm != null) {
                return platformFunIpm;
            }
        } else if (params instanceof BaseParams.AppsflyerParams) {
            platformFunIpm = manager.findSDK(PlatformConstants.Appsflyer);
            if (platformFunIpm != null) {
                return platformFunIpm;
            }
        } else if (params instanceof BaseParams.TTParams) {
            platformFunIpm = manager.findSDK(PlatformConstants.Tiktok);
            if (platformFunIpm != null) {
                return platformFunIpm;
            }
        } else {
            Q1SDKExceptionManager.getInstance().onException("没有找到对应的 ad 平台", getTag());
        }
        return null;
    }

    /**
     * Broadcast overload: every platform from getAllPlatform gets the same AdParams, in the list's
     * order. With an empty list nothing happens and nothing is logged. Which trackEvent overload
     * runs is fixed by the argument's compile-time type.
     */
    @Override
    public void trackEvent(AdParams params) {
        // There is no try/catch here or in any broadcast method below, so an exception from one
        // platform stops delivery to the platforms after it.
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackEvent(params);
        }
    }

    /**
     * Looks up the platform the caller names and passes that same platform back into its
     * implementation. An unintegrated platform only yields a warning, so nothing is registered.
     */
    @Override
    public void registerSuperProperties(PlatformConstants platform, Map<String, String> channelParams) {
        AdPlatformFunIpm platformFunIpm = manager.findSDK(platform);
        if (platformFunIpm != null) {
            platformFunIpm.registerSuperProperties(platform, channelParams);
        } else {
            SDKLogger.w("模块未集成：" + platform);
        }
    }

    /**
     * Uses the same lookup as registerSuperProperties; clearing a platform that is not integrated
     * is a logged no-op.
     */
    @Override
    public void clearSuperProperties(PlatformConstants platform) {
        AdPlatformFunIpm platformFunIpm = manager.findSDK(platform);
        if (platformFunIpm != null) {
            platformFunIpm.clearSuperProperties(platform);
        } else {
            SDKLogger.w("模块未集成：" + platform);
        }
    }

    /**
     * Payments go to every platform, not to one as in the BaseParams route of trackEvent.
     */
    @Override
    public void trackPayment(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackPayment(adParams);
        }
    }

    /**
     * A broadcast like the others, but without parameters, so each platform receives only the call
     * itself.
     */
    @Override
    public void trackActivatedApp() {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackActivatedApp();
        }
    }

    @Override
    public void trackInstallApp(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackInstallApp(adParams);
        }
    }

    /**
     * Each remaining track method follows the same pattern: one call per platform, in list order,
     * with adParams forwarded unchanged; the method name alone selects which platform method runs.
     */
    @Override
    public void trackAdd2Card(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackAdd2Card(adParams);
        }
    }

    @Override
    public void trackCompleteRegistration(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackCompleteRegistration(adParams);
        }
    }

    @Override
    public void trackCompleteTutorial(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackCompleteTutorial(adParams);
        }
    }

    @Override
    public void trackUnlockAchievement(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackUnlockAchievement(adParams);
        }
    }

    @Override
    public void trackAdClick(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackAdClick(adParams);
        }
    }

    @Override
    public void trackAdImpression(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackAdImpression(adParams);
        }
    }

    @Override
    public void trackAddPaymentInfo(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackAddPaymentInfo(adParams);
        }
    }

    @Override
    public void trackContact(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackContact(adParams);
        }
    }

    @Override
    public void trackCustomizeProduct(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackCustomizeProduct(adParams);
        }
    }

    @Override
    public void trackDonate(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackDonate(adParams);
        }
    }

    @Override
    public void trackFindLocation(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackFindLocation(adParams);
        }
    }

    @Override
    public void trackInitiateCheckout(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackInitiateCheckout(adParams);
        }
    }

    @Override
    public void trackRate(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackRate(adParams);
        }
    }

    @Override
    public void trackSchedule(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackSchedule(adParams);
        }
    }

    @Override
    public void trackSearch(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackSearch(adParams);
        }
    }

    @Override
    public void trackSpendCredits(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackSpendCredits(adParams);
        }
    }

    @Override
    public void trackStartTrial(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackStartTrial(adParams);
        }
    }

    @Override
    public void trackSubmitApplication(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackSubmitApplication(adParams);
        }
    }

    @Override
    public void trackSubscribe(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackSubscribe(adParams);
        }
    }

    @Override
    public void trackAchieveLevel(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackAchieveLevel(adParams);
        }
    }

    @Override
    public void trackViewContent(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackViewContent(adParams);
        }
    }

    /**
     * This is the last broadcast event. A new event type needs its own overriding method like this
     * one, since each event has its own interface method.
     */
    @Override
    public void trackAdd2WishList(AdParams adParams) {
        for (AdPlatformFunIpm platformFunIpm : manager.getAllPlatform()) {
            platformFunIpm.trackAdd2WishList(adParams);
        }
    }
}
