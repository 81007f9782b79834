/*
 * Keeps process-wide references to the application context, a chosen main activity, and a stack of
 * live activities. init must be called first. It registers lifecycle callbacks that push each
 * created activity onto the stack and remove each destroyed one. getTopActivity returns the most
 * recent activity and falls back to the main activity. getMainActivity falls back to the top
 * activity when the main one is missing or finishing. The finish methods end activities and drop
 * them from the stack.
 */
package com.q1.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.q1.common.context.DefaultActivityLifecycleCallback;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.util.CommLogUtils;

import java.util.Iterator;
import java.util.Stack;

public class Q1ContextWrapper {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static Context sContext;
    private static Activity sMainActivity;
    private static Application sApplication;

    public static void init(Context context){
        sContext = context;
        // The application context must be an Application, or this cast throws. Each extra init
        // call registers another callback, so every activity would be pushed once per
        // registration.
        sApplication = (Application) context.getApplicationContext();
        sApplication.registerActivityLifecycleCallbacks(new DefaultActivityLifecycleCallback() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }
        });
    }


    private static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    private static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public static void setMainActivity(Activity activity) {
        sMainActivity = activity;
    }

    public static Context getContext() {
        return sContext;
    }

    public static Activity getMainActivity() {
        // The fallback can still be null if the stack is empty and no main activity was set.
        if (sMainActivity == null || sMainActivity.isFinishing()) {
            CommLogUtils.w(Q1Tag.Q1_INIT,"当前保存的MainActivity 已关闭，启用顶层topActivity："+getTopActivity());
            return getTopActivity();
        }
        return sMainActivity;
    }

    public static Activity getTopActivity() {
        synchronized (activityStack) {
            if (activityStack.isEmpty()) {
                // With no tracked activities, this returns the stored main activity, which may be
                // null.
                return sMainActivity;
            }
            Activity top = activityStack.lastElement();
            // Only the top entry is checked. After a finishing top is dropped, the entry below it
            // is returned without checking whether it is also finishing.
            if (top == null || top.isFinishing()) {
                activityStack.remove(top);
                return activityStack.isEmpty() ? sMainActivity : activityStack.lastElement();
            }
            return top;
        }
    }

    public static void finishActivity(Activity activity) {
        if (activity != null) {
            removeActivity(activity);
            activity.finish();
        }
    }

    /**
     * Matching uses the exact class, so subclasses are not finished. Removing through the iterator
     * keeps the loop from failing with ConcurrentModificationException.
     */
    public static void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * Every tracked activity is finished before the stack is cleared. Their later
     * onActivityDestroyed callbacks try to remove entries that are already gone, which does
     * nothing.
     */
    public static void finishAllActivity() {
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }
}
