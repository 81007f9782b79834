/*
 * Shows, hides and detects the shared loading dialog through UIManager.
 */
package com.q1.sdk.pay;

import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;
import com.q1.sdk.window.widgets.dialog.LoadingDialog;

public class PayLoadingHelper {
    public static void showLoading() {
        UIManager.getInstance().show(CommonUIWindow.LoadingDialog);
    }
    public static void dismissLoading() {
        UIManager.getInstance().release(CommonUIWindow.LoadingDialog);
    }
    /**
     * Only the topmost UI is checked, so a loading dialog covered by another window reports false.
     */
    public static boolean isLoading(){
        if(UIManager.getInstance().getTopUI() instanceof LoadingDialog){
            return true;
        }
        return false;
    }
}
