/*
 * Public customer-service entry point. Each call fetches the business-layer SDKCustomerApi
 * singleton and forwards its arguments unchanged, returning that call's result where there is one.
 * The only local state is the platform choice, which starts as Aihelper and is replaced only
 * through setPlatform. The facade itself is a holder-idiom singleton reached via getInstance.
 */
package com.q1.sdk;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v1.PageParam;
import com.q1.sdk.customer.server.data.v1.UserConfig;
import com.q1.sdk.customer.server.ipm.AihelpCallback;

/**
 * 用户接口对外
 */
public class SDKCustomerApi {

    /**
     * Set to PlatformConstants.Aihelper by the constructor and overwritten by setPlatform; no
     * other shown code reads or writes it.
     */
    private PlatformConstants platformConstants;

    private SDKCustomerApi() {
        platformConstants = PlatformConstants.Aihelper;
    }

    /**
     * 必须在 init 方法后调用，为多客服传递渠道
     *
     * @param platform 客服平台类型
     */
    public void setPlatform(PlatformConstants platform) {
        // Stored exactly as given, with no null check; a later call simply replaces the earlier
        // value.
        platformConstants = platform;
    }

    public void setAihelpCallback(AihelpCallback iAihelpCallback) {
        com.q1.sdk.business.SDKCustomerApi.getInstance().setAihelpCallback(iAihelpCallback);
    }

    public void updateLanguage(String language) {
        com.q1.sdk.business.SDKCustomerApi.getInstance().updateLanguage(language);
    }

    /**
     * 设置上传日志文件路径
     *
     * @param path 上传日志的路径
     */
    public void setUploadLogPath(String path) {
        com.q1.sdk.business.SDKCustomerApi.getInstance().setUploadLogPath(path);
    }

    /**
     * 设置 url 进行网络检测
     *
     * @param address 设置进行网络检测的host 地址
     */
    public void setNetworkCheckHostAddress(String address) {
        com.q1.sdk.business.SDKCustomerApi.getInstance().setNetworkCheckHostAddress(address);
    }

    public void enableLogging(boolean state) {
        com.q1.sdk.business.SDKCustomerApi.getInstance().enableLogging(state);
    }

    public String getSDKVersion() {
        return com.q1.sdk.business.SDKCustomerApi.getInstance().getSDKVersion();
    }

    /**
     * 设置客户端轮询获取未读消息总条数,SDK 轮询到 unreadCount 变化后会调用 UnreadMessageCountChangedCallback.unreadMessageCountChangedCallback(unreadCount);
     */
    public void setOnUnreadMessageCountPolling() {
        com.q1.sdk.business.SDKCustomerApi.getInstance().setOnUnreadMessageCountPolling();
    }

    /**
     * Takes the v1 UserConfig, while the overload below takes the v2 type. Java picks between them
     * by the argument's declared type, so a bare null argument would not compile without a cast.
     */
    public void updateUserInfo(UserConfig config) {
        com.q1.sdk.business.SDKCustomerApi.getInstance().updateUserInfo(config);
    }

    /**
     * 展示对话窗口
     */
    public void showConversation(PageParam param) {
        com.q1.sdk.business.SDKCustomerApi.getInstance().showConversation(param);
    }

    public void showAllFAQSections(PageParam param) {
        com.q1.sdk.business.SDKCustomerApi.getInstance().showAllFAQSections(param);
    }

    /**
     * 显示运营页面
     */
    public void showOperation(PageParam param) {
        com.q1.sdk.business.SDKCustomerApi.getInstance().showOperation(param);
    }

    public void setOnOperationUnreadChangedCallback() {
        com.q1.sdk.business.SDKCustomerApi.getInstance().setOnOperationUnreadChangedCallback();
    }

    public void updateUserInfo(com.q1.sdk.customer.server.data.v2.UserConfig config) {
        com.q1.sdk.business.SDKCustomerApi.getInstance().updateUserInfo(config);
    }

    /**
     * 显示 RPA 页面
     */
    public void showRPA(String entranceId, String welcomeMessage) {
        // This form also passes a welcome message; the one-argument overload below forwards only
        // the entrance id to a separate business method.
        com.q1.sdk.business.SDKCustomerApi.getInstance().showRPA(entranceId, welcomeMessage);
    }

    /**
     * 显示 RPA 页面
     */
    public void showRPA(String entranceId) {
        com.q1.sdk.business.SDKCustomerApi.getInstance().showRPA(entranceId);
    }

    public void setPushTokenAndPlatform(String token, PushPlatform platform){
        com.q1.sdk.business.SDKCustomerApi.getInstance().setPushTokenAndPlatform(token, platform);
    }

    /**
     * Returns the one facade built by the holder class on first use; the business-layer instance
     * it forwards to is a separate object.
     */
    public static SDKCustomerApi getInstance() {
        return SDKCustomerApi.SDKCustomerApiHandle.SDK_CUSTOMER_API;
    }

    /**
     * The JVM runs this class's initializer once, on first access, which is what makes getInstance
     * lazy.
     */
    private static final class SDKCustomerApiHandle {
        private static final SDKCustomerApi SDK_CUSTOMER_API = new SDKCustomerApi();
    }
}
