/*
 * Static wrappers over SpUtils that persist and restore the current user's session. saveUserInfo
 * writes each UserInfo field under its UserSpConstants key and stamps the login time. getUserInfo
 * rebuilds a UserInfo through the seven-argument constructor, which decodes the stored access
 * token again, and attaches the stored email as JSON extra. cleanUserCache removes only some of
 * these keys.
 */
package com.q1.sdk.common.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.q1.common.util.SpUtils;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.HashMap;
import java.util.Map;

public class UserSpUtils {

    // 用户基本信息

    /**
     * access token
     */
    public static String getSession() {
        return SpUtils.getString(UserSpConstants.SP_NAME_ACCESSTOKEN);
    }

    public static void saveSession(String session) {
        SpUtils.putString(UserSpConstants.SP_NAME_ACCESSTOKEN, session);
        // Every session save also records the login time in whole seconds; for example 12345 ms
        // becomes 12.
        saveLoginTime(System.currentTimeMillis() / 1000);
    }
    /**
     * refresh token
     * Refresh_Token:刷新token用
     */

    public static String getRefreshToken() {
        return SpUtils.getString(UserSpConstants.SP_NAME_REFRESHTOKEN);
    }

    public static void saveRefreshToken(String RefreshToken) {
        SpUtils.putString(UserSpConstants.SP_NAME_REFRESHTOKEN, RefreshToken);
    }


    public static void saveLoginTime(long loginTime) {
        SpUtils.putLong(UserSpConstants.SP_NAME_LOGIN_TIME, loginTime);
    }

    /**
     * Alias for getLoginTime; both read the same key.
     */
    public static long getLastLoginTime() {
        return getLoginTime();
    }

    public static long getLoginTime() {
        return SpUtils.getLong(UserSpConstants.SP_NAME_LOGIN_TIME);
    }

    public static void saveOpenInfo(String OpenInfo) {
        SpUtils.putString(UserSpConstants.SP_NAME_OPEN_INFO, OpenInfo);
    }

    public static String getOpenInfo() {
        return SpUtils.getString(UserSpConstants.SP_NAME_OPEN_INFO);
    }

    /**
     * UserId : 用户id
     */
    public static String getUserId() {
        return SpUtils.getString(UserSpConstants.SP_NAME_USER_ID);
    }


    public static void saveUserId(String userId) {
        SpUtils.putString(UserSpConstants.SP_NAME_USER_ID, userId);
    }

    public static String getUserTypeList() {
        return SpUtils.getString(UserSpConstants.SP_NAME_USER_TYPE_LIST);
    }

    public static void saveUserTypeList(String userTypeList) {
        SpUtils.putString(UserSpConstants.SP_NAME_USER_TYPE_LIST, userTypeList);
    }

    public static String getUserList() {
        return SpUtils.getString(UserSpConstants.SP_NAME_USER_LIST);
    }

    public static void saveUserList(String userList) {
        SpUtils.putString(UserSpConstants.SP_NAME_USER_LIST, userList);
    }

    public static String getBindUserList() {
        return SpUtils.getString(UserSpConstants.SP_NAME_BIND_USER_LIST);
    }

    public static void saveBindUserList(String BindUserList) {
        SpUtils.putString(UserSpConstants.SP_NAME_BIND_USER_LIST, BindUserList);
    }


    public static void saveTrial(boolean isTrial) {
        SpUtils.putBoolean(UserSpConstants.SP_NAME_TRIAL, isTrial);
    }

    public static boolean isTrial() {
        // Defaults to true, so with no stored flag the user is treated as a trial user.
        return SpUtils.getBoolean(UserSpConstants.SP_NAME_TRIAL, true);
    }

    /**
     * 是否是游客：已保存 session 且为游客标识
     */
    public static boolean isVisitor() {
        // Because isTrial defaults to true, a saved session with no stored trial flag also counts
        // as a visitor.
        return !TextUtils.isEmpty(getSession()) && isTrial();
    }

    /**
     * 获取SP 保存的 UserInfo
     *
     * @return UserInfo
     */
    public static UserInfo getUserInfo() {
        // The stored user id is not read here; UserId comes only from decoding the stored session,
        // so an empty session leaves it null.
        UserInfo userInfo = new UserInfo(getSession(), getRefreshToken(), getUserTypeList(), getUserList(), getBindUserList(), getOpenInfo(), getPlatformCode());
        Map<String, Object> extra = new HashMap<>();
        // The extra holds JSON with a single "email" key taken from the stored email.
        extra.put("email", getEmail());
        userInfo.setExtra(new Gson().toJson(extra));
        return userInfo;
    }

    /**
     * 保存 UserInfo至 Sp
     *
     * @param userInfo
     */
    public static void saveUserInfo(UserInfo userInfo) {
        // saveSession stamps the login time, and the explicit saveLoginTime call below stamps it
        // again with a fresh clock reading.
        saveSession(userInfo.getSession());
        saveRefreshToken(userInfo.getRefreshToken());
        saveUserId(userInfo.getUserId());
        // getUserTypeList returns the UserType field, so this key holds the user type, which
        // getUserInfo passes back into the constructor's usertype argument.
        saveUserTypeList(userInfo.getUserTypeList());
        saveUserList(userInfo.getUserList());
        saveBindUserList(userInfo.getBindUserList());
        // When the object has no open info text, the JSON built by getOpenInfo is what gets
        // stored.
        saveOpenInfo(userInfo.getOpenInfo());
        // TextUtils.equals accepts a null IsTry, which stores false; only "1" stores true.
        saveTrial(TextUtils.equals(userInfo.getIsTry(), UserInfo.IS_TRY));
        saveLoginTime(System.currentTimeMillis() / 1000);
        savePlatformCode(userInfo.getPlatformCode());
    }

    public static void savePlatformCode(int platformCode) {
        SpUtils.putInt(UserSpConstants.SP_NAME_PLATFORM_CODE, platformCode);
    }

    public static int getPlatformCode() {
        // Returns -1 when no platform code has been saved.
        return SpUtils.getInt(UserSpConstants.SP_NAME_PLATFORM_CODE, -1);
    }

    @Deprecated
    public static void saveIdAuth(int idAuth) {
        SpUtils.putInt(UserSpConstants.SP_NAME_ID_AUTH_STATUS, idAuth);
    }

    @Deprecated
    public static int getIdAuth() {
        return SpUtils.getInt(UserSpConstants.SP_NAME_ID_AUTH_STATUS, 0);
    }

    /**
     * 邮箱
     */
    public static String getEmail() {
        return SpUtils.getString(UserSpConstants.SP_NAME_EMAIL);
    }
    public static void saveEmail(String email) {
        SpUtils.putString(UserSpConstants.SP_NAME_EMAIL, email);
    }

    public static void removeLatestLoginPlatform() {
        // Writes -1 instead of removing the key, so lastLoginPlatform then returns -1 rather than
        // the PlatformConstants default.
        SpUtils.putInt(UserSpConstants.SP_NAME_LATEST_LOGIN_PLATFORM, -1);
    }
    public static int lastLoginPlatform() {
        // The PlatformConstants default applies only while the key has never been written.
        return SpUtils.getInt(UserSpConstants.SP_NAME_LATEST_LOGIN_PLATFORM, PlatformConstants.Default.getOldPlatform());
    }
    public static void saveLatestLoginPlatform(int platform) {
        SpUtils.putInt(UserSpConstants.SP_NAME_LATEST_LOGIN_PLATFORM, platform);
    }

    /**
     * 清除用户相关sp缓存
     */
    public static void cleanUserCache() {
        // The platform code, user list, bind user list, trial flag and latest platform are not
        // removed, so isTrial and getPlatformCode keep their old values after this call.
        SpUtils.remove(UserSpConstants.SP_NAME_REFRESHTOKEN);
        SpUtils.remove(UserSpConstants.SP_NAME_LOGIN_TIME);
        SpUtils.remove(UserSpConstants.SP_NAME_ACCESSTOKEN);
        SpUtils.remove(UserSpConstants.SP_NAME_OPEN_INFO);
        SpUtils.remove(UserSpConstants.SP_NAME_USER_ID);
        SpUtils.remove(UserSpConstants.SP_NAME_USER_TYPE_LIST);
        SpUtils.remove(UserSpConstants.SP_NAME_ID_AUTH_STATUS);
        SpUtils.remove(UserSpConstants.SP_NAME_EMAIL);
    }
}
