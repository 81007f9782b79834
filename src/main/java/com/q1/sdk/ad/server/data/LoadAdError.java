package com.q1.sdk.ad.server.data;

/**
 * Why a mobile ad failed to load (LoadMobAdCallback.onAdFailedToLoad).
 */
public class LoadAdError extends AdError {
}
