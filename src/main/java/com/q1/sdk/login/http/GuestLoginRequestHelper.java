/*
 * Runs guest login in two stages. guestLogin signs and posts the stored guest account and
 * encrypted password to GUEST_LOGIN. If the response result is an object, its tokens are saved and
 * onSuccess is called; if it is an array, the candidate accounts are parsed and shown in
 * AccountConflictDialog. Picking an account calls guestLoginSelect, which posts userId and code to
 * GUEST_LOGIN_SELECT and saves the user in the same way. If that selection request fails, it
 * starts guestLogin again with guest linking disabled. Local failures are reported to the caller's
 * LoginCallback with code "1002" and Q1_FUNC_PARAMETER_EMPTY.
 */
package com.q1.sdk.login.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.util.OkHttpUtils;
import com.q1.common.util.SpUtils;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.constants.RequestKeys;
import com.q1.sdk.common.error.login.LoginErrorType;
import com.q1.sdk.common.helper.HttpParamsHelper;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.AESHelper;
import com.q1.sdk.login.data.TokenEntity;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.data.GuestAccountCandidate;
import com.q1.sdk.login.server.data.GuestLoginEntity;
import com.q1.sdk.login.server.data.LoginEntity;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.login.server.utils.GuestLoginSpUtils;
import com.q1.sdk.login.ui.AccountConflictDialog;
import com.q1.sdk.login.ui.AccountConflictReporter;
import com.q1.sdk.report.usecase.ReportTraceUseCase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Guest 平台登录请求辅助类，封装 guest 游客登录信息到 body 中。
 */
class GuestLoginRequestHelper extends Q1Object.Q1LoginObject {

    /**
     * Private so the helper is used only through its static methods.
     */
    private GuestLoginRequestHelper() {
    }

    /**
     * guest 登录，将账号密码放入 POST body 中发送请求。
     */
    static void guestLogin(LoginParams loginParams, LoginFunSDK.LoginCallback loginCallback) {
        // Both maps are given to putSignParams; publicParams later builds the URL query and
        // bodyParams becomes the JSON body.
        Map<String, Object> publicParams = HttpParamsHelper.getPublicParams();
        Map<String, Object> bodyParams = buildGuestLoginBody(loginParams);
        String signUrl = HttpParamsHelper.putSignParams(publicParams, bodyParams);
        // An empty sign result ends the login before any network call, and the caller gets code
        // "1002".
        if (TextUtils.isEmpty(signUrl)) {
            loginCallback.onError(new LoginError(PlatformConstants.Guest,
                    "1002",
                    "sign is empty",
                    LoginErrorType.Q1_FUNC_PARAMETER_EMPTY));
            return;
        }

        // Built only after putSignParams has received publicParams, so the URL is made from the
        // map as it stands after signing.
        String requestUrl = HttpParamsHelper.wrapperUrl(Router.Cmd.GUEST_LOGIN, publicParams);
        // Start trace for the request; the callback below reports either the matching success
        // trace or the matching failure trace.
        CacheFactory
                .obtainUseCase(ReportTraceUseCase.class)
                .reportReqTraceEvent(PlatformConstants.Guest.getPlatformTag());

        LoginResCallbackV2<GuestLoginEntity> callback = new LoginResCallbackV2<GuestLoginEntity>() {
            @Override
            public void onNormal(GuestLoginEntity guestLoginEntity) {
                // 通过 result 是否为数组来区分单账号和多账号两种响应格式，
                // 以便分别走单账号登录成功流程或多账号冲突弹框流程。
                JsonElement resultElement = guestLoginEntity.getResult();
                // A null result is not an array, so it takes the single-account path.
                if (resultElement != null && resultElement.isJsonArray()) {
                    handleMultiAccount(resultElement.getAsJsonArray(), loginCallback);
                } else {
                    onGuestLoginSuccess(resultElement, loginCallback);
                }
            }

            @Override
            public void onError(String errorCode, Throwable e, LoginErrorType loginErrorType) {
                SDKLogger.i(PlatformConstants.Guest.getPlatformTag() + "登陆校验失败:" + e.getMessage());
                CacheFactory
                        .obtainUseCase(ReportTraceUseCase.class)
                        .reportReqFailTraceEvent(PlatformConstants.Guest.getPlatformTag(),
                                "[" + loginErrorType.getCode() + "]" + loginErrorType.getMultiLanguage().getLanguageToZN());

                // The LoginError keeps the raw server code, a message built from the code and
                // cause, and the type mapped by LoginResCallbackV2.
                loginCallback.onError(new LoginError(PlatformConstants.Guest, errorCode, buildErrorMessage(errorCode, e), e, loginErrorType));
            }
        };

        // Emulator headers are added here but not on the account-selection request further down.
        OkHttpUtils.postJson()
                .params(bodyParams)
                .headers(RequestHelper.getEmulatorHeaders())
                .url(requestUrl)
                .build()
                .setAdapter(new JsonParserAdapter<>(GuestLoginEntity.class))
                .execute(callback);
    }

    /**
     * 构建 guest 登录请求的 body 参数
     */
    private static Map<String, Object> buildGuestLoginBody(LoginParams loginParams) {
        // Starts from the common body parameters, then adds the guest credentials kept in SpUtils;
        // both default to "" when nothing is stored.
        Map<String, Object> bodyParams = HttpParamsHelper.getBodyParams();
        String userName = SpUtils.getString("q1_guest_account", "");
        String pwd = SpUtils.getString("q1_guest_pwd", "");
        bodyParams.put(RequestKeys.USER_NAME, userName);
        // An empty password is sent as "" instead of being encrypted; a non-empty one goes through
        // AESHelper.encrypt.
        bodyParams.put(RequestKeys.PWD, TextUtils.isEmpty(pwd) ? "" : AESHelper.encrypt(pwd));
        // The four linked-guest fields are sent only when loginParams is non-null and linking is
        // enabled; the selection-failure fallback builds params with linking off, so its retry
        // omits them.
        if (loginParams != null && loginParams.isGuestLinkedEnabled()) {
            bodyParams.put(RequestKeys.userType, loginParams.getGuestLinkedUserType());
            bodyParams.put("AuthCode", loginParams.getGuestAuthCode());
            bodyParams.put(RequestKeys.openAppId, loginParams.getGuestLinkedClientId());
            bodyParams.put("isFirstLogin", loginParams.isGuestFirstLogin());
        }
        return bodyParams;
    }

    /**
     * Handles a single-account result: converts the JSON to tokens, saves the user and platform,
     * and then calls onSuccess.
     */
    private static void onGuestLoginSuccess(JsonElement result, LoginFunSDK.LoginCallback loginCallback) {
        SDKLogger.d(PlatformConstants.Guest.getPlatformTag() + "登陆校验成功");
        // The success trace is reported before parsing, so a parse failure below still follows a
        // success trace with onError.
        CacheFactory
                .obtainUseCase(ReportTraceUseCase.class)
                .reportReqSucTraceEvent(PlatformConstants.Guest.getPlatformTag());

        TokenEntity.resultBean resultBean;
        try {
            // Any exception from Gson, such as a result of the wrong shape, is caught and reported
            // as code "1002" with the parser message.
            resultBean = new Gson().fromJson(result, TokenEntity.resultBean.class);
        } catch (Throwable e) {
            loginCallback.onError(new LoginError(PlatformConstants.Guest, "1002",
                    "guestLogin parse result failed: " + e.getMessage(), LoginErrorType.Q1_FUNC_PARAMETER_EMPTY));
            return;
        }
        UserInfo userInfo = new UserInfo(resultBean.getAccessToken(), resultBean.getRefreshToken(), PlatformConstants.Guest.getPlatformCode());

        // The user must be saved before onSuccess, because buildLoginData reads it back through
        // UserSpUtils.getUserInfo().
        UserSpUtils.saveUserTypeList(userInfo.getUserTypeList());
        UserSpUtils.saveUserInfo(userInfo);
        RequestHelper.saveLoginPlatform(PlatformConstants.Guest);
        String toLanguageCode = LoginErrorType.LOGIN_SUCCESS.getMultiLanguage().getLanguage();
        loginCallback.onSuccess(
                RequestHelper.buildLoginData(PlatformConstants.Guest, UserSpUtils.getUserInfo(), false, false, toLanguageCode)
        );
    }

    /**
     * 处理多账号场景：解析账号列表并展示冲突弹框
     */
    private static void handleMultiAccount(JsonArray accountArray, LoginFunSDK.LoginCallback loginCallback) {
        // Converts every array element to a GuestAccountCandidate. A single exception drops the
        // whole list and reports an error, so no partial list is ever shown.
        List<GuestAccountCandidate> accountList = new ArrayList<>(accountArray.size());
        try {
            Gson gson = new Gson();
            for (int i = 0; i < accountArray.size(); i++) {
                JsonElement item = accountArray.get(i);
                GuestAccountCandidate entity = gson.fromJson(item, GuestAccountCandidate.class);
                // Elements that Gson turns into null are skipped, so an array of only such
                // elements ends up empty.
                if (entity != null) {
                    accountList.add(entity);
                }
            }
        } catch (Throwable e) {
            loginCallback.onError(new LoginError(PlatformConstants.Guest, "1002",
                    "guestLogin parse multi-account failed: " + e.getMessage(), LoginErrorType.Q1_FUNC_PARAMETER_EMPTY));
            return;
        }
        // With no usable candidate, for example for "[]", the caller gets an error and no dialog
        // is shown.
        if (accountList.isEmpty()) {
            loginCallback.onError(new LoginError(PlatformConstants.Guest, "1002",
                    "guestLogin multi-account list is empty", LoginErrorType.Q1_FUNC_PARAMETER_EMPTY));
            return;
        }
        showAccountConflictDialog(accountList, loginCallback);
    }

    /**
     * 展示多账号冲突选择弹框
     */
    private static void showAccountConflictDialog(List<GuestAccountCandidate> accountList,
                                                  LoginFunSDK.LoginCallback loginCallback) {
        try {
            // The dialog's callback receives the chosen candidate. A null choice is reported as
            // "no account selected", and a real choice starts the selection request.
            new AccountConflictDialog(accountList, entity -> {
                if (entity == null) {
                    loginCallback.onError(new LoginError(PlatformConstants.Guest, "1002",
                            "no account selected", LoginErrorType.Q1_FUNC_PARAMETER_EMPTY));
                    return;
                }
                // userType is not put in the selection request body; it is passed on only for the
                // conflict reports.
                guestLoginSelect(entity.getUserId(), entity.getCode(), entity.getUserType(), loginCallback);
            }).show();
        } catch (Throwable e) {
            // Failures while building or showing the dialog are reported as an error instead of
            // propagating to the network callback.
            loginCallback.onError(new LoginError(PlatformConstants.Guest, "1002",
                    "show account conflict dialog failed: " + e.getMessage(), LoginErrorType.Q1_FUNC_PARAMETER_EMPTY));
        }
    }

    /**
     * 选择账号登录
     *
     * @param userId      选中账号的 userId
     * @param accountCode 选中账号的 code
     * @param userType    选中账号的 userType（用于上报）
     */
    static void guestLoginSelect(int userId, String accountCode, int userType, LoginFunSDK.LoginCallback loginCallback) {
        // The body holds only the common parameters plus userId and code; the stored guest
        // credentials are not sent on this request.
        Map<String, Object> publicParams = HttpParamsHelper.getPublicParams();
        Map<String, Object> bodyParams = HttpParamsHelper.getBodyParams();
        bodyParams.put("userId", userId);
        bodyParams.put("code", accountCode);

        String signUrl = HttpParamsHelper.putSignParams(publicParams, bodyParams);
        // Same sign check as guestLogin: an empty result reports "1002" and skips the request.
        if (TextUtils.isEmpty(signUrl)) {
            loginCallback.onError(new LoginError(PlatformConstants.Guest,
                    "1002",
                    "sign is empty",
                    LoginErrorType.Q1_FUNC_PARAMETER_EMPTY));
            return;
        }

        String requestUrl = HttpParamsHelper.wrapperUrl(Router.Cmd.GUEST_LOGIN_SELECT, publicParams);
        CacheFactory
                .obtainUseCase(ReportTraceUseCase.class)
                .reportReqTraceEvent(PlatformConstants.Guest.getPlatformTag());

        LoginResCallbackV2<LoginEntity> callback = new LoginResCallbackV2<LoginEntity>() {
            @Override
            public void onNormal(LoginEntity loginEntity) {
                SDKLogger.d(PlatformConstants.Guest.getPlatformTag() + "账号选择登录成功");
                // userId and userType come from the method arguments captured by this anonymous
                // callback.
                AccountConflictReporter.confirmSelectionSuc(userId, userType);
                CacheFactory
                        .obtainUseCase(ReportTraceUseCase.class)
                        .reportReqSucTraceEvent(PlatformConstants.Guest.getPlatformTag());
                // 标记本次登录已解决多账号冲突
                GuestLoginSpUtils.markConflictResolved();

                // The result is already typed here, unlike the JsonElement that guestLogin parses
                // by hand.
                UserInfo userInfo = new UserInfo(
                        loginEntity.getResult().getAccessToken(),
                        loginEntity.getResult().getRefreshToken(),
                        PlatformConstants.Guest.getPlatformCode());

                // Saved before onSuccess because buildLoginData reads the user back through
                // UserSpUtils.getUserInfo().
                UserSpUtils.saveUserTypeList(userInfo.getUserTypeList());
                UserSpUtils.saveUserInfo(userInfo);
                RequestHelper.saveLoginPlatform(PlatformConstants.Guest);
                String toLanguageCode = LoginErrorType.LOGIN_SUCCESS.getMultiLanguage().getLanguage();
                loginCallback.onSuccess(
                        RequestHelper.buildLoginData(PlatformConstants.Guest, UserSpUtils.getUserInfo(), false, false, toLanguageCode)
                );
            }

            @Override
            public void onError(String errorCode, Throwable e, LoginErrorType loginErrorType) {
                SDKLogger.i(PlatformConstants.Guest.getPlatformTag() + "账号选择登录失败:" + e.getMessage());
                AccountConflictReporter.confirmSelectionFail(userId, userType, e.getMessage());

                // Instead of passing this error to the caller, this starts a fresh guestLogin
                // without linked fields, and the caller receives that request's outcome. If the
                // server again returns several accounts, the conflict dialog is shown again.
                guestLogin(new LoginParams.LoginParamsBuilder().guestLinkedEnabled(false).build(), loginCallback);
            }
        };

        OkHttpUtils.postJson()
                .params(bodyParams)
                .url(requestUrl)
                .build()
                .setAdapter(new JsonParserAdapter<>(LoginEntity.class))
                .execute(callback);
    }

}
