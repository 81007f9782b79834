/*
 * Public login and account entry point covering platform login, logout, binding, email
 * verification and several partner-specific actions. Each method is a one-line forward: it fetches
 * the business-layer SDKLoginApi singleton at call time, passes its arguments through unchanged,
 * and returns that call's result as is. Behaviour, threading and callback timing therefore all
 * come from the business layer. The facade holds no fields and is a holder-idiom singleton reached
 * through getInstance.
 */
package com.q1.sdk;

import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.constants.EmailType;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.united.server.callback.FirebaseTokenListener;
import com.q1.sdk.united.server.callback.ReviewListener;
import com.q1.sdk.united.server.callback.SaveCharactorListener;

/**
 * 登陆 api 对外开发
 */
public class SDKLoginApi {
    private SDKLoginApi() {
    }

    /**
     * Returns the single facade that LoginApiHandle builds the first time this is called.
     */
    public static SDKLoginApi getInstance() {
        return SDKLoginApi.LoginApiHandle.LOGIN_API;
    }

    public void login(PlatformConstants platform) {
        com.q1.sdk.business.SDKLoginApi.getInstance().login(platform);
    }

    /**
     * isForce is passed straight through. The one-argument overload below calls a separate
     * business method rather than supplying a default here, so that default is set in the business
     * layer.
     */
    public void logout(PlatformConstants platform, boolean isForce) {
        com.q1.sdk.business.SDKLoginApi.getInstance().logout(platform, isForce);
    }

    public void logout(PlatformConstants platform) {
        com.q1.sdk.business.SDKLoginApi.getInstance().logout(platform);
    }

    /**
     * @deprecated
     * 当前渠道绑定
     *
     * @param requestCode 当前渠道
     */
    @Deprecated
    public void oldPlatformBinding(int requestCode) {
        // Takes an int request code rather than a PlatformConstants value, unlike bindingThird
        // below.
        com.q1.sdk.business.SDKLoginApi.getInstance().oldPlatformBinding(requestCode);
    }

    public void bindingThird(PlatformConstants platform) {
        com.q1.sdk.business.SDKLoginApi.getInstance().bindingThird(platform);
    }

    public void bcBinding(LoginParams loginParams) {
        com.q1.sdk.business.SDKLoginApi.getInstance().bcBinding(loginParams);
    }

    public void logoutAll() {
        com.q1.sdk.business.SDKLoginApi.getInstance().logoutAll();
    }

    public void autoLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().autoLogin();
    }

    /**
     * Hands back the business layer's UserInfo directly, so whatever it returns, null included,
     * reaches the caller unchanged.
     */
    public UserInfo currentUser() {
        return com.q1.sdk.business.SDKLoginApi.getInstance().currentUser();
    }

    /**
     * @deprecated
     * 旧渠道登陆接口
     *
     * @param requestCode 当前渠道
     */
    @Deprecated
    public void loginWithOldPlatform(int requestCode) {
        com.q1.sdk.business.SDKLoginApi.getInstance().loginWithOldPlatform(requestCode);
    }

    public void guestLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().guestLogin();
    }

    /**
     * The outcome comes back through loginCallback; this method returns nothing.
     */
    public void refreshSession(LoginFunSDK.LoginCallback loginCallback) {
        com.q1.sdk.business.SDKLoginApi.getInstance().refreshSession(loginCallback);
    }

    public void unBinding(PlatformConstants platform) {
        com.q1.sdk.business.SDKLoginApi.getInstance().unBinding(platform);
    }

    public String getUserId() {
        return com.q1.sdk.business.SDKLoginApi.getInstance().getUserId();
    }

    public String getUuid() {
        return com.q1.sdk.business.SDKLoginApi.getInstance().getUuid();
    }

    public boolean isTrial() {
        return com.q1.sdk.business.SDKLoginApi.getInstance().isTrial();
    }

    public boolean visitor() {
        return com.q1.sdk.business.SDKLoginApi.getInstance().visitor();
    }

    /**
     * Takes no platform, whereas clearCache below takes the platform whose cache should be
     * cleared.
     */
    public void clearGoogleAndFbCache() {
        com.q1.sdk.business.SDKLoginApi.getInstance().clearGoogleAndFbCache();
    }

    public void clearCache(PlatformConstants platformConstants) {
        com.q1.sdk.business.SDKLoginApi.getInstance().clearCache(platformConstants);
    }

    /**
     * Returns the latest login platform as an int code, not as a PlatformConstants value, so
     * callers compare it against numbers defined in the business layer.
     */
    public int getLatestLoginPlatform() {
        return com.q1.sdk.business.SDKLoginApi.getInstance().getLatestLoginPlatform();
    }

    public void googleLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().googleLogin();
    }

    public void facebookLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().facebookLogin();
    }

    public void hwLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().hwLogin();
    }

    public void amazonLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().amazonLogin();
    }

    public void twitterLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().twitterLogin();
    }

    public void awLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().awLogin();
    }

    public void shenhunLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().shenhunLogin();
    }

    public void twLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().twLogin();
    }

    public void snLogin() {
        com.q1.sdk.business.SDKLoginApi.getInstance().snLogin();
    }

    /**
     * Takes the platform as a String, unlike unBinding above, which takes PlatformConstants.
     */
    public void snUnbinding(String platform) {
        com.q1.sdk.business.SDKLoginApi.getInstance().snUnbinding(platform);
    }

    /**
     * Overloads the no-argument snLogin; label is forwarded without any range check here.
     */
    public void snLogin(int label) {
        com.q1.sdk.business.SDKLoginApi.getInstance().snLogin(label);
    }

    public void switchAccount() {
        com.q1.sdk.business.SDKLoginApi.getInstance().switchAccount();
    }

    public void unitedLogOut() {
        com.q1.sdk.business.SDKLoginApi.getInstance().unitedLogOut();
    }

    /**
     * Both account-info queries return a String taken straight from the business layer.
     */
    public String queryAwAccountInfo() {
        return com.q1.sdk.business.SDKLoginApi.getInstance().queryAwAccountInfo();
    }

    public String getThirdUserInfo() {
        return com.q1.sdk.business.SDKLoginApi.getInstance().getThirdUserInfo();
    }


    /**
     * The listener is handed to the business layer; the facade keeps no reference to it.
     */
    public void setAwReviewListener(ReviewListener reviewListener){
        com.q1.sdk.business.SDKLoginApi.getInstance().setAwReviewListener(reviewListener);
    }

    public void awReviewInit() {
        com.q1.sdk.business.SDKLoginApi.getInstance().awReviewInit();
    }

    public void awReviewStart() {
        com.q1.sdk.business.SDKLoginApi.getInstance().awReviewStart();
    }

    public void threegunUserCenter() {
        com.q1.sdk.business.SDKLoginApi.getInstance().threegunUserCenter();
    }

    public void threegunContactPage() {
        com.q1.sdk.business.SDKLoginApi.getInstance().threegunContactPage();
    }

    public void twBinding(PlatformConstants platformConstants) {
        com.q1.sdk.business.SDKLoginApi.getInstance().twBinding(platformConstants);
    }

    public void ynSetLocale(String s) {
        com.q1.sdk.business.SDKLoginApi.getInstance().ynSetLocale(s);
    }

    /**
     * All three values are forwarded as plain Strings with no validation in this layer.
     */
    public void ynPaymentNative(String productID, String paymentCode, String callback) {
        com.q1.sdk.business.SDKLoginApi.getInstance().ynPaymentNative(productID, paymentCode, callback);
    }

    /**
     * The save outcome is reported through saveCharactorListener; the method returns nothing.
     */
    public void ynSaveCharactor(String serverID, String characterID, SaveCharactorListener saveCharactorListener) {
        com.q1.sdk.business.SDKLoginApi.getInstance().ynSaveCharactor(serverID, characterID, saveCharactorListener);
    }

    public void ynDashboardNew() {
        com.q1.sdk.business.SDKLoginApi.getInstance().ynDashboardNew();
    }

    /**
     * The token is delivered through firebaseTokenListener rather than returned.
     */
    public void ynGetToken(FirebaseTokenListener firebaseTokenListener) {
        com.q1.sdk.business.SDKLoginApi.getInstance().ynGetToken(firebaseTokenListener);
    }

    /**
     * Each ynTrack method forwards a single event. The two that take an argument pass the int or
     * String through untouched.
     */
    public void ynTrackStartExtractData() {
        com.q1.sdk.business.SDKLoginApi.getInstance().ynTrackStartExtractData();
    }

    public void ynTrackFinishExtractData() {
        com.q1.sdk.business.SDKLoginApi.getInstance().ynTrackFinishExtractData();
    }

    public void ynTrackDownloadResourceStarted() {
        com.q1.sdk.business.SDKLoginApi.getInstance().ynTrackDownloadResourceStarted();
    }

    public void ynTrackDownloadResourceFinished() {
        com.q1.sdk.business.SDKLoginApi.getInstance().ynTrackDownloadResourceFinished();
    }

    public void ynTrackExtractCDNFinished() {
        com.q1.sdk.business.SDKLoginApi.getInstance().ynTrackExtractCDNFinished();
    }

    public void ynTrackClickBtnEnterGame(int i) {
        com.q1.sdk.business.SDKLoginApi.getInstance().ynTrackClickBtnEnterGame(i);
    }

    public void ynTrackLevelAchieved(String s) {
        com.q1.sdk.business.SDKLoginApi.getInstance().ynTrackLevelAchieved(s);

    }

    public void ynTrackVipAchieved(String s) {
        com.q1.sdk.business.SDKLoginApi.getInstance().ynTrackVipAchieved(s);
    }

    public void logoutAccountAction(){
        com.q1.sdk.business.SDKLoginApi.getInstance().logoutAccountAction();
    }

    /**
     * Across the email methods, sending, checking and query-and-send report an Integer through
     * iQ1Callback, and emailQueryBind reports a String. emailLogin and emailBinding return nothing
     * and take no callback.
     */
    public void emailSending(String emailAddress, EmailType emailType, IQ1Callback<Integer> iQ1Callback){
        com.q1.sdk.business.SDKLoginApi.getInstance().emailSending(emailAddress, emailType, iQ1Callback);
    }

    public void emailLogin(String emailAddress, String emailCode) {
        com.q1.sdk.business.SDKLoginApi.getInstance().emailLogin(emailAddress, emailCode);
    }

    public void emailCheck(String emailAddress, String emailCode, IQ1Callback<Integer> iQ1Callback){
        com.q1.sdk.business.SDKLoginApi.getInstance().emailCheck(emailAddress, emailCode, iQ1Callback);
    }

    public void emailBinding(String emailAddress, String emailCode, EmailType emailType){
        com.q1.sdk.business.SDKLoginApi.getInstance().emailBinding(emailAddress, emailCode, emailType);
    }

    public void emailQueryBind(String emailAddress, EmailType emailType, IQ1Callback<String> iQ1Callback){
        com.q1.sdk.business.SDKLoginApi.getInstance().emailQueryBind(emailAddress,emailType,iQ1Callback);
    }

    public void emailQueryBindAndSending(String emailAddress, EmailType emailType, IQ1Callback<Integer> iQ1Callback) {
        com.q1.sdk.business.SDKLoginApi.getInstance().emailQueryBindAndSending(emailAddress, emailType, iQ1Callback);
    }

    /**
     * Holder class: the JVM initialises it once, on first access from getInstance, and creates
     * LOGIN_API at that point.
     */
    private static final class LoginApiHandle {
        private static final SDKLoginApi LOGIN_API = new SDKLoginApi();
    }

}
