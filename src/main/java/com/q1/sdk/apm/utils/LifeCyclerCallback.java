/*
 * Tracks the app's activities through the Application lifecycle callbacks, which only run once
 * this object is registered with the Application. Created activities stay in a static list until
 * destroyed, so finishAllActivity can finish them. A per-instance start count decides foreground
 * or background. When a stop takes the count to zero or below, the static AppInBackground flag is
 * set and EventIdHelper.appInBackground is called. The next resume clears the flag.
 */
package com.q1.sdk.apm.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.report.EventIdHelper;

import java.util.ArrayList;
import java.util.List;

public class LifeCyclerCallback implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every instance shares it; each activity stays referenced here until
     * onActivityDestroyed removes it.
     */
    private static List<Activity> createdActivites = new ArrayList<>();

    public static boolean AppInBackground = false;
    /**
     * Up on each start, down on each stop. For example, A starts (1), B starts over it (2), A
     * stops (1): the app is still in the foreground.
     */
    public int foreGroundPageCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        createdActivites.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        foreGroundPageCount++;
        String log = "onActivityStarted, foreGroundPageCount: " + foreGroundPageCount + ", activity: " + activity.getLocalClassName();
        LogUtils.d(ApmTag.Q1_APM, log);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The count goes up on start and down on stop, so a page that only pauses under another
        // and resumes again is counted once.
        AppInBackground = false;
        LogUtils.d(ApmTag.Q1_APM,"应用回到前台");
        String log = "onActivityResumed, foreGroundPageCount: " + foreGroundPageCount + ", activity: " + activity.getLocalClassName();
        LogUtils.d(ApmTag.Q1_APM, log);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        String log = "onActivityPaused, foreGroundPageCount: " + foreGroundPageCount + ", activity: " + activity.getLocalClassName();
        LogUtils.d(ApmTag.Q1_APM, log);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        String log = "onActivityStopped, foreGroundPageCount: " + foreGroundPageCount + ", activity: " + activity.getLocalClassName();
        LogUtils.d(ApmTag.Q1_APM, log);
        // The decrement happens before the compare, and <= 0 also catches a count that has gone
        // below zero.
        if(--foreGroundPageCount <= 0){
            AppInBackground = true;
            EventIdHelper.appInBackground();
            LogUtils.d(ApmTag.Q1_APM,"应用已退到后台");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Activity 被销毁前被调用.
        createdActivites.remove(activity);
    }

    public static void finishAllActivity(){
        for(Activity e : createdActivites){
            e.finish();
        }
    }
}
