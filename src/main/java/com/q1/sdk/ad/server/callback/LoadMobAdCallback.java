/*
 * Reports ad loading results per ad unit ID: success, or failure with a LoadAdError.
 */
package com.q1.sdk.ad.server.callback;

import com.q1.sdk.ad.server.data.LoadAdError;

public interface LoadMobAdCallback {

    /** 广告加载成功 **/
    void onAdLoaded(String adUnitId);

    /** 广告加载失败 **/
    void onAdFailedToLoad(String adUnitId, LoadAdError error);

}
