/*
 * Turns a UIWindow constant into a new dialog instance, unpacking constructor arguments from a
 * positional Object array. Built-in windows are matched by identity in a fixed chain. Any window
 * not matched there is offered to the registered IObtain handlers in registration order. The first
 * non-null result wins, and null is returned if none match. The handler list is static, so one
 * registration affects every later lookup.
 */
package com.q1.sdk.window.ui;

import android.text.SpannableStringBuilder;

import com.q1.common.error.Q1SDKExceptionManager;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.utils.TypeCastUtils;
import com.q1.sdk.window.interf.EuCmpCallback;
import com.q1.sdk.window.interf.PrivacyPolicyCallback;
import com.q1.sdk.window.interf.UpdateConfirmCallback;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIWindow;
import com.q1.sdk.window.widgets.dialog.ConfigTipDialog;
import com.q1.sdk.window.widgets.dialog.LoadingDialog;
import com.q1.sdk.window.widgets.dialog.UpdateApkDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据UIWindow创建对应的弹窗
 */
public class DialogFactory extends Q1Object.Q1UIObject {
    /**
     * Fallback factories, queried in the order they were added.
     */
    private static List<IObtain> obtains = new ArrayList<>();

    /**
     * A null handler is ignored with a warning. A handler already in the list (by equals) is not
     * added again, so each is queried at most once per lookup.
     */
    public static void addObtain(IObtain obtain) {
        if (obtain == null) {
            SDKLogger.w("addObtain failed, obtain is null.");
            return;
        }
        if (!obtains.contains(obtain)) {
            obtains.add(obtain);
        }
    }

    /**
     * objs must hold every index the matched window reads. PrivacyPolicy, EuCmpManageDes and
     * UpdateApk read indexes 0 and 1, and the other callback windows read only index 0.
     * NetworkTip, Loading and ConfigTip read nothing, so an empty array works for them.
     */
    public static Object obtainClazz(UIWindow uiWindow, Object[] objs) {
        if (uiWindow == CommonUIWindow.PrivacyPolicyDialog) {
            // If the cast yields null, the problem is reported to the exception manager, but the
            // dialog is still built with a null callback.
            PrivacyPolicyCallback callback = TypeCastUtils.castOrNull(PrivacyPolicyCallback.class, objs[0]);
            if (callback == null) {
                Q1SDKExceptionManager.getInstance().onException("PrivacyPolicyDialog弹窗传的callback为null", getTag());
            }
            // When the type value is not usable, it falls back to 0.
            Integer type = TypeCastUtils.castOrDefault(Integer.class, objs[1], 0);
            return new PrivacyPolicyDialog(callback, type);

        } else if (uiWindow == CommonUIWindow.EuCmpDialog) {
            EuCmpCallback callback = TypeCastUtils.castOrNull(EuCmpCallback.class, objs[0]);
            if (callback == null) {
                Q1SDKExceptionManager.getInstance().onException("EuCmpDialog弹窗传的callback为null", getTag());
            }
            return new EuCmpDialog(callback);

        } else if (uiWindow == CommonUIWindow.EuCmpManageDialog) {
            EuCmpCallback callback = TypeCastUtils.castOrNull(EuCmpCallback.class, objs[0]);
            if (callback == null) {
                Q1SDKExceptionManager.getInstance().onException("EuCmpManageDialog弹窗传的callback为null", getTag());
            }
            return new EuCmpManageDialog(callback);

        } else if (uiWindow == CommonUIWindow.EuCmpManageDesDialog) {
            SpannableStringBuilder spannableStringBuilder = TypeCastUtils.castOrNull(SpannableStringBuilder.class, objs[0]);
            if (spannableStringBuilder == null) {
                Q1SDKExceptionManager.getInstance().onException("EuCmpManageDesDialog弹窗传的spannableStringBuilder为null", getTag());
            }
            // This is the character index where EuCmpManageDesDialog draws its rule. It defaults
            // to 0, the first character.
            Integer linePosition = TypeCastUtils.castOrDefault(Integer.class, objs[1], 0);
            return new EuCmpManageDesDialog(spannableStringBuilder, linePosition);

        } else if (uiWindow == CommonUIWindow.PrivacyConfirmationDialog) {
            PrivacyPolicyCallback callback = TypeCastUtils.castOrNull(PrivacyPolicyCallback.class, objs[0]);
            if (callback == null) {
                Q1SDKExceptionManager.getInstance().onException("PrivacyConfirmationDialog弹窗传的callback为null", getTag());
            }
            return new PrivacyConfirmationDialog(callback);

        } else if (uiWindow == CommonUIWindow.NetworkTipDialog) {
            return new NetworkTipDialog();

        } else if (uiWindow == CommonUIWindow.LoadingDialog) {
            return new LoadingDialog();

        } else if (uiWindow == CommonUIWindow.ConfigTipDialog) {
            return new ConfigTipDialog();

        } else if (uiWindow == CommonUIWindow.UpdateApkDialog) {
            // Defaults are an empty url and closeable false.
            String url = TypeCastUtils.castOrDefault(String.class, objs[0], "");
            // The Boolean result is unboxed into a primitive here.
            boolean closeable = TypeCastUtils.castOrDefault(Boolean.class, objs[1], false);
            return new UpdateApkDialog(url, closeable);

        } else if (uiWindow == CommonUIWindow.UpdateConfirmDialog) {
            UpdateConfirmCallback callback = TypeCastUtils.castOrNull(UpdateConfirmCallback.class, objs[0]);
            if (callback == null) {
                Q1SDKExceptionManager.getInstance().onException("ConfirmDialog弹窗传的callback为null", getTag());
            }
            return new UpdateConfirmDialog(callback);
        }

        // Only reached when no built-in window matched. Handlers get the same uiWindow and objs,
        // unchanged.
        for (IObtain obtain : obtains) {
            Object clazz = obtain.obtainClazz(uiWindow, objs);
            if (clazz != null) {
                return clazz;
            }
        }
        // A null return means no factory knows this window, and the caller must handle that.
        return null;
    }

    /**
     * An implementation should return null for windows it does not handle, so that later handlers
     * get a chance.
     */
    public interface IObtain {
        Object obtainClazz(UIWindow uiWindow, Object[] objs);
    }
}
