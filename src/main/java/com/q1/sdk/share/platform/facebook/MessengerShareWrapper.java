/*
 * Opens the Messenger app and then brings the calling Activity straight back to the front. It gets
 * Messenger's launch intent from the package manager and starts it, then restarts the caller's own
 * class with FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing instance in the task is moved to the
 * top. An exception from either start is logged and swallowed.
 */
package com.q1.sdk.share.platform.facebook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;

/**
 * Messenger唤起器
 */
public class MessengerShareWrapper extends Q1Object.Q1ShareObject {

    private static final String MESSENGER_PACKAGE_NAME ="com.facebook.orca";
    private static final String TAG = PlatformConstants.Facebook.getPlatformTag()+" ";



    /**
     * 启动 Messenger，随后把当前 Activity 重新带回前台
     */
    public static void startFacebookShareChecking(Activity activity){
        PackageManager packageManager = activity.getPackageManager();
        // This is null when no such package has a launcher activity, as when Messenger is not
        // installed; the method then does nothing and logs nothing.
        Intent intent = packageManager.getLaunchIntentForPackage(MESSENGER_PACKAGE_NAME);
        if (intent != null) {
            try {
                activity.startActivity(intent);
                SDKLogger.d(TAG + "成功启动Messenger app");

                Intent intent2 = new Intent(activity, activity.getClass());
                intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent2);
                SDKLogger.d(TAG + "返回应用 app");
            }catch (Exception e){
                SDKLogger.e(TAG + "start activity failed intent = " + intent+", error msg = "+e.getMessage());
            }
        }
    }


}
