/*
 * Checks the Facebook app's platform content provider for protocol versions before running a login
 * action. When none are reported and the app has a launch intent, it starts the app, brings the
 * calling activity straight back to the front, and then polls on the main thread through
 * TaskRunner. The action runs as soon as versions appear, and also from TaskRunner's completion
 * callback. In every other case the action runs at once. A failed provider lookup or query counts
 * as an empty result, just like a missing app.
 */
package com.q1.sdk.login.platform.facebook;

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
 * @desc: facebook 登录前的 app 检测工具
 */
public class FacebookLoginWrapper extends Q1Object.Q1LoginObject {

    private static final String TAG = PlatformConstants.Facebook.getPlatformTag() + " ";

    /**
     * Used to build the launch intent. It matches the authority prefix of the provider queried
     * below.
     */
    private static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";

    /**
     *  facebook app 拉取检测添加
     *
     *  流程：
     *  检测当前app 是否安装Facebook
     *  未安装
     *  通过Facebook包名拉取app
     *  打开成功后将页面重新置顶
     */
    public static void startFacebookLoginChecking(final Activity activity, final Runnable shareAction) {
        // An empty set means the provider is absent, the lookup or query failed, or the query
        // returned no rows.
        TreeSet<Integer> integers = fetchAllAvailableProtocolVersionsForAppInfo(activity);
        if (integers.size() <= 0) {
            //未检测到
            SDKLogger.d(TAG + "未检测到Facebook app，尝试启动它");
            PackageManager packageManager = activity.getPackageManager();
            // Android returns null when the package is not installed or has no launcher activity.
            // In that case the code falls through and runs the action directly.
            Intent launchIntent = packageManager.getLaunchIntentForPackage(FACEBOOK_PACKAGE_NAME);
            if (launchIntent != null) {
                // Becomes false if either startActivity throws. Execution then falls through to
                // the direct run below instead of polling.
                boolean launched = true;
                try {
                    // 拉取facebook
                    activity.startActivity(launchIntent);
                    // 成功打开Facebook
                    SDKLogger.d(TAG + "成功启动Facebook app");
                    // 返回app
                    Intent intent = new Intent(activity, activity.getClass());
                    // REORDER_TO_FRONT moves an existing instance of this activity class to the
                    // top rather than stacking a new copy. The user lands back in the game right
                    // after Facebook opens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    activity.startActivity(intent);
                    SDKLogger.d(TAG + "返回应用 app");
                } catch (Exception e) {
                    SDKLogger.i(TAG + "start activity failed" + " intent = " + launchIntent + ", error msg = " + e.getMessage());
                    launched = false;
                }

                if (launched) {
                    // Polls with the arguments 0, 20, 20 as TaskRunner defines them. Each call
                    // re-queries the provider and runs the action once versions are visible.
                    TaskRunner.getInstance().executeTimerTaskOnMain(new Callable<Boolean>() {
                        // Lives on this one callable instance. Once a query succeeds it stays true
                        // for any later calls.
                        boolean searched = false;
                        @Override
                        public Boolean call() throws Exception {
                            SDKLogger.d(TAG + "开始获取Facebook app信息");
                            TreeSet<Integer> integers = fetchAllAvailableProtocolVersionsForAppInfo(activity);
                            if (!integers.isEmpty()) {
                                searched = true;
                                SDKLogger.d(TAG + "获取到Facebook app信息，开始走正常流程");
                                if (shareAction != null) {
                                    shareAction.run();
                                }
                            } else {
                                SDKLogger.d(TAG + "没有获取到Facebook app信息");
                            }
                            // Tells TaskRunner whether versions have been found on this or an
                            // earlier call.
                            return searched;
                        }
                    }, 0, 20, 20, new TaskRunner.Callback<String>() {
                        @Override
                        public void onComplete(String result) {
                            // 没有检测到，直接走正常的流程
                            SDKLogger.d(TAG + result);
                            SDKLogger.d(TAG + "走正常的流程");
                            // Runs the action from the completion callback even if no versions
                            // were ever found, so login still goes ahead.
                            shareAction.run();
                        }
                    });
                    // Returns so the fallthrough below does not also run the action right away.
                    return;
                }
            }
        }

        // 已检测到Facebook app，或无法启动它，走正常的流程
        if (shareAction != null) {
            SDKLogger.d(TAG + "走正常的流程");
            shareAction.run();
        } else {
            SDKLogger.w(TAG + "shareAction 为空");
        }
    }

    /**
     *  获取当前Facebook app信息
     */
    private static TreeSet<Integer> fetchAllAvailableProtocolVersionsForAppInfo(Activity activity) {
        // TreeSet keeps the distinct version numbers in ascending order. Duplicate rows collapse
        // into one entry.
        TreeSet<Integer> availableVersions = new TreeSet<>();

        ContentResolver contentResolver = activity.getContentResolver();
        String[] projection = new String[] {"version"};
        //noinspection SpellCheckingInspection
        Uri uri = Uri.parse("content://com.facebook.katana.provider.PlatformProvider/versions");

        Cursor c = null;
        try {
            PackageManager pm = activity.getPackageManager();
            ProviderInfo pi = null;
            // Resolves the provider first, so an absent Facebook app gives an empty set without
            // querying.
            try {
                pi =
                        pm.resolveContentProvider(
                                "com.facebook.katana.provider.PlatformProvider", 0);
            } catch (RuntimeException e) {
                SDKLogger.i(TAG + "Failed to query content resolver." + e.getMessage());
                // resolveContentProvider 可能抛出运行时异常，按未安装处理
                pi = null;
            }
            if (pi != null) {
                try {
                    // The query itself can also fail or return null. Both cases leave c null and
                    // the set empty.
                    c = contentResolver.query(uri, projection, null, null, null);
                } catch (NullPointerException | SecurityException | IllegalArgumentException e) {
                    // A Security exception can be rethrown by contentResolver.query(...)
                    SDKLogger.i(TAG + "Failed to query content resolver.");
                }
                if (c != null) {
                    while (c.moveToNext()) {
                        // Reads the version column by name from each row and adds it to the set.
                        int version = c.getInt(c.getColumnIndex("version"));
                        availableVersions.add(version);
                    }
                }
            }
        } finally {
            // The cursor is closed in finally, so it is released even if reading a row throws.
            if (c != null) {
                c.close();
            }
        }

        return availableVersions;
    }


}
