/*
 * Snapshot of a player's server and role: server id and name, role id, name and levels, total
 * revenue, game user id and thinkUserId. It has no setters; values enter only through
 * GameDataBuilder. The builder is filled either directly or by the two event2GameData converters,
 * from an EventParams or from a RoleReportData. The String getters turn null or empty into "", so
 * readers never get null.
 */
package com.q1.sdk.report.data;

import android.text.TextUtils;

public class GameData {
    private int serverId;
    /**
     * These "" defaults do not survive build(), which copies the builder's fields even when they
     * are null; the getters below cover that case.
     */
    private String serverName = "";
    private String roleId = "";
    private String roleName = "";
    private int roleLevel ;
    private int vipLevel ;
    private int totalRevenue;
    private String gameUserId = "";
    private String thinkUserId = "";


    public int getServerId() {
        return serverId;
    }

    public String getServerName() {
        if (TextUtils.isEmpty(serverName)) {
            return "";
        }
        return serverName;
    }

    public String getRoleId() {
        if (TextUtils.isEmpty(roleId)) {
            return "";
        }
        return roleId;
    }

    public String getRoleName() {
        if (TextUtils.isEmpty(roleName)) {
            return "";
        }
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getGameUserId() {
        if (TextUtils.isEmpty(gameUserId)) {
            return "";
        }
        return gameUserId;
    }

    public int getTotalRevenue() {
        return totalRevenue;
    }

    public String getThinkUserId() {
        if (TextUtils.isEmpty(thinkUserId)) {
            return "";
        }
        return thinkUserId;
    }

    /**
     * Has a private constructor, so creation goes through aGameData(). Unset strings stay null and
     * unset ints 0 until build().
     */
    public static final class GameDataBuilder {
        private int serverId;
        private String serverName;
        private String roleId;
        private String roleName;
        private int roleLevel;
        private int vipLevel;
        private int totalRevenue;
        private String gameUserId;
        private String thinkUserId;

        private GameDataBuilder() {
        }

        public static GameData.GameDataBuilder aGameData() {
            return new GameData.GameDataBuilder();
        }

        public GameData.GameDataBuilder serverId(int serverId) {
            this.serverId = serverId;
            return this;
        }

        public GameData.GameDataBuilder serverName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        public GameData.GameDataBuilder roleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public GameData.GameDataBuilder roleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public GameData.GameDataBuilder roleLevel(int roleLevel) {
            this.roleLevel = roleLevel;
            return this;
        }

        public GameData.GameDataBuilder vipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
            return this;
        }

        public GameData.GameDataBuilder totalRevenue(int totalRevenue) {
            this.totalRevenue = totalRevenue;
            return this;
        }

        public GameData.GameDataBuilder gameUserId(String gameUserId) {
            this.gameUserId = gameUserId;
            return this;
        }

        public GameData.GameDataBuilder thinkUserId(String thinkUserId) {
            this.thinkUserId = thinkUserId;
            return this;
        }

        /**
         * Has the same effect as thinkUserId(...): both write the thinkUserId field, so whichever
         * is called last wins.
         */
        public GameData.GameDataBuilder loginId(String thinkUserId) {
            this.thinkUserId = thinkUserId;
            return this;
        }

        /**
         * Creates a new GameData on each call and copies all nine fields. The builder is not
         * reset, so it can be reused to build further snapshots.
         */
        public GameData build() {
            GameData gameData = new GameData();
            gameData.thinkUserId = this.thinkUserId;
            gameData.totalRevenue = this.totalRevenue;
            gameData.serverName = this.serverName;
            gameData.roleId = this.roleId;
            gameData.roleLevel = this.roleLevel;
            gameData.gameUserId = this.gameUserId;
            gameData.roleName = this.roleName;
            gameData.vipLevel = this.vipLevel;
            gameData.serverId = this.serverId;
            return gameData;
        }
    }

    /**
     * Copies only meaningful values: ints only when greater than 0 and strings only when
     * non-empty. For example, roleLevel -1 or serverName "" leave the builder default, giving 0
     * and "" in the result. The event's loginId becomes thinkUserId, and the event's payment and
     * status fields are ignored. A null argument throws NullPointerException at the first getter.
     */
    public static GameData event2GameData(EventParams eventParams) {
        GameData.GameDataBuilder builder = GameData.GameDataBuilder.aGameData();
        if (eventParams.getServerId() > 0) {
            builder.serverId(eventParams.getServerId());
        }
        if (!TextUtils.isEmpty(eventParams.getServerName())) {
            builder.serverName(eventParams.getServerName());
        }
        if (!TextUtils.isEmpty(eventParams.getRoleId())) {
            builder.roleId(eventParams.getRoleId());
        }
        if (!TextUtils.isEmpty(eventParams.getRoleName())) {
            builder.roleName(eventParams.getRoleName());
        }
        if (eventParams.getRoleLevel() > 0) {
            builder.roleLevel(eventParams.getRoleLevel());
        }
        if (eventParams.getVipLevel() > 0) {
            builder.vipLevel(eventParams.getVipLevel());
        }
        if (eventParams.getTotalRevenue() > 0) {
            builder.totalRevenue(eventParams.getTotalRevenue());
        }
        if (!TextUtils.isEmpty(eventParams.getGameUserId())) {
            builder.gameUserId(eventParams.getGameUserId());
        }
        if (!TextUtils.isEmpty(eventParams.getLoginId())) {
            builder.thinkUserId(eventParams.getLoginId());
        }
        return builder.build();
    }

    /**
     * Applies the same filtering as the EventParams overload, reading from RoleReportData. Here
     * thinkUserId comes from the report's own getThinkUserId().
     */
    public static GameData event2GameData(RoleReportData reportData) {
        GameDataBuilder builder = GameDataBuilder.aGameData();
        if (reportData.getServerId() > 0) {
            builder.serverId(reportData.getServerId());
        }
        if (!TextUtils.isEmpty(reportData.getServerName())) {
            builder.serverName(reportData.getServerName());
        }
        if (!TextUtils.isEmpty(reportData.getRoleId())) {
            builder.roleId(reportData.getRoleId());
        }
        if (!TextUtils.isEmpty(reportData.getRoleName())) {
            builder.roleName(reportData.getRoleName());
        }
        if (reportData.getRoleLevel() > 0) {
            builder.roleLevel(reportData.getRoleLevel());
        }
        if (reportData.getVipLevel() > 0) {
            builder.vipLevel(reportData.getVipLevel());
        }
        if (reportData.getTotalRevenue() > 0) {
            builder.totalRevenue(reportData.getTotalRevenue());
        }
        if (!TextUtils.isEmpty(reportData.getGameUserId())) {
            builder.gameUserId(reportData.getGameUserId());
        }
        if (!TextUtils.isEmpty(reportData.getThinkUserId())) {
            builder.thinkUserId(reportData.getThinkUserId());
        }
        return builder.build();
    }
}
