/*
 * Shows a payment-exception message whose retry button stays greyed out and disabled, with the
 * close icon hidden, until a short countdown ends. The inner TimeCount timer updates the button
 * label each second. When it finishes, it enables the button, restores the blue background and
 * shows the close icon. Retrying dismisses the dialog and then calls onRetry; closing or
 * cancelling calls onRefuse.
 */
package com.q1.sdk.pay.platform.google.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.q1.sdk.common.view.BaseDialog;
import com.q1.sdk.common.view.TitleView;
import com.q1.sdk.pay.platform.google.R;
import com.q1.sdk.pay.platform.google.retry.PayRetryListener;

/**
 * 支付异常弹框
 */

public class PaymentExceptionDialog extends BaseDialog {

    private TitleView titleTv;
    private TextView hintTv;
    private Context context;
    private TimeCount time;
    private Button retryButton;
    /**
     * Localized retry label, read in init before the timer uses it to build the countdown text.
     */
    private String retrytext;
    private String hint;
    private PayRetryListener listener;

    public PaymentExceptionDialog(Context context, String hint, PayRetryListener listener) {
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
        retryButton = findViewById(R.id.btn_confirm);
        retrytext = getContext().getString(com.q1.sdk.common.R.string.pay_retry);
        retryButton.setBackgroundResource(com.q1.sdk.common.R.drawable.q1_sdk_drawable_btn_unclickable);

        hintTv.setText(hint);
        titleTv.showBack(false);
        titleTv.setTitle(getContext().getString(com.q1.sdk.common.R.string.pay_exception));
        titleTv.showClose(false);
        titleTv.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onRefuse();
            }
        });
        // Runs only on cancel. The close icon calls dismiss(), which does not fire this listener,
        // so onRefuse is reported once on either path.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onRefuse();
            }
        });

        retryButton.setText(retrytext + "(3s)");
        // Using 4000 ms rather than 3000 makes the truncated first tick (about 3999 ms) read 3,
        // matching the initial (3s) label; later ticks read 2 and then 1.
        time = new TimeCount(4000, 1000);//构造CountDownTimer对象
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onRetry();
            }
        });
        time.start();


    }

    //内部类 计时器
    class TimeCount extends CountDownTimer {
        /**
         * CountDownTimer
         *
         * @param millisInFuture    倒计时总时间（如6*1000ms）
         * @param countDownInterval 接收回调的间隔时间（如1*1000ms）
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick, so the button stays off for the whole countdown.
            retryButton.setEnabled(false);
            retryButton.setText(retrytext + "(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // The close icon appears only now, together with the enabled retry button.
            titleTv.showClose(true);
            retryButton.setEnabled(true);
            retryButton.setText(retrytext);
            retryButton.setBackgroundResource(com.q1.sdk.common.R.drawable.q1_sdk_drawable_btn_blue);
        }
    }
}
