/*
 * Base for fragment dialogs: it sets a frameless style, inflates the subclass layout into
 * mRootView, and hands it to the subclass's init. The find-view helper depends on that root, so it
 * works only from init onward.
 */
package com.q1.sdk.window.ui.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.q1.sdk.window.R;

public abstract class BaseDialogFragment extends DialogFragment {
    public static String TAG = "BaseDialogFragment";

    /**
     * dialog 根view
     */
    public View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog and its view are created, for the
        // theme to apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.UserCenterDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false, because the fragment framework adds the returned view
        // itself. mRootView is assigned before init so that init can look up child views.
        mRootView = inflater.inflate(getLayoutResId(), container, false);
        init(savedInstanceState);
        return mRootView;
    }

    /**
     * 资源布局id
     *
     * @return resource id
     */
    public abstract int getLayoutResId();

    public abstract void init(Bundle savedInstanceState);

    /**
     * Searches mRootView, which stays null until onCreateView, so calling this earlier throws.
     */
    public <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
