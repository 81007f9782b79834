/*
 * Wraps the login SDK as static methods that forward to the SDKLoginApi singleton. Each call is
 * recorded in ApiTestingData under the key from ApiTestingData.getCurrentMethodName(). Void
 * actions forward first and record afterwards with an empty payload, so an entry appears only if
 * the forward returned without throwing. Getters work in a different order: they record the call
 * first, then log the singleton's current value wrapped as {"result": value} through
 * setSDKLoginDataCallback, then query the singleton again for the value they return.
 * setLoginCallback and loginWithOldPlatform forward without recording anything.
 */
package com.q1.sdk.business.autotest;

import com.q1.sdk.business.SDKLoginApi;
import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.login.server.constants.EmailType;
import com.q1.sdk.login.server.data.LoginParams;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKOpenLoginApi {

    /**
     * Registers the receiver of asynchronous login outcomes. This registration is not recorded, so
     * it never shows in the test log.
     */
    public static void setLoginCallback(SDKLoginCallback callback) {
        SDKLoginApi.getInstance().setLoginCallback(callback);
    }

    public static void login(PlatformConstants platformId) {
        SDKLoginApi.getInstance().login(platformId);
        // The payload is the empty string, so two logins with different platformId values produce
        // identical entries.
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void logout(PlatformConstants platformId, boolean audit) {
        // The audit flag is not part of the payload. An entry from this overload and one from
        // logout(platformId) differ only if getCurrentMethodName tells them apart.
        SDKLoginApi.getInstance().logout(platformId, audit);
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void logout(PlatformConstants platformId) {
        SDKLoginApi.getInstance().logout(platformId);
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    @Deprecated
    public static void oldPlatformBinding(int code) {
        // This method is deprecated but is still recorded, unlike loginWithOldPlatform below.
        SDKLoginApi.getInstance().oldPlatformBinding(code);
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void bindingThird(PlatformConstants platformId) {
        SDKLoginApi.getInstance().bindingThird(platformId);
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void bcBinding(LoginParams loginParams) {
        SDKLoginApi.getInstance().bcBinding(loginParams);
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void logoutAll() {
        SDKLoginApi.getInstance().logoutAll();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void autoLogin() {
        SDKLoginApi.getInstance().autoLogin();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static UserInfo currentUser() {
        // The null starting value is overwritten unconditionally before the return, so it never
        // reaches the caller.
        UserInfo userInfo = null;
        // Recording comes before the SDK read here, the reverse of the void wrappers, so the call
        // entry lands before its result entry.
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
        try {
            JSONObject object = new JSONObject();
            // The UserInfo is stored as an Object value under the key result. object.toString()
            // then turns the whole wrapper into the single JSON string that is logged as this
            // call's result.
            object.put("result", SDKLoginApi.getInstance().currentUser());
            ApiTestingData.setSDKLoginDataCallback(ApiTestingData.getCurrentMethodName(), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The returned user comes from a second call, separate from the one that was logged. The
        // two can differ if the session changes in between.
        userInfo = SDKLoginApi.getInstance().currentUser();
        return userInfo;
    }

    @Deprecated
    public static void loginWithOldPlatform(int code) {
        // Forwards only: this deprecated call leaves no entry in ApiTestingData.
        SDKLoginApi.getInstance().loginWithOldPlatform(code);
    }

    public static void guestLogin() {
        SDKLoginApi.getInstance().guestLogin();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void refreshSession(LoginFunSDK.LoginCallback loginCallback) {
        SDKLoginApi.getInstance().refreshSession(loginCallback);
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void unBinding(PlatformConstants code) {
        SDKLoginApi.getInstance().unBinding(code);
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static String getUserId() {
        String userId = "";
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
        try {
            JSONObject object = new JSONObject();
            // If the SDK reports the user id abc, the logged payload is {"result":"abc"}. The
            // return value then comes from the re-read below.
            object.put("result", SDKLoginApi.getInstance().getUserId());
            ApiTestingData.setSDKLoginDataCallback(ApiTestingData.getCurrentMethodName(), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userId = SDKLoginApi.getInstance().getUserId();
        return userId;
    }

    public static String getUuid() {
        // The empty default is replaced unconditionally by the second getUuid read.
        String getUuid = "";
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
        try {
            JSONObject object = new JSONObject();
            object.put("result", SDKLoginApi.getInstance().getUuid());
            ApiTestingData.setSDKLoginDataCallback(ApiTestingData.getCurrentMethodName(), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getUuid = SDKLoginApi.getInstance().getUuid();
        return getUuid;
    }

    public static boolean isTrial() {
        boolean isTrial = false;
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
        try {
            JSONObject object = new JSONObject();
            // put(String, boolean) stores a JSON boolean, so a trial account logs {"result":true}
            // rather than a string.
            object.put("result", SDKLoginApi.getInstance().isTrial());
            ApiTestingData.setSDKLoginDataCallback(ApiTestingData.getCurrentMethodName(), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isTrial = SDKLoginApi.getInstance().isTrial();
        return isTrial;
    }

    /**
     * Follows the same order as isTrial (call entry, result entry, re-read), applied to the
     * visitor flag.
     */
    public static boolean visitor() {
        boolean visitor = false;
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
        try {
            JSONObject object = new JSONObject();
            object.put("result", SDKLoginApi.getInstance().visitor());
            ApiTestingData.setSDKLoginDataCallback(ApiTestingData.getCurrentMethodName(), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        visitor = SDKLoginApi.getInstance().visitor();
        return visitor;
    }

    public static void clearGoogleAndFbCache() {
        SDKLoginApi.getInstance().clearGoogleAndFbCache();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void clearCache(PlatformConstants constants) {
        SDKLoginApi.getInstance().clearCache(constants);
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static int getLatestLoginPlatform() {
        int getLatestLoginPlatform = 0;
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
        try {
            JSONObject object = new JSONObject();
            // The platform code is logged as a JSON number, for example {"result":3} when the SDK
            // reports 3. The 0 above is only a placeholder until the second read.
            object.put("result", SDKLoginApi.getInstance().getLatestLoginPlatform());
            ApiTestingData.setSDKLoginDataCallback(ApiTestingData.getCurrentMethodName(), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getLatestLoginPlatform = SDKLoginApi.getInstance().getLatestLoginPlatform();
        return getLatestLoginPlatform;
    }

    public static void googleLogin() {
        SDKLoginApi.getInstance().googleLogin();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void facebookLogin() {
        SDKLoginApi.getInstance().facebookLogin();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void hwLogin() {
        SDKLoginApi.getInstance().hwLogin();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void amazonLogin() {
        SDKLoginApi.getInstance().amazonLogin();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void twitterLogin() {
        SDKLoginApi.getInstance().twitterLogin();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void awLogin() {
        SDKLoginApi.getInstance().awLogin();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void shenhunLogin() {
        SDKLoginApi.getInstance().shenhunLogin();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void twLogin() {
        SDKLoginApi.getInstance().twLogin();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void snLogin() {
        SDKLoginApi.getInstance().snLogin();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void snUnbinding(String code) {
        SDKLoginApi.getInstance().snUnbinding(code);
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    /**
     * This overload of snLogin takes an int code. Both overloads record an empty payload, so the
     * code value itself is not in the log.
     */
    public static void snLogin(int code) {
        SDKLoginApi.getInstance().snLogin(code);
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void switchAccount() {
        SDKLoginApi.getInstance().switchAccount();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void unitedLogOut() {
        SDKLoginApi.getInstance().unitedLogOut();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static String queryAwAccountInfo() {
        String accInfo = "";
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
        try {
            JSONObject object = new JSONObject();
            // The account info string is logged under result and then fetched again for the return
            // value.
            object.put("result", SDKLoginApi.getInstance().queryAwAccountInfo());
            ApiTestingData.setSDKLoginDataCallback(ApiTestingData.getCurrentMethodName(), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        accInfo = SDKLoginApi.getInstance().queryAwAccountInfo();
        return accInfo;
    }

    public static String getThirdUserInfo() {
        String userInfo = "";
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
        try {
            JSONObject object = new JSONObject();
            // Follows the same logged-then-re-read order as queryAwAccountInfo, applied to the
            // third-party user info string.
            object.put("result", SDKLoginApi.getInstance().getThirdUserInfo());
            ApiTestingData.setSDKLoginDataCallback(ApiTestingData.getCurrentMethodName(), object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userInfo = SDKLoginApi.getInstance().getThirdUserInfo();
        return userInfo;
    }

    public static void threegunUserCenter() {
        SDKLoginApi.getInstance().threegunUserCenter();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void threegunContactPage() {
        SDKLoginApi.getInstance().threegunContactPage();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void twBinding(PlatformConstants platformId) {
        SDKLoginApi.getInstance().twBinding(platformId);
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void logoutAccountAction() {
        SDKLoginApi.getInstance().logoutAccountAction();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void emailSending(String email, EmailType type, IQ1Callback<Integer> callback) {
        // Only the send request is recorded. The Integer outcome goes to callback, which this
        // wrapper does not intercept, so it is not logged.
        SDKLoginApi.getInstance().emailSending(email, type, callback);
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void emailLogin(String email, String password) {
        // Neither email nor password goes into the logged payload; only the fact of the call is
        // recorded.
        SDKLoginApi.getInstance().emailLogin(email, password);
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void emailCheck(String email, String code, IQ1Callback<Integer> callback) {
        // As with emailSending, the Integer verification result reaches callback unlogged.
        SDKLoginApi.getInstance().emailCheck(email, code, callback);
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }

    public static void emailBinding(String email, String password, EmailType type) {
        // The binding type and credentials are forwarded but are not part of the recorded payload.
        SDKLoginApi.getInstance().emailBinding(email, password, type);
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(), "");
    }
}
