/*
 * Turns results from platform login modules into server requests, or into direct results, all
 * delivered to one LoginReportCallback. A success of type LOGOUT ends in a logout. Any other
 * success is routed by platform and by the binding flag, which subclasses back with shared state
 * through isBinding and updateBinding. Failures are relabeled as bind errors while binding, then
 * split into cancellations and errors.
 */
package com.q1.sdk.login;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.error.login.LoginErrorType;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.login.http.RequestHelper;
import com.q1.sdk.login.server.LoginReportCallback;
import com.q1.sdk.login.server.callback.PlatformLoginCallback;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PlatformLoginCallbackExecution extends Q1Object.Q1LoginObject implements PlatformLoginCallback {

    private static final String TAG = "PlatformLoginCallbackExecution";

    private final LoginReportCallback loginCallback;

    public PlatformLoginCallbackExecution(LoginReportCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSucceed(LoginParams param) {
        // Every result type except LOGOUT is treated as a login or bind success.
        switch (param.getLoginResultType()) {
            case LOGOUT: {
                SDKLogger.d(param.getConstants().getPlatformTag() + "登出成功。这里是平台登出成功");
                logout(param);
                break;
            }
            default: {
                SDKLogger.d(param.getConstants().getPlatformTag() + "登陆成功。这里是平台登陆成功");
                login(param);
            }
            break;
        }
    }

    private void logout(LoginParams param) {
        loginCallback.logout(param.getConstants());
    }

    private void login(LoginParams param) {
        // Guest login goes to the server without consulting the binding flag.
        if (param.getConstants() == PlatformConstants.Guest) {
            SDKLogger.d("当前操作是登陆" + param.getConstants().getPlatformTag() + " 开始登陆校验");
            RequestHelper.guestLogin(param, loginCallback);
        } else if(param.getConstants() == PlatformConstants.Email) {
            // Email uses its own captcha requests. When binding, the flag is cleared first so the
            // next result counts as a login.
            if (isBinding()) {
                updateBinding(false);
                SDKLogger.d("当前操作是绑定" + param.getConstants().getPlatformTag() + " 开始绑定校验");
                RequestHelper.emailBinding(param.getEmail(), param.getCaptcha(), param.getType(), loginCallback);
            }else{
                SDKLogger.d("当前操作是登陆" + param.getConstants().getPlatformTag() + " 开始登陆校验");
                RequestHelper.emailLogin(param.getEmail(), param.getCaptcha(), loginCallback);
            }
        }
        else {
            if (isBinding()) {
                // In this case the bind needs no server request. A success is built locally from
                // the stored session and user info, with the platform's open info added to the
                // user's JSON under "usertypelist", and is returned straight away.
                if (param.isNotBcBinding()){
                   updateBinding(false);

                    String message = TextManager.getTextByResId(com.q1.sdk.common.R.string.bind_success);
                    LoginResult loginResult = new LoginResult(param.getConstants());
                    loginResult.setSession(UserSpUtils.getSession());
                    loginResult.setLoginType(param.getConstants().getPlatformCode());
                    UserInfo userInfo = UserSpUtils.getUserInfo();
                    try {
                        // If either JSON step fails, the stack trace is printed and the user info
                        // keeps its previous open info.
                        JSONObject jsonObject = new JSONObject(userInfo.getOpenInfo());
                        jsonObject.put("usertypelist", param.getOpenInfo());
                        userInfo.setOpenInfo(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    loginResult.setUserInfo(userInfo);
                    loginResult.setMessage(message);
                    loginResult.setBinding(true);
                    loginResult.setResult("0");

                    loginCallback.onSuccess(loginResult);
                    return;
                }
                // Other binds clear the flag and ask the server to bind, using the platform's app
                // id, token, user id and extras.
                updateBinding(false);
                SDKLogger.d("当前操作是绑定" + param.getConstants().getPlatformTag() + " 开始绑定校验");
                RequestHelper.binding(param.getOpenAppId(), param.getToken(), param.getUserId(),
                        param.getExt(), param.getConstants(),
                        loginCallback);
            } else {
                // When not binding, a third-party login request is sent, and it carries the
                // platform's open info as well.
                SDKLogger.d("当前操作是登陆" + param.getConstants().getPlatformTag() + " 开始登陆校验");
                RequestHelper.thirdLogin(param.getOpenAppId(), param.getToken(),
                        param.getConstants(),
                        param.getUserId(),
                        param.getExt(),
                        param.getOpenInfo(),
                        loginCallback);
            }
        }
    }

    @Override
    public void onFailed(LoginError error) {
        SDKLogger.i(error.getConstants().getPlatformTag() + "登陆失败。这里是平台登陆失败"
                + ", errorMsg: " + error.getErrorMessage()
                + ", errorCode: " + error.getErrorCode());
        // While binding, the flag is cleared and the error is wrapped as a BindingError. Cancel
        // and fail types are then swapped for their bind counterparts, and the fail check sees the
        // type as already remapped.
        if (isBinding()) {
            updateBinding(false);
            error = new BindingError(error);
            if (LoginErrorType.isCancel(error.getLoginErrorType())) {
                error.setLoginErrorType(LoginErrorType.getBindCancel(error.getLoginErrorType()));
            }
            if (LoginErrorType.isFail(error.getLoginErrorType())) {
                error.setLoginErrorType(LoginErrorType.getBindFail(error.getLoginErrorType()));
            }
        }
        // A cancellation, judged on the possibly remapped type, goes to onLoginCancel instead of
        // onError.
        if (LoginErrorType.isCancel(error.getLoginErrorType())) {
            loginCallback.onLoginCancel(error); //拦截
            return;
        }
        loginCallback.onError(error);
    }

    /**
     * Backed by the owner's shared state, so the flag set when a bind starts is read here.
     */
    public abstract boolean isBinding();

    public abstract void updateBinding(boolean isBinding);

}
