/*
 * Static facade for account queries, account screens, store review, customer service and custom
 * analytics reports. Every method forwards its arguments unchanged to the same-named static method
 * of the autotest package's SDKOpenUnitedApi. The two String getters hand back that method's
 * result directly, and no state is kept here.
 */
package com.q1.sdk.business.open;

import com.q1.sdk.united.server.callback.ReviewListener;

import java.util.HashMap;
import java.util.Map;

public class SDKOpenUnitedApi {

    /**
     * 获取账号信息（用于查询账号）
     * @return account
     */
    public static String queryAccountInfo() {
        // Returns the autotest string without parsing or checking it, so a null or empty value
        // passes straight to the caller.
        return com.q1.sdk.business.autotest.SDKOpenUnitedApi.queryAccountInfo();
    }

    /**
     * 获取第三方用户信息（用于查询UserInfo）
     * @return thirdUser
     */
    public static String getThirdUserInfo() {
        return com.q1.sdk.business.autotest.SDKOpenUnitedApi.getThirdUserInfo();
    }

    /**
     * 进入游戏主界面
     */
    public static void enterGameMain(){
        com.q1.sdk.business.autotest.SDKOpenUnitedApi.enterGameMain();
    }

    /**
     * 打开账号管理
     */
    public static void openAccountManage(){
        com.q1.sdk.business.autotest.SDKOpenUnitedApi.openAccountManage();
    }

    /**
     * 删除账号
     */
    public static void accountDelete(){
        com.q1.sdk.business.autotest.SDKOpenUnitedApi.accountDelete();
    }

    /**
     * Only forwards the listener; nothing here enforces that it is set before reviewInit or
     * reviewStart are called.
     */
    public static void setReviewListener(ReviewListener listener){
        com.q1.sdk.business.autotest.SDKOpenUnitedApi.setReviewListener(listener);
    }

    /**
     * google外部商店评论初始化
     */
    public static void reviewInit(){
        com.q1.sdk.business.autotest.SDKOpenUnitedApi.reviewInit();
    }

    /**
     * google外部商店评论开始
     */
    public static void reviewStart(){
        com.q1.sdk.business.autotest.SDKOpenUnitedApi.reviewStart();
    }

    /**
     * Takes no arguments and returns nothing, so this layer gives the caller no signal of success
     * or failure.
     */
    public static void showCustomerService(){
        com.q1.sdk.business.autotest.SDKOpenUnitedApi.showCustomerService();
    }


    /**
     * 自定义统计事件
     * @param description 统计描述
     * @param map 额外数据
     */
    public static void sdkReport(String description, Map<String,Object> map) {
        // The map is not copied here, so the receiver gets the caller's own instance.
        com.q1.sdk.business.autotest.SDKOpenUnitedApi.sdkReport(description, map);
    }

    /**
     * @param eventName 事件名
     * @param map 额外参数
     */
    public static void firebaseReport(String eventName, HashMap<String, Object> map) {
        // Requires a HashMap rather than any Map, unlike sdkReport, so callers holding another Map
        // type must copy it into a HashMap first.
        com.q1.sdk.business.autotest.SDKOpenUnitedApi.firebaseReport(eventName, map);
    }

    /**
     * @param eventName 事件名
     * @param map 额外参数
     */
    public static void appsflyerReport(String eventName, HashMap<String, Object> map) {
        // Like firebaseReport, takes a HashMap, and the event name and map go through unchanged.
        com.q1.sdk.business.autotest.SDKOpenUnitedApi.appsflyerReport(eventName, map);
    }
}
