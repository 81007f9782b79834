/*
 * Startup initializer that binds the BC platform constant to BcSDK in the shared
 * CmpPlatformManager and returns its TAG.
 */
package com.q1.sdk.cmp.platform.bc;

import android.content.Context;

import com.q1.sdk.startup.Initializer;
import com.q1.sdk.cmp.CmpInitializer;
import com.q1.sdk.cmp.CmpPlatformManager;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;

import java.util.Collections;
import java.util.List;

/**
 * BC cmp 初始化
 */
public class BCCmpInitializer extends Q1Object.Q1InitObject implements Initializer<String> {
    private static final String TAG = "BCCmpInitializer";

    @Override
    public String create(Context context) {

        CmpPlatformManager.getInstance().addPlatformClass(PlatformConstants.BC, BcSDK.class);

        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Depends on CmpInitializer, so the CMP module is registered before the BC platform class
        // is added.
        return Collections.singletonList(CmpInitializer.class);
    }
}
