/*
 * Startup initializer that registers FacebookSDK with the share manager as the class for
 * PlatformConstants.Facebook. Because it lists ShareInitializer as its dependency, the share
 * module is registered before this runs.
 */
package com.q1.sdk.share.platform.facebook;

import android.content.Context;

import com.q1.sdk.startup.Initializer;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.share.ShareInitializer;
import com.q1.sdk.share.SharePlatformManager;

import java.util.Collections;
import java.util.List;

public class FacebookInitializer extends Q1Object.Q1InitObject implements Initializer<String> {

    private static final String TAG = FacebookInitializer.class.getSimpleName();

    @Override
    public String create(Context context) {
        SharePlatformManager.getInstance().addPlatformClass(PlatformConstants.Facebook, FacebookSDK.class);
        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.singletonList(ShareInitializer.class);
    }
}
