/*
 * Converts the SDK's customer data types into AIHelp's types of the same names; AihelperSDK calls
 * these before handing data to AIHelpSupport.
 */
package com.q1.sdk.customer.platform.aihelper;

import net.aihelp.config.UserConfig;
import net.aihelp.config.enums.PushPlatform;

/**
 * Title: DataUtils
 * <p>
 * Description: 当前同步底层数据定义，但不代表所有平台都必须同步底层数据定义
 *
 */
public class DataUtils {

    /**
     * Copies six fields one by one; userConfig must not be null, and custom data is taken in its
     * formatted form through getFormatCustomData.
     */
    public static UserConfig native2Aihelp(com.q1.sdk.customer.server.data.v2.UserConfig userConfig) {
        return new UserConfig.Builder().setUserId(userConfig.getUserId())
                .setUserName(userConfig.getUserName())
                .setServerId(userConfig.getServerId())
                .setUserTags(userConfig.getUserTags())
                .setCustomData(userConfig.getFormatCustomData())
                .setSyncCrmInfo(userConfig.isSyncCrmInfo())
                .build();
    }

    public static PushPlatform native2AihelpPush(com.q1.sdk.customer.server.data.PushPlatform pushPlatform) {
        if (null == pushPlatform) {
            return null;
        }
        // Maps by matching constant name; any other value, like null above, yields null.
        switch (pushPlatform) {
            case APNS:
                return PushPlatform.APNS;
            case GETUI:
                return PushPlatform.GETUI;
            case JPUSH:
                return PushPlatform.JPUSH;
            case FIREBASE:
                return PushPlatform.FIREBASE;
            default:
                return null;
        }
    }
}
