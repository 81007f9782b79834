/*
 * Collects UI analytics: click reporting for views whose resource names follow the "_bc_" rule,
 * selection hooks called by the wrapper listeners, and foreground/background detection.
 * resumeActivitys holds the classes of the currently resumed activities. A change from empty to
 * non-empty counts as going to the foreground, and a return to empty counts as going to the
 * background. Each change produces a trace event and flushes queued SDK actions through
 * AnalyticsReportUseCase, and going to the background with privacy agreed also shows a toast with
 * the app name.
 */
package com.q1.sdk.report.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.utils.AppUtils;
import com.q1.sdk.common.utils.ResTransManager;
import com.q1.sdk.common.utils.TypeCastUtils;
import com.q1.sdk.report.constants.enums.EventStreamEnum;
import com.q1.sdk.report.data.EventStatusEntity;
import com.q1.sdk.report.repository.PrivacyRepository;
import com.q1.sdk.report.usecase.AnalyticsReportUseCase;
import com.q1.sdk.report.usecase.ReportTraceUseCase;

import java.util.ArrayList;
import java.util.HashMap;

public class SdkBizDataApi extends Q1Object.Q1ReportObject {
    private static String TAG = "SdkBizDataApi";
    /**
     * Holds distinct Activity classes, not instances. Two live instances of the same class count
     * once, and stopping either one removes the entry.
     */
    private static ArrayList<Class> resumeActivitys = new ArrayList<>();

    /**
     * 静默上报点击 view
     */
    protected static void trackViewOnClick(View view) {

        if (view == null) {
            SDKLogger.e(TAG + " 点击的view为空，请检查");
            return;
        }

        // Only a view whose id maps to a rule-conforming resource name produces an action; any
        // other view is dropped after getUiUploadValue logs a warning.
        String uiId = getUiUploadValue(view.getId());
        if (TextUtils.isEmpty(uiId)) {
            return;
        }

        CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).addUiAction(uiId);
    }

    public static String getUiUploadValue(int viewId) {

        // Takes the text after the last "_bc_" and upper-cases it, so "login_btn_bc_la01" gives
        // "LA01". String.split drops trailing empty parts, so a name ending in "_bc_" yields the
        // segment before it instead.
        String viewIdStr = ResTransManager.getResName(viewId);

        // 符合规则的id才上报
        if (!TextUtils.isEmpty(viewIdStr) && viewIdStr.contains("_bc_")) {
            String[] splits = viewIdStr.split("_bc_");
            return splits[splits.length - 1].toUpperCase();
        }

        SDKLogger.w(TAG + " " +"uploadSdkActions " + "当前view的id[" + viewIdStr + "]不符合上报id的规则【xx_xxx_bc_LA01】，请检查。");

        return "";
    }

    /**
     * 静默上报 Spinner 列表的选择
     */
    public static void trackAdapterView(AdapterView<?> adapterView, View view, int position) {
        // Only logs the position; nothing is queued for upload.
        SDKLogger.i(TAG + " " + "trackAdapterView，上报 position = " + position);

    }

    /**
     * 静默上报 ExpandableListView 的二级菜单选择
     */
    public static void trackAdapterView(AdapterView<?> adapterView, View view, int groupPosition, int childPosition) {
        SDKLogger.i(TAG + " " + "trackAdapterView，上报 groupPosition = " + groupPosition + "; childPosition = " + childPosition);
    }

    public static void onActivityResumed(Activity activity) {
        // An empty list means the app was in the background, so this resume marks the return to
        // the foreground. The top dialog's page id plus "01" is queued and the queue is uploaded,
        // but only when a dialog page id exists.
        if (resumeActivitys.size() == 0) {
            reportTraceEvent(activity, EventStreamEnum.Common.onResume);

            String dialogPageId = CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).getTopDialogPageId();
            if (!TextUtils.isEmpty(dialogPageId)) {
                CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).addUiAction(dialogPageId + "01");

                // 上报列表中的 sdk actions
                CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).uploadSdkActions(1);
            }
        }
        // The class is added after the empty check so that the first resume is detected, and the
        // contains check keeps duplicates out.
        if (!resumeActivitys.contains(activity.getClass())) {
            resumeActivitys.add(activity.getClass());
        }
        SDKLogger.d(TAG + " " +"onActivityResumed :: " + activity.getClass() + "; activityCount == " + resumeActivitys.size());

    }

    public static void onActivityStopped(Activity activity) {
        // The privacy state is read before the removal and only matters if this stop empties the
        // list.
        boolean hasAgreePrivacyPolicy = CacheFactory.obtainRepository(PrivacyRepository.class).isAgreePrivacyPolicy();
        resumeActivitys.remove(activity.getClass());

        SDKLogger.d(TAG + " " +"onActivityStopped :: " + "activityCount == " + resumeActivitys.size() + "; hasAgreePrivacyPolicy = " + hasAgreePrivacyPolicy);

        // The last resumed activity has stopped: report onPause, flush the queued actions, then
        // show the toast if allowed.
        if (resumeActivitys.size() == 0) {
            reportTraceEvent(activity, EventStreamEnum.Common.onPause);

            // 上报列表中的 sdk actions
            CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).uploadSdkActions(1);

            if (hasAgreePrivacyPolicy) {
                toastAppName(activity);
            }
        }
    }

    private static void toastAppName(Activity activity) {
        String appName = getApplicationName(activity);
        if (!TextUtils.isEmpty(appName)) {
            Toast.makeText(activity, appName + "进入后台运行", Toast.LENGTH_SHORT).show();
        }
    }

    public static String getApplicationName(Context context) {
        //获得包管理器
        PackageManager packageManager = context.getPackageManager();
        //获得应用信息
        ApplicationInfo applicationInfo = AppUtils.getCurApplicationInfo(context);
        // Returns "" when no application info is found; otherwise the label goes through
        // TypeCastUtils with "" as the fallback.
        return applicationInfo != null ? TypeCastUtils.castOrDefault(String.class, packageManager.getApplicationLabel(applicationInfo), "") : "";
    }

    /**
     * 上报页面前后台切换事件
     */
    private static void reportTraceEvent(Activity activity, EventStreamEnum.Common eventType) {
        // The trace event carries the activity's local class name under "activity" and the enum
        // constant's name as its event type.
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("activity", activity.getLocalClassName());

        EventStatusEntity eventStatusEntity = new EventStatusEntity(eventType.name(), extra);
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportTraceEvent(eventStatusEntity);
    }


}
