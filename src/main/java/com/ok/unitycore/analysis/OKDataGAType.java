/*
 * Lists analytics event kinds, each with a numeric code that OKDataGA.commit sends as a string
 * under the "type" key; e.g. OnlineTime is sent as "300".
 */
package com.ok.unitycore.analysis;

public enum OKDataGAType {
    Init(100),
    OpenLoading(101),
    OpenMain(102),
    LoginSuccess(103),
    LevelStart(200),
    LevelEnd(201),
    LevelTip(202),
    EndlessLevelStart(203),
    EndlessLevelEnd(204),
    LevelSkip(205),
    LevelGetReward(206),
    OnlineTime(300),
    RewardADLoaded(500),
    RewardADPlayStart(501),
    RewardADClick(502),
    RewardADPlayEnd(503),
    InterstitialADLoaded(510),
    InterstitialADPlayStart(511),
    InterstitialADClick(512),
    InterstitialADPlayEnd(513),
    BannerADLoaded(520),
    BannerADPlayStart(521),
    BannerADClick(522),
    ActionEvent(600),
    /**
     * Sent by OKDataGA.clear when a session ends.
     */
    Exit(9000);
    
    private final int value;

    private OKDataGAType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
