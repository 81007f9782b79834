/*
 * Older game clients use this static entry point. Most public methods pass their arguments
 * straight on to a newer module: SDKApi, SDKLoginApi, SDKPayApi, SDKShareApi, SDKAdApi or
 * SDKCacheApi. The class has no fields, so all lasting state lives in those modules. Payment calls
 * first copy the caller's abroad PayParams into the pay module's PayParams through getPayParams,
 * then keep or override the platform before calling SDKPayApi.pay. Several login methods turn an
 * int code into a PlatformConstants value or a specific login call; the code can be an old
 * platform code, a binding code, a cache type or the configured channel. Methods that take a
 * callback wrap the caller's listener in the newer module's callback type and pass each outcome
 * back.
 */
package com.q1.sdk.business;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.q1.common.error.Q1SDKExceptionManager;
import com.q1.sdk.ad.server.callback.LoadMobAdCallback;
import com.q1.sdk.ad.server.callback.MobAdCallback;
import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.business.abroad.callback.QueryDetailCallback;
import com.q1.sdk.business.abroad.callback.SessionCallback;
import com.q1.sdk.business.abroad.entity.PayParams;
import com.q1.sdk.business.abroad.entity.UserInfo;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.data.ProductCachedResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.share.server.callback.ShareCallback;
import com.q1.sdk.united.server.data.ThirdAdReport;
import com.q1.sdk.united.server.data.ThirdGameReport;
import com.q1.sdk.business.abroad.constants.CommConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * sdk入口 client端不需要理会业务细节，只需要在代码里调用相应的方法即可
 * @deprecated {@link SDKApi} {@link SDKAdApi} {@link SDKLoginApi} {@link SDKPayApi} {@link SDKShareApi}
 */
@Deprecated
public class Q1SdkOpenApi {
    /**
     * Holder class: the JVM creates OPEN_API only when getInstance first reads this nested class,
     * so the instance is built once and only on demand. Every other member of Q1SdkOpenApi is
     * static and the class declares no fields, so the instance carries no state of its own.
     */
    private static final class OpenApiHandler {
        private static final Q1SdkOpenApi OPEN_API = new Q1SdkOpenApi();
    }

    @Deprecated
    public static Q1SdkOpenApi getInstance() {
        // Returns the holder's single instance; because all other methods are static, calling them
        // through this instance or through the class name has the same effect.
        return OpenApiHandler.OPEN_API;
    }

    /**
     * 初始化
     * @param app Application
     */
    @Deprecated
    public static void initSdk(CommonConfig commonConfig, Application app) {
        // Only hands commonConfig and app to SDKApi.appInit; nothing is kept in this class.
        SDKApi.getInstance().appInit(commonConfig, app);
    }


    @Deprecated
    public static String awAccount() {
      return SDKApi.getInstance().awAccount();
    }

    /**
     * 第三方渠道广告回传
     * @param thirdAdReport 上报数据
     */
    @Deprecated
    public static void thirdAdReport(ThirdAdReport thirdAdReport) {
        // The report object is passed on unchanged; thirdGameReport below does the same for game
        // data.
        SDKApi.getInstance().thirdAdReport(thirdAdReport);
    }

    /**
     * 第三方渠道游戏数据回传
     * @param thirdGameReport 上报数据
     */
    @Deprecated
    public static void thirdGameReport(ThirdGameReport thirdGameReport) {
        SDKApi.getInstance().thirdGameReport(thirdGameReport);
    }

    @Deprecated
    public static void googlePay(PayParams params){
        // getPayParams has already derived a platform from params.type, and the assignment after
        // it overrides that, so googlePay pays through GOOGLE whatever type the caller set.
        // amazonPay, hwPay, snPay, shenhunPay, twPay, awPay and catappultPay follow the same
        // convert-then-override steps, each with its own platform.
        com.q1.sdk.pay.server.data.PayParams payParams = getPayParams(params);
        payParams.platformConstants = PlatformConstants.GOOGLE;
        SDKPayApi.getInstance().pay(payParams);
    }

    @Deprecated
    public static void amazonPay(PayParams params){
        com.q1.sdk.pay.server.data.PayParams payParams = getPayParams(params);
        payParams.platformConstants = PlatformConstants.Amazon;
        SDKPayApi.getInstance().pay(payParams);
    }
    @Deprecated
    public static void hwPay(PayParams params){
        com.q1.sdk.pay.server.data.PayParams payParams = getPayParams(params);
        payParams.platformConstants = PlatformConstants.Huawei;
        SDKPayApi.getInstance().pay(payParams);
    }
    @Deprecated
    public static void snPay(PayParams params){
        com.q1.sdk.pay.server.data.PayParams payParams = getPayParams(params);
        payParams.platformConstants = PlatformConstants.SN;
        SDKPayApi.getInstance().pay(payParams);
    }

    @Deprecated
    public static void shenhunPay(PayParams params){
        com.q1.sdk.pay.server.data.PayParams payParams = getPayParams(params);
        payParams.platformConstants = PlatformConstants.ShenHun;
        SDKPayApi.getInstance().pay(payParams);
    }

    @Deprecated
    public static void twPay(PayParams params){
        com.q1.sdk.pay.server.data.PayParams payParams = getPayParams(params);
        payParams.platformConstants = PlatformConstants.TanWan;
        SDKPayApi.getInstance().pay(payParams);
    }
    @Deprecated
    public static void awPay(PayParams params){
        com.q1.sdk.pay.server.data.PayParams payParams = getPayParams(params);
        payParams.platformConstants = PlatformConstants.AiWan;
        SDKPayApi.getInstance().pay(payParams);
    }

    @Deprecated
    public static void pay(PayParams params){
        // Unlike the named variants, this keeps the platform that getPayParams derived from
        // params.type via PlatformConstants.payType2Platform, so here the caller picks the channel
        // through the type field alone.
        com.q1.sdk.pay.server.data.PayParams payParams = getPayParams(params);
        SDKPayApi.getInstance().pay(payParams);
    }

    @Deprecated
    public static void googleSubs(PayParams params){
        // The platform is not overridden here, so it stays whatever payType2Platform gave for
        // params.type; only googlePayType changes before paying.
        com.q1.sdk.pay.server.data.PayParams payParams = getPayParams(params);
        // 2 = 订阅类型
        payParams.googlePayType = 2;
        SDKPayApi.getInstance().pay(payParams);
    }

    @Deprecated
    public static void snLogin(){
        // The no-argument form leaves the platform choice to SDKLoginApi; loginWithPlatform uses
        // the int overload below to pass a new-style code from getPlatformCode().
        SDKLoginApi.getInstance().snLogin();
    }

    @Deprecated
    public static void snLogin(int platform){
        SDKLoginApi.getInstance().snLogin(platform);
    }

    @Deprecated
    public static void catappultPay(PayParams params){
        com.q1.sdk.pay.server.data.PayParams payParams = getPayParams(params);
        payParams.platformConstants = PlatformConstants.Catappult;
        SDKPayApi.getInstance().pay(payParams);
    }


    /**
     * 设置分享回调监听
     * @param shareCallback 回调监听
     */
    @Deprecated
    public static void setShareCallback(ShareCallback shareCallback) {
        // The facebookShare methods further down register their own wrappers through this same
        // SDKShareApi setter before each share starts.
        SDKShareApi.getInstance().setShareCallback(shareCallback);
    }


    @Deprecated
    public static void onCreate(Bundle savedInstanceState){
        // Lifecycle forwarding: each method from here down to onRequestPermissionsResult hands its
        // arguments unchanged to the SDKApi method of the same name.
        SDKApi.getInstance().onCreate(savedInstanceState);
    }

    @Deprecated
    public static void onStart(){
        SDKApi.getInstance().onStart();
    }

    @Deprecated
    public static void onResume(){
        SDKApi.getInstance().onResume();
    }

    @Deprecated
    public static void onPause(){
        SDKApi.getInstance().onPause();
    }

    @Deprecated
    public static void onStop(){
        SDKApi.getInstance().onStop();
    }

    @Deprecated
    public static void onDestroy(){
        SDKApi.getInstance().onDestroy();
    }

    @Deprecated
    public static void onRestart(){
        SDKApi.getInstance().onRestart();
    }

    @Deprecated
    public static void onWindowFocusChanged(boolean hasFocus){
        SDKApi.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Deprecated
    public static void onNewIntent(Intent intent){
        SDKApi.getInstance().onNewIntent(intent);
    }

    @Deprecated
    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        SDKApi.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    /**
     * 收到权限申请结果通知
     *
     * @param requestCode  requestCodes
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Deprecated
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        SDKApi.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    /**
     * 调用google登录
     */
    @Deprecated
    public static void googleLogin() {
        // Besides direct calls, loginWithPlatform reaches this for both the GOOGLE and
        // TanWan_Google old codes.
        SDKLoginApi.getInstance().googleLogin();
    }

    /**
     * 调用facebook登录
     */
    @Deprecated
    public static void facebookLogin(){
        // loginWithPlatform reaches this for both the Facebook and TanWan_Facebook old codes.
        SDKLoginApi.getInstance().facebookLogin();
    }

    /**
     * 华为登录
     */
    @Deprecated
    public static void hwLogin(){
        SDKLoginApi.getInstance().hwLogin();
    }

    /**
     * amazon登录
     */
    @Deprecated
    public static void amazonLogin(){
        SDKLoginApi.getInstance().amazonLogin();
    }

    @Deprecated
    public static void awLogin(){
        SDKLoginApi.getInstance().awLogin();
    }

    @Deprecated
    public static void twLogin(){
        SDKLoginApi.getInstance().twLogin();
    }

    @Deprecated
    public static void twitterLogin(){
        SDKLoginApi.getInstance().twitterLogin();
    }

    /**
     * 神魂登录
     */
    @Deprecated
    public static void shenhunLogin(){
        SDKLoginApi.getInstance().shenhunLogin();
    }
    @Deprecated
    public static void clearCache(int type){
        // Maps the numeric type to a platform; for example, clearCache(9) selects Amazon and
        // clearCache(10) selects SN. Any value other than 1, 2, 8, 9, 10 or 20 leaves constants
        // null, and that null is still passed to SDKLoginApi.clearCache.
        PlatformConstants constants = null;
        switch (type) {
            case 2:
                constants = PlatformConstants.GOOGLE;
                break;
            case 1:
                constants = PlatformConstants.Facebook;
                break;
            case 9:
                constants = PlatformConstants.Amazon;
                break;
            case 20:
                constants = PlatformConstants.Twitter;
                break;
            case 8:
                constants = PlatformConstants.Huawei;
                break;
            case 10:
                constants = PlatformConstants.SN;
                break;
        }
        SDKLoginApi.getInstance().clearCache(constants);
    }

    /**
     * 获取当前用户的信息
     * @return 用户信息
     */
    public static UserInfo currentUser() {
        // Builds a fresh UserInfo on each call from the session and refresh token read from
        // UserSpUtils. No refresh is requested here; getLatestSession is the method that asks
        // SDKLoginApi to refresh first.
        return new UserInfo(UserSpUtils.getSession(), UserSpUtils.getRefreshToken());
    }

    /**
     * 刷新并获取最新的session
     * @param sessionCall session的结果回调
     */
    public static void getLatestSession(SessionCallback sessionCall) {
        // Adapts LoginFunSDK.LoginCallback to SessionCallback: success passes on only
        // result.getSession(), and errors pass the code and message. sessionCall is used without a
        // null check inside both branches. If refreshSession reports onLogout instead, sessionCall
        // receives neither success nor failure.
        SDKLoginApi.getInstance().refreshSession(new LoginFunSDK.LoginCallback() {
            @Override
            public void onSuccess(LoginResult result) {
                sessionCall.success(result.getSession());
            }

            @Override
            public void onError(LoginError error) {
                sessionCall.failure(error.getErrorCode(),error.getErrorMessage());
            }

            @Override
            public void onLogout() {

            }
        });

    }

    /**
     * 获取当前登录的平台类型
     * @return 平台类型
     */
    @Deprecated
    public static int getLatestLoginPlatform() {
        return SDKLoginApi.getInstance().getLatestLoginPlatform();
    }


    /**
     * 按平台的旧版code调起对应的登录
     * @param platformCode 平台登录code，取值为 PlatformConstants 各项的 getOldPlatformCode()
     */
    @Deprecated
    public static void loginWithPlatform(int platformCode) {
        // google
        if (platformCode == PlatformConstants.GOOGLE.getOldPlatformCode()) {
            // The checks run in order and each match returns, so the first PlatformConstants whose
            // getOldPlatformCode() equals platformCode decides which login starts. A code that
            // matches none of them starts no login at all.
            googleLogin();
            return;
        }
        // facebook
        if (platformCode == PlatformConstants.Facebook.getOldPlatformCode()) {
            facebookLogin();
            return;
        }
        // guest
        if (platformCode == PlatformConstants.Guest.getOldPlatformCode()) {
            guestLogin();
            return;
        }

        // HW
        if(platformCode == PlatformConstants.Huawei.getOldPlatformCode()){
            hwLogin();
            return;
        }
        // amazon
        if(platformCode == PlatformConstants.Amazon.getOldPlatformCode()){
            amazonLogin();
            return;
        }
        // aw
        if(platformCode == PlatformConstants.AiWan.getOldPlatformCode()){
            awLogin();
            return;
        }
        // sn
        if (platformCode == PlatformConstants.SN.getOldPlatformCode()) {
            // All three SN variants go through snLogin with a new-style code from
            // getPlatformCode(). Plain SN passes SN's own code, while the SN_Facebook and
            // SN_Google branches below pass Facebook's and GOOGLE's codes.
            snLogin(PlatformConstants.SN.getPlatformCode());
            return;
        }
        // SN(FB)
        if (platformCode == PlatformConstants.SN_Facebook.getOldPlatformCode()) {
            snLogin(PlatformConstants.Facebook.getPlatformCode());
            return;
        }
        // SN(Google)
        if (platformCode == PlatformConstants.SN_Google.getOldPlatformCode()) {
            snLogin(PlatformConstants.GOOGLE.getPlatformCode());
            return;
        }

        // tw
        if (platformCode == PlatformConstants.TanWan.getOldPlatformCode()) {
            twLogin();
            return;
        }
        // shenhun
        if(platformCode == PlatformConstants.ShenHun.getOldPlatformCode()){
            shenhunLogin();
            return;
        }

        // TW(FB)
        if (platformCode == PlatformConstants.TanWan_Facebook.getOldPlatformCode()) {
            // The TanWan Facebook and Google codes reuse the direct facebookLogin and googleLogin,
            // unlike the SN variants, which route through snLogin.
            facebookLogin();
            return;
        }
        // TW(Google)
        if (platformCode == PlatformConstants.TanWan_Google.getOldPlatformCode()) {
            googleLogin();
            return;
        }
        // This is the last check, so it needs no return; falling past it without a match simply
        // ends the method.
        if (platformCode == PlatformConstants.Twitter.getOldPlatformCode()){
            twitterLogin();
        }

    }

    /**
     * third绑定 ,将不再使用。
     * @param platformCode 平台code
     * 1  Facebook
     * 2  Google
     * 8  Huawei
     * 9  Amazon
     * 10 SN
     * 20 Twitter
     */
    @Deprecated
    public static void binding(int platformCode) {
        // Translates the CommConstants binding codes into platforms and delegates to
        // SDKLoginApi.bindingThird. An unlisted code leaves constants null, and that null is still
        // passed on. bindingThird(PlatformConstants) below is the direct form that skips this
        // translation.
        PlatformConstants constants = null;
        switch (platformCode) {
            case CommConstants.BINDING_PLATFORM_FACEBOOK:
                constants = PlatformConstants.Facebook;
                break;
            case CommConstants.BINDING_PLATFORM_GOOGLE:
                constants = PlatformConstants.GOOGLE;
                break;
            case CommConstants.BINDING_PLATFORM_TWITTER:
                constants = PlatformConstants.Twitter;
                break;
            case CommConstants.BINDING_PLATFORM_HUAWEI:
                constants = PlatformConstants.Huawei;
                break;
            case CommConstants.BINDING_PLATFORM_AMAZON:
                constants = PlatformConstants.Amazon;
                break;
            case CommConstants.BINDING_PLATFORM_SN:
                constants = PlatformConstants.SN;
                break;

        }
        SDKLoginApi.getInstance().bindingThird(constants);
    }


    /**
     * 登录
     * @param platformConstants 平台类型     PlatformConstants.GOOGLE 等平台类型枚举
     */
    @Deprecated
    public static void login(PlatformConstants platformConstants){
        // login, logout(PlatformConstants) and bindingThird take the enum directly, so no int
        // translation of the kind used by loginWithPlatform, binding or clearCache takes place.
        SDKLoginApi.getInstance().login(platformConstants);
    }

    /**
     * 登出
     * @param platformConstants 平台类型     PlatformConstants.GOOGLE 等平台类型枚举
     */
    @Deprecated
    public static void logout(PlatformConstants platformConstants) {
        SDKLoginApi.getInstance().logout(platformConstants);
    }

    /**
     * third绑定
     * @param platformConstants 平台类型     PlatformConstants.GOOGLE 等平台类型枚举
     */
    @Deprecated
    public static void bindingThird(PlatformConstants platformConstants){
        SDKLoginApi.getInstance().bindingThird(platformConstants);
    }


    /**
     * 退出登录
     * @deprecated use {@link #logout(PlatformConstants)}
     */
    @Deprecated
    public static void logout() {
        // Takes no platform and makes exactly the same call as logoutAll(): both go to
        // SDKLoginApi.logoutAll.
        SDKLoginApi.getInstance().logoutAll();
    }

    /**
     * 退出登录
     * @deprecated use {@link #logout(PlatformConstants)},
     */
    @Deprecated
    public static void logoutAll() {
        SDKLoginApi.getInstance().logoutAll();
    }
    /**
     * 自动登录
     */
    @Deprecated
    public static void autoLogin(){
        SDKLoginApi.getInstance().autoLogin();
    }

    /**
     * guest登录
     */
    @Deprecated
    public static void guestLogin(){
        SDKLoginApi.getInstance().guestLogin();
    }

    /**
     * 获取userId
     */
    public static String getUserId() {
        return SDKLoginApi.getInstance().getUserId();
    }


    /**
     * 切换账户
     */
    @Deprecated
    public static void switchAccount(){
        SDKLoginApi.getInstance().switchAccount();
    }

    /**
     * 个人中心
     */
    @Deprecated
    public static void showUserCenter() {
        SDKApi.getInstance().showUserCenter();
    }

    /**
     * 客服中心
     */
    @Deprecated
    public static void showCustomerService() {
        SDKApi.getInstance().showCustomerService();
    }

    /**
     * 分享
     */
    @Deprecated
    public static void shareLink(String title, String desc, String url) {
        // title, desc and url are passed to SDKApi in that order. Unlike the facebookShare
        // methods, this registers no share callback, so any listener comes from an earlier
        // setShareCallback.
        SDKApi.getInstance().shareLink(title,desc,url);
    }

    /**
     * 删除账户
     */
    @Deprecated
    public static void deleteAccount() {
        SDKApi.getInstance().deleteAccount();
    }

    /**
     * 第三方渠道一键登录，根据渠道名称自动吊起对应的平台登录界面
     */
    @Deprecated
    public static void thirdLogin(){
        // The channel code comes from CommonConfig.getChannelType() and is turned into a
        // ChannelType by code2Type. A null result is reported through Q1SDKExceptionManager, and
        // the method returns without starting any login.
        ChannelType type = ChannelType.code2Type(CommonConfig.getChannelType());
        if(type == null) {
            Q1SDKExceptionManager.getInstance().onException("渠道名称参数错误，请检查");
            return ;
        }
        switch (type){
            case CHANNEL_TW:
            case CHANNEL_TW_V2:
                // Paired channel versions share one platform: both TanWan values log in as TanWan,
                // and both AiWan values as AiWan. These cases call FunHandler's united SDK
                // directly, whereas CHANNEL_SN uses this class's snLogin and CHANNEL_DEFAULT uses
                // the login SDK's autoLogin. A ChannelType not listed here starts nothing.
                FunHandler.getInstance().getUnitedSdk().login(PlatformConstants.TanWan);
                break;
            case CHANNEL_AW:
            case CHANNEL_AW_V3:
                FunHandler.getInstance().getUnitedSdk().login(PlatformConstants.AiWan);
                break;
            case CHANNEL_SH:
                FunHandler.getInstance().getUnitedSdk().login(PlatformConstants.ShenHun);
                break;
            case CHANNEL_SN:
                snLogin();
                break;
            case CHANNEL_YUENAN:
                FunHandler.getInstance().getUnitedSdk().login(PlatformConstants.Yuenan);
                break;
            case CHANNEL_TW3:
                FunHandler.getInstance().getUnitedSdk().login(PlatformConstants.TanWan3);
                break;
            case CHANNEL_THREEGUN:
                FunHandler.getInstance().getUnitedSdk().login(PlatformConstants.Threegun);
                break;
            case CHANNEL_DEFAULT:
                FunHandler.getInstance().getLoginSdk().autoLogin();
                break;
        }
    }

    //--------------------------------------------------------------pay---------------------------------------------------------
    /**
     * 按产品id查询单次收费产品，查询结果不会回传给callback
     * @param productId  产品id
     * @param callback 回调
     */
    @Deprecated
    public static void queryGoogleProductInfoById(String productId, QueryDetailCallback callback){
        // Wraps the single productId in a one-element array and queries it as type 1, the value
        // querySkuDetailsAsync uses for any skuType other than "subs".
        SDKPayApi.getInstance().querySkuDetailsAsync(new String[]{productId}, 1, new com.q1.sdk.pay.server.callback.QueryDetailCallback() {
            @Override
            public void success(List<ProductDetail> data) {

            }

            @Override
            public void failed(PayError error) {

            }
        });
    }
    /**
     * 根据产品id,获取产品的缓存信息（未查询过的产品.返回结果少于查询数量）
     * @param productIds 查询列表 eg.
     * @return ProductCachedResult
     */
    @Deprecated
    public static ProductCachedResult getCachedProducts(String[] productIds) {
        return SDKPayApi.getInstance().getCachedProducts(productIds);
    }
    /**
     * 获取产品的缓存信息
     * @return ProductCachedResult
     */
    public static ProductCachedResult getCachedProducts() {
        return SDKPayApi.getInstance().getCachedProducts();
    }
    /**
     * @param productIds 查询列表 eg.
     * @param skuType    产品类型，"subs" 为订阅，其余按单次收费产品查询
     */
    @Deprecated
    public static void querySkuDetailsAsync(String[] productIds, String skuType) {
        // Only the exact string "subs" selects type 2. Null, "inapp" or any other value keeps type
        // 1, because "subs".equals(skuType) is false for each of them. This method hands no result
        // back to its caller; queryProductsAsync is the variant that takes a ResultCallback.
        int productType = 1;
        if("subs".equals(skuType)){
            productType = 2;
        }
        SDKPayApi.getInstance().querySkuDetailsAsync(productIds, productType, new com.q1.sdk.pay.server.callback.QueryDetailCallback() {
            @Override
            public void success(List<ProductDetail> data) {
                // 查询成功
            }

            @Override
            public void failed(PayError error) {
                // 查询失败
            }
        });
    }

    /**
     * 产品查找
     * 调用后会先立即回传一个空列表，查询结束后再回传结果（失败时为空列表）
     *
     * @param skuList  产品id列表
     * @param skuType  产品类型，"subs" 为订阅，其余按单次收费产品查询
     * @param callback Result
     *
     */
    @Deprecated
    public static void queryProductsAsync(String[] skuList, String skuType, ResultCallback<List<ProductDetail>> callback){
        // Uses the same skuType-to-type mapping as querySkuDetailsAsync: "subs" gives 2 and
        // everything else gives 1.
        int productType = 1;
        if("subs".equals(skuType)){
            productType = 2;
        }
        SDKPayApi.getInstance().querySkuDetailsAsync(skuList, productType, new com.q1.sdk.pay.server.callback.QueryDetailCallback() {
            @Override
            public void success(List<ProductDetail> data) {
                // callback may be null; every delivery in this method is guarded, so a null
                // callback still starts the query but receives nothing.
                if (callback != null) {
                    callback.onResult(data);
                }
            }

            @Override
            public void failed(PayError error) {
                if (callback != null) {
                    // The PayError is dropped here, and callback gets an empty list, the same
                    // shape as a query that found no products.
                    callback.onResult(new ArrayList<>());
                }
            }
        });
        // This empty list is sent right after the query is started, so a non-null callback
        // normally runs twice. Whether it arrives before or after the real result depends on when
        // querySkuDetailsAsync calls back.
        if (callback != null) {
            callback.onResult(new ArrayList<>());
        }
    }

    /**
     * 登出或删除当前账户
     */
    @Deprecated
    public static void logoutAccountAction() {
        SDKLoginApi.getInstance().logoutAccountAction();
    }

    /**
     * @deprecated 跳转google应用权限界面
     */
    @Deprecated
    public static void openGooglePermissionPage() {
        SDKApi.getInstance().openGooglePermissionPage();
    }

    /**
     * @deprecated 获取adjust归因数据
     */
    @Deprecated
    public static AdjustAttribution getAdjustAttribution() {
        return SDKApi.getInstance().getAdjustAttribution();
    }

    /**
     * 清除之前登录的第三方账号的缓存session
     */
    @Deprecated
    public static void clearGoogleAndFbCache(){
        SDKLoginApi.getInstance().clearGoogleAndFbCache();
    }


    /**
     * 设置adjust归因数据回调
     * @param onAttributionChangedListener 回调监听
     */
    @Deprecated
    public static void setOnAttributionChangedListener(OnAttributionChangedListener onAttributionChangedListener) {
       SDKApi.getInstance().setOnAttributionChangedListener(onAttributionChangedListener);
    }

    /**
     * 当前用户的第三方平台登录信息
     * @return json
     */
    @Deprecated
    public static String getThirdUserInfo(){
        return SDKLoginApi.getInstance().getThirdUserInfo();
    }

    /**
     * 用户是否具备guest登录权益
     */
    @Deprecated
    public static boolean visitor(){
        return SDKLoginApi.getInstance().visitor();
    }

    @Deprecated
    public static void facebookShareUrL(String url, com.q1.sdk.business.abroad.callback.ShareCallback callback){
        // The wrapper is registered before facebookShareUrL starts, so success, failure and cancel
        // are relayed to the caller's abroad ShareCallback. callback is used in every branch
        // without a null check.
        SDKShareApi.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
        SDKShareApi.getInstance().facebookShareUrL(url);
    }

    @Deprecated
    public static void facebookShareImage(String path, final com.q1.sdk.business.abroad.callback.ShareCallback callback){
        // Same relay as facebookShareUrL, but for an image given by file path.
        SDKShareApi.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
        SDKShareApi.getInstance().facebookShareImage(path);
    }
    @Deprecated
    public static void facebookShareImage(Bitmap bitmap, final  com.q1.sdk.business.abroad.callback.ShareCallback callback){
        // Same relay again, for an image already held in memory as a Bitmap.
        SDKShareApi.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
        SDKShareApi.getInstance().facebookShareImage(bitmap);
    }


    /**
     * 返回SDK外接的参数
     *
     * @return json
     */
    public static String getExtKeys(){
        return SDKCacheApi.getInstance().getExtKeys();
    }

    public static String getSPUtils(String key) {
        // Returns the string that SDKCacheApi.getSPStr holds for key.
        return SDKCacheApi.getInstance().getSPStr(key);
    }

    /**
     * Shows the update for version required dialog
     *
     * @param force forceUpdate
     * @param url   moreDetailUrl
     */
    public static void showUpdateApkDialog(String url, boolean force) {
        // Each showUpdateApkDialog overload forwards to the SDKApi overload with the same
        // parameters; here url comes first and force second.
        SDKApi.getInstance().showUpdateApkDialog(url,force);
    }

    /**
     * Shows the update for version required dialog
     * @param url   moreDetailUrl
     */
    public static void showUpdateApkDialog(String url) {
        SDKApi.getInstance().showUpdateApkDialog(url);
    }


    /**
     * Shows the update for version required dialog
     */
    public static void showUpdateApkDialog() {
        SDKApi.getInstance().showUpdateApkDialog();
    }

    /**
     * Shows the update for version required dialog
     * @param force forceUpdate
     */
    public static void showUpdateApkDialog(boolean force) {
        SDKApi.getInstance().showUpdateApkDialog(force);
    }

    /**
     * 应用内评分
     */
    public static void requestRateView() {
        SDKApi.getInstance().requestRateView();
    }

    /**
     * 加载admob，加载成功后才能调用showAdmob
     */
    public static void loadAdmob(final String adUnitId, final LoadMobAdCallback mobAdCallback){
        // The array overload below loads several unit ids with one callback; both overloads only
        // delegate to SDKAdApi.
        SDKAdApi.getInstance().loadAdmob(adUnitId, mobAdCallback);
    }

    public static void loadAdmob(final String[] adUnitIds, final LoadMobAdCallback mobAdCallback){
        SDKAdApi.getInstance().loadAdmob(adUnitIds, mobAdCallback);
    }
    /**
     * 展示admob
     * @param adUnitId unit id
     * @param placement admob展示的场景，由game侧自行入参
     */
    public static void showAdmob(final String adUnitId, final String placement,final MobAdCallback callback) {
        // placement is passed through untouched to SDKAdApi together with the unit id and
        // callback.
        SDKAdApi.getInstance().showAdmob(adUnitId, placement, callback);
    }

    /**
     * Copies the caller's fields one by one into a new pay-module PayParams, so the caller's
     * object is never handed to SDKPayApi itself. platformConstants is the only derived field,
     * taken from payParams.type through payType2Platform. A null payParams throws
     * NullPointerException on the first field read. Fields that exist only on the pay-module type,
     * such as googlePayType, keep the defaults of a new object unless a caller sets them
     * afterwards, as googleSubs does.
     */
    private static com.q1.sdk.pay.server.data.PayParams getPayParams(PayParams payParams){
        com.q1.sdk.pay.server.data.PayParams payParams1 = new com.q1.sdk.pay.server.data.PayParams();
        payParams1.serverId = payParams.serverId;
        payParams1.userId = payParams.userId;
        payParams1.roleId = payParams.roleId;
        payParams1.money = payParams.money;
        payParams1.orderItem = payParams.orderItem;
        payParams1.orderNo = payParams.orderNo;
        payParams1.orderSign = payParams.orderSign;
        payParams1.currencyType = payParams.currencyType;
        payParams1.notify_url = payParams.notify_url;
        payParams1.payNotifyUrl = payParams.payNotifyUrl;
        payParams1.extParams = payParams.extParams;
        payParams1.googlePayGuide = payParams.googlePayGuide;
        payParams1.developerPayload = payParams.developerPayload;
        payParams1.platformConstants = PlatformConstants.payType2Platform(payParams.type);
        return payParams1;
    }

    @Deprecated
    public static void setLoginType(int loginType) {

    }
}
