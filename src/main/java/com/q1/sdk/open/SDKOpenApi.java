package com.q1.sdk.open;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.data.AdjustAttribution;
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
 * Public entry point for the game. Every method forwards unchanged to the static method of the
 * same name in com.q1.sdk.business.open.SDKOpenApi, so behaviour lives there and this class holds
 * no state.
 */
public class SDKOpenApi {

    /**
     * The initialization method of SDK. Initializes information such as Facebook callbacks, Attribution, etc.
     * @param commonConfig Configuration information required for SDK initialization.
     * @param application The main process Application object.
     */
    public static void appInit(CommonConfig commonConfig, Application application) {
        // Arguments pass through as given; no null check or default is applied at this layer.
        com.q1.sdk.business.open.SDKOpenApi.appInit(commonConfig, application);
    }

    /**
     * The lifecycle method called by the SDK in the main process application's onCreate method.
     * @param application The application of the main process.
     */
    public static void onAppCreate(Application application) {
        // Forwards the same Application that the host passes in from its own onCreate.
        com.q1.sdk.business.open.SDKOpenApi.onAppCreate(application);
    }

    /**
     * The lifecycle method called by the SDK in the attachBaseContext method of the main process application.
     * @param application The application of the main process.
     */
    public static void onAppAttachBaseContext(Application application) {
        // Forwarded from attachBaseContext, which Android runs before Application.onCreate, so
        // this call happens earlier than onAppCreate.
        com.q1.sdk.business.open.SDKOpenApi.onAppAttachBaseContext(application);
    }

    /**
     * The lifecycle method called by the SDK in the onConfigurationChanged method of the main process Application.
     * @param application The application of the main process.
     * @param configuration The configuration file.
     */
    public static void onAppConfigurationChanged(Application application, Configuration configuration) {
        // Both arguments pass through untouched; the Configuration here is the Android one, not
        // the SDK's own configuration class.
        com.q1.sdk.business.open.SDKOpenApi.onAppConfigurationChanged(application, configuration);
    }

    /**
     * The lifecycle method called by the SDK in the onTerminate method of the main process application.
     * @param application The application of the main process.
     */
    public static void onTerminate(Application application) {
        // Forwarded only when the host calls it from Application.onTerminate.
        com.q1.sdk.business.open.SDKOpenApi.onTerminate(application);
    }

    /**
     * Obsolete, please use the onCreate method that carries Activity.
     * The lifecycle method called by the SDK at the onCreate or onCreateView method of the Activity.
     * @param savedInstanceState The data and state recovered from the incoming.
     */
    @Deprecated
    public static void onCreate(Bundle savedInstanceState) {
        // Kept for older callers; this overload passes no Activity, unlike onCreate(Activity,
        // Bundle).
        com.q1.sdk.business.open.SDKOpenApi.onCreate(savedInstanceState);
    }

    /**
     * The lifecycle method called by the SDK through onCreate or onCreateView of Activity or Fragment.
     * @param activity The activator.
     * @param savedInstanceState The data and state recovered from the incoming.
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        // savedInstanceState may be null on a first launch, as Android passes it; it is forwarded
        // as is.
        com.q1.sdk.business.open.SDKOpenApi.onCreate(activity, savedInstanceState);
    }

    /**
     * The lifecycle method called by the SDK through onStart of Activity or Fragment.
     */
    public static void onStart() {
        // Takes no Activity, so it relies on whatever the delegate kept from onCreate(Activity,
        // Bundle).
        com.q1.sdk.business.open.SDKOpenApi.onStart();
    }

    /**
     * The lifecycle method called by the SDK through onResume of Activity or Fragment.
     */
    public static void onResume() {
        // Forwarded without arguments; the host must call it from each matching onResume.
        com.q1.sdk.business.open.SDKOpenApi.onResume();
    }

    /**
     * The lifecycle method called by the SDK through onPause of Activity or Fragment.
     */
    public static void onPause() {
        // Forwarded without arguments; pairs with onResume.
        com.q1.sdk.business.open.SDKOpenApi.onPause();
    }

    /**
     * The lifecycle method called by the SDK through onStop of Activity or Fragment.
     */
    public static void onStop() {
        // Forwarded without arguments; pairs with onStart.
        com.q1.sdk.business.open.SDKOpenApi.onStop();
    }

    /**
     * The lifecycle method called by the SDK through onDestroy of Activity or Fragment.
     */
    public static void onDestroy() {
        // Forwarded without arguments; the host must call it from onDestroy.
        com.q1.sdk.business.open.SDKOpenApi.onDestroy();
    }

    /**
     * Activity or Fragment playback life cycle method called by the SDK through onRestart.
     */
    public static void onRestart() {
        // Forwarded without arguments from the host's onRestart.
        com.q1.sdk.business.open.SDKOpenApi.onRestart();
    }

    /**
     * The lifecycle method called by the SDK through onWindowFocusChanged of Activity or Fragment.
     * @param hasFocus Whether to get focus.
     */
    public static void onWindowFocusChanged(boolean hasFocus) {
        // Passes the focus flag unchanged.
        com.q1.sdk.business.open.SDKOpenApi.onWindowFocusChanged(hasFocus);
    }

    /**
     * The lifecycle method called by the SDK through onNewIntent of Activity or Fragment.
     * @param intent The new intent.
     */
    public static void onNewIntent(Intent intent) {
        // The new Intent is forwarded unchanged.
        com.q1.sdk.business.open.SDKOpenApi.onNewIntent(intent);
    }

    /**
     * The lifecycle method called by the SDK through onActivityResult of Activity or Fragment.
     * @param requestCode Integer request code originally supplied to startActivityForResult(), allowing you to identify who this result came from.
     * @param resultCode Integer result code returned by the child activity through its setResult().
     * @param data An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All three values reach the delegate exactly as Android delivered them; data may be null.
        com.q1.sdk.business.open.SDKOpenApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The lifecycle method called by the SDK through onRequestPermissionsResult of Activity or Fragment.
     * @param requestCode Requested permission request code.
     * @param permissions An array of requested permissions.
     * @param grantResults Array of authorization status.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The arrays are passed by reference, not copied, so the delegate sees the caller's
        // arrays.
        com.q1.sdk.business.open.SDKOpenApi.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The lifecycle method called by the SDK through onConfigurationChanged of Activity or Fragment.
     * @param configuration The configuration file.
     */
    public static void onConfigurationChanged(Configuration configuration) {
        // Uses android.content.res.Configuration, distinct from the return type of
        // getConfiguration.
        com.q1.sdk.business.open.SDKOpenApi.onConfigurationChanged(configuration);
    }

    /**
     * The lifecycle method called by the SDK through onBackPressed of Activity or Fragment.
     */
    public static void onBackPressed() {
        // Forwarded without arguments from the host's onBackPressed.
        com.q1.sdk.business.open.SDKOpenApi.onBackPressed();
    }

    /**
     * Set the login related callbacks.
     * @param sdkLoginCallback
     */
    public static void setLoginCallback(SDKLoginCallback sdkLoginCallback) {
        // The callback object is handed to the delegate as is.
        com.q1.sdk.business.open.SDKOpenApi.setLoginCallback(sdkLoginCallback);
    }

    /**
     * Set the payment related callbacks.
     * @param sdkPayCallback The callback related to setting payment.
     */
    public static void setPayCallback(SDKPayCallback sdkPayCallback) {
        // The callback object is handed to the delegate as is.
        com.q1.sdk.business.open.SDKOpenApi.setPayCallback(sdkPayCallback);
    }

    /**
     * Get Area.
     */
    public static String awAccount() {
        // Returns whatever String the delegate returns, without change.
        return com.q1.sdk.business.open.SDKOpenApi.awAccount();
    }
    /*********** About SDK ***********/

    /**
     * Advertising monitoring, SDK takes over Adjust to monitor ads.
     * @param thirdAdReport
     */
    public static void thirdAdReport(ThirdAdReport thirdAdReport) {
        // The report object is forwarded unchanged.
        com.q1.sdk.business.open.SDKOpenApi.thirdAdReport(thirdAdReport);
    }

    /**
     * Game monitoring, SDK takes over Firebase to monitor the game.
     * @param thirdGameReport
     */
    public static void thirdGameReport(ThirdGameReport thirdGameReport) {
        // The report object is forwarded unchanged.
        com.q1.sdk.business.open.SDKOpenApi.thirdGameReport(thirdGameReport);
    }

    /**
     * Reporting of platform events.
     * @param event
     * @param params
     */
    public static void platformEventReport(String event, Map<String, Object> params) {
        // The event name and map are forwarded by reference; later changes to the map by the
        // caller are visible to the delegate.
        com.q1.sdk.business.open.SDKOpenApi.platformEventReport(event, params);
    }

    /**
     * To determine whether the current equipment is simulator.
     */
    public static boolean isEmulator() {
        // Result comes straight from the delegate.
        return com.q1.sdk.business.open.SDKOpenApi.isEmulator();
    }

    /**
     * The configuration information used to get the current platform. Including three configuration information: default configuration, framework configuration and SDK configuration.
     * @return Configuration object merged with three configuration information.
     */
    public static com.q1.sdk.common.config.Configuration getConfiguration() {
        // Fully qualified because this class already imports android.content.res.Configuration;
        // this is the SDK's own configuration type.
        return com.q1.sdk.business.open.SDKOpenApi.getConfiguration();
    }

    /**
     * Set the server runtime environment of the platform. Includes Develop and Production.
     * 1、Develop, Development Environment.
     * 2、Staging, Staging environment.
     * 3、Production, Production environment. Default.
     * @param env 环境类型.
     */
    public static void setEnvironment(int env) {
        // The int is forwarded as is; this layer does not check that it is one of the listed
        // environments.
        com.q1.sdk.business.open.SDKOpenApi.setEnvironment(env);
    }

    /**
     * Check if permissions have been granted.
     * @param permissions Permission List.
     * @return Is it fully authorized.
     */
    public static boolean hasPermission(String... permissions) {
        // Varargs arrive as one array, so calling with no permissions forwards an empty array.
        return com.q1.sdk.business.open.SDKOpenApi.hasPermission(permissions);
    }

    /**
     * Request relevant permissions.
     * @param title      Dialog Title, if it's empty, it won't be displayed.
     * @param permissions List of permission types.
     * @param callback   Authorization callback.
     */
    public static void requestPermissions(String title, String[] permissions, PermissionManagerImp.PermissionCallback callback) {
        // The title, array and callback are forwarded unchanged.
        com.q1.sdk.business.open.SDKOpenApi.requestPermissions(title, permissions, callback);
    }

    /**
     * Open user center.
     */
    public static void showUserCenter() {
        // Forwarded without arguments.
        com.q1.sdk.business.open.SDKOpenApi.showUserCenter();
    }

    /**
     * Open Customer Service Center.
     */
    public static void showCustomerService() {
        // Forwarded without arguments.
        com.q1.sdk.business.open.SDKOpenApi.showCustomerService();
    }

    /**
     * Open shared dialog.
     * @param shareUrl
     */
    public static void shareLink(String title, String subject, String shareUrl) {
        // All three strings are forwarded unchanged.
        com.q1.sdk.business.open.SDKOpenApi.shareLink(title, subject, shareUrl);
    }

    /**
     * The account deletion interface needs to be called after this method, otherwise it cannot be deleted.
     */
    public static void deleteAccount() {
        // Forwarded without arguments.
        com.q1.sdk.business.open.SDKOpenApi.deleteAccount();
    }

    /**
     * Get the monitoring information returned by ADJ.
     */
    public static AdjustAttribution getAdjustAttribution() {
        // Returns the delegate's object directly.
        return com.q1.sdk.business.open.SDKOpenApi.getAdjustAttribution();
    }

    /**
     * Receiving ADJ reported monitoring events.
     * @param listener
     */
    public static void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        // The listener is forwarded unchanged.
        com.q1.sdk.business.open.SDKOpenApi.setOnAttributionChangedListener(listener);
    }
    /*********** webview ***********/

    /**
     * Open H5 link using WebView.
     * @param url H5 url with callback capability.
     */
    public static void openH5Url(String url) {
        // Single-argument form; no WebView callback is passed.
        com.q1.sdk.business.open.SDKOpenApi.openH5Url(url);
    }

    /**
     * Open H5 link using WebView.
     * @param url H5 url with callback capability.
     * @param webViewCallback Status callback of WebView.
     */
    public static void openH5Url(String url, WebViewCallback webViewCallback) {
        // Same as openH5Url(String), but also passes the status callback.
        com.q1.sdk.business.open.SDKOpenApi.openH5Url(url, webViewCallback);
    }

    /**
     * Open general URL link.
     * - newtask - - corresponding -new TaskAct: Whether to open a new Activity, in general, it is true. If false, it may not be possible to open the link.
     * - full -FullAct: Is there a full-screen mode, but if it is false, it may cause the page to be abnormal or unable to open.
     * @param url The address of the link.
     * @param newTask Whether to open a new Activity.
     * @param fullAct Whether to display in full screen mode.
     */
    public static void openUrl(String url, boolean newTask, boolean fullAct) {
        // Both flags are forwarded as given; nothing here forces the recommended value of true.
        com.q1.sdk.business.open.SDKOpenApi.openUrl(url, newTask, fullAct);
    }

    /**
     * Open general URL link.
     * - newtask - - corresponding -new TaskAct: Whether to open a new Activity, in general, it is true. If false, it may not be possible to open the link.
     * - full -FullAct: Is there a full-screen mode, but if it is false, it may cause the page to be abnormal or unable to open.
     * @param url The address of the link.
     * @param newTask Whether to open a new Activity.
     * @param fullAct Whether to display in full screen mode.
     * @param webViewCallback Status callback of WebView.
     */
    public static void openUrl(String url, boolean newTask, boolean fullAct, WebViewCallback webViewCallback) {
        // Same as the three-argument form, plus the status callback.
        com.q1.sdk.business.open.SDKOpenApi.openUrl(url, newTask, fullAct, webViewCallback);
    }

    /**
     * Open general URL link.
     * @param url The address of the link.
     */
    public static void openUrl(String url) {
        // Only the url is passed, so the choice of newTask and fullAct is left to the delegate.
        com.q1.sdk.business.open.SDKOpenApi.openUrl(url);
    }

    /**
     * Open general URL link.
     * @param url The address of the link.
     * @param webViewCallback Status callback of WebView.
     */
    public static void openUrl(String url, WebViewCallback webViewCallback) {
        // Only the url and callback are passed; the delegate chooses the flags.
        com.q1.sdk.business.open.SDKOpenApi.openUrl(url, webViewCallback);
    }

    /**
     * Open a pop-up webview.
     * @param url h5链接.
     */
    public static void openWebView(String url) {
        // Forwarded without a callback.
        com.q1.sdk.business.open.SDKOpenApi.openWebView(url);
    }

    /**
     * Open a pop-up webview.
     * @param url H5 link.
     * @param webViewCallback Status callback of WebView.
     */
    public static void openWebView(String url, WebViewCallback webViewCallback) {
        // Same as openWebView(String), plus the status callback.
        com.q1.sdk.business.open.SDKOpenApi.openWebView(url, webViewCallback);
    }

    /**
     * Open Google permissions
     */
    public static void openGooglePermissionPage() {
        // Forwarded without arguments.
        com.q1.sdk.business.open.SDKOpenApi.openGooglePermissionPage();
    }

    /**
     * Open Google Play.
     */
    public static void openGooglePlay() {
        // Forwarded without arguments.
        com.q1.sdk.business.open.SDKOpenApi.openGooglePlay();
    }

    /**
     * Invoke the popup of the update APK interface.
     * @param url Download link.
     */
    public static void showUpdateApkDialog(String url) {
        // Url-only form; the force-update choice is left to the delegate.
        com.q1.sdk.business.open.SDKOpenApi.showUpdateApkDialog(url);
    }

    /**
     * Invoke the popup of the update APK interface.
     * @param url Download link.
     * @param forceUpdate Whether to force the update.
     */
    public static void showUpdateApkDialog(String url, boolean forceUpdate) {
        // forceUpdate is passed unchanged.
        com.q1.sdk.business.open.SDKOpenApi.showUpdateApkDialog(url, forceUpdate);
    }

    /**
     * Call the update APK interface popup, download interface from cms.
     */
    public static void showUpdateApkDialog() {
        // No url is passed; the delegate supplies it.
        com.q1.sdk.business.open.SDKOpenApi.showUpdateApkDialog();
    }

    /**
     * Call the update APK interface popup, download interface from cms.
     * @param forceUpdate Whether to force the update.
     */
    public static void showUpdateApkDialog(boolean forceUpdate) {
        // No url is passed; only the force flag is forwarded.
        com.q1.sdk.business.open.SDKOpenApi.showUpdateApkDialog(forceUpdate);
    }

    /**
     * Invoke the pop-up of the rating dialog.
     */
    public static void requestRateView() {
        // Forwards to this class's delegate, separate from SDKOpenExpandApi.requestRateView.
        com.q1.sdk.business.open.SDKOpenApi.requestRateView();
    }

    /**
     * Monitor push.
     * @param firebaseListener
     */
    public static void setPushListener(FirebaseExt.FirebaseListener firebaseListener) {
        // The listener is forwarded unchanged.
        com.q1.sdk.business.open.SDKOpenApi.setPushListener(firebaseListener);
    }

    /**
     * public notification token.
     */
    public static String getFirebaseToken() {
        // Returns the delegate's String unchanged.
        return com.q1.sdk.business.open.SDKOpenApi.getFirebaseToken();
    }

    /**
     * Get the metadata information of the Application.
     * @param key
     * @return
     */
    public static String getMetaString(String key) {
        // The key and result pass through unchanged.
        return com.q1.sdk.business.open.SDKOpenApi.getMetaString(key);
    }

    /**
     * Obtain file data in the assets directory.
     * @param fileName The file name.
     * @return
     */
    public static byte[] getAssetsData(String fileName) {
        // The returned array comes straight from the delegate.
        return com.q1.sdk.business.open.SDKOpenApi.getAssetsData(fileName);
    }

    /**
     * Get picture data.
     * @return
     */
    public static byte[] launchImage() {
        // The returned array comes straight from the delegate.
        return com.q1.sdk.business.open.SDKOpenApi.launchImage();
    }

    /**
     * Unified dynamic request interface.
     * @param api      Request api.
     * @param callback Result callback.
     */
    public static void requestApi(String api, ExpandCallback callback) {
        // String form; the api name is forwarded as is.
        com.q1.sdk.business.open.SDKOpenApi.requestApi(api, callback);
    }

    /**
     * Unified dynamic request interface.
     * @param data     Request data entity.
     * @param callback Result callback.
     */
    public static void requestApi(ExpandData data, ExpandCallback callback) {
        // Entity form of requestApi; data and callback are forwarded unchanged.
        com.q1.sdk.business.open.SDKOpenApi.requestApi(data, callback);
    }

    /**
     * First time open the game.
     */
    public static boolean isFirstRun() {
        // Result comes straight from the delegate.
        return com.q1.sdk.business.open.SDKOpenApi.isFirstRun();
    }

    /**
     * Open notification settings.
     */
    public static void openNotificationSetting() {
        // Forwarded without arguments.
        com.q1.sdk.business.open.SDKOpenApi.openNotificationSetting();
    }

    /**
     * Open app settings.
     */
    public static void openAppSetting() {
        // Forwarded without arguments.
        com.q1.sdk.business.open.SDKOpenApi.openAppSetting();
    }

    /**
     * Applying for notification permissions.
     */
    public static void requestNotificationPermission(PermissionManagerImp.PermissionCallback permissionCallback) {
        // The callback is forwarded unchanged.
        com.q1.sdk.business.open.SDKOpenApi.requestNotificationPermission(permissionCallback);
    }

    /**
     * Get push notification status (push switch status).
     */
    public static boolean getPushNotifiState() {
        // Result comes straight from the delegate.
        return com.q1.sdk.business.open.SDKOpenApi.getPushNotifiState();
    }

    /**
     * Get dns address.
     */
    public static void getDnsServerIp(List<String> dnsServerList, ExpandCallback callback) {
        // Returns nothing directly; any result reaches the caller through callback. The list is
        // passed by reference.
        com.q1.sdk.business.open.SDKOpenApi.getDnsServerIp(dnsServerList, callback);
    }
}
