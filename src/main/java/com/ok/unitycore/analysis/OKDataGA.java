/*
 * Collects app usage analytics and posts each event as JSON to a report endpoint. init stores the
 * context and app key, restores unreported online time from SharedPreferences and sends an Init
 * event. It also starts a timer that adds foreground time every 5 seconds and registers activity
 * callbacks that pause and resume that clock. Online time builds up in milliseconds and is sent in
 * whole seconds once it passes 30 seconds, or on pause past 10 seconds; the leftover is persisted.
 * commit merges standard device fields into values given through addData, sends them, and starts
 * the next event empty; clear sends Exit and undoes init.
 */
package com.ok.unitycore.analysis;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.ok.unitycore.core.DeviceInfo;
import com.ok.unitycore.core.OKSDK;
import com.ok.unitycore.core.http.HttpDataTask;
import com.ok.unitycore.core.http.HttpError;
import com.ok.unitycore.core.http.HttpRequest;
import com.ok.unitycore.core.http.HttpResponse;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class OKDataGA {
    private static final String REPROT = "/api/report/log";
    private static final String URL = "https://analytics.example";
    /**
     * System property naming the analytics server instead of URL, e.g. "http://127.0.0.1:8080".
     */
    public static final String SERVER_SETTING = "okdataga.server";
    private static final String VERSION = "1";
    private static OKDataGA s_Instance = null;
    private String mAppBuild;
    private String mAppVersion;
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks;
    private String mAppkey;
    private Context mContext;
    private JSONObject mDataJson;
    /**
     * True between init and clear; commit does nothing while it is false.
     */
    private boolean mIsWorking;
    /**
     * elapsedRealtime mark where the current uncounted interval began; -1 while paused, and no
     * value at or below zero is counted.
     */
    private long mOLTStartTime;
    /**
     * Milliseconds of online time not yet reported, persisted under ONLINETIME in the preferences
     * named by the app key.
     */
    private long mOnlineTime;
    /**
     * Created once with version "1" and reused; only its message entry changes per commit.
     */
    private JSONObject mPostJson;
    private Timer mTimer;

    class OnlineTimeTask extends TimerTask {
        OnlineTimeTask() {
        }

        @Override
        public void run() {
            // Runs on the Timer's own thread; calcuOnlineTime is synchronized against pause
            // handling.
            OKDataGA.this.calcuOnlineTime();
        }
    }

    class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        LifecycleCallbacks() {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            OKSDK.log("onActivityCreated: %s", activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            OKSDK.log("onActivityStarted: %s", activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Restarts the clock so time spent paused is not counted.
            OKDataGA.this.mOLTStartTime = SystemClock.elapsedRealtime();
            OKSDK.log("onActivityResumed: %s", activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Locks the same object as the synchronized methods, so no timer tick can land between
            // flushing and stopping the clock.
            synchronized (OKDataGA.this) {
                OKDataGA.this.calcuOnlineTime();
                OKDataGA.this.mOLTStartTime = -1;
                // Reports on pause once more than 10 seconds are pending, below the 30-second
                // running threshold; e.g. 12400 ms sends duration 12 and keeps 400.
                if (OKDataGA.this.mOnlineTime > 10000) {
                    OKDataGA.this.commit(OKDataGAType.OnlineTime);
                }
            }
            OKSDK.log("onActivityPaused: %s", activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            OKSDK.log("onActivityStopped: %s", activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            OKSDK.log("onActivitySaveInstanceState: %s", activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            OKSDK.log("onActivityDestroyed: %s", activity);
            // Only the context given to init ends the session; other activities being destroyed do
            // not.
            if (activity == OKDataGA.this.mContext) {
                OKDataGA.this.clear();
            }
        }
    }

    private static final String ONLINETIME = "online_time";
    /**
     * Milliseconds of pending online time above which addOnlineTime reports.
     */
    private static long REPORTOLTPER = 30000;

    /**
     * Creates the single instance on the first call; later calls return the same object.
     */
    public static OKDataGA getInstance() {
        if (s_Instance == null) {
            s_Instance = new OKDataGA();
        }
        return s_Instance;
    }

    public synchronized void clear() {
        if (this.mIsWorking) {
            // Exit must be sent before mIsWorking is cleared, because commit does nothing once it
            // is false.
            commit(OKDataGAType.Exit);
            this.mIsWorking = false;
            ((Application) this.mContext.getApplicationContext()).unregisterActivityLifecycleCallbacks(this.mActivityLifecycleCallbacks);
            this.mContext = null;
            this.mTimer.cancel();
            this.mTimer = null;
            this.mOLTStartTime = -1;
            OKSDK.log("success");
        }
    }

    public void init(Context context, String key) {
        // A second init while working is ignored, so the first key and context stay in use until
        // clear.
        if (!this.mIsWorking) {
            this.mIsWorking = true;
            this.mContext = context;
            this.mAppkey = key;
            this.mOLTStartTime = SystemClock.elapsedRealtime();
            // Dots are removed from the version, e.g. "1.2.3" becomes "123".
            this.mAppVersion = DeviceInfo.getInstance().getAppVersion().replace(".", "");
            this.mAppBuild = DeviceInfo.getInstance().getAppBuild();
            // Restores time left unreported by earlier sessions; mode 0 is private preferences.
            this.mOnlineTime = this.mContext.getSharedPreferences(this.mAppkey, 0).getLong(ONLINETIME, 0);
            // Init is sent before the timer starts, carrying the restored time in whole seconds.
            commit(OKDataGAType.Init);
            this.mTimer = new Timer();
            // The first tick runs at once, then every 5000 ms.
            this.mTimer.schedule(new OnlineTimeTask(), 0, 5000);
            this.mActivityLifecycleCallbacks = new LifecycleCallbacks();
            ((Application) this.mContext.getApplicationContext()).registerActivityLifecycleCallbacks(this.mActivityLifecycleCallbacks);
            OKSDK.log("success");
        }
    }

    public synchronized void calcuOnlineTime() {
        // Skips while the clock is stopped.
        if (this.mOLTStartTime > 0) {
            long now = SystemClock.elapsedRealtime();
            addOnlineTime(now - this.mOLTStartTime);
            // Moving the mark to now means each span of time is added only once.
            this.mOLTStartTime = now;
        }
    }

    public synchronized void addOnlineTime(long offsetTime) {
        OKSDK.log("%d addOnlineTime: %d", Long.valueOf(this.mOnlineTime), Long.valueOf(offsetTime));
        this.mOnlineTime += offsetTime;
        // Past 30000 ms, commit sends whole seconds and persists the remainder itself; e.g. 28500
        // + 5000 = 33500 ms sends 33 and stores 500.
        if (this.mOnlineTime > REPORTOLTPER) {
            commit(OKDataGAType.OnlineTime);
            return;
        }
        // Below the threshold the running total is saved so it survives a process restart.
        SharedPreferences.Editor editor = this.mContext.getSharedPreferences(this.mAppkey, 0).edit();
        editor.putLong(ONLINETIME, this.mOnlineTime);
        editor.commit();
    }

    public synchronized void addData(String key, String value) {
        try {
            if (this.mDataJson == null) {
                this.mDataJson = new JSONObject();
            }
            // Values collect here until the next commit; a repeated key overwrites the earlier
            // value.
            this.mDataJson.put(key, value);
        } catch (JSONException e) {
            // A JSONException drops only this value and is logged.
            Log.d("[OKSDK]", e.toString());
        }
    }

    public synchronized void commit(OKDataGAType type) {
        if (this.mIsWorking) {
            OKSDK.log("start %s", type.toString());
            DeviceInfo dInfo = DeviceInfo.getInstance();
            // Standard fields overwrite any same-named keys given through addData.
            addData(OKDataGAParam.TYPE, String.valueOf(type.getValue()));
            addData(OKDataGAParam.GAMEKEY, this.mAppkey);
            addData(OKDataGAParam.APPVERSION, this.mAppVersion);
            addData(OKDataGAParam.APPBUILD, this.mAppBuild);
            addData(OKDataGAParam.DEVICEMODEL, dInfo.getDeviceModel());
            addData(OKDataGAParam.DEVICEBRAND, dInfo.getDeviceBrand());
            addData(OKDataGAParam.DEVICESYSTEM, dInfo.getDeviceSystem());
            addData(OKDataGAParam.MAC, dInfo.getMacAddress());
            addData(OKDataGAParam.TIMESTAP, String.valueOf(System.currentTimeMillis() / 1000));
            addData(OKDataGAParam.DEVICEID, dInfo.getUniqueIdentifier());
            // Whole seconds, truncated: 12345 ms gives du 12 and leaves 345 ms pending.
            int du = (int) (this.mOnlineTime / 1000);
            addData(OKDataGAParam.ONLINETIME, String.valueOf(du));
            // With under a second pending, nothing is subtracted or saved, and the field is sent
            // as 0.
            if (du > 0) {
                this.mOnlineTime -= (long) (du * 1000);
                SharedPreferences.Editor editor = this.mContext.getSharedPreferences(this.mAppkey, 0).edit();
                editor.putLong(ONLINETIME, this.mOnlineTime);
                editor.commit();
            }
            // Mobile types report "2" and Wi-Fi "1"; any other net type adds no net field.
            switch (DeviceInfo.getInstance().getNetType()) {
                case NetMobile:
                case Net2G:
                case Net3G:
                case Net4G:
                    addData(OKDataGAParam.NET, "2");
                    break;
                case NetWifi:
                    addData(OKDataGAParam.NET, "1");
                    break;
            }
            try {
                if (this.mPostJson == null) {
                    this.mPostJson = new JSONObject();
                    this.mPostJson.put("version", "1");
                }
                // The event is embedded as a JSON string, not a nested object.
                this.mPostJson.put("message", this.mDataJson.toString());
            } catch (JSONException e) {
                OKSDK.log("error:%s", e.toString());
            }
            // The system property, when set, replaces the default server; the report path is
            // appended either way.
            HttpRequest request = new HttpRequest(System.getProperty(SERVER_SETTING, URL) + REPROT);
            request.setHttpMethod("POST");
            request.setJsonHttpBody(this.mPostJson.toString().getBytes());
            HttpDataTask dataTask = new HttpDataTask();
            // Failures are only logged; commit does not resend the event.
            dataTask.setCallback(new HttpDataTask.Callback() {
                @Override
                public void didComlection(HttpDataTask task, byte[] data, HttpResponse response, HttpError err) {
                    if (err != null) {
                        OKSDK.log("report error : %s", err.getDescription());
                    }
                }
            });
            dataTask.start(request);
            // Cleared after sending starts, so the next event begins with only its own fields.
            this.mDataJson = null;
        }
    }
}
