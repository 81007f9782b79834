package com.q1.sdk.business.abroad.callback;

/**
 * AI Help外部回调
 */
@Deprecated
public interface AihelpCallback {

    /**
     * AIHelp初始化完成
     */
    void onAIHelpInitialized();

    /**
     * 新消息到来
     *
     * @param messageCount 新消息总数
     */
    void onMessageCountArrived(int messageCount);

    /**
     * 网络检测结果, Json格式的检测结果
     */
    void onNetworkCheckResult(String result);

    /**
     * 未读状态变化
     */
    void onOperationUnreadChanged(boolean unread);
}
