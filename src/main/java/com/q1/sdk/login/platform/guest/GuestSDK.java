/*
 * Guest login platform that, when a Google Play extension is present, tries to attach a Google
 * Play ID token to the guest login, and otherwise succeeds with a plain guest login. onCreate
 * starts an authentication check. guestLogin defers the token fetch until that check ends, using
 * two flags guarded by one lock so that whichever of the two events comes second runs
 * fetchPlayIdToken. Each branch of fetchPlayIdToken ends in platformLoginCallback.onSucceed,
 * either with the Google token fields or with only the platform set.
 */
package com.q1.sdk.login.platform.guest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.ParseUtils;
import com.q1.sdk.expand.server.ext.GooglePlayExtra;
import com.q1.sdk.login.LoginPlatformFun;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.utils.GuestLoginSpUtils;
import com.q1.sdk.report.SDKReporterUtils;

public class GuestSDK extends LoginPlatformFun {
    /**
     * Guards mWaiting and mAuthCheckFinished, which both the auth-check callback and guestLogin
     * read and write.
     */
    private final Object mAuthLock = new Object();
    /**
     * Set when guestLogin arrives before the auth check ends; onAuthCheckFinished reads it and
     * resets it.
     */
    private boolean mWaiting = false;
    /**
     * Once set it is never cleared, so every later guestLogin fetches the token immediately.
     */
    private boolean mAuthCheckFinished = false;
    /**
     * Used to post the deferred token fetch to the main thread, whatever thread the extension
     * calls back on.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without the extension no check starts and mAuthCheckFinished stays false, but guestLogin
        // also skips waiting when the extension is missing.
        GooglePlayExtra googlePlay = GooglePlayExtraHelper.resolve();
        if (googlePlay == null) {
            return;
        }
        // Success and error are handled alike, because either one only means the check is over.
        googlePlay.isAuthenticated(new IQ1Callback<String>() {
            @Override
            public void onSuccess(String data) {
                onAuthCheckFinished();
            }

            @Override
            public void onError(int code, String message) {
                onAuthCheckFinished();
            }
        });
    }

    /**
     * Reading and clearing mWaiting in the same locked block means a login that raced with this
     * callback is resumed once and not lost. The fetch itself runs outside the lock.
     */
    private void onAuthCheckFinished() {
        boolean waiting;
        synchronized (mAuthLock) {
            mAuthCheckFinished = true;
            waiting = mWaiting;
            mWaiting = false;
        }
        SDKLogger.d("google游戏服务已经结束授权");
        if (waiting) {
            SDKLogger.d("google游戏服务已经结束授权，继续游客登陆");
            mMainHandler.post(this::fetchPlayIdToken);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Guest;
    }

    @Override
    public void logout() {

    }

    @Override
    public void login() {
        guestLogin();
    }

    @Override
    public void requestApi(ExpandData data, ExpandCallback callback) {

    }

    /**
     * Reports the login call and its success first, then either defers the token fetch or runs it.
     */
    public void guestLogin() {
        SDKReporterUtils.platformCall(PlatformConstants.Guest.getPlatformTag(), FunctionConstants.LOGIN, getTag());
        SDKReporterUtils.platformSuc(PlatformConstants.Guest.getPlatformTag(), FunctionConstants.LOGIN, getTag());
        // The extension is resolved before the lock is taken, which keeps the module lookup out of
        // the locked block.
        final boolean hasExtra = GooglePlayExtraHelper.resolve() != null;
        synchronized (mAuthLock) {
            // Example: a login before isAuthenticated calls back sets mWaiting to true and
            // returns, and the later callback then posts fetchPlayIdToken. A login after the
            // callback goes straight to fetchPlayIdToken.
            if (!mAuthCheckFinished && hasExtra) {
                mWaiting = true;
                SDKLogger.d("google游戏服务未结束授权，需要等待");
                return;
            }
        }
        fetchPlayIdToken();
    }

    private void fetchPlayIdToken() {
        GooglePlayExtra googlePlay = GooglePlayExtraHelper.resolve();
        // The extension is resolved again here because this may run later from the posted task. A
        // missing extension or a lack of game-service connection falls back to a plain guest
        // login.
        if (googlePlay == null || !googlePlay.isConnectGameService()) {
            finishWithoutGooglePlay();
            return;
        }
        googlePlay.fetchPlayIdToken(new IQ1Callback<String>() {
            @Override
            public void onSuccess(String data) {
                // An empty token is treated the same as a fetch error.
                if (TextUtils.isEmpty(data)) {
                    finishWithoutGooglePlay();
                    return;
                }
                // guestFirstLogin stays true until GuestLoginSpUtils reports the conflict
                // resolved. The user-type string is parsed with -1 as the fallback value.
                platformLoginCallback.onSucceed(new LoginParams.LoginParamsBuilder()
                        .constants(getPlatform())
                        .guestLinkedEnabled(true)
                        .guestAuthCode(data)
                        .guestLinkedClientId(googlePlay.getGoogleClientId())
                        .guestLinkedUserType(ParseUtils.stringToInt(PlatformConstants.GooglePlay.getUserType(), -1))
                        .guestFirstLogin(!GuestLoginSpUtils.isConflictResolved())
                        .build());
            }

            @Override
            public void onError(int code, String message) {
                finishWithoutGooglePlay();
            }
        });
    }

    /**
     * Succeeds with only the platform set, so the guest login goes ahead without any linked Google
     * data.
     */
    private void finishWithoutGooglePlay() {
        platformLoginCallback.onSucceed(new LoginParams.LoginParamsBuilder()
                .constants(getPlatform())
                .build());
    }

}
