/*
 * Base for small, presenter-driven dialogs tied to an Activity. The window background turns
 * transparent on attach, so only the layout's own shape is visible. The lifecycle works as in the
 * larger dialog base: Android callbacks, show, focus changes and dismiss drive the registry from
 * CREATED to DESTROYED. The back key releases the top UI window through UIManager.
 */
package com.q1.sdk.window.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.androidx.lifecycle.common.Lifecycle;
import com.q1.common.androidx.lifecycle.common.LifecycleOwner;
import com.q1.common.androidx.lifecycle.common.LifecycleRegistry;
import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.help.TitleViewHelp;
import com.q1.sdk.window.ui.manager.UIManager;

/**
 * 所有界面基类
 */
public abstract class BaseMvpSmallDialog<T extends BasePresenter> extends BaseReportDialog implements LifecycleOwner {
    protected T mPresenter;
    private LifecycleRegistry mLifecycleRegistry;

    protected TitleViewHelp mTitleViewHelp;

    public BaseMvpSmallDialog() {
        this(Q1ContextWrapper.getTopActivity());
    }

    public BaseMvpSmallDialog(Activity activity) {
        // Content view and presenter are created before initBase, so the registry and title helper
        // do not exist yet while initInject runs.
        super(activity, R.style.DialogTheme);
        initDialog();
        mPresenter = initInject();
        initBase();
    }

    private void initBase() {
        mLifecycleRegistry = new LifecycleRegistry(this);
        mTitleViewHelp = new TitleViewHelp(this);
    }

    private void initDialog() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(getLayoutResId());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The background is reset on every attach, before initView.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initView();
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus){
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }else {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public void show() {
        super.show();
        mLifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mLifecycleRegistry!=null){
            mLifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    protected abstract int getLayoutResId();

    protected abstract T initInject();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Back on key-down releases the top UI through UIManager. The event still goes to super, but
     * because the dialog is not cancelable, Android's default back handling does not dismiss it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                UIManager.getInstance().releaseTopUI();
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
