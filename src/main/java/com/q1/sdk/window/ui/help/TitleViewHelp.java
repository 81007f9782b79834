/*
 * Connects a dialog's shared title bar to the UI manager and gives the dialog setters for it that
 * tolerate a missing view. The constructor looks up the TitleView once, by the resource id
 * title_view in the dialog window's decor view. It wires the close button to releasing every
 * managed window and the back button to UIManager.back. Every later call goes through the stored
 * view, and when the layout has no such view each setter does nothing.
 */
package com.q1.sdk.window.ui.help;

import android.app.Dialog;
import android.view.View;

import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.window.ui.manager.UIManager;
import com.q1.sdk.window.ui.weights.TitleView;

public class TitleViewHelp {
    private TitleView mTitleView;
    private final Dialog mDialog;

    public TitleViewHelp(Dialog dialog) {
        this.mDialog = dialog;
        initView();
    }

    private void initView() {
        // The lookup runs only here, so the dialog's content must already be set; a title view
        // added later is never found, and every setter then stays a no-op.
        View rootView = mDialog.getWindow().getDecorView();
        mTitleView = rootView.findViewById(ResUtils.getId("title_view"));

        if (mTitleView == null) {
            return;
        }

        mTitleView.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close tears down the whole stack of managed windows, not just this dialog.
                UIManager.getInstance().releaseALl();
            }
        });

        mTitleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back releases only the top window when two or more are registered; otherwise it
                // releases everything.
                UIManager.getInstance().back();
            }
        });
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setOnCloseClickListener(listener);
    }

    public void shouldShowClose(boolean isShow) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showClose(isShow);
    }

    public void shouldShowBack(boolean isShow) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showBack(isShow);
    }

    public void setBackIcon(int resId){
        if (mTitleView == null) {
            return;
        }
        mTitleView.setBackIcon(resId);
    }

    public void shouldShowTitle(boolean isShow) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showTitle(isShow);
    }

    public void showTitle(Boolean isShow) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.showTitle(isShow);
    }

    public void title(int titleResId) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setTitle(titleResId);
    }

    public void title(String title) {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setTitle(title);
    }

    public TitleView getTitleView() {
        if (mTitleView == null) {
            return null;
        }

        return mTitleView;
    }

    public void setTitleFontSize(int fontSize) {
        if (mTitleView != null) {
            mTitleView.setTitleTextSize(fontSize);
        }
    }

    public void setCloseTitle(int resId) {
        if (mTitleView != null) {
            mTitleView.setCloseText(resId);
        }
    }
}
