/*
 * Serves as the main public facade for app and Activity lifecycle hooks, login and pay callbacks,
 * reporting, permissions, web and store pages, update dialogs, push, image upload and asset reads.
 * Each method forwards to the singleton com.q1.sdk.business.SDKApi, and the only change to
 * arguments is filling in defaults. The host app is expected to feed its Application and Activity
 * lifecycle events through the matching methods, starting with onAppAttachBaseContext and
 * onAppCreate on the Application. The deprecated overloads without an Application argument fetch
 * the context from Q1ContextWrapper and cast it. The lazily created holder instance carries no
 * fields, so all state belongs to the business layer.
 */
package com.q1.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.ad.server.callback.OnAttributionChangedListener;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.common.app.PermissionManagerImp;
import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.expand.server.data.ImageStatusResult;
import com.q1.sdk.expand.server.data.ImageUploadResult;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.pay.server.callback.SDKPayCallback;
import com.q1.sdk.push.server.ext.FirebaseExt;
import com.q1.sdk.united.server.data.ThirdAdReport;
import com.q1.sdk.united.server.data.ThirdGameReport;

import java.util.Map;

/** 对外接口类 **/
public class SDKApi {

    /**
     * Returns the holder's single instance; the holder class, and so the instance, is initialized
     * on the first call.
     */
    public static SDKApi getInstance() {
        return SDKApiHandler.OPEN_API;
    }

    private SDKApi() {
    }

    /**
     * 生命周期 application
     * 需要在 application 的各个生命周期进行这个注册
     */
    @Deprecated
    public void onAppCreate() {
        // The cast throws ClassCastException if Q1ContextWrapper.getContext() returns something
        // other than an Application, so this form only works once that wrapper holds the
        // Application.
        com.q1.sdk.business.SDKApi.getInstance().onAppCreate((Application) Q1ContextWrapper.getContext());
    }

    /**
     * APP 初始化
     * 需要在 application 的第一级调用
     */
    public void onAppCreate(Application context) {
        // Preferred over the deprecated no-argument form, since the caller supplies the
        // Application and no cast is needed.
        com.q1.sdk.business.SDKApi.getInstance().onAppCreate(context);
    }

    /**
     * 生命周期 application
     * 需要在 application 的各个生命周期进行这个注册
     */
    public void onAppAttachBaseContext(Application context) {
        com.q1.sdk.business.SDKApi.getInstance().onAppAttachBaseContext(context);
    }

    /**
     * 生命周期 application
     * 需要在 application 的各个生命周期进行这个注册
     */
    public void onAppConfigurationChanged(Application context, Configuration configuration) {
        com.q1.sdk.business.SDKApi.getInstance().onAppConfigurationChanged(context, configuration);
    }

    /**
     * 生命周期 application
     * 需要在 application 的各个生命周期进行这个注册
     */
    public void onTerminate(Application context) {
        com.q1.sdk.business.SDKApi.getInstance().onTerminate(context);
    }

    /**
     * 生命周期 application
     * 需要在 application 的各个生命周期进行这个注册
     */
    @Deprecated
    public void onAppConfigurationChanged(Configuration configuration) {
        // Deprecated for the same reason as onAppCreate(): it casts the wrapper's context to
        // Application, and that cast throws when the stored context is of another type.
        com.q1.sdk.business.SDKApi.getInstance().onAppConfigurationChanged((Application) Q1ContextWrapper.getContext(), configuration);
    }

    /**
     * 对外接口注册
     *
     * @param commonConfig 通用配置参数
     * @param application  应用
     */
    public void appInit(CommonConfig commonConfig, Application application) {
        com.q1.sdk.business.SDKApi.getInstance().appInit(commonConfig, application);
    }

    @Deprecated
    public void onCreate(Bundle savedInstanceState) {
        // Unlike the overload below, this form passes no Activity, so the business layer receives
        // only the saved-state Bundle.
        com.q1.sdk.business.SDKApi.getInstance().onCreate(savedInstanceState);
    }

    /**
     * 生命周期 activity
     * 需要在Activity的各个生命周期进行这个注册
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // The Activity and the Bundle, which may be null on a fresh start, are forwarded as given.
        com.q1.sdk.business.SDKApi.getInstance().onCreate(activity, savedInstanceState);
    }

    /**
     * 生命周期 activity
     * 需要在Activity的各个生命周期进行这个注册
     */
    public void onStart() {
        // This hook and the lifecycle hooks that follow carry no Activity argument, so the method
        // cannot tell which Activity is calling; the host must call each one from the matching
        // Activity callback.
        com.q1.sdk.business.SDKApi.getInstance().onStart();
    }

    /**
     * 生命周期 activity
     * 需要在Activity的各个生命周期进行这个注册
     */
    public void onResume() {
        com.q1.sdk.business.SDKApi.getInstance().onResume();
    }

    /**
     * 生命周期 activity
     * 需要在Activity的各个生命周期进行这个注册
     */
    public void onPause() {
        com.q1.sdk.business.SDKApi.getInstance().onPause();
    }

    /**
     * 生命周期 activity
     * 需要在Activity的各个生命周期进行这个注册
     */
    public void onStop() {
        com.q1.sdk.business.SDKApi.getInstance().onStop();
    }

    /**
     * 生命周期 activity
     * 需要在Activity的各个生命周期进行这个注册
     */
    public void onDestroy() {
        com.q1.sdk.business.SDKApi.getInstance().onDestroy();
    }

    /**
     * 生命周期 activity
     * 需要在Activity的各个生命周期进行这个注册
     */
    public void onRestart() {
        com.q1.sdk.business.SDKApi.getInstance().onRestart();
    }

    /**
     * 生命周期 activity
     * 需要在Activity的各个生命周期进行这个注册
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        com.q1.sdk.business.SDKApi.getInstance().onWindowFocusChanged(hasFocus);
    }

    /**
     * 生命周期 activity
     * 需要在Activity的各个生命周期进行这个注册
     */
    public void onNewIntent(Intent intent) {
        com.q1.sdk.business.SDKApi.getInstance().onNewIntent(intent);
    }

    /**
     * 生命周期 activity
     * 需要在Activity的各个生命周期进行这个注册
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code, result code and Intent are passed on untouched, so the business layer
        // can match results against the request codes it started with.
        com.q1.sdk.business.SDKApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 生命周期 activity
     * 需要在Activity的各个生命周期进行这个注册
     */
    public void onBackPressed() {
        com.q1.sdk.business.SDKApi.getInstance().onBackPressed();
    }

    /**
     * 生命周期 activity
     * 需要在Activity的各个生命周期进行这个注册
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Under the Android permission contract, grantResults[i] is the outcome for
        // permissions[i]; the arrays are forwarded unchanged, so that pairing holds.
        com.q1.sdk.business.SDKApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 设置 SDK 登录回调（初始化成功，登录成功，退出登录）
     *
     * @param loginCallback SDKLoginCallback
     */
    public void setLoginCallback(SDKLoginCallback loginCallback) {
        // The callback is stored by the business layer; by its own description, it reports
        // initialization, login and logout.
        com.q1.sdk.business.SDKApi.getInstance().setLoginCallback(loginCallback);
    }

    /**
     * 设置 SDK 支付回调
     *
     * @param payCallback SDKPayCallback
     */
    public void setPayCallback(SDKPayCallback payCallback) {
        com.q1.sdk.business.SDKApi.getInstance().setPayCallback(payCallback);
    }

    /** 获取AW账号 **/
    public String awAccount() {
        return com.q1.sdk.business.SDKApi.getInstance().awAccount();
    }

    /**
     * 第三方广告数据上报
     *
     * @param report 广告数据
     */
    public void thirdAdReport(ThirdAdReport report) {
        com.q1.sdk.business.SDKApi.getInstance().thirdAdReport(report);
    }

    /**
     * 第三方游戏数据上报
     *
     * @param report 游戏数据
     */
    public void thirdGameReport(ThirdGameReport report) {
        com.q1.sdk.business.SDKApi.getInstance().thirdGameReport(report);
    }

    /**
     * 平台数据上报
     * @param event  数据的 key
     * @param value  数据的 value
     */
    public void platformEventReport(String event, Map<String, Object> value) {
        // Event values are typed Object, so any value type reaches the business report call
        // without conversion.
        com.q1.sdk.business.SDKApi.getInstance().platformEventReport(event, value);
    }

    /**
     * 判断是否是模拟器
     *
     * @return boolean 是否是模拟器
     */
    public boolean isEmulator() {
        return com.q1.sdk.business.SDKApi.getInstance().isEmulator();
    }

    /**
     * 获取配置类
     *
     * @return SDK 配置
     */
    public com.q1.sdk.common.config.Configuration getConfiguration() {
        // The return type is fully qualified because the simple name Configuration already refers
        // to android.content.res.Configuration, which is imported for the lifecycle hooks.
        return com.q1.sdk.business.SDKApi.getInstance().getConfiguration();
    }

    /**
     * 切换开发测试环境
     *
     * @param environment 环境
     */
    public void setEnvironment(int environment) {
        // The int goes on as given; this class defines no valid environment values.
        com.q1.sdk.business.SDKApi.getInstance().setEnvironment(environment);
    }

    /**
     * 判断是否拥有指定的权限
     *
     * @param permission 权限
     * @return boolean
     */
    public boolean hasPermission(String... permission) {
        // As a varargs call, hasPermission() with no arguments passes an empty array, and the
        // business method decides what that yields.
        return com.q1.sdk.business.SDKApi.getInstance().hasPermission(permission);
    }

    /**
     * 请求权限
     *
     * @param rationale   权限说明
     * @param permissions 权限
     * @param callback    回调
     */
    public void requestPermissions(String rationale, String[] permissions, PermissionManagerImp.PermissionCallback callback) {
        // The rationale text, the permission array and the callback are all forwarded unchanged.
        com.q1.sdk.business.SDKApi.getInstance().requestPermissions(rationale, permissions, callback);
    }

    /**
     * 展示用户中心
     */
    public void showUserCenter() {
        com.q1.sdk.business.SDKApi.getInstance().showUserCenter();
    }


    /**
     * 打开客户服务中心
     */
    public void showCustomerService() {
        com.q1.sdk.business.SDKApi.getInstance().showCustomerService();
    }

    /**
     * 分享链接
     */
    public void shareLink(String title, String content, String url) {
        com.q1.sdk.business.SDKApi.getInstance().shareLink(title, content, url);
    }

    /**
     * 删除账号
     */
    public void deleteAccount() {
        com.q1.sdk.business.SDKApi.getInstance().deleteAccount();
    }

    /**
     * 获取Adjust的归因数据
     */
    public AdjustAttribution getAdjustAttribution() {
        // This goes through the business SDKApi, not the business SDKAdApi that
        // SDKAdApi.getAttribution() uses.
        return com.q1.sdk.business.SDKApi.getInstance().getAdjustAttribution();
    }

    /**
     * 注册adjust回调
     */
    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        // Also routed through the business SDKApi, separate from the attribution listener
        // registration in SDKAdApi.addListener.
        com.q1.sdk.business.SDKApi.getInstance().setOnAttributionChangedListener(listener);
    }

    /**
     * 打开H5网页（内置webview）
     *
     * @param url 网址
     */
    public void openH5Url(String url) {
        com.q1.sdk.business.SDKApi.getInstance().openH5Url(url);
    }

    /**
     * 打开H5网页（内置webview）
     *
     * @param url        网址
     * @param isFullPage 是否全屏显示
     */
    public void openH5Url(String url, boolean isFullPage) {
        // The one-argument openH5Url forwards to its own business overload rather than to this one
        // with a default flag.
        com.q1.sdk.business.SDKApi.getInstance().openH5Url(url, isFullPage);
    }

    /**
     * 用默认浏览器打开网页
     *
     * @param useBrowser 是否用浏览器打开
     * @param url        网址
     * @param isFullPage 是否全屏显示
     */
    @Deprecated
    public void openUrl(String url, boolean useBrowser, boolean isFullPage) {
        // Deprecated, along with the one-argument openUrl below; both forward to business
        // overloads with the same arguments.
        com.q1.sdk.business.SDKApi.getInstance().openUrl(url, useBrowser, isFullPage);
    }

    /**
     * 用默认浏览器打开打开
     *
     * @param url 网址
     */
    @Deprecated
    public void openUrl(String url) {
        com.q1.sdk.business.SDKApi.getInstance().openUrl(url);
    }

    /**
     * 用外部WebView打开网页
     *
     * @param url 网址
     */
    public void openWebView(String url) {
        com.q1.sdk.business.SDKApi.getInstance().openWebView(url);
    }

    /**
     * 进入google play 权限管理页面
     */
    public void openGooglePermissionPage() {
        com.q1.sdk.business.SDKApi.getInstance().openGooglePermissionPage();
    }

    /**
     * 打开 play 市场
     */
    public void openGooglePlay() {
        com.q1.sdk.business.SDKApi.getInstance().openGooglePlay();
    }

    /**
     * 展示跟新弹窗
     *
     * @param url 更新链接
     */
    public void showUpdateApkDialog(String url) {
        // Defaults forceUpdate to false while keeping the caller's URL, so
        // showUpdateApkDialog("u") becomes (u, false).
        com.q1.sdk.business.SDKApi.getInstance().showUpdateApkDialog(url, false);
    }

    /**
     * 展示跟新弹窗
     *
     * @param url 更新链接
     * @param forceUpdate 是否强制更新
     */
    public void showUpdateApkDialog(String url, boolean forceUpdate) {
        com.q1.sdk.business.SDKApi.getInstance().showUpdateApkDialog(url, forceUpdate);
    }

    /**
     * 展示跟新弹窗
     */
    public void showUpdateApkDialog() {
        // Supplies both defaults: a null URL and false, the same call that
        // showUpdateApkDialog(false) makes.
        com.q1.sdk.business.SDKApi.getInstance().showUpdateApkDialog(null, false);
    }

    /**
     * 展示跟新弹窗
     * @param forceUpdate 是否强制更新
     */
    public void showUpdateApkDialog(boolean forceUpdate) {
        // Keeps the caller's flag but passes a null URL, so showUpdateApkDialog(true) becomes
        // (null, true).
        com.q1.sdk.business.SDKApi.getInstance().showUpdateApkDialog(null, forceUpdate);
    }

    /**
     * 请求好评弹窗
     */
    public void requestRateView() {
        com.q1.sdk.business.SDKApi.getInstance().requestRateView();
    }

    /**
     * 设置firebase推送监听
     *
     * @param firebaseListener 监听
     */
    public void setPushListener(FirebaseExt.FirebaseListener firebaseListener) {
        com.q1.sdk.business.SDKApi.getInstance().setPushListener(firebaseListener);
    }

    /**
     * 获取firebase token
     * （注意，获取推送token后需要调用 adjust 的set push token 接口）
     */
    public String getFirebaseToken() {
        return com.q1.sdk.business.SDKApi.getInstance().getFirebaseToken();
    }

    /**
     * 上传图片
     * @param sceneId   上传场景ID
     * @param tag   上传标签，标签之间以英文逗号隔开
     * 比如 gameId=...,roleId=...,serverId=...,extra=...(其中extra用于扩展标签)
     */
    public void uploadImage(String imageName, String imageMd5,
            String sceneId,
            String filename,
            String s4,
            int ratio,
            String tag,
            IQ1Callback<ImageUploadResult> callback) {
        // Adds two fixed values the public signature lacks, a leading null and false after tag,
        // and passes the rest in order. Callers cannot set those two.
        com.q1.sdk.business.SDKApi.getInstance().uploadImage(null, imageName, imageMd5, sceneId, filename, s4, ratio, tag, false, callback);
    }


    /**
     * 查询后台指定图片的审核状态（通过、拒绝、待审核）
     * @param fileId  图片文件ID(在上传成功后返回的文件ID)
     * @param callback    加载图片状态结果回调
     */
    public void getImageReviewStatus(String fileId, IQ1Callback<ImageStatusResult> callback) {
        // The status comes back only through the callback; fileId is the ID returned by a
        // successful upload.
        com.q1.sdk.business.SDKApi.getInstance().getImageReviewStatus(fileId, callback);
    }

    /**
     * 获取自定义meta信息
     * （需要在 meta 中配置参数）
     *
     * @param key meta 的 key
     * @return meta 的值
     */
    public String getMetaString(String key) {
        // Returns the business value unchanged, which may be absent if the key is not configured.
        return com.q1.sdk.business.SDKApi.getInstance().getMetaString(key);
    }




    /**
     * 读取启动图数据
     */
    public byte[] launchImage() {
        // The byte array from the business layer is returned directly, with no copy made here.
        return com.q1.sdk.business.SDKApi.getInstance().launchImage();
    }

    /**
     * 流式地读取 assets 目录中的二进制文件
     *
     * @param filename 文件名
     */
    public byte[] getAssetsData(String filename) {
        // The filename is passed as given, and the returned bytes come directly from the business
        // getAssetsData.
        return com.q1.sdk.business.SDKApi.getInstance().getAssetsData(filename);
    }



    /**
     * 检查网络
     * @param api 检查的网址
     */
    public void checkNetWorkByUrl(String api) {
        com.q1.sdk.business.SDKApi.getInstance().checkNetWorkByUrl(api);
    }

    /** 是否使用了 APM **/
    public boolean isUsingApm() {
        return com.q1.sdk.business.SDKApi.getInstance().isUsingApm();
    }

    /** 是否有APM的网络检测功能 **/
    public boolean hasApmNetCheckUtil() {
        return com.q1.sdk.business.SDKApi.getInstance().hasApmNetCheckUtil();
    }

    /**
     * 扩展接口，使用命令的方式
     */
    public void requestApi(String apiContent, ExpandCallback callback) {
        // The string form and the ExpandData form below share ExpandCallback, so results arrive
        // through the same interface for both.
        com.q1.sdk.business.SDKApi.getInstance().requestApi(apiContent, callback);
    }

    /**
     * 扩展接口，使用对象的方式
     */
    public void requestApi(ExpandData expandData, ExpandCallback callback) {
        com.q1.sdk.business.SDKApi.getInstance().requestApi(expandData, callback);
    }

    /** 是否首次运行 **/
    public boolean isFirstRun() {
        return com.q1.sdk.business.SDKApi.getInstance().isFirstRun();
    }



    /** 单例 **/
    private static final class SDKApiHandler {
        /**
         * Created once during holder class initialization; the private constructor keeps any other
         * instance from being made.
         */
        private static final SDKApi OPEN_API = new SDKApi();
    }
}
