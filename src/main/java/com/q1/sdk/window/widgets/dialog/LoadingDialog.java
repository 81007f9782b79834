/*
 * Shows a spinner dialog on a transparent window that the back key or a touch outside can cancel.
 * The spinner starts in init and stops when the dialog detaches from its window, and show and
 * dismiss each write a log line.
 */
package com.q1.sdk.window.widgets.dialog;

import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.base.BaseDialog;
import com.q1.sdk.window.ui.weights.RotateLoading;

public class LoadingDialog extends BaseDialog {
    private RotateLoading mRotateLoading;

    public LoadingDialog() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void init() {
        mRotateLoading = (RotateLoading) findViewById(R.id.view_loading);
        mRotateLoading.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the spinner only if it is still running, so an already stopped spinner is left
        // alone.
        if (mRotateLoading.isStart()) {
            mRotateLoading.stop();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void show() {
        super.show();
        SDKLogger.d("show loading...");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        SDKLogger.d("dismiss loading...");
    }

    @Override
    public String getPageId() {
        return null;
    }
}
