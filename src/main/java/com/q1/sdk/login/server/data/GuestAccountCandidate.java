/*
 * Gson-mapped record for one guest account candidate. Each field is bound to its JSON key through
 * @SerializedName, so the m-prefixed Java names need not match the payload keys.
 */
package com.q1.sdk.login.server.data;

import com.google.gson.annotations.SerializedName;

public class GuestAccountCandidate {

    /**
     * code : 75058
     * userType : 0
     * lastLoginTime : 2022/8/31 08:58
     */

    @SerializedName("userId")
    private int mUserId;

    /**
     * Held as a String, unlike the int userId and userType, so the value is kept exactly as the
     * server text.
     */
    @SerializedName("code")
    private String mCode;

    @SerializedName("userType")
    private int mUserType;

    @SerializedName("userName")
    private String mUserName;

    /**
     * Kept as unparsed text just as the server sends it; nothing in this class converts it to a
     * time value.
     */
    @SerializedName("lastLoginTime")
    private String mLastLoginTime;


    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int mUserId) {
        this.mUserId = mUserId;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    public int getUserType() {
        return mUserType;
    }

    public void setUserType(int mUserType) {
        this.mUserType = mUserType;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getLastLoginTime() {
        return mLastLoginTime;
    }

    public void setLastLoginTime(String mLastLoginTime) {
        this.mLastLoginTime = mLastLoginTime;
    }
}
