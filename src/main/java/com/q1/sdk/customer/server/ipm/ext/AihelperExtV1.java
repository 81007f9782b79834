package com.q1.sdk.customer.server.ipm.ext;

import com.q1.sdk.customer.server.data.v1.PageParam;
import com.q1.sdk.customer.server.data.v1.UserConfig;
import com.q1.sdk.customer.server.ipm.CustomerBaseFun;

/**
 * 废弃
 */
public interface AihelperExtV1 extends CustomerBaseFun {

    /**
     * 显示常见问题页面
     *
     * @param pageParam pageParam
     */
    @Deprecated
    void showAllFAQSections(PageParam pageParam);


    /**
     * 显示客服对话页面
     */
    @Deprecated
    void showConversation(PageParam pageParam);

    /**
     * 展示运营界面
     */
    @Deprecated
    void showOperation(PageParam pageParam);

    /**
     * Takes the v1 UserConfig, which carries the push token and platform together with the user
     * data.
     */
    @Deprecated
    void updateUserInfo(UserConfig config);

    /**
     * Takes no callback argument, so it relies on the one given through setAihelpCallback.
     */
    @Deprecated
    void setOnOperationUnreadChangedCallback();
}
