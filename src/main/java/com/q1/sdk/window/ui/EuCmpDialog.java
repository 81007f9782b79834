/*
 * Shows the first-level EU consent dialog with three actions. Agree and Decline both finish the
 * flow by calling callback.onEnd and then releasing this dialog. Decline first writes all five
 * CmpEuSpHelper consent flags as false. Manage opens EuCmpManageDialog on top of this one. The
 * callback passed to it forwards onEnd and releases this dialog when the manage flow ends. Each
 * time init runs, it clears the repository's checked-privacy and agreed-privacy flags.
 */
package com.q1.sdk.window.ui;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.q1.sdk.common.R;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.report.repository.PrivacyRepository;
import com.q1.sdk.window.interf.EuCmpCallback;
import com.q1.sdk.window.ui.base.BaseDialog;
import com.q1.sdk.window.ui.help.CmpEuSpHelper;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;

/**
 * 隐私协议弹窗
 */
public class EuCmpDialog extends BaseDialog {
    public static final String TAG = "EuCmpDialog";

    /**
     * This may be null, because DialogFactory still builds the dialog after reporting a missing
     * callback. That is why each use is guarded.
     */
    private final EuCmpCallback callback;

    public EuCmpDialog(EuCmpCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutResId() {
        return ResUtils.getLayout("dialog_cmp_eu");
    }

    @Override
    protected void init() {
        title(TextManager.getTextByResId(R.string.cmp_q1_eu_agreement));
        shouldShowBack(false);
        // Both flags are reset to false before any choice, so a dismissed or pending dialog never
        // leaves a stale agreement.
        CacheFactory.obtainRepository(PrivacyRepository.class).setCheckedPrivacy(false);
        CacheFactory.obtainRepository(PrivacyRepository.class).setAgreePrivacyPolicy(false);

        TextView protocolTextView = (TextView) findViewById(ResUtils.getId("tv_protocol"));
        // The consent body comes first, then two bulleted lines, for example "body\n● marketing\n●
        // analyzing".
        String text = TextManager.getTextByResId(R.string.cmp_q1_eu_content)
                + "\n● " + TextManager.getTextByResId(R.string.cmp_q1_eu_marketing)
                + "\n● " + TextManager.getTextByResId(R.string.cmp_q1_eu_analyzing);
        protocolTextView.setText(text);
        // Without this movement method, text longer than the view would be cut off rather than
        // scrollable.
        protocolTextView.setMovementMethod(new ScrollingMovementMethod());
        Button btnAgree = (Button) findViewById(com.q1.sdk.window.R.id.btn_agree_bc_pr03);
        btnAgree.setText(TextManager.getTextByResId(R.string.cmp_q1_eu_agree));
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agree does not write the CmpEuSpHelper flags in this class. Only Decline does.
                if (callback != null)
                    callback.onEnd();
                // The callback runs before release, so it executes while this dialog is still
                // registered with UIManager.
                UIManager.getInstance().release(CommonUIWindow.EuCmpDialog);
            }
        });
        Button btnRefuse = (Button) findViewById(com.q1.sdk.window.R.id.btn_refuse_bc_pr02);
        btnRefuse.setText(TextManager.getTextByResId(R.string.cmp_q1_eu_decline));
        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five consent flags are stored as false before the caller is told the flow
                // ended.
                CmpEuSpHelper.setMarketingAds(false);
                CmpEuSpHelper.setMarketingMp(false);
                CmpEuSpHelper.setAnalyzingAds(false);
                CmpEuSpHelper.setAnalyzingMp(false);
                CmpEuSpHelper.setAnalyzingAnalytics(false);
                if (callback != null)
                    callback.onEnd();
                UIManager.getInstance().release(CommonUIWindow.EuCmpDialog);
            }
        });
        Button btnConfig = (Button) findViewById(com.q1.sdk.window.R.id.btn_config_prower_pr01);
        btnConfig.setText(TextManager.getTextByResId(R.string.cmp_q1_eu_manage));
        btnConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog stays open underneath. It is released only when the manage dialog
                // reports onEnd, so backing out of the manage dialog returns here.
                UIManager.getInstance().show(CommonUIWindow.EuCmpManageDialog, new EuCmpCallback() {
                    @Override
                    public void onEnd() {
                        if (callback != null)
                            callback.onEnd();
                        UIManager.getInstance().release(CommonUIWindow.EuCmpDialog);
                    }
                });
            }
        });
    }

    @Override
    public String getPageId() {
        // This page id is shared with EuCmpManageDesDialog.
        return "PR";
    }
}
