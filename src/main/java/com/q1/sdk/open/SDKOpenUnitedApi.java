/*
 * Exposes account queries, account windows, review prompts, customer service and event reporting
 * to game code as static methods. Each forwards unchanged to the same-named static method of
 * com.q1.sdk.business.open.SDKOpenUnitedApi. No state is kept here, so this class does not enforce
 * the order of setReviewListener, reviewInit and reviewStart.
 */
package com.q1.sdk.open;

import com.q1.sdk.united.server.callback.ReviewListener;

import java.util.HashMap;
import java.util.Map;

public class SDKOpenUnitedApi {
    /**
     * 获取账号信息
     *
     * @return
     */
    public static String queryAccountInfo() {
        return com.q1.sdk.business.open.SDKOpenUnitedApi.queryAccountInfo();
    }

    /**
     * 获取游戏服务器需要获取用户信息
     *
     * @return
     */
    public static String getThirdUserInfo() {
        // SDKOpenLoginApi has a method with the same name, but it reaches a different business
        // class; the two are not linked here.
        return com.q1.sdk.business.open.SDKOpenUnitedApi.getThirdUserInfo();
    }

    /**
     * 进入游戏主界面
     */
    public static void enterGameMain() {
        com.q1.sdk.business.open.SDKOpenUnitedApi.enterGameMain();
    }

    /**
     * 打开账号管理窗口
     */
    public static void openAccountManage() {
        com.q1.sdk.business.open.SDKOpenUnitedApi.openAccountManage();
    }

    /**
     * 注销该账号
     */
    public static void accountDelete() {
        com.q1.sdk.business.open.SDKOpenUnitedApi.accountDelete();
    }

    /**
     * 设置回调监听
     *
     * @param reviewListener 回调
     */
    public static void setReviewListener(ReviewListener reviewListener) {
        // The listener is only handed on. Review outcomes reach it solely through whatever the
        // business class does with it, since reviewStart returns nothing.
        com.q1.sdk.business.open.SDKOpenUnitedApi.setReviewListener(reviewListener);
    }

    /**
     * 评分初始化
     */
    public static void reviewInit() {
        com.q1.sdk.business.open.SDKOpenUnitedApi.reviewInit();
    }

    /**
     * 开始评分流程
     */
    public static void reviewStart() {
        com.q1.sdk.business.open.SDKOpenUnitedApi.reviewStart();
    }

    /**
     * 展示客服接口
     */
    public static void showCustomerService() {
        com.q1.sdk.business.open.SDKOpenUnitedApi.showCustomerService();
    }

    /**
     * 发送上报统计
     *
     * @param eventName 事件名称
     * @param params    自定义参数
     */
    public static void sdkReport(String eventName, Map<String, Object> params) {
        // sdkReport accepts any Map, while firebaseReport and appsflyerReport below require a
        // HashMap. Callers holding another Map type must copy it into a HashMap to use those two.
        com.q1.sdk.business.open.SDKOpenUnitedApi.sdkReport(eventName, params);
    }

    /**
     * Firebase上报
     *
     * @param eventName 事件名稱
     * @param params    自定義參數
     */
    public static void firebaseReport(String eventName, HashMap<String, Object> params) {
        com.q1.sdk.business.open.SDKOpenUnitedApi.firebaseReport(eventName, params);
    }

    /**
     * 发送AppsFlyer上报
     *
     * @param eventName 自定义上报事件
     * @param params    自定义参数
     */
    public static void appsflyerReport(String eventName, HashMap<String, Object> params) {
        com.q1.sdk.business.open.SDKOpenUnitedApi.appsflyerReport(eventName, params);
    }
}
