/*
 * Connects the ThinkingData analytics SDK to the reporting layer through the IThinkingDelegate
 * callbacks. The constructor keeps the InitConfig, and init stores the context and report target.
 * onInitSuc supplies the SDK instance that every user, property and id method forwards to, so
 * those methods depend on it having run. thinkingSDKCustomConfig and login both re-apply Adjust
 * sharing and push the current locale as user properties. getAppStaticProperties and
 * getDynamicProperties assemble the shared event properties from app parameters, meta data, cached
 * values and the current game role.
 */
package com.q1.sdk.report.platform.thinking;

import android.content.Context;
import android.text.TextUtils;

import cn.thinkingdata.analytics.TDConfig;
import cn.thinkingdata.analytics.ThinkingAnalyticsEvent;
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;

import com.q1.common.biz.report.entity.InitConfig;
import com.q1.common.biz.report.entity.PropertiesThinking;
import com.q1.common.biz.report.interf.IThinkingDelegate;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.util.NumericUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.report.data.GameDataManager;
import com.q1.sdk.report.data.ReportData;
import com.q1.sdk.report.dns.DnsHelper;
import com.q1.sdk.report.utils.ReportSpUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingDelegateService implements IThinkingDelegate {

    private Context context;

    /**
     * Config from the constructor; distinctIdSetting and adjustBackTo are read from it later, and
     * init's config argument does not replace it.
     */
    private InitConfig mConfig;
    private ReportTarget mReportTarget;
    /**
     * Null until onInitSuc; every method that forwards to the SDK dereferences it.
     */
    private ThinkingAnalyticsSDK thinkingAnalyticsSDK;

    public ThinkingDelegateService(InitConfig config) {
        this.mConfig = config;
    }

    @Override
    public void init(Context context, InitConfig config, ReportTarget reportTarget) {
        this.context = context;
        this.mReportTarget = reportTarget;
    }

    @Override
    public void userAdd(String key, Number value) {
        // Forwards straight to the SDK, so it needs onInitSuc to have supplied the instance first.
        thinkingAnalyticsSDK.user_add(key, value);
    }

    @Override
    public void userSet(JSONObject jsonObject) {
        thinkingAnalyticsSDK.user_set(jsonObject);
    }

    @Override
    public void userSetOnce(JSONObject jsonObject) {
        thinkingAnalyticsSDK.user_setOnce(jsonObject);
    }

    @Override
    public void setSuperProperties(JSONObject jsonObject) {
        thinkingAnalyticsSDK.setSuperProperties(jsonObject);
    }

    @Override
    public void clearSuperProperties() {
        thinkingAnalyticsSDK.clearSuperProperties();
    }

    @Override
    public String getInitSucEvent() {
        return EventEnums.thinking_init_suc.getEventName();
    }

    @Override
    public void customTDConfig(TDConfig config) {
    }

    @Override
    public void onInitSuc(ThinkingAnalyticsSDK instance) {
        this.thinkingAnalyticsSDK = instance;
    }

    @Override
    public void login(String loginId) {
        // A login re-applies third-party sharing and refreshes the locale user properties.
        setAdjustBackTo();
        setLanguageAndCountry();
    }

    @Override
    public void logout() {
    }

    @Override
    public void trackOther(ThinkingAnalyticsEvent event) {
    }

    @Override
    public String getDistinctId() {
        String distinctId = thinkingAnalyticsSDK.getDistinctId();
        // A null or empty id from the SDK becomes "", so callers never receive null.
        return TextUtils.isEmpty(distinctId) ? "" : distinctId;
    }

    @Override
    public String getPresetProperties() {
        // Serialises the SDK's preset properties, in their event form, to a JSON string.
        String json = thinkingAnalyticsSDK.getPresetProperties().toEventPresetProperties().toString();
        return TextUtils.isEmpty(json) ? "" : json;
    }

    @Override
    public String getThinkingDeviceId() {
        String id = thinkingAnalyticsSDK.getDeviceId();
        return TextUtils.isEmpty(id) ? "" : id;
    }

    @Override
    public void thinkingSDKCustomConfig() {
        // 使用Q1-uuid作为distinctId
        if (TextUtils.equals(mConfig.distinctIdSetting, "1")
                && !TextUtils.isEmpty(AppParameter.uuid())) {
            // Runs only when distinctIdSetting is exactly "1" and a uuid exists; otherwise the SDK
            // keeps its own distinct id.
            thinkingAnalyticsSDK.identify(AppParameter.uuid());
        }
        setAdjustBackTo();
        setLanguageAndCountry();
    }

    @Override
    public PropertiesThinking.AppStaticProperties getAppStaticProperties() {
        PropertiesThinking.AppStaticProperties properties = new PropertiesThinking.AppStaticProperties();
        properties.channel_type = CommonConfig.getChannelType();
        properties.channel = ChannelType.code2Tag(CommonConfig.getChannelType());
        properties.appid = MetaUtils.appId();
        // Appending "" turns pid into its string form.
        properties.pid = MetaUtils.pid() + "";
        // Environment offset by 100; for example, environment 2 gives area_id 102.
        int area_id = AppParameter.getEnvironment() + 100;
        properties.area_id = area_id;
        properties.old_uuid = AppParameter.uuid();
        properties.sdk_version = AppParameter.getVersion();
        properties.dns_type = DnsHelper.getDnsType();
        String checkid = ReportSpUtils.checkID();
        // checkid is set only when one is stored; otherwise the field keeps its default.
        if (!TextUtils.isEmpty(checkid)) {
            properties.checkid = checkid;
        }
        properties.kb_16 = AppParameter.kb_16();
        return properties;
    }

    @Override
    public PropertiesThinking.DynamicProperties getDynamicProperties() {
        PropertiesThinking.DynamicProperties properties = new PropertiesThinking.DynamicProperties();
        String gameUserId = GameDataManager.getInstance().getGameUserId();
        // Parsed as a long; an empty, non-numeric or out-of-range id maps to 0.
        properties.game_user_id = NumericUtils.parseLong(gameUserId, 0L);

        String role_id = GameDataManager.getInstance().getRoleId();
        // Role id is parsed as a long; empty or non-numeric text maps to 0.
        properties.role_id = NumericUtils.parseLong(role_id, 0L);

        properties.role_name = GameDataManager.getInstance().getRoleName();
        properties.role_level = GameDataManager.getInstance().getRoleLevel();
        properties.server_id = GameDataManager.getInstance().getServerId();
        properties.role_vip_level = GameDataManager.getInstance().getVipLevel();
        properties.radid = MetaUtils.radid();
        properties.rsid = MetaUtils.rsid();
        properties.uuid = AppParameter.uuid();
        // The cached drmid, or "" when none has been saved.
        properties.drmid = Q1CacheUtils.getSPreferencesData("key_q1_bc_drmid", String.class, "");
        properties.gaid = AppParameter.getGoogleId();
        properties.calibrateTime = ReportData.isCalibrateTime();
        return properties;
    }

    private void setLanguageAndCountry() {
        // Builds an object holding latest_language_code and latest_country_code from the default
        // locale, for example "en" and "US", and sends it with user_set. A JSONException is only
        // printed, and the partly filled object is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("latest_language_code", Locale.getDefault().getLanguage());
            jsonObject.put("latest_country_code", Locale.getDefault().getCountry());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userSet(jsonObject);
    }

    // 开启与 Adjust 的第三方数据共享
    private void setAdjustBackTo() {
        // Applies only when adjustBackTo is set in the constructor config, and it needs the SDK
        // instance to be present.
        if (mConfig.adjustBackTo) {
            thinkingAnalyticsSDK.enableThirdPartySharing(4);
        }
    }
}
