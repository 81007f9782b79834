package com.q1.sdk.ad.server.data;

/**
 * Names the ad formats. Renaming a constant changes name() and breaks any stored value that uses
 * it.
 */
public enum AdMobileAdType {
    /** 激励广告 */
    Type_RewardedAd,
    /** 激励插屏 */
    Type_RewardedInterAd,
    /** banner广告 */
    Type_BannerAd,
    /** 开屏广告 */
    Type_AppOpenAd,
    /** 插屏广告 */
    Type_InterstitialAd
}
