/*
 * Single callback that hands a device token string back to the caller.
 */
package com.q1.sdk.united.server.callback;

public interface FirebaseTokenListener {
    void getDeviceToken(String token);
}
