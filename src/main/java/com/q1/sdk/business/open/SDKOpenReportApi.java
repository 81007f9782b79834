package com.q1.sdk.business.open;

import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.report.ReportManager;
import com.q1.sdk.report.data.BaseReportData;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.report.data.GameData;
import com.q1.sdk.report.data.RoleReportData;

import java.util.Map;

/**
 * Public static facade for reporting. Most methods only delegate to the same-named class in the
 * autotest package, so behaviour, including handling of null or empty arguments, is decided there.
 * The profile methods instead build and send a user-attribute request directly through
 * ReportManager.
 */
public class SDKOpenReportApi {

    /**
     * 追踪事件，游戏公告反馈 <br>(AppsFlyer)
     * @param args args
     */
    public static void trackFeedBack(Map<String, Object> args) {
        // Each track method forwards its argument as is. This layer does no validation or copying.
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackFeedBack(args);
    }

    /**
     * 追踪事件，开始资源更新 <br>(Thinking)
     * @param args 1
     */
    public static void trackUpdateBegin(String args) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackUpdateBegin(args);
    }

    /**
     * 追踪事件，开始资源更新 <br>(Thinking)
     * @param args 2
     */
    public static void trackUpdateBegin(Map<String, Object> args) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackUpdateBegin(args);
    }

    /**
     * 追踪事件，结束资源更新 <br>(Thinking)
     * @param args 1
     */
    public static void trackUpdateEnd(String args) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackUpdateEnd(args);
    }

    /**
     * 追踪事件，结束资源更新 <br>(Thinking)
     * @param args 2
     */
    public static void trackUpdateEnd(Map<String, Object> args) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackUpdateEnd(args);
    }

    /**
     * 追踪事件，资源更新发生错误 <br>(Thinking)
     * @param args 1
     */
    public static void trackUpdateError(String args) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackUpdateError(args);
    }

    /**
     * 追踪事件，资源更新发生错误 <br>(Thinking)
     * @param args 2
     */
    public static void trackUpdateError(Map<String, Object> args) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackUpdateError(args);
    }

    /**
     * 追踪事件，用户登录(通知衍筹统计接口) <br>(Thinking)
     * 请注意，执行该方法，表示已经进入到了游戏之中
     * @param statusEntity 统计实体
     */
    public static void trackUserLogin(EventParams statusEntity) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackUserLogin(statusEntity);
    }

    /**
     * 追踪事件，用户登录失败 <br>(Thinking)
     * @param statusEntity 统计实体
     */
    public static void trackUserLoginError(EventParams statusEntity) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackUserLoginError(statusEntity);
    }

    /**
     * 追踪事件，选服 <br>(Thinking)
     * @param statusEntity 统计实体
     */
    public static void trackSelectServer(EventParams statusEntity) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackSelectServer(statusEntity);
    }

    /**
     * 追踪事件，创建角色 <br>(Thinking)
     * @param statusEntity 统计实体
     */
    public static void trackCreateRole(EventParams statusEntity) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackCreateRole(statusEntity);
    }

    /**
     * 追踪事件，选择角色 <br>(Thinking)
     * @param statusEntity 统计实体
     */
    public static void trackSelectRole(EventParams statusEntity) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackSelectRole(statusEntity);
    }

    /**
     * 追踪事件，选择角色错误 <br>(Thinking)
     * @param statusEntity 统计实体
     */
    public static void trackRoleLoginError(EventParams statusEntity) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackRoleLoginError(statusEntity);
    }

    /**
     * 追踪事件，角色登录 <br>(Thinking)
     * @param statusEntity 统计实体
     */
    public static void trackRoleLogin(EventParams statusEntity) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackRoleLogin(statusEntity);
    }

    /**
     * 追踪事件，角色登出 <br>(Thinking)
     * @param statusEntity 统计实体
     */
    public static void trackRoleLogout(EventParams statusEntity) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackRoleLogout(statusEntity);
    }

    /**
     * 追踪事件，角色升级 <br>(Thinking)
     * @param statusEntity 统计实体
     */
    public static void trackLevelUp(EventParams statusEntity) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackLevelUp(statusEntity);
    }

    /**
     * 追踪事件，游戏启动时接入的第三方的事件 <br>(AppsFlyer)
     * @param statusEntity 统计实体
     */
    public static void trackStartEvent(EventParams statusEntity) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackStartEvent(statusEntity);
    }

    /**
     * 追踪事件，三方 Firebase、AppsFlyer的user事件 <br>
     * @param statusEntity 统计实体
     */
    public static void trackUserEvent(EventParams statusEntity) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackUserEvent(statusEntity);
    }

    /**
     * 追踪事件，三方 AppsFlyer的track事件 <br>
     * @param statusEntity 统计实体
     */
    public static void trackThirdUserEvent(EventParams statusEntity) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackThirdUserEvent(statusEntity);
    }

    /**
     * 追踪事件，游戏启动时接入的第三方的事件 <br>(Firebase)
     * @param statusEntity 统计实体
     */
    public static void trackThirdStartEvent(EventParams statusEntity) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackThirdStartEvent(statusEntity);
    }

    /**
     * 追踪事件，除了启动(start)，登录(login)、注册(register)、充值(order)等预设事件外的其他通用事件 <br>(AppsFlyer)
     * @param statusEntity 统计实体
     */
    public static void trackThirdTrackEvent(EventParams statusEntity) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackThirdTrackEvent(statusEntity);
    }

    /**
     * 获取 Thinking Distinct Id <br>(Thinking)
     * @return 当前用户distinct_id
     */
    public static String getThinkingDistinctId() {
        // The return value comes straight from the delegate. This facade neither caches nor
        // replaces it.
        return com.q1.sdk.business.autotest.SDKOpenReportApi.getThinkingDistinctId();
    }

    /**
     * 获取 Thinking 设备Id <br>(Thinking)
     * @return 设备的唯一标识
     */
    public static String getThinkingDeviceId() {
        return com.q1.sdk.business.autotest.SDKOpenReportApi.getThinkingDeviceId();
    }

    /**
     * 获取 Thinking 预设的属性 <br>(Thinking)
     * @return JsonString
     */
    public static String getPresetProperties() {
        return com.q1.sdk.business.autotest.SDKOpenReportApi.getPresetProperties();
    }

    /**
     * 角色创建 <br>(Thinking)
     * @param serverId 服务器ID
     * @param serverName 服务器名
     * @param accountBalance 账户余额
     * @param roleName 角色名
     * @param roleLevel 角色等级
     * @param roleVipLevel 角色VIP等级
     * @param roleJob 职业
     * @param rolePower 战斗力
     * @param roleID 角色ID
     */
    public static void createRole(int serverId, String serverName, double accountBalance, String roleName, int roleLevel, int roleVipLevel, int roleJob, int rolePower, String roleID) {
        // Passes null in place of accountID. Whatever this overload sends without an account is
        // therefore decided by the delegate's handling of null.
        com.q1.sdk.business.autotest.SDKOpenReportApi.createRole(null, serverId, serverName, accountBalance, roleName, roleLevel, roleVipLevel, roleJob, rolePower, roleID);
    }

    /**
     * 角色创建<br>(Thinking)
     * @param accountID 账户ID
     * @param serverId 服务器ID
     * @param serverName 服务器名
     * @param accountBalance 账户余额
     * @param roleName 角色名
     * @param roleLevel 角色等级
     * @param roleVipLevel VIP等级
     * @param roleJob 职业
     * @param rolePower 战斗力
     * @param roleID 角色ID
     */
    public static void createRole(String accountID, int serverId, String serverName, double accountBalance, String roleName, int roleLevel, int roleVipLevel, int roleJob, int rolePower,String roleID) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.createRole(accountID, serverId, serverName, accountBalance, roleName, roleLevel, roleVipLevel, roleJob, rolePower, roleID);
    }

    /**
     * 角色创建<br>(Thinking)
     * @param data GameData
     * <br>data.serverId
     * <br>data.serverName
     * <br>data.accountBalance
     * <br>data.roleName
     * <br>data.roleLevel
     * <br>data.roleVipLevel
     * <br>data.roleJob
     * <br>data.rolePower
     * <br>data.roleID
     */
    public static void createRole(GameData data) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.createRole(data);
    }

    /**
     * 角色登录<br>(Thinking)
     * @param serverId 服务器ID
     * @param accountBalance 账户余额
     * @param serverName 服务器名
     * @param roleLevel 角色等级
     * @param roleVipLevel VIP等级
     * @param rolePower 战斗力
     */
    public static void login(int serverId, double accountBalance, String serverName, int roleLevel, int roleVipLevel, int rolePower) {
        // Passes null for userID, mirroring the createRole overload. Note that this parameter
        // order puts accountBalance before serverName.
        com.q1.sdk.business.autotest.SDKOpenReportApi.login(null, serverId, accountBalance, serverName, roleLevel, roleVipLevel, rolePower);
    }

    /**
     * 角色登录<br>(Thinking)
     * @param data GameData
     * <br>data.serverId
     * <br>data.serverName
     * <br>data.accountBalance
     * <br>data.roleName
     * <br>data.roleLevel
     * <br>data.roleVipLevel
     * <br>data.roleJob
     * <br>data.roleID
     */
    public static void roleLogin(GameData data) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.roleLogin(data);
    }

    /**
     * 角色登录<br>(Thinking)
     * @param userID 用户ID
     * @param serverId 服务器ID
     * @param accountBalance 账户余额
     * @param serverName 服务器名
     * @param roleLevel 角色等级
     * @param roleVipLevel VIP等级
     * @param rolePower 战斗力
     */
    public static void login(String userID, int serverId, double accountBalance, String serverName, int roleLevel, int roleVipLevel, int rolePower) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.login(userID, serverId, accountBalance, serverName, roleLevel, roleVipLevel, rolePower);
    }

    /**
     * 更新累计充值金额
     * @param totalRevenue 累计充值金额
     */
    public static void updateTotalRevenue(long totalRevenue) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.updateTotalRevenue(totalRevenue);
    }

    /**
     * 更新角色名
     * @param roleName 角色名
     */
    public static void updateName(String roleName) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.updateName(roleName);
    }

    /**
     * 设置公共事件属性
     * @param properties 属性
     */
    public static void registerSuperProperties(String properties) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.registerSuperProperties(properties);
    }

    /**
     * 清除公共事件属性
     */
    public static void clearSuperProperties() {
        com.q1.sdk.business.autotest.SDKOpenReportApi.clearSuperProperties();
    }

    /**
     * 角色升级<br>(Thinking)
     * @param roleLevel 角色等级
     */
    public static void levelUp(int roleLevel) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.levelUp(roleLevel);
    }

    /**
     * VIP等级提升 <br>(Thinking)
     * @param roleVipLevel VIP等级
     */
    public static void vipLevelUp(int roleVipLevel) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.vipLevelUp(roleVipLevel);
    }

    /**
     * 自定义事件<br>(Thinking)
     * @param eventName 事件名
     * @param properties 属性
     */
    public static void track(String eventName, String properties) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.track(eventName, properties);
    }

    /**
     * 自定义事件<br>(Thinking)
     * @param eventName 事件名
     * @param properties 属性
     */
    public static void track(String eventName, Map<String, Object> properties) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.track(eventName, properties);
    }

    /**
     * 对于某些数值记录为数值的属性，比如“充值次数”，“充值币数量”等，那么有累计计算的需求。<br>
     * ThinkingAnalytics 提供 profile_increment 属性对象运算。<br>
     * 注意，profile_increment 属性的值的类型必须是整数(Integer/Long)。<br>
     * 若要为用户的某个属性累加 num 1，则可以使用(Thinking)
     * @param key 属性名
     * @param num 累加值，须为整数
     */
    public static void profileIncrement(String key, long num) {
        // Only this method sends a user-add operation; every other profile method here sets rather
        // than accumulates. The chain stages the key and amount, aims it at THINKING_GAME and then
        // sends it with userAdd(). Calling it twice with 5 therefore adds 10 in total.
        ReportManager.getInstance().thinkingAttributesBuilder().setUserAdd(key, num).addThinking(ReportTarget.THINKING_GAME)
                .userAdd();
    }

    /**
     * 对于某些单值属性，比如注册时间，昵称等，有修改覆盖的需求。<br>
     * 所以提供了SDK 进行用户属性设置的API。<br>
     * 此方法可以设置用户的属性，其类型为 String。若该属性已经存在，则覆盖旧值。(Thinking)
     * @param key 属性名
     * @param value 属性值
     */
    public static void profileSet(String key, String value) {
        // The same builder chain as the other profileSet overloads. setUserSet stages the value,
        // addThinking picks the target and userSet() sends it. Putting userSetOnce() at the end
        // instead would change the overwrite rule.
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSet(key, value)
                .addThinking(ReportTarget.THINKING_GAME).userSet();
    }

    /**
     * 此方法可以设置用户的属性，其类型为 long。若该属性已经存在，则覆盖旧值。(Thinking)
     * @param key 属性名
     * @param value 属性值
     */
    public static void profileSet(String key, long value) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSet(key, value).addThinking(ReportTarget.THINKING_GAME)
                .userSet();
    }

    /**
     * 此方法可以设置用户的属性，其类型为 double。若该属性已经存在，则覆盖旧值。(Thinking)
     * @param key 属性名
     * @param value 属性值
     */
    public static void profileSet(String key, double value) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSet(key, value).addThinking(ReportTarget.THINKING_GAME)
                .userSet();
    }

    /**
     * 此方法可以设置用户的属性，其类型为 bool。若该属性已经存在，则覆盖旧值。(Thinking)
     * @param key 属性名
     * @param value 属性值
     */
    public static void profileSet(String key, boolean value) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSet(key, value).addThinking(ReportTarget.THINKING_GAME)
                .userSet();
    }

    /**
     * SDK 会先将 Json.toString 将 properties 转为String类型属性，再进行上报。<br>
     * 注意，此方法若设置的属性与之前的属性有重复，则覆盖旧值；
     * 若设置属性与之前的属性没有重复，则创建新属性。(Thinking)
     * @param properties 属性值
     */
    public static void profileSet(String properties) {
        // The properties string is passed unparsed to setUserSetJson, so checking that it is valid
        // JSON is left to the builder.
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetJson(properties)
                .addThinking(ReportTarget.THINKING_GAME).userSet();
    }


    /**
     * SDK 会先将 Json.toString 将 properties 转为String类型属性，再进行上报；<br>
     * 若该属性已经存在，则不处理。(Thinking)
     * @param properties 属性值
     */
    public static void profileSetOnce(String properties) {
        // Pairs setUserSetOnceJson with userSetOnce(). Mixing this with userSet() would switch the
        // operation from set-once back to overwrite.
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetOnceJson(properties)
                .addThinking(ReportTarget.THINKING_GAME).userSetOnce();
    }

    /**
     * SDK 会先将 Json.toString 将 properties 转为String类型属性，再进行上报。<br>
     * 若该属性已经存在，则不处理。(Thinking)
     * @param key 属性名
     * @param value 属性值
     */
    public static void profileSetOnce(String key, String value) {
        // Every profileSetOnce overload ends in userSetOnce(), so a value that already exists is
        // kept rather than replaced.
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetOnce(key, value)
                .addThinking(ReportTarget.THINKING_GAME).userSetOnce();
    }

    /**
     * SDK 会先将 Json.toString 将 properties 转为long类型属性，再进行上报。<br>
     * 若该属性已经存在，则不处理。(Thinking)
     * @param key 属性名
     * @param value 属性值
     */
    public static void profileSetOnce(String key, long value) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetOnce(key, value)
                .addThinking(ReportTarget.THINKING_GAME).userSetOnce();
    }

    /**
     * SDK 会先将 Json.toString 将 properties 转为bool类型属性，再进行上报。<br>
     * 若该属性已经存在，则不处理。(Thinking)
     * @param key 属性名
     * @param value 属性值
     */
    public static void profileSetOnce(String key, boolean value) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetOnce(key, value)
                .addThinking(ReportTarget.THINKING_GAME).userSetOnce();
    }

    /**
     * SDK 会先将 Json.toString 将 properties 转为 double 类型属性，再进行上报。<br>
     * 若该属性已经存在，则不处理。(Thinking)
     * @param key 属性名
     * @param value 属性值
     */
    public static void profileSetOnce(String key, double value) {
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSetOnce(key, value)
                .addThinking(ReportTarget.THINKING_GAME).userSetOnce();
    }

    /**
     * 保存角色信息
     * @param statusEntity 统计实体
     */
    public static void saveRoleInfo(RoleReportData statusEntity) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.saveRoleInfo(statusEntity);
    }

    /**
     *
     * @param name 事件名<br>
     *             EventNameCreate
     *             <br>EventNameNewUser
     *             <br>EventNameAppStart
     *             <br>EventNameLogin
     *             <br>EventNameRegister
     *             <br>EventNameSdkLogin
     *             <br>EventNameSdkLogout
     *             <br> EventNameGetOrder
     *             <br> EventNameSdkOrderSuccess
     * @param statusEntity 统计实体
     * @param report 上报目标
     */
    public static void trackEvent(String name, BaseReportData statusEntity, int report) {
        // The report argument is a plain int target selector forwarded unchecked. This class
        // defines no valid values for it.
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackEvent(name, statusEntity, report);
    }

    /**
     * 追踪第三方通用事件
     * @param eventName 事件名
     * @param args 统计参数
     */
    public static void trackThirdTrackEvent(String eventName, BaseReportData args) {
        com.q1.sdk.business.autotest.SDKOpenReportApi.trackThirdTrackEvent(eventName, args);
    }

}
