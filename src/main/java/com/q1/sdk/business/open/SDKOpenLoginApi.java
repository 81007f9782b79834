/*
 * Static entry points for the login module: login and logout, account binding and unbinding, user
 * queries, cache clearing, per-platform logins, the united account screens and email flows. Nearly
 * every method forwards unchanged to the same-named method of the same-named class in the
 * business.autotest package. Only emailQueryBind and emailQueryBindAndSending go straight to the
 * SDKLoginApi singleton. Many calls, such as login, logout and the platform logins, take no
 * callback and return nothing. setLoginCallback is the only method here that registers an
 * SDKLoginCallback.
 */
package com.q1.sdk.business.open;

import com.q1.sdk.business.SDKLoginApi;
import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.login.server.constants.EmailType;
import com.q1.sdk.login.server.data.LoginParams;

/**
 * sdklogin模块对外API
 *
 */
public class SDKOpenLoginApi {

    /**
     * 设置 SDKLoginCallBack 回调
     *
     * @param loginCallback 登录回调 {@link SDKLoginCallback}
     */
    public static void setLoginCallback(SDKLoginCallback loginCallback) {
        // The callback is handed to the autotest class; this class keeps no reference to it.
        com.q1.sdk.business.autotest.SDKOpenLoginApi.setLoginCallback(loginCallback);
    }

    /**
     * 开始登录
     *
     * @param platformConstants 需要设定的登录渠道
     */
    public static void login(PlatformConstants platformConstants) {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.login(platformConstants);
    }

    /**
     * 切换账号（登出接口）
     *
     * @param platformConstants 需要设定的登录渠道
     * @param clearLastLogin    是否删除上次登录卡片选中状态
     */
    public static void logout(PlatformConstants platformConstants, boolean clearLastLogin) {
        // There are two logout overloads. This one also passes clearLastLogin, while the one below
        // passes only the platform. Both forward with no logic here.
        com.q1.sdk.business.autotest.SDKOpenLoginApi.logout(platformConstants, clearLastLogin);
    }

    /**
     * 切换账号接口
     *
     * @param platformConstants 需要设定的登录渠道
     */
    public static void logout(PlatformConstants platformConstants) {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.logout(platformConstants);
    }

    /**
     * 渠道切换
     *
     * @param loginChanel 需要变换的登陆渠道
     */
    @Deprecated
    public static void oldPlatformBinding(int loginChanel) {
        // This takes a raw int channel code rather than PlatformConstants, and no validation of
        // the code happens here; loginWithOldPlatform below has the same shape.
        com.q1.sdk.business.autotest.SDKOpenLoginApi.oldPlatformBinding(loginChanel);
    }

    /**
     * 三方账号绑定接口
     *
     * @param platformConstants 需要设定的登录渠道
     */
    public static void bindingThird(PlatformConstants platformConstants) {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.bindingThird(platformConstants);
    }

    /**
     * BC平台登陆参数
     *
     * @param loginParams 登陆/绑定等数据
     */
    public static void bcBinding(LoginParams loginParams) {
        // The LoginParams object is passed on as given, with no null check or field validation in
        // this class.
        com.q1.sdk.business.autotest.SDKOpenLoginApi.bcBinding(loginParams);
    }

    /**
     * 注销账号
     */
    public static void logoutAll() {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.logoutAll();
    }

    /**
     * 自动登录的入口
     */
    public static void autoLogin() {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.autoLogin();
    }

    /**
     * 获取用户信息
     */
    public static UserInfo currentUser() {
        // The UserInfo is returned exactly as the autotest class gives it, with no null check or
        // caching here.
        return com.q1.sdk.business.autotest.SDKOpenLoginApi.currentUser();
    }

    /**
     * 切换账号接口
     *
     * @param loginChanel 需要变换的登陆渠道
     */
    @Deprecated
    public static void loginWithOldPlatform(int loginChanel) {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.loginWithOldPlatform(loginChanel);
    }

    public static void guestLogin() {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.guestLogin();
    }

    /**
     * 刷新令牌
     */
    public static void refreshSession(LoginFunSDK.LoginCallback loginCallback) {
        // The outcome comes back through the LoginFunSDK.LoginCallback passed in, which is a
        // different callback type from the SDKLoginCallback registered by setLoginCallback.
        com.q1.sdk.business.autotest.SDKOpenLoginApi.refreshSession(loginCallback);
    }

    /**
     * 账号解绑
     *
     * @param platformConstants 需要变换的渠道
     */
    public static void unBinding(PlatformConstants platformConstants) {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.unBinding(platformConstants);
    }

    /**
     * 获取登录用户ID
     */
    public static String getUserId() {
        // getUserId and getUuid below each return a String straight from the autotest class,
        // without any caching or formatting here.
        return com.q1.sdk.business.autotest.SDKOpenLoginApi.getUserId();
    }

    /**
     * 获取登录用户UUID
     */
    public static String getUuid() {
        return com.q1.sdk.business.autotest.SDKOpenLoginApi.getUuid();
    }

    /**
     * 判断用户是否为游客
     *
     * @return ture为游客，false 为正式用户
     */
    public static boolean isTrial() {
        // isTrial and visitor below both return a boolean from the autotest class; this class does
        // not compare or combine the two values.
        return com.q1.sdk.business.autotest.SDKOpenLoginApi.isTrial();
    }

    /**
     * 游客账号调用
     */
    public static boolean visitor() {
        return com.q1.sdk.business.autotest.SDKOpenLoginApi.visitor();
    }

    public static void clearGoogleAndFbCache() {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.clearGoogleAndFbCache();
    }

    public static void clearCache(PlatformConstants platformConstants) {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.clearCache(platformConstants);
    }

    public static int getLatestLoginPlatform() {
        // The last login platform is returned as a raw int, not as a PlatformConstants value.
        return com.q1.sdk.business.autotest.SDKOpenLoginApi.getLatestLoginPlatform();
    }

    /**
     * 具体登录渠道
     */
    public static void googleLogin() {
        // googleLogin through twLogin each start one fixed platform's login with no argument,
        // while login above takes the platform as a parameter.
        com.q1.sdk.business.autotest.SDKOpenLoginApi.googleLogin();
    }

    public static void facebookLogin() {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.facebookLogin();
    }

    public static void hwLogin() {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.hwLogin();
    }

    public static void amazonLogin() {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.amazonLogin();
    }

    public static void twitterLogin() {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.twitterLogin();
    }

    public static void awLogin() {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.awLogin();
    }

    public static void shenhunLogin() {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.shenhunLogin();
    }

    public static void twLogin() {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.twLogin();
    }

    /**
     * SN登录
     */
    public static void snLogin() {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.snLogin();
    }

    /**
     * SN解绑
     * @param uuid 解绑账号
     */
    public static void snUnbinding(String uuid) {
        // The uuid of the account to unbind is passed as given; snLogin has one overload with no
        // arguments and one that takes a raw int channel code.
        com.q1.sdk.business.autotest.SDKOpenLoginApi.snUnbinding(uuid);
    }

    /**
     * 根据参数调用SN登录
     */
    public static void snLogin(int loginChanel) {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.snLogin(loginChanel);
    }

    /**************************************************** 自由接入界面对应的具体接口 ****************************************************/

    /**
     * 切换账号
     */
    public static void switchAccount() {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.switchAccount();
    }

    /**
     * 退出登录
     */
    public static void unitedLogOut() {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.unitedLogOut();
    }

    /**
     * 获取AW的账号信息
     */
    public static String queryAwAccountInfo() {
        // Account info and third-party user info come back synchronously as Strings, returned as
        // given with no parsing here.
        return com.q1.sdk.business.autotest.SDKOpenLoginApi.queryAwAccountInfo();
    }

    /**
     * 获取三方登陆信息
     */
    public static String getThirdUserInfo() {
        return com.q1.sdk.business.autotest.SDKOpenLoginApi.getThirdUserInfo();
    }

    /**
     * 打开三方用户中心界面
     */
    public static void threegunUserCenter() {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.threegunUserCenter();
    }

    /**
     * 打开三方客服中心
     */
    public static void threegunContactPage() {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.threegunContactPage();
    }

    /**
     * 台湾平台的绑定功能
     *
     */
    public static void twBinding(PlatformConstants constants) {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.twBinding(constants);
    }

    /**
     * 台湾平台的注销账号入口功能
     */
    public static void logoutAccountAction() {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.logoutAccountAction();
    }

    /**
     * 发送邮件
     */
    public static void emailSending(String email, EmailType emailType, IQ1Callback<Integer> listener) {
        // emailSending and emailCheck report an Integer through the listener, while emailLogin and
        // emailBinding below take no callback and return nothing.
        com.q1.sdk.business.autotest.SDKOpenLoginApi.emailSending(email, emailType, listener);
    }

    /**
     * 邮件登陆逻辑
     */
    public static void emailLogin(String email, String code) {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.emailLogin(email, code);
    }

    /**
     * 邮件校验
     */
    public static void emailCheck(String email, String code, IQ1Callback<Integer> listener) {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.emailCheck(email, code, listener);
    }

    /**
     * 邮件绑定
     */
    public static void emailBinding(String email, String code, EmailType emailType) {
        com.q1.sdk.business.autotest.SDKOpenLoginApi.emailBinding(email, code, emailType);
    }

    /**
     * 邮件查询绑定数据
     */
    public static void emailQueryBind(String email, EmailType emailType, IQ1Callback<String> callback) {
        // This method and emailQueryBindAndSending skip the autotest class and call the
        // SDKLoginApi instance directly; here the bind data arrives as a String, whereas the next
        // method reports an Integer.
        SDKLoginApi.getInstance().emailQueryBind(email, emailType, callback);
    }

    /**
     * 邮件查询绑定数据,并发送邮件
     */
    public static void emailQueryBindAndSending(String email, EmailType emailType, IQ1Callback<Integer> listener) {
        SDKLoginApi.getInstance().emailQueryBindAndSending(email, emailType, listener);
    }


}
