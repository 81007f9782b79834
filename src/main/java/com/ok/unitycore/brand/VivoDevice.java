/*
 * Asks the maker's feature class by reflection whether the notch feature exists, then reports a
 * notch of fixed size scaled by screen density. Any reflection failure falls back to the cutout
 * check.
 */
package com.ok.unitycore.brand;

import android.content.Context;

import com.q1.common.util.screen.notch.ResultListener;

/**
 * Vivo: the maker's FtFeature tells the notch, which is 100dp wide and 27dp high on its devices.
 */
public class VivoDevice extends BrandDevice {
    private static final int VIVO_NOTCH = 0x00000020;

    @Override
    protected void checkNotch(Context context, ResultListener listener) {
        try {
            Class<?> feature = context.getClassLoader().loadClass("android.util.FtFeature");
            boolean has = (Boolean) feature.getMethod("isFeatureSupport", int.class).invoke(feature, VIVO_NOTCH);
            float density = context.getResources().getDisplayMetrics().density;
            // At density 2.75 this gives 275 px wide and (int) 74.25 = 74 px high. The width is
            // set even when has is false, but onResult then zeroes it.
            mNotchWidth = (int) (100 * density);
            listener.onResult(has, (int) (27 * density));
        } catch (Exception e) {
            super.checkNotch(context, listener);
        }
    }
}
