/*
 * Static facade over the SDKApi singleton: each public method forwards its arguments to the SDKApi
 * method of the same name, and most of them also report the call to ApiTestingData. Lifecycle
 * hooks, startup queries and notification methods report through the init entry points, while
 * configuration, UI, link and push methods use the login entry points. Getters also report their
 * result through a matching callback entry point. Callback setters, ad and event reports,
 * permission calls, asset reads and requestApi forward without reporting. No state is held here,
 * so any rule on call order comes from SDKApi.
 */
package com.q1.sdk.business.autotest;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.q1.common.util.GsonUtils;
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

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Q1 SDK启动器。
 */
public class SDKOpenApi {

    /**
     * 开发者使用本公共服务SDK的所有功能之前需要调用此方法来初始化sdk,否则sdk无法正常运行
     *
     * @param config config 初始化所需的配置项
     * @param application application Android系统的应用上下文
     */
    public static void appInit(CommonConfig config, Application application) {
        // The SDK is initialised first and only then is the call reported, so an init that throws
        // leaves no record. Unlike the lifecycle hooks below, which report an empty payload, the
        // config is reported in its Gson JSON form.
        SDKApi.getInstance().appInit(config, application);
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(), GsonUtils.toJson(config));
    }

    /**
     * 此方法需要放在{@link Application#onCreate()} 方法中的最前面
     *
     * @param application 传入当前的aplication对象
     */
    public static void onAppCreate(Application application) {
        // This is the forward-then-report shape of every lifecycle hook in this class: SDKApi does
        // the work, then an empty payload goes to setSDKInitDataCall. The application argument is
        // not part of the record.
        SDKApi.getInstance().onAppCreate(application);
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * 此方法需要放在Application#attachBaseContext(Context) 方法中的最前面
     *
     * @param application 传入当前的aplication对象
     */
    public static void onAppAttachBaseContext(Application application) {
        SDKApi.getInstance().onAppAttachBaseContext(application);
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * 此方法需要放在{@link Application#onConfigurationChanged(Configuration)} 方法中（内容加在最前面）
     *
     * @param application 传入当前的aplication对象
     */
    public static void onAppConfigurationChanged(Application application, Configuration newConfig) {
        // newConfig reaches SDKApi but is not reported; the record carries only an empty payload.
        SDKApi.getInstance().onAppConfigurationChanged(application,newConfig);
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * 此方法需要放在{@link Application#onTerminate()} 方法中（内容加在最前面）
     */
    public static void onTerminate(Application application) {
        SDKApi.getInstance().onTerminate(application);
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }


    /**
     * 允许使用这个方法，但建议改成带 Activity 的方法
     */
    @Deprecated
    public static void onCreate(Bundle savedInstanceState) {
        // Both onCreate overloads report an empty payload, so neither savedInstanceState nor the
        // activity appears in the record.
        SDKApi.getInstance().onCreate(savedInstanceState);
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * Activity#onCreate(Bundle)}
     *
     * @param savedInstanceState 传入当前activity对应的onCreate方法的savedInstanceState参数
     * @param activity 传入当前的activity
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        SDKApi.getInstance().onCreate(activity,savedInstanceState);
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * Activity#onStart()} 方法中（内容加在末尾）
     */
    public static void onStart() {
        SDKApi.getInstance().onStart();
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * Activity#onResume()} 方法中（内容加在末尾）
     */
    public static void onResume() {
        SDKApi.getInstance().onResume();
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * Activity#onPause()} 方法中（内容加在最前面）
     */
    public static void onPause() {
        SDKApi.getInstance().onPause();
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * Activity#onStop()} 方法中（内容加在最前面）
     */
    public static void onStop() {
        SDKApi.getInstance().onStop();
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * Activity#onDestroy()} 方法中（内容加在最前面）
     */
    public static void onDestroy() {
        SDKApi.getInstance().onDestroy();
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * Activity#onRestart()} 执行
     */
    public static void onRestart() {
        SDKApi.getInstance().onRestart();
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }


    /**
     * Activity#onWindowFocusChanged()} 执行
     *
     * @param hasFocus hasFocus activity窗口焦点变化时传入的结果
     */
    public static void onWindowFocusChanged(boolean hasFocus) {
        SDKApi.getInstance().onWindowFocusChanged(hasFocus);
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }


    /**
     * Activity#onNewIntent ()} 执行
     */
    public static void onNewIntent(Intent intent) {
        SDKApi.getInstance().onNewIntent(intent);
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }


    /**
     * Activity#onActivityResult()} 执行
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKApi.getInstance().onActivityResult(requestCode,resultCode,data);
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }


    /**
     * Activity#onRequestPermissionsResult()} 方法中
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code, permission names and grant results all go to SDKApi, but the report is
        // empty. A recorded call shows that the callback ran, not what was granted.
        SDKApi.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }


    /**
     * Activity#onConfigurationChanged()} 执行
     */
    public static void onConfigurationChanged(Configuration newConfig) {
        SDKApi.getInstance().onConfigurationChanged(newConfig);
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }


    /**
     * 当前添加到Activity#onBackPressed()} 方法中
     */
    public static void onBackPressed() {
        SDKApi.getInstance().onBackPressed();
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * 设置登录回调
     *
     * @param callback      登录回调接口
     */
    public static void setLoginCallback(SDKLoginCallback callback){
        // The callback setters and the ad, game and event report methods down to
        // platformEventReport only forward. Nothing is sent to ApiTestingData, so they never
        // appear among the recorded calls.
        SDKApi.getInstance().setLoginCallback(callback);
    }

    /**
     * 设置支付回调
     *
     * @param callback      支付回调接口
     */
    public static void setPayCallback(SDKPayCallback callback){
        SDKApi.getInstance().setPayCallback(callback);
    }

    /**
     * 获取AW Account。
     *
     * @return AW Account
     */
    public static String awAccount() {
        // The value from SDKApi is returned directly, without the call and callback report pair
        // that isEmulator and the other getters below use.
        return SDKApi.getInstance().awAccount();
    }

    /**
     * 上报三方广告数据，用于广告归因数据分析
     *
     * @param report 三方广告数据
     */
    public static void thirdAdReport(ThirdAdReport report) {
        SDKApi.getInstance().thirdAdReport(report);
    }

    /**
     * 将游戏角色数据上传至三方统计。
     *
     * @param report 三方游戏数据
     */
    public static void thirdGameReport(ThirdGameReport report) {
        SDKApi.getInstance().thirdGameReport(report);
    }

    /**
     * 将自定义事件上传至三方统计。
     *
     * @param eventName 自定义事件名称
     * @param params 自定义参数
     */
    public static void platformEventReport(String eventName, Map<String, Object> params) {
        SDKApi.getInstance().platformEventReport(eventName, params);
    }

    // ==================configs相关方法================
    /**
     * 判断当前设备是否为模拟器
     */
    public static boolean isEmulator(){
        // A getter reports twice. First it reports the call with an empty payload via
        // setSDKLoginDataCall, then the result via setSDKLoginDataCallback. The result becomes
        // text by string concatenation, so a boolean becomes "true" or "false" and a null object
        // becomes "null".
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),"");
        ApiTestingData.setSDKLoginDataCallback(ApiTestingData.getCurrentMethodName(),""+SDKApi.getInstance().isEmulator());
        // SDKApi.isEmulator() is queried once for the report and again here for the return value.
        // The returned value comes from this second call, not from the recorded one.
        return SDKApi.getInstance().isEmulator();
    }

    /**
     * 获取当前的配置项
     */
    public static com.q1.sdk.common.config.Configuration getConfiguration(){
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),"");
        // The Configuration is reported through its toString() by concatenation, so what appears
        // in the record depends on how that class prints itself. It is also fetched twice.
        ApiTestingData.setSDKLoginDataCallback(ApiTestingData.getCurrentMethodName(),""+SDKApi.getInstance().getConfiguration());
        return SDKApi.getInstance().getConfiguration();
    }

    /**
     * 设置Q1 SDK环境
     */
    public static void setEnvironment(int environment){
        // The environment is applied first, then wrapped for the report as a one-key object; for
        // example, setEnvironment(2) reports {"environment":2}. A JSONException only skips the
        // report, because the environment change has already happened.
        SDKApi.getInstance().setEnvironment(environment);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("environment",environment);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    // ==================permissions相关方法================

    /**
     * 判断是否有权限
     *
     * @param permissions 需要判断的权限
     * @return 是否已拥有权限
     */
    public static boolean hasPermission(String... permissions){
        // The varargs arrive as a String array and are passed on as that array. Neither permission
        // method reports to ApiTestingData.
        return SDKApi.getInstance().hasPermission(permissions);
    }

    /**
     * 申请运行时权限
     *
     * @param permissionDesc  权限说明
     * @param permissions     需要请求的权限
     * @param mPermissionCallback 申请权限结果回调
     */
    public static void requestPermissions(String permissionDesc,
                                          String[] permissions,
                                          PermissionManagerImp.PermissionCallback mPermissionCallback){
        SDKApi.getInstance().requestPermissions(permissionDesc,permissions,mPermissionCallback);
    }

    // ================用户中心================
    /**
     * 展示平台/渠道用户中心
     */
    public static void showUserCenter(){
        // The UI methods from here through deleteAccount forward first, then report an empty
        // payload via setSDKLoginDataCall. For shareLink this means its title, description and url
        // are not included in the record.
        SDKApi.getInstance().showUserCenter();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * 展示客服聊天界面
     */
    public static void showCustomerService() {
        SDKApi.getInstance().showCustomerService();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * 链接分享
     *
     * @param titles 标题
     * @param descriptions 描述
     * @param url 链接
     */
    public static void shareLink(String titles,  String descriptions, String url){
        SDKApi.getInstance().shareLink(titles,descriptions,url);
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * 删除账号
     */
    public static void deleteAccount() {
        SDKApi.getInstance().deleteAccount();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    // ================广告归因================
    /**
     * 获取Adjust归因渠道信息
     *
     * @return 返回 Adjust归因渠道对象
     */
    public static AdjustAttribution getAdjustAttribution() {
        // This uses the same two-step getter report as isEmulator. The AdjustAttribution is
        // recorded as its concatenated string form, and SDKApi is queried once for the report and
        // once for the return.
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),"");
        ApiTestingData.setSDKLoginDataCallback(ApiTestingData.getCurrentMethodName(),""+SDKApi.getInstance().getAdjustAttribution());
        return SDKApi.getInstance().getAdjustAttribution();
    }

    /**
     * 设置归因监听器
     *
     * @param listener OnAttributionChangedListener对象
     */
    public static void setOnAttributionChangedListener(OnAttributionChangedListener listener){
        // The listener is only registered with SDKApi. Unlike setPushListener, this registration
        // is not reported.
        SDKApi.getInstance().setOnAttributionChangedListener(listener);
    }

    // ================舒适化跳转================

    /**
     * 打开内置浏览器
     *
     * @param url url
     */
    public static void openH5Url(String url){
        // The url is reported as {"url": url}, a one-key JSON object. The page is opened before
        // the JSON is built, so a JSONException loses only the report.
        SDKApi.getInstance().openH5Url(url);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url",url);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开第三方网站，如Google商店
     *
     * @param url 链接
     * @param immediate true/false true直接跳转外部
     * @param popup true/false 是否弹框确认
     */
    public static void openUrl(String url, boolean immediate, boolean popup) {
        // The immediate and popup flags reach SDKApi, but only the url goes into the report. Two
        // calls that differ only in these flags therefore produce the same payload.
        SDKApi.getInstance().openUrl(url,immediate,popup);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url",url);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开第三方网站，如Google商店
     *
     * @param url : 链接
     */
    public static void openUrl(String url) {
        // Defaults to immediate=true and popup=false. The report comes from the three-argument
        // overload, so this overload adds no record of its own.
        openUrl(url,true,false);
    }

    /**
     * 打开应用内WebView
     *
     * @param url 链接
     */
    public static void openWebView(String url) {
        SDKApi.getInstance().openWebView(url);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url",url);
            ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到Google权限页面
     */
    public static void openGooglePermissionPage() {
        SDKApi.getInstance().openGooglePermissionPage();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * 跳转到GooglePlay页面
     */
    public static void openGooglePlay(){
        SDKApi.getInstance().openGooglePlay();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * 默认无更新说明
     *
     * @param apkUrl : 安装包地址
     */
    public static void showUpdateApkDialog(String apkUrl) {
        // apkUrl is passed to SDKApi but not reported. All four showUpdateApkDialog overloads
        // report an empty payload, so neither the url nor forceUpdate appears in the records.
        SDKApi.getInstance().showUpdateApkDialog(apkUrl);
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * 默认无更新说明
     *
     * @param apkUrl : 安装包地址
     * @param forceUpdate : 是否需要强制更新
     */
    public static void showUpdateApkDialog(String apkUrl, boolean forceUpdate) {
        SDKApi.getInstance().showUpdateApkDialog(apkUrl,forceUpdate);
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * SDK内置安装包实现
     */
    public static void showUpdateApkDialog() {
        SDKApi.getInstance().showUpdateApkDialog();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * SDK内置安装包实现
     *
     * @param forceUpdate : 是否需要强制更新
     */
    public static void showUpdateApkDialog(boolean forceUpdate) {
        SDKApi.getInstance().showUpdateApkDialog(forceUpdate);
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * 展示google内置评分View
     */
    public static void requestRateView() {
        SDKApi.getInstance().requestRateView();
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * 初始化Firebase监听
     *
     * @param trackListener FirebaseListener对象
     */
    public static void setPushListener(FirebaseExt.FirebaseListener trackListener) {
        // The listener registration is reported here, unlike setOnAttributionChangedListener and
        // the login and pay callback setters, which forward only.
        SDKApi.getInstance().setPushListener(trackListener);
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * 获取FirebaseToken
     *
     * @return Firebase Token
     */
    public static String getFirebaseToken() {
        // The token is fetched once for the callback report and again for the return value. A null
        // token is recorded as the text "null" because of the concatenation.
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),"");
        ApiTestingData.setSDKLoginDataCallback(ApiTestingData.getCurrentMethodName(),""+SDKApi.getInstance().getFirebaseToken());
        return SDKApi.getInstance().getFirebaseToken();
    }

    /**
     * 获取功能包的Meta参数
     *
     * @param metaKey 标记
     */
    public static String getMetaString(String metaKey) {
        ApiTestingData.setSDKLoginDataCall(ApiTestingData.getCurrentMethodName(),"");
        // Unlike the other login getters, the meta value is passed to setSDKLoginDataCallback as
        // returned, without concatenation, so a null value stays null rather than becoming "null".
        // The lookup runs twice, once for the report and once for the return.
        ApiTestingData.setSDKLoginDataCallback(ApiTestingData.getCurrentMethodName(),SDKApi.getInstance().getMetaString(metaKey));
        return SDKApi.getInstance().getMetaString(metaKey);
    }

    /**
     * 获取 Assets 文件内容
     *
     * @param file 文件名
     * @return Asset 文件内容
     */
    public static byte[] getAssetsData(String file){
        // Asset reads, the launch image and both requestApi overloads forward only. Byte results
        // are returned as SDKApi gives them, and nothing is reported.
        return SDKApi.getInstance().getAssetsData(file);
    }

    /**
     * 加载欢迎页，或闪屏页
     *
     * @return 启动图数据
     */
    public static byte[] launchImage(){
        return SDKApi.getInstance().launchImage();
    }

    /**
     * 请求api
     *
     * @param api 接口名
     * @param callback 执行结果回调
     */
    public static void requestApi(String api, ExpandCallback callback){
        // The result arrives through the callback, which is handed to SDKApi as is. This class
        // therefore records neither the request nor its result.
        SDKApi.getInstance().requestApi(api,callback);
    }

    /**
     * 请求动态方法
     *
     * @param expand         : 请求动态方法实体对象
     * @param expandCallback : 动态方法执行返回结果
     */
    public static void requestApi(ExpandData expand, ExpandCallback expandCallback){
        SDKApi.getInstance().requestApi(expand,expandCallback);
    }

    /**
     * 判断是否第一次启动
     *
     * @return true 是第一次启动， false 不是第一次启动
     */
    public static boolean isFirstRun() {
        // From here to the end of the class, reports go through the init entry points rather than
        // the login ones. The call is recorded first, then a JSON result is recorded via
        // setSDKInitDataCallback, and finally SDKApi is queried again for the returned value.
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result",SDKApi.getInstance().isFirstRun());
            // The result is wrapped in a JSON object, for example {"result":true}, instead of
            // being concatenated into a bare string. If building it throws a JSONException, the
            // call record already exists but no result is recorded.
            ApiTestingData.setSDKInitDataCallback(ApiTestingData.getCurrentMethodName(),jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return SDKApi.getInstance().isFirstRun();
    }

    /**
     * 跳转设置中的通知页面
     */
    public static void openNotificationSetting() {
        SDKApi.getInstance().openNotificationSetting();
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * 跳转手机应用权限设置界面
     */
    public static void openAppSetting() {
        SDKApi.getInstance().openAppSetting();
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * 应用请求通知权限
     *
     * @param callback 回调结果
     */
    public static void requestNotificationPermission(PermissionManagerImp.PermissionCallback callback) {
        // The permission callback goes straight to SDKApi. The report notes only that the request
        // was made, not the grant result.
        SDKApi.getInstance().requestNotificationPermission(callback);
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
    }

    /**
     * 查询应用通知权限
     */
    public static boolean getPushNotifiState() {
        // This follows the same pattern as isFirstRun: a call record, then a {"result": state}
        // callback record, with SDKApi queried separately for the report and for the return.
        ApiTestingData.setSDKInitDataCall(ApiTestingData.getCurrentMethodName(),"");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result",SDKApi.getInstance().getPushNotifiState());
            ApiTestingData.setSDKInitDataCallback(ApiTestingData.getCurrentMethodName(),jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return SDKApi.getInstance().getPushNotifiState();
    }
}
