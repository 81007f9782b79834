/*
 * Preference keys under which UserSpUtils stores the current user's session data, one key per
 * stored value.
 */
package com.q1.sdk.common.user;

public interface UserSpConstants {

    // 用户基本信息
    /**
     * access token
     */
    String SP_NAME_ACCESSTOKEN = "q1_access_token";
    /**
     * refresh token
     * Refresh_Token:刷新token用
     */
    String SP_NAME_REFRESHTOKEN = "q1_refresh_token";
    /**
     * id auth status
     */
    String SP_NAME_ID_AUTH_STATUS = "q1_id_auth_status";

    /**
     * cleanUserCache leaves this key in place, along with the user list, bind user list, trial and
     * latest login platform keys; only the other keys here are removed on logout.
     */
    String SP_NAME_PLATFORM_CODE = "q1_id_platform_code";
    /**
     * 用户id
     */
    String SP_NAME_USER_ID = "q1_user_id";
    /**
     * 用户类型
     */
    String SP_NAME_USER_TYPE_LIST = "q1_user_type_list";
    /**
     * 用户类型列表
     */
    String SP_NAME_USER_LIST = "q1_user_list";
    /**
     * 绑定账号列表
     */
    String SP_NAME_BIND_USER_LIST = "q1_bind_user_list";
    /**
     * open info
     */
    String SP_NAME_OPEN_INFO = "q1_open_info";
    /**
     * 邮箱
     */
    String SP_NAME_EMAIL = "q1_email";
    /**
     * 游客标识
     */
    String SP_NAME_TRIAL = "q1_trial";
    /**
     * 登录时间戳
     */
    String SP_NAME_LOGIN_TIME = "q1_login_time";
    /**
     * 最后登录的平台
     */
    String SP_NAME_LATEST_LOGIN_PLATFORM = "q1_latest_login_platform";
}
