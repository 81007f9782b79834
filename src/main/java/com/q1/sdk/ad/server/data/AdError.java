package com.q1.sdk.ad.server.data;

/**
 * Why a mobile ad failed to show (MobAdCallback.onAdFailedToShowFullScreenContent).
 */
public class AdError {
}
