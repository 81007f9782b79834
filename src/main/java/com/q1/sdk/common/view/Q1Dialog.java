/*
 * Base dialog that passes all three Dialog constructors through unchanged and shares one static
 * logger tagged with the UI log tag.
 */
package com.q1.sdk.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.constants.Q1Object;

public abstract class Q1Dialog extends Dialog implements Q1Object.IQ1Object {

    /**
     * The field is static, so every subclass shares this one logger.
     */
    public static Q1Object.Logger SDKLogger = new Q1Object.Logger(getTag());

    public Q1Dialog(Context context) {
        super(context);
    }

    public Q1Dialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public Q1Dialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static Q1Tag[] getTag() {
        return new Q1Tag[]{Q1Tag.Q1_UI};
    }
}
