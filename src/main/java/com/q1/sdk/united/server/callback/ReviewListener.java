/*
 * Notifies when the review flow finishes initialising and when it completes.
 */
package com.q1.sdk.united.server.callback;

public interface ReviewListener {
    void onInitSuccess();

    void OnComplete();
}
