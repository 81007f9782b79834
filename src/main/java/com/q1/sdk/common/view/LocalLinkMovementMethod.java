/*
 * Lets a TextView fire a ClickableSpan when the finger is lifted over it. All other touches go to
 * the plain scroll handling in Touch, not to the superclass's selection logic. getInstance returns
 * one shared instance.
 */
package com.q1.sdk.common.view;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LocalLinkMovementMethod extends LinkMovementMethod {
    /**
     * Created lazily without synchronization, so calls from more than one thread could create
     * separate instances.
     */
    static LocalLinkMovementMethod sInstance;

    public static LocalLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LocalLinkMovementMethod();
        }

        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        // Both down and up over a link are consumed. Only the up calls onClick, and only on the
        // first span at that offset.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Maps view coordinates to layout coordinates by taking away padding and adding
            // scroll. For example, a touch at y=50 with top padding 10 and scroll 30 becomes
            // layout y 70.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                }
                return true;
            }
        }

        return Touch.onTouchEvent(widget, buffer, event);
    }
}
