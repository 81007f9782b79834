/*
 * Asks the user to confirm an updated user agreement, with a title-less layout and two buttons
 * that report to an UpdateConfirmCallback. Neither button closes the dialog itself; the callback
 * decides what happens next.
 */
package com.q1.sdk.window.ui;

import android.view.View;
import android.widget.Button;

import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.window.R;
import com.q1.sdk.window.interf.UpdateConfirmCallback;
import com.q1.sdk.window.ui.base.BaseDialog;

/**
 * 用户协议更新确认弹窗
 * <p>
 */
public class UpdateConfirmDialog extends BaseDialog {
    public static final String TAG = "UpdateConfirmDialog";
    /**
     * 外部显示接口
     */
    private final UpdateConfirmCallback callback;

    public UpdateConfirmDialog(UpdateConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void init() {
        // getTitleView returns null when the layout has no title_view, so this line needs that
        // view to be present in dialog_update_confirm.
        getTitleView().setVisibility(View.GONE);
        shouldShowTitle(false);
        shouldShowBack(false);
        // The agree button only forwards to onConfirm; dismissing is left to the callback.
        Button btnPay = (Button) findViewById(R.id.btn_agree);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });

        Button btnRefuse = (Button) findViewById(R.id.btn_refuse);
        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onRefuse();
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return ResUtils.getLayout("dialog_update_confirm");
    }

    @Override
    public String getPageId() {
        return "CD";
    }

}
