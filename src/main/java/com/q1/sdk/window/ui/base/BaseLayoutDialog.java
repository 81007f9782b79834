/*
 * Q1Dialog subclass whose only added behaviour is telling the listener registered in
 * ViewLayoutManager, if any, each time the dialog is shown.
 */
package com.q1.sdk.window.ui.base;

import android.content.Context;
import android.content.DialogInterface;

import com.q1.sdk.common.view.Q1Dialog;
import com.q1.sdk.window.ui.ViewLayoutManager;

public abstract class BaseLayoutDialog extends Q1Dialog {
    public BaseLayoutDialog(Context context) {
        super(context);
    }

    public BaseLayoutDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BaseLayoutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        // The listener is notified after super.show returns, so it runs only after the normal show
        // sequence has finished.
        super.show();
        IViewLayoutChangeListener changeListener = ViewLayoutManager.getInstance().getViewLayoutChangeListener();
        if (changeListener != null) {
            changeListener.onDialogShow();
        }
    }
}
