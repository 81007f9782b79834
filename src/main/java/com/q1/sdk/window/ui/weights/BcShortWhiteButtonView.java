/*
 * White variant of the short button: the attribute constructor sets the background to the
 * bc_login_btnbg_white_second_common mipmap, or to drawable_white_btn when that mipmap id is 0.
 */
package com.q1.sdk.window.ui.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.q1.sdk.common.utils.ResUtils;

public class BcShortWhiteButtonView extends Button {

    /**
     * This constructor skips init, leaving the platform Button background.
     */
    public BcShortWhiteButtonView(Context context) {
        super(context);
    }

    public BcShortWhiteButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int drawableId = ResUtils.getMipmap("bc_login_btnbg_white_second_common");
        int drawableRes = ResUtils.getDrawable("drawable_white_btn");
        // If both ids are 0, no background is set here.
        if(drawableId != 0){
            setBackgroundByRes(drawableId);
        }else if (drawableRes!=0){
            setBackgroundByRes(drawableRes);
        }
    }

    public void setBackgroundByRes(int drawableId) {
        setBackgroundResource(drawableId);
    }
}
