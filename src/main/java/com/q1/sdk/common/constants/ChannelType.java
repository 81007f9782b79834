/*
 * Maps each distribution channel to a numeric code and a short text tag, and offers two static
 * lookups from a code back to the tag or the constant. The codes do not follow declaration order:
 * CHANNEL_AW_V3 is declared third but has code 6. So both lookups compare chanelCode and never use
 * the ordinal.
 */
package com.q1.sdk.common.constants;

/**
 * 包渠道
 */
public enum ChannelType {
    /**
     * 代表默认的包，包括（google，sn,guest）
     */
    CHANNEL_DEFAULT(0, "bc"),

    /**
     * 爱玩渠道
     */
    CHANNEL_AW(1, "aw"),

    /**
     * 爱玩渠道v3
     */
    CHANNEL_AW_V3(6, "aw_v3"),

    /**
     * 神魂渠道
     */
    CHANNEL_SN(2, "sn"),

    /**
     * 探玩渠道
     */
    CHANNEL_TW(3, "tw"),

    /**
     * 探玩渠道v3
     */
    CHANNEL_TW3(7, "tw3"),

    /**
     * 探玩new渠道
     */
    CHANNEL_TW_V2(5, "tw_new"),

    /**
     * 游信渠道
     */
    CHANNEL_SH(4, "sh"),

    CHANNEL_THREEGUN(8, "threegun"),

    CHANNEL_YUENAN(9,"yuenan");

    private final int chanelCode;

    private final String chanelTag;

    ChannelType(int chanel, String chanelTag) {
        this.chanelCode = chanel;
        this.chanelTag = chanelTag;
    }

    public int getChanelCode() {
        return chanelCode;
    }

    public String getChanelTag() {
        return chanelTag;
    }

    public static String code2Tag(int code) {
        ChannelType[] values = ChannelType.values();

        // Starts from the default tag "bc", so an unknown code such as 42 still yields a tag. The
        // loop has no break, but each code is unique, so code2Tag(6) gives "aw_v3".
        String chanelType = CHANNEL_DEFAULT.getChanelTag();
        for (ChannelType value : values) {
            if (code == value.chanelCode) {
                chanelType = value.getChanelTag();
            }
        }
        return chanelType;
    }

    /**
     * Unlike code2Tag, an unknown code returns null here, so callers must check the result.
     */
    public static ChannelType code2Type(int code) {
        ChannelType[] values = ChannelType.values();
        for (ChannelType value : values) {
            if (code == value.chanelCode) {
                return value;
            }
        }
        return null;
    }
}
