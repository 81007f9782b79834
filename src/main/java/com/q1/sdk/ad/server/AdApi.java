/*
 * Declares the ad event-tracking contract: a no-argument activation call, a generic trackEvent
 * overloaded for AdParams and BaseParams, one method per named event that each take an AdParams,
 * and a pair that register or clear a map of super properties under one PlatformConstants key.
 * None of the methods return a value, so any outcome reaches callers only through what
 * implementations do.
 */
package com.q1.sdk.ad.server;

import com.q1.sdk.ad.server.data.AdParams;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.common.constants.PlatformConstants;

import java.util.Map;

public interface AdApi {

    void trackActivatedApp();

    /**
     * Which overload runs is fixed at compile time by the declared type of the argument, not its
     * runtime class.
     */
    void trackEvent(AdParams adParams);

    void trackEvent(BaseParams baseParams);

    /** 展示广告活动 */
    void trackAdImpression(AdParams params);

    /** 以某种质量水平为指标，即玩家到达某个点（水平）在游戏中。 */
    void trackAchieveLevel(AdParams params);

    /** 将产品或服务添加到愿望清单中。 */
    void trackAdd2WishList(AdParams params);

    /** 潜在顾客通过电子邮件、电话、短信(SMS)、社交网络或其他方式联系企业的情况。 */
    void trackContact(AdParams params);

    /** 广告（例如横幅、插页式广告）的点击或浏览。 */
    void trackAdClick(AdParams params);

    /** 将产品添加到购物车。 */
    void trackAdd2Card(AdParams params);

    @Deprecated
    void trackPayment(AdParams params);

    void trackSchedule(AdParams params);

    @Deprecated
    void trackInstallApp(AdParams params);

    /** 在网络活动上认捐款项。 */
    void trackDonate(AdParams params);

    void trackViewContent(AdParams params);

    /** 完成注册流程。 */
    void trackCompleteRegistration(AdParams params);

    /** 完成教程流程。 */
    void trackCompleteTutorial(AdParams params);

    /** 定制产品。例如，选择装备、角色和关卡设置。 */
    void trackCustomizeProduct(AdParams params);

    /** 查找位置。 */
    void trackFindLocation(AdParams params);

    /** 搜索产品或服务。 */
    void trackSearch(AdParams params);

    void trackSpendCredits(AdParams params);

    /** 初始化结帐过程。 */
    void trackInitiateCheckout(AdParams params);

    /** 输入付款信息。 */
    void trackAddPaymentInfo(AdParams params);

    /** 开始免费试用或使用游戏的测试版。 */
    void trackStartTrial(AdParams params);

    /** 为某种事物或某项服务而订阅的相关情况 */
    void trackSubscribe(AdParams params);

    /** 提交申请。 */
    void trackSubmitApplication(AdParams params);

    /** 解锁成就。 */
    void trackUnlockAchievement(AdParams params);

    /** 发布评论。 */
    void trackRate(AdParams params);

    /** 注册全局属性 */
    void registerSuperProperties(PlatformConstants constants, Map<String, String> superProperties);

    /** 清除注册全局属性 */
    void clearSuperProperties(PlatformConstants constants);

}
