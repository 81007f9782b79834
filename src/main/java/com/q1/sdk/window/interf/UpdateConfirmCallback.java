/*
 * Reports whether the user accepted or refused an update.
 */
package com.q1.sdk.window.interf;

public interface UpdateConfirmCallback {
    void onConfirm();

    void onRefuse();
}
