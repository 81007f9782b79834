/*
 * Holds the developer-facing message used when Facebook login initialization has failed.
 */
package com.q1.sdk.login.platform.facebook;

public interface DevMessage {

    String FACEBOOK_SDK_INIT_FAIL = "Facebook平台初始化失败，请检查SDK集成是否正确。注意Facebook登录必须配置Q1_BC_FACEBOOK_APP_ID等";
}
