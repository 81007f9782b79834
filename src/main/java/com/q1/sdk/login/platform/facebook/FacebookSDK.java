/*
 * Facebook login platform: onCreate checks that the app id, client token and protocol scheme
 * resources are present. If they are, it registers this object with the Facebook LoginManager
 * through a CallbackManager. The resource lookups read mContext, which appInit sets, so appInit
 * runs first. login either reuses a current unexpired access token or starts a permission request
 * after FacebookLoginWrapper's app check. Results come back through onActivityResult into
 * onSuccess, onCancel or onError. Success turns the token into LoginParams for
 * platformLoginCallback and fires an async Graph request that stores the email. Every failure goes
 * through dispatchLogin, which reports it and forwards it.
 */
package com.q1.sdk.login.platform.facebook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.ResUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.LoginCode;
import com.q1.sdk.common.error.login.LoginErrorType;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.login.LoginPlatformFun;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.report.SDKReporterUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class FacebookSDK
        extends LoginPlatformFun
        implements FacebookCallback<LoginResult> {

    /**
     * Created only in init when configuration is complete. It stays null otherwise, which is why
     * onActivityResult checks it.
     */
    private CallbackManager mCallbackManager;
    /**
     * The application context from appInit. The app id, client token and protocol scheme lookups
     * resolve their string resources through it.
     */
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration with LoginManager happens here, not in appInit, so it waits for the host
        // activity's creation.
        init();
    }

    @Override
    public void appInit(CommonConfig config, Application context) {
        // The superclass setup runs before mContext is stored.
        super.appInit(config, context);
        this.mContext = context;
    }

    private void init() {
        // Each helper returns "" when its lookup throws, so a resource error is treated the same
        // as a missing value.
        if (TextUtils.isEmpty(facebookAppId()) || TextUtils.isEmpty(facebookClientToken()) || TextUtils.isEmpty(facebookLoginProtocolSchmem())) {
            setInitFail();
            SDKLogger.e("初始化失败:Q1_BC_FACEBOOK_APP_ID、Q1_BC_FACEBOOK_CLIENT_TOKEN、Q1_BC_FACEBOOK_LOGIN_PROTOCOL_SCHMEM未配置");
            return;
        }
        // Registering this object makes the CallbackManager deliver results to onSuccess, onCancel
        // and onError.
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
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
    public void onDestroy() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (checkInitFail("onActivityResult")) return;
        if (mCallbackManager != null) {
            // Feeds the activity result to Facebook's CallbackManager. This is the only path by
            // which logIn results reach the callbacks.
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void requestApi(ExpandData expandData, ExpandCallback callback) {

    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Facebook;
    }

    @Override
    public void login() {
        // Reported before the init check, so a failed init logs both a call and a failure.
        SDKReporterUtils.platformCall(PlatformConstants.Facebook.getPlatformTag(), FunctionConstants.LOGIN, getTag());
        if (checkInitFail("login 开始登陆")) {
            // Fixed code "1000" with the init-failure type, sent through the normal failure path.
            LoginError error = new LoginError(PlatformConstants.Facebook, "1000", DevMessage.FACEBOOK_SDK_INIT_FAIL, LoginErrorType.FACEBOOK_INIT_ERROR);
            dispatchLogin(error);
            return;
        }

        // The same top activity is used for the app check and for LoginManager.logIn.
        Activity activity = Q1ContextWrapper.getTopActivity();

        // 判断是否已经登录
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // For example, a cached token whose expiry has passed takes the full login flow, just as
        // if no token existed.
        if (accessToken == null || accessToken.isExpired()) {
            // A mutable copy, so that user_friends can be appended. That gives email,
            // public_profile and user_friends when friends collection is enabled.
            List<String> permissions = new ArrayList<>(Arrays.asList("email", "public_profile"));
            if (getFbFriend()) {
                permissions.add("user_friends");
            }
            // 检测Facebook app后发起登录
            FacebookLoginWrapper.startFacebookLoginChecking(activity, new Runnable() {
                @Override
                public void run() {
                    // The logIn result comes back later via onActivityResult and the registered
                    // callbacks, not from this call.
                    LoginManager.getInstance().logIn(activity, permissions);
                }
            });
        } else {
            // A valid token skips Facebook's UI entirely and is reported as an immediate success.
            SDKReporterUtils.platformSuc(PlatformConstants.Facebook.getPlatformTag(), FunctionConstants.LOGIN, getTag());
            // Asynchronous, so onSucceed below is called before any email is saved.
            requestEmail(accessToken);
            LoginParams loginParams = new LoginParams.LoginParamsBuilder()
                    .token(accessToken.getToken())
                    .userId(accessToken.getUserId())
                    .openAppId(facebookAppId())
                    .constants(PlatformConstants.Facebook)
                    .build();

            platformLoginCallback.onSucceed(loginParams);
        }
    }

    @Override
    public void logout() {
        // Returns silently when init failed, without touching the token or cookies.
        if (checkInitFail("logout 调用登出")) {
            return;
        }

        CookieManager cookieManager = CookieManager.getInstance();
        // Clears WebView cookies, so a browser-based Facebook session is not reused by the next
        // login.
        cookieManager.removeAllCookie();
        AccessToken.setCurrentAccessToken(null);
        // The current token is cleared as well as LoginManager's state, so the next login cannot
        // take the cached-token branch.
        LoginManager.getInstance().logOut();
    }

    private String facebookAppId() {
        try {
            String fbAppId = ResUtils.getStringValue(mContext, "Q1_BC_FACEBOOK_APP_ID");
            // Prefers the Q1-prefixed resource and falls back to the facebook_app_id string when
            // that one is empty.
            return TextUtils.isEmpty(fbAppId) ? ResUtils.getStringValue(mContext, "facebook_app_id") : fbAppId;
        } catch (Exception | Error e) {
            return "";
        }
    }

    private String facebookClientToken() {
        try {
            String fbClientToken = ResUtils.getStringValue(mContext, "Q1_BC_FACEBOOK_CLIENT_TOKEN");
            return TextUtils.isEmpty(fbClientToken) ? ResUtils.getStringValue(mContext, "Q1_BC_FACEBOOK_CLIENT_TOKEN") : fbClientToken;
        } catch (Exception | Error e) {
            return "";
        }
    }


    private String facebookLoginProtocolSchmem() {
        try {
            String fbProtocolSchmem = ResUtils.getStringValue(mContext, "Q1_BC_FACEBOOK_LOGIN_PROTOCOL_SCHMEM");
            return TextUtils.isEmpty(fbProtocolSchmem) ? ResUtils.getStringValue(mContext, "Q1_BC_FACEBOOK_LOGIN_PROTOCOL_SCHMEM") : fbProtocolSchmem;
        } catch (Exception | Error e) {
            return "";
        }
    }

    private boolean getFbFriend() {
        // Read through Q1ContextWrapper's context rather than mContext, and outside any try block.
        // Friends permission is on when the resource is exactly "1" or the meta flag is set.
        String fbFriendCollected = ResUtils.getStringValue(Q1ContextWrapper.getContext(), "Q1_BC_FACEBOOK_FRIEND");
        return TextUtils.equals(fbFriendCollected, "1") || MetaUtils.getFB_FRIEND();
    }

    @Override
    public void onCancel() {
        SDKLogger.i("login onCancel");
        // An empty error code with the cancel type, routed through dispatchLogin like other
        // failures.
        LoginError error = new LoginError(PlatformConstants.Facebook, "", "facebook login cancel", LoginErrorType.FACEBOOK_LOGIN_CANCEL);
        dispatchLogin(error);
    }

    @Override
    public void onError(FacebookException error) {
        SDKLogger.i("login error:" + error.getMessage());
        LoginError err = new LoginError(PlatformConstants.Facebook, "", error.getMessage(), LoginErrorType.FACEBOOK_LOGIN_FAIL);
        dispatchLogin(err);
    }

    private void dispatchLogin(LoginError err) {
        if (platformLoginCallback != null) {
            // Errors whose code equals the Facebook-cancel code are reported as cancellations and
            // all others as failures. Both kinds are then forwarded to onFailed. With no callback
            // set, nothing is reported or forwarded.
            if (TextUtils.equals(err.getErrorCode(), LoginCode.CODE_FACEBOOK_LOGIN_CANCEL.getCode())) {
                SDKReporterUtils.platformCancel(PlatformConstants.Facebook.getPlatformTag(), FunctionConstants.LOGIN, err.getErrorCode(), err.getZhTipMessage(), err.getDevCode(), err.getErrorMessage(), getTag());
            } else {
                SDKReporterUtils.platformFail(PlatformConstants.Facebook.getPlatformTag(), FunctionConstants.LOGIN, err.getErrorCode(), err.getZhTipMessage(), err.getDevCode(), err.getErrorMessage(), getTag());
            }
            platformLoginCallback.onFailed(err);
        }
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        SDKLogger.d("login success");
        // A missing callback, result or token ends the flow without reporting anything.
        if (platformLoginCallback != null && loginResult != null) {
            AccessToken accessToken = loginResult.getAccessToken();
            if (accessToken != null) {
                // Fired before success is reported and runs in parallel with the callback.
                requestEmail(accessToken);
                SDKReporterUtils.platformSuc(PlatformConstants.Facebook.getPlatformTag(), FunctionConstants.LOGIN, getTag());
                LoginParams loginParams = new LoginParams.LoginParamsBuilder()
                        .token(accessToken.getToken())
                        .userId(accessToken.getUserId())
                        .openAppId(facebookAppId())
                        .constants(PlatformConstants.Facebook)
                        .build();
                platformLoginCallback.onSucceed(loginParams);
            }
        }
    }

    private void requestEmail(AccessToken accessToken) {
        // A Graph API /me request for the token's user. Its callback stores the email.
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {

                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            // getString throws when the email field is absent, for instance if the
                            // email permission was declined. A null object also throws. Both are
                            // caught and only logged.
                            UserSpUtils.saveEmail(object.getString("email"));
                        } catch (Exception e) {
                            SDKLogger.i("cannot get email");
                        }
                    }
                }
        );
        Bundle parameters = new Bundle();
        // The Graph API returns email only when it is listed in fields.
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        // Runs off the caller's thread, so login completion never waits for it.
        request.executeAsync();
    }
}
