/*
 * Holds a device's notch facts and a coarse performance tier, filled by init. init works out the
 * tier, then calls checkNotch with this object as the ResultListener. checkNotch may write
 * mNotchWidth directly before calling onResult, which sets mHasNotch and mNotchHeight. Subclasses
 * override checkNotch and fall back to this version. The getters return the zero defaults until
 * init runs.
 */
package com.ok.unitycore.brand;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowManager;

import com.ok.unitycore.core.OKSDK;
import com.q1.common.util.screen.notch.ResultListener;

import java.util.List;

/**
 * Notch and performance facts of the device. The base reads the display cutout; the brand
 * subclasses ask their maker's own notch API first.
 */
public class BrandDevice implements ResultListener {
    protected boolean mHasNotch = false;
    protected int mNotchWidth = 0;
    protected int mNotchHeight = 0;
    protected int mDevicePerformance = 0;

    public void init(Context context) {
        mDevicePerformance = checkPerformance(context);
        checkNotch(context, this);
        OKSDK.log("notch: %b %dx%d performance: %d", mHasNotch, mNotchWidth, mNotchHeight, mDevicePerformance);
    }

    /**
     * Reports the notch to the listener; the width, which the listener does not carry, goes to
     * mNotchWidth first.
     */
    protected void checkNotch(Context context, ResultListener listener) {
        // Display.getCutout exists only from API 29 (Q), so earlier releases always report no
        // notch here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            listener.onResult(false, 0);
            return;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm == null ? null : wm.getDefaultDisplay();
        DisplayCutout cutout = display == null ? null : display.getCutout();
        if (cutout == null || cutout.getBoundingRects().isEmpty()) {
            listener.onResult(false, 0);
            return;
        }
        List<Rect> rects = cutout.getBoundingRects();
        // Only the first cutout rectangle sets the width; the height reported is the top safe
        // inset, not that rectangle's height.
        mNotchWidth = rects.get(0).width();
        listener.onResult(true, cutout.getSafeInsetTop());
    }

    /**
     * 0 low, 1 middle, 2 high: by total memory and processor cores.
     */
    protected int checkPerformance(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Shifting right by 30 divides by 2^30 and rounds down, so 5.8 GiB counts as 5. With 8
        // cores such a device misses tier 2 and gets 1.
        long memGB = info.totalMem >> 30;
        int cores = Runtime.getRuntime().availableProcessors();
        // Memory and cores must both pass a tier's threshold, so a 12 GiB device with 4 cores
        // still gets 1.
        if (memGB >= 6 && cores >= 8) {
            return 2;
        }
        if (memGB >= 3 && cores >= 4) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onResult(boolean hasNotch, int notchHeight) {
        mHasNotch = hasNotch;
        // Without a notch, height and width are both zeroed, even if checkNotch wrote a width
        // before calling.
        mNotchHeight = hasNotch ? notchHeight : 0;
        if (!hasNotch) {
            mNotchWidth = 0;
        }
    }

    /**
     * Size of a dimen of the system's own resources, 0 when the system has none by that name.
     */
    protected static int systemDimen(Context context, String name) {
        // getIdentifier returns 0 for an unknown name, which this turns into 0 pixels.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public boolean getHasNotch() {
        return mHasNotch;
    }

    public int getNotchWidth() {
        return mNotchWidth;
    }

    public int getNotchHeight() {
        return mNotchHeight;
    }

    public int getDevicePerformance() {
        return mDevicePerformance;
    }
}
