/*
 * Outcome of a login or binding, tied to the platform constants it was created with. It adds user
 * info, a login type code, a session and three binding flags to the inherited result code and
 * message. ComLoginCallback builds one from a LoginError on failure and reads isBinding on success
 * to choose its log message.
 */
package com.q1.sdk.login.server.data;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.data.Result;
import com.q1.sdk.common.user.UserInfo;

/**
 * {
 * "result": 0,
 * "message": "",
 * "userId": 111,
 * "openId": "...",
 * "sex": "...",
 * "name": "...",
 * "portraitUrl": "...",
 * "email": "...",
 * "session": "..."
 * "fbProfile":""，
 * }
 */
public class LoginResult extends Result {

    /**
     * Set only by the constructor; there is no setter, so it stays fixed for this result.
     */
    private PlatformConstants constants;
    private UserInfo mUserInfo;
    /**
     * ComLoginCallback fills this from PlatformConstants.getPlatformCode() when it reports an
     * error.
     */
    private int mLoginType;  // 登陆平台类型


    /**
     * All three flags default to false until their setters are called. isUnBinding is left out of
     * toString.
     */
    private boolean canBinding;
    private boolean isBinding;
    private boolean isUnBinding;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    private String session;

    public LoginResult(PlatformConstants constants) {
        this.constants = constants;
    }


    public PlatformConstants getConstants() {
        return constants;
    }

    public boolean isCanBinding() {
        return canBinding;
    }

    public void setCanBinding(boolean canBinding) {
        this.canBinding = canBinding;
    }

    public boolean isBinding() {
        return isBinding;
    }

    public void setBinding(boolean binding) {
        isBinding = binding;
    }

    public boolean isUnBinding() {
        return isUnBinding;
    }

    public void setUnBinding(boolean unBinding) {
        isUnBinding = unBinding;
    }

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
     * Short form for error logs, showing only the code and message and leaving out user info and
     * session.
     */
    public String toErrorStr() {
        return "LoginResult{" +
                "mResult=" + mResult +
                ", mMessage='" + mMessage + '}';
    }

    @Override
    public String toString() {
        return "LoginResult{" +
                "mResult=" + mResult +
                ", mMessage='" + mMessage + '\'' +
                ", constants=" + constants +
                ", mUserInfo=" + mUserInfo +
                ", mLoginType=" + mLoginType +
                ", canBinding=" + canBinding +
                ", isBinding=" + isBinding +
                ", session='" + session + '\'' +
                '}';
    }
}
