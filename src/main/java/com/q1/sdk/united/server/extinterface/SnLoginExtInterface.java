/*
 * Three methods for binding, unbinding and logging in, keyed by int or string codes.
 */
package com.q1.sdk.united.server.extinterface;

public interface SnLoginExtInterface {
    void snBinding(int snPt);

    void snUnBinding(String snErr);

    void login(int channelId);
}
