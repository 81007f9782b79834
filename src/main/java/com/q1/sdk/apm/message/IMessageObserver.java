/*
 * Callback contract for MsgPublisher buses: each registered observer is called synchronously, on
 * the publishing thread, for every Message published on its bus.
 */
package com.q1.sdk.apm.message;

import com.q1.sdk.apm.bean.Message;

public interface IMessageObserver {
    /**
     * 回调发布者提交的信息
     */
    void onReceiveMsg(Message message);
}
