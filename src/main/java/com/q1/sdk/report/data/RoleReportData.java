/*
 * Chainable holder for a player's server and role details sent as a report. Every setter and the
 * overridden put and putAll return this same object, so calls can be chained while extra key/value
 * pairs are stored by the base class. Nothing is validated: unset int fields stay 0 and unset
 * strings stay null.
 */
package com.q1.sdk.report.data;

import java.util.Map;

/**
 * role info report data
 */
public class RoleReportData extends BaseReportData {

    /**
     * 用户服务器ID
     */
    private int serverId;
    /**
     * 用户服务器名称
     */
    private String serverName;
    /**
     * 用户角色ID
     */
    private String roleId;
    /**
     * 用户角色名称
     */
    private String roleName;
    /**
     * 用户角色等级
     */
    private int roleLevel;
    /**
     * vip 等级
     */
    private int vipLevel;
    /**
     * 充值总额信息
     */
    private int totalRevenue;

    /**
     *平台用户ID
     */
    private String thinkUserId;
    /**
     * 游戏接入方创建用户ID（除SDK）
     */
    private String gameUserId;

    public int getServerId() {
        return serverId;
    }

    public RoleReportData setServerId(int serverId) {
        this.serverId = serverId;
        return this;
    }

    public String getServerName() {
        return serverName;
    }

    public RoleReportData setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public RoleReportData setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getRoleName() {
        return roleName;
    }

    public RoleReportData setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public RoleReportData setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public RoleReportData setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }

    public int getTotalRevenue() {
        return totalRevenue;
    }

    /**
     * The value is stored exactly as passed, with no unit conversion or range check, and it is
     * held in an int rather than a long.
     */
    public RoleReportData setTotalRevenue(int totalRevenue) {
        this.totalRevenue = totalRevenue;
        return this;
    }

    public String getThinkUserId() {
        return thinkUserId;
    }

    public RoleReportData setThinkUserId(String thinkUserId) {
        this.thinkUserId = thinkUserId;
        return this;
    }

    public String getGameUserId() {
        return gameUserId;
    }

    public RoleReportData setGameUserId(String gameUserId) {
        this.gameUserId = gameUserId;
        return this;
    }

    /**
     * Overridden only to narrow the return type to RoleReportData. A chain such as
     * setRoleId(..).put(..).setRoleLevel(..) then still compiles after put. Storage itself is left
     * to the base class.
     */
    @Override
    public RoleReportData put(String keyData, Object valueData) {
        super.put(keyData, valueData);
        return this;
    }

    /**
     * Same return-type narrowing for putAll; the map's entries are passed to the base class
     * unchanged.
     */
    @Override
    public RoleReportData putAll(Map<String, Object> params) {
        super.putAll(params);
        return this;
    }
}
