package com.q1.sdk.open;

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
import com.q1.sdk.ad.server.data.AdMobileAdType;
import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.data.AdjustConfigData;
import com.q1.sdk.ad.server.data.AdjustThirdPartySharing;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.business.SDKAdApi;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.Map;

/**
 * Public entry point for the ad, attribution and event-reporting features. Each method forwards
 * its arguments unchanged to the same-named method in com.q1.sdk.business.open.SDKOpenAdApi,
 * except the AdMobileAdType load and show overloads, which go to SDKAdApi. No validation or null
 * checks happen at this layer.
 */
public class SDKOpenAdApi {

    /**
     * 上报事件，标准事件/自定义事件均可。
     * 标准事件名定义在{@link com.q1.sdk.ad.server.data.AdParams Event}中
     *
     * @param params 事件参数
     */
    public static void track(BaseParams params) {
        // Single-event reporting. An array argument binds to the varargs overload below instead.
        com.q1.sdk.business.open.SDKOpenAdApi.track(params);
    }

    /**
     * 批量上报事件，标准事件/自定义事件均可。
     * 标准事件名定义在{@link com.q1.sdk.ad.server.data.AdParams Event}中。
     *
     * @param params 事件参数
     */
    public static void track(BaseParams... params) {
        // A call with no arguments reaches this overload with an empty array. How an empty or null
        // array is handled is left to the business layer.
        com.q1.sdk.business.open.SDKOpenAdApi.track(params);
    }

    /**
     * Accepts any BaseParams and has no deprecation mark, unlike the AdParams overload below. A
     * call with an AdParams argument may bind to either overload depending on its static type.
     */
    public static void trackEvent(BaseParams param) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackEvent(param);
    }

    /**
     * 上报事件，标准事件/自定义事件均可
     *
     * @param params 事件参数
     * @deprecated 请使用 {@link #track(BaseParams)}
     */
    @Deprecated
    public static void trackEvent(AdParams params) {
        // Kept for existing callers. New code should use track(BaseParams).
        com.q1.sdk.business.open.SDKOpenAdApi.trackEvent(params);
    }

    /**
     * 注册全局参数，用于发送到广告平台
     *
     * @param platform 广告平台
     * @param params   自定义参数
     */
    public static void registerSuperProperties(PlatformConstants platform, Map<String, String> params) {
        // Parameters are registered per platform. Use clearSuperProperties with the same platform
        // to remove them.
        com.q1.sdk.business.open.SDKOpenAdApi.registerSuperProperties(platform, params);
    }

    /**
     * 注册全局参数，用于发送到广告平台
     * <p>
     * 可批量注册平台的参数。
     *
     * @param platforms 广告平台
     * @param params    自定义参数
     */
    public static void registerSuperProperties(PlatformConstants[] platforms, Map<String, String> params) {
        // Applies one parameter map to every platform in the array.
        com.q1.sdk.business.open.SDKOpenAdApi.registerSuperProperties(platforms, params);
    }

    /**
     * 对特定平台取消注册全局参数，见{@link #registerSuperProperties(PlatformConstants, Map)}
     *
     * @param platform 平台
     */
    public static void clearSuperProperties(PlatformConstants platform) {
        // Clears only the given platform's global parameters. Other platforms keep theirs.
        com.q1.sdk.business.open.SDKOpenAdApi.clearSuperProperties(platform);
    }

    /**
     * 批量对特定平台取消注册全局参数，见{@link #registerSuperProperties(PlatformConstants, Map)}
     *
     * @param platforms 平台
     */
    public static void clearSuperProperties(PlatformConstants[] platforms) {
        com.q1.sdk.business.open.SDKOpenAdApi.clearSuperProperties(platforms);
    }

    /**
     * 上报事件，使用标准事件Payment
     *
     * @param params 事件参数
     * @deprecated 请使用{@link #track(BaseParams)}
     */
    @Deprecated
    public static void trackPayment(AdParams params) {
        // Kept for existing callers. New code should use track(BaseParams) with the Payment event.
        com.q1.sdk.business.open.SDKOpenAdApi.trackPayment(params);
    }

    /**
     * 上报激活事件。
     * 可手动上报此事件。
     */
    public static void trackActivatedApp() {
        // Can be called by hand to report activation.
        com.q1.sdk.business.open.SDKOpenAdApi.trackActivatedApp();
    }

    /**
     * 上报安装事件。
     *
     * @param params 事件参数
     */
    public static void trackInstallApp(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackInstallApp(params);
    }

    /**
     * 上报标准事件AddToCart
     *
     * @param params 事件参数
     */
    public static void trackAdd2Card(AdParams params) {
        // Reports the standard AddToCart event, despite the method name.
        com.q1.sdk.business.open.SDKOpenAdApi.trackAdd2Card(params);
    }

    /**
     * 上报标准事件CompleteRegistration
     *
     * @param params 事件参数
     */
    public static void trackCompleteRegistration(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackCompleteRegistration(params);
    }

    /**
     * 上报标准事件CompleteTutorial
     *
     * @param params 事件参数
     */
    public static void trackCompleteTutorial(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackCompleteTutorial(params);
    }

    /**
     * 上报标准事件UnlockAchievement
     *
     * @param params 事件参数
     */
    public static void trackUnlockAchievement(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackUnlockAchievement(params);
    }

    /**
     * 上报标准事件AdClick
     *
     * @param params 事件参数
     */
    public static void trackAdClick(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackAdClick(params);
    }

    /**
     * 上报标准事件AdImpression
     *
     * @param params 事件参数
     */
    public static void trackAdImpression(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackAdImpression(params);
    }

    /**
     * 上报标准事件AddPaymentInfo
     *
     * @param params 事件参数
     */
    public static void trackAddPaymentInfo(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackAddPaymentInfo(params);
    }

    /**
     * 上报标准事件Contact
     *
     * @param params 事件参数
     */
    public static void trackContact(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackContact(params);
    }

    /**
     * 上报标准事件CustomizeProduct
     *
     * @param params 事件参数
     */
    public static void trackCustomizeProduct(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackCustomizeProduct(params);
    }

    /**
     * 上报标准事件Donate
     *
     * @param params 事件参数
     */
    public static void trackDonate(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackDonate(params);
    }

    /**
     * 上报标准事件FindLocation
     *
     * @param params 事件参数
     */
    public static void trackFindLocation(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackFindLocation(params);
    }

    /**
     * 上报标准事件InitiateCheckout
     *
     * @param params 事件参数
     */
    public static void trackInitiateCheckout(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackInitiateCheckout(params);
    }

    /**
     * 上报标准事件Rate
     *
     * @param params 事件参数
     */
    public static void trackRate(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackRate(params);
    }

    /**
     * 上报标准事件Schedule
     *
     * @param params 事件参数
     */
    public static void trackSchedule(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackSchedule(params);
    }

    /**
     * 上报标准事件Search
     *
     * @param params 事件参数
     */
    public static void trackSearch(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackSearch(params);
    }

    /**
     * 上报标准事件SpendCredits
     *
     * @param params 事件参数
     */
    public static void trackSpendCredits(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackSpendCredits(params);
    }

    /**
     * 上报标准事件StartTrial
     *
     * @param params 事件参数
     */
    public static void trackStartTrial(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackStartTrial(params);
    }

    /**
     * 上报标准事件SubmitApplication
     *
     * @param params 事件参数
     */
    public static void trackSubmitApplication(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackSubmitApplication(params);
    }

    /**
     * 上报标准事件Subscribe
     *
     * @param params 事件参数
     */
    public static void trackSubscribe(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackSubscribe(params);
    }

    /**
     * 上报标准事件AchieveLevel
     *
     * @param params 事件参数
     */
    public static void trackAchieveLevel(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackAchieveLevel(params);
    }

    /**
     * 上报标准事件ViewContent
     *
     * @param params 事件参数
     */
    public static void trackViewContent(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackViewContent(params);
    }

    /**
     * 上报标准事件Add2WishList
     *
     * @param params 事件参数
     */
    public static void trackAdd2WishList(AdParams params) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackAdd2WishList(params);
    }

    /**
     * 加载广告
     *
     * @param type     广告类型
     * @param adUnitId 广告位
     * @param callback 加载结果回调{@link LoadMobAdCallback}
     */
    public static void loadAdmob(AdMobileAdType type, String adUnitId, LoadMobAdCallback callback) {
        // Wraps the single ad unit in a one-element array, so a single-unit load follows the same
        // ordered-list path as the array overload. A null adUnitId still becomes an array of
        // length 1 holding null, not a null array.
        SDKOpenAdApi.loadAdmob(type, new String[]{adUnitId}, callback);
    }

    /**
     * 加载广告
     *
     * @param type      广告类型
     * @param adUnitIds 广告位，允许有顺序填多个，
     *                  例如{@code loadAdmob(type, new String[]{"adunit1", "otherSameAdUnit", "lastAdUnit"}, callback);}
     * @param callback  加载结果回调{@link LoadMobAdCallback}
     */
    public static void loadAdmob(AdMobileAdType type, String[] adUnitIds, LoadMobAdCallback callback) {
        // Unlike most methods here, this goes through the SDKAdApi singleton instead of the
        // business-layer SDKOpenAdApi. Changing one loadAdmob overload therefore does not affect
        // the placeholder-based overloads.
        SDKAdApi.getInstance().loadAdmob(type, adUnitIds, callback);
    }

    /**
     * 展示广告
     *
     * @param type     广告类型
     * @param adUnitId 广告位
     * @param sdkId    SDK发布的{@code Id}
     * @param callback 广告展示过程中的回调{@link MobAdCallback}
     */
    public static void showAdmob(AdMobileAdType type, String adUnitId, String sdkId, MobAdCallback callback) {
        // Also routed through the SDKAdApi singleton. This overload returns nothing, while
        // showAdmob(String, String, MobAdCallback) returns an int result, so callers must not
        // expect a status from this one.
        SDKAdApi.getInstance().showAdmob(type, adUnitId, sdkId, callback);
    }

    /**
     * Placeholder-based load that delegates to the business layer. It is separate from the
     * AdMobileAdType overloads above, which go through SDKAdApi.
     */
    public static void loadAdmob(String placeholder, LoadMobAdCallback callback) {
        com.q1.sdk.business.open.SDKOpenAdApi.loadAdmob(placeholder, callback);
    }

    /**
     * 加载广告
     *
     * @param placeholder 广告位，按给定顺序加载
     * @param callback    广告加载结果回调
     */
    public static void loadAdmob(String[] placeholder, LoadMobAdCallback callback) {
        com.q1.sdk.business.open.SDKOpenAdApi.loadAdmob(placeholder, callback);
    }

    /**
     * 展示广告
     *
     * @param placeholder 广告位的id
     * @param sceneId     广告场景
     * @param callback    广告展示过程中的回调{@link MobAdCallback}
     * @return 广告展示结果
     */
    public static int showAdmob(String placeholder, String sceneId, MobAdCallback callback) {
        // Returns whatever int the business layer produces, unchanged. The meaning of the values
        // is defined there and not at this entry point.
        return com.q1.sdk.business.open.SDKOpenAdApi.showAdmob(placeholder, sceneId, callback);
    }

    /**
     * 切换到离线模式
     *
     */
    public static void switchToOfflineMode() {
        com.q1.sdk.business.open.SDKOpenAdApi.switchToOfflineMode();
    }

    /**
     * 恢复到在线模式
     */
    public static void switchBackToOnlineMode() {
        com.q1.sdk.business.open.SDKOpenAdApi.switchBackToOnlineMode();
    }

    /**
     * 设置推送token
     *
     * @param token 推送token
     */
    public static void setAdjustPushToken(String token) {
        // Forwards to the same setPushToken call as setPushToken(String), so the two methods are
        // interchangeable and neither adds Adjust-specific handling at this layer.
        com.q1.sdk.business.open.SDKOpenAdApi.setPushToken(token);
    }

    /**
     * 设置推送token
     * @param token 推送token
     */
    public static void setPushToken(String token) {
        com.q1.sdk.business.open.SDKOpenAdApi.setPushToken(token);
    }

    /**
     * 停用sdk
     *
     */
    public static void disable() {
        com.q1.sdk.business.open.SDKOpenAdApi.disable();
    }

    /**
     * sdk重新启用
     */
    public static void enable() {
        com.q1.sdk.business.open.SDKOpenAdApi.enable();
    }

    /**
     * sdk启用状态
     *
     * @param onIsEnabledListener OnIsEnabledListener
     */
    public static void isEnabled(final OnIsEnabledListener onIsEnabledListener) {
        com.q1.sdk.business.open.SDKOpenAdApi.isEnabled(onIsEnabledListener);
    }

    /**
     * 关闭读取OAID
     */
    public static void adjustDoNotReadOaid() {
        // Turns off OAID reading in the Adjust SDK.
        com.q1.sdk.business.open.SDKOpenAdApi.adjustDoNotReadOaid();
    }

    /**
     * 重启 Adjust
     *
     * @param adjustConfigData AdjustConfigData
     */
    public static void restartAdjust(AdjustConfigData adjustConfigData) {
        // Restarts Adjust with the given configuration.
        com.q1.sdk.business.open.SDKOpenAdApi.restartAdjust(adjustConfigData);
    }

    /**
     * 添加全局回调参数
     *
     * @param props Map<String, String>
     */
    public static void addGlobalCallbackParameter(Map<String, String> props) {
        // Each entry in the map is added as a global callback parameter.
        com.q1.sdk.business.open.SDKOpenAdApi.addGlobalCallbackParameter(props);
    }

    /**
     * 删除全局回调参数
     *
     * @param key key
     */
    public static void removeGlobalCallbackParameter(String key) {
        // Removes one global callback parameter by key. The no-argument form removes all of them.
        com.q1.sdk.business.open.SDKOpenAdApi.removeGlobalCallbackParameter(key);
    }

    /**
     * 删除全局回调参数
     *
     */
    public static void removeGlobalCallbackParameters() {
        com.q1.sdk.business.open.SDKOpenAdApi.removeGlobalCallbackParameters();
    }

    /**
     * 添加合作伙伴参数
     *
     * @param props Map<String, String>
     */
    public static void addGlobalPartnerParameter(Map<String, String> props) {
        // Each entry in the map is added as a global partner parameter.
        com.q1.sdk.business.open.SDKOpenAdApi.addGlobalPartnerParameter(props);
    }

    /**
     * 删除合作伙伴参数
     *
     * @param key key
     */
    public static void removeGlobalPartnerParameter(String key) {
        // Removes one partner parameter by key. The no-argument form removes all of them.
        com.q1.sdk.business.open.SDKOpenAdApi.removeGlobalPartnerParameter(key);
    }

    /**
     * 删除合作伙伴参数
     *
     */
    public static void removeGlobalPartnerParameters() {
        com.q1.sdk.business.open.SDKOpenAdApi.removeGlobalPartnerParameters();
    }

    /**
     * 将 DMA 同意信息发送到 Adjust SDK。
     *
     * @param dma DMA 数据
     */
    public static void sendDmaToAdjustSdk(UmpDma dma) {
        com.q1.sdk.business.open.SDKOpenAdApi.sendDmaToAdjustSdk(dma);
    }

    /**
     * 上报 AdmobRevenue
     *
     * @param revenueAmount 收益
     * @param revenueType   类型
     * @param adUnitId      广告位
     * @param mediation     中介类型
     * @param currency      货币
     * @param precisionType 精度
     */
    public static void trackAdmobRevenue(double revenueAmount, String revenueType, String adUnitId, String mediation, String currency, int precisionType) {
        // All six values are passed through as given. Units, currency format and the precisionType
        // values are interpreted downstream.
        com.q1.sdk.business.open.SDKOpenAdApi.trackAdmobRevenue(revenueAmount, revenueType, adUnitId, mediation, currency, precisionType);
    }

    /**
     * 将深层链接交给 Adjust SDK 处理
     *
     * @param deeplinkUri URI
     */
    public static void processDeeplink(Uri deeplinkUri) {
        com.q1.sdk.business.open.SDKOpenAdApi.processDeeplink(deeplinkUri);
    }

    /**
     * Adjust 内部存储的最新深层链接
     * 回调{@link OnLastDeeplinkReadListener OnLastDeeplinkReadListener}
     *
     * @param onLastDeeplinkReadListener OnLastDeeplinkReadListener
     */
    public static void getLastDeeplink(OnLastDeeplinkReadListener onLastDeeplinkReadListener) {
        com.q1.sdk.business.open.SDKOpenAdApi.getLastDeeplink(onLastDeeplinkReadListener);
    }

    /**
     * 异步解析 Adjust 短链接,以获取链接背后的深层链接
     *
     * @param shortenedAdjustDeeplinkUrl URL
     * @param allowedCustomSchemes 自定义scheme
     * @param adjustLinkResolutionListener AdjustLinkResolutionListener
     */
    public static void resolveLink(String shortenedAdjustDeeplinkUrl, String[] allowedCustomSchemes, AdjustLinkResolutionListener adjustLinkResolutionListener) {
        // Resolution happens asynchronously, and the result arrives through the listener instead
        // of a return value.
        com.q1.sdk.business.open.SDKOpenAdApi.resolveLink(shortenedAdjustDeeplinkUrl, allowedCustomSchemes, adjustLinkResolutionListener);
    }

    /**
     * 向 Adjust 服务器发送数据擦除请求。
     */
    public static void gdprForgetMe() {
        com.q1.sdk.business.open.SDKOpenAdApi.gdprForgetMe();
    }

    /**
     * 将用户的第三方共享设置发送给 Adjust 服务器
     *
     * @param adjustThirdPartySharing AdjustThirdPartySharing
     */
    public static void trackThirdPartySharing(AdjustThirdPartySharing adjustThirdPartySharing) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackThirdPartySharing(adjustThirdPartySharing);
    }

    /**
     * 将用户的计量同意更新发送给 Adjust 服务器
     *
     * @param enabled 测量是否允许
     */
    public static void trackMeasurementConsent(boolean enabled) {
        com.q1.sdk.business.open.SDKOpenAdApi.trackMeasurementConsent(enabled);
    }

    /**
     * 将 DMA 同意信息发送到 Firebase SDK。
     *
     * @param dma DMA 数据
     */
    public static void sendDmaToFirebaseSdk(UmpDma dma) {
        com.q1.sdk.business.open.SDKOpenAdApi.sendDmaToFirebaseSdk(dma);
    }

    /**
     * 获取 Adjust 归因信息
     *
     * @return AdjustAttribution
     */
    public static AdjustAttribution getAdjustAttribution() {
        // Synchronous form that returns the attribution directly. The listener overload below
        // delivers it through a callback.
        return com.q1.sdk.business.open.SDKOpenAdApi.getAdjustAttribution();
    }

    /**
     * 获取 Adjust 归因信息
     *
     * @param onAttributionChangedListener OnAttributionChangedListener
     */
    public static void getAdjustAttribution(OnAttributionChangedListener onAttributionChangedListener) {
        com.q1.sdk.business.open.SDKOpenAdApi.getAdjustAttribution(onAttributionChangedListener);
    }

    /**
     * 获取 Adjust ADID
     *
     * @param onAdidReadListener OnAdidReadListener
     */
    public static void getAdjustAdid(OnAdidReadListener onAdidReadListener) {
        com.q1.sdk.business.open.SDKOpenAdApi.getAdjustAdid(onAdidReadListener);
    }

    /**
     * 获取 Adjust GoogleAdId
     *
     * @param onGoogleAdIdReadListener OnGoogleAdIdReadListener
     */
    public static void getAdjustGoogleAdId(OnGoogleAdIdReadListener onGoogleAdIdReadListener) {
        com.q1.sdk.business.open.SDKOpenAdApi.getAdjustGoogleAdId(onGoogleAdIdReadListener);
    }

    /**
     * 获取 Adjust AmazonAdId
     *
     * @param onAmazonAdIdReadListener OnAmazonAdIdReadListener
     */
    public static void getAdjustAmazonAdId(OnAmazonAdIdReadListener onAmazonAdIdReadListener) {
        com.q1.sdk.business.open.SDKOpenAdApi.getAdjustAmazonAdId(onAmazonAdIdReadListener);
    }

    /**
     * 获取Adjust SDK 版本信息
     *
     * @param onSdkVersionReadListener OnSdkVersionReadListener
     */
    public static void getAdjustSdkVersion(OnSdkVersionReadListener onSdkVersionReadListener) {
        com.q1.sdk.business.open.SDKOpenAdApi.getAdjustSdkVersion(onSdkVersionReadListener);
    }

    /**
     * 上报用户信息，用于 TikTok
     *
     * @param externalId 用户唯一标示
     * @param email 个人账户邮箱
     * @param phone 个人电话
     * @param userName 个人用户名
     */
    public static void tiktokIdentify(String externalId, String email, String phone, String userName) {
        // Sends personal identifiers (email, phone, user name) to the TikTok integration. Call
        // tiktokLogout to clear them.
        com.q1.sdk.business.open.SDKOpenAdApi.tiktokIdentify(externalId, email, phone, userName);
    }

    /**
     * 清除用户信息，用于 TikTok
     */
    public static void tiktokLogout() {
        com.q1.sdk.business.open.SDKOpenAdApi.tiktokLogout();
    }

    /**
     * 获取 AppsFlyer 唯一ID
     */
    public static String getAppsFlyerUID() {
        // Returns the value synchronously, passed through from the business layer.
        return com.q1.sdk.business.open.SDKOpenAdApi.getAppsFlyerUID();
    }
}
