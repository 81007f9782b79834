/*
 * Hosts the Unity player and wires the Q1 SDK into it, forwarding each lifecycle callback to
 * Q1SDKWrapper after the superclass call. The first onCreate in a process, guarded by the static
 * inited flag, does the one-time setup: it registers SDK listeners, reads manifest meta-data,
 * shows the privacy-policy flow, picks a server region and starts a background DNS lookup. The
 * address that lookup finds feeds IsNA and IsSEA, and so resetLocalRegionID. Region choices
 * persist in SharedPreferences through saveLocalRegionID and getSaveRegionID, and a saved value
 * wins over any later detection. The other public methods return screen, keyboard, locale and
 * asset data, forward report events with JSON parameters, or start install, settings, restart and
 * quit actions.
 */
package com.q1.ext;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.huawei.hms.ads.HwAds;
import com.q1.Huawei.Q1HwAnalytics;
import com.q1.Huawei.Q1HwRewardedVideo;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.ResUtils;
import com.q1.sdk.SDKApi;
import com.q1.sdk.SDKPayApi;
import com.q1.sdk.cmp.server.callback.GoogleCmpListenter;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.cmp.server.data.UmpDebugSetting;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.open.SDKOpenCmpApi;
import com.q1.sdk.open.SDKOpenUnitedApi;
import com.q1.sdk.pay.server.callback.GooglePointsListener;
import com.q1.sdk.pay.server.data.GooglePointsData;
import com.q1.sdk.push.server.data.RemoteMessage;
import com.q1.sdk.push.server.ext.FirebaseExt;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.startup.Q1AppInitializer;
import com.q1.sdk.united.server.callback.ReviewListener;
import com.q1.support.Q1SDKWrapper;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Q1UnityActivity extends UnityPlayerActivity {
    /**
     * Static, so it outlives activity re-creation within the process; it is set to true after
     * every onCreate, so the guarded setup block runs once per process.
     */
    static Boolean inited = false;

    public static Q1HwAnalytics mQ1HwAnalytics = null;

    public static Q1HwRewardedVideo mQ1HwRewardedVideo = null;

    /**
     * onNewIntent forwards an intent to a service only while this is non-null.
     */
    Class MessageForwardingService = null;
    /**
     * Overwritten by readMetaDataFromActivity; when true, resetLocalRegionID sets no region at
     * all.
     */
    Boolean Q1Debug = false;
    /**
     * Read from the PayType meta-data entry, defaulting to 1.
     */
    int payType = 1;

    /**
     * From the RegionCode meta-data entry, -1 when absent; it is the last region fallback and,
     * unlike detected regions, is never saved.
     */
    int RegionCode = -1;
    /**
     * Parsed from the q1_channel_type string resource and compared against ChannelType codes.
     */
    int channelType = 0;

    /**
     * Opened lazily by saveLocalRegionID or getSaveRegionID, whichever runs first.
     */
    SharedPreferences sp = null;
    /**
     * Created in every onCreate; held while resumed and released in onPause and onDestroy.
     */
    PowerManager.WakeLock wakeLock = null;

    /**
     * Receives the address resolved for the login host on the lookup thread; until then it keeps
     * this initial value, which is in neither the IsNA nor the IsSEA list.
     */
    String defaultDNS = "203.0.113.0";
    /**
     * Static so the lookup started by the first onCreate is shared by the whole process.
     */
    static Thread resolveDNSThread;

    /**
     * Messages waiting for a DeepLinkCallback; RegisterDeepLink delivers and clears them.
     */
    ArrayList<String> deepLinkMsg = new ArrayList<String>();
    CommonCallback commonCallback;
    DeepLinkCallback deepLinkCallback;

    static int windowVisibleBottomWithoutKeyboard = 0;
    /**
     * Written by the global layout listener from InitWindowVisibleBottom and read through
     * GetKeyboardHeight.
     */
    static int keyboardHeight = 0;

    /**
     * Cached in onCreate and re-fetched by LoadBytes if still null.
     */
    protected AssetManager assetManager = null;

    /**
     * Pixel sizes cached by onConfigurationChanged; 0 until then, which makes getScreenWidth and
     * getScreenHeight fall back to the display rect.
     */
    int screenWidth = 0;
    int screenHeight = 0;

    /**
     * Defaults are replaced by readMetaDataFromActivity: a missing TestUMP key reads as false, and
     * a missing TestDeviceHashedId reads as null.
     */
    Boolean isTestUMP = true;
    String testDeviceHashedId = "E7DC4F241B933A57D354F5178CF11FC4";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("Unity   ", "activity onCreate called!");
        // Runs the discovered startup initializers before super.onCreate and before
        // Q1SDKWrapper.onCreate uses the SDK.
        Q1AppInitializer.getInstance(getApplication()).discoverAndInitialize();
        super.onCreate(savedInstanceState);

        Q1SDKWrapper.onCreate(this, savedInstanceState);

        if (!inited) {
            // For each Google Play Points entry, the entry's JSON is parsed only to log its
            // productId; the whole array is then handed to Q1SDKWrapper and commonCallback is
            // notified, so with three entries both happen three times. An entry without productId
            // throws JSONException, which is logged, and that entry's hand-off is skipped.
            SDKPayApi.getInstance().setGooglePointsListener(new GooglePointsListener() {
                @Override
                public void showDialog(GooglePointsData[] datas) {
                    int len = datas.length;
                    for (int i = 0; i < len; ++i) {
                        String googleOrder = datas[i].getOriginalJson();
                        try {
                            JSONObject json = new JSONObject(googleOrder);
                            String storeCode = json.getString("productId");
                            Log.d("onCreate ", "setGooglePointsListener productId=" + storeCode + ",count=" + len);
                            Q1SDKWrapper.setGooglePointsData(datas);

                            if(commonCallback != null){
                                commonCallback.OnGooglePointData();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Both review events are received and ignored.
            SDKOpenUnitedApi.setReviewListener(new ReviewListener() {
                @Override
                public void onInitSuccess() {
                }

                @Override
                public void OnComplete() {
                }
            });

            // 读取配置
            readMetaDataFromActivity();
            // Integer.parseInt throws NumberFormatException if the resource is not a decimal
            // integer, which aborts onCreate.
            channelType = getChannelType();

            // Built after readMetaDataFromActivity, so isTestUMP and testDeviceHashedId already
            // reflect the manifest.
            PrivacyPolicySetting privacyPolicySetting = new PrivacyPolicySetting();
            privacyPolicySetting.platformConstants = new PlatformConstants[]{PlatformConstants.GOOGLE};
            // With TestUMP on, a UMP debug setting holding the test device id and a
            // debugGeographyEea of 1 is attached to the consent request.
            if (isTestUMP) {
                UmpDebugSetting umpDebugSetting = new UmpDebugSetting();
                umpDebugSetting.testDeviceHashedId = testDeviceHashedId;
                umpDebugSetting.debugGeographyEea = 1;
                privacyPolicySetting.umpDebugSetting = umpDebugSetting;
            }
            privacyPolicySetting.underAgeOfConsent = false;

            // All three consent callbacks only log here.
            SDKOpenCmpApi.showPrivacyPolicy(privacyPolicySetting, new GoogleCmpListenter() {
                @Override
                public void onAgreePolicy(PrivacyStatus privacyStatus) {
                    Log.d("onCreate ", "收到用户同意隐私协议回调");
                }

                @Override
                public void initializeMobileAdsSdk() {
                    Log.d("onCreate ", "收到可以开始初始化admob的回调");
                }

                @Override
                public void sendDmaData(UmpDma umpDma) {
                    Log.d("onCreate ", "收到传给adjust、firebase的回调:" + GsonUtils.toJson(umpDma));
                }
            });

            // The first region pass still sees the initial defaultDNS, so only a saved region or
            // RegionCode can apply at this point; the lookup thread repeats the pass once the
            // address is known.
            resetLocalRegionID();

            // 解析DNS
            resolveDNSThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    InetAddress inetAddress = null;
                    try {
                        // Blocking lookup kept off the main thread; on failure defaultDNS keeps
                        // its previous value.
                        inetAddress = InetAddress.getByName("pub-login.example");
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                        System.out.println("获取失败");
                    }
                    if (inetAddress != null) {
                        defaultDNS = inetAddress.getHostAddress().toString();
                        Log.d("Unity   ", "defaultDNS " + defaultDNS);
                    }

                    // Runs on the worker thread, so a newly detected NA or SEA region is set and
                    // saved there, after onCreate may already have returned.
                    resetLocalRegionID();
                }
            });
            resolveDNSThread.start();

            // Empty params become an empty map in stringToHashMap.
            channelSDKReport("sdk_page_game_init ", "");
            // 读取配置
            readMetaDataFromActivity();

            try {
                // Waits at most 120 ms for the lookup; if it takes longer, onCreate carries on and
                // the region is applied later by the thread.
                resolveDNSThread.join(120);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new
                    ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            long totalMemorySize = memoryInfo.totalMem;
            // Total device RAM in KiB (bytes divided by 1024), e.g. 4294967296 bytes becomes
            // 4194304, registered as the system_memory_size super property on every later report.
            ReportApi.registerSuperProperties("{\"system_memory_size\":" +
                    Long.toString(totalMemorySize / 1024) + "}");

            // Huawei analytics and ads are created only if their libraries are on the classpath.
            initThiredSdk();

            Log.d("Unity   ", "通知监听");
            // The push callbacks only log messages and refreshed tokens.
            SDKApi.getInstance().setPushListener(new FirebaseExt.FirebaseListener() {
                @Override
                public void onMessageReceived(RemoteMessage remoteMessage) {
                    Log.d("Unity   ", "onMessageReceived " + remoteMessage);
                }

                @Override
                public void onDeletedMessages() {
                }

                @Override
                public void onComplete(String newToken) {
                    Log.d("Unity   ", "getFirebaseToken获取 " + newToken);
                }
            });

            Log.d("Unity   ", "getFirebaseToken获取Token:" + SDKApi.getInstance().getFirebaseToken());

        }
        inited = true;

        // 让app保持亮屏状态
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // Acquired with no timeout, so the screen stays on until onPause releases it; onResume takes it again.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "==KeepScreenOn==");
        wakeLock.acquire();

        // Registers a new layout listener on each onCreate.
        InitWindowVisibleBottom();

        assetManager = this.getAssets();
    }

    private void resetLocalRegionID() {
        // In Q1Debug builds no region is set here.
        if (!Q1Debug) {
            // Priority runs from a saved region, to a detected NA (1) or SEA (2) region that is
            // also saved, to RegionCode, which is applied but not saved. Example: with nothing
            // saved and an NA address, region 1 is saved, so later launches take this first branch
            // even if the address changes.
            if (getSaveRegionID() >= 0) {
                Log.d("Unity   ", "getSaveRegionID " + getSaveRegionID());
                Q1SDKWrapper.setRegion(getSaveRegionID());
            } else if (IsNA()) {
                Log.d("Unity   ", "setRegionLocal1 1");
                Q1SDKWrapper.setRegion(1);
                saveLocalRegionID(1);
            } else if (IsSEA()) {
                Log.d("Unity   ", "setRegionLocal2 2");
                Q1SDKWrapper.setRegion(2);
                saveLocalRegionID(2);
            } else if (RegionCode >= 0) {
                Log.d("Unity   ", "setRegionLocal3 " + RegionCode);
                Q1SDKWrapper.setRegion(RegionCode);
            }
        }
    }

    public void RegisterDeepLink(DeepLinkCallback cb) {
        deepLinkCallback = cb;
        // Passing null clears the callback and leaves any buffered messages queued.
        if (deepLinkCallback == null) return;

        // Replays the messages in arrival order, then clears them so each is delivered once.
        int cnt = deepLinkMsg.size();
        for (int i = 0; i < cnt; i++) {
            deepLinkCallback.OnUserActivity(deepLinkMsg.get(i));
        }
        deepLinkMsg.clear();
    }

    public void QuitGame() {
        finish();
        // After finish, the process is killed and System.exit is called, so nothing after this
        // runs.
        int myPid = android.os.Process.myPid();
        android.os.Process.killProcess(myPid);
        System.exit(0);
    }

    public void OpenFbEventLog() {
        // Turns on Facebook SDK debug mode and app-event logging for the rest of the process.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        Log.d("Unity   ", "OpenFbEventLog in java");
    }

    /**
     * 实例huawei的sdk
     */
    private void initThiredSdk() {
        try {
            // Class.forName probe: without the HMS analytics library it throws
            // ClassNotFoundException, which is caught, and mQ1HwAnalytics stays null.
            Class.forName("com.huawei.hms.analytics.HiAnalytics");
            mQ1HwAnalytics = new Q1HwAnalytics(this, Q1Debug);
        } catch (Exception e) {
            Log.d("Unity   ", "do not include hw!");
        }

        try {
            // Same probe for HMS Ads; on success the ads SDK is initialized before the
            // rewarded-video wrapper is built.
            Class.forName("com.huawei.hms.ads.HwAds");
            // initialize the HMS Ads SDK.
            HwAds.init(this);
            mQ1HwRewardedVideo = new Q1HwRewardedVideo(this);
        } catch (Exception e) {
            Log.d("Unity   ", "do not include hwAds!");
        }
    }

    //获取Unity的activity
    public static Activity getUnityActivity_() {
        return UnityPlayer.currentActivity;
    }

    @Override
    public void onStart() {
        super.onStart();
        Q1SDKWrapper.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();

        onWindowFocusChanged(true);
        Q1SDKWrapper.onPause();
        // Lets the screen sleep while paused; onResume takes the lock again.
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Q1SDKWrapper.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        Q1SDKWrapper.onResume();
        if (wakeLock != null && !wakeLock.isHeld())
            wakeLock.acquire();
    }

    public int getPid() {
        return Q1SDKWrapper.pid();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Q1SDKWrapper.onRestart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Q1SDKWrapper.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Unity   ", "onActivityResult!");
        super.onActivityResult(requestCode, resultCode, data);
        Q1SDKWrapper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("Unity   ", "onNewIntent!");

        // Only while MessageForwardingService is set, the new intent's extras and data are copied
        // into a c2dm RECEIVE intent that is started as a service.
        if (this.MessageForwardingService != null) {
            Intent messageForwardingService = new Intent(this,
                    MessageForwardingService.getClass());
            messageForwardingService.setAction("com.google.android.c2dm.intent.RECEIVE");
            messageForwardingService.putExtras(intent);
            messageForwardingService.setData(intent.getData());
            startService(messageForwardingService);
        }

        Q1SDKWrapper.onNewIntent(intent);
    }

    private void readMetaDataFromActivity() {
        ApplicationInfo appInfo;
        try {
            // Requires a meta-data block in the manifest's application element, because metaData
            // is null otherwise.
            appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle getters give false for a missing boolean key, and the given defaults for
            // missing ints.
            Q1Debug = appInfo.metaData.getBoolean("Q1Debug");
            RegionCode = appInfo.metaData.getInt("RegionCode", -1);
            payType = appInfo.metaData.getInt("PayType", 1);

            isTestUMP = appInfo.metaData.getBoolean("TestUMP");
            testDeviceHashedId = appInfo.metaData.getString("TestDeviceHashedId");

            Log.i("Unity   ", "Q1Debug:" + Q1Debug);
            Log.i("Unity   ", "RegionCode:" + RegionCode);
            Log.i("Unity   ", "payType:" + payType);
            Log.i("Unity   ", "isTestUMP:" + isTestUMP);
            Log.i("Unity   ", "testDeviceHashedId:" + testDeviceHashedId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    public boolean checkDevicePermission(String permission) {
        // Checks the calling process or this app itself, so inside the app it reports this app's
        // own grant.
        boolean pass = this.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        Log.d("Unity   ", "checkDevicePermission:" + permission + " is " + pass);
        return pass;
    }

    public static void installApk(String filePath) {
        // Depends on UnityPlayer.currentActivity being set.
        Activity context_ = getUnityActivity_();
        Log.i("Unity ", context_.getPackageName() + " begin install " + filePath);
        File apkFile = new File(filePath);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Log.w("ContentValues", "版本大于 N ，开始使用 fileProvider 进行安装");
            // The APK is exposed through the package's ".fileprovider" authority; if anything in
            // this block throws, control drops to the store fallback.
            Uri contentUri = FileProvider.getUriForFile(
                    context_,
                    context_.getPackageName() + ".fileprovider",
                    apkFile
            );
            context_.grantUriPermission(context_.getPackageName(),
                    contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            context_.startActivity(installIntent);
        } catch (Exception e) {
            // 跳转到market
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + context_.getPackageName()));
            if (intent.resolveActivity(context_.getPackageManager()) != null) {
                context_.startActivity(intent);
            } else {//没有应用市场,跳转到GP
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context_.getPackageName()));
                if (intent.resolveActivity(context_.getPackageManager()) != null) {
                    context_.startActivity(intent);
                }
            }
        }
    }


    public static void gotoAppSetting(String packageName) {
        Intent localIntent = new Intent();
        // NEW_TASK is added so the settings page opens in its own task; it shows the details page
        // for the given package, not necessarily this one.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", packageName, null));
        getUnityActivity_().startActivity(localIntent);
    }

    public void reboot() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
        // Schedules a one-shot launch of the app's launcher activity 1 ms ahead in wall-clock
        // time, then finishes this activity; the process itself is not killed here.
        PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.RTC, System.currentTimeMillis() + 1, restartIntent);
        // 结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
        finish();
    }

    public void toastMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public String getCountryZipCode() {
        return Locale.getDefault().getCountry();
    }

    public String getLocalLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getTimezoneStr() {

        // Passing daylight=false gives the standard-time short name, so the text does not change
        // with daylight saving.
        String text = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        return text;

    }

    boolean IsKorea() {
        return channelType == ChannelType.CHANNEL_TW.getChanelCode() || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode();
    }

    boolean IsVietnam() {
        return channelType == ChannelType.CHANNEL_TW3.getChanelCode();
    }

    public boolean IsNA() {
        // Compares the resolved login-host address against fixed lists; the initial defaultDNS or
        // a failed lookup matches neither IsNA nor IsSEA.
        return defaultDNS.equals("203.0.113.1") || defaultDNS.equals("203.0.113.5") || defaultDNS.equals("203.0.113.6");
    }

    public boolean IsSEA() {
        return defaultDNS.equals("203.0.113.2") || defaultDNS.equals("203.0.113.3") || defaultDNS.equals("203.0.113.4") || defaultDNS.equals("203.0.113.7") || defaultDNS.equals("203.0.113.8");
    }


    public void InitWindowVisibleBottom() {
        final View view = getWindow().getDecorView();
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // A single Rect reused on every layout pass.
            Rect rect = new Rect();

            @Override
            public void onGlobalLayout() {
                view.getWindowVisibleDisplayFrame(rect);
                // A gap between screen bottom and visible frame counts as a keyboard only above a
                // fifth of screen height. With a 2400 px screen, a bottom of 1500 gives 900 > 480,
                // which is stored, and a bottom of 2300 gives 100, which is ignored, so
                // keyboardHeight keeps the last stored value.
                int visibleBottomNoFull = getScreenHeight() - rect.bottom;
                if (Math.abs(visibleBottomNoFull) > getScreenHeight() / 5) {
                    keyboardHeight = visibleBottomNoFull;
                }
            }
        });
    }


    public int GetKeyboardHeight() {
        return keyboardHeight;
    }

    public int GetWindowVisibleBottom() {
        return windowVisibleBottomWithoutKeyboard;
    }

    public int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by display density and truncates, e.g. 360 dp at density 2.75 gives 990 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }

    public void RegisterCommonCallback(CommonCallback cb) {
        commonCallback = cb;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Activity context = getUnityActivity_();
        // Converts the new available screen size from dp to px with the Unity activity's density,
        // e.g. 411 dp at density 2.625 gives 1078 (1078.875 truncated), then notifies
        // commonCallback.
        screenWidth = dpToPx(context, newConfig.screenWidthDp);
        screenHeight = dpToPx(context, newConfig.screenHeightDp);
        Log.i("config", "newConfig.screenHeightDp:" + newConfig.screenHeightDp + ", newConfig.screenWidthDp" + newConfig.screenWidthDp + ",screenWidth" + screenWidth + ",screenHeight" + screenHeight + ",commonCallback：" + commonCallback);

        if (commonCallback != null)
            commonCallback.OnConfigurationChanged();
    }

    public int getScreenHeight() {
        WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        Display dis = wm.getDefaultDisplay();
        Point outSize = new Point();
        // Prefers the size cached by onConfigurationChanged; while that is 0, it uses the default
        // display's rect.
        int height = screenHeight;
        if (height <= 0) {
            Rect rect = new Rect();
            dis.getRectSize(rect);
            height = rect.height();
        }
        return height;
    }

    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        Display dis = wm.getDefaultDisplay();
        Point outSize = new Point();

        // Same fallback as getScreenHeight, for width.
        int width = screenWidth;
        if (width <= 0) {
            Rect rect = new Rect();
            dis.getRectSize(rect);
            width = rect.width();
        }
        return width;
    }

    public int getDisplayHeight() {
        // The decor view's measured size, 0 before the first layout pass.
        return getWindow().getDecorView().getMeasuredHeight();
    }

    public int getDisplayWidth() {
        return getWindow().getDecorView().getMeasuredWidth();
    }

    public int getStatusbarHeight() {
        int statusBarHeight = 0;

        // Looks up the platform status_bar_height dimen; stays 0 if that id is not found.
        int resourceId = getApplication().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getApplication().getResources().getDimensionPixelSize(resourceId);
        }

        return statusBarHeight;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Q1SDKWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        // Releases the wake lock before tear-down so it does not outlive the activity.
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
        super.onDestroy();
        Q1SDKWrapper.onDestroy();
    }

    public void saveLocalRegionID(int regionID) {
        if (sp == null) {
            // Same private localContextSp file that getSaveRegionID reads; apply writes
            // asynchronously.
            sp = getSharedPreferences("localContextSp", MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("region_id", regionID);
        editor.apply();
        Log.i("Unity   ", "SaveRegionID:" + regionID);
    }

    public int getSaveRegionID() {
        if (sp == null) {
            sp = getSharedPreferences("localContextSp", MODE_PRIVATE);
        }

        // -1 means no saved region, which makes resetLocalRegionID fall through to detection.
        return sp.getInt("region_id", -1);
    }

    @Override
    public String getPackageName() {
        // Before the application is attached, a fixed string is returned instead of throwing;
        // installApk builds its provider authority and store links from this value.
        if (getApplication() == null) {
            Log.d("Unity ", "getPackageName: getApplication is null");
            return "com.xx.xx";
        }
        String packageName = getApplication().getPackageName();
        Log.d("unity ", "getPackageName: " + packageName);
        return packageName;
    }

    public void channelSDKReport(String eventName, String params) {
        // params must be a JSON object string; empty or malformed JSON sends an empty map.
        SDKOpenUnitedApi.sdkReport(eventName, stringToHashMap(params));
    }

    public void channelFirebaseReport(String eventName, String params) {
        SDKOpenUnitedApi.firebaseReport(eventName, stringToHashMap(params));
    }

    public void channelAppsflyerReport(String eventName, String params) {
        SDKOpenUnitedApi.appsflyerReport(eventName, stringToHashMap(params));
    }

    private HashMap stringToHashMap(String json) {
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            HashMap<String, Object> map = new HashMap<>();
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                // Values keep their org.json types, so {"lv":3} maps lv to Integer 3, nested
                // objects stay JSONObject and JSON null becomes JSONObject.NULL.
                String key = String.valueOf(iterator.next().toString());
                map.put(key, jsonObject.get(key));
            }
            return map;
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return new HashMap<>();
    }

    public byte[] LoadBytes(String filename) {
        InputStream in = null;
        try {
            String assetName = filename.substring(filename.substring(0, filename.indexOf("assets")).length() + 7, filename.length());
            if (assetManager == null) {
                assetManager = this.getAssets();
            }
            in = assetManager.open(assetName);
            // The buffer is sized from available() and filled by a single read call.
            byte[] data = new byte[in.available()];
            in.read(data);
            in.close();
            return data;
        } catch (IOException ex) {
            Log.d("LoadBytes   ", ex.getMessage() + filename);
            // An asset that cannot be opened yields null, not an empty array.
            return null;
        }
    }

    private int getChannelType() {
        String channelType = ResUtils.getStringValue(this, "q1_channel_type");
        Log.d("Q1Application", "  channelType:" + channelType);
        int channelTypeInt = Integer.parseInt(channelType);
        return channelTypeInt;
    }

}
