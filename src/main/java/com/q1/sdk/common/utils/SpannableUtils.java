/*
 * Turns an HTML string into styled text whose links call back into the caller instead of acting on
 * their own. getClickableHtml parses the HTML with Html.fromHtml and replaces each URLSpan with a
 * ClickableSpan. That span hands the link's URL to onClickListener and draws the link underlined
 * in a fixed blue.
 */
package com.q1.sdk.common.utils;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

public class SpannableUtils {

    // 设置超链接脚本
    private static void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan, final onClickListener listener) {
        // The ClickableSpan reuses the URLSpan's range and flags, and takes the URLSpan's place
        // over the same text.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                listener.onClick(urlSpan.getURL());
            }

            public void updateDrawState(TextPaint ds) {
                // Every link gets this colour, whatever colour the surrounding text has.
                ds.setColor(Color.parseColor("#03A9F4"));
                ds.setUnderlineText(true);
            }

        };
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        // With the URLSpan removed, only the listener handles clicks on this range.
        clickableHtmlBuilder.removeSpan(urlSpan);
    }

    // 加载富文本内容，并设置html内设置的超链接功能
    public static CharSequence getClickableHtml(String html, final onClickListener listener) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        // The URLSpans are collected into an array before the loop, so replacing them during
        // iteration does not disturb the list.
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for(final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span, listener);
        }
        return clickableHtmlBuilder;
    }

    // 创建回调接口，方便自定义span超链接事件的执行操作
    public interface onClickListener{

        /**
         * Receives the href of the clicked link.
         */
        public void onClick(String url);

    }


}
