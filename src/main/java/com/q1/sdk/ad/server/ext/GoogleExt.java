package com.q1.sdk.ad.server.ext;

import com.q1.sdk.ad.server.callback.LoadMobAdCallback;
import com.q1.sdk.ad.server.callback.MobAdCallback;
import com.q1.sdk.ad.server.data.AdMobileAdType;

/**
 * AdMob loading and display. Ads are loaded by type and keys, by a single id or by keys alone, and
 * shown by type and key or by name.
 */
public interface GoogleExt {
    /**
     * Load AdMob
     */
    void loadAdmob(AdMobileAdType admobAdType, String[] keys, LoadMobAdCallback callback);

    /**
     * Load AdMob
     */
    void loadAdmob(String id, LoadMobAdCallback callback);

    /**
     * Load AdMob
     */
    void loadAdmob(String[] keys, LoadMobAdCallback callback);

    /**
     * Displaying AdMob Advertising
     * Displaying advertisements through the from field
     */
    void showAdmob(AdMobileAdType admobAdType, String key, String from, MobAdCallback callback);

    /**
     * Displaying AdMob Advertising
     */
    int showAdmob(String name, String from, MobAdCallback callback);


}
