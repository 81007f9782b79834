package com.q1.sdk.customer.server.ipm;

/**
 * FAQ结果回调
 *
 */
public interface AihelpCallback {

    /**
     * 解析网络诊断结果
     *
     * @param result result
     */
    void onNetworkCheckResult(String result);

    /**
     * 解析未读消息数
     *
     * @param messageCount messageCount
     */
    void onMessageCountArrived(int messageCount);

    /**
     * 解析初始化是否成功
     *
     * @param isSuccess 是否成功
     * @param errorMsg  失败信息
     */
    void onAIHelpInitialized(boolean isSuccess, String errorMsg);

    /**
     * 表示运营消息是否变化
     *
     * @param isMessageNew 是否存在未读
     */
    void onOperationUnreadChanged(boolean isMessageNew);

}
