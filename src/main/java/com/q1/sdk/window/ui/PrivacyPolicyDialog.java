/*
 * Shows the user agreement and privacy policy consent dialog, turning the two policy names inside
 * the consent text into clickable links that report to a PrivacyPolicyCallback. BaseDialog
 * inflates the layout in its constructor and calls init when the window is attached. init first
 * clears both privacy flags in PrivacyRepository, then builds the linked text and wires the agree
 * and refuse buttons. Agreeing notifies the callback and releases this window through UIManager.
 * Refusing only notifies the callback and leaves the dialog open. A string resource can hide the
 * refuse button entirely.
 */
package com.q1.sdk.window.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.q1.sdk.common.R;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.report.repository.PrivacyRepository;
import com.q1.sdk.window.interf.PrivacyPolicyCallback;
import com.q1.sdk.window.ui.base.BaseDialog;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;

/**
 * 展示用户协议和隐私协议弹窗
 * <p>
 */
public class PrivacyPolicyDialog extends BaseDialog {
    public static final String TAG = "PrivacyPolicyDialog";
    //外部显示接口
    private final PrivacyPolicyCallback callback;
    private int isInnerShow;

    /**
     * The no-argument super constructor attaches to the current top activity and inflates the
     * layout before callback is assigned, so callback is read only later, in init and in the click
     * handlers.
     */
    public PrivacyPolicyDialog(PrivacyPolicyCallback callback,int isInnerShow) {
        super();
        this.callback = callback;
        this.isInnerShow = isInnerShow;
    }

    @Override
    protected void init() {
        // Runs from BaseDialog.onAttachedToWindow, so each attach resets the flags and rebuilds
        // the text.
        title(TextManager.getTextByResId(R.string.cmp_q1_bc_agreement));
        shouldShowBack(false);
        // Both flags are forced to false while the dialog is up, so consent is not recorded until
        // other code sets them again.
        CacheFactory.obtainRepository(PrivacyRepository.class).setCheckedPrivacy(false);
        CacheFactory.obtainRepository(PrivacyRepository.class).setAgreePrivacyPolicy(false);
        TextView textView = findViewById(ResUtils.getId("tv_protocol"));
        String agreeContent = TextManager.getTextByResId(R.string.cmp_q1_bc_agree_content);
        String userAgreement = TextManager.getTextByResId(R.string.cmp_q1_bc_user_agreement);
        String privacyPolicy = TextManager.getTextByResId(R.string.cmp_q1_bc_privacy_policy);
        // indexOf returns the first match, so only the first occurrence of each name becomes a
        // link. For example, "Read A and B" with names "A" and "B" gives indices 5 and 11, and the
        // spans cover 5–6 and 11–12.
        int userAgreementIndex = agreeContent.indexOf(userAgreement);
        int privacyPolicyIndex = agreeContent.indexOf(privacyPolicy);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(agreeContent);
        // If either name is missing from the content, neither link is added and the text is shown
        // plain.
        if (userAgreementIndex > -1 && privacyPolicyIndex > -1) {
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback != null) {
                        callback.onClickUserAgreement();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Overrides the default link look with the project's link colour and keeps the
                    // underline, so both links look the same.
                    ds.setColor(getContext().getResources().getColor(R.color.color_289ee3));
                    ds.setUnderlineText(true);
                }
            }, userAgreementIndex, userAgreementIndex + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (callback != null) {
                        callback.onClickPrivacyPolicy();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getContext().getResources().getColor(R.color.color_289ee3));
                    ds.setUnderlineText(true);
                }
            }, privacyPolicyIndex, privacyPolicyIndex + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableStringBuilder);
        // ClickableSpan receives taps only when the TextView has a LinkMovementMethod; the
        // transparent highlight stops a coloured box from flashing over a tapped link.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        Button btnAgree = (Button) findViewById(com.q1.sdk.window.R.id.btn_agree_bc_pr03);
        btnAgree.setText(TextManager.getTextByResId(R.string.cmp_q1_bc_agree));
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAgreed();
                }
                // Agreeing closes only this window; refusing, below, leaves closing to the
                // callback.
                UIManager.getInstance().release(CommonUIWindow.PrivacyPolicyDialog);
            }
        });

        Button btnRefuse = (Button) findViewById(com.q1.sdk.window.R.id.btn_refuse_bc_pr02);
        btnRefuse.setText(TextManager.getTextByResId(R.string.cmp_q1_bc_decline));
        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onRefused();
                }
            }
        });
        // When the string resource Q1_BC_PRIVACY_HIDEREFUSE equals "1", the refuse button is
        // removed and the agree button's bottom margin is set to 5dp to fill the gap. Any other
        // value, or a missing value, keeps both buttons.
        String hideRefuse = com.q1.common.util.ResUtils.getStringValue(getContext(), "Q1_BC_PRIVACY_HIDEREFUSE");
        if(TextUtils.equals(hideRefuse, "1")){
            btnRefuse.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)btnAgree.getLayoutParams();
            marginLayoutParams.bottomMargin = dpToPx(getContext(), 5);
            btnAgree.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Multiplies by the screen density and rounds. For example, 5dp at density 2.0 gives 10px, and
     * at density 1.5 gives 7.5, which rounds to 8.
     */
    public static int dpToPx(Context context, int dpVal) {
        return Math.round((dpVal) * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected int getLayoutResId() {
        String layoutName;
        layoutName = "dialog_privacy_policy";
        return ResUtils.getLayout(layoutName);
    }

    @Override
    public String getPageId() {
        // The page id keys analytics lookups in BaseDialog.showTipMessage.
        return "PR";
    }

}
