/*
 * Base for presenter-driven dialogs that also act as a LifecycleOwner, so observers can follow the
 * dialog's state. The constructor sets up the window and content view, asks the subclass for its
 * presenter, then builds the lifecycle registry and helpers. Android's create and start callbacks,
 * show, focus changes and dismiss move the registry through CREATED, STARTED, RESUMED, STOP and
 * DESTROYED. Views and data are set up on every window attach.
 */
package com.q1.sdk.window.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.androidx.lifecycle.common.Lifecycle;
import com.q1.common.androidx.lifecycle.common.LifecycleOwner;
import com.q1.common.androidx.lifecycle.common.LifecycleRegistry;
import com.q1.sdk.common.utils.StatusBarUtil;
import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.help.KeyboardHelp;
import com.q1.sdk.window.ui.help.TitleViewHelp;

/**
 * 所有界面基类
 */
public abstract class BaseMvpDialog<T extends BasePresenter> extends BaseReportDialog implements LifecycleOwner {
    private final Context mContext;
    protected T mPresenter;
    private LifecycleRegistry mLifecycleRegistry;

    protected TitleViewHelp mTitleViewHelp;
    protected KeyboardHelp mKeyboardHelp;

    public BaseMvpDialog() {
        this(Q1ContextWrapper.getTopActivity());
    }

    public BaseMvpDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    /**
     * Order matters: the content view exists before initInject, and the registry is created before
     * show can trigger onCreate and onStart, which both use it.
     */
    public BaseMvpDialog(Context context, int themeResId) {
        super(context, themeResId);
        initDialog();
        mContext = context;
        mPresenter = initInject();
        initBase();
    }

    private void initBase() {
        mLifecycleRegistry = new LifecycleRegistry(this);
        mTitleViewHelp = new TitleViewHelp(this);
        mKeyboardHelp = new KeyboardHelp(this);
    }

    /**
     * Protected, so a subclass can override it, but it runs inside the constructor before subclass
     * fields are set.
     */
    protected void initDialog() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(getLayoutResId());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * initView runs before initData, so data loading can rely on views already being bound.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initView();
        initData();
    }

    /**
     * Focus gain sends ON_RESUME and focus loss sends ON_STOP, so the lifecycle follows whether
     * the dialog is in front.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus){
            observeToast();
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }else {
            mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public void show() {
        // During super.show the dialog runs onCreate and onStart, setting CREATED then STARTED;
        // RESUMED is set after they finish.
        super.show();
        mLifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check lets dismiss run even if construction failed before the registry was
        // created.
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

    private void observeToast(){

    }

    protected abstract int getLayoutResId();

    protected abstract T initInject();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * A down touch on the dialog hides a showing keyboard through KeyboardHelp; it returns false,
     * so the event is not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (StatusBarUtil.isSoftShowing(Q1ContextWrapper.getTopActivity())) {
                mKeyboardHelp.hideInput(true);
            }
        }
        return false;
    }
}
