/*
 * Callbacks for billing connection state: success, failure with code and message, a retry, and a
 * disconnect.
 */
package com.q1.sdk.pay.platform.google.connect;

public interface IServiceConnectedListener {

    void connectSuc(int code);

    void connectFailed(int code, String message);

    void retryConnect();

    void disconnected();
}
