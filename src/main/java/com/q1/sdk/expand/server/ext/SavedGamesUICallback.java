/*
 * Reports only failures of the saved-games screen, as an int code and a message.
 */
package com.q1.sdk.expand.server.ext;

/**
 * Callback of the saved-games screen.
 */
public interface SavedGamesUICallback {

    void onError(int code, String msg);
}
