/*
 * Shows the EU consent management screen, where five switches (two marketing, three measurement)
 * start from the consent flags stored by CmpEuSpHelper. Each "details" link builds a styled block
 * of text with createFormattedText and hands it, with an offset, to the EuCmpManageDesDialog
 * window through UIManager. Agree stores the switch states and Refuse stores all five flags as
 * false; both then call the callback's onEnd and release this window. Back stores the switch
 * states too, but skips the callback. The switch fields are bound in init, and the buttons and
 * back() read them.
 */
package com.q1.sdk.window.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.q1.sdk.common.R;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.window.interf.EuCmpCallback;
import com.q1.sdk.window.ui.base.BaseDialog;
import com.q1.sdk.window.ui.help.CmpEuSpHelper;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;

public class EuCmpManageDialog extends BaseDialog {

    public static final String TAG = "EuCmpManageDialog";
    /**
     * May be null; both buttons check for null before calling onEnd, and back() never calls it.
     */
    private final EuCmpCallback callback;
    /**
     * Each switch maps to one CmpEuSpHelper flag: marketing ads to MarketingAds, marketing mp to
     * MarketingMp, measurement ads to AnalyzingAds, measurement mp to AnalyzingMp, and measurement
     * analytics to AnalyzingAnalytics.
     */
    private Switch sw_marketing_ads;
    private Switch sw_marketing_mp;
    private Switch sw_measurement_ads;
    private Switch sw_measurement_mp;
    private Switch sw_measurement_analytics;

    public EuCmpManageDialog(EuCmpCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    protected void init() {
        shouldShowTitle(false);
        shouldShowBack(true);
        // Strings come from com.q1.sdk.common.R through TextManager, while view ids come from
        // com.q1.sdk.window.R, so the ids are written fully qualified to tell the two R classes
        // apart.
        TextView description = findViewById(com.q1.sdk.window.R.id.tv_manage_description);
        description.setText(TextManager.getTextByResId(R.string.cmp_q1_eu_manage_content));

        TextView tvMarketing = findViewById(com.q1.sdk.window.R.id.tv_marketing);
        tvMarketing.setText(TextManager.getTextByResId(R.string.cmp_q1_eu_manage_marketing));

        sw_marketing_ads = (Switch) findViewById(com.q1.sdk.window.R.id.sw_marketing_ads);
        // The initial position is the stored flag, so reopening the screen shows the last saved
        // choice rather than a default.
        sw_marketing_ads.setChecked(CmpEuSpHelper.hasAgreeMarketingAds());

        TextView tvMarketingAds = findViewById(com.q1.sdk.window.R.id.tv_marketing_ads);
        tvMarketingAds.setText(TextManager.getTextByResId(R.string.cmp_q1_eu_manage_ads));
        TextView tvMarketingAdsDescription = findViewById(com.q1.sdk.window.R.id.tv_marketing_ads_description);
        tvMarketingAdsDescription.setText(TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details));
        // Each of the five details links builds the same eight-part text from its own set of
        // strings; only the resource ids differ between these listeners.
        tvMarketingAdsDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                String title = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_marketing_ads);
                String category = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_marketing_ads_des);
                String firstMainTitle = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_marketing_ads_categories);
                String firstMainContent = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_marketing_ads_categories_des);
                String secondMainTitle = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_marketing_ads_purpose);
                String secondMainContent = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_marketing_ads_purpose_des);
                String thirdMainTitle = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_marketing_ads_transfers);
                String thirdMainContent = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_marketing_ads_transfers_des);
                // s is the end offset of the title and category block, and it is passed to the
                // description window together with the text.
                int s = createFormattedText(sb,
                        title, category,
                        firstMainTitle, firstMainContent,
                        secondMainTitle, secondMainContent,
                        thirdMainTitle, thirdMainContent);
                UIManager.getInstance().show(CommonUIWindow.EuCmpManageDesDialog, sb, s);
            }
        });

        sw_marketing_mp = (Switch) findViewById(com.q1.sdk.window.R.id.sw_marketing_mp);
        sw_marketing_mp.setChecked(CmpEuSpHelper.hasAgreeMarketingMp());

        TextView tvMarketingMp = findViewById(com.q1.sdk.window.R.id.tv_marketing_mp);
        tvMarketingMp.setText(TextManager.getTextByResId(R.string.cmp_q1_eu_manage_mp));
        TextView tvMarketingMpDescription = findViewById(com.q1.sdk.window.R.id.tv_marketing_mp_description);
        tvMarketingMpDescription.setText(TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details));
        tvMarketingMpDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                String title = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_marketing_mp);
                String category = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_marketing_mp_des);
                String firstMainTitle = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_marketing_mp_categories);
                String firstMainContent = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_marketing_mp_categories_des);
                String secondMainTitle = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_marketing_mp_purpose);
                String secondMainContent = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_marketing_mp_purpose_des);
                String thirdMainTitle = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_marketing_mp_transfers);
                String thirdMainContent = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_marketing_mp_transfers_des);
                int s = createFormattedText(sb,
                        title, category,
                        firstMainTitle, firstMainContent,
                        secondMainTitle, secondMainContent,
                        thirdMainTitle, thirdMainContent);
                UIManager.getInstance().show(CommonUIWindow.EuCmpManageDesDialog, sb, s);
            }
        });

        TextView tvMeasurement = findViewById(com.q1.sdk.window.R.id.tv_measurement);
        // The measurement section is backed by the "analyzing" strings and the Analyzing* flags.
        tvMeasurement.setText(TextManager.getTextByResId(R.string.cmp_q1_eu_analyzing));

        sw_measurement_ads = (Switch) findViewById(com.q1.sdk.window.R.id.sw_measurement_ads);
        sw_measurement_ads.setChecked(CmpEuSpHelper.hasAgreeAnalyzingAds());

        TextView tvMeasurementAds = findViewById(com.q1.sdk.window.R.id.tv_measurement_ads);
        tvMeasurementAds.setText(TextManager.getTextByResId(R.string.cmp_q1_eu_manage_ads));
        TextView tvMeasurementAdsDescription = findViewById(com.q1.sdk.window.R.id.tv_measurement_ads_description);
        tvMeasurementAdsDescription.setText(TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details));
        tvMeasurementAdsDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                String title = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_ads);
                String category = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_ads_des);
                String firstMainTitle = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_ads_categories);
                String firstMainContent = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_ads_categories_des);
                String secondMainTitle = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_ads_purpose);
                String secondMainContent = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_ads_purpose_des);
                String thirdMainTitle = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_ads_transfers);
                String thirdMainContent = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_ads_transfers_des);
                int s = createFormattedText(sb,
                        title, category,
                        firstMainTitle, firstMainContent,
                        secondMainTitle, secondMainContent,
                        thirdMainTitle, thirdMainContent);
                UIManager.getInstance().show(CommonUIWindow.EuCmpManageDesDialog, sb, s);
            }
        });

        sw_measurement_mp = (Switch) findViewById(com.q1.sdk.window.R.id.sw_measurement_mp);
        sw_measurement_mp.setChecked(CmpEuSpHelper.hasAgreeAnalyzingMp());

        TextView tvMeasurementMp = findViewById(com.q1.sdk.window.R.id.tv_measurement_mp);
        tvMeasurementMp.setText(TextManager.getTextByResId(R.string.cmp_q1_eu_manage_mp));
        TextView tvMeasurementMpDescription = findViewById(com.q1.sdk.window.R.id.tv_measurement_mp_description);
        tvMeasurementMpDescription.setText(TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details));
        tvMeasurementMpDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                String title = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_mp);
                String category = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_mp_des);
                String firstMainTitle = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_mp_categories);
                String firstMainContent = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_mp_categories_des);
                String secondMainTitle = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_mp_purpose);
                String secondMainContent = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_mp_purpose_des);
                String thirdMainTitle = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_mp_transfers);
                String thirdMainContent = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_mp_transfers_des);
                int s = createFormattedText(sb,
                        title, category,
                        firstMainTitle, firstMainContent,
                        secondMainTitle, secondMainContent,
                        thirdMainTitle, thirdMainContent);
                UIManager.getInstance().show(CommonUIWindow.EuCmpManageDesDialog, sb, s);
            }
        });

        sw_measurement_analytics = (Switch) findViewById(com.q1.sdk.window.R.id.sw_measurement_analytics);
        sw_measurement_analytics.setChecked(CmpEuSpHelper.hasAgreeAnalyzingAnalytics());

        TextView tvMeasurementAnalytics = findViewById(com.q1.sdk.window.R.id.tv_measurement_analytics);
        tvMeasurementAnalytics.setText(TextManager.getTextByResId(R.string.cmp_q1_eu_manage_analytics));
        TextView tvMeasurementAnalyticsDescription = findViewById(com.q1.sdk.window.R.id.tv_measurement_analytics_description);
        tvMeasurementAnalyticsDescription.setText(TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details));
        tvMeasurementAnalyticsDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                String title = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_analytics);
                String category = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_analytics_des);
                String firstMainTitle = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_analytics_categories);
                String firstMainContent = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_analytics_categories_des);
                String secondMainTitle = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_analytics_purpose);
                String secondMainContent = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_analytics_purpose_des);
                String thirdMainTitle = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_analytics_transfers);
                String thirdMainContent = TextManager.getTextByResId(R.string.cmp_q1_eu_manage_details_analyzing_analytics_transfers_des);
                int s = createFormattedText(sb,
                        title, category,
                        firstMainTitle, firstMainContent,
                        secondMainTitle, secondMainContent,
                        thirdMainTitle, thirdMainContent);
                UIManager.getInstance().show(CommonUIWindow.EuCmpManageDesDialog, sb, s);
            }
        });


        // 同意：保存各开关当前状态
        Button agreeBtn = findViewById(com.q1.sdk.window.R.id.btn_agree_bc_pr03);
        agreeBtn.setText(TextManager.getTextByResId(R.string.cmp_q1_eu_agree));
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five flags are written before onEnd runs and before the window is released,
                // so the stored consent is complete when the callback is reached.
                CmpEuSpHelper.setMarketingAds(sw_marketing_ads.isChecked());
                CmpEuSpHelper.setMarketingMp(sw_marketing_mp.isChecked());
                CmpEuSpHelper.setAnalyzingAds(sw_measurement_ads.isChecked());
                CmpEuSpHelper.setAnalyzingMp(sw_measurement_mp.isChecked());
                CmpEuSpHelper.setAnalyzingAnalytics(sw_measurement_analytics.isChecked());
                if (callback != null) {
                    callback.onEnd();
                }
                // Closes through UIManager using this dialog's own window key.
                UIManager.getInstance().release(CommonUIWindow.EuCmpManageDialog);
            }
        });
        // 拒绝：全部关闭
        Button refuseBtn = findViewById(com.q1.sdk.window.R.id.btn_refuse_bc_pr02);
        refuseBtn.setText(TextManager.getTextByResId(R.string.cmp_q1_eu_decline));
        refuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch positions are ignored and left as they are on screen; only the stored
                // flags are cleared.
                CmpEuSpHelper.setMarketingAds(false);
                CmpEuSpHelper.setMarketingMp(false);
                CmpEuSpHelper.setAnalyzingAds(false);
                CmpEuSpHelper.setAnalyzingMp(false);
                CmpEuSpHelper.setAnalyzingAnalytics(false);
                if (callback != null) {
                    callback.onEnd();
                }
                UIManager.getInstance().release(CommonUIWindow.EuCmpManageDialog);
            }
        });
    }

    @Override
    protected void back() {
        // Leaving by back keeps whatever the switches show, as Agree does, but does not call
        // onEnd.
        CmpEuSpHelper.setMarketingAds(sw_marketing_ads.isChecked());
        CmpEuSpHelper.setMarketingMp(sw_marketing_mp.isChecked());
        CmpEuSpHelper.setAnalyzingAds(sw_measurement_ads.isChecked());
        CmpEuSpHelper.setAnalyzingMp(sw_measurement_mp.isChecked());
        CmpEuSpHelper.setAnalyzingAnalytics(sw_measurement_analytics.isChecked());
        // The parent's back handling runs only after all five flags are saved.
        super.back();
    }

    @Override
    protected int getLayoutResId() {
        // The layout is looked up by name at runtime through ResUtils, not through a generated R
        // field.
        return ResUtils.getLayout("dialog_cmp_eu_manage");
    }

    @Override
    public String getPageId() {
        return "PR";
    }


    /**
     * Builds title, category and three titled sections into sb, styles the four titles, and
     * returns the end offset of the category. For example, with title "Ads" and category "Use" it
     * returns 7.
     */
    public  int createFormattedText(
            SpannableStringBuilder sb,
            String title,
            String category,
            String firstMainTitle,
            String firstMainContent,
            String secondMainTitle,
            String secondMainContent,
            String thirdMainTitle,
            String thirdMainContent
    ) {

        // The header block is the title, then the category on the next line.
        sb.append(title).append("\n").append(category);
        // This is captured before any separator is appended, so despite its name it marks the end
        // of category. For example, "Ads\nUse" has length 7.
        int indexAfterTwoNewlines = sb.length();
        // Each section is a blank line, then its title, a newline and its content, in first,
        // second, third order.
        sb.append("\n")
                .append("\n")
                .append(firstMainTitle)
                .append("\n")
                .append(firstMainContent)
                .append("\n")
                .append("\n")
                .append(secondMainTitle)
                .append("\n")
                .append(secondMainContent)
                .append("\n")
                .append("\n")
                .append(thirdMainTitle)
                .append("\n")
                .append(thirdMainContent);


        // The title is styled at 0 on the assumption that sb was empty on entry, and each caller
        // passes a new builder. A non-empty sb would also shift the returned offset by its old
        // length.
        applyTitleStyle(sb,title,0);

        // indexOf searches the whole text and takes the first match, so if a section title's text
        // also occurs earlier (inside category, say), the style lands on that earlier occurrence.
        applyTitleStyle(sb,firstMainTitle,sb.toString().indexOf(firstMainTitle));

        applyTitleStyle(sb,secondMainTitle,sb.toString().indexOf(secondMainTitle));

        applyTitleStyle(sb,thirdMainTitle,sb.toString().indexOf(thirdMainTitle));

        // The offset counts from the start of sb.
        return indexAfterTwoNewlines;
    }


    /**
     * Applies 1.3x size and bold over [index, index + title.length()). A negative index, which
     * indexOf returns on no match, applies nothing. The exclusive-exclusive flags keep both spans
     * from growing when text is later inserted at either edge.
     */
    private void applyTitleStyle(SpannableStringBuilder sb, String title, int index) {
        if (index >= 0) {
            sb.setSpan(new RelativeSizeSpan(1.3f), index, index + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), index, index + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

}
