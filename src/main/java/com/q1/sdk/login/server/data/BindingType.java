/*
 * Third-party account platforms, each with an integer code exposed through getType, plus a mapping
 * from the SDK's PlatformConstants login type to one of these binding platforms.
 */
package com.q1.sdk.login.server.data;

import com.q1.sdk.common.constants.PlatformConstants;

public enum BindingType {

    /**
     * 未知/无
     */
    None(0),
    /**
     * Facebook登陆
     */
    FaceBook(1),
    /**
     * Google登陆
     */
    Google(2),
    /**
     * 移动游戏（原fishman）登陆
     */
    MobGame(3),
    /**
     * GameCenter登陆
     */
    GameCenter(4),
    /**
     * LunPlay登陆
     */
    LunPlay(5),
    /**
     * ArtGame登陆
     */
    ArtGame(5),
    /**
     * Apple登陆
     */
    Apple(7),
    /**
     * HuaWei登陆
     */
    HuaWei(8),
    /**
     * Amazon登陆
     */
    Amazon(9),
    /**
     * EskyFun登陆
     */
    EskyFun(10),

    /**
     * ULU登陆
     */
    ULU(11),
    /**
     * SohaGame登陆
     */
    SohaGame(12),
    /**
     * Raymond登陆（作为客户端，直接不用填）
     */
    RayMond(13),

    /**
     * Geemushite登陆
     */
    Geemushite(14),

    /**
     * AW登陆
     */
    AW(15),

    /**
     * Biying登陆
     */
    BiYing(16),
    /**
     * TanWan登陆
     */
    TanWan(17),
    /**
     * AW 游客登陆
     */
    AWV2(18),
    /**
     * AW 设备登陆
     */
    AWV3(19),
    /**
     * Twitter 登陆
     */
    Twitter(20),

    /**
     * TanWan version 2登陆
     */
    TanWanV2(21);

    /**
     * getType returns the stored code, not ordinal(). For example, TanWanV2 has ordinal 22 but
     * code 21.
     */
    BindingType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    private final int type;

    /**
     * Maps a login platform to its binding type. The three TanWan variants all become TanWan, and
     * any constant not listed falls through to the initial None. For example, Huawei maps to
     * HuaWei, whose getType() is 8. A null argument throws NullPointerException, because switching
     * on a null enum does.
     */
    public static BindingType platform2type(PlatformConstants loginType) {
        BindingType type = None;
        switch (loginType) {
            case GOOGLE:
                type = Google;
                break;
            case Facebook:
                type = FaceBook;
                break;
            case AiWan:
                type = AW;
                break;
            case AiWan_v3:
                type = AWV3;
                break;
            case TanWan:
            case TanWan_Google:
            case TanWan_Facebook:
                type = TanWan;
                break;
            case Huawei:
                type = HuaWei;
                break;
            case Amazon:
                type = Amazon;
                break;
            case Twitter:
                type = Twitter;
                break;
        }
        return type;
    }
}
