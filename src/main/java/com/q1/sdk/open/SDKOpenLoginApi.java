/*
 * Exposes the SDK's account operations to game code as static methods. Each one forwards its
 * arguments unchanged to the same-named static method of com.q1.sdk.business.open.SDKOpenLoginApi
 * and returns that method's result as is. The class has no fields and does no checking, so null
 * arguments, platform values and call order are handled only by the business class. Void
 * operations such as login, binding and logout return nothing here. The result channels shown are
 * the SDKLoginCallback given to setLoginCallback, the LoginFunSDK.LoginCallback given to
 * refreshSession, and the IQ1Callback arguments of the email methods.
 */
package com.q1.sdk.open;

import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.login.server.constants.EmailType;
import com.q1.sdk.login.server.data.LoginParams;

/**
 * The business class has the same simple name as this one, so every delegate call is written with
 * its fully qualified name. An unqualified call would resolve to this class and recurse until the
 * stack overflows.
 */
public class SDKOpenLoginApi {

    public static void setLoginCallback(SDKLoginCallback callback) {
        // Only hands the callback to the business class. Nothing here checks it for null or keeps
        // a reference, so how it is stored or replaced is decided there.
        com.q1.sdk.business.open.SDKOpenLoginApi.setLoginCallback(callback);
    }

    /**
     * 登录
     */
    public static void login(PlatformConstants platform) {
        com.q1.sdk.business.open.SDKOpenLoginApi.login(platform);
    }

    /**
     * 注销登录平台 ，rebootGame true的时候，sdk 自动杀进程。
     */
    public static void logout(PlatformConstants platform, boolean rebootGame) {
        // Whether the process is killed is chosen only by calling this two-argument form with
        // rebootGame true. The one-argument overload below passes no flag at all.
        com.q1.sdk.business.open.SDKOpenLoginApi.logout(platform, rebootGame);
    }

    /**
     * 注销登录平台 ，平台内部不会杀进程。
     */
    public static void logout(PlatformConstants platform) {
        com.q1.sdk.business.open.SDKOpenLoginApi.logout(platform);
    }

    /**
     * 旧版本数据找回之绑定旧平台
     *
     * @param oldPlatform
     */
    @Deprecated
    public static void oldPlatformBinding(int oldPlatform) {
        // Takes a raw int rather than a PlatformConstants value, so no range or type check happens
        // before the business class sees it.
        com.q1.sdk.business.open.SDKOpenLoginApi.oldPlatformBinding(oldPlatform);
    }

    /**
     * 绑定第三方登录方式
     */
    public static void bindingThird(PlatformConstants platform) {
        com.q1.sdk.business.open.SDKOpenLoginApi.bindingThird(platform);
    }

    /**
     * 游戏传入用户信息进行BC绑定操作
     *
     * @param params com.q1.sdk.login.server.data.LoginParams
     */
    public static void bcBinding(LoginParams params) {
        // The LoginParams object is passed by reference exactly as given. Any field validation for
        // the BC binding is left to the business class.
        com.q1.sdk.business.open.SDKOpenLoginApi.bcBinding(params);
    }

    /**
     * 注销所有登录平台
     */
    public static void logoutAll() {
        com.q1.sdk.business.open.SDKOpenLoginApi.logoutAll();
    }

    /**
     * 自动登录
     */
    public static void autoLogin() {
        com.q1.sdk.business.open.SDKOpenLoginApi.autoLogin();
    }

    /**
     * 获取当前用户的信息接口
     *
     * @return
     */
    public static UserInfo currentUser() {
        // The UserInfo is returned with no null check, and no copy is made here.
        return com.q1.sdk.business.open.SDKOpenLoginApi.currentUser();
    }

    /**
     * 旧数据融合平台登录
     *
     * @param platform
     */
    @Deprecated
    public static void loginWithOldPlatform(int platform) {
        // Like oldPlatformBinding, this takes an unchecked int platform id instead of a
        // PlatformConstants value.
        com.q1.sdk.business.open.SDKOpenLoginApi.loginWithOldPlatform(platform);
    }

    /**
     * 游客登录
     */
    public static void guestLogin() {
        com.q1.sdk.business.open.SDKOpenLoginApi.guestLogin();
    }

    /**
     * 游客转正式账号，刷新会话状态接口
     *
     * @param callback
     */
    public static void refreshSession(LoginFunSDK.LoginCallback callback) {
        // This callback is of type LoginFunSDK.LoginCallback, which is distinct from the
        // SDKLoginCallback registered through setLoginCallback. It is forwarded untouched.
        com.q1.sdk.business.open.SDKOpenLoginApi.refreshSession(callback);
    }

    /**
     * 游客转正式账号 解绑
     *
     * @param platform
     */
    public static void unBinding(PlatformConstants platform) {
        com.q1.sdk.business.open.SDKOpenLoginApi.unBinding(platform);
    }

    /**
     * 获取用户账号ID
     *
     * @return
     */
    public static String getUserId() {
        // Both id getters return the business class's String directly; this layer neither caches
        // nor formats them.
        return com.q1.sdk.business.open.SDKOpenLoginApi.getUserId();
    }

    /**
     * 获取用户uuid
     *
     * @return
     */
    public static String getUuid() {
        return com.q1.sdk.business.open.SDKOpenLoginApi.getUuid();
    }

    /**
     * 是否为试验用户
     *
     * @return 是试验用户返回true，否则返回false
     */
    public static boolean isTrial() {
        return com.q1.sdk.business.open.SDKOpenLoginApi.isTrial();
    }

    /**
     * 是否是游客账号
     *
     * @return ture 游客模式下登录
     */
    public static boolean visitor() {
        return com.q1.sdk.business.open.SDKOpenLoginApi.visitor();
    }

    /**
     * 清除google fb的缓存接口
     */
    public static void clearGoogleAndFbCache() {
        com.q1.sdk.business.open.SDKOpenLoginApi.clearGoogleAndFbCache();
    }

    /**
     * 清除登陆缓存
     *
     * @param platform
     */
    public static void clearCache(PlatformConstants platform) {
        // Clears the cache for one platform only. clearGoogleAndFbCache is a separate call, and
        // neither method invokes the other here.
        com.q1.sdk.business.open.SDKOpenLoginApi.clearCache(platform);
    }

    /**
     * 获取最近一次登录的渠道
     *
     * @return 平台id
     */
    public static int getLatestLoginPlatform() {
        // The int platform id comes straight from the business class and is not mapped back to a
        // PlatformConstants value here.
        return com.q1.sdk.business.open.SDKOpenLoginApi.getLatestLoginPlatform();
    }

    /**
     * googleLogin
     */
    public static void googleLogin() {
        com.q1.sdk.business.open.SDKOpenLoginApi.googleLogin();
    }

    /**
     * 脸书登录
     */
    public static void facebookLogin() {
        com.q1.sdk.business.open.SDKOpenLoginApi.facebookLogin();
    }

    /**
     * 华为
     */
    public static void hwLogin() {
        com.q1.sdk.business.open.SDKOpenLoginApi.hwLogin();
    }

    /**
     * 亚马逊
     */
    public static void amazonLogin() {
        com.q1.sdk.business.open.SDKOpenLoginApi.amazonLogin();
    }

    /**
     * twitter登录
     */
    public static void twitterLogin() {
        com.q1.sdk.business.open.SDKOpenLoginApi.twitterLogin();
    }

    /**
     * 摩天游戏平台
     */
    public static void awLogin() {
        com.q1.sdk.business.open.SDKOpenLoginApi.awLogin();
    }


    /**
     * 神魂
     */
    public static void shenhunLogin() {
        com.q1.sdk.business.open.SDKOpenLoginApi.shenhunLogin();
    }

    /**
     * 台湾 "TW"
     */
    public static void twLogin() {
        com.q1.sdk.business.open.SDKOpenLoginApi.twLogin();
    }

    /**
     * 新加坡 "SN"
     */
    public static void snLogin() {
        com.q1.sdk.business.open.SDKOpenLoginApi.snLogin();
    }

    /**
     * 新加坡 "SN"
     */
    public static void snUnbinding(String account) {
        // The account string is forwarded without trimming or an empty check.
        com.q1.sdk.business.open.SDKOpenLoginApi.snUnbinding(account);
    }

    /**
     * 新加坡 "SN"
     */
    public static void snLogin(int type) {
        // This snLogin overload also passes an int type. Its values are interpreted only by the
        // business class.
        com.q1.sdk.business.open.SDKOpenLoginApi.snLogin(type);
    }


    /**
     * 切换账号接口
     */
    public static void switchAccount() {
        com.q1.sdk.business.open.SDKOpenLoginApi.switchAccount();
    }

    /**
     * 统一退出登录接口
     */
    public static void unitedLogOut() {
        com.q1.sdk.business.open.SDKOpenLoginApi.unitedLogOut();
    }

    /**
     * AW登录账号json信息查询接口
     *
     * @return
     */
    public static String queryAwAccountInfo() {
        // The account information is returned as the raw String the business class gives; no JSON
        // parsing happens here.
        return com.q1.sdk.business.open.SDKOpenLoginApi.queryAwAccountInfo();
    }

    /**
     * 获取游戏服务器需要的第三方用户信息
     *
     * @return
     */
    public static String getThirdUserInfo() {
        // SDKOpenUnitedApi has a method with the same name, but it delegates to a different
        // business class; the two are not linked here.
        return com.q1.sdk.business.open.SDKOpenLoginApi.getThirdUserInfo();
    }


    /**
     * 三杠用户中心
     */
    public static void threegunUserCenter() {
        com.q1.sdk.business.open.SDKOpenLoginApi.threegunUserCenter();
    }

    /**
     * 三杠用户联系客服接口
     */
    public static void threegunContactPage() {
        com.q1.sdk.business.open.SDKOpenLoginApi.threegunContactPage();
    }


    /**
     * 台湾
     *
     * @param platform
     */
    public static void twBinding(PlatformConstants platform) {
        com.q1.sdk.business.open.SDKOpenLoginApi.twBinding(platform);
    }

    /**
     * 注销当前账号接口
     */
    public static void logoutAccountAction() {
        com.q1.sdk.business.open.SDKOpenLoginApi.logoutAccountAction();
    }


    /**
     * 邮箱发送
     *
     * @param email    邮箱
     * @param type     使用场景
     * @param callback 回调方法
     */
    public static void emailSending(String email, EmailType type, final IQ1Callback<Integer> callback) {
        // The IQ1Callback<Integer> is passed on unchanged, and the meaning of the Integer is set
        // by the business class. The same holds for emailCheck and emailQueryBindAndSending.
        com.q1.sdk.business.open.SDKOpenLoginApi.emailSending(email, type, callback);
    }

    /**
     * 邮箱登陆
     *
     * @param email    邮箱
     * @param password 密码
     */
    public static void emailLogin(String email, String password) {
        com.q1.sdk.business.open.SDKOpenLoginApi.emailLogin(email, password);
    }

    /**
     * 邮箱校验
     *
     * @param email  邮箱
     * @param psd    密码
     * @param action 回调方法
     */
    public static void emailCheck(String email, String psd, final IQ1Callback<Integer> action) {
        com.q1.sdk.business.open.SDKOpenLoginApi.emailCheck(email, psd, action);
    }

    /**
     * 邮箱绑定
     *
     * @param email    邮箱
     * @param password 密码
     * @param type     使用场景
     */
    public static void emailBinding(String email, String password, EmailType type) {
        // Unlike the neighbouring email calls, emailBinding takes no callback, so this facade
        // returns no outcome for it.
        com.q1.sdk.business.open.SDKOpenLoginApi.emailBinding(email, password, type);
    }

    /**
     * 邮箱校验绑定
     *
     * @param email  邮箱
     * @param action 使用场景
     * @param call   回调函数
     */
    public static void emailQueryBind(String email, EmailType action, final IQ1Callback<String> call) {
        // This is the only email call whose callback carries a String rather than an Integer.
        com.q1.sdk.business.open.SDKOpenLoginApi.emailQueryBind(email, action, call);
    }

    /**
     * 邮箱校验绑定并发送
     *
     * @param email    邮箱
     * @param emty     使用场景
     * @param callBack 回调函数
     */
    public static void emailQueryBindAndSending(String email, EmailType emty, final IQ1Callback<Integer> callBack) {
        com.q1.sdk.business.open.SDKOpenLoginApi.emailQueryBindAndSending(email, emty, callBack);
    }

}
