/*
 * Holds one shared UIWindow descriptor per dialog class, used as the key when asking UIManager to
 * show, hide or release that dialog. UIWindow keeps the default identity equals, so these static
 * instances are what let separate calls reach the same stack entry.
 */
package com.q1.sdk.window.ui.manager;

import com.q1.sdk.window.ui.EuCmpDialog;
import com.q1.sdk.window.ui.EuCmpManageDesDialog;
import com.q1.sdk.window.ui.EuCmpManageDialog;
import com.q1.sdk.window.ui.NetworkTipDialog;
import com.q1.sdk.window.ui.PrivacyConfirmationDialog;
import com.q1.sdk.window.ui.PrivacyPolicyDialog;
import com.q1.sdk.window.ui.UpdateConfirmDialog;
import com.q1.sdk.window.widgets.dialog.ConfigTipDialog;
import com.q1.sdk.window.widgets.dialog.LoadingDialog;
import com.q1.sdk.window.widgets.dialog.UpdateApkDialog;

public class CommonUIWindow {
    /**
     * A fresh new UIWindow(EuCmpDialog.class) would be a different map key, so callers must pass
     * this constant to reach a window shown through it; the class literal still names the dialog
     * type despite the field of the same name.
     */
    public final static UIWindow EuCmpDialog = new UIWindow(EuCmpDialog.class);
    public final static UIWindow EuCmpManageDialog = new UIWindow(EuCmpManageDialog.class);
    public final static UIWindow EuCmpManageDesDialog = new UIWindow(EuCmpManageDesDialog.class);

    public final static UIWindow PrivacyPolicyDialog = new UIWindow(PrivacyPolicyDialog.class); // 隐私政策
    public final static UIWindow PrivacyConfirmationDialog = new UIWindow(PrivacyConfirmationDialog.class); //隐私政策确认

    public final static UIWindow NetworkTipDialog = new UIWindow(NetworkTipDialog.class); //网络提示

    public final static UIWindow LoadingDialog = new UIWindow(LoadingDialog.class);   //加载中

    public final static UIWindow ConfigTipDialog = new UIWindow(ConfigTipDialog.class); // 配置提示

    public final static UIWindow UpdateApkDialog = new UIWindow(UpdateApkDialog.class); //版本更新
    public final static UIWindow UpdateConfirmDialog = new UIWindow(UpdateConfirmDialog.class); //版本更新确认
}
