/*
 * Asks the maker's notch helper class by reflection and passes its answer on. Whenever the class
 * is missing or any reflective call fails, it falls back to the display cutout check.
 */
package com.ok.unitycore.brand;

import android.content.Context;

import com.q1.common.util.screen.notch.ResultListener;

import java.lang.reflect.Method;

/**
 * Huawei and Honor: the notch from the maker's HwNotchSizeUtil, else the display cutout.
 */
public class HuaweiDevice extends BrandDevice {
    @Override
    protected void checkNotch(Context context, ResultListener listener) {
        try {
            Class<?> util = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method has = util.getMethod("hasNotchInScreen");
            if (!(Boolean) has.invoke(util)) {
                listener.onResult(false, 0);
                return;
            }
            // The array is read as width then height; an array shorter than two throws and also
            // takes the fallback.
            int[] size = (int[]) util.getMethod("getNotchSize").invoke(util);
            mNotchWidth = size[0];
            listener.onResult(true, size[1]);
        } catch (Exception e) {
            super.checkNotch(context, listener);
        }
    }
}
