/*
 * Exposes event reporting and user-profile updates to game code as static methods that forward to
 * the same-named static methods of com.q1.sdk.business.open.SDKOpenReportApi. Most methods pass
 * their arguments unchanged. The exceptions are the shorter createRole and login overloads, which
 * supply null as the account id before delegating. The deprecated track, createRole, login and
 * level methods sit beside saveRoleInfo, trackEvent and the profile setters. Nothing here links or
 * orders these calls, so any dependency between them, such as role data from saveRoleInfo feeding
 * later reports, lives in the business class.
 */
package com.q1.sdk.open;

import com.q1.sdk.report.data.BaseReportData;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.report.data.GameData;
import com.q1.sdk.report.data.RoleReportData;

import java.util.Map;

/**
 * Delegate calls are fully qualified because the target class has the same simple name as this
 * one.
 */
public class SDKOpenReportApi {


    /**
     * 上报用户反馈
     *
     * @param params 参数列表
     */
    @Deprecated
    public static void trackFeedBack(Map<String, Object> params) {
        // Map parameters here and below are forwarded by reference. This layer neither copies nor
        // inspects them, so changes the caller makes to the map afterwards are not isolated at
        // this level.
        com.q1.sdk.business.open.SDKOpenReportApi.trackFeedBack(params);
    }

    /**
     * 上报补丁开始更新
     *
     * @param currentVersionName 当前版本名称
     */
    @Deprecated
    public static void trackUpdateBegin(String currentVersionName) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackUpdateBegin(currentVersionName);
    }

    @Deprecated
    public static void trackUpdateBegin(Map<String, Object> params) {
        // The String and Map overloads of trackUpdateBegin each reach the matching business
        // overload; neither form is converted into the other here. The same pairing holds for
        // trackUpdateEnd and trackUpdateError.
        com.q1.sdk.business.open.SDKOpenReportApi.trackUpdateBegin(params);
    }

    /**
     * 上报补丁更新完成
     *
     * @param latestVersionName 更新完之后的最新版本名称
     */
    @Deprecated
    public static void trackUpdateEnd(String latestVersionName) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackUpdateEnd(latestVersionName);
    }

    @Deprecated
    public static void trackUpdateEnd(Map<String, Object> params) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackUpdateEnd(params);
    }

    /**
     * 上报补丁更新错误
     *
     * @param errMsg 错误信息
     */
    @Deprecated
    public static void trackUpdateError(String errMsg) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackUpdateError(errMsg);
    }

    @Deprecated
    public static void trackUpdateError(Map<String, Object> params) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackUpdateError(params);
    }

    /**
     * 上报账号登录成功
     *
     * @param eventParams
     */
    @Deprecated
    public static void trackUserLogin(EventParams eventParams) {
        // The EventParams object is passed as given, here and in every event-specific track method
        // that follows; no field is filled in or checked here.
        com.q1.sdk.business.open.SDKOpenReportApi.trackUserLogin(eventParams);
    }


    /**
     * 上报账号登录失败
     *
     * @param eventParams
     */
    @Deprecated
    public static void trackUserLoginError(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackUserLoginError(eventParams);
    }

    /**
     * 上报选择服务器
     *
     * @param eventParams
     */
    @Deprecated
    public static void trackSelectServer(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackSelectServer(eventParams);
    }

    /**
     * 上报创建角色
     *
     * @param eventParams
     */
    @Deprecated
    public static void trackCreateRole(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackCreateRole(eventParams);
    }

    /**
     * 上报选择角色
     *
     * @param eventParams 格式参数列表
     */
    @Deprecated
    public static void trackSelectRole(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackSelectRole(eventParams);
    }

    /**
     * 上报角色进入失败
     *
     * @param eventParams
     */
    @Deprecated
    public static void trackRoleLoginError(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackRoleLoginError(eventParams);
    }

    /**
     * 上报角色登录
     *
     * @param eventParams
     */
    @Deprecated
    public static void trackRoleLogin(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackRoleLogin(eventParams);
    }

    /**
     * 上报角色登出
     *
     * @param eventParams
     */
    @Deprecated
    public static void trackRoleLogout(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackRoleLogout(eventParams);
    }

    /**
     * 上报角色等级提升
     *
     * @param eventParams
     */
    @Deprecated
    public static void trackLevelUp(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackLevelUp(eventParams);
    }

    @Deprecated
    public static void trackStartEvent(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackStartEvent(eventParams);
    }

    @Deprecated
    public static void trackUserEvent(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackUserEvent(eventParams);
    }

    @Deprecated
    public static void trackThirdUserEvent(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackThirdUserEvent(eventParams);
    }

    @Deprecated
    public static void trackThirdStartEvent(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackThirdStartEvent(eventParams);
    }

    /**
     * trackThirdTrackEvent has two forms. This deprecated one takes EventParams; the other,
     * further down and not deprecated, takes an event name and BaseReportData.
     */
    @Deprecated
    public static void trackThirdTrackEvent(EventParams eventParams) {
        com.q1.sdk.business.open.SDKOpenReportApi.trackThirdTrackEvent(eventParams);
    }

    @Deprecated
    public static void levelUp(int level) {
        // Takes a bare int level, whereas trackLevelUp above takes EventParams. Each reaches its
        // own business method.
        com.q1.sdk.business.open.SDKOpenReportApi.levelUp(level);
    }

    /**
     * vip升级
     *
     * @param vipLevel int vip等级
     */
    @Deprecated
    public static void vipLevelUp(int vipLevel) {
        com.q1.sdk.business.open.SDKOpenReportApi.vipLevelUp(vipLevel);
    }

    /**
     * 业务上报
     *
     * @param id         String 事件ID
     * @param properties String {json}
     */
    @Deprecated
    public static void track(String id, String properties) {
        // properties is described as JSON text but is forwarded as a raw String, so malformed JSON
        // is not caught here.
        com.q1.sdk.business.open.SDKOpenReportApi.track(id, properties);
    }

    @Deprecated
    public static void track(String eventId, Map<String, Object> properties) {
        // This is the Map form of track; the properties map reaches the business class without
        // being serialized here.
        com.q1.sdk.business.open.SDKOpenReportApi.track(eventId, properties);
    }

    /**
     * 上报创建角色
     */
    @Deprecated
    public static void createRole(GameData data) {
        com.q1.sdk.business.open.SDKOpenReportApi.createRole(data);
    }

    /**
     * This overload has no account_id parameter.
     */
    @Deprecated
    public static void createRole(int serverid, String rolename, double paynum, String channel, int level, int vip, int gold, int energy, String roleId) {
        // null is passed as account_id. For example, createRole(1, "a", 0.0, "c", 1, 0, 0, 0, "r")
        // reaches the business method as createRole(null, 1, "a", 0.0, "c", 1, 0, 0, 0, "r").
        com.q1.sdk.business.open.SDKOpenReportApi.createRole(null, serverid, rolename, paynum, channel, level, vip, gold, energy, roleId);
    }

    @Deprecated
    public static void createRole(String account_id, int serverid, String rolename, double paynum, String channel, int level, int vip, int gold, int energy, String roleId) {
        // Every argument, account_id included, reaches the business class in the same order.
        com.q1.sdk.business.open.SDKOpenReportApi.createRole(account_id, serverid, rolename, paynum, channel, level, vip, gold, energy, roleId);
    }


    @Deprecated
    public static void roleLogin(GameData data) {
        com.q1.sdk.business.open.SDKOpenReportApi.roleLogin(data);
    }

    /**
     * @param serverId int 服务器id
     */

    @Deprecated
    public static void login(String account_id, int serverId, double paynum, String channel, int level, int vip, int gold) {
        // account_id is passed through as given and may itself be null.
        com.q1.sdk.business.open.SDKOpenReportApi.login(account_id, serverId, paynum, channel, level, vip, gold);
    }

    /**
     * @param serverId int 服务器id
     */
    @Deprecated
    public static void login(int serverId, double paynum, String channel, int level, int vip, int gold) {
        // null is passed as account_id. For example, login(3, 9.9, "c", 10, 1, 100) becomes
        // login(null, 3, 9.9, "c", 10, 1, 100) in the business class.
        com.q1.sdk.business.open.SDKOpenReportApi.login(null, serverId, paynum, channel, level, vip, gold);
    }

    @Deprecated
    public static void updateTotalRevenue(long totalRevenue) {
        // totalRevenue is a long, forwarded without any range or sign check.
        com.q1.sdk.business.open.SDKOpenReportApi.updateTotalRevenue(totalRevenue);
    }

    @Deprecated
    public static void updateName(String updateName) {
        com.q1.sdk.business.open.SDKOpenReportApi.updateName(updateName);
    }

    /**
     * 角色信息保存并应用到数据埋点，工程、支付功能
     *
     * @param data
     */
    public static void saveRoleInfo(RoleReportData data) {
        // The RoleReportData object is forwarded by reference; this class keeps no copy of the
        // role information.
        com.q1.sdk.business.open.SDKOpenReportApi.saveRoleInfo(data);
    }


    public static void trackEvent(String type, BaseReportData data, int thinkingRepeat) {
        // thinkingRepeat is an int forwarded unchanged alongside the event type and data. Its
        // meaning is set by the business class.
        com.q1.sdk.business.open.SDKOpenReportApi.trackEvent(type, data, thinkingRepeat);
    }

    /**
     * 三方数据埋点
     *
     * @param event
     * @param data
     */
    public static void trackThirdTrackEvent(String event, BaseReportData data) {
        // Unlike the deprecated EventParams form, this overload takes the event name separately
        // from its BaseReportData payload.
        com.q1.sdk.business.open.SDKOpenReportApi.trackThirdTrackEvent(event, data);
    }

    /**
     * 获取Thinking Distinct Id
     *
     * @return
     */
    public static String getThinkingDistinctId() {
        // The id getters and getPresetProperties return the business class's Strings directly,
        // with no parsing or caching here.
        return com.q1.sdk.business.open.SDKOpenReportApi.getThinkingDistinctId();
    }

    /**
     * 获取Thinking Device Id
     *
     * @return
     */
    public static String getThinkingDeviceId() {
        return com.q1.sdk.business.open.SDKOpenReportApi.getThinkingDeviceId();
    }

    /**
     * 获取预设属性
     *
     * @return
     */
    public static String getPresetProperties() {
        return com.q1.sdk.business.open.SDKOpenReportApi.getPresetProperties();
    }

    /**
     * 注册Thinking超级属性
     *
     * @param superProperties 超级属性
     */
    public static void registerSuperProperties(String superProperties) {
        // superProperties is a single String, forwarded as is; no format check happens here.
        com.q1.sdk.business.open.SDKOpenReportApi.registerSuperProperties(superProperties);
    }

    /**
     * 清除Thinking超级属性
     */
    public static void clearSuperProperties() {
        com.q1.sdk.business.open.SDKOpenReportApi.clearSuperProperties();
    }

    /**
     * 以增加的方式设置一个 Profile 的数值类型的属性
     *
     * @param profileKey   增加的属性名称
     * @param profileValue 增加的属性的值
     */
    public static void profileIncrement(String profileKey, long profileValue) {
        // profileValue is forwarded as a long. Negative values are not rejected here, so any
        // handling of them is left to the business class.
        com.q1.sdk.business.open.SDKOpenReportApi.profileIncrement(profileKey, profileValue);
    }

    /**
     * 设置用户 Profile
     *
     * @param key   属性的名称
     * @param value 属性的值
     */
    public static void profileSet(String key, String value) {
        // The profileSet overloads differ only in value type: String, long, double and boolean,
        // plus a one-String form. Java picks the overload at compile time from the argument's
        // static type. An int literal such as profileSet("k", 5) selects the long form, because
        // long is more specific than double.
        com.q1.sdk.business.open.SDKOpenReportApi.profileSet(key, value);
    }

    /**
     * 设置用户 Profile
     *
     * @param key   属性的名称
     * @param value 属性的值
     */
    public static void profileSet(String key, long value) {
        com.q1.sdk.business.open.SDKOpenReportApi.profileSet(key, value);
    }

    /**
     * 设置用户 Profile
     *
     * @param key   属性的名称
     * @param value 属性的值
     */
    public static void profileSet(String key, double value) {
        com.q1.sdk.business.open.SDKOpenReportApi.profileSet(key, value);
    }

    /**
     * 设置用户 Profile
     *
     * @param key   属性的名称
     * @param value 属性的值
     */
    public static void profileSet(String key, boolean value) {
        com.q1.sdk.business.open.SDKOpenReportApi.profileSet(key, value);
    }

    /**
     * 设置用户 Profile
     *
     * @param properties 属性
     */
    public static void profileSet(String properties) {
        com.q1.sdk.business.open.SDKOpenReportApi.profileSet(properties);
    }

    /**
     * 设置用户 Profile，如果某个 Profile 之前已经存在，则不会覆盖，否则新创建
     *
     * @param properties 属性
     */
    public static void profileSetOnce(String properties) {
        // profileSetOnce mirrors profileSet with a one-String form and String, long, boolean and
        // double forms. An int argument again resolves to the long overload.
        com.q1.sdk.business.open.SDKOpenReportApi.profileSetOnce(properties);
    }

    /**
     * 设置用户 Profile，如果某个 Profile 之前已经存在，则不会覆盖，否则新创建
     *
     * @param propertyKey   属性的名称
     * @param propertyValue 属性的值
     */
    public static void profileSetOnce(String propertyKey, String propertyValue) {
        com.q1.sdk.business.open.SDKOpenReportApi.profileSetOnce(propertyKey, propertyValue);
    }

    /**
     * 设置用户 Profile，如果某个 Profile 之前已经存在，则不会覆盖，否则新创建
     *
     * @param propertyKey   属性的名称
     * @param propertyValue 属性的值
     */
    public static void profileSetOnce(String propertyKey, long propertyValue) {
        com.q1.sdk.business.open.SDKOpenReportApi.profileSetOnce(propertyKey, propertyValue);
    }

    /**
     * 设置用户 Profile，如果某个 Profile 之前已经存在，则不会覆盖，否则新创建
     *
     * @param propertyKey   属性的名称
     * @param propertyValue 属性的值
     */
    public static void profileSetOnce(String propertyKey, boolean propertyValue) {
        com.q1.sdk.business.open.SDKOpenReportApi.profileSetOnce(propertyKey, propertyValue);
    }

    /**
     * 设置用户 Profile，如果某个 Profile 之前已经存在，则不会覆盖，否则新创建
     *
     * @param propertyKey   属性的名称
     * @param propertyValue 属性的值
     */
    public static void profileSetOnce(String propertyKey, double propertyValue) {
        com.q1.sdk.business.open.SDKOpenReportApi.profileSetOnce(propertyKey, propertyValue);
    }
}
