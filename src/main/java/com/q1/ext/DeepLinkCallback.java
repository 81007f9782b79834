/*
 * Declares the one-method hook that deep-link messages are passed to as text.
 */
package com.q1.ext;

/**
 * 深度链接回调：游戏注册后，收到的每条深度链接消息都会交给它
 */
public interface DeepLinkCallback {

    void OnUserActivity(String msg);

}
