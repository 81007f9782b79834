/*
 * Base for MVP dialogs, typed by their presenter, that slide up from the bottom edge at full
 * screen width. Its initDialog hook strips the title bar, turns on hardware acceleration, removes
 * decor padding and background, anchors the window to the bottom with its own animation style and
 * then inflates the subclass layout.
 */
package com.q1.sdk.window.ui.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.q1.sdk.window.R;

/**
 * 从底部弹出的Dialog
 * 支持复杂视图的流程，需要利用MVP形式来处理
 */
public abstract class BasePopupBottomDialog<T extends BasePresenter> extends BaseMvpDialog<T> implements View.OnClickListener {

    public BasePopupBottomDialog(Context context) {
        super(context, 0);
    }

    @Override
    protected void initDialog() {
        // requestFeature has to run before the setContentView call at the end of this method, or
        // the framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.getDecorView().setBackgroundResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        setContentView(getLayoutResId());
    }

    @Override
    public void show() {
        // Cancelling by back key and by outside touch is switched on again on every show,
        // overriding anything a subclass set earlier.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        super.show();
    }

}
