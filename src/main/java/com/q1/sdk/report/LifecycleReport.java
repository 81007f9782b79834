/*
 * Forwards each Activity and Application lifecycle callback to the shared InitCoreReportHelper. It
 * adds context that only this layer gathers: the stored start count, whether the activity is being
 * restored from saved state, and the isMainActionActivity flag. The instance is a lazily created
 * singleton held in a nested holder class.
 */
package com.q1.sdk.report;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.q1.sdk.common.sdk.LifecycleInterface;
import com.q1.sdk.report.utils.InitCoreReportHelper;
import com.q1.sdk.report.utils.ReportAppUtils;
import com.q1.sdk.report.utils.ReportSpUtils;

/**
 * 生命周期上报类
 */
public class LifecycleReport implements LifecycleInterface {

    /**
     * The class loader creates LIFECYCLE_REPORT on the first call, which gives one thread-safe
     * instance without locking.
     */
    public static LifecycleReport getInstance() {
        return Handler.LIFECYCLE_REPORT;
    }

    private static final class Handler {
        private static final LifecycleReport LIFECYCLE_REPORT = new LifecycleReport();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A non-null savedInstanceState means the activity is being restored; it is passed as a
        // boolean instead of the bundle itself.
        InitCoreReportHelper.sharedInstance().reportLifecycleOnCreate(ReportSpUtils.getStartNum(), savedInstanceState != null, ReportAppUtils.isMainActionActivity());
    }

    @Override
    public void onStart() {
        InitCoreReportHelper.sharedInstance().reportLifecycleOnStart();
    }

    @Override
    public void onResume() {
        InitCoreReportHelper.sharedInstance().reportLifecycleOnResume(ReportAppUtils.isMainActionActivity());
    }

    @Override
    public void onPause() {
        InitCoreReportHelper.sharedInstance().reportLifecycleOnPause(ReportAppUtils.isMainActionActivity());
    }

    @Override
    public void onStop() {
        InitCoreReportHelper.sharedInstance().reportLifecycleOnStop();
    }

    @Override
    public void onDestroy() {
        InitCoreReportHelper.sharedInstance().reportLifecycleOnDestroy();
    }

    @Override
    public void onRestart() {
        InitCoreReportHelper.sharedInstance().reportLifecycleOnRestart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        InitCoreReportHelper.sharedInstance().reportLifecycleWindowFocus(hasFocus);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The intent itself is not forwarded; only the arrival of a new intent is reported.
        InitCoreReportHelper.sharedInstance().reportLifecycleNewIntent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        InitCoreReportHelper.sharedInstance().reportLifecycleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAppAttachBaseContext(Application application) {
        // The application argument is not passed on here or for configuration changes; only
        // newConfig reaches the helper.
        InitCoreReportHelper.sharedInstance().reportOnAppAttachBaseContext();
    }

    @Override
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        InitCoreReportHelper.sharedInstance().reportOnConfigurationChanged(newConfig);
    }

}
