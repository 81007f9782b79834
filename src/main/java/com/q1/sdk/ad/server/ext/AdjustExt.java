package com.q1.sdk.ad.server.ext;

import android.net.Uri;

import com.q1.sdk.ad.server.callback.AdjustLinkResolutionListener;
import com.q1.sdk.ad.server.callback.OnAdidReadListener;
import com.q1.sdk.ad.server.callback.OnAmazonAdIdReadListener;
import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.callback.OnGoogleAdIdReadListener;
import com.q1.sdk.ad.server.callback.OnIsEnabledListener;
import com.q1.sdk.ad.server.callback.OnLastDeeplinkReadListener;
import com.q1.sdk.ad.server.callback.OnSdkVersionReadListener;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.data.AdjustConfigData;
import com.q1.sdk.ad.server.data.AdjustThirdPartySharing;
import com.q1.sdk.cmp.server.data.UmpDma;

import java.util.Map;

/**
 * Adjust operations behind one interface. Methods taking a listener deliver their result through
 * it and return nothing.
 */
public interface AdjustExt {

    /**
     * Disable Adjust
     */
    public void disable();

    /**
     * Enable Adjust
     */
    public void enable();

    /**
     * Query Adjust isEnable
     */
    public void isEnabled(OnIsEnabledListener onIsEnabledListener);

    /**
     * Adjust ForgetMe
     */
    public void gdprForgetMe();

    /**
     * Process App Open Deeplink
     */
    public void processDeeplink(Uri deeplink);

    /**
     * get AD ID of the current device
     */
    public void getGoogleAdId(OnGoogleAdIdReadListener onGoogleAdIdReadListener);

    /**
     * get AD ID of the current device
     */
    public void getAmazonAdId(OnAmazonAdIdReadListener onAmazonAdIdReadListener);

    /**
     * get Adjust ID of the current installation
     */
    public void getAdid(OnAdidReadListener onAdidReadListener);

    /**
     * Reading SDK Version of current Installation
     */
    public void getSdkVersion(OnSdkVersionReadListener onSdkVersionReadListener);

    /**
     * Send dma information to adjust sdk
     */
    public void sendDmaToAdjustSdk(UmpDma dma);


    /**
     * Switch to offline mode
     */
    public void switchToOfflineMode();

    /**
     * Switch to online mode
     */
    public void switchBackToOnlineMode();

    /**
     * Recreating Configuration for Adjust
     */
    public void restartAdjust(AdjustConfigData adjustConfigData);


    /**
     * Reading Deep link for the last time after and during the last install process
     */
    public void getLastDeeplink(OnLastDeeplinkReadListener onLastDeeplinkReadListener);

    /**
     * Tracking ThirdPartySharing
     */
    public void trackThirdPartySharing(AdjustThirdPartySharing adjustThirdPartySharing);

    /**
     * Tracking MeasurementConsent
     */
    public void trackMeasurementConsent(boolean consentMeasurement);

    /**
     * Get Adjust Attribute information
     */
    public void getAttribution(OnAttributionChangedListener onAttributionChangedListener);

    /**
     * Get Adjust Attribute information
     */
    public AdjustAttribution getAttribution();


    /**
     * Add OnAttributionChangedListener
     */
    public void addListener(OnAttributionChangedListener onAttributionChangedListener);


    /**
     * Set push token
     */
    public void setPushToken(String token);

    /**
     * Do not read the current device OAID
     */
    public void doNotReadOaid();


    /**
     * Reports ad revenue from an AdMob impression to Adjust, with the revenue amount in the given
     * currency.
     */
    public void trackAdmobRevenue(double revenue,
                                  String currency,
                                  String impressionId,
                                  String impressionNetwork,
                                  String instanceId,
                                  int id);

    /**
     * Analyze and callback details for Adjust deep link
     */
    public void resolveLink(String shortUrl, String[] allowedUniversalLinkDomains, AdjustLinkResolutionListener adjustLinkResolutionListener);
    
    /**
     * Every entry in the map becomes a callback parameter sent with later Adjust events.
     */
    public void addGlobalCallbackParameter(Map<String, String> data);

    /**
     * Removes one global callback parameter by its key.
     */
    public void removeGlobalCallbackParameter(String key);

    /**
     * Removes every global callback parameter at once.
     */
    public void removeGlobalCallbackParameters();

    /**
     * Every entry in the map becomes a partner parameter sent with later Adjust events.
     */
    public void addGlobalPartnerParameter(Map<String, String> data);

    /**
     * Removes one global partner parameter by its key.
     */
    public void removeGlobalPartnerParameter(String key);

    /**
     * Removes every global partner parameter at once.
     */
    public void removeGlobalPartnerParameters();
}
