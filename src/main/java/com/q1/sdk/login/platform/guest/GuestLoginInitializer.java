/*
 * Startup initializer that registers GuestSDK as the platform class for the Guest platform and
 * returns its tag as the created value. It lists LoginInitializer as its one dependency.
 */
package com.q1.sdk.login.platform.guest;

import android.content.Context;

import com.q1.sdk.startup.Initializer;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.login.LoginFunPlatformManager;
import com.q1.sdk.login.LoginInitializer;

import java.util.Collections;
import java.util.List;

public class GuestLoginInitializer extends Q1Object.Q1InitObject implements Initializer<String> {

    private static final String TAG = "GuestLoginInitializer";

    @Override
    public String create(Context context) {
        // A class is registered rather than an instance, so LoginFunPlatformManager is left to
        // construct GuestSDK.
        LoginFunPlatformManager.getInstance().addPlatformClass(PlatformConstants.Guest, GuestSDK.class);
        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.singletonList(LoginInitializer.class);
    }
}
