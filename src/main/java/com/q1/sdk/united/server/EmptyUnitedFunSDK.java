/*
 * A do-nothing UnitedSDKModule. Every overridden call has an empty body: init, login, binding,
 * payment, the SKU queries and the activity lifecycle hooks. The three methods that return a value
 * return null. None of its own methods keeps state, so calling them in any order has no effect. It
 * extends the raw UnitedSDKModule, so addLoginCallback and addPayCallback still store the callback
 * in the inherited field and then reach the empty hooks here. This class never invokes either
 * callback.
 */
package com.q1.sdk.united.server;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductsDetailResult;

public class EmptyUnitedFunSDK extends UnitedSDKModule {
    @Override
    public void appInit(CommonConfig config, Application app) {

    }

    @Override
    public CommPlatformManager createPlatformManager() {
        // No manager is created, so a caller that uses this result must handle null.
        return null;
    }

    @Override
    public void init() {

    }

    @Override
    public void login(PlatformConstants pt) {

    }

    @Override
    public void guestLogin() {

    }

    @Override
    public void autoLogin() {

    }

    @Override
    public void bindingThird(PlatformConstants binding) {

    }

    @Override
    public void unBinding(PlatformConstants pt) {

    }

    @Override
    public void bcBinding(LoginParams params) {

    }

    @Override
    public void logout(PlatformConstants pt) {

    }

    @Override
    public void logoutAll() {

    }

    @Override
    public void refreshSession(LoginFunSDK.LoginCallback callback) {

    }

    @Override
    public void pay(PayParams params) {

    }

    @Override
    public void checkPurchase(PlatformConstants pt, String strSku, int type) {

    }

    @Override
    public void querySkuDetails(PlatformConstants payType, String[] skus, int type, ResultCallback<ProductsDetailResult> callBack) {

    }

    @Override
    public void querySkuDetailsAsync(PlatformConstants payType, String[] skus, int type, ResultCallback<ProductsDetailResult> resultCallback) {

    }

    @Override
    public ProductsDetailResult getCachedSkuDetails(PlatformConstants pt, String[] skus) {
        // Neither overload consults any cache. Both return null whatever the platform or SKU list,
        // including an empty array.
        return null;
    }

    @Override
    public ProductsDetailResult getCachedSkuDetails(PlatformConstants type) {
        // Behaves like the two-argument overload and returns null for every platform.
        return null;
    }

    @Override
    public void loginCancel(LoginError error) {

    }

    @Override
    protected void onCreateLoginCallback() {

    }

    @Override
    protected void onCreatePayCallback() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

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
}
