/*
 * Login module whose every overridden operation does nothing. Login, guest login, binding,
 * unbinding, logout, cancellation, session refresh and each activity lifecycle hook return at once
 * without calling back. Its only non-void override, createPlatformManager, returns null. It can
 * stand in where a LoginFunSDKModule is needed but no login behaviour is wanted.
 */
package com.q1.sdk.login.server;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.error.LoginError;

public class EmptyLoginFunSDK extends LoginFunSDKModule {
    @Override
    public void init() {

    }

    @Override
    public void appInit(CommonConfig config, Application app) {

    }

    @Override
    public void autoLogin() {

    }

    /**
     * A guest login request here produces no platform call and no callback.
     */
    @Override
    public void guestLogin() {

    }

    @Override
    public void bcBinding(LoginParams params) {

    }

    @Override
    public void bindingThird(PlatformConstants constants) {

    }

    /**
     * Returns null, so code that asks this class for a platform manager receives none to dispatch
     * logins through.
     */
    @Override
    public CommPlatformManager createPlatformManager() {
        return null;
    }

    @Override
    public void unBinding(PlatformConstants constants) {

    }

    @Override
    public void login(PlatformConstants constants) {

    }

    @Override
    public void logout(PlatformConstants constants) {

    }

    @Override
    public void logoutAll() {

    }

    /**
     * The cancellation error is dropped; it is neither reported nor forwarded.
     */
    @Override
    public void loginCancel(LoginError loginError) {

    }

    /**
     * The callback is never invoked, so a caller waiting on it gets neither success nor error.
     */
    @Override
    public void refreshSession(LoginFunSDK.LoginCallback callback) {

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
    public void onCreate(Bundle savedInstanceState) {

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
}
