/*
 * Base for SDK dialogs that use a shared title bar. The constructor sets up the window, inflates
 * the subclass layout and hooks the title bar's close and back buttons. It then defers subclass
 * setup to init, which runs on every window attach. Close releases every UI window through
 * UIManager, and back steps back through it. Helper methods hide the soft keyboard, show tips with
 * analytics reporting, and change the optional title bar. show refuses to run when there is no
 * usable top activity.
 */
package com.q1.sdk.window.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.StatusBarUtil;
import com.q1.sdk.report.usecase.AnalyticsReportUseCase;
import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.manager.UIManager;
import com.q1.sdk.window.ui.utils.Q1ToastUtils;
import com.q1.sdk.window.ui.weights.TitleView;

/**
 * 所有界面基类
 */
public abstract class BaseDialog extends BaseReportDialog {
    private TitleView mTitleView;
    private Context mContext;


    private boolean mIsUserCenter;

    /**
     * Binds to whichever activity is on top at construction time.
     */
    public BaseDialog() {
        super(Q1ContextWrapper.getTopActivity(), R.style.DialogTheme);
        initDialog();
    }

    public BaseDialog(Context context) {
        super(context, R.style.DialogTheme);
        initDialog();
    }

    /**
     * requestFeature must come before setContentView, or Android throws. Because this runs inside
     * the constructor, a subclass's getLayoutResId runs before that subclass's own fields are
     * assigned.
     */
    private void initDialog() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(getLayoutResId());
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mIsUserCenter = false;
        // The title view is optional, so every title helper below checks it for null and does
        // nothing when it is missing.
        mTitleView = (TitleView) findViewById(getId("title_view"));
        if (mTitleView != null) {
            mTitleView.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
            mTitleView.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
        }

    }

    /**
     * Takes effect only if a subclass calls it. It consumes the back key on key-down and routes it
     * to back(); every other key event returns false and passes on.
     */
    public void onClickBackPressed() {
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean returnValue;
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK:
                                back();
                                return true;
                        }
                        break;
                    default:
                        break;
                }
                returnValue = false;
                return returnValue;
            }
        });
    }

    /**
     * 设置界面资源ID并初始化数据
     */
    protected abstract int getLayoutResId();

    protected abstract void init();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        init();
    }

    /**
     * A down touch that reaches the dialog itself hides the keyboard if it is showing and clears
     * focus. It always returns false, so the event is not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (StatusBarUtil.isSoftShowing(Q1ContextWrapper.getTopActivity())) {
                hideInput(true);
            }
        }
        return false;
    }

    public void hideInput(boolean clearFocus) {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor yet, and then nothing is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            if (clearFocus) {
                v.clearFocus();
            }
        }
    }

    /***
     * 界面关闭回调
     */
    protected void close() {
        UIManager.getInstance().releaseALl();
    }

    /***
     * 界面返回回调
     */
    protected void back() {
        UIManager.getInstance().back();
    }

    protected int getId(String name) {
        return ResUtils.getId(name);
    }

    public void setText(int resIdView, String msg) {
        TextView textView = (TextView) findViewById(resIdView);
        textView.setText(msg);
    }


    public void setOnCloseClickListener(View.OnClickListener listener) {
        if (mTitleView != null) {
            mTitleView.setOnCloseClickListener(listener);
        }

    }

    /**
     * Shows a toast, then asks the analytics use case for a key tied to this page id and message.
     * Only a non-empty key is recorded and uploaded at once.
     */
    public void showTipMessage(String msg) {
        hideInputKey();
        Q1ToastUtils.showTips(Q1ContextWrapper.getTopActivity(), msg);
        String key = CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).getLocalErrMsgState(getPageId(), msg);
        if (!TextUtils.isEmpty(key)) {
            CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).addLocalAction(key);
            CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).uploadSdkActions(2);
        }
    }

    /**
     * Acts only when the manufacturer equals "huawei" (case ignored) and the focused view is an
     * EditText with input type 129 or 144.
     */
    public void hideInputKey() {
        String manufacturer = android.os.Build.MANUFACTURER;
        if (manufacturer.equalsIgnoreCase("huawei")) {
            View v = getWindow().getDecorView().findFocus();
            if (v instanceof EditText) {
                EditText edt = (EditText) v;
                if (edt.getInputType() == 129 || edt.getInputType() == 144) {
                    hideInput(true);
                }
            }
        }
    }

    protected void shouldShowClose(boolean shouldShowClose) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showClose(shouldShowClose);
    }

    protected void shouldShowBack(boolean shouldShowBack) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showBack(shouldShowBack);
    }

    protected void setBackIcon(int resId) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setBackIcon(resId);
    }

    protected void shouldShowTitle(boolean shouldShowTitle) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showTitle(shouldShowTitle);
    }

    protected void showTitle(Boolean show) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showTitle(show);
    }

    protected void title(int title) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setTitle(title);
    }

    protected void title(String title) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setTitle(title);
    }

    protected TitleView getTitleView() {
        if (mTitleView == null) {
            return null;
        }
        return mTitleView;
    }

    protected void setTitleFontSize(int size) {
        if (mTitleView != null) {
            mTitleView.setTitleTextSize(size);
        }
    }

    protected void setCloseTitle(int text) {
        if (mTitleView != null) {
            mTitleView.setCloseText(text);
        }
    }

    /**
     * Checks the current top activity, not the dialog's own context. If there is none, or it is
     * finishing or destroyed, it logs an error and the dialog is not shown.
     */
    @Override
    public void show() {
        Activity activity = Q1ContextWrapper.getTopActivity();
        if (activity == null) {
            SDKLogger.e("BaseDialog show() activity is null");
            return;
        }
        boolean activityIsNotAvailable = activity.isFinishing() || activity.isDestroyed();
        if (activityIsNotAvailable) {
            SDKLogger.e("BaseDialog show() activity is Finishing");
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
