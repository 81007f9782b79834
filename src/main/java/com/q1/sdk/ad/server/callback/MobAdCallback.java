package com.q1.sdk.ad.server.callback;

import com.q1.sdk.ad.server.data.AdError;

/**
 * Every callback has an empty default, so subclasses override only the events they need.
 */
public abstract class MobAdCallback {

    /**
     * 广告展示失败
     * */
    public void onAdFailedToShowFullScreenContent(AdError error) {
        // Called when ad fails to show.
    }

    /**
     * 广告已关闭
     * */
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
    }

    /**
     * 广告已展示
     * */
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
    }

    /**
     * 广告被点击
     * */
    public void onAdClicked() {
        // Called when a click is recorded for an ad.
    }

    /**
     * 广告已展示 并记录
     * */
    public void onAdImpression() {
        // Called when an impression is recorded for an ad.
    }

    /**
     * 给予奖励
     * @param type 奖励类型
     * @param amount 奖励数量
     * */
    public void onUserEarnedReward(String type, String amount){
        // Called when a user earned reward for an ad.
    }

}
