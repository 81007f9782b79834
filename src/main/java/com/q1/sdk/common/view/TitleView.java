/*
 * Title bar that inflates its own layout into itself and exposes a back button, a close button and
 * a title text. Callers set their click listeners, visibility and text.
 */
package com.q1.sdk.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.q1.sdk.common.R;

public class TitleView extends LinearLayout {

    private View mCloseView;
    private View mBackView;
    private TextView mTitleTv;

    public TitleView(Context context) {
        super(context);
        init();
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this. The layout must define iv_close, iv_back and tv_title, or the
     * methods below throw NullPointerException.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // With attachToRoot set to true, the inflated views become children of this vertical
        // LinearLayout, not a separate root.
        LayoutInflater.from(getContext()).inflate(R.layout.q1_sdk_layout_title_view, this, true);
        mCloseView = findViewById(R.id.iv_close);
        mBackView = findViewById(R.id.iv_back);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
    }

    public void setOnBackClickListener(View.OnClickListener onClickListener) {
        mBackView.setOnClickListener(onClickListener);
    }

    public void setOnCloseClickListener(View.OnClickListener onClickListener) {
        mCloseView.setOnClickListener(onClickListener);
    }

    public void showClose(boolean show) {
        // INVISIBLE, not GONE, keeps the hidden view's space in the layout. The same holds for
        // showBack and showTitle.
        mCloseView.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void showBack(boolean show) {
        mBackView.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void showTitle(boolean show) {
        mTitleTv.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    public void setTitle(int title) {
        mTitleTv.setText(title);
    }


}
