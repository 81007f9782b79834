/*
 * Keeps an older static reporting entry point working by passing each call straight to ReportApi
 * with the same arguments, adding no logic of its own. The role-creation and login overloads that
 * omit the account id pass null for it and reach ReportApi through their full-argument siblings.
 * So any change to account-id handling belongs in those siblings. Every method is marked
 * deprecated, and values such as the distinct id and preset properties are returned exactly as
 * ReportApi gives them.
 */
package com.q1.sdk.business;

import android.content.Context;

import com.q1.sdk.report.ReportApi;

/**
 * 上报初始化相关。
 */
@Deprecated
public class ReportDataHelper {

    public static final String TAG = "ReportDataHelper";

    @Deprecated
    public static void init(Context context) {

    }

    @Deprecated
    public static void init(Context context, String channel,
                            String appId) {

    }

    @Deprecated
    public static String getThinkingDistinctId() {
        // The value comes back from ReportApi unchanged with no caching here, so each call asks
        // ReportApi again.
        return ReportApi.getThinkingDistinctId();
    }

    @Deprecated
    public static String getPresetProperties() {
        // Same pass-through as the distinct id: the string is whatever ReportApi produces at call
        // time.
        return ReportApi.getPresetProperties();
    }

    @Deprecated
    public static void createRole(int serv, String roleId, double balance, String roleName,
                                  int roleLevel, int vip, int profession,
                                  int fightValue, String managedServerId) {
        // Delegates to the account-aware overload with a null accountId, so both createRole paths
        // end in the same single ReportApi.createRole call.
        createRole(null, serv, roleId, balance, roleName, roleLevel, vip, profession, fightValue, managedServerId);
    }

    @Deprecated
    public static void createRole(
            String accountId, int serv, String roleId, double balance, String roleName,
            int roleLevel, int vip, int profession,
            int fightValue, String managedServerId) {
        ReportApi.createRole(accountId, serv, roleId, balance, roleName, roleLevel, vip, profession, fightValue, managedServerId);
    }

    @Deprecated
    public static void login(String accountId, int serv, double balance, String roleName,
                             int roleLevel, int vip, int profession) {
        // All seven arguments reach ReportApi in the same order they arrive, so this is the one
        // place where login parameters leave this class.
        ReportApi.login(accountId, serv, balance, roleName, roleLevel, vip, profession);
    }

    @Deprecated
    public static void login(int serv, double balance, String roleName,
                             int roleLevel, int vip, int profession) {
        // Same pattern as createRole: accountId becomes null and the seven-argument overload above
        // does the forwarding.
        login(null, serv, balance, roleName, roleLevel, vip, profession);
    }

    @Deprecated
    public static void updateTotalRevenue(long price) {
        // price stays a long and is not converted here; whatever unit it is in is handed to
        // ReportApi as is.
        ReportApi.updateTotalRevenue(price);
    }

    @Deprecated
    public static void updateName(String roleId) {
        ReportApi.updateName(roleId);
    }

    @Deprecated
    public static void registerSuperProperties(String platformInfo) {
        ReportApi.registerSuperProperties(platformInfo);
    }

    @Deprecated
    public static void clearSuperProperties() {
        ReportApi.clearSuperProperties();
    }

    @Deprecated
    public static void levelUp(int level) {
        ReportApi.levelUp(level);
    }

    @Deprecated
    public static void vipLevelUp(int vipLevel) {
        ReportApi.vipLevelUp(vipLevel);
    }

    @Deprecated
    public static void track(String eventName, String result) {
        // eventName and result are passed as two plain strings, not as a property map.
        ReportApi.track(eventName, result);
    }

    @Deprecated
    public static void profileAppend(String propertyName, String propertyValue) {
        ReportApi.profileAppend(propertyName, propertyValue);
    }

    @Deprecated
    public static void profileIncrement(String propertyName, long propertyValue) {
        ReportApi.profileIncrement(propertyName, propertyValue);
    }

    @Deprecated
    public static void profileSet(String propertyName, String propertyValue) {
        // The profileSet overloads differ only in value type (String, long, double, boolean) or in
        // taking one properties string. Java picks the overload from the argument's static type,
        // so an int argument widens to the long version rather than the double one.
        ReportApi.profileSet(propertyName, propertyValue);
    }

    @Deprecated
    public static void profileSet(String propertyName, long propertyValue) {
        ReportApi.profileSet(propertyName, propertyValue);
    }

    @Deprecated
    public static void profileSet(String propertyName, double propertyValue) {
        ReportApi.profileSet(propertyName, propertyValue);
    }

    @Deprecated
    public static void profileSet(String propertyName, boolean propertyValue) {
        ReportApi.profileSet(propertyName, propertyValue);
    }

    @Deprecated
    public static void profileSet(String properties) {
        ReportApi.profileSet(properties);
    }

    @Deprecated
    public static void profileSetOnce(String properties) {
        ReportApi.profileSetOnce(properties);
    }

    @Deprecated
    public static void profileSetOnce(String propertyName, String propertyValue) {
        // Same overload set as profileSet: an int value again widens to the long variant, and a
        // float can only widen to the double variant.
        ReportApi.profileSetOnce(propertyName, propertyValue);
    }

    @Deprecated
    public static void profileSetOnce(String propertyName, long propertyValue) {
        ReportApi.profileSetOnce(propertyName, propertyValue);
    }

    @Deprecated
    public static void profileSetOnce(String propertyName, boolean propertyValue) {
        ReportApi.profileSetOnce(propertyName, propertyValue);
    }

    @Deprecated
    public static void profileSetOnce(String propertyName, double propertyValue) {
        ReportApi.profileSetOnce(propertyName, propertyValue);
    }

}
