/*
 * Static helpers query ActivityManager and PackageManager through the Q1ContextWrapper context.
 * They report this app's process importance, whether its task is on top, and whether the top
 * activity declares ACTION_MAIN. When the context, the service or a query result is unavailable,
 * each helper falls back to -1 or false instead of failing.
 */
package com.q1.sdk.report.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;

import java.util.List;

// 应用状态判断的工具类
public class ReportAppUtils {

    /**
     * 获取当前应用进程的 importance，获取不到返回 -1
     */
    public static int getProcessState() {
        // -1 stays as the result when the context or the process list is missing, or when no
        // process matches.
        int processState = -1;
        Context mContext = Q1ContextWrapper.getContext();
        if (mContext == null) {
            return processState;
        }
        String mPackageName = mContext.getPackageName();
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infoList = am.getRunningAppProcesses();
        if (null == infoList) {
            return processState;
        }
        for (int i = 0; i < infoList.size(); i++) {
            ActivityManager.RunningAppProcessInfo info = infoList.get(i);
            int importance = info.importance;
            // The match is by process name equal to the package name, so only the default main
            // process matches; a process named like "pkg:remote" does not.
            if (info.processName.equals(mPackageName)) {
                processState = importance;
                break;
            }
        }
        return processState;
    }

    /**
     * 判断当前应用程序处于前台还是后台
     */
    public static boolean isRunningForeground() {
        try {
            Context context = Q1ContextWrapper.getContext();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Any exception, such as an empty task list at get(0) or a null topActivity, lands in
            // the catch block and yields false.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            ActivityManager.RunningTaskInfo task = tasks.get(0);
            String currentPackageName = task.topActivity.getPackageName();
            return !TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断当前运行的Activity是否是应用的入口 Activity
     */
    public static boolean isMainActionActivity() {
        Context context = Q1ContextWrapper.getContext();
        if (context == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList;
        try {
            runningTaskInfoList = activityManager.getRunningTasks(1);
        } catch (Exception e) {
            return false;
        }

        if (runningTaskInfoList.isEmpty()) {
            return false;
        }
        ComponentName topActivity = runningTaskInfoList.get(0).topActivity;
        // launch 默认
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        // 获取应用包管理器
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList;
        try {
            // GET_RESOLVED_FILTER fills resolveInfo.filter. Without it, every entry would hit the
            // null-filter skip below and the method would always return false.
            resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
            if (resolveInfoList == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        // 当前应用启动的 Activity 全名
        for (ResolveInfo resolveInfo : resolveInfoList) {
            // A null topActivity makes every entry skip, so the method falls through to false.
            if (resolveInfo == null || resolveInfo.filter == null || topActivity == null) {
                continue;
            }
            // 获取全类名
            String currentActivityClassName = topActivity.getClassName();
            String activityClassName = resolveInfo.activityInfo.name;
            boolean flag = currentActivityClassName.equals(activityClassName);
            // The first resolved activity whose class name equals the top activity's and whose
            // filter has ACTION_MAIN returns true.
            if (flag && resolveInfo.filter.hasAction(Intent.ACTION_MAIN)) {
                return true;
            }
        }
        return false;
    }
}
