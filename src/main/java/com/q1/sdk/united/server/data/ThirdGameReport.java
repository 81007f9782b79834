/*
 * Holds eight fields for a game-side report, such as role, server and level, and renders them with
 * toString. The fields are set through setters or the nested Builder. Strings start empty, while
 * time, regTime and level start at 0 as Java defaults. No setter checks its input, so nulls and
 * negative values are stored as given.
 */
package com.q1.sdk.united.server.data;

public class ThirdGameReport {
    private String reportType = "";
    /**
     * time and regTime are plain longs with no unit enforced here. The class never compares or
     * converts them.
     */
    private long time;
    private long regTime;
    private String nickName = "";
    private String serverId = "";
    private String roleId = "";
    private int level;
    private String ext = "";

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getRegTime() {
        return regTime;
    }

    public void setRegTime(long regTime) {
        this.regTime = regTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, while the two longs and level are not. For
        // example, roleId "r9" and level 12 print as roleId='r9' and level=12, and an unset time
        // prints as time=0.
        return "ThirdGameReport{"
                + "reportType='"
                + reportType
                + '\''
                + ", time="
                + time
                + ", regTime="
                + regTime
                + ", nickName='"
                + nickName
                + '\''
                + ", serverId='"
                + serverId
                + '\''
                + ", roleId='"
                + roleId
                + '\''
                + ", level="
                + level
                + ", ext='"
                + ext
                + '\''
                + '}';
    }

    public static class Builder {
        /**
         * Each Builder owns one report from construction. build returns it without copying, so a
         * second build or a later setter call affects that same object.
         */
        ThirdGameReport mThirdGameReport = new ThirdGameReport();

        public Builder reportType(String reportType) {
            mThirdGameReport.reportType = reportType;
            return this;
        }

        public Builder time(long time) {
            mThirdGameReport.time = time;
            return this;
        }

        public Builder regTime(long regTime) {
            mThirdGameReport.regTime = regTime;
            return this;
        }

        public Builder nickName(String nickName) {
            mThirdGameReport.nickName = nickName;
            return this;
        }

        public Builder serverId(String serverId) {
            mThirdGameReport.serverId = serverId;
            return this;
        }

        public Builder roleId(String roleId) {
            mThirdGameReport.roleId = roleId;
            return this;
        }

        public Builder level(int level) {
            mThirdGameReport.level = level;
            return this;
        }

        public Builder ext(String ext) {
            mThirdGameReport.ext = ext;
            return this;
        }

        /**
         * Performs no validation, and any field left untouched keeps its default.
         */
        public ThirdGameReport build() {
            return mThirdGameReport;
        }
    }
}
