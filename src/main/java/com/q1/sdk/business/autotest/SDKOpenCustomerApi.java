/*
 * Static facade for customer-service features. Most methods forward unchanged to the
 * SDKCustomerApi singleton. The v2 updateUserInfo and both showRPA overloads first read
 * CommonConfig.getChannelType() and route by channel: AW and AW_V3 go to SDKUnitedAWApi, the
 * default channel goes to SDKCustomerApi, and any other channel gets no call. Nothing here is
 * reported to ApiTestingData, and no state is held.
 */
package com.q1.sdk.business.autotest;

import com.q1.sdk.business.SDKCustomerApi;
import com.q1.sdk.business.SDKUnitedAWApi;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v1.PageParam;
import com.q1.sdk.customer.server.data.v1.UserConfig;
import com.q1.sdk.customer.server.ipm.AihelpCallback;

/**
 * 客服接口
 */
public class SDKOpenCustomerApi {

    /**
     * 配置客服平台
     * @param platformConstants 客服平台
     */
    public static void setPlatform(PlatformConstants platformConstants){
        // The platform is set on SDKCustomerApi only. The channel-routed methods below choose
        // their target from CommonConfig's channel type, not from this setting.
        SDKCustomerApi.getInstance().setPlatform(platformConstants);
    }

    /**
     * 已废弃
     * Aihelp回调，用户接收对应的客服推送的Call Back
     *
     * @param aihelpCallback 回调
     */
    @Deprecated
    public static void setAihelpCallback(AihelpCallback aihelpCallback) {
        SDKCustomerApi.getInstance().setAihelpCallback(aihelpCallback);
    }

    /**
     * 更新语言包
     *
     * @param language 传入对应的语言， 参照 Language 枚举对应的选项
     */
    public static void updateLanguage(String language) {
        SDKCustomerApi.getInstance().updateLanguage(language);
    }

    /**
     * 设置客服上传日志
     * 可以是当前app需要上传的日志获取路径
     *
     * @param uploadPath 设置客服上传日志路径
     */
    public static void setUploadLogPath(String uploadPath) {
        SDKCustomerApi.getInstance().setUploadLogPath(uploadPath);
    }

    /**
     * 设置网络请求检测
     * 如果网络请求异常，将会进入网络诊断模式
     *
     * @param host 设置网络请求检测地址
     */
    public static void setNetworkCheckHostAddress(String host) {
        SDKCustomerApi.getInstance().setNetworkCheckHostAddress(host);
    }

    /**
     * 是否开启Log输出
     *
     * @param logging  是否开启
     */
    public static void enableLogging(boolean logging) {
        SDKCustomerApi.getInstance().enableLogging(logging);
    }

    /**
     * 获取当前SDK版本名称
     *
     * @return 当前SDK版本名称
     */
    public static String getSDKVersion() {
        return SDKCustomerApi.getInstance().getSDKVersion();
    }


    /**
     * 获取未读消息
     *
     * 设置轮询，获取当前是否有未读消息及数量
     */
    public static void setOnUnreadMessageCountPolling(){
        SDKCustomerApi.getInstance().setOnUnreadMessageCountPolling();
    }

    /**
     * @deprecated 使用v2版本的UserConfig
     *
     * 上传当前用户的User Info
     * 这个方法在用户登录的时候调用一次，其中的内容可以自定义
     * 在日后在客服SDK上看到Info信息就是这个接口打入的数据
     *
     * @param userConfig 用户信息
     */
    @Deprecated
    public static void updateUserInfo(UserConfig userConfig) {
        // The v1 overload forwards straight to SDKCustomerApi without checking the channel. On an
        // AW channel it still reaches the customer SDK, unlike the v2 overload below.
        SDKCustomerApi.getInstance().updateUserInfo(userConfig);
    }

    /**
     * 上传当前用户的User Info
     *
     * 这个方法在用户登录的时候调用一次，其中的内容可以自定义
     * 在日后在客服SDK上看到Info信息就是这个接口打入的数据
     *
     * @param userConfig 用户信息
     */
    public static void updateUserInfo(com.q1.sdk.customer.server.data.v2.UserConfig userConfig) {

        // The channel code is read on each call and compared with the int codes from ChannelType.
        // A code that matches none of AW, AW_V3 or default falls through both branches, and the
        // user info is sent nowhere.
        int channelType = CommonConfig.getChannelType();
        // 上传AW的数据
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode()
                || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {

            // 转换为United的UserConfig
            com.q1.sdk.united.server.data.UserConfig userConfig_updated =
                    new com.q1.sdk.united.server.data.UserConfig();

            // The v2 fields are mapped into the united config: user tags to userTag, user name to
            // nickName, user id to roleId, server id to serverId, and the formatted custom data to
            // customJson.
            userConfig_updated.userTag = userConfig.getUserTags();
            userConfig_updated.nickName = userConfig.getUserName();
            userConfig_updated.roleId = userConfig.getUserId();
            userConfig_updated.serverId = userConfig.getServerId();
            userConfig_updated.customJson = userConfig.getFormatCustomData();

            // On AW channels only the converted copy is sent, to SDKUnitedAWApi; the original v2
            // object does not reach SDKCustomerApi on this path.
            SDKUnitedAWApi.getInstance().updateAiHelperUserInfo(userConfig_updated);

        }
        // 默认渠道交给客服SDK
        else if (channelType == ChannelType.CHANNEL_DEFAULT.getChanelCode()){
            // On the default channel the v2 object is handed to SDKCustomerApi as is, with no
            // conversion.
            SDKCustomerApi.getInstance().updateUserInfo(userConfig);
        }

    }

    /**
     * 打开SDK内置的Conversation页面
     *
     * @param pageParam 自定义参数
     */
    @Deprecated
    public static void showConversation(PageParam pageParam) {
        SDKCustomerApi.getInstance().showConversation(pageParam);
    }

    /**
     * 打开SDK内置的FAQ页面
     *
     * @param pageParam 自定义参数
     */
    @Deprecated
    public static void showAllFAQSections(PageParam pageParam) {
        SDKCustomerApi.getInstance().showAllFAQSections(pageParam);
    }

    /**
     * 打开SDK内置的公告中心页面
     *
     * @param pageParam 自定义参数
     */
    @Deprecated
    public static void showOperation(PageParam pageParam) {
        SDKCustomerApi.getInstance().showOperation(pageParam);
    }

    /**
     * 设置公告中心是否有未读接口的监听器
     */
    @Deprecated
    public static void setOnOperationUnreadChangedCallback() {
        SDKCustomerApi.getInstance().setOnOperationUnreadChangedCallback();
    }

    /**
     * 打开SDK内置的在线客服页面
     *
     * @param YeepayUrl 页面参数
     * @param email 邮箱
     */
    public static void showRPA(String YeepayUrl,String email){
        // With an AW or AW_V3 code, only YeepayUrl reaches showAIHelper and the email is dropped.
        // With TW, TW_V2 or TW3, the empty branch does nothing. With the default code, both values
        // go to SDKCustomerApi.showRPA. Any other code also does nothing.
        int channelType = CommonConfig.getChannelType();
        //是AW和AW3
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode()
                || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {

            SDKUnitedAWApi.getInstance().showAIHelper(YeepayUrl);

        } // TW和TW2和TW3不处理
        else if (channelType == ChannelType.CHANNEL_TW.getChanelCode()
                || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()
                || channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {

        } else if (channelType == ChannelType.CHANNEL_DEFAULT.getChanelCode()){
            SDKCustomerApi.getInstance().showRPA(YeepayUrl,email);
        }

    }

    /**
     * 打开SDK内置的在线客服页面
     *
     * @param pageParam 自定义参数
     */
    public static void showRPA(String pageParam) {

        // Routing matches the two-argument overload: pageParam goes to showAIHelper on AW channels
        // and to SDKCustomerApi on the default channel.
        int channelType = CommonConfig.getChannelType();
        //是AW和AW3
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode()
                || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {

            SDKUnitedAWApi.getInstance().showAIHelper(pageParam);

        } // TW和TW2和TW3不处理
        else if (channelType == ChannelType.CHANNEL_TW.getChanelCode()
                || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()
                || channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {

        } else if (channelType == ChannelType.CHANNEL_DEFAULT.getChanelCode()){
            SDKCustomerApi.getInstance().showRPA(pageParam);
        }
    }

    /**
     * 上传当前游戏的PushToken和对应的推送平台
     *
     * @param pushToken  当前的PushToken
     * @param pushPlatform 当前PushToken所在的推送平台
     */
    public static void setPushTokenAndPlatform(String pushToken, PushPlatform pushPlatform) {
        // The token and platform are forwarded unchanged, with none of the channel routing used
        // for the v2 user info and showRPA.
        SDKCustomerApi.getInstance().setPushTokenAndPlatform(pushToken,pushPlatform);
    }
}
