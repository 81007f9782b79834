/*
 * Shows a prepared spannable description and draws a gray rule across the full text width under
 * the line containing the character at linePosition. The rule's length depends on the laid-out
 * width, so init posts work to the TextView to run after layout. That posted work measures the
 * content width, attaches the span, and sets the text with link handling. FullWidthLineSpan draws
 * the rule and then restores the paint it borrowed.
 */
package com.q1.sdk.window.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.LineBackgroundSpan;
import android.widget.TextView;

import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.base.BaseDialog;

/**
 * 隐私协议弹窗
 */
public class EuCmpManageDesDialog extends BaseDialog {
    public static final String TAG = "EuCmpManageDesDialog";

    private final SpannableStringBuilder spannableStringBuilder;
    private int linePosition;
    private TextView protocolTextView;

    public EuCmpManageDesDialog(SpannableStringBuilder spannableStringBuilder, int linePosition) {
        this.spannableStringBuilder = spannableStringBuilder;
        this.linePosition = linePosition;
    }

    @Override
    protected int getLayoutResId() {
        return ResUtils.getLayout("dialog_cmp_eu_manage_des");
    }

    @Override
    protected void init() {
        shouldShowTitle(false);
        shouldShowBack(true);
        protocolTextView = (TextView) findViewById(R.id.tv_manage_des);
        addFullWidthLine(spannableStringBuilder, linePosition);
    }

    @Override
    public String getPageId() {
        return "PR";
    }

    private void addFullWidthLine(SpannableStringBuilder ssb, int linePosition) {
        // Posting delays the work until the view has been laid out. Run directly in init, getWidth
        // would still be 0 and the rule would have no length.
        protocolTextView.post(new Runnable() {
            @Override
            public void run() {
                // This is the content width, excluding padding. For example, a 1000px-wide view
                // with 40px padding on each side gives 920.
                int lineWidth = protocolTextView.getWidth() - protocolTextView.getPaddingLeft() - protocolTextView.getPaddingRight();
                // The span covers one character, [linePosition, linePosition + 1), so linePosition
                // must be a valid index into ssb. The whole line containing that character gets
                // the rule.
                ssb.setSpan(new FullWidthLineSpan(lineWidth), linePosition, linePosition + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                protocolTextView.setText(ssb);
                // LinkMovementMethod makes any ClickableSpan in ssb respond to taps. The
                // transparent highlight stops a tint from flashing on press.
                protocolTextView.setMovementMethod(LinkMovementMethod.getInstance());
                protocolTextView.setHighlightColor(Color.TRANSPARENT);
            }
        });
    }

    private class FullWidthLineSpan implements LineBackgroundSpan {
        private final int lineWidth;

        public FullWidthLineSpan(int lineWidth) {
            this.lineWidth = lineWidth;
        }

        @Override
        public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lineNumber) {
            // The same Paint is used to draw the text, so its color and stroke width are saved
            // here and restored after the line is drawn.
            final int originalColor = p.getColor();
            final float originalStrokeWidth = p.getStrokeWidth();
            p.setColor(Color.GRAY); // 线条颜色
            p.setStrokeWidth(2);

            // The rule sits 5px below the line's bottom edge. It spans lineWidth from left and
            // ignores the right argument, so it covers the full content width even on short lines.
            float y = bottom + 5;
            c.drawLine(left, y, left + lineWidth, y, p);

            p.setColor(originalColor);
            p.setStrokeWidth(originalStrokeWidth);
        }
    }
}
