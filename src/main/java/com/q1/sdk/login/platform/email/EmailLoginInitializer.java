/*
 * Startup step that maps PlatformConstants.Email to EmailSDK in the login platform manager's class
 * table. dependencies names LoginInitializer as the step this one relies on.
 */
package com.q1.sdk.login.platform.email;

import android.content.Context;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.login.LoginFunPlatformManager;
import com.q1.sdk.login.LoginInitializer;
import com.q1.sdk.startup.Initializer;

import java.util.Collections;
import java.util.List;

/**
 * Registers EmailSDK as the login implementation for the Email platform, after LoginInitializer.
 */
public class EmailLoginInitializer extends Q1Object.Q1InitObject implements Initializer<String> {

    private static final String TAG = "EmailLoginInitializer";

    @Override
    public String create(Context context) {
        LoginFunPlatformManager.getInstance().addPlatformClass(PlatformConstants.Email, EmailSDK.class);
        // The returned TAG is only this step's result value; nothing else is built or kept.
        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.singletonList(LoginInitializer.class);
    }
}
