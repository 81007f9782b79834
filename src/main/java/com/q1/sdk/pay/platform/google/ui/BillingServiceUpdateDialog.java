/*
 * Tells the player that Google Play services is out of date and offers to update it. The confirm
 * button opens the Play Store page for Play services and dismisses the dialog, while cancelling
 * only logs the choice and reports nothing to any caller.
 */
package com.q1.sdk.pay.platform.google.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.q1.sdk.common.view.Q1Dialog;
import com.q1.sdk.pay.platform.google.R;
import com.q1.sdk.pay.platform.google.util.OpenPlayStore;

/**
 * Google Service更新弹框
 */
public class BillingServiceUpdateDialog extends Q1Dialog {
    public BillingServiceUpdateDialog(Context context) {
        super(context);
        setContentView(R.layout.q1_sdk_google_pay_tip);

        TextView hintTv = findViewById(R.id.tv_hint);
        hintTv.setText(context.getString(com.q1.sdk.common.R.string.google_pay_service_lower));
        Button confirmBtn = findViewById(R.id.btn_confirm);
        confirmBtn.setText(context.getString(com.q1.sdk.common.R.string.google_pay_service_update));

        // Looked up again by id; this is the same confirm button that was relabelled above.
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SDKLogger.i("支付开发者提示玩家点击了跳转到Google Service更新");
                OpenPlayStore.openPlayStore("https://play.google.com/store/apps/details?id=com.google.android.gms");
                BillingServiceUpdateDialog.this.dismiss();
            }
        });

        // Fires on cancel only, not on the dismiss() from the confirm button, so just one of the
        // two logs is written.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                SDKLogger.i("支付开发者提示玩家取消了Google Service更新");
            }
        });
    }
}
