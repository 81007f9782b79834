/*
 * Shows a dialog titled with the test-tool label. It lists three numbered settings read from
 * ReportSpUtils: the checkid value or that it is off, and whether two debug flags are on. Its
 * button kills the current process.
 */
package com.q1.sdk.window.widgets.dialog;

import android.text.TextUtils;
import android.view.View;

import com.q1.sdk.report.utils.ReportSpUtils;
import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.base.BaseDialog;

public class ConfigTipDialog extends BaseDialog {

    @Override
    protected int getLayoutResId() {
        return R.layout.q1_sdk_dialog_config_tip;
    }

    @Override
    protected void init() {
        shouldShowBack(false);
        shouldShowClose(true);
        title("测试工具");
        StringBuilder toastStr = new StringBuilder();

        // A null or empty checkid counts as off; otherwise the value itself follows the label.
        if(TextUtils.isEmpty(ReportSpUtils.checkID())){
            toastStr.append("1、checkid已关闭");
        }else{
            toastStr.append("1、checkid已开启：").append(ReportSpUtils.checkID());
        }
        // Every line after the first starts with "\n", so each setting sits on its own line of the
        // hint text.
        if(ReportSpUtils.debug()){
            toastStr.append("\n2、内测工具已开启");
        }else{
            toastStr.append("\n2、内测工具已关闭");
        }
        if(ReportSpUtils.thinkingDebug()){
            toastStr.append("\n3、数数debug模式已开启");
        }else{
            toastStr.append("\n3、数数debug模式已关闭");
        }
        setText(R.id.tv_hint, toastStr.toString());
        findViewById(R.id.btn_restart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends only this app's own process, with nothing saved first.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    @Override
    public String getPageId() {
        // Returns null as its page id, whereas UpdateApkDialog returns an empty string.
        return null;
    }
}
