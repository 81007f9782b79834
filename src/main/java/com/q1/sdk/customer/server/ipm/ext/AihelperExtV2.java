package com.q1.sdk.customer.server.ipm.ext;

import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v2.UserConfig;
import com.q1.sdk.customer.server.ipm.CustomerBaseFun;

/**
 * Current extension: it adds RPA conversations and takes push settings apart from the user info.
 */
public interface AihelperExtV2 extends CustomerBaseFun {

    /**
     * show aihelp rpa conversation.
     *
     * @param params params
     */
    void showRPA(String params);

    /**
     * show aihelp rpa conversation with custom data.
     *
     * @param params  params
     * @param cusData custom data
     */
    void showRPA(String params, String cusData);

    /**
     * Replaces the push fields that v1 passed inside UserConfig.
     */
    void setPushTokenAndPlatform(String token, PushPlatform pushPlatform);

    /**
     * Takes the v2 UserConfig, which has no push fields.
     */
    void updateUserInfo(UserConfig userConfig);
}
