/*
 * Keeps one shared record of the current player's server and role, plus the previous role name,
 * level and VIP level. saveIfNeed overwrites that record when an event name is one of the role
 * events in SAVE_FILTER_TYPE, and cleanIfNeed wipes it for the names in CLEAN_FILTER_TYPE.
 * saveRoleInfo and save store data without any name check. The class also keeps two volatile
 * online-time values and a role-login flag, which clearRoleData sets back to false.
 */
package com.q1.sdk.report.data;

import android.text.TextUtils;

import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.report.constants.EventEnums;

import java.util.Arrays;

public class GameDataManager extends Q1Object.Q1ReportObject {

    private volatile long roleOnlineTime;
    private volatile long appOnlineTime;

    public long getRoleOnlineTime() {
        return roleOnlineTime;
    }

    public void setRoleOnlineTime(long roleOnlineTime) {
        this.roleOnlineTime = roleOnlineTime;
    }

    public long getAppOnlineTime() {
        return appOnlineTime;
    }

    public void setAppOnlineTime(long appOnlineTime) {
        this.appOnlineTime = appOnlineTime;
    }

    private final static String TAG = "GameDataManager.";
    /**
     * Matched by exact string equality against an event's name; a match triggers a save of the
     * role snapshot.
     */
    private final String[] SAVE_FILTER_TYPE = {EventEnums.selectServer.getEventName(), EventEnums.login.getEventName(),
            EventEnums.create.getEventName(), EventEnums.selectActor.getEventName(),
            EventEnums.roleNameUpdate.getEventName(), EventEnums.upgrade.getEventName(),
            EventEnums.vipUpgrade.getEventName()};

    /**
     * Names that trigger clearRoleData.
     */
    private final String[] CLEAN_FILTER_TYPE = {EventEnums.loginSuc.getEventName(), EventEnums.logout.getEventName(),
            EventEnums.offline.getEventName()};
    private boolean mIsRoleLogin;

    /**
     * Holder idiom: INSTANCE is created when getInstance() first touches this class, and JVM class
     * initialization makes that happen once.
     */
    private static class GameDataManagerHolder {
        private final static GameDataManager INSTANCE = new GameDataManager();
    }

    public int getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public Object getOldRoleName() {
        return oldRoleName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getOldRoleLevel() {
        return oldRoleLevel;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getOldVipLevel() {
        return oldVipLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getTotalRevenue() {
        return totalRevenue;
    }

    public String getThinkUserId() {
        return thinkUserId;
    }

    public String getGameUserId() {
        return gameUserId;
    }

    public static GameDataManager getInstance() {
        return GameDataManagerHolder.INSTANCE;
    }


    private String serverName = "";
    private String roleId = "";
    private String oldRoleName = "";
    private String roleName = "";
    private int serverId;
    private int oldRoleLevel;
    private int roleLevel;
    private int oldVipLevel;
    private int vipLevel;
    private int totalRevenue;
    private String thinkUserId;
    private String gameUserId = "";

    /**
     * 角色相关事件时保存角色信息
     */
    public void saveIfNeed(EventParams eventParams) {
        if (needSaveRoleInfo(eventParams.getAction())) {
            save(GameData.event2GameData(eventParams));
        }
    }

    /**
     * Saves only when the event name is in the save list and reportData is a RoleReportData; any
     * other BaseReportData, or null, is ignored. A null eventEnums throws on getEventName().
     */
    public void saveIfNeed(EventEnums eventEnums, BaseReportData reportData) {
        if(needSaveRoleInfo(eventEnums.getEventName())) {
            if(reportData instanceof RoleReportData) {
                RoleReportData roleReportData = (RoleReportData) reportData;
                save(GameData.event2GameData(roleReportData));
            }
        }
    }

    public void cleanIfNeed(EventParams eventParams) {
        if (needCleanRoleInfo(eventParams.getAction())) {
            clearRoleData();
        }
    }

    public void cleanIfNeed(EventEnums eventEnums) {
        if(needCleanRoleInfo(eventEnums.getEventName())) {
            clearRoleData();
        }
    }

    public void saveRoleInfo(RoleReportData roleReportData) {
        save(GameData.event2GameData(roleReportData));
    }

    /**
     * Overwrites every field from gameData, even with "" or 0, so a snapshot missing its roleId
     * clears the stored one. Before replacing roleName, roleLevel and vipLevel, it moves the
     * current values into the old fields: with roleLevel 10 stored, saving level 11 leaves
     * oldRoleLevel 10 and roleLevel 11.
     */
    public void save(GameData gameData) {
        if (gameData == null) {
            SDKLogger.e(TAG + "save() EventParams is null");
            return;
        }
        roleId = gameData.getRoleId();
        serverId = gameData.getServerId();
        serverName = gameData.getServerName();

        oldRoleName = roleName;
        roleName = gameData.getRoleName();

        oldRoleLevel = roleLevel;
        roleLevel = gameData.getRoleLevel();

        oldVipLevel = vipLevel;
        vipLevel = gameData.getVipLevel();

        totalRevenue = gameData.getTotalRevenue();
        thinkUserId = gameData.getThinkUserId();
        gameUserId = gameData.getGameUserId();
    }


    /**
     * Resets the role fields and the login flag. totalRevenue and thinkUserId keep their values,
     * and the online-time values are not touched.
     */
    public void clearRoleData() {
        roleId = "";
        serverId = 0;
        serverName = "";

        oldRoleName = "";
        roleName = "";

        oldRoleLevel = 0;
        roleLevel = 0;

        oldVipLevel = 0;
        vipLevel = 0;

        gameUserId = "";
        mIsRoleLogin = false;
    }

    /**
     * Null or empty names return false before the lookup. Arrays.asList wraps the array, so each
     * call scans the seven names with equals.
     */
    private boolean needSaveRoleInfo(String eventCode) {
        if (TextUtils.isEmpty(eventCode)) return false;
        return Arrays.asList(SAVE_FILTER_TYPE).contains(eventCode);
    }

    private boolean needCleanRoleInfo(String eventCode) {
        if (TextUtils.isEmpty(eventCode)) return false;
        return Arrays.asList(CLEAN_FILTER_TYPE).contains(eventCode);
    }

    public boolean isRoleLogin() {
        return mIsRoleLogin;
    }

    public void setRoleLogin(boolean loginSuc) {
        this.mIsRoleLogin = loginSuc;
    }
}
