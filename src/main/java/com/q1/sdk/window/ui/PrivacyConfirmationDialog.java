/*
 * Asks the user to confirm declining the privacy agreement. Cancel only releases the window
 * through UIManager. Confirm records in PrivacyRepository that the policy is neither checked nor
 * agreed and reports privacyNotAgree. It then waits half a second and dismisses, then either calls
 * the callback's onRefused or, with no callback, exits the app. isUploadSdkActions returns false
 * for this page.
 */
package com.q1.sdk.window.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.q1.sdk.common.R;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.AppUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.common.view.Q1Dialog;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.report.repository.PrivacyRepository;
import com.q1.sdk.window.interf.PrivacyPolicyCallback;
import com.q1.sdk.window.ui.base.BaseSmallDialog;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;

public class PrivacyConfirmationDialog extends BaseSmallDialog {

    /**
     * When this is null, confirming exits the app instead of handing off to the caller.
     */
    private PrivacyPolicyCallback callback;

    public PrivacyConfirmationDialog(PrivacyPolicyCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    protected void init() {
        title(TextManager.getTextByResId(R.string.cmp_q1_bc_agreement));
        shouldShowBack(false);
        TextView content = findViewById(com.q1.sdk.window.R.id.tv_tip);
        content.setText("测试文本");

        Button cancel = findViewById(com.q1.sdk.window.R.id.btn_cancel_bc_ep02);
        cancel.setText(TextManager.getTextByResId(R.string.cmp_q1_bc_cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager.getInstance().release(CommonUIWindow.PrivacyConfirmationDialog);
            }
        });

        Button okBtn = findViewById(com.q1.sdk.window.R.id.btn_ok_bc_ep03);
        okBtn.setText(TextManager.getTextByResId(R.string.cmp_q1_bc_confirm));
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both repository flags are set to false, with the refusal event reported between
                // the two writes and before the pause.
                CacheFactory.obtainRepository(PrivacyRepository.class).setCheckedPrivacy(false);
                SDKReporterUtils.track(EventEnums.privacyNotAgree, Q1Dialog.getTag());
                CacheFactory.obtainRepository(PrivacyRepository.class).setAgreePrivacyPolicy(false);
                // Waits 500 ms in the click handler, then dismisses; any exception from either is
                // caught and ignored, so the branch below still runs.
                try {
                    Thread.sleep(500);
                    dismiss();
                } catch (Exception e) {

                }
                // Runs after dismiss: with no callback the whole app exits, otherwise the callback
                // decides what the refusal leads to.
                if (callback == null) {
                    AppUtils.exit();
                } else {
                    callback.onRefused();
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return ResUtils.getLayout("dialog_privacy_confirmation");
    }

    @Override
    public String getPageId() {
        return "EP";
    }

    @Override
    protected boolean isUploadSdkActions() {
        return false;
    }
}
