/*
 * Dialog base that reports page entry and exit for analytics around the normal show and dismiss
 * calls. On show it tracks the dialog against the top activity and, only if not yet visible,
 * records the page id with suffix 01; on dismiss, only if visible, it records the page id with
 * suffix 99. Both paths upload queued SDK actions unless a subclass turns that off, and release
 * simply dismisses.
 */
package com.q1.sdk.window.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.report.analytics.SensorsDataAPI;
import com.q1.sdk.report.usecase.AnalyticsReportUseCase;
import com.q1.sdk.window.ui.manager.BaseUIFun;

public abstract class BaseReportDialog extends BaseLayoutDialog implements BaseUIFun {
    public BaseReportDialog(Context context) {
        super(context);
    }

    public BaseReportDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    protected BaseReportDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        SensorsDataAPI.getInstance().trackDialog(Q1ContextWrapper.getTopActivity(), this);
        // The isShowing guard keeps a repeated show from logging a second entry; a page id of 1203
        // gives the action 120301 once.
        if (!isShowing()) {
            if (TextUtils.isEmpty(getPageId())) {
                SDKLogger.w("当前页面无PageId，不进行数据上报");
            } else {
                CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).addUiAction(getPageId() + "01");
                if (isUploadSdkActions()) {
                    CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).uploadSdkActions(1);
                }
            }
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Dismissing a dialog that is not showing records no exit action, so entry and exit stay
        // paired.
        if (isShowing()) {
            if (TextUtils.isEmpty(getPageId())) {
                SDKLogger.w("当前页面无PageId，不进行数据上报");
            } else {
                CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).addUiAction(getPageId() + "99");
                if (isUploadSdkActions()) {
                    CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).uploadSdkActions(1);
                }
            }
        }
        super.dismiss();
    }

    @Override
    public void release() {
        dismiss();
    }

    @Override
    public abstract String getPageId();

    /**
     * Subclasses return false to record actions without uploading them right away.
     */
    protected boolean isUploadSdkActions() {
        return true;
    }
}
