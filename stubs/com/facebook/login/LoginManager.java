// Stand-in for the Facebook SDK's LoginManager (Facebook login, a sign-in service). logIn shows a
// plain dialog on the activity: "Continue" signs the stand-in account in (a 60-day token for the
// app id of the manifest meta-data com.facebook.sdk.ApplicationId) and answers the registered
// callback's onSuccess; "Cancel" (or backing out) answers onCancel.
package com.facebook.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Date;

public class LoginManager {

    private static final String STAND_IN_USER_ID = "1000000000000001";
    private static final String STAND_IN_NAME = "Stand-in Player";
    private static final String STAND_IN_EMAIL = "player@example.com";
    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> mCallback;
    private boolean mEmailGranted;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // The callback manager is ignored: this one callback is answered directly by the dialog,
        // unlike the real SDK, which delivers the result through the manager's onActivityResult.
        mCallback = callback;
    }

    public void logIn(final Activity activity, final Collection<String> permissions) {
        final String appId = applicationId(activity);
        if (TextUtils.isEmpty(appId)) {
            if (mCallback != null) {
                mCallback.onError(new FacebookException("no com.facebook.sdk.ApplicationId in the manifest"));
            }
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Facebook sign-in stand-in")
                .setMessage("Continue as " + STAND_IN_NAME + "? (" + TextUtils.join(", ", permissions) + ")")
                .setPositiveButton("Continue", (d, w) -> {
                    String token = "standin-fb." + Base64.encodeToString((appId + ":" + STAND_IN_USER_ID)
                            .getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                    AccessToken accessToken = new AccessToken(token, appId, STAND_IN_USER_ID,
                            new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS));
                    mEmailGranted = permissions.contains("email");
                    AccessToken.setCurrentAccessToken(accessToken);
                    if (mCallback != null) {
                        mCallback.onSuccess(new LoginResult(accessToken));
                    }
                })
                .setNegativeButton("Cancel", (d, w) -> d.cancel())
                .setOnCancelListener(d -> {
                    if (mCallback != null) {
                        mCallback.onCancel();
                    }
                })
                .show();
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        mEmailGranted = false;
    }

    /** The stand-in account's profile, as the Graph API's "me" gives it; null for a field not granted. */
    public static String profileField(AccessToken accessToken, String field) {
        if (!STAND_IN_USER_ID.equals(accessToken.getUserId())) {
            return null;
        }
        switch (field) {
            case "id":
                return STAND_IN_USER_ID;
            case "name":
                return STAND_IN_NAME;
            case "email":
                return INSTANCE.mEmailGranted ? STAND_IN_EMAIL : null;
            default:
                return null;
        }
    }

    private static String applicationId(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("com.facebook.sdk.ApplicationId");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
