/*
 * Keyboard and back key helpers bound to one dialog: they hide the soft keyboard for that dialog's
 * window and route the back key to UIManager.
 */
package com.q1.sdk.window.ui.help;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.q1.sdk.window.ui.manager.UIManager;

public class KeyboardHelp {
    private final Dialog dialog;

    public KeyboardHelp(Dialog dialog){
        this.dialog = dialog;
    }

    /**
     * 隐藏键盘(华为机型)
     */
    public void hideInputKey() {
        // Applies to one manufacturer only, and only when the focused view is an EditText whose
        // input type equals one of two fixed values; then the keyboard is hidden and focus
        // cleared.
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            View focusView = dialog.getWindow().getDecorView().findFocus();
            if (focusView instanceof EditText) {
                EditText editText = (EditText) focusView;
                if (editText.getInputType() == 129 || editText.getInputType() == 144) {
                    hideInput(true);
                }
            }
        }
    }

    public void hideInput(boolean clearFocus) {
        InputMethodManager inputManager = (InputMethodManager)dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView does not create the decor, so before the window has content this is null
        // and nothing happens.
        View view = dialog.getWindow().peekDecorView();
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            if (clearFocus) {
                view.clearFocus();
            }
        }
    }


    /**
     * Installs the listener on the dialog passed in, not the one held here; only back key down is
     * consumed and sent to UIManager.back, other keys return false for default handling.
     */
    public void onClickBackPressed(Dialog baseSDKUIDialog) {
        baseSDKUIDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_BACK) {
                    UIManager.getInstance().back();
                    return true;
                }
                return false;
            }
        });
    }

}
