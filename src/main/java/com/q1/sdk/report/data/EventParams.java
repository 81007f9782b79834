/*
 * Carries the fields of one report event: event type, login and role identity, payment data,
 * status and debug messages, online times, and two free-form maps. Instances come from the
 * no-argument constructor plus setters, or from the nested Builder, whose build() passes every
 * collected value to the long constructor in its fixed argument order. newBuilder() seeds a
 * Builder from an existing instance, so a caller can change a few fields and build a new event.
 * properties and extras are created on first read, so callers may put entries straight into the
 * returned maps.
 */
package com.q1.sdk.report.data;

import com.q1.sdk.report.constants.EventEnums;

import java.util.HashMap;
import java.util.Map;

public class EventParams {

    private EventEnums eventEnums;//事件枚举
    /**
     * Flag stored and copied by newBuilder and the Builder; nothing in this class acts on it.
     */
    private boolean needPublicParams;
    private String loginId;//登录标识
    private String userId;//用户ID：用户在游戏中的角色用户ID
    private int serverId;//游戏服ID
    private String serverName;//游戏服名称
    private String roleId;//角色ID
    private String gameUserId;
    private String roleName;//角色名称
    private int roleLevel;//角色等级
    private int vipLevel;//VIP等级
    private int totalRevenue;//累计付费
    private String amount;//金额
    private String orderNo;//订单ID
    private String payCurrencyType;//支付货币类型: 人民币 or 元宝字符串
    private String action;//	事件：动作
    private String extra;//额外参数
    private String status;//状态
    private String message;//用户可见信息
    private String devCode;//用户不可见的调试错误码 后台区分问题
    private String devMessage;//用户不可见的调试错误信息 后台区分问题
    private String source;//数据来源
    private String platform;
    /**
     * Held by reference. The long constructor, setProperties and newBuilder all keep the given map
     * object itself, so entries added through getProperties() are seen by every holder of that
     * map.
     */
    private Map<String, Object> properties;//公共参数
    /**
     * Unlike properties, this map is merged into by setExtras rather than replaced.
     */
    private Map<String, Object> extras;//事件额外参数
    private Long appOnLineTime;//app 在线时长
    private Long gameOnlineTime;//角色在线时长
    /**
     * Settable only through the long constructor or Builder.funModule; there is no setter, and
     * newBuilder does not carry it over.
     */
    private String funModule;

    public void setEventEnums(EventEnums eventEnums) {
        this.eventEnums = eventEnums;
    }

    public EventEnums getEventEnums() {
        return eventEnums;
    }

    public void setNeedPublicParams(boolean needPublicParams) {
        this.needPublicParams = needPublicParams;
    }

    public boolean isNeedPublicParams() {
        return needPublicParams;
    }

    /**
     * Creates an empty HashMap on the first call when none was set, so the result is never null
     * and entries put into it stay with this object.
     */
    public Map<String, Object> getProperties() {
        if (properties == null) {
            properties = new HashMap<>();
        }
        return properties;
    }

    public void setProperties(Map<String, Object> properties) {
        this.properties = properties;
    }


    /**
     * Same lazy creation as getProperties: a null field becomes a new empty map that is kept and
     * returned.
     */
    public Map<String, Object> getExtras() {
        if (extras == null) {
            extras = new HashMap<>();
        }
        return extras;
    }

    /**
     * Merges instead of replacing. With {a:1, c:4} stored, setExtras({a:2}) leaves {a:2, c:4}:
     * keys not in the argument stay and clashing keys take the new value. HashMap.putAll throws
     * NullPointerException for a null argument.
     */
    public void setExtras(Map<String, Object> extras) {
        if (this.extras == null) {
            this.extras = new HashMap<>();
        }
        this.extras.putAll(extras);
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getTotalRevenue() {
        return totalRevenue;
    }

    public void setTotalRevenue(int totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

    public String getGameUserId() {
        return gameUserId;
    }

    public void setGameUserId(String gameUserId) {
        this.gameUserId = gameUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setPayCurrencyType(String payCurrencyType) {
        this.payCurrencyType = payCurrencyType;
    }

    public void setAppOnLineTime(Long appOnLineTime) {
        this.appOnLineTime = appOnLineTime;
    }

    public void setGameOnlineTime(Long gameOnlineTime) {
        this.gameOnlineTime = gameOnlineTime;
    }

    public Long getAppOnLineTime() {
        return appOnLineTime;
    }

    public Long getGameOnlineTime() {
        return gameOnlineTime;
    }

    /**
     * Leaves every field at its Java default (null, 0, false); message, devCode and devMessage are
     * null here, unlike the empty strings a Builder starts with.
     */
    public EventParams() {
    }

    /**
     * Assigns each argument to its field as given, with no null checks or defaults, and keeps both
     * maps by reference. Builder.build() relies on this exact parameter order. Many neighbouring
     * parameters are String, so a mismatch between the two would still compile and silently shift
     * values into the wrong fields.
     */
    public EventParams(EventEnums eventEnums, String loginId, String userId, int serverId, String serverName, int totalRevenue,
                       String roleId, String gameUserId, String roleName, int roleLevel, int vipLevel, String amount,
                       String orderNo, String payCurrencyType, String action, String extra, String status, String message,
                       String devCode, String devMessage, String source, String platform, Map<String, Object> properties,
                       Map<String, Object> extras, Long appOnLineTime, Long gameOnlineTime, boolean needPublicParams, String funModule) {
        this.eventEnums = eventEnums;
        this.loginId = loginId;
        this.userId = userId;
        this.serverId = serverId;
        this.serverName = serverName;
        this.totalRevenue = totalRevenue;
        this.roleId = roleId;
        this.gameUserId = gameUserId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.vipLevel = vipLevel;
        this.amount = amount;
        this.orderNo = orderNo;
        this.payCurrencyType = payCurrencyType;
        this.action = action;
        this.extra = extra;
        this.status = status;
        this.message = message;
        this.devCode = devCode;
        this.devMessage = devMessage;
        this.source = source;
        this.platform = platform;
        this.properties = properties;
        this.extras = extras;
        this.appOnLineTime = appOnLineTime;
        this.gameOnlineTime = gameOnlineTime;
        this.needPublicParams = needPublicParams;
        this.funModule = funModule;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    public void setAction(String action) {
        this.action = action;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUserId() {
        return userId;
    }

    public int getServerId() {
        return serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getAmount() {
        return amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayCurrencyType() {
        return payCurrencyType;
    }

    public String getAction() {
        return action;
    }

    public String getExtra() {
        return extra;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDevCode() {
        return devCode;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public String getDevMessage() {
        return devMessage;
    }

    public void setDevMessage(String devMessage) {
        this.devMessage = devMessage;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPlatform() {
        return platform;
    }

    public String getFunModule() {
        return funModule;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Copies the current values into a fresh Builder, but eventEnums, extras and funModule are not
     * passed, so a copy built from it has them null unless they are set on the Builder again.
     * properties is passed as the same map object, so the copy and this instance share it.
     * message, devCode and devMessage are copied even when null, which replaces the Builder's
     * empty-string defaults.
     */
    public EventParams.Builder newBuilder() {
        return new EventParams.Builder()
                .action(action)
                .loginId(loginId)
                .userId(userId)
                .serverId(serverId)
                .serverName(serverName)
                .totalRevenue(totalRevenue)
                .roleId(roleId)
                .gameUserId(gameUserId)
                .roleName(roleName)
                .roleLevel(roleLevel)
                .vipLevel(vipLevel)
                .amount(amount)
                .orderNo(orderNo)
                .payCurrencyType(payCurrencyType)
                .extra(extra)
                .appOnLineTime(appOnLineTime)
                .gameOnlineTime(gameOnlineTime)
                .status(status)
                .message(message)
                .devCode(devCode)
                .devMessage(devMessage)
                .source(source)
                .platform(platform)
                .properties(properties)
                .needPublicParams(needPublicParams);
    }

    /**
     * Collects values in plain fields and returns itself from each setter for chaining; nothing is
     * checked until build(). Unset ints stay 0 and unset objects null, except message, devCode and
     * devMessage, which start as empty strings.
     */
    public static class Builder {

        private EventEnums eventEnums;//事件枚举
        private String loginId;
        private String userId;
        private int serverId;
        private String serverName;
        private String funModule;
        private String roleId;
        private String roleName;
        private String gameUserId;
        private int roleLevel;
        private int vipLevel;
        private int totalRevenue;
        private String amount;
        private String orderNo;
        private String payCurrencyType;
        private String action;
        private String extra;
        private String status;
        private String message = "";
        private String devCode = "";
        private String devMessage = "";
        private String source;
        private String platform;
        private Map<String, Object> properties;
        /**
         * Created only inside extras(...). If that method is never called, the built EventParams
         * gets null here until its own getExtras() creates a map.
         */
        private Map<String, Object> extras;
        private Long appOnLineTime;//app 在线时长
        private Long gameOnlineTime;//角色在线时长

        private boolean needPublicParams;

        public Builder() {

        }

        /**
         * Sets the only field that gives a Builder-made event its type; newBuilder leaves it
         * unset.
         */
        public EventParams.Builder eventEnums(EventEnums eventEnums){
            this.eventEnums = eventEnums;
            return this;
        }

        public EventParams.Builder appOnLineTime(Long appOnLineTime) {
            this.appOnLineTime = appOnLineTime;
            return this;
        }

        public EventParams.Builder gameOnlineTime(Long gameOnlineTime) {
            this.gameOnlineTime = gameOnlineTime;
            return this;
        }

        public EventParams.Builder serverId(int serverId) {
            this.serverId = serverId;
            return this;
        }

        public EventParams.Builder serverName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        public EventParams.Builder funModule(String funModule) {
            this.funModule = funModule;
            return this;
        }

        public EventParams.Builder loginId(String loginId) {
            this.loginId = loginId;
            return this;
        }

        public EventParams.Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public EventParams.Builder roleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public EventParams.Builder roleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public EventParams.Builder roleLevel(int roleLevel) {
            this.roleLevel = roleLevel;
            return this;
        }

        public EventParams.Builder vipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
            return this;
        }

        public EventParams.Builder totalRevenue(int totalRevenue) {
            this.totalRevenue = totalRevenue;
            return this;
        }

        public EventParams.Builder amount(String amount) {
            this.amount = amount;
            return this;
        }

        public EventParams.Builder orderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public EventParams.Builder payCurrencyType(String payCurrencyType) {
            this.payCurrencyType = payCurrencyType;
            return this;
        }

        public EventParams.Builder action(String action) {
            this.action = action;
            return this;
        }

        public EventParams.Builder gameUserId(String gameUserId) {
            this.gameUserId = gameUserId;
            return this;
        }

        public EventParams.Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public EventParams.Builder status(String status) {
            this.status = status;
            return this;
        }

        public EventParams.Builder message(String message) {
            this.message = message;
            return this;
        }

        public EventParams.Builder devMessage(String devMessage) {
            this.devMessage = devMessage;
            return this;
        }

        public EventParams.Builder devCode(String devCode) {
            this.devCode = devCode;
            return this;
        }

        public EventParams.Builder source(String source) {
            this.source = source;
            return this;
        }

        public EventParams.Builder platform(String platform) {
            this.platform = platform;
            return this;
        }

        public EventParams.Builder properties(Map<String, Object> properties) {
            this.properties = properties;
            return this;
        }

        /**
         * Accumulates across calls: extras({a:1}) then extras({b:2}) leaves {a:1, b:2}, and a
         * repeated key takes the later value. A null argument makes HashMap.putAll throw
         * NullPointerException.
         */
        public EventParams.Builder extras(Map<String, Object> extras) {
            if (this.extras == null) {
                this.extras = new HashMap<>();
            }
            this.extras.putAll(extras);
            return this;
        }

        /**
         * Defaults to false when never called.
         */
        public EventParams.Builder needPublicParams(boolean needPublicParams) {
            this.needPublicParams = needPublicParams;
            return this;
        }

        /**
         * Hands the Builder's extras map over as is. Building twice from one Builder therefore
         * gives two events that share one extras map, and later extras(...) calls on the Builder
         * also show up in events already built.
         */
        public EventParams build() {
            return new EventParams(eventEnums, loginId, userId, serverId, serverName, totalRevenue, roleId, gameUserId,
                    roleName, roleLevel, vipLevel, amount, orderNo, payCurrencyType, action, extra, status, message,
                    devCode, devMessage, source, platform, properties, extras, appOnLineTime, gameOnlineTime, needPublicParams, funModule);
        }
    }
}
