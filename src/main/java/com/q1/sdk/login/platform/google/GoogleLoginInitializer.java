/*
 * Startup hook that registers GoogleSDK as the login implementation for the GOOGLE platform with
 * LoginFunPlatformManager. It declares LoginInitializer as its only dependency so the startup
 * framework can order the two, and create returns this class's simple name as its result.
 */
package com.q1.sdk.login.platform.google;

import android.content.Context;

import com.q1.sdk.startup.Initializer;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.login.LoginFunPlatformManager;
import com.q1.sdk.login.LoginInitializer;

import java.util.Collections;
import java.util.List;

public class GoogleLoginInitializer extends Q1Object.Q1InitObject implements Initializer<String> {

    private static final String TAG = GoogleLoginInitializer.class.getSimpleName();

    @Override
    public String create(Context context) {
        // Registers the class itself, not an instance, so the manager is left to create GoogleSDK
        // when the GOOGLE platform is used.
        LoginFunPlatformManager.getInstance()
                .addPlatformClass(
                        //登录平台
                        PlatformConstants.GOOGLE,
                        //登录功能实现
                        GoogleSDK.class
                );
        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // A single-element list: LoginInitializer is the only prerequisite this initializer
        // declares.
        return Collections.singletonList(LoginInitializer.class);
    }
}
