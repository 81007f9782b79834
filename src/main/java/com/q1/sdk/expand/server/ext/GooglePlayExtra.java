/*
 * Callback-based contract for Google Play Games. Sign-in state and sign-in report through string
 * callbacks, and a client id and an id token can be fetched. Achievements are unlocked or advanced
 * by id, and saved games are listed, written and loaded.
 */
package com.q1.sdk.expand.server.ext;

import android.graphics.Bitmap;

import com.q1.sdk.common.callback.IQ1Callback;

/**
 * Google Play Games services: sign-in, achievements and saved games.
 */
public interface GooglePlayExtra {

    void isAuthenticated(IQ1Callback<String> callback);

    void signIn(IQ1Callback<String> callback);

    boolean isConnectGameService();

    String getGoogleClientId();

    void fetchPlayIdToken(IQ1Callback<String> callback);

    void unlock(String achievementId);

    void increment(String achievementId, int numSteps);

    void showAchievements();

    void showSavedGamesUI(String title, boolean allowAddButton, boolean allowDelete,
                          int maxNumberOfSavedGamesToShow, SavedGamesUICallback callback);

    void writeSnapshot(String fileName, byte[] data, Bitmap coverImage, String description,
                       long playedTimeMillis, long progressValue, IQ1Callback<String> callback);

    /**
     * Reads by the fileName that writeSnapshot used and returns the data as bytes.
     */
    void loadSnapshot(String fileName, IQ1Callback<byte[]> callback);
}
