/*
 * Base for small fixed dialogs shown over the current top activity with a shared dialog theme. The
 * constructor builds the window at once: no title, hardware acceleration, the subclass layout, no
 * cancelling by back or outside touch, and an optional title view whose close and back buttons
 * both dismiss. Subclass setup runs later in init, once the window is attached, and show refuses
 * to open when the top activity is missing or going away.
 */
package com.q1.sdk.window.ui.base;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.report.analytics.SensorsDataAPI;
import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.constants.ResConstants;
import com.q1.sdk.window.ui.manager.UIManager;
import com.q1.sdk.window.ui.weights.TitleView;

/**
 * SDK中最邻近展示层面的Dialog
 */
public abstract class BaseSmallDialog extends BaseReportDialog {

    private TitleView mTitleView;

    public BaseSmallDialog() {
        // Uses whatever activity is on top at construction time as the dialog context.
        super(Q1ContextWrapper.getTopActivity(), R.style.DialogTheme);
        initConfig();
    }

    public BaseSmallDialog(Activity activity) {
        super(activity, R.style.DialogTheme);
        initConfig();
    }

    private void initConfig() {
        // requestFeature must come before the setContentView call below, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(getLayoutResId());
        // Not cancelable, so the stock back and outside-touch handling leaves the dialog open; the
        // back key is handled in dispatchKeyEvent instead.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The title view id is looked up by resource name at runtime; a layout without it leaves
        // mTitleView null.
        mTitleView = findViewById(getId(ResConstants.RES_ID_TITLE_VIEW));
        if (mTitleView != null) {
            //事件注册
            mTitleView.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    close();
                }
            });
            mTitleView.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    close();
                }
            });
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init runs here rather than in the constructor, so subclasses set up their views only
        // after the window is attached.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //做集成的处理
        init();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Reacts on key down only, so one press releases all windows once; the event still
            // goes on to the default handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                UIManager.getInstance().releaseALl();
            }
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * 调用此方法时，获取当前activity做弹窗
     */
    public void show() {
        Activity topActivity = Q1ContextWrapper.getTopActivity();
        // The check uses the current top activity, which may differ from the one the dialog was
        // built with.
        if (topActivity == null) {
            SDKLogger.e("BaseSmallDialog show() activity is null");
        } else if (topActivity.isFinishing() || topActivity.isDestroyed()) {
            SDKLogger.e("BaseSmallDialog show() activity is Finishing");
        } else {
            SensorsDataAPI.getInstance().trackDialog(Q1ContextWrapper.getTopActivity(), this);
            //一般的Sub弹窗是必须用户操作，需要转化成用户操作弹窗才可关闭
            super.show();
        }
    }

    /**
     * 当前资源初始化的处理
     */
    protected abstract void init();

    protected abstract int getLayoutResId();

    ////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////UI操作相关///////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////

    /**
     * 关闭的方法在此处理
     * 一般会把两个事件指向到这里来如果仅仅需要在所有地方都支持同一种处理才推荐使用这个方法
     */
    private void close() {
        //一般关闭的都是弹窗，到各自的业务类再处理，一般返回的都是弹窗，关闭弹窗也是这种处理
        dismiss();
    }

    protected void setOnClickListener(int res, View.OnClickListener listener) {
        // res must exist in the content view, since findViewById returns null for an id it cannot
        // find.
        findViewById(res).setOnClickListener(listener);
    }

    protected int getId(String resId) {
        return ResUtils.getId(resId);
    }

    protected int getString(String resId) {
        return ResUtils.getString(resId);
    }

    ////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////关于标题的字段///////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////

    /**
     * 代理Dialog的标题View，如果要调用此标题，就要显示
     *
     * @require titleView
     */
    protected void shouldShowClose(boolean should) {
        // All title helpers share this null guard, so layouts without the title view silently
        // ignore them.
        if (mTitleView == null) {
            return;
        }
        mTitleView.showClose(should);
    }

    /**
     * 代理Dialog的返回View，如果要调用此返回，就要显示
     *
     * @require titleView
     */
    protected void shouldShowBack(boolean should) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showBack(should);
    }

    /**
     * 代理Dialog的标题，如果要调用，一般就是显示的方法
     *
     * @require titleView
     */
    protected void shouldShowTitle(boolean should) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showTitle(should);
    }


    /**
     * 代理Dialog的标题指针View
     * 字符串对应的资源ID
     *
     * @require titleView
     */
    protected void title(int resId) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setTitle(resId);
    }

    /**
     * 代理Dialog的标题指针
     *
     * @require titleView
     */
    protected void title(String title) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setTitle(title);
    }

    /**
     * 代理标题的事件指针
     *
     * @require titleView
     */
    protected void setOnCloseClickListener(View.OnClickListener listener) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setOnCloseClickListener(listener);
    }

}
