/*
 * Extends Result with a login type code and the logged-in UserInfo, both stored as plain settable
 * fields.
 */
package com.q1.sdk.business.abroad.entity;

import com.q1.sdk.common.data.Result;

@Deprecated
public class LoginResult extends Result {

    private int mLoginType;//登录类型
    private UserInfo mUserInfo;//用户信息

    public int getLoginType() {
        return mLoginType;
    }

    public void setLoginType(int loginType) {
        mLoginType = loginType;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    /**
     * The user part comes from UserInfo.toString(), which renders the whole user object as JSON
     * with null fields kept.
     */
    @Override
    public String toString() {
        return "LoginResult{" +
                "mUserInfo=" + mUserInfo +
                ", mLoginType=" + mLoginType +
                '}';
    }
}
