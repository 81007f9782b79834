/*
 * Title bar that inflates layout_title_view into itself and finds its close, back, title and
 * container children by resource name. All three constructors run init, so those fields are set
 * before any public method. The setters act straight on the children; most skip null checks, so
 * the layout must provide iv_close, iv_back and tv_title.
 */
package com.q1.sdk.window.ui.weights;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.q1.sdk.common.utils.ResUtils;

public class TitleView extends LinearLayout {

    private TextView mCloseView;
    private View mBackView;
    private TextView mTitleTv;
    private LinearLayout mTitleLayout;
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

    private void init() {
        // attachToRoot is true, so the inflated children become children of this LinearLayout and
        // the findViewById calls below can find them.
        ResUtils.inflateView("layout_title_view",this, true);
        mCloseView = findViewById(ResUtils.getId("iv_close"));
        mBackView = findViewById(ResUtils.getId("iv_back"));
        mTitleTv = findViewById(ResUtils.getId("tv_title"));
        // A fixed grey text colour overrides whatever the layout sets.
        mTitleTv.setTextColor(Color.parseColor("#505050"));
        mTitleLayout = findViewById(ResUtils.getId("ll_title_view"));
        int mTitleBg = ResUtils.getMipmap("bc_common_titlebg");
        int mTitleBgRes = ResUtils.getColor("color_title_bg");
        // A background image wins over the colour; 0 means the name did not resolve, and with both
        // 0 nothing changes.
        if(mTitleBg != 0){
            setTitleLayoutBgImg(mTitleBg);
        }else if (mTitleBgRes!=0){
            setTitleLayoutBgColor(mTitleBgRes);
        }

    }

    public void setOnBackClickListener(OnClickListener listener) {
        this.mBackView.setOnClickListener(listener);
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        this.mCloseView.setOnClickListener(listener);
    }

    public void showClose(boolean show) {
        // INVISIBLE, not GONE, so the hidden close view keeps its space.
        this.mCloseView.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    /**
     * Turns the close control into text: forces it visible and clears its compound drawables; id
     * is a string resource.
     */
    public void setCloseText(int id) {
        mCloseView.setVisibility(VISIBLE);
        mCloseView.setCompoundDrawables(null,null,null,null);
        this.mCloseView.setText(id);
    }

    public void showBack(boolean show) {
        this.mBackView.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void showTitle(boolean show) {
        this.mTitleTv.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setTitle(CharSequence title) {
        this.mTitleTv.setText(title);
    }

    public void setTitle(int id) {
        this.mTitleTv.setText(id);
    }

    public void setTitleTextSize(int size) {
        // Size is in dip, so it ignores the user's font scale setting.
        this.mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
    }

    public void setBackIcon(int res){
        if(mBackView != null){
            mBackView.setBackgroundResource(res);
        }
    }

    public void setTitleLayoutBgImg(int res){
        if(mTitleLayout != null){
            mTitleLayout.setBackgroundResource(res);
        }
    }

    /**
     * res must be a colour resource id, not a colour value; it is resolved through
     * Resources.getColor.
     */
    public void setTitleLayoutBgColor(int res){
        if(mTitleLayout != null){
            mTitleLayout.setBackgroundColor(getContext().getResources().getColor(res));
        }
    }
}
