/*
 * Holds the values for one reporting event: login and user ids, server and role details, a payment
 * amount with order number and currency, an action with extra text, and two online-time values.
 * Instances come only from the nested Builder, because the constructor is private; build hands
 * every collected value to that constructor in one positional call. After build the object stays
 * mutable through plain setters, and the getters return fields exactly as stored, with no checks
 * or conversion. The class is marked deprecated.
 */
package com.q1.sdk.business.abroad.report.entity;

@Deprecated
public class EventParams {
    private String loginId;
    private String userId;
    private int serverId;
    private String serverName;

    private String roleId;
    private String gameUserId;
    private String roleName;
    private int roleLevel;
    private int vipLevel;
    /**
     * Kept as an int, so any revenue value set here has no fractional part.
     */
    private int totalRevenue;

    /**
     * The amount is stored as a String, not a number, so formatting and parsing are left to
     * whoever sets and reads it.
     */
    private String amount;
    private String orderNo;
    private String payCurrencyType;

    private String action;
    private String extra;
    /**
     * Long wrappers rather than long, so null means the time was never set; unboxing a null into a
     * long in calling code throws NullPointerException.
     */
    private Long appOnLineTime;
    private Long gameOnlineTime;

    /**
     * The parameter order differs from the field order: totalRevenue comes right after serverName,
     * and the amount arrives as payAmount. Many neighbouring parameters are Strings, so a swapped
     * argument still compiles and quietly stores a value in the wrong field.
     */
    private EventParams(String loginId, String userId, int serverId, String serverName, int totalRevenue, String roleId, String gameUserId, String roleName, int roleLevel, int vipLevel, String payAmount, String orderNo, String payCurrencyType, String action, String extra,  Long appOnLineTime, Long gameOnlineTime) {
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
        this.amount = payAmount;
        this.orderNo = orderNo;
        this.payCurrencyType = payCurrencyType;
        this.action = action;
        this.extra = extra;
        this.appOnLineTime = appOnLineTime;
        this.gameOnlineTime = gameOnlineTime;
    }

    /**
     * Collects values one at a time, and every setter returns this so calls can be chained;
     * setting a value twice keeps the last one. No value is required, so unset Strings and Longs
     * stay null and unset ints stay 0. For example, new Builder().serverId(5).build() gives
     * serverId 5, roleLevel 0 and roleName null.
     */
    public static class Builder {
        private String loginId;
        private String userId;
        private int serverId;
        private String serverName;

        private String roleId;
        private String gameUserId;
        private String roleName;
        private int roleLevel;
        private int vipLevel;
        private int totalRevenue;

        private String amount;
        private String orderNo;
        private String payCurrencyType;

        private String action;
        private String extra;

        private Long appOnLineTime;
        private Long gameOnlineTime;

        public Builder() {
        }

        /**
         * Both time setters accept null, which clears a time set earlier on the same builder.
         */
        public Builder appOnLineTime(Long onLineTime) {
            this.appOnLineTime = onLineTime;
            return this;
        }
        public Builder gameOnlineTime(Long onLineTime) {
            this.gameOnlineTime = onLineTime;
            return this;
        }

        public Builder serverId(int serverId) {
            this.serverId = serverId;
            return this;
        }

        public Builder serverName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        public Builder loginId(String loginId) {
            this.loginId = loginId;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder roleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public Builder roleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public Builder roleLevel(int roleLevel) {
            this.roleLevel = roleLevel;
            return this;
        }

        public Builder vipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
            return this;
        }

        public Builder totalRevenue(int totalRevenue) {
            this.totalRevenue = totalRevenue;
            return this;
        }

        public Builder amount(String amount) {
            this.amount = amount;
            return this;
        }

        public Builder orderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public Builder payCurrencyType(String payCurrencyType) {
            this.payCurrencyType = payCurrencyType;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder gameUserId(String gameUserId) {
            this.gameUserId = gameUserId;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        /**
         * The arguments must follow the constructor's order, with totalRevenue before roleId. The
         * builder is not reset afterwards, so calling build again returns a second object with the
         * same values.
         */
        public EventParams build() {
            return new EventParams(loginId, userId, serverId, serverName, totalRevenue, roleId, gameUserId, roleName, roleLevel, vipLevel, amount, orderNo, payCurrencyType, action, extra, appOnLineTime, gameOnlineTime);
        }
    }

    /**
     * These accessors read and write the fields directly with no validation, so any value,
     * including null for the String fields, can be changed after build.
     */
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

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public void setPayCurrencyType(String payCurrencyType) {
        this.payCurrencyType = payCurrencyType;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getLoginId() {
        return loginId;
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

    /**
     * Either time getter below returns null if that time was never set through the builder or a
     * setter.
     */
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
}
