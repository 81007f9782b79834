/*
 * Builds and sends the SDK's account HTTP requests: token refresh, third-party login, account bind
 * and unbind, and the email captcha, captcha check, bind, login and bind-query calls. Most request
 * methods take fresh public and body parameter maps from HttpParamsHelper, add their own fields
 * and sign them with putSignParams. They stop with an error callback, before any network call,
 * when the sign is empty or a required stored session is missing. The URL comes from a Router
 * command plus the public parameters, and the request goes out through OkHttpUtils with the
 * response parsed into an entity class. Login and bind success handlers write tokens, user type
 * lists and the latest login platform into UserSpUtils storage, then pass a LoginResult to the
 * caller. Error handlers wrap the bizCode and throwable into LoginError, BindingError or
 * UnBindingError.
 */
package com.q1.sdk.login.http;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.q1.common.net.okhttp.builder.PostJsonBuilder;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.util.OkHttpUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.constants.RequestKeys;
import com.q1.sdk.common.data.BaseRespEntityV2;
import com.q1.sdk.common.error.login.LoginErrorType;
import com.q1.sdk.common.helper.EmulatorHelper;
import com.q1.sdk.common.helper.HttpParamsHelper;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.AppRepository;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.AESHelper;
import com.q1.sdk.common.utils.ParseUtils;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.login.data.TokenEntity;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.LoginInterceptCallback;
import com.q1.sdk.login.server.LoginReportCallback;
import com.q1.sdk.login.server.constants.EmailType;
import com.q1.sdk.login.server.data.BindingEntity;
import com.q1.sdk.login.server.data.BindingType;
import com.q1.sdk.login.server.data.EmailQueryBindEntity;
import com.q1.sdk.login.server.data.LoginEntity;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.data.UnBinding;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.login.server.error.UnBindingError;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.enums.EventStreamEnum;
import com.q1.sdk.report.data.EventStatusEntity;
import com.q1.sdk.report.usecase.ReportTraceUseCase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method is static and no fields are declared. Requests share state only through UserSpUtils
 * storage and the use cases and repositories obtained from CacheFactory.
 */
public class RequestHelper extends Q1Object.Q1LoginObject {

    /**
     * Trades the stored refresh token, together with the current access token, for a new token
     * pair. onStart fires before any check, so even the early error exits come after a start
     * notification.
     */
    public static void refreshSession(final LoginReportCallback loginCallback) {
        // Read once, before the request, and reused in the success handler. The refreshed UserInfo
        // and the result therefore keep the platform code of the earlier login, not the Session
        // constant's code.
        final int platformCode = UserSpUtils.getPlatformCode();
        final PlatformConstants platformConstants = PlatformConstants.Session;
        loginCallback.onStart(platformConstants);
        // With no refresh token there is nothing to exchange. A tokenEmpty trace event is reported
        // and onError receives Q1_LASTLOGIN_SESSION_EMPTY, without any request being sent.
        if (TextUtils.isEmpty(UserSpUtils.getRefreshToken())) {
            CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportTraceEvent(new EventStatusEntity(EventStreamEnum.AutoLogin.tokenEmpty.name()));
            loginCallback.onError(new LoginError(platformConstants, "1002", "RequestHelper:getLatestSession,UserSpUtils.getSession() is empty", LoginErrorType.Q1_LASTLOGIN_SESSION_EMPTY));
            return;
        }
        Map<String, Object> publicParams = HttpParamsHelper.getPublicParams();
        Map<String, Object> bodyParams = HttpParamsHelper.getBodyParams();
        bodyParams.put(RequestKeys.refreshToken, UserSpUtils.getRefreshToken());
        bodyParams.put(RequestKeys.accessToken, UserSpUtils.getSession());

        //验证sign
        String sign = HttpParamsHelper.putSignParams(publicParams, bodyParams);
        // putSignParams returns the computed sign. An empty value ends the call with
        // Q1_FUNC_PARAMETER_EMPTY before the URL is built.
        if (TextUtils.isEmpty(sign)) {
            loginCallback.onError(new LoginError(platformConstants, "1002", "sign is empty", LoginErrorType.Q1_FUNC_PARAMETER_EMPTY));
            return;
        }

        String url = HttpParamsHelper.wrapperUrl(Router.Cmd.REFRESH_TOKEN, publicParams);
        // Both the call and success platform events are reported here, before the request leaves.
        // The actual request outcome is tracked separately by the request trace events below.
        SDKReporterUtils.platformCall(platformConstants.getPlatformTag(), FunctionConstants.LOGIN, getTag());
        SDKReporterUtils.platformSuc(platformConstants.getPlatformTag(), FunctionConstants.LOGIN, getTag());

        // Opens a request trace that is closed by reportReqSucTraceEvent in onNormal or by
        // reportReqFailTraceEvent in onError. thirdLogin and emailLogin use the same pairing.
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportReqTraceEvent(platformConstants.getPlatformTag());
        OkHttpUtils
                .postJson()
                .url(url)
                .params(bodyParams)
                .headers(getEmulatorHeaders())
                .build()
                .setAdapter(new JsonParserAdapter<>(TokenEntity.class))
                .execute(new LoginResCallbackV2<TokenEntity>() {

                    @Override
                    public void onNormal(TokenEntity entity) {
                        SDKLogger.d(platformConstants.getPlatformTag() + "登陆校验成功");
                        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportReqSucTraceEvent(platformConstants.getPlatformTag());

                        TokenEntity.resultBean tokenBean = entity.getResult();
                        // The new access token is saved as the session first. The full UserInfo is
                        // then saved with both new tokens and the earlier platform code.
                        UserSpUtils.saveSession(tokenBean.getAccessToken());
                        UserSpUtils.saveUserInfo(new UserInfo(tokenBean.getAccessToken(), tokenBean.getRefreshToken(), platformCode));

                        //如果是拦截回调则直接执行callback
                        if (loginCallback instanceof LoginInterceptCallback) {
                            ((LoginInterceptCallback) loginCallback).intercept();
                            return;
                        }

                        // Built by hand rather than through buildLoginData. The login type comes
                        // from the stored platform code, the session is set explicitly, and the
                        // binding flags keep their defaults.
                        String message = LoginErrorType.LOGIN_SUCCESS.getMultiLanguage().getLanguage();
                        LoginResult loginResult = new LoginResult(platformConstants);
                        loginResult.setLoginType(platformCode);
                        loginResult.setResult("0");
                        loginResult.setMessage(message);
                        loginResult.setUserInfo(UserSpUtils.getUserInfo());
                        loginResult.setSession(entity.getResult().getAccessToken());
                        loginCallback.onSuccess(loginResult);
                    }

                    @Override
                    public void onError(String bizCode, Throwable error, LoginErrorType loginErrorType) {
                        SDKLogger.i(platformConstants.getPlatformTag() + "登陆校验失败:" + error.getMessage());
                        // The failure trace text has the form "[" + error type code + "]" followed
                        // by the type's Chinese message.
                        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportReqFailTraceEvent(platformConstants.getPlatformTag(), "[" + loginErrorType.getCode() + "]" + loginErrorType.getMultiLanguage().getLanguageToZN());

                        // The error keeps the server bizCode and the original throwable next to
                        // the error type, so callers can tell network failures from business
                        // rejections.
                        LoginError e = new LoginError(platformConstants, bizCode, buildErrorMessage(bizCode, error), error, loginErrorType);
                        loginCallback.onError(e);
                    }
                });
    }

    /**
     * 第三方平台登录，非游客登录
     */
    public static void thirdLogin(String thirdAppId, String token, PlatformConstants platformConstants, String uid, LoginFunSDK.LoginCallback callback) {
        // Passes an empty ext and a null userTypeList, so the openInfo merge in the full
        // overload's success handler is skipped.
        thirdLogin(thirdAppId, token, platformConstants, uid, "", null, callback);
    }

    /**
     * 第三方平台登录，非游客登录
     */
    public static void thirdLogin(final String thirdAppId, final String token, final PlatformConstants platformConstants, final String uId, String ext, String userTypeList, final LoginFunSDK.LoginCallback loginCallback) {
        // Logs in through a third-party platform's token and open id, with no existing session
        // needed. Emulator headers are attached so the server can apply login or register
        // restrictions.
        Map<String, Object> publicParams = HttpParamsHelper.getPublicParams();
        Map<String, Object> bodyParams = HttpParamsHelper.getBodyParams();
        bodyParams.put(RequestKeys.token, token);
        bodyParams.put(RequestKeys.openID, uId);
        bodyParams.put(RequestKeys.openAppId, thirdAppId);
        // The platform's user type string is converted with -1 given as the fallback argument to
        // ParseUtils.stringToInt.
        bodyParams.put(RequestKeys.userType, ParseUtils.stringToInt(platformConstants.getUserType(), -1));
        bodyParams.put(RequestKeys.ext, ext);
        //验证sign
        String sign = platformConstants.equals(PlatformConstants.Twitter) ?
                HttpParamsHelper.putSignParams(publicParams, bodyParams, false) :
                HttpParamsHelper.putSignParams(publicParams, bodyParams);
        if (TextUtils.isEmpty(sign)) {
            loginCallback.onError(new LoginError(platformConstants, "1002", "sign is empty", LoginErrorType.Q1_FUNC_PARAMETER_EMPTY));
            return;
        }

        String url = HttpParamsHelper.wrapperUrl(Router.Cmd.THIRD_LOGIN, publicParams);
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportReqTraceEvent(platformConstants.getPlatformTag());
        OkHttpUtils.postJson()
                .setGson(new GsonBuilder().disableHtmlEscaping().create())
                .params(bodyParams)
                .url(url)
                .headers(getEmulatorHeaders())
                .build()
                .setAdapter(new JsonParserAdapter<>(LoginEntity.class))
                .execute(new LoginResCallbackV2<LoginEntity>() {
                    @Override
                    public void onNormal(LoginEntity entity) {
                        SDKLogger.d(platformConstants.getPlatformTag() + "登陆校验成功");
                        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportReqSucTraceEvent(platformConstants.getPlatformTag());
                        // Built from the fresh token pair and the third-party platform's own code,
                        // not from any previously stored platform.
                        UserInfo userInfo = new UserInfo(entity.getResult().getAccessToken(), entity.getResult().getRefreshToken(), platformConstants.getPlatformCode());
                        // When userTypeList is given, the openInfo JSON is parsed, its
                        // "usertypelist" key is set to that value and the JSON is written back. On
                        // a JSONException the error is logged and openInfo stays as it was.
                        if (!TextUtils.isEmpty(userTypeList)) {
                            try {
                                SDKLogger.d("openInfo不为空，设置给登陆结果的usertypelist" + userTypeList);
                                JSONObject openInfoObject = new JSONObject(userInfo.getOpenInfo());
                                openInfoObject.put("usertypelist", userTypeList);
                                userInfo.setOpenInfo(openInfoObject.toString());
                            } catch (JSONException e) {
                                SDKLogger.e("RequestHelper:thirdLogin, parse openInfo error=" + e.getMessage());
                            }
                        }
                        // Runs after the merge. The user type list, then the UserInfo, then the
                        // latest platform are stored, and the result is built from the same
                        // in-memory userInfo rather than a fresh read.
                        UserSpUtils.saveUserTypeList(userInfo.getUserTypeList());
                        SDKLogger.d("data.getOpeninfo is:" + userInfo.getOpenInfo());
                        UserSpUtils.saveUserInfo(userInfo);
                        saveLoginPlatform(platformConstants);


                        String message = LoginErrorType.LOGIN_SUCCESS.getMultiLanguage().getLanguage();

                        // Both flags false marks an ordinary login, as opposed to a bind or unbind
                        // result.
                        LoginResult loginResult = buildLoginData(platformConstants, userInfo, false, false, message);
                        loginCallback.onSuccess(loginResult);
                    }

                    @Override
                    public void onError(String bizCode, Throwable error, LoginErrorType loginErrorType) {
                        SDKLogger.i(platformConstants.getPlatformTag() + "登陆校验失败:" + error.getMessage());
                        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportReqFailTraceEvent(platformConstants.getPlatformTag(), "[" + loginErrorType.getCode() + "]" + loginErrorType.getMultiLanguage().getLanguageToZN());

                        LoginError e = new LoginError(platformConstants, bizCode, buildErrorMessage(bizCode, error), error, loginErrorType);
                        loginCallback.onError(e);
                    }
                });
    }

    /**
     * 绑定第三方账号
     */
    public static void binding(final String thirdAppId, final String token, final String uId, final String ext, final PlatformConstants platformConstants, final LoginFunSDK.LoginCallback loginCallback) {
        // Links a third-party account to the account that is already logged in, so a stored
        // session is required.
        Map<String, Object> publicParams = HttpParamsHelper.getPublicParams();
        Map<String, Object> bodyParams = HttpParamsHelper.getBodyParams();
        bodyParams.put(RequestKeys.openAppId, thirdAppId);
        // Integer.parseInt throws NumberFormatException for a non-numeric user type. The exception
        // reaches the caller directly, before any callback runs.
        bodyParams.put(RequestKeys.userType, Integer.parseInt(platformConstants.getUserType()));
        bodyParams.put(RequestKeys.token, token);
        bodyParams.put(RequestKeys.openID, uId);
        bodyParams.put(RequestKeys.ext, ext);

        // The body is filled before this check. With no stored session the method returns after
        // onError and the prepared parameters are discarded unsent.
        final String loginToken = UserSpUtils.getUserInfo().getSession();
        if (TextUtils.isEmpty(loginToken)) {
            loginCallback.onError(new LoginError(platformConstants, "1002", "RequestHelper:binding,userInfo.getAccessToken() is empty", LoginErrorType.Q1_BIND_SESSION_EMPTY));
            return;
        }
        bodyParams.put(RequestKeys.loginToken, loginToken);

        //验证sign
        String sign = platformConstants.equals(PlatformConstants.Twitter) ?
                HttpParamsHelper.putSignParams(publicParams, bodyParams, false) :
                HttpParamsHelper.putSignParams(publicParams, bodyParams);
        if (TextUtils.isEmpty(sign)) {
            loginCallback.onError(new LoginError(platformConstants, "1002", "sign is empty", LoginErrorType.Q1_FUNC_PARAMETER_EMPTY));
            return;
        }

        String url = HttpParamsHelper.wrapperUrl(Router.Cmd.USER_BIND, publicParams);
        // Unlike the login requests, no emulator headers are attached and no request trace events
        // are reported.
        OkHttpUtils.postJson()
                .setGson(new GsonBuilder().disableHtmlEscaping().create())
                .params(bodyParams)
                .url(url)
                .build()
                .setAdapter(new JsonParserAdapter<>(BindingEntity.class))
                .execute(new BindResCallbackV2<BindingEntity>() {
                    @Override
                    public void onNormal(BindingEntity entity) {
                        SDKLogger.d(platformConstants.getPlatformTag() + "绑定校验成功");
                        // The tokens are unchanged by a bind. Only the server's usertype,
                        // usertypelist and binduserlist are stored, and the result then reads the
                        // existing UserInfo back from storage.
                        UserSpUtils.saveUserTypeList(String.valueOf(entity.getResult().getUsertype()));
                        UserSpUtils.saveUserList(entity.getResult().getUsertypelist());
                        UserSpUtils.saveBindUserList(entity.getResult().getBinduserlist());
                        saveLoginPlatform(platformConstants);

                        String message = LoginErrorType.BIND_SUCCESS.getMultiLanguage().getLanguage();
                        LoginResult loginResult = buildLoginData(platformConstants, UserSpUtils.getUserInfo(), true, false, message);
                        loginCallback.onSuccess(loginResult);
                    }

                    @Override
                    public void onError(String bizCode, Throwable error, LoginErrorType loginErrorType) {
                        SDKLogger.i(platformConstants.getPlatformTag() + "绑定校验失败:" + error.getMessage());
                        BindingError e = new BindingError(platformConstants, bizCode, buildErrorMessage(bizCode, error), error, loginErrorType);
                        loginCallback.onError(e);
                    }
                });
    }

    /**
     * Removes the given platform's binding from the logged-in account, identified by its stored
     * session.
     */
    public static void unBinding(final PlatformConstants platformConstants, final LoginFunSDK.LoginCallback loginCallback) {
        Map<String, Object> publicParams = HttpParamsHelper.getPublicParams();
        Map<String, Object> bodyParams = HttpParamsHelper.getBodyParams();

        //获取登录的token
        String loginToken = UserSpUtils.getUserInfo().getSession();
        if (TextUtils.isEmpty(loginToken)) {
            loginCallback.onError(new LoginError(platformConstants, "1002", "RequestHelper:unBinding,userInfo.getAccessToken() is empty", LoginErrorType.Q1_BIND_SESSION_EMPTY));
            return;
        }

        // Checked after the session check. For Email only a warning is logged, and loginCallback
        // receives neither onSuccess nor onError. Email unbinding is handled by emailBinding with
        // the Un_Bind type.
        if (platformConstants == PlatformConstants.Email) {
            SDKLogger.w(PlatformConstants.Email.getPlatformTag() + " 不能用此方式解绑邮箱");
            return;
        }

        bodyParams.put(RequestKeys.loginToken, loginToken);
        // The server expects the binding type mapped from the platform, not the platform's user
        // type string that thirdLogin and binding send.
        bodyParams.put(RequestKeys.userType, BindingType.platform2type(platformConstants).getType());

        //添加sign
        HttpParamsHelper.putSignParams(publicParams, bodyParams);

        String url = HttpParamsHelper.wrapperUrl(Router.Cmd.USER_DELETE, publicParams);
        OkHttpUtils.postJson()
                .params(bodyParams)
                .url(url)
                .build()
                .setAdapter(new JsonParserAdapter<>(UnBinding.class))
                .execute(new UnBindResCallbackV2<UnBinding>() {
                    @Override
                    public void onError(String bizCode, Throwable error, LoginErrorType loginErrorType) {
                        UnBindingError e = new UnBindingError(platformConstants, bizCode, buildErrorMessage(bizCode, error), error, loginErrorType);
                        loginCallback.onError(e);
                    }

                    @Override
                    public void onNormal(UnBinding data) {
                        String message = LoginErrorType.UNBIND_SUCCESS.getMultiLanguage().getLanguage();
                        LoginResult loginResult = buildLoginData(platformConstants, UserSpUtils.getUserInfo(), false, true, message);
                        loginCallback.onSuccess(loginResult);
                    }
                });
    }

    /**
     * 游客登陆
     */
    public static void guestLogin(LoginParams params, LoginFunSDK.LoginCallback callback) {
        // Guest login lives in GuestLoginRequestHelper. This method and guestLoginSelect only
        // forward their arguments.
        GuestLoginRequestHelper.guestLogin(params, callback);
    }

    /**
     * 游客登录选择
     */
    public static void guestLoginSelect(int optional, String serverId, int selectFlag, LoginFunSDK.LoginCallback callback) {
        GuestLoginRequestHelper.guestLoginSelect(optional, serverId, selectFlag, callback);
    }

    /**
     * Requests a captcha mail of the given type. The caller's callback is handed straight to
     * execute, so it receives the parsed BaseRespEntityV2 or the error.
     */
    public static void emailSending(final String email, final int type, SendCaptchaResCallbackV2<BaseRespEntityV2> callback) {
        Map<String, Object> publicParams = HttpParamsHelper.getPublicParams();
        Map<String, Object> bodyParams = HttpParamsHelper.getBodyParams();
        // The address is AES-encrypted through AESHelper before it goes into the body, here and in
        // every other email request.
        bodyParams.put(RequestKeys.MAIL, AESHelper.encrypt(email));
        bodyParams.put(RequestKeys.PACK_NAME, CacheFactory.obtainRepository(AppRepository.class).getAppName());
        bodyParams.put(RequestKeys.TYPE, type);

        //验证sign
        String sign = HttpParamsHelper.putSignParams(publicParams, bodyParams);
        if (TextUtils.isEmpty(sign)) {
            callback.onError("1002", new Throwable("sign is null."), LoginErrorType.SEND_ERROR);
            return;
        }

        String url = HttpParamsHelper.wrapperUrl(Router.Cmd.EMAIL_SEND, publicParams);
        // The Accept-Language header carries TextManager's language code, so the mail can be sent
        // in the user's language.
        PostJsonBuilder builder = OkHttpUtils.postJson().params(bodyParams)
                .addHeader(RequestKeys.ACCEPT_LANGUAGE, TextManager.languageCode());
        // Only the Un_Bind type needs a logged-in session, sent as a Bearer Authorization header.
        // Other types go without one. On an empty session the half-built request is dropped after
        // onError.
        if (type == EmailType.Un_Bind.getType()) {
            String loginToken = UserSpUtils.getUserInfo().getSession();
            if (TextUtils.isEmpty(loginToken)) {
                callback.onError("1002", new Throwable("RequestHelper:emailSending,userInfo.getAccessToken() is empty"), LoginErrorType.Q1_BIND_SESSION_EMPTY);
                return;
            }
            builder.addHeader("Authorization", "Bearer " + loginToken);
        }
        builder.url(url)
                .build()
                .setAdapter(new JsonParserAdapter<>(BaseRespEntityV2.class))
                .execute(callback);
    }

    /**
     * Verifies a captcha for the Change_Bind_Before step, with the type fixed. The caller's
     * callback receives the raw response.
     */
    public static void emailCheck(String email, String captcha, BindResCallbackV2<BaseRespEntityV2> callback) {
        Map<String, Object> publicParams = HttpParamsHelper.getPublicParams();
        // Held as a raw Map, so the puts below are unchecked and mix String and int values freely.
        Map bodyParams = HttpParamsHelper.getBodyParams();
        bodyParams.put(RequestKeys.MAIL, AESHelper.encrypt(email));
        bodyParams.put(RequestKeys.PACK_NAME, CacheFactory.obtainRepository(AppRepository.class).getAppName());
        bodyParams.put(RequestKeys.TYPE, EmailType.Change_Bind_Before.getType());
        bodyParams.put(RequestKeys.CAPTCHA, captcha);

        //验证sign
        String sign = HttpParamsHelper.putSignParams(publicParams, bodyParams);
        if (TextUtils.isEmpty(sign)) {
            callback.onError("1002", new Throwable("sign is empty"), LoginErrorType.Q1_FUNC_PARAMETER_EMPTY);
            return;
        }

        // Checked only after signing. Either failure reports through the caller's callback and
        // stops before the request.
        final String loginToken = UserSpUtils.getUserInfo().getSession();
        if (TextUtils.isEmpty(loginToken)) {
            callback.onError("1002", new Throwable("RequestHelper:binding,userInfo.getAccessToken() is empty"), LoginErrorType.Q1_BIND_SESSION_EMPTY);
            return;
        }

        String url = HttpParamsHelper.wrapperUrl(Router.Cmd.EMAIL_BIND, publicParams);
        // Shares the EMAIL_BIND route with emailBinding but parses only a BaseRespEntityV2, so no
        // tokens or user data are stored.
        OkHttpUtils.postJson().params(bodyParams).addHeader("Authorization", "Bearer " + loginToken).url(url).build().setAdapter(new JsonParserAdapter<>(BaseRespEntityV2.class)).execute(callback);
    }

    /**
     * Binds or unbinds an email address depending on type. Any type other than Un_Bind takes the
     * bind branch in both handlers.
     */
    public static void emailBinding(String email, String captcha, final int type, final LoginFunSDK.LoginCallback loginCallback) {
        Map<String, Object> publicParams = HttpParamsHelper.getPublicParams();
        Map bodyParams = HttpParamsHelper.getBodyParams();
        bodyParams.put(RequestKeys.MAIL, AESHelper.encrypt(email));
        bodyParams.put(RequestKeys.PACK_NAME, CacheFactory.obtainRepository(AppRepository.class).getAppName());
        bodyParams.put(RequestKeys.TYPE, type);
        bodyParams.put(RequestKeys.CAPTCHA, captcha);

        //验证sign
        String sign = HttpParamsHelper.putSignParams(publicParams, bodyParams);
        if (TextUtils.isEmpty(sign)) {
            loginCallback.onError(new LoginError(PlatformConstants.Email, "1002", "sign is empty", LoginErrorType.Q1_FUNC_PARAMETER_EMPTY));
            return;
        }

        final String loginToken = UserSpUtils.getUserInfo().getSession();
        if (TextUtils.isEmpty(loginToken)) {
            loginCallback.onError(new LoginError(PlatformConstants.Email, "1002", "RequestHelper:binding,userInfo.getAccessToken() is empty", LoginErrorType.Q1_BIND_SESSION_EMPTY));
            return;
        }

        String url = HttpParamsHelper.wrapperUrl(Router.Cmd.EMAIL_BIND, publicParams);
        // The response is parsed as a LoginEntity because the server returns a new token pair
        // after the email binding changes.
        OkHttpUtils.postJson().params(bodyParams).addHeader("Authorization", "Bearer " + loginToken).url(url).build().setAdapter(new JsonParserAdapter<>(LoginEntity.class)).execute(new BindResCallbackV2<LoginEntity>() {
            @Override
            public void onNormal(LoginEntity entity) {
                SDKLogger.d(PlatformConstants.Email.getPlatformTag() + (type == EmailType.Un_Bind.getType() ? "解绑成功" : "绑定成功"));
                // The new tokens are stored with the Guest platform code in both the bind and the
                // unbind branch.
                UserSpUtils.saveUserInfo(new UserInfo(entity.getResult().getAccessToken(), entity.getResult().getRefreshToken(), PlatformConstants.Guest.getPlatformCode()));
                // Un_Bind resets the user type list and the latest platform to Guest and flags the
                // result as both binding and unbinding. Otherwise they become Email and only the
                // binding flag is set.
                if (type == EmailType.Un_Bind.getType()) {
                    UserSpUtils.saveUserTypeList(PlatformConstants.Guest.getUserType());
                    RequestHelper.saveLoginPlatform(PlatformConstants.Guest);
                    String message = LoginErrorType.UNBIND_SUCCESS.getMultiLanguage().getLanguage();
                    LoginResult loginResult = buildLoginData(PlatformConstants.Email, UserSpUtils.getUserInfo(), true, true, message);
                    loginCallback.onSuccess(loginResult);
                } else {
                    UserSpUtils.saveUserTypeList(PlatformConstants.Email.getUserType());
                    RequestHelper.saveLoginPlatform(PlatformConstants.Email);
                    String message = LoginErrorType.BIND_SUCCESS.getMultiLanguage().getLanguage();
                    LoginResult loginResult = buildLoginData(PlatformConstants.Email, UserSpUtils.getUserInfo(), true, false, message);
                    loginCallback.onSuccess(loginResult);
                }
            }

            @Override
            public void onError(String bizCode, Throwable error, LoginErrorType loginErrorType) {
                SDKLogger.i(PlatformConstants.Email.getPlatformTag() + (type == EmailType.Un_Bind.getType() ? "解绑失败：" : "绑定失败：") + error.getMessage());
                if (type == EmailType.Un_Bind.getType()) {
                    // A BIND_ERROR type is renamed UNBIND_ERROR for an unbind. Every other error
                    // type passes through unchanged.
                    UnBindingError e = new UnBindingError(PlatformConstants.Email, bizCode, buildErrorMessage(bizCode, error), error, loginErrorType == LoginErrorType.BIND_ERROR ? LoginErrorType.UNBIND_ERROR : loginErrorType);
                    loginCallback.onError(e);
                } else {
                    BindingError e = new BindingError(PlatformConstants.Email, bizCode, buildErrorMessage(bizCode, error), error, loginErrorType);
                    loginCallback.onError(e);
                }
            }
        });
    }

    /**
     * Signs in with an email address and captcha. Unlike email bind, no stored session or
     * Authorization header is needed.
     */
    public static void emailLogin(String email, String captcha, final LoginFunSDK.LoginCallback loginCallback) {
        Map<String, Object> publicParams = HttpParamsHelper.getPublicParams();
        Map<String, Object> bodyParams = HttpParamsHelper.getBodyParams();
        bodyParams.put(RequestKeys.MAIL, AESHelper.encrypt(email));
        bodyParams.put(RequestKeys.CAPTCHA, captcha);

        //验证sign
        String sign = HttpParamsHelper.putSignParams(publicParams, bodyParams);
        if (TextUtils.isEmpty(sign)) {
            loginCallback.onError(new LoginError(PlatformConstants.Email, "1002", "sign is empty", LoginErrorType.Q1_FUNC_PARAMETER_EMPTY));
            return;
        }

        String url = HttpParamsHelper.wrapperUrl(Router.Cmd.EMAIL_LOGIN, publicParams);
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportReqTraceEvent(PlatformConstants.Email.getPlatformTag());
        OkHttpUtils
                .postJson()
                .params(bodyParams)
                .headers(getEmulatorHeaders())
                .url(url)
                .build()
                .setAdapter(new JsonParserAdapter<>(LoginEntity.class))
                .execute(new LoginResCallbackV2<LoginEntity>() {

                    @Override
                    public void onNormal(LoginEntity entity) {
                        SDKLogger.d(PlatformConstants.Email.getPlatformTag() + "登陆校验成功");
                        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportReqSucTraceEvent(PlatformConstants.Email.getPlatformTag());
                        // The new tokens are stored with the Email platform code. The user type
                        // list and the latest platform are set to Email before the result is
                        // built.
                        UserSpUtils.saveUserInfo(new UserInfo(entity.getResult().getAccessToken(), entity.getResult().getRefreshToken(), PlatformConstants.Email.getPlatformCode()));
                        UserSpUtils.saveUserTypeList(PlatformConstants.Email.getUserType());
                        RequestHelper.saveLoginPlatform(PlatformConstants.Email);

                        String message = LoginErrorType.LOGIN_SUCCESS.getMultiLanguage().getLanguage();
                        LoginResult loginResult = buildLoginData(PlatformConstants.Email, UserSpUtils.getUserInfo(), false, false, message);
                        loginCallback.onSuccess(loginResult);
                    }

                    @Override
                    public void onError(String bizCode, Throwable error, LoginErrorType loginErrorType) {
                        SDKLogger.i(PlatformConstants.Email.getPlatformTag() + "登陆校验失败:" + error.getMessage());
                        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportReqFailTraceEvent(PlatformConstants.Email.getPlatformTag(), "[" + loginErrorType.getCode() + "]" + loginErrorType.getMultiLanguage().getLanguageToZN());

                        LoginError e = new LoginError(PlatformConstants.Email, bizCode, buildErrorMessage(bizCode, error), error, loginErrorType);
                        loginCallback.onError(e);
                    }
                });
    }

    /**
     * Asks whether an address is already bound, using a GET on the EMAIL_BIND route. The caller's
     * callback receives the parsed EmailQueryBindEntity.
     */
    public static void emailQueryBind(String email, EmailQueryBindResCallbackV2<EmailQueryBindEntity> callback) {
        Map<String, Object> publicParams = HttpParamsHelper.getPublicParams();
        Map<String, Object> bodyParams = new HashMap<>();
        // The body map is a plain empty HashMap, not one from getBodyParams. The encrypted mail
        // goes into the public parameters, which are signed and then handed to wrapperUrl.
        publicParams.put(RequestKeys.MAIL, AESHelper.encrypt(email));

        //验证sign
        String sign = HttpParamsHelper.putSignParams(publicParams, bodyParams);
        if (TextUtils.isEmpty(sign)) {
            callback.onError("1002", new Throwable("sign is empty"), LoginErrorType.Q1_FUNC_PARAMETER_EMPTY);
            return;
        }

        String url = HttpParamsHelper.wrapperUrl(Router.Cmd.EMAIL_BIND, publicParams);
        OkHttpUtils.get().params(bodyParams).url(url).build().setAdapter(new JsonParserAdapter<>(EmailQueryBindEntity.class)).execute(callback);
    }

    /**
     * Returns an empty map when the emulator helper allows both login and registration. Each
     * forbidden action adds one header with the value "0", so at most two headers are returned.
     */
    public static Map<String, Object> getEmulatorHeaders() {
        Map<String, Object> headers = new HashMap<>();
        if (EmulatorHelper.isForbidLogin()) {
            headers.put("simulatorLogin", "0");
            SDKLogger.i("http 不允许登录, headers:" + headers.toString());
        }
        if (EmulatorHelper.isForbidRegister()) {
            headers.put("simulatorRegister", "0");
            SDKLogger.i("http 不允许注册, headers:" + headers.toString());
        }

        return headers;
    }

    /**
     * isBinding is passed straight to setBinding. A true value marks a bind result, not an
     * ordinary login.
     */
    static LoginResult buildLoginData(PlatformConstants platformConstants, UserInfo userInfo, boolean isBinding, boolean isUnBinding, String message) {
        // The result code is always "0". The login type is the platform code of the
        // platformConstants argument, whatever platform the UserInfo was stored with.
        LoginResult loginResult = new LoginResult(platformConstants);
        loginResult.setLoginType(platformConstants.getPlatformCode());
        loginResult.setResult("0");
        loginResult.setMessage(message);
        loginResult.setUserInfo(userInfo);
        loginResult.setBinding(isBinding);
        loginResult.setUnBinding(isUnBinding);
        return loginResult;
    }

    /**
     * 渠道打点平台保存
     */
    static void saveLoginPlatform(PlatformConstants platform) {
        // Stores the latest login platform's old identifier, remapped for some channels. For
        // example, a GOOGLE login on the SN channel stores SN_Google's old platform value.
        int channel = CommonConfig.getChannelType();
        // On the SN channel only GOOGLE and Facebook are swapped for their SN variants. With no
        // default case, every other platform is stored unchanged.
        if (channel == ChannelType.CHANNEL_SN.getChanelCode()) {
            switch (platform) {
                case GOOGLE:
                    platform = PlatformConstants.SN_Google;
                    break;
                case Facebook:
                    platform = PlatformConstants.SN_Facebook;
                    break;
            }
            UserSpUtils.saveLatestLoginPlatform(platform.getOldPlatform());
        }else if (channel == ChannelType.CHANNEL_TW_V2.getChanelCode()){
            // On the TW_V2 channel GOOGLE and Facebook map to their TanWan variants. Facebook runs
            // on into default, which only breaks, so the mapping is the same.
            switch (platform){
                case GOOGLE:
                    platform = PlatformConstants.TanWan_Google;
                    break;
                case Facebook:
                    platform = PlatformConstants.TanWan_Facebook;
                default:
                    break;
            }
            UserSpUtils.saveLatestLoginPlatform(platform.getOldPlatform());
        }else {
            // Every other channel stores the platform's old identifier as given, with no
            // remapping.
            UserSpUtils.saveLatestLoginPlatform(platform.getOldPlatform());
        }
    }
}
