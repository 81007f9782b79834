/*
 * Reads business flags from shared preferences through SpUtils under fixed keys, and clear() wipes
 * the whole store; hasPolicy falls back to false when its key is unset, while the channel privacy
 * flag falls back to true.
 */
package com.q1.sdk.common.utils;

import com.q1.common.util.SpUtils;

/**
 *
 * 业务相关SpUtils
 *
 */
public class Q1SpUtils {

    public static void clear() {
        SpUtils.clear();
    }

    public static boolean hasAgreePrivacyPolicy() {
        return SpUtils.getBoolean("q1_pri_policy");
    }

    public static boolean isReporterOnStart() {
        return SpUtils.getBoolean("is_reporter_onstart");
    }

    public static boolean hasPolicy() {
        return SpUtils.getBoolean("q1_policy", false);
    }

    // 是否需要显示渠道隐私政策弹窗，默认需要
    public static boolean shouldShowChannelPrivacyPolicy() {
        return SpUtils.getBoolean("q1_channel_pri_policy", true);
    }

}
