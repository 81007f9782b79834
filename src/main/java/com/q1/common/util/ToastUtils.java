/*
 * Shows short toasts through one Toast, built lazily from the context given to init. Each call
 * replaces that toast's text and shows it again. If init never ran, it prints a Q1BaseError stack
 * trace and shows nothing.
 */
package com.q1.common.util;

import android.content.Context;
import android.widget.Toast;

import com.q1.common.error.ErrorMessage;
import com.q1.common.error.Q1BaseError;

public class ToastUtils {
    private static Toast sToast;
    private static Context sContext;

    public static void makeText(int resId) {
        Toast toast = getToast();
        if (toast == null) {
            new Q1BaseError("Toast 未初始化", ErrorMessage.INIT_ERROR).printStackTrace();
            return;
        }
        toast.setText(resId);
        toast.show();
    }

    public static void makeText(String text) {
        Toast toast = getToast();
        if (toast == null) {
            new Q1BaseError("Toast 未初始化", ErrorMessage.INIT_ERROR).printStackTrace();
            return;
        }
        toast.setText(text);
        toast.show();
    }

    public static void init(Context context) {
        sContext = context;
    }

    /**
     * The Toast is built once; calling init again later does not rebuild it with the new context.
     */
    private static Toast getToast() {
        if (sToast == null && sContext != null) {
            sToast = Toast.makeText(sContext, "", Toast.LENGTH_SHORT);
        }
        return sToast;
    }
}
