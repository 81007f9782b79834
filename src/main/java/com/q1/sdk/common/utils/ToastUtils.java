/*
 * Shows short toasts when CommonConfig allows it, running the display inside the MAIN pool. Both
 * showTips overloads reuse one Toast built from the application context, and the String overload
 * ignores empty text.
 */
package com.q1.sdk.common.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.common.config.CommonConfig;

public class ToastUtils {

    /**
     * Created on the first display and reused afterwards; it is only touched inside MAIN-pool
     * runnables.
     */
    private static Toast sToast;

    public static void showTips(final int hintId) {
        if (!CommonConfig.isNeedShowToast()) {
            return;
        }
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            @Override
            public void run() {
                Toast toast = getToast();
                if (toast != null) {
                    // hintId is a string resource id, resolved by the Toast's context.
                    toast.setText(hintId);
                    toast.show();
                }
            }
        });
    }

    public static void showTips(final String msg) {
        if (TextUtils.isEmpty(msg) || !CommonConfig.isNeedShowToast()) {
            return;
        }
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            @Override
            public void run() {
                Toast toast = getToast();
                if (toast != null) {
                    toast.setText(msg);
                    toast.show();
                }
            }
        });
    }

    private static Toast getToast() {
        // Before a context is available there is no Toast, and the tip is dropped silently.
        if (Q1ContextWrapper.getContext() == null || Q1ContextWrapper.getContext().getApplicationContext() == null) {
            return null;
        }
        if (sToast == null) {
            sToast = Toast.makeText(Q1ContextWrapper.getContext().getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        return sToast;
    }
}
