/*
 * Persists SDK state in shared preferences through SpUtils and shows the restart prompt. A single
 * lazily created instance serves every caller. init must run before the other methods, because
 * they all read or write SpUtils. showRestartDialog writes a timestamped event under
 * ShowRestartDialogKey, and getEventData reads that event once and then clears it.
 */
package com.q1.sdk.common.error.init;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.q1.common.util.GsonUtils;
import com.q1.common.util.SpUtils;
import com.q1.sdk.common.config.CommonConfig;

public class RestartHelper {
    private static final String CommonConfigKey = "CommonConfigKey";

    public static final String ShowRestartDialogKey = "ShowRestartDialogKey";
    /**
     * Static, so one dialog object is created once and reused by every later showRestartDialog
     * call.
     */
    private static RestartDialog restartDialog;

    private RestartHelper() {
    }

    public static RestartHelper getInstance() {
        return RestartHelperHandler.restartHelper;
    }

    private static final class RestartHelperHandler {
        private static final RestartHelper restartHelper = new RestartHelper();
    }

    public void init(Activity activity) {
        // Must be called before any save or get call, since SpUtils is used for all of the stored
        // values.
        SpUtils.init(activity);
    }

    public void saveCommonConfig(CommonConfig commonConfig) {
        SpUtils.putString(CommonConfigKey, GsonUtils.toJson(commonConfig));
    }

    public CommonConfig getCommonConfig() {
        String commonConfigJson = SpUtils.getString(CommonConfigKey, "");
        if (!TextUtils.isEmpty(commonConfigJson)) {
            return GsonUtils.toBean(commonConfigJson, CommonConfig.class);
        }
        // With nothing saved, the caller receives a freshly built default config rather than null.
        return new CommonConfig.CommonConfigBuilder().build();
    }

    public void showRestartDialog() {
        EventData eventData = new EventData();
        eventData.setEventName("showRestartDialog");
        eventData.setCurrentTime(System.currentTimeMillis());
        String eventDataJson = GsonUtils.toJson(eventData);
        // The event is stored before the dialog is shown, so a later getEventData call can report
        // it even if the process exits from the dialog.
        SpUtils.putString(ShowRestartDialogKey, eventDataJson);

        if (restartDialog == null) {
            restartDialog = new RestartDialog();
        }
        // Showing the dialog is posted to the main looper, so this method may be called from any
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                restartDialog.show();
            }
        });
    }

    public EventData getEventData() {
        // Returns null when no event is stored or it was already read. Two reads in a row yield
        // the event and then null.
        String eventDataJson = SpUtils.getString(ShowRestartDialogKey, "");
        if(!TextUtils.isEmpty(eventDataJson)) {
            // 取过一次值后就置空
            SpUtils.putString(ShowRestartDialogKey, "");
            return GsonUtils.toBean(eventDataJson, EventData.class);
        }
        return null;
    }
}
