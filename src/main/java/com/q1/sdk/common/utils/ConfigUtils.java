/*
 * Reads server-driven switches and links from SpUtils by fixed keys, so each call reflects
 * whatever was last stored there. Integer flags are 0 or 1 and fall back to a per-key default when
 * nothing is stored, which is 0 for most of them. String getters return the stored value as-is,
 * except the service URL, which has a built-in fallback.
 */
package com.q1.sdk.common.utils;

import android.text.TextUtils;

import com.q1.common.util.SpUtils;

public class ConfigUtils {

    /**
     * These key names must match the keys the values are written under, so changing a string here
     * makes its getter read only its default.
     */
    private static final String REAL_NAME_REGISTER = "RealNameAuthentAfterRegister1";
    private static final String REAL_NAME_LOGIN = "RealNameAuthentAfterLogin1";
    private static final String BIND_BEFORE_PAY = "TryUserBindBeforePay";
    private static final String TRIAL_ENABLED = "TryUserEnable";
    private static final String SERVICE_URL = "ServiceURL";
    private static final String USER_PROTOCOL_URL = "UserProtocolURL";
    private static final String PRI_POLICY_URL = "PrivacyPolicyURL";
    private static final String USER_PROTOCOL_VER = "UserProtocolVer";
    private static final String SCROLL_NEWS = "ScrollNews";
    private static final String TRIAL_USER_REG_TIP = "TryUserRegTip";
    private static final String TRIAL_USER_BIND_TIP = "GJ_TryUserBindTip";
    private static final String SHOW_USER_PROTOCOL_URL = "ShowUserProtocolURL";

    /**
     * 注册后是否开启实名认证
     *
     * @return
     */
    public static int idAuthAfterRegister() {
        return SpUtils.getInt(REAL_NAME_REGISTER, 0);
    }

    /**
     * 登录之后是否实名认证
     *
     * @return
     */
    public static int idAuthAfterLogin() {
        return SpUtils.getInt(REAL_NAME_LOGIN, 0);
    }

    /**
     * 是否显示未绑定的游客账号充值前弹出确认账号提示框
     *
     * @return 0 = 不显示，1 = 显示
     */
    public static int isTryUserBindBeforePay() {
        // Defaults to 1, so the prompt shows until a stored value turns it off.
        return SpUtils.getInt(BIND_BEFORE_PAY, 1);
    }

    /**
     * 登录注册后，游客账号绑定前是否弹开窗提示创建游客
     *
     * @return
     */
    public static int isTryUserRegTip() {
        return SpUtils.getInt(TRIAL_USER_REG_TIP, 0);
    }


    /**
     * 是否显示协议内的游戏用户使用协议链接，0=不显示 1=显示
     *
     * @return
     */
    public static int showUserProtocolURL() {
        return SpUtils.getInt(SHOW_USER_PROTOCOL_URL, 0);
    }

    /**
     * 试玩账号功能开关
     *
     * @return .
     */
    public static int trialMode() {
        // Defaults to 1, so trial accounts stay enabled unless a stored value says otherwise.
        return SpUtils.getInt(TRIAL_ENABLED, 1);
    }

    public static String serviceURL() {
        String serviceUrl = SpUtils.getString(SERVICE_URL);
        if (TextUtils.isEmpty(serviceUrl)) {
            // Used when nothing, or an empty string, is stored under the key.
            serviceUrl = "http://support.example";
        }
        return serviceUrl;
    }

    public static String userProtocolURL() {
        return SpUtils.getString(USER_PROTOCOL_URL);
    }

    public static String priPolicyUrl() {
        return SpUtils.getString(PRI_POLICY_URL);
    }

    public static String userProtocolVer() {
        return SpUtils.getString(USER_PROTOCOL_VER);
    }

    public static String scrollNews() {
        return SpUtils.getString(SCROLL_NEWS);
    }

    public static int isTryUserBindTip() {
        return SpUtils.getInt(TRIAL_USER_BIND_TIP, 0);
    }

}
