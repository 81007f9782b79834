/*
 * Shows an update prompt whose button opens a store page for the app. The constructor sets the url
 * and the closeable flag. init fills in a Play Store details link for the app's own package when
 * the url is empty, before the click handler ever reads it. A click tries the Play Store app
 * first, then any app that can view the url, and finally the SDK's own web view.
 */
package com.q1.sdk.window.widgets.dialog;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.view.Q1Dialog;
import com.q1.sdk.window.R;
import com.q1.sdk.window.WebViewManager;
import com.q1.sdk.window.ui.base.BaseDialog;

public class UpdateApkDialog extends BaseDialog {

    /**
     * The address opened on click; init replaces it when it is null or empty.
     */
    private String url;

    /**
     * Passed to shouldShowClose in init.
     */
    private boolean closeable;

    public UpdateApkDialog(String url, boolean closeable) {
        this.url = url;
        this.closeable = closeable;
    }

    @Override
    protected void init() {
        shouldShowBack(false);
        shouldShowClose(closeable);
        if (TextUtils.isEmpty(url)) {
            Application application = (Application) Q1ContextWrapper.getContext();
            this.url = "https://play.google.com/store/apps/details?id=" + application.getPackageName();
        }
        // Not cancelable, so the back key cannot dismiss the prompt.
        setCancelable(false);
        findViewById(R.id.btn_update_apk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // Pinning the package limits resolution to the Play Store app; resolveActivity
                    // returns null when that app is not installed.
                    intent.setPackage("com.android.vending");
                    if (intent.resolveActivity(Q1ContextWrapper.getTopActivity().getPackageManager()) != null) {
                        //google play app
                        Q1ContextWrapper.getTopActivity().startActivity(intent);
                    } else {
                        //not google play app
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        // The new intent has no package pin, so any app that handles the url, such
                        // as a browser, can resolve it.
                        if (intent.resolveActivity(Q1ContextWrapper.getTopActivity().getPackageManager()) != null) {
                            //google play web
                            Q1ContextWrapper.getTopActivity().startActivity(intent);
                        } else {
                            //not google play web
                            WebViewManager.openWebView(url);
                        }
                    }
                } catch (ActivityNotFoundException e) {
                    // Launch failures are only logged, and the dialog stays open.
                    Q1Dialog.SDKLogger.e("更新apk跳转失败:" + e.getMessage());
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.q1_sdk_dialog_update_apk;
    }

    @Override
    public String getPageId() {
        return "";
    }
}
