/*
 * Single-method listener that receives an unread message count as an int.
 */
package com.q1.sdk.callback;

/**
 * 小助手未读消息数回调
 */
public interface IQ1SDKAIHelpOnMessageCountArrivedCallback {
    void onMessageCountArrived(int count);
}
