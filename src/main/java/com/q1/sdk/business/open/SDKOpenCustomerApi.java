/*
 * Static customer-service entry points. Most methods pass their arguments unchanged to the
 * same-named class in the business.autotest package. The v2 updateUserInfo and both showRPA
 * overloads first read the channel type from CommonConfig on each call and branch on it. AW and
 * AW_V3 go to the SDKUnitedAWApi singleton, and the default channel goes to the autotest class.
 * Every other channel code is dropped without any call. No state is kept here, so the routing is
 * decided again on every call.
 */
package com.q1.sdk.business.open;

import com.q1.sdk.business.SDKUnitedAWApi;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v1.PageParam;
import com.q1.sdk.customer.server.data.v1.UserConfig;
import com.q1.sdk.customer.server.ipm.AihelpCallback;

public class SDKOpenCustomerApi  {
    public static void setPlatform(PlatformConstants constants) {
        com.q1.sdk.business.autotest.SDKOpenCustomerApi.setPlatform(constants);
    }

    @Deprecated
    public static void setAihelpCallback(AihelpCallback callback) {
        com.q1.sdk.business.autotest.SDKOpenCustomerApi.setAihelpCallback(callback);
    }

    public static void updateLanguage(String language) {
        com.q1.sdk.business.autotest.SDKOpenCustomerApi.updateLanguage(language);
    }

    public static void setUploadLogPath(String path) {
        com.q1.sdk.business.autotest.SDKOpenCustomerApi.setUploadLogPath(path);
    }

    public static void setNetworkCheckHostAddress(String address) {
        com.q1.sdk.business.autotest.SDKOpenCustomerApi.setNetworkCheckHostAddress(address);
    }

    public static void enableLogging(boolean enable) {
        com.q1.sdk.business.autotest.SDKOpenCustomerApi.enableLogging(enable);
    }

    public static String getSDKVersion() {
        return com.q1.sdk.business.autotest.SDKOpenCustomerApi.getSDKVersion();
    }

    /**
     * 设置未读消息数量轮询
     */
    public static void setOnUnreadMessageCountPolling() {
        com.q1.sdk.business.autotest.SDKOpenCustomerApi.setOnUnreadMessageCountPolling();
    }

    /**
     * This v1 overload always forwards to the autotest class whatever the channel, unlike the v2
     * overload below, which routes by channel type.
     */
    @Deprecated
    public static void updateUserInfo(UserConfig userConfig) {
        com.q1.sdk.business.autotest.SDKOpenCustomerApi.updateUserInfo(userConfig);
    }

    /**
     * 传输用户数据<br>
     * AW渠道转交给AW客服, 默认渠道转交给客服组件, 其他渠道不处理
     */
    public static void updateUserInfo(com.q1.sdk.customer.server.data.v2.UserConfig userConfig) {
        // The channel code is read anew on every call and compared with getChanelCode() of each
        // ChannelType constant, so no routing decision is cached.
        int channelType = CommonConfig.getChannelType();
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode() || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            // The v2 config is copied field by field into the united module's UserConfig: tags to
            // userTag, user name to nickName, user id to roleId, then server id and the formatted
            // custom data; only these five fields reach the AW path.
            com.q1.sdk.united.server.data.UserConfig userInfo = new com.q1.sdk.united.server.data.UserConfig();
            userInfo.userTag = userConfig.getUserTags();
            userInfo.nickName = userConfig.getUserName();
            userInfo.roleId = userConfig.getUserId();
            userInfo.serverId = userConfig.getServerId();
            userInfo.customJson = userConfig.getFormatCustomData();
            SDKUnitedAWApi.getInstance().updateAiHelperUserInfo(userInfo);
        } else {
            // Only the default channel reaches the autotest class; any other code, the TW codes
            // included, falls through with no action, and the caller gets no signal that the
            // update was not sent.
            if (channelType == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
                com.q1.sdk.business.autotest.SDKOpenCustomerApi.updateUserInfo(userConfig);
            }
        }
    }

    /**
     * @deprecated
     * 进入聊天界面
     */
    @Deprecated
    public static void showConversation(PageParam pageParam) {
        com.q1.sdk.business.autotest.SDKOpenCustomerApi.showConversation(pageParam);
    }

    /**
     * @deprecated
     * 进入所有问题分类界面
     */
    @Deprecated
    public static void showAllFAQSections(PageParam pageParam) {
        com.q1.sdk.business.autotest.SDKOpenCustomerApi.showAllFAQSections(pageParam);
    }

    /**
     * @deprecated
     * 进入运营问题界面
     */
    @Deprecated
    public static void showOperation(PageParam pageParam) {
        com.q1.sdk.business.autotest.SDKOpenCustomerApi.showOperation(pageParam);
    }

    /**
     * @deprecated
     * UI界面运营消息未读数量
     */
    @Deprecated
    public static void setOnOperationUnreadChangedCallback() {
        com.q1.sdk.business.autotest.SDKOpenCustomerApi.setOnOperationUnreadChangedCallback();
    }



    /**
     * 打开RPA客服入口
     * TW渠道不处理
     * @param jsonObject 额外参数
     */
    public static void showRPA(String str, String jsonObject) {
        // There are three outcomes. AW or AW_V3 opens the AI helper with str alone, so jsonObject
        // is not used on that path. TW, TW_V2 and TW3 do nothing. Of the remaining channels, only
        // the default one forwards both arguments.
        int channelType = CommonConfig.getChannelType();
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode() || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
                SDKUnitedAWApi.getInstance().showAIHelper(str);
        } else if (channelType == ChannelType.CHANNEL_TW.getChanelCode()
                || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()
                || channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {
            // TW渠道不处理
        } else {
            // A channel code that is none of AW, AW_V3, TW, TW_V2, TW3 or default ends here with
            // no call made.
            if (channelType == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
                com.q1.sdk.business.autotest.SDKOpenCustomerApi.showRPA(str, jsonObject);
            }
        }
    }

    /**
     * 打开RPA客服入口
     * TW渠道不处理
     */
    public static void showRPA(String str) {
        // The routing is the same as in the two-argument overload, except that the default channel
        // calls the single-argument autotest method; for example, a TW3 channel code returns at
        // once.
        int channelType = CommonConfig.getChannelType();
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode() || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            SDKUnitedAWApi.getInstance().showAIHelper(str);
        } else if (channelType == ChannelType.CHANNEL_TW.getChanelCode()
                || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()
                || channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {
            // TW渠道不处理
        } else {
            if (channelType == ChannelType.CHANNEL_DEFAULT.getChanelCode()) {
                com.q1.sdk.business.autotest.SDKOpenCustomerApi.showRPA(str);
            }
        }
    }

    /**
     * 设置客服平台推送token
     */
    public static void setPushTokenAndPlatform(String token, PushPlatform platform) {
        // The token and platform are passed on as given; nothing here checks either for null or
        // selects by channel.
        com.q1.sdk.business.autotest.SDKOpenCustomerApi.setPushTokenAndPlatform(token, platform);
    }

}
