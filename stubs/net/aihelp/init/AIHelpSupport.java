/*
 * Stand-in for the AIHelp SDK's AIHelpSupport (a customer service, not served here). There is no
 * AIHelp server: init succeeds once its app key, domain and app id are given, and answers the
 * initialized callback on the main thread; show opens the support chat as a plain dialog on the
 * activity in front, naming the entrance, the welcome message, the player and the language; no
 * agent ever writes, so the unread count is 0; the network check reports the device's connection.
 */
package net.aihelp.init;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import net.aihelp.config.ApiConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.config.enums.PublishCountryOrRegion;
import net.aihelp.config.enums.PushPlatform;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;
import net.aihelp.ui.listener.OnNetworkCheckResultCallback;

public final class AIHelpSupport {

    private static final String TAG = "AIHelp";
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    private static Context sContext;
    private static Activity sResumed;
    private static boolean sInitialized;
    private static boolean sLogging;
    private static String sLanguage;
    private static UserConfig sUser;
    private static String sUploadLogPath;
    private static String sPushToken;
    private static PushPlatform sPushPlatform;
    private static OnAIHelpInitializedCallback sInitializedCallback;

    private AIHelpSupport() {
    }

    public static void init(Context context, String appKey, String domain, String appId, String language) {
        boolean newApplication = sContext != context.getApplicationContext();
        sContext = context.getApplicationContext();
        sLanguage = language;
        if (newApplication && sContext instanceof Application) {
            ((Application) sContext).registerActivityLifecycleCallbacks(new ResumedActivity());
        }
        final boolean ok = !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(domain) && !TextUtils.isEmpty(appId);
        log("init " + appId + "@" + domain + " " + language + ": " + ok);
        sMain.post(new Runnable() {
            @Override
            public void run() {
                sInitialized = ok;
                if (sInitializedCallback != null) {
                    sInitializedCallback.onAIHelpInitialized(ok, ok ? "init succeeded" : "invalid app key, domain or app id");
                }
            }
        });
    }

    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
        sInitializedCallback = callback;
    }

    public static void additionalSupportFor(PublishCountryOrRegion countryOrRegion) {
        log("additional support for " + countryOrRegion);
    }

    public static void enableLogging(boolean enable) {
        sLogging = enable;
    }

    public static String getSDKVersion() {
        // This stub returns a fixed string, unlike AIHelp, which returns the version of its SDK.
        return "standin";
    }

    public static void updateSDKLanguage(String language) {
        sLanguage = language;
        log("language " + language);
    }

    public static void updateUserInfo(UserConfig userConfig) {
        sUser = userConfig;
        log("user " + userConfig);
    }

    public static void setUploadLogPath(String path) {
        sUploadLogPath = path;
        log("upload log path " + path);
    }

    public static void setPushTokenAndPlatform(String pushToken, PushPlatform platform) {
        sPushToken = pushToken;
        sPushPlatform = platform;
        log("push token " + pushToken + " (" + platform + ")");
    }

    public static void startUnreadMessageCountPolling(final OnMessageCountArrivedCallback callback) {
        sMain.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessageCountArrived(0);
            }
        });
    }

    public static void setNetworkCheckHostAddress(final String hostAddress, final OnNetworkCheckResultCallback callback) {
        ConnectivityManager cm = sContext == null ? null
                : (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        final String result = "host: " + hostAddress + ", network: "
                + (info != null && info.isConnected() ? info.getTypeName() : "none");
        sMain.post(new Runnable() {
            @Override
            public void run() {
                callback.onNetworkCheckResult(result);
            }
        });
    }

    public static void show(String entranceId) {
        show(new ApiConfig.Builder().setEntranceId(entranceId).build());
    }

    public static void show(ApiConfig apiConfig) {
        if (!sInitialized || sResumed == null) {
            Log.w(TAG, "show: " + (sInitialized ? "no activity in front" : "not initialized"));
            return;
        }
        log("show entrance " + apiConfig.getEntranceId());
        new AlertDialog.Builder(sResumed)
                .setTitle("AIHelp support (stand-in)")
                .setMessage("entrance: " + apiConfig.getEntranceId()
                        + "\nwelcome: " + apiConfig.getWelcomeMessage()
                        + "\nplayer: " + sUser
                        + "\nlanguage: " + sLanguage
                        + "\nlog path: " + sUploadLogPath
                        + "\npush: " + sPushPlatform + " " + sPushToken)
                .setPositiveButton("Close", null)
                .show();
    }

    private static void log(String message) {
        if (sLogging) {
            Log.d(TAG, message);
        }
    }

    private static final class ResumedActivity implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            sResumed = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (sResumed == activity) {
                sResumed = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
