/*
 * Small dialog for a network error: init reports showNetErrorDialog with the dialog's tag, the
 * confirm button opens the system wireless settings, and the close text releases the window
 * through UIManager.
 */
package com.q1.sdk.window.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.base.BaseSmallDialog;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;
import com.q1.sdk.window.ui.weights.BcButtonView;

public class NetworkTipDialog extends BaseSmallDialog {

    private BcButtonView mConfirmBtn;
    private TextView mCloseTv;


    @Override
    protected void init() {
        SDKReporterUtils.track(EventEnums.showNetErrorDialog, getTag());
        mConfirmBtn = findViewById(R.id.btn_confirm_bc_nw02);
        mCloseTv = findViewById(R.id.tv_close_tip_bc_nw03);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler starts the settings screen but does not release the dialog; only
                // the close text does that.
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                getContext().startActivity(intent);
            }
        });
        mCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager.getInstance().release(CommonUIWindow.NetworkTipDialog);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_network_tip;
    }

    @Override
    public String getPageId() {
        return "NW";
    }
}
