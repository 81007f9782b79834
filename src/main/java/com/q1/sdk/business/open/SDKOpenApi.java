package com.q1.sdk.business.open;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.business.SDKApi;
import com.q1.sdk.common.app.PermissionManagerImp;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.pay.server.callback.SDKPayCallback;
import com.q1.sdk.push.server.ext.FirebaseExt;
import com.q1.sdk.united.server.data.ThirdAdReport;
import com.q1.sdk.united.server.data.ThirdGameReport;
import com.q1.sdk.window.callback.WebViewCallback;

import java.util.List;
import java.util.Map;

/**
 * SDK对外接口类
 *
 * 该类定义SDK对外接口。
 *
 * 接口类SDKOpenApi使用静态方法
 *
 * @see SDKApi
 */
public class SDKOpenApi {
    /* -------------------------- SDK Application ,Activity life cycle(s) -------------------------- */
    /**
     * 初始化SDK
     *
     * @param config SDK config
     * @param application application
     */
    public static void appInit(CommonConfig config, Application application) {
        // Every method in this class forwards to the autotest SDKOpenApi with the same arguments,
        // except the WebView-callback overloads and getDnsServerIp. Those call
        // SDKApi.getInstance() directly and skip the autotest layer.
        com.q1.sdk.business.autotest.SDKOpenApi.appInit(config,application);
    }

    /**
     * Application life cycle -> onCreate()
     * @param application
     */
    public static void onAppCreate(Application application) {
        // The Application lifecycle hooks must be called from the host Application's matching
        // callbacks. This class does not register any lifecycle listeners itself.
        com.q1.sdk.business.autotest.SDKOpenApi.onAppCreate(application);
    }

    /**
     * Application life cycle -> attachBaseContext
     * @param application
     */
    public static void onAppAttachBaseContext(Application application) {
        com.q1.sdk.business.autotest.SDKOpenApi.onAppAttachBaseContext(application);
    }

    /**
     * Application life cycle -> onConfigurationChanged
     * @param application
     * @param config
     */
    public static void onAppConfigurationChanged(Application application, Configuration config) {
        com.q1.sdk.business.autotest.SDKOpenApi.onAppConfigurationChanged(application,config);
    }

    /**
     * Application life cycle -> onTerminate
     * @param application
     */
    public static void onTerminate(Application application){
        com.q1.sdk.business.autotest.SDKOpenApi.onTerminate(application);
    }

    /**
     * Activity life cycle -> onCreate()
     * @param savedInstanceState
     */
    @Deprecated
    public static void onCreate(Bundle savedInstanceState) {
        // This overload gets no Activity, and the Activity-taking onCreate below is the one not
        // marked deprecated.
        com.q1.sdk.business.autotest.SDKOpenApi.onCreate(savedInstanceState);
    }

    /**
     * Activity life cycle -> onCreate()
     *
     * @param activity
     * @param savedInstanceState
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        com.q1.sdk.business.autotest.SDKOpenApi.onCreate(activity, savedInstanceState);
    }

    /**
     * Activity life cycle -> onStart()
     */
    public static void onStart() {
        // The Activity lifecycle hooks take no Activity argument apart from onCreate. The delegate
        // receives only what is passed here.
        com.q1.sdk.business.autotest.SDKOpenApi.onStart();
    }

    /**
     * Activity life cycle -> onResume()
     */
    public static void onResume() {
        com.q1.sdk.business.autotest.SDKOpenApi.onResume();
    }

    /**
     * Activity life cycle -> onPause()
     */
    public static void onPause() {
        com.q1.sdk.business.autotest.SDKOpenApi.onPause();
    }

    /**
     * Activity life cycle -> onStop()
     */
    public static void onStop() {
        com.q1.sdk.business.autotest.SDKOpenApi.onStop();
    }

    /**
     * Activity life cycle -> onDestroy()
     */
    public static void onDestroy() {
        com.q1.sdk.business.autotest.SDKOpenApi.onDestroy();
    }

    /**
     * Activity life cycle -> onRestart()
     */
    public static void onRestart() {
        com.q1.sdk.business.autotest.SDKOpenApi.onRestart();
    }

    /**
     * Activity life cycle -> onWindowFocusChanged()
     */
    public static void onWindowFocusChanged(boolean hasFocus) {
        com.q1.sdk.business.autotest.SDKOpenApi.onWindowFocusChanged(hasFocus);
    }

    /**
     * Activity life cycle -> onNewIntent()
     */
    public static void onNewIntent(Intent intent) {
        com.q1.sdk.business.autotest.SDKOpenApi.onNewIntent(intent);
    }

    /**
     * Activity life cycle -> onActivityResult()
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request and result codes and the Intent are forwarded unchanged, so the delegate
        // matches them against its own requests.
        com.q1.sdk.business.autotest.SDKOpenApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Activity life cycle -> onRequestPermissionsResult()
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission and result arrays are forwarded as the system supplied them, in the same
        // order.
        com.q1.sdk.business.autotest.SDKOpenApi.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Activity life cycle -> onConfigurationChanged
     * @param configuration
     */
    public static void onConfigurationChanged(Configuration configuration) {
        com.q1.sdk.business.autotest.SDKOpenApi.onConfigurationChanged(configuration);
    }

    /**
     * Activity life cycle -> onBackPressed
     */
    public static void onBackPressed() {
        com.q1.sdk.business.autotest.SDKOpenApi.onBackPressed();
    }


    /* ------------ Callback setting ------------- */
    public static void setLoginCallback(SDKLoginCallback callback) {
        // Sets the login callback. It holds no state in this class, so each call's effect is
        // decided by the delegate.
        com.q1.sdk.business.autotest.SDKOpenApi.setLoginCallback(callback);
    }

    public static void setPayCallback(SDKPayCallback callback) {
        com.q1.sdk.business.autotest.SDKOpenApi.setPayCallback(callback);
    }

    /* ----------- AW Report -----------*/
    /**
     * AW reporting account
     * @return
     */
    public static String awAccount() {
        // Returns the delegate's String unchanged.
        return com.q1.sdk.business.autotest.SDKOpenApi.awAccount();
    }

    /**
     * Third party advertising reporting
     * @param thirdAdReport entity class
     */
    public static void thirdAdReport(ThirdAdReport thirdAdReport) {
        com.q1.sdk.business.autotest.SDKOpenApi.thirdAdReport(thirdAdReport);
    }

    /**
     * Third Party Game Reporting
     * @param thirdGameReport entity class
     */
    public static void thirdGameReport(ThirdGameReport thirdGameReport) {
        com.q1.sdk.business.autotest.SDKOpenApi.thirdGameReport(thirdGameReport);
    }

    /**
     * Platform Reporting Interface
     * @param event event name
     * @param attributes data map
     */
    public static void platformEventReport(String event, Map<String, Object> attributes) {
        // The attributes map is typed Object-valued, unlike the String-valued maps in
        // SDKOpenAdApi.
        com.q1.sdk.business.autotest.SDKOpenApi.platformEventReport(event, attributes);
    }

    /* ---------------- SDK Common API --------------- */
    /**
     * 判断当前设备是否为模拟器
     *
     * @return true: 模拟器环境 false: 真机环境
     */
    public static boolean isEmulator() {
        return com.q1.sdk.business.autotest.SDKOpenApi.isEmulator();
    }

    /**
     * 获取SDK配置信息
     *
     * @return
     */
    public static com.q1.sdk.common.config.Configuration getConfiguration() {
        return com.q1.sdk.business.autotest.SDKOpenApi.getConfiguration();
    }

    /**
     * set up sdk environment
     *
     * @param level environment level
     */
    public static void setEnvironment(int level){
        com.q1.sdk.business.autotest.SDKOpenApi.setEnvironment(level);
    }

    /**
     * 判断是否有权限
     * @param permissions
     * @return
     */
    public static boolean hasPermission(String... permissions) {
        // The varargs array is forwarded as is, so a call with no permissions passes an empty
        // array.
        return com.q1.sdk.business.autotest.SDKOpenApi.hasPermission(permissions);
    }

    /**
     * 请求权限
     * @param rationale
     * @param permissions
     * @param callback
     */
    public static void requestPermissions(String rationale, final String[] permissions, PermissionManagerImp.PermissionCallback callback) {
        // The rationale string and callback are forwarded unchanged, and the result arrives
        // through the callback, not a return value.
        com.q1.sdk.business.autotest.SDKOpenApi.requestPermissions(rationale, permissions, callback);
    }

    /**
     * show user center
     */
    public static void showUserCenter() {
        com.q1.sdk.business.autotest.SDKOpenApi.showUserCenter();
    }

    /**
     * show customer service
     */
    public static void showCustomerService() {
        com.q1.sdk.business.autotest.SDKOpenApi.showCustomerService();
    }

    /**
     * 分享链接.
     * @param title
     * @param description
     * @param shareLink
     */
    public static void shareLink(String title, String description, String shareLink) {
        com.q1.sdk.business.autotest.SDKOpenApi.shareLink(title, description, shareLink);
    }

    /**
     * 删除账号.
     */
    public static void deleteAccount() {
        com.q1.sdk.business.autotest.SDKOpenApi.deleteAccount();
    }

    public static AdjustAttribution getAdjustAttribution() {
        // This duplicates SDKOpenAdApi.getAdjustAttribution() but goes through the autotest
        // SDKOpenApi instead.
        return com.q1.sdk.business.autotest.SDKOpenApi.getAdjustAttribution();
    }

    public static void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        // This registers a listener, whereas SDKOpenAdApi.getAdjustAttribution(listener) passes
        // one through a different entry point.
        com.q1.sdk.business.autotest.SDKOpenApi.setOnAttributionChangedListener(listener);
    }

    /**
     * Open external web page
     * @param url url
     */
    public static void openH5Url(String url) {
        // Without a callback this call goes through the autotest class. The overload with a
        // WebViewCallback goes to SDKApi directly.
        com.q1.sdk.business.autotest.SDKOpenApi.openH5Url(url);
    }

    /**
     * Open external web page
     * @param url url
     * @param callback WebViewCallback
     */
    public static void openH5Url(String url, WebViewCallback callback) {
        // This bypasses the autotest class and calls the SDKApi singleton instead.
        SDKApi.getInstance().openH5Url(url, callback);
    }

    /**
     * Open website
     * @param url url
     * @param isExternal 是否调用第三方网页加载
     * @param isFullScreen is full screen
     */
    public static void openUrl(String url, boolean isExternal, boolean isFullScreen) {
        // isExternal chooses third-party loading and isFullScreen applies to the page. Both flags
        // are forwarded as given.
        com.q1.sdk.business.autotest.SDKOpenApi.openUrl(url, isExternal, isFullScreen);
    }

    /**
     * Open website
     * @param url url
     * @param isExternal 是否调用第三方网页加载
     * @param isFullScreen is full screen
     * @param callback WebViewCallback
     */
    public static void openUrl(String url, boolean isExternal, boolean isFullScreen, WebViewCallback callback) {
        // The callback form goes straight to SDKApi, like the other callback overloads.
        SDKApi.getInstance().openUrl(url, isExternal, isFullScreen, callback);
    }

    /**
     * 调用系统加载网页
     * @param url url
     */
    public static void openUrl(String url) {
        // Both single-url openUrl overloads call SDKApi directly, even the one without a callback.
        SDKApi.getInstance().openUrl(url);
    }

    /**
     * 调用系统浏览器加载网页
     * @param url url
     * @param callback WebViewCallback
     */
    public static void openUrl(String url, WebViewCallback callback) {
        // Calls SDKApi directly with the callback.
        SDKApi.getInstance().openUrl(url, callback);
    }

    /**
     * 在应用WebView打开网页
     * @param url url
     */
    public static void openWebView(String url) {
        com.q1.sdk.business.autotest.SDKOpenApi.openWebView(url);
    }

    /**
     * 在应用WebView打开网页
     * @param url url
     * @param callback WebViewCallback
     */
    public static void openWebView(String url, WebViewCallback callback) {
        // The callback form goes to SDKApi rather than the autotest class.
        SDKApi.getInstance().openWebView(url, callback);
    }

    /**
     * Open Google system permission settings page
     */
    public static void openGooglePermissionPage() {
        com.q1.sdk.business.autotest.SDKOpenApi.openGooglePermissionPage();
    }

    /**
     * Open Android market
     */
    public static void openGooglePlay() {
        com.q1.sdk.business.autotest.SDKOpenApi.openGooglePlay();
    }

    /**
     * Show 'need update app' dialog
     *
     * @param url app download url.if it is null, use default.
     */
    public static void showUpdateApkDialog(String url) {
        // Per the parameter doc, passing null uses a default download url. The no-argument
        // overloads below rely on that default.
        com.q1.sdk.business.autotest.SDKOpenApi.showUpdateApkDialog(url);
    }

    /**
     * Show 'need update app' dialog
     *
     * @param url         app download url.if it is null, use default.
     * @param cancelAllow Can you cancel the dialog
     */
    public static void showUpdateApkDialog(String url, boolean cancelAllow) {
        // cancelAllow controls whether the user can dismiss the dialog. The overloads without it
        // leave that choice to the delegate.
        com.q1.sdk.business.autotest.SDKOpenApi.showUpdateApkDialog(url, cancelAllow);
    }

    /**
     * Show 'need update app' dialog
     */
    public static void showUpdateApkDialog() {
        com.q1.sdk.business.autotest.SDKOpenApi.showUpdateApkDialog();
    }

    /**
     * Show 'need update app' dialog
     */
    public static void showUpdateApkDialog(boolean cancelAllow) {
        com.q1.sdk.business.autotest.SDKOpenApi.showUpdateApkDialog(cancelAllow);
    }

    /**
     * Request Rate
     */
    public static void requestRateView() {
        com.q1.sdk.business.autotest.SDKOpenApi.requestRateView();
    }

    /**
     * Set firebase push listener
     *
     * @param listener push Listener
     */
    public static void setPushListener(FirebaseExt.FirebaseListener listener) {
        com.q1.sdk.business.autotest.SDKOpenApi.setPushListener(listener);
    }

    /**
     * 获取Firebase token
     * @return Firebase token
     */
    public static String getFirebaseToken() {
        return com.q1.sdk.business.autotest.SDKOpenApi.getFirebaseToken();
    }

    /**
     * 获取AndroidManifest参数
     *
     * @param key
     * @return
     */
    public static String getMetaString(String key) {
        // The key is passed through unchanged, and a missing entry is handled by the delegate.
        return com.q1.sdk.business.autotest.SDKOpenApi.getMetaString(key);
    }

    /**
     * 获取assets文件数据
     * @param fileName
     * @return
     */
    public static byte[] getAssetsData(String fileName) {
        // Returns the delegate's byte array as is. The name is forwarded without any path handling
        // here.
        return com.q1.sdk.business.autotest.SDKOpenApi.getAssetsData(fileName);
    }

    /**
     * Load default splash background image
     *
     * @return image data
     */
    public static byte[] launchImage() {
        return com.q1.sdk.business.autotest.SDKOpenApi.launchImage();
    }

    /**
     * Request API
     *
     * @param apiName           interface name
     * @param expandCallback    ExpandCallback
     */
    public static void requestApi(String apiName, ExpandCallback expandCallback) {
        // One overload takes an api name and the other takes an ExpandData. Both report through
        // ExpandCallback.
        com.q1.sdk.business.autotest.SDKOpenApi.requestApi(apiName, expandCallback);
    }

    /**
     * Request API
     *
     * @param info             ExpandData
     * @param expandCallback    ExpandCallback
     */
    public static void requestApi(ExpandData info, ExpandCallback expandCallback) {
        com.q1.sdk.business.autotest.SDKOpenApi.requestApi(info, expandCallback);
    }

    /**
     * Check is first run.
     *
     * @return true: first run. false.not first run.
     */
    public static boolean isFirstRun() {
        // Returns the delegate's flag. This class keeps no first-run state of its own.
        return com.q1.sdk.business.autotest.SDKOpenApi.isFirstRun();
    }

    /**
     * 打开app的基础推送主动开启权限页面
     */
    public static void openNotificationSetting(){
        com.q1.sdk.business.autotest.SDKOpenApi.openNotificationSetting();
    }

    /**
     * 打开app的设置页面
     */
    public static void openAppSetting(){
        com.q1.sdk.business.autotest.SDKOpenApi.openAppSetting();
    }

    /**
     * 触发request notification permission 显示系统弹窗
     * @param permissionCallback 通知权限请求result回调
     */
    public static void requestNotificationPermission(PermissionManagerImp.PermissionCallback permissionCallback){
        // The outcome is reported only through the callback.
        com.q1.sdk.business.autotest.SDKOpenApi.requestNotificationPermission(permissionCallback);
    }

    /**
     * 获取当前app的push状态
     * @return
     */
    public static boolean getPushNotifiState(){
        return com.q1.sdk.business.autotest.SDKOpenApi.getPushNotifiState();
    }
    /**
     * Request dns server ip for the given api servers
     * @param apiServers
     * @param callback
     */
    public static void getDnsServerIp(List<String> apiServers, ExpandCallback callback) {
        // The list of servers goes to SDKApi directly, and the result comes back through the
        // ExpandCallback.
        SDKApi.getInstance().getDnsServerIp(apiServers, callback);
    }
}
