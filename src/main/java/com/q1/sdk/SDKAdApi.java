/*
 * Exposes the ad-tracking, attribution and ad-display entry points as a lazily created singleton,
 * and every method body is a single call into com.q1.sdk.business.SDKAdApi, so this class holds no
 * state of its own. Instance methods go through the business class's getInstance(), while
 * initGoogleAdId and checkGoogleAdId call static business methods directly. Arguments, listeners
 * and return values pass through unchanged, and results that are not returned come back only
 * through the supplied listener or callback. Any validation, ordering rule or null handling
 * therefore lives in the business layer, not here.
 */
package com.q1.sdk;

import android.content.Context;
import android.net.Uri;

import com.q1.sdk.ad.server.callback.AdjustLinkResolutionListener;
import com.q1.sdk.ad.server.callback.LoadMobAdCallback;
import com.q1.sdk.ad.server.callback.MobAdCallback;
import com.q1.sdk.ad.server.callback.OnAdidReadListener;
import com.q1.sdk.ad.server.callback.OnAmazonAdIdReadListener;
import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.callback.OnGoogleAdIdReadListener;
import com.q1.sdk.ad.server.callback.OnIsEnabledListener;
import com.q1.sdk.ad.server.callback.OnLastDeeplinkReadListener;
import com.q1.sdk.ad.server.callback.OnSdkVersionReadListener;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.data.AdjustConfigData;
import com.q1.sdk.ad.server.data.AdjustThirdPartySharing;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.Map;

/** 埋点接口 **/
public class SDKAdApi {

    /* ---------------------------------------------------AdjustApi--------------------------------------------*/
    /** 设置全局自定义回调参数 **/
    public void addGlobalCallbackParameter(Map<String, String> params) {
        // The caller's map goes on exactly as given; this layer neither checks it for null nor
        // copies it before handing it over.
        com.q1.sdk.business.SDKAdApi.getInstance().addGlobalCallbackParameter(params);
    }

    /** 移除某个key值的回调参数 **/
    public void removeGlobalCallbackParameter(String key) {
        com.q1.sdk.business.SDKAdApi.getInstance().removeGlobalCallbackParameter(key);
    }

    /** 移除所有回调参数 **/
    public void removeGlobalCallbackParameters() {
        com.q1.sdk.business.SDKAdApi.getInstance().removeGlobalCallbackParameters();
    }

    /** 设置全局第三方合作伙伴参数 **/
    public void addGlobalPartnerParameter(Map<String, String> params) {
        com.q1.sdk.business.SDKAdApi.getInstance().addGlobalPartnerParameter(params);
    }

    /** 移除某个key值的全局第三方合作伙伴参数 **/
    public void removeGlobalPartnerParameter(String key) {
        com.q1.sdk.business.SDKAdApi.getInstance().removeGlobalPartnerParameter(key);
    }

    /** 移除所有全局第三方合作伙伴参数 **/
    public void removeGlobalPartnerParameters() {
        com.q1.sdk.business.SDKAdApi.getInstance().removeGlobalPartnerParameters();
    }

    /** 给adjust发送隐私参数 即手动设置adjust隐私参数 **/
    public void sendDmaToAdjustSdk(UmpDma umpDma) {
        // Only the Adjust path receives the consent data here; the Firebase path needs its own
        // call to sendDmaToFirebaseSdk with the same UmpDma.
        com.q1.sdk.business.SDKAdApi.getInstance().sendDmaToAdjustSdk(umpDma);
    }

    /** 设置adjust归因监听器 如注册 **/
    public void addListener(OnAttributionChangedListener onAttributionChangedListener) {
        com.q1.sdk.business.SDKAdApi.getInstance().addListener(onAttributionChangedListener);
    }

    /** 获取adjust归因 **/
    public AdjustAttribution getAttribution() {
        // Returns the business singleton's getAttribution() value directly, which is the same call
        // getAdjustAttribution() makes further down, so both getters give the same result.
        return com.q1.sdk.business.SDKAdApi.getInstance().getAttribution();
    }

    /** 设置adjust sdk为离线模式 **/
    public void switchToOfflineMode() {
        com.q1.sdk.business.SDKAdApi.getInstance().switchToOfflineMode();
    }

    /** 设置adjust sdk为在线模式 **/
    public void switchBackToOnlineMode() {
        com.q1.sdk.business.SDKAdApi.getInstance().switchBackToOnlineMode();
    }

    /**  上报pushToken **/
    public void setPushToken(String pushToken) {
        com.q1.sdk.business.SDKAdApi.getInstance().setPushToken(pushToken);
    }

    /** 禁用adjust sdk **/
    public void disable() {
        com.q1.sdk.business.SDKAdApi.getInstance().disable();
    }

    /** 启用adjust sdk **/
    public void enable() {
        com.q1.sdk.business.SDKAdApi.getInstance().enable();
    }

    /** 判断adjust sdk是否启用 **/
    public void isEnabled(OnIsEnabledListener onIsEnabledListener) {
        // The method returns void, so the enabled state reaches the caller only through the
        // listener, never as a return value.
        com.q1.sdk.business.SDKAdApi.getInstance().isEnabled(onIsEnabledListener);
    }

    /** 不读取oaid **/
    public void doNotReadOaid() {
        com.q1.sdk.business.SDKAdApi.getInstance().doNotReadOaid();
    }

    /** 重启adjust app启动 **/
    public void restartAdjust(AdjustConfigData adjustConfigData) {
        com.q1.sdk.business.SDKAdApi.getInstance().restartAdjust(adjustConfigData);
    }


    /** 跟踪广告收益 **/
    public void trackAdmobRevenue(double revenue, String currency, String adNetwork, String adUnit, String adPlacement, int adImpressions) {
        // All six arguments are forwarded in their declared order, so the revenue amount, currency
        // and impression count reach the business layer untouched.
        com.q1.sdk.business.SDKAdApi.getInstance().trackAdmobRevenue(revenue, currency, adNetwork, adUnit, adPlacement, adImpressions);
    }

    /** 处理深度链接 **/
    public void processDeeplink(Uri uri) {
        com.q1.sdk.business.SDKAdApi.getInstance().processDeeplink(uri);
    }

    /** 获取上一次的深度链接 **/
    public void getLastDeeplink(OnLastDeeplinkReadListener onLastDeeplinkReadListener) {
        // As with isEnabled, the deep link comes back only through the listener, since this method
        // returns nothing.
        com.q1.sdk.business.SDKAdApi.getInstance().getLastDeeplink(onLastDeeplinkReadListener);
    }

    /** 解析链接 **/
    public void resolveLink(String link, String[] allowedDomains, AdjustLinkResolutionListener adjustLinkResolutionListener) {
        // The link, the allowed-domain array and the listener are passed on as they are; this
        // layer does not inspect or filter the domain list.
        com.q1.sdk.business.SDKAdApi.getInstance().resolveLink(link, allowedDomains, adjustLinkResolutionListener);
    }

    /** 记录删除用户 **/
    public void gdprForgetMe() {
        com.q1.sdk.business.SDKAdApi.getInstance().gdprForgetMe();
    }

    /** 跟踪第三方共享参数 **/
    public void trackThirdPartySharing(AdjustThirdPartySharing adjustThirdPartySharing) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackThirdPartySharing(adjustThirdPartySharing);
    }

    /** 跟踪测量同意 **/
    public void trackMeasurementConsent(boolean consent) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackMeasurementConsent(consent);
    }




    /* ------------------------Firebase Api--------------------------- */

    /**给 Firebase 发送隐私参数**/
    public void sendDmaToFirebaseSdk(UmpDma umpDma) {
        com.q1.sdk.business.SDKAdApi.getInstance().sendDmaToFirebaseSdk(umpDma);
    }


    public AdjustAttribution getAdjustAttribution() {
        // Maps to the business getAttribution(), the same target as getAttribution() above; only
        // the public name differs.
        return com.q1.sdk.business.SDKAdApi.getInstance().getAttribution();
    }

    public void getAdjustAttribution(OnAttributionChangedListener adjustAttribution) {
        // This overload has the same name as the no-argument getter but takes a listener, so the
        // attribution is delivered through the callback and nothing is returned.
        com.q1.sdk.business.SDKAdApi.getInstance().getAttribution(adjustAttribution);
    }

    public void getAdjustAdid(OnAdidReadListener adidReadListener) {
        // Each getter in this group is renamed on the way through: the public name gains an Adjust
        // prefix, and the business call drops it and takes the same listener.
        com.q1.sdk.business.SDKAdApi.getInstance().getAdid(adidReadListener);
    }

    public void getAdjustGoogleAdId(OnGoogleAdIdReadListener googleAdIdReadListener) {
        com.q1.sdk.business.SDKAdApi.getInstance().getGoogleAdId(googleAdIdReadListener);
    }

    public void getAdjustAmazonAdId(OnAmazonAdIdReadListener amazonAdIdReadListener) {
        com.q1.sdk.business.SDKAdApi.getInstance().getAmazonAdId(amazonAdIdReadListener);
    }

    public void getAdjustSdkVersion(OnSdkVersionReadListener sdkVersionReadListener) {
        // The SDK version string is delivered only through the listener.
        com.q1.sdk.business.SDKAdApi.getInstance().getSdkVersion(sdkVersionReadListener);
    }





    /* ------------------------Firebase AppsFlyer Api--------------------------- */
    public void identify(String customerUserId, String firstName, String lastName, String emailAddress) {
        // The customer ID and the three personal fields go on in the same order; nothing here
        // checks them for null or empty values.
        com.q1.sdk.business.SDKAdApi.getInstance().identify(customerUserId, firstName, lastName, emailAddress);
    }

    public void logout() {
        com.q1.sdk.business.SDKAdApi.getInstance().logout();
    }


    /*---------------------单例api---------------------*/
    private SDKAdApi() {
    }

    /** 单例 **/
    public static SDKAdApi getInstance() {
        // Holder idiom: SDKAdApiHandle is initialized only when this method first touches it, and
        // JVM class initialization ensures that exactly one instance is built, even under
        // concurrent first calls.
        return SDKAdApiHandle.SDK_AD_API;
    }

    /** 初始化Google Ad Id **/
    public static void initGoogleAdId(Context context) {
        // Static, so it can be called with only a Context and no SDKAdApi instance; it calls the
        // static business method rather than going through getInstance().
        com.q1.sdk.business.SDKAdApi.initGoogleAdId(context);
    }


    /** 检查Google Ad Id **/
    public static void checkGoogleAdId(Context context) {
        // Also static and also calls the business class directly, taking the same Context argument
        // as initGoogleAdId.
        com.q1.sdk.business.SDKAdApi.checkGoogleAdId(context);
    }




    /** 埋点 */
    public void track(BaseParams baseParams) {
        // Forwards to trackEvent, not to the business track, so track(p) and trackEvent(p) do the
        // same work. A call with one BaseParams argument binds here, because Java picks a
        // fixed-arity overload before it considers the varargs one.
        com.q1.sdk.business.SDKAdApi.getInstance().trackEvent(baseParams);
    }

    public void track(BaseParams... baseParams) {
        // Reached with zero arguments, with two or more, or with an explicit array; track() with
        // no arguments passes an empty array, and the business track receives the array unchanged.
        com.q1.sdk.business.SDKAdApi.getInstance().track(baseParams);
    }

    /** 埋点事件 */
    public void trackEvent(BaseParams baseParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackEvent(baseParams);
    }

    /** 埋点事件 */
    @Deprecated
    public void trackEvent(AdParams adParams) {
        // Java chooses this overload from the argument's compile-time type, so any expression
        // typed as AdParams reaches this deprecated path rather than trackEvent(BaseParams).
        com.q1.sdk.business.SDKAdApi.getInstance().trackEvent(adParams);
    }

    /** 注册超级属性 **/
    public void registerSuperProperties(PlatformConstants[] adName, Map<String, String> superProperties) {
        // The array form forwards to the business overload that takes an array, so one call
        // applies the same property map to every platform constant in the array.
        com.q1.sdk.business.SDKAdApi.getInstance().registerSuperProperties(adName, superProperties);
    }

    /** 清除超级属性 **/
    public void clearSuperProperties(PlatformConstants[] adName) {
        com.q1.sdk.business.SDKAdApi.getInstance().clearSuperProperties(adName);
    }

    /** 注册超级属性 **/
    public void registerSuperProperties(PlatformConstants adName, Map<String, String> superProperties) {
        // The single-constant form maps to the matching single-constant business overload, not to
        // the array form with one element.
        com.q1.sdk.business.SDKAdApi.getInstance().registerSuperProperties(adName, superProperties);
    }

    /** 移除超级属性 **/
    public void clearSuperProperties(PlatformConstants adName) {
        com.q1.sdk.business.SDKAdApi.getInstance().clearSuperProperties(adName);
    }

    /** 发送付款事件 **/
    public void trackPayment(AdParams adParams) {
        // The AdParams object is forwarded unchanged; any required fields for a payment are
        // enforced, if at all, by the business layer.
        com.q1.sdk.business.SDKAdApi.getInstance().trackPayment(adParams);
    }

    /** 发送激活事件 **/
    public void trackActivatedApp() {
        // The only event method in this group that takes no arguments; the business call receives
        // nothing from the caller.
        com.q1.sdk.business.SDKAdApi.getInstance().trackActivatedApp();
    }

    /** 发送安装应用事件 **/
    public void trackInstallApp(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackInstallApp(adParams);
    }





    /** 发送添加到购物车事件 **/
    public void trackAdd2Card(AdParams adParams) {
        // The method name passes through unchanged, as do trackAdd2Card and each track method
        // below it through trackAdd2WishList; each hands its AdParams to the business method of
        // the same name.
        com.q1.sdk.business.SDKAdApi.getInstance().trackAdd2Card(adParams);
    }

    /** 发送完成注册事件 **/
    public void trackCompleteRegistration(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackCompleteRegistration(adParams);
    }

    /** 发送完成教程事件 **/
    public void trackCompleteTutorial(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackCompleteTutorial(adParams);
    }

    /** 发送解锁成就事件 **/
    public void trackUnlockAchievement(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackUnlockAchievement(adParams);
    }
    /** 广告点击事件 **/
    public void trackAdClick(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackAdClick(adParams);
    }

    /** 广告曝光事件 **/
    public void trackAdImpression(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackAdImpression(adParams);
    }

    /** 添加支付信息事件 **/
    public void trackAddPaymentInfo(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackAddPaymentInfo(adParams);
    }

    /***添加联系信息事件 **/
    public void trackContact(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackContact(adParams);
    }

    /** 自定义产品事件 **/
    public void trackCustomizeProduct(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackCustomizeProduct(adParams);
    }

    /** 捐赠事件 **/
    public void trackDonate(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackDonate(adParams);
    }

    /** 查找位置事件 **/
    public void trackFindLocation(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackFindLocation(adParams);
    }

    /** 启动结账事件 **/
    public void trackInitiateCheckout(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackInitiateCheckout(adParams);
    }

    /** 评分事件 **/
    public void trackRate(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackRate(adParams);
    }

    /** 安排事件 **/
    public void trackSchedule(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackSchedule(adParams);
    }

    /** 搜索事件 **/
    public void trackSearch(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackSearch(adParams);
    }

    /** 花费信用事件 **/
    public void trackSpendCredits(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackSpendCredits(adParams);
    }

    /** 开始试用事件 **/
    public void trackStartTrial(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackStartTrial(adParams);
    }

    /** 提交申请事件 **/
    public void trackSubmitApplication(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackSubmitApplication(adParams);
    }

    /** 订阅事件 **/
    public void trackSubscribe(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackSubscribe(adParams);
    }

    /** 达成关卡事件 **/
    public void trackAchieveLevel(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackAchieveLevel(adParams);
    }

    /** 查看内容事件 **/
    public void trackViewContent(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackViewContent(adParams);
    }

    /** 添加到愿望清单事件 **/
    public void trackAdd2WishList(AdParams adParams) {
        com.q1.sdk.business.SDKAdApi.getInstance().trackAdd2WishList(adParams);
    }

    /**
     * 加载广告
     * @param adUnitId 广告ID
     * @param adCallback 广告回调
     */
    public void loadAdmob(String adUnitId, LoadMobAdCallback adCallback) {
        // The single ID and the ID array overloads share the LoadMobAdCallback type, so load
        // results arrive the same way for both.
        com.q1.sdk.business.SDKAdApi.getInstance().loadAdmob(adUnitId, adCallback);
    }

    /**
     * 加载广告
     * @param adUnitIds 广告 ID 列表
     * @param adCallback 广告回调
     */
    public void loadAdmob(String[] adUnitIds, LoadMobAdCallback adCallback) {
        // The array goes on as given; any handling of an empty or null array is left to the
        // business loadAdmob.
        com.q1.sdk.business.SDKAdApi.getInstance().loadAdmob(adUnitIds, adCallback);
    }

    /** 展示谷歌广告 **/
    public int showAdmob(String adUnitId, String placementKey, MobAdCallback adCallback) {
        // The only ad method here with a return value; the int comes straight from the business
        // showAdmob and is not interpreted here.
        return com.q1.sdk.business.SDKAdApi.getInstance().showAdmob(adUnitId, placementKey, adCallback);
    }


    /** 单例 **/
    private static final class SDKAdApiHandle {
        /**
         * Built once during holder class initialization; the constructor is private, so this field
         * is the only SDKAdApi instance.
         */
        private static final SDKAdApi SDK_AD_API = new SDKAdApi();
    }
}
