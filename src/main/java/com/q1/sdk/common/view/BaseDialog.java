/*
 * Base for SDK dialogs that sets up its window in the constructor: no title bar, a layout given by
 * the subclass, shown over the current top activity, and not closed by Back or by a touch outside.
 * If the layout has a TitleView with id title_view, its close and back buttons both dismiss the
 * dialog and the title helpers pass their calls to it; without one, those helpers do nothing.
 * Subclasses fill in their views in init, which runs from onCreate after the layout is already in
 * place.
 */
package com.q1.sdk.common.view;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.R;

/**
 * 基本Dialog
 *
 */
public abstract class BaseDialog extends Q1Dialog {

    private TitleView mTitleView;

    public BaseDialog() {
        super(Q1ContextWrapper.getTopActivity());
        // requestFeature must come before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // getLayoutId is called from the superclass constructor, before subclass fields are set,
        // so it must not depend on them.
        setContentView(getLayoutId());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mTitleView = (TitleView) findViewById(R.id.title_view);
        if (mTitleView != null) {
            mTitleView.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            mTitleView.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

    }

    protected abstract void init();

    protected abstract int getLayoutId();

    protected String getText(EditText editText) {
        // The result is trimmed, so input that is only whitespace comes back as "".
        return editText.getText().toString().trim();
    }

    protected void shouldShowClose(boolean show) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showClose(show);
    }

    protected void shouldShowBack(boolean show) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showBack(show);
    }

    protected void shouldShowTitle(boolean show) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showTitle(show);
    }

    protected void title(CharSequence title) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setTitle(title);
    }

    protected void title(int title) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setTitle(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs when the dialog is first created, after the constructor has already set the content
        // view, so findViewById works here.
        init();
    }

    protected void setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        // Throws NullPointerException if the id is not in the layout.
        findViewById(viewId).setOnClickListener(onClickListener);
    }

    /**
     * The view must be a TextView or a subclass of it, or the cast throws.
     */
    public void setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public void setText(int id, int text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
