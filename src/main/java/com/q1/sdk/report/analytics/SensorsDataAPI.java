/*
 * Auto-tracks UI actions for SdkBizDataApi. init registers activity lifecycle callbacks on the
 * application, so each resume and stop reaches SdkBizDataApi. trackDialog walks a dialog's view
 * tree and installs hooks: the shared click delegate on plain views with an id, and Wrapper*
 * listeners around the listeners of list, adapter and seek-bar views. Listeners with no getter are
 * read by reflection, and the UNREADABLE marker tells hookViews to leave such a view untouched.
 * The singleton owns the delegate, so every hooked view shares one instance.
 */
package com.q1.sdk.report.analytics;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.SeekBar;

import com.q1.sdk.common.constants.Q1Object;

import java.lang.reflect.Field;

/**
 * UI-action auto-tracking: the app's foreground / background switches (activity lifecycle) and the
 * clicks, selections and seek-bar drags in the SDK's dialogs, handed to SdkBizDataApi.
 */
public class SensorsDataAPI extends Q1Object.Q1ReportObject {

    private static volatile SensorsDataAPI sInstance;
    /**
     * Marker for a failed reflective read, distinct from null, because a null listener is a valid
     * value that still gets wrapped.
     */
    private static final Object UNREADABLE = new Object();

    /**
     * Shared by every hooked view. It records only TYPE_VIEW_CLICKED and then always calls super,
     * so accessibility services still receive every event type.
     */
    private final View.AccessibilityDelegate mClickDelegate = new View.AccessibilityDelegate() {
        @Override
        public void sendAccessibilityEvent(View host, int eventType) {
            if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                SdkBizDataApi.trackViewOnClick(host);
            }
            super.sendAccessibilityEvent(host, eventType);
        }
    };

    private SensorsDataAPI() {
    }

    public static SensorsDataAPI getInstance() {
        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to threads that skip the lock on the first check.
        if (sInstance == null) {
            synchronized (SensorsDataAPI.class) {
                if (sInstance == null) {
                    sInstance = new SensorsDataAPI();
                }
            }
        }
        return sInstance;
    }

    public static SensorsDataAPI init(Application application) {
        SensorsDataAPI api = getInstance();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                SdkBizDataApi.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                SdkBizDataApi.onActivityStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return api;
    }

    /**
     * Hooks the views of a dialog that is about to show (again): clicks through an accessibility
     * delegate (a click is recorded once its listener has run, so it goes up with the next upload
     * of UI actions), selections and seek-bar drags through the Wrapper* listeners around the ones
     * set.
     */
    public void trackDialog(Activity activity, Dialog dialog) {
        // A dialog without a window has no decor view to walk, so nothing is hooked.
        if (activity == null || dialog == null || dialog.getWindow() == null) {
            return;
        }
        hookViews(dialog.getWindow().getDecorView());
    }

    private void hookViews(View view) {
        // ExpandableListView is tested before AdapterView because it is itself an AdapterView; in
        // the other order its child-click listener would never be wrapped.
        if (view instanceof ExpandableListView) {
            ExpandableListView listView = (ExpandableListView) view;
            Object source = readField(ExpandableListView.class, listView, "mOnChildClickListener");
            // The instanceof check stops a second trackDialog on the same dialog from wrapping a
            // wrapper again; a null listener still gets wrapped.
            if (source != UNREADABLE && !(source instanceof WrapperOnChildClickListener)) {
                listView.setOnChildClickListener(new WrapperOnChildClickListener((ExpandableListView.OnChildClickListener) source));
            }
        } else if (view instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) view;
            // AdapterView has a public getter, so no reflection is needed here, and a null
            // listener is wrapped as well.
            AdapterView.OnItemSelectedListener source = adapterView.getOnItemSelectedListener();
            if (!(source instanceof WrapperAdapterViewOnItemSelectedListener)) {
                adapterView.setOnItemSelectedListener(new WrapperAdapterViewOnItemSelectedListener(source));
            }
        } else if (view instanceof SeekBar) {
            SeekBar seekBar = (SeekBar) view;
            Object source = readField(SeekBar.class, seekBar, "mOnSeekBarChangeListener");
            if (source != UNREADABLE && !(source instanceof WrapperOnSeekBarChangeListener)) {
                seekBar.setOnSeekBarChangeListener(new WrapperOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) source));
            }
        } else if (view.getId() != View.NO_ID) {
            view.setAccessibilityDelegate(mClickDelegate);
        }
        // Children of adapter views are not walked; their item events are covered by the wrapped
        // listener instead.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hookViews(group.getChildAt(i));
            }
        }
    }

    /**
     * The listener a framework view keeps without a getter; UNREADABLE (the view is then left as it
     * is) when it cannot be read.
     */
    private static Object readField(Class<?> clazz, Object target, String name) {
        try {
            // The field is looked up on the framework class rather than target.getClass(), because
            // getDeclaredField does not see fields declared in a superclass.
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            SDKLogger.w("SensorsDataAPI: cannot read " + name + ": " + e);
            return UNREADABLE;
        }
    }
}
