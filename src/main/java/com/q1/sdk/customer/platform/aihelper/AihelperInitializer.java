/*
 * During startup, registers AihelperSDK as the class for the Aihelper platform in the shared
 * CustomerPlatformManager and returns its tag as the result.
 */
package com.q1.sdk.customer.platform.aihelper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.q1.sdk.startup.Initializer;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.customer.CustomerInitializer;
import com.q1.sdk.customer.CustomerPlatformManager;

import java.util.Collections;
import java.util.List;

/**
 * Title: AihelperInitializer
 */
public class AihelperInitializer extends Q1Object.Q1InitObject implements Initializer<String> {
    private static final String TAG = "AihelperInitializer";

    @NonNull
    @Override
    public String create(@NonNull Context context) {
        CustomerPlatformManager.getInstance().addPlatformClass(PlatformConstants.Aihelper, AihelperSDK.class);
        return TAG;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // CustomerInitializer registers the customer module config, and this step lists it as its
        // only dependency.
        return Collections.singletonList(CustomerInitializer.class);
    }

}
