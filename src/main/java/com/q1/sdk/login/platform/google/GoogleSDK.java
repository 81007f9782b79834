/*
 * Implements Google sign-in and sign-out for the platform login layer through the androidx
 * Credential Manager. onCreate calls init, which reads the client ID, captures the top activity
 * and builds one credential request and one cancellation signal that every later login reuses.
 * login reports the call, checks init state, then googleSignIn sends the request asynchronously; a
 * credential goes to handleSignInResult, while errors and cancellation go to
 * dispatchGoogleLoginError, and both paths end at platformLoginCallback. logout clears the stored
 * credential state and only logs the outcome, so onCreate has to run before either login or
 * logout.
 */
package com.q1.sdk.login.platform.google;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.TextUtils;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.Credential;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.ResUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.LoginCode;
import com.q1.sdk.common.error.login.LoginErrorType;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.login.LoginPlatformFun;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.report.SDKReporterUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * google
 * 登录/登出
 */
public class GoogleSDK extends LoginPlatformFun {

    /**
     * Built once in init and reused by every login; it stays null if init returned early because
     * no client ID was found.
     */
    private GetCredentialRequest credentialRequest;
    /**
     * Top activity captured at init time; the sign-in UI and every CredentialManager instance are
     * created against it, and it is not refreshed per login.
     */
    private Activity activity;
    /**
     * Shared by all login requests; cancelling it reports GOOGLE_LOGIN_CANCEL through the listener
     * set in init.
     */
    private CancellationSignal cancellationSignal;



    @Override
    public void appInit(CommonConfig config, Application context) {
        super.appInit(config, context);
        //初始化放在onCreate中执行
    }

    private void init() {
        // An empty client ID from both the resource and meta-data lookups marks init as failed via
        // setInitFail and leaves the request fields unset.
        if (TextUtils.isEmpty(googleClientId())) {
            setInitFail();
            SDKLogger.e("初始化失败:Q1_BC_GOOGLE_PLAY_CLIENT_ID未配置");
            return;
        }
        activity = Q1ContextWrapper.getTopActivity();
        // The Sign in with Google option carrying the client ID is the only credential option in
        // the request.
        GetSignInWithGoogleOption signInWithGoogleOption = new GetSignInWithGoogleOption.Builder(googleClientId()).build();
        credentialRequest = new GetCredentialRequest.Builder().addCredentialOption(signInWithGoogleOption).build();
        cancellationSignal = new CancellationSignal();
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                SDKLogger.i("login cancellationSignal onCancel");
                // The code is empty because cancelling through the signal carries no Credential
                // Manager error type.
                dispatchGoogleLoginError(LoginErrorType.GOOGLE_LOGIN_CANCEL, "", "cancellationSignal call onCancel");
            }
        });
    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.GOOGLE;
    }

    @Override
    public void login() {
        SDKReporterUtils.platformCall(getPlatform().getPlatformTag(), FunctionConstants.LOGIN, getTag());
        // When init failed, the error goes out with code 1000 and the init-fail developer hint,
        // and no request is sent.
        if (checkInitFail("login 开始登陆")) {
            dispatchGoogleLoginError(LoginErrorType.GOOGLE_INIT_ERROR, "1000", DevMessage.GOOGLE_SDK_INIT_FAIL);
            return;
        }
        googleSignIn();
    }

    private void googleSignIn() {
        // A new single-thread executor per login delivers the callbacks below, so they run off the
        // main thread.
        Executor executor = Executors.newSingleThreadExecutor();
        CredentialManager credentialManager = CredentialManager.Companion.create(activity);
        credentialManager.getCredentialAsync(activity, credentialRequest, cancellationSignal, executor, new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
            @Override
            public void onResult(GetCredentialResponse getCredentialResponse) {
                SDKLogger.d("CredentialManagerCallback onResult:" + getCredentialResponse.toString());
                handleSignInResult(getCredentialResponse);
            }

            @Override
            public void onError(GetCredentialException e) {
                SDKLogger.i("CredentialManagerCallback onError:【" + e.getType() + "】" + e.getMessage());

                // Only the user-cancel type string maps to GOOGLE_LOGIN_CANCEL; every other error
                // type is reported as GOOGLE_LOGIN_FAIL, with the type passed as the code.
                if (TextUtils.equals(e.getType(), "android.credentials.GetCredentialException.TYPE_USER_CANCELED")) {
                    dispatchGoogleLoginError(LoginErrorType.GOOGLE_LOGIN_CANCEL, e.getType(), e.getMessage());
                } else {
                    dispatchGoogleLoginError(LoginErrorType.GOOGLE_LOGIN_FAIL, e.getType(), e.getMessage());
                }

            }
        });
    }

    /**
     * Wraps the failure in a LoginError, reports it as either a cancel or a failure, then passes
     * it to platformLoginCallback.onFailed in both cases. Which report is made depends only on the
     * error type's code matching CODE_GOOGLE_LOGIN_CANCEL, not on the code or msg arguments.
     */
    private void dispatchGoogleLoginError(LoginErrorType errorType, String code, String msg) {
        LoginError error = new LoginError(getPlatform(), code, msg, errorType);
        if (TextUtils.equals(errorType.getCode(), LoginCode.CODE_GOOGLE_LOGIN_CANCEL.getCode())) {
            SDKReporterUtils.platformCancel(getPlatform().getPlatformTag(), FunctionConstants.LOGIN, error.getErrorCode(), error.getZhTipMessage(), error.getDevCode(), error.getErrorMessage(), getTag());
        } else {
            SDKReporterUtils.platformFail(getPlatform().getPlatformTag(), FunctionConstants.LOGIN, error.getErrorCode(), error.getZhTipMessage(), error.getDevCode(), error.getErrorMessage(), getTag());
        }
        platformLoginCallback.onFailed(error);
    }

    private void handleSignInResult(GetCredentialResponse result) {
        Credential credential = result.getCredential();

        // Only a Google ID token credential counts as success; any other credential type is
        // reported as GOOGLE_LOGIN_FAIL, with that type passed as the code.
        if (TextUtils.equals(credential.getType(), GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL)) {
            SDKReporterUtils.platformSuc(getPlatform().getPlatformTag(), FunctionConstants.LOGIN, getTag());
            // createFrom parses the credential's data bundle into the ID token and the account id
            // used below.
            GoogleIdTokenCredential googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.getData());

            // The ID token is passed as the token, the client ID as openAppId and the Google
            // account id as userId, all tagged with the GOOGLE platform.
            platformLoginCallback.onSucceed(
                    new LoginParams.LoginParamsBuilder()
                            .token(googleIdTokenCredential.getIdToken())
                            .openAppId(googleClientId())
                            .userId(googleIdTokenCredential.getId())
                            .constants(PlatformConstants.GOOGLE)
                            .build()
            );
        } else {
            dispatchGoogleLoginError(LoginErrorType.GOOGLE_LOGIN_FAIL, credential.getType(), "is not TYPE_GOOGLE_ID_TOKEN_CREDENTIAL");
        }
    }

    @Override
    public void logout() {
        // Logout does nothing when init failed and reports nothing back to the caller.
        if (checkInitFail("logout 调用登出")) {
            return;
        }
        ClearCredentialStateRequest clearCredentialStateRequest = new ClearCredentialStateRequest();
        // This signal is separate from the login one, so cancelling a logout never triggers the
        // login cancel report.
        CancellationSignal cancellationSignal = new CancellationSignal();
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                SDKLogger.d("logout cancellationSignal onCancel");
            }
        });
        Executor executor = Executors.newSingleThreadExecutor();

        CredentialManager credentialManager = CredentialManager.Companion.create(activity);
        // Both outcomes are only logged; no callback tells the caller whether clearing succeeded.
        credentialManager.clearCredentialStateAsync(clearCredentialStateRequest, cancellationSignal, executor, new CredentialManagerCallback<Void, ClearCredentialException>() {
            @Override
            public void onResult(Void unused) {
                SDKLogger.d("logout CredentialManagerCallback onResult");
            }

            @Override
            public void onError(ClearCredentialException e) {
                SDKLogger.i("logout CredentialManagerCallback onError:" + e.getMessage());
            }
        });
    }


    @Override
    public void requestApi(ExpandData data, ExpandCallback callback) {
        // Only the "login" method is handled, and callback is never used; the login result arrives
        // through platformLoginCallback instead.
        if (data.getMethod().equals("login")) {
            login();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init needs the top activity, so it runs here; login and logout rely on it having run
        // first.
        init();
    }

    /**
     * This hook and the lifecycle and result hooks that follow do nothing for this platform,
     * because Credential Manager delivers results through its own callbacks rather than through
     * onActivityResult.
     */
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * Reads the client ID from the Q1_BC_GOOGLE_PLAY_CLIENT_ID string resource and falls back to
     * meta-data when the lookup throws or returns empty. For example, with no such resource the
     * exception is swallowed, the value stays empty, and MetaUtils.googleClientId() supplies it.
     * The result can still be empty, which init treats as a failure.
     */
    private String googleClientId() {
        String googleClientId = "";
        try {
            googleClientId = ResUtils.getStringValue(context, "Q1_BC_GOOGLE_PLAY_CLIENT_ID");
        } catch (Throwable throwable) {
            //资源未配置时改用meta-data中的值
        }
        if (TextUtils.isEmpty(googleClientId)) {
            googleClientId = MetaUtils.googleClientId();
        }
        return googleClientId;
    }
}
