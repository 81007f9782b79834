/*
 * Startup initializer that registers FacebookSDK as the login implementation for the Facebook
 * platform in LoginFunPlatformManager, and returns its tag as the result. It declares
 * LoginInitializer as its only dependency.
 */
package com.q1.sdk.login.platform.facebook;

import android.content.Context;

import com.q1.sdk.startup.Initializer;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.login.LoginFunPlatformManager;
import com.q1.sdk.login.LoginInitializer;

import java.util.Collections;
import java.util.List;

public class FacebookLoginInitializer
        extends Q1Object.Q1InitObject implements Initializer<String> {

    private static final String TAG = "FacebookLoginInitializer";

    @Override
    public String create(Context context) {
        // Hands over the class object, not an instance, keyed by the Facebook platform constant.
        LoginFunPlatformManager.getInstance().addPlatformClass(PlatformConstants.Facebook, FacebookSDK.class);
        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // A single-element list, so LoginInitializer is the one initializer this one depends on.
        return Collections.singletonList(LoginInitializer.class);
    }
}
