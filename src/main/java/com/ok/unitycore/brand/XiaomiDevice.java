/*
 * Decides the notch from a system property flag and takes its size from the system's dimen
 * resources. Without the flag it uses the display cutout check.
 */
package com.ok.unitycore.brand;

import android.content.Context;

import com.q1.common.util.screen.notch.ResultListener;
import com.q1.common.util.screen.notch.SystemProperties;

/**
 * Xiaomi and Redmi: the system property ro.miui.notch tells the notch, the system's notch dimens
 * its size (the status bar height when the system has no notch_height).
 */
public class XiaomiDevice extends BrandDevice {
    @Override
    protected void checkNotch(Context context, ResultListener listener) {
        // Only the exact string "1" counts; a null property also takes the fallback.
        if (!"1".equals(SystemProperties.getInstance().get("ro.miui.notch"))) {
            super.checkNotch(context, listener);
            return;
        }
        int height = systemDimen(context, "notch_height");
        if (height == 0) {
            height = systemDimen(context, "status_bar_height");
        }
        // When the notch_width dimen is missing the width stays 0, yet a notch is still reported.
        mNotchWidth = systemDimen(context, "notch_width");
        listener.onResult(true, height);
    }
}
