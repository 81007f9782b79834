/*
 * Provides a do-nothing ad module: every tracking and super-property call returns at once, init
 * does nothing and no platform manager is created, so calls through it have no effect.
 */
package com.q1.sdk.ad.server;

import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;

import java.util.Map;

/**
 * Extends AdFunSDKModule as a raw type, so its generic parameters are erased and the manager type
 * appears as raw CommPlatformManager.
 */
public class EmptyAdFunSDK extends AdFunSDKModule {

    @Override
    public CommPlatformManager createPlatformManager() {
        return null;
    }

    @Override
    public void init() {

    }

    @Override
    public void trackActivatedApp() {

    }

    @Override
    public void trackEvent(AdParams adParams) {

    }

    @Override
    public void trackEvent(BaseParams baseParams) {

    }

    @Override
    public void trackAdImpression(AdParams params) {

    }

    @Override
    public void trackAchieveLevel(AdParams params) {

    }

    @Override
    public void trackAdd2WishList(AdParams params) {

    }

    @Override
    public void trackContact(AdParams params) {

    }

    @Override
    public void trackAdClick(AdParams params) {

    }

    @Override
    public void trackAdd2Card(AdParams params) {

    }

    @Override
    public void trackPayment(AdParams params) {

    }

    @Override
    public void trackSchedule(AdParams params) {

    }

    @Override
    public void trackInstallApp(AdParams params) {

    }

    @Override
    public void trackDonate(AdParams params) {

    }

    @Override
    public void trackViewContent(AdParams params) {

    }

    @Override
    public void trackCompleteRegistration(AdParams params) {

    }

    @Override
    public void trackCompleteTutorial(AdParams params) {

    }

    @Override
    public void trackCustomizeProduct(AdParams params) {

    }

    @Override
    public void trackFindLocation(AdParams params) {

    }

    @Override
    public void trackSearch(AdParams params) {

    }

    @Override
    public void trackSpendCredits(AdParams params) {

    }

    @Override
    public void trackInitiateCheckout(AdParams params) {

    }

    @Override
    public void trackAddPaymentInfo(AdParams params) {

    }

    @Override
    public void trackStartTrial(AdParams params) {

    }

    @Override
    public void trackSubscribe(AdParams params) {

    }

    @Override
    public void trackSubmitApplication(AdParams params) {

    }

    @Override
    public void trackUnlockAchievement(AdParams params) {

    }

    @Override
    public void trackRate(AdParams params) {

    }

    @Override
    public void registerSuperProperties(PlatformConstants constants, Map<String, String> superProperties) {

    }

    @Override
    public void clearSuperProperties(PlatformConstants platformConstants) {

    }
}
