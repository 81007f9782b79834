/*
 * Shows a payment-exception message with a close icon and a confirm button that asks the
 * PayRetryListener to retry. The hint text comes from the constructor argument and is applied in
 * init.
 */
package com.q1.sdk.pay.platform.google.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.q1.sdk.common.view.BaseDialog;
import com.q1.sdk.common.view.TitleView;
import com.q1.sdk.pay.platform.google.R;
import com.q1.sdk.pay.platform.google.retry.PayRetryListener;

public class PayErrorTipDialog extends BaseDialog {

    private TitleView titleTv;

    private TextView hintTv;

    private Context context;

    private PayRetryListener listener;

    private String hint;

    public PayErrorTipDialog(Context context, String hint, PayRetryListener listener) {
        super();
        this.context = context;
        this.hint = hint;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q1_sdk_dialog_hint;
    }

    @Override
    protected void init() {
        titleTv = findViewById(R.id.title_view);
        hintTv = findViewById(R.id.tv_hint);

        hintTv.setText(hint);
        titleTv.showBack(false);
        titleTv.setTitle(getContext().getString(com.q1.sdk.common.R.string.pay_exception));
        titleTv.showClose(true);

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener the button does nothing, and the click never dismisses the
                // dialog itself.
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }
}
