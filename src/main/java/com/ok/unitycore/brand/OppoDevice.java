/*
 * Reads the notch from a maker feature flag and from a system property holding its corners, using
 * the cutout check when the feature is absent. Once the feature is present a notch is always
 * reported.
 */
package com.ok.unitycore.brand;

import android.content.Context;
import android.text.TextUtils;

import com.q1.common.util.screen.notch.ResultListener;
import com.q1.common.util.screen.notch.SystemProperties;

/**
 * Oppo and Realme: a system feature tells the notch, a system property its corners
 * ("left,top:right,bottom").
 */
public class OppoDevice extends BrandDevice {
    @Override
    protected void checkNotch(Context context, ResultListener listener) {
        if (!context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            super.checkNotch(context, listener);
            return;
        }
        String corners = SystemProperties.getInstance().get("ro.oppo.screen.heteromorphism");
        int height = 0;
        try {
            String[] points = corners.split(":");
            String[] topLeft = points[0].split(",");
            String[] bottomRight = points[1].split(",");
            // For "324,0:756,80" the width is 756 - 324 = 432 and the height is 80 - 0 = 80.
            mNotchWidth = Integer.parseInt(bottomRight[0]) - Integer.parseInt(topLeft[0]);
            height = Integer.parseInt(bottomRight[1]) - Integer.parseInt(topLeft[1]);
        } catch (RuntimeException e) {
            height = systemDimen(context, "status_bar_height");
        }
        listener.onResult(true, height);
    }
}
