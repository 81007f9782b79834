/*
 * Checks whether the app may post notifications, opens the system notification settings, and
 * periodically registers a low-importance notification channel. The public check goes through
 * isEnableV26, which reaches non-public NotificationManager methods by reflection and treats any
 * failure as enabled. isEnabledV19 holds an alternative check through AppOpsManager.
 * requestNotification runs on the IO pool and throttles itself with a timestamp in SpUtils, so the
 * channel is created at most once per two-day window.
 */
package com.q1.sdk.common.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.common.util.SpUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {

    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * Passed to startActivityForResult so the calling activity can recognise, in onActivityResult,
     * the return from the settings screen.
     */
    public static final int REQUEST_CODE_NOTIFICATION_PERMISSION = 1025;

    private static final String REQUEST_NOTIFICATION_TIME = "requestNotificationTime";

    /**
     * 判断通知是否开启
     *
     * @param context
     *
     * @return true 开启
     */
    public static boolean isNotifyEnabled(Context context) {
        return isEnableV26(context);
    }


    /**
     * Android 4.4 通知栏功能接口新增，可变相判断通知栏是否打开
     *
     * @param context
     *
     * @return true 开启
     */
    private static boolean isEnabledV19(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            // Both the method and the constant are found by name through reflection; if either is
            // absent on the running platform, the exception path returns false.
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE,
              Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the object passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; every other mode gives false.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg)
              == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 8.0通知栏是否开启的判断方式
     *
     * @param context
     *
     * @return 开启为true，判断失败时也返回true
     */
    private static boolean isEnableV26(Context context) {

        String PKG = context.getApplicationContext().getPackageName();
        int uid = context.getApplicationInfo().uid;

        NotificationManager mNotificationManager = null;

        try {
            mNotificationManager = (NotificationManager) context.getSystemService(
              Context.NOTIFICATION_SERVICE);

            // getDeclaredMethod plus setAccessible lets the non-public member be called; the
            // returned object is the service that answers the per-package query.
            Method getService = mNotificationManager.getClass().getDeclaredMethod("getService");
            getService.setAccessible(true);
            Object iNotificationManager = getService.invoke(mNotificationManager);

            Method areNotificationsEnabledForPackage = iNotificationManager.getClass()
              .getDeclaredMethod("areNotificationsEnabledForPackage", String.class, int.class);
            areNotificationsEnabledForPackage.setAccessible(true);

            // The query is made for this package name and uid, and the boxed Boolean result is
            // unboxed.
            return (boolean) areNotificationsEnabledForPackage.invoke(iNotificationManager, PKG,
              uid);


        } catch (Exception e) {

            // Any failure, such as a missing method or a refused access, reports enabled, so a
            // failed check never reports notifications as off.
            return true;
        }

    }


    /**
     * 去设置里面设置通知
     *
     * @param activity
     */
    public static void goToSetNotification(Activity activity) {
        Intent intent = new Intent();
        // The action and extra are literal strings equal to
        // Settings.ACTION_APP_NOTIFICATION_SETTINGS and Settings.EXTRA_APP_PACKAGE.
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        activity.startActivityForResult(intent, REQUEST_CODE_NOTIFICATION_PERMISSION);
    }

    /**
     * 相隔时间去请求一次通知，让应用名字在通知栏通知
     *
     * @param context
     */
    public static void requestNotification(Context context) {
        ThreadPoolSchedulerDef.getInstance()
          .getPoolService()
          .threadPool(ThreadPoolType.IO)
          .run(new Runnable() {
              @Override
              public void run() {

                  long last = SpUtils.getLong(REQUEST_NOTIFICATION_TIME);
                  // The window is two days in milliseconds: 2*24*60*60*1000 = 172,800,000, which
                  // still fits in an int.
                  if (System.currentTimeMillis() - last > 2 * 24 * 60 * 60 * 1000) {
                      // NotificationChannel exists only from API 26, so older devices skip this
                      // step without updating the timestamp.
                      if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                          NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(
                            Context.NOTIFICATION_SERVICE);
                          NotificationChannel mChannel = new NotificationChannel("20239", "q1sdk",
                            NotificationManager.IMPORTANCE_LOW);
                          // Creating a channel whose id already exists updates that channel
                          // instead of adding a duplicate.
                          mNotificationManager.createNotificationChannel(mChannel);
                          // The timestamp is written only after the channel is created, which
                          // starts the next two-day window.
                          SpUtils.putLong(REQUEST_NOTIFICATION_TIME, System.currentTimeMillis());
                      }
                  }
              }
          });

    }
}
