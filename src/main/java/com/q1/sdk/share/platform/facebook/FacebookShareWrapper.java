/*
 * startFacebookShareChecking either runs the share action at once or defers it. It asks
 * fetchAllAvailableProtocolVersionsForAppInfo for the versions that the Facebook PlatformProvider
 * lists. Only when that set is empty and the app has a launch intent that starts without throwing
 * does it hand the action to a TaskRunner task on the main thread. Both methods are static and
 * share no state.
 */
package com.q1.sdk.share.platform.facebook;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.utils.TaskRunner;

import java.util.TreeSet;
import java.util.concurrent.Callable;

/**
 * Runs a share action once the Facebook app's platform provider is reachable.
 * If no protocol version can be read, the Facebook app is launched, the current
 * activity is brought back to front, and the provider is polled before sharing.
 */
public class FacebookShareWrapper extends Q1Object.Q1ShareObject {

    /**
     * Package whose launch intent is requested when the provider lists no versions.
     */
    private static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";

    private static final String TAG = PlatformConstants.Facebook.getPlatformTag() + " ";

    public static void startFacebookShareChecking(final Activity activity, final Runnable shareAction) {

        // True only while the deferred path owns running shareAction. It falls back to false if
        // launching throws, so the action then runs directly at the end.
        boolean needProcess = false;
        if (fetchAllAvailableProtocolVersionsForAppInfo(activity).size() <= 0) {
            SDKLogger.d(TAG + "未检测到Facebook app，尝试启动它");
            // A null launch intent leaves needProcess false, so the action runs directly without
            // any polling.
            Intent applicationInfo = activity.getPackageManager().getLaunchIntentForPackage(FACEBOOK_PACKAGE_NAME);
            if (applicationInfo != null) {
                needProcess = true;
                try {
                    Intent facebook = applicationInfo;
                    activity.startActivity(facebook);
                    SDKLogger.d(TAG + "成功启动Facebook app");
                    // The second launch targets this activity's own class with
                    // FLAG_ACTIVITY_REORDER_TO_FRONT, which brings the existing instance back in
                    // front of Facebook instead of creating a new one.
                    Intent returnToOur = new Intent(activity, activity.getClass());
                    returnToOur.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    activity.startActivity(returnToOur);
                    SDKLogger.d(TAG + "返回应用 app");
                } catch (Exception e) {
                    SDKLogger.i(TAG + "start activity failed intent = " + applicationInfo + ", error msg = " + e.getMessage());
                    needProcess = false;
                }
                if (needProcess) {
                    // The callable reads the provider again each time it runs. It runs shareAction
                    // and returns true once versions appear, and otherwise returns false.
                    TaskRunner.getInstance().executeTimerTaskOnMain(new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            SDKLogger.d(TAG + "开始获取Facebook app信息");
                            TreeSet<Integer> fetchVersion = fetchAllAvailableProtocolVersionsForAppInfo(activity);
                            if (!fetchVersion.isEmpty()) {
                                SDKLogger.d(TAG + "获取到Facebook app信息，开始走正常流程");
                                if (shareAction != null) {
                                    shareAction.run();
                                }
                                return true;
                            } else {
                                SDKLogger.d(TAG + "没有获取到Facebook app信息");
                                return false;
                            }
                        }
                    }, 0, 20, 20, new TaskRunner.Callback<String>() {
                        // onComplete logs the string that TaskRunner supplies and then also runs
                        // shareAction.
                        @Override
                        public void onComplete(String s) {
                            SDKLogger.d(TAG + s);
                            SDKLogger.d(TAG + "走正常的流程");
                            shareAction.run();
                        }
                    });
                }
            }
        }
        // Reached on every path that started no polling: versions already present, no launch
        // intent, or a failed launch.
        if (!needProcess) {
            if (shareAction == null) {
                SDKLogger.w(TAG + "shareAction 为空");
            } else {
                SDKLogger.d(TAG + "走正常的流程");
                shareAction.run();
            }
        }

    }

    /**
     * Returns the protocol versions as a sorted set with duplicates dropped; an empty set stands
     * for a provider that could not be reached. The provider is resolved through PackageManager
     * first, and the query runs only if that succeeds. Exceptions during resolution or the query
     * are logged and leave the set empty.
     */
    private static TreeSet<Integer> fetchAllAvailableProtocolVersionsForAppInfo(Activity activity) {
        // Default source is empty list
        TreeSet<Integer> allAvailableProtocolVersions = new TreeSet<>();

        Cursor cursor = null;
        ContentResolver contentResolver = activity.getContentResolver();
        String[] projection = new String[]{"version"};

        Uri uri = Uri.parse("content://com.facebook.katana.provider.PlatformProvider/versions");
        try {
            ProviderInfo pInfo = null;

            PackageManager pm = activity.getPackageManager();
            try {
                pInfo = pm.resolveContentProvider("com.facebook.katana.provider.PlatformProvider", 0);
            } catch (RuntimeException e) {
                SDKLogger.i(TAG + "Failed to query content resolver." + e.getMessage());
            }
            if (pInfo != null) {
                try {
                    cursor = contentResolver.query(uri, projection, null, null, null);
                } catch (NullPointerException | SecurityException | IllegalArgumentException e) {
                    SDKLogger.i(TAG + "Failed to query content resolver.");
                }

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Each row's version column is read as an int; a row that repeats a
                        // version adds nothing to the TreeSet.
                        int version = cursor.getInt(cursor.getColumnIndex("version"));
                        allAvailableProtocolVersions.add(version);
                    }
                }
            }
        } finally {
            // Closed in finally so that the cursor is released even if reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        return allAvailableProtocolVersions;
    }

}
