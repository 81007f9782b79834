package com.q1.sdk.common.constants;

/**
 * 包渠道
 */
public interface ChannelTypeCode {

    /**
     * 代表默认的包，包括（google，sn,guest）
     */
    public static final int CHANNEL_DEFAULT = 0;

    /**
     * 爱玩渠道
     */
    public static final int CHANNEL_AW = 1;

    /**
     * 爱玩渠道v3
     */
    public static final int CHANNEL_AW_V3 = 6;

    /**
     * 神魂渠道
     */
    public static final int CHANNEL_SN = 2;

    /**
     * 探玩渠道
     */
    public static final int CHANNEL_TW = 3;

    /**
     * 探玩渠道v3
     */
    public static final int CHANNEL_TW3 = 7;

    /**
     * 探玩new渠道
     */
    public static final int CHANNEL_TW_V2 = 5;

    /**
     * 游信渠道
     */
    public static final int CHANNEL_SH = 4;

    /**
     * threegun渠道
     */
    public static final int CHANNEL_THREEGUN = 8;

    /**
     * yuenan渠道
     */
    public static final int CHANNEL_YUENAN = 9;
}
