/*
 * Registers FirebaseSDK as the class for PlatformConstants.Firebase in the PushPlatformManager
 * singleton and returns its tag; PushInitializer is its only declared dependency.
 */
package com.q1.sdk.push.platform.firebase;

import android.content.Context;

import com.q1.sdk.startup.Initializer;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.push.PushInitializer;
import com.q1.sdk.push.PushPlatformManager;

import java.util.Collections;
import java.util.List;

/**
 * Firebase推送初始化，向推送管理器注册Firebase平台实现
 */
public class FirebaseInitializer extends Q1Object.Q1InitObject implements Initializer<String> {

    private final static String TAG = "FirebaseInitializer";

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.<Class<? extends Initializer<?>>>singletonList(PushInitializer.class);
    }

    @Override
    public String create(Context context) {
        // Registers the class, not an instance; MyFirebaseMessagingService later looks the
        // platform up through findSDK(PlatformConstants.Firebase).
        PushPlatformManager.getInstance().addPlatformClass(PlatformConstants.Firebase,FirebaseSDK.class);
        return TAG;
    }
}
