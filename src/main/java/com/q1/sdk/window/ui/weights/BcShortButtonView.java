/*
 * Button styled from named resources in its XML constructor: the background is the
 * bc_login_btnbg_second_common mipmap, falling back to drawable_blue_btn, the same fallback
 * BcButtonView uses.
 */
package com.q1.sdk.window.ui.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.q1.sdk.common.utils.ResUtils;

public class BcShortButtonView extends Button {

    public BcShortButtonView(Context context) {
        super(context);
    }

    public BcShortButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int drawableId = ResUtils.getMipmap("bc_login_btnbg_second_common");
        int drawableRes = ResUtils.getDrawable("drawable_blue_btn");
        // Zero means the name did not resolve; both zero leaves the default background.
        if(drawableId != 0){
            setBackgroundByImg(drawableId);
        }else if (drawableRes!=0){
            setBackgroundByImg(drawableRes);
        }
    }

    public void setBackgroundByImg(int drawableId) {
        setBackgroundResource(drawableId);
    }
}
