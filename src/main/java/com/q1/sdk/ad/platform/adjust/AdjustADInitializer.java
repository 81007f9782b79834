/*
 * Registers the Adjust implementation class, AdjustSDK, with the shared AdPlatformManager under
 * the Adjust platform constant, and lists ADInitializer as its only startup dependency.
 */
package com.q1.sdk.ad.platform.adjust;

import android.content.Context;

import com.q1.sdk.startup.Initializer;
import com.q1.sdk.ad.ADInitializer;
import com.q1.sdk.ad.AdPlatformManager;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;

import java.util.Collections;
import java.util.List;

public class AdjustADInitializer extends Q1Object.Q1InitObject implements Initializer<String> {

    private static final String TAG = AdjustADInitializer.class.getSimpleName();

    @Override
    public String create(Context context) {
        AdPlatformManager.getInstance().addPlatformClass(PlatformConstants.Adjust, AdjustSDK.class);
        // The registration above is the real effect; the returned value is only this class's
        // simple name.
        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.singletonList(
                ADInitializer.class
        );
    }
}
