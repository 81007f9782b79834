/*
 * Callback with no arguments, fired when saving a character succeeds.
 */
package com.q1.sdk.united.server.callback;

public interface SaveCharactorListener {
    void onSuccess();
}
