/*
 * Stores privacy-consent state: whether the policy was agreed and checked, whether the channel
 * privacy prompt should show, the last protocol version seen, and whether onStart was already
 * reported at init. Most flags live in shared preferences under the AddictionRepository_ prefix.
 * The protocol-update flag lives only in memory, so it is lost when the process ends.
 * setProtocolVersionUpdate ties versions to consent: a newer version clears both consent flags.
 */
package com.q1.sdk.report.repository;

import com.q1.sdk.common.service.repository.base.AbsRepository;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.common.utils.Q1SpUtils;

public class PrivacyRepository extends AbsRepository {

    private static final String TAG = "PrivacyRepository.";
    private static final String KEY_PRE = "AddictionRepository_";

    private static final String SP_KEY_AGREE_PRIVACY = KEY_PRE + "AgreePrivacy"; // 是否同意隐私协议
    private static final String SP_KEY_CHECKED_PRIVACY = KEY_PRE + "CheckedPrivacy"; // 是否勾选了隐私协议
    private static final String SP_KEY_PROTOCOL_VERSION = KEY_PRE + "ProtocolVersion";  // 协议版本
    private static final String M_KEY_PROTOCOL_VERSION_UPDATE = KEY_PRE + "ProtocolVersionUpdate";  // 协议是否已经更新
    private static final String SP_KEY_REPORT_ONSTART = KEY_PRE + "ReportOnStart";  // 初始化是否已经上报 onStart

    private static final String SP_KEY_CHANNEL_PRIVACY = KEY_PRE + "ChannelPrivacy";

    public boolean shouldAgreePrivacyPolicy() {
        // Always returns true, whatever is stored.
        return true;
    }

    /**
     * 适配历史逻辑：从旧存储迁移隐私相关状态
     */
    @Override
    public void doMigrate() {
        // Overwrites the current agree, checked and channel flags with the values held by
        // Q1SpUtils.
        Q1CacheUtils.setSPreferencesData(SP_KEY_AGREE_PRIVACY, Q1SpUtils.hasAgreePrivacyPolicy());
        Q1CacheUtils.setSPreferencesData(SP_KEY_CHECKED_PRIVACY, Q1SpUtils.hasPolicy());
        Q1CacheUtils.setSPreferencesData(SP_KEY_CHANNEL_PRIVACY, Q1SpUtils.shouldShowChannelPrivacyPolicy());
    }

    public boolean isAgreePrivacyPolicy() {
        // A missing value reads as false, as in the other boolean getters here.
        Boolean agree = Q1CacheUtils.getSPreferencesData(SP_KEY_AGREE_PRIVACY, Boolean.class);
        return agree != null && agree;
    }

    public void setAgreePrivacyPolicy(boolean hasAgree) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_AGREE_PRIVACY, hasAgree);
    }

    public boolean isCheckedPrivacy() {
        Boolean agree = Q1CacheUtils.getSPreferencesData(SP_KEY_CHECKED_PRIVACY, Boolean.class);
        return agree != null && agree;
    }

    public void setCheckedPrivacy(boolean hasAgree) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_CHECKED_PRIVACY, hasAgree);
    }

    public boolean isShowChannelPrivacy() {
        Boolean show = Q1CacheUtils.getSPreferencesData(SP_KEY_CHANNEL_PRIVACY, Boolean.class);
        return show != null && show;
    }

    public void setShowChannelPrivacy(boolean show) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_CHANNEL_PRIVACY, show);
    }

    private long getProtocolVersion() {
        Long version = Q1CacheUtils.getSPreferencesData(SP_KEY_PROTOCOL_VERSION, Long.class);
        // A missing version reads as 0, so any positive version counts as new the first time.
        return version == null ? 0 : version;
    }

    private void setProtocolVersion(long version) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_PROTOCOL_VERSION, version);
    }

    // 协议是否已经更新
    public boolean isProtocolVersionUpdate() {
        Boolean update = Q1CacheUtils.getMemoryData(M_KEY_PROTOCOL_VERSION_UPDATE, Boolean.class);
        return update != null && update;
    }

    // 设置协议是否已经更新
    public void setProtocolVersionUpdate(long version) {
        // Stored 3 and version 5: the method stores 5, clears the agree and checked flags, and
        // sets the memory flag to true. Version 3 or lower leaves storage alone and sets the flag
        // to false.
        boolean versionUpdate = false;
        if (version > getProtocolVersion()) {
            versionUpdate = true;
            setProtocolVersion(version);
            setAgreePrivacyPolicy(false);
            setCheckedPrivacy(false);
        }
        // Written on every call, so a repeated call with the same version turns the flag back to
        // false.
        Q1CacheUtils.setMemoryData(M_KEY_PROTOCOL_VERSION_UPDATE, versionUpdate);
    }

    public boolean isReportOnStart() {
        Boolean reported = Q1CacheUtils.getSPreferencesData(SP_KEY_REPORT_ONSTART, Boolean.class);
        return reported != null && reported;
    }

    public void setReporterOnStart(boolean report) {
        Q1CacheUtils.setSPreferencesData(SP_KEY_REPORT_ONSTART, report);
    }
}
