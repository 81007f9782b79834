/*
 * Startup initializer that, when created, registers GoogleSDK as the class for the GOOGLE platform
 * with the PayFunPlatformManager singleton and returns its tag. PayInitializer is declared as its
 * only dependency, so pay setup is ordered before this registration.
 */
package com.q1.sdk.pay.platform.google;

import android.content.Context;

import com.q1.sdk.startup.Initializer;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.pay.PayFunPlatformManager;
import com.q1.sdk.pay.PayInitializer;

import java.util.Collections;
import java.util.List;

public class GooglePayInitializer extends Q1Object.Q1InitObject implements Initializer<String> {

    private static final String TAG = "GooglePayInitializer";

    @Override
    public String create(Context context) {
        PayFunPlatformManager.getInstance()
                .addPlatformClass(PlatformConstants.GOOGLE, GoogleSDK.class);
        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.singletonList(PayInitializer.class);
    }
}
