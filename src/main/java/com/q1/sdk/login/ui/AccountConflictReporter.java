/*
 * Builds analytics events for the account conflict dialog and sends each one through
 * SDKReporterUtils.track with the login tag. Each method creates a fresh map with the user id and
 * type, plus the id array for show and a reason for failures. The dialog fires show, clickItem and
 * confirmSelection. The success and failure methods are public so code outside this package can
 * report the outcome of a confirmed selection.
 */
package com.q1.sdk.login.ui;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;

import java.util.HashMap;
import java.util.Map;

/**
 * 多账号冲突选择弹框埋点。
 *
 * <p>事件：</p>
 * - show
 * - 点击item
 * - 确认选择
 */
public final class AccountConflictReporter {

    /**
     * A single tag array shared by every track call.
     */
    private static final Q1Tag[] TAGS = new Q1Tag[]{Q1Tag.Q1_LOGIN};

    /**
     * Private constructor, because the class holds only static methods.
     */
    private AccountConflictReporter() {
    }

    /** 弹框展示 */
    static void show(String[] candidateUserIdList) {
        Map<String, Object> params = new HashMap<>();
        // The String array itself goes into the map, not a list or a joined string.
        params.put("userIds", candidateUserIdList);
        SDKReporterUtils.track(EventEnums.showAccountConflict, params, TAGS);
    }

    /** 点击某个账号项 */
    static void clickItem(String userId, int userType) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("userType", userType);
        SDKReporterUtils.track(EventEnums.clickAccountItem, params, TAGS);
    }

    /** 点击确认选择（最终选中的账号） */
    static void confirmSelection(int selectedUserId, int selectedUserType) {
        Map<String, Object> params = new HashMap<>();
        // The id is boxed as an Integer here, unlike the String id used in clickItem.
        params.put("userId", selectedUserId);
        params.put("userType", selectedUserType);
        SDKReporterUtils.track(EventEnums.confirmAccountSelection, params, TAGS);
    }

    /** 确认选择成功 */
    public static void confirmSelectionSuc(int selectedUserId, int selectedUserType) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", selectedUserId);
        params.put("userType", selectedUserType);
        SDKReporterUtils.track(EventEnums.confirmAccountSelectionSuc, params, TAGS);
    }

    /** 确认选择失败 */
    public static void confirmSelectionFail(int selectedUserId, int selectedUserType,String failMessage) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", selectedUserId);
        params.put("userType", selectedUserType);
        // Stored under the key "reason"; HashMap accepts null, so a null message is sent as is.
        params.put("reason",failMessage);
        SDKReporterUtils.track(EventEnums.confirmAccountSelectionFail, params, TAGS);
    }
}
