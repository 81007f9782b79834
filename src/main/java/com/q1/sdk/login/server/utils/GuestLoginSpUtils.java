/*
 * Persists one boolean flag through SpUtils that records whether the guest account conflict was
 * resolved; it reads false until markConflictResolved stores true, and nothing here clears it.
 */
package com.q1.sdk.login.server.utils;

import com.q1.common.util.SpUtils;

/**
 * 访客登录相关的 SharedPreferences 工具。
 *
 * <p>使用项目自带的 {@link com.q1.common.util.SpUtils}。</p>
 */
public class GuestLoginSpUtils {

    /**
     * 标记：访客账号冲突弹框是否已经“用户确认选择”过。
     */
    public static final String KEY_GUEST_ACCOUNT_CONFLICT_RESOLVED = "q1_guest_account_conflict_resolved";

    /**
     * 获取冲突是否已处理。
     */
    public static boolean isConflictResolved() {
        return SpUtils.getBoolean(KEY_GUEST_ACCOUNT_CONFLICT_RESOLVED, false);
    }

    /**
     * 标记冲突已处理（用户已选择账号）。
     */
    public static void markConflictResolved() {
        SpUtils.putBoolean(KEY_GUEST_ACCOUNT_CONFLICT_RESOLVED, true);
    }

}
