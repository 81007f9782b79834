package com.q1.common.biz.report.strategy.thinking;

import android.content.Context;

import cn.thinkingdata.analytics.ThinkingAnalyticsEvent;

import com.q1.common.biz.report.entity.InitConfig;

import org.json.JSONObject;

/**
 * Operations every Thinking strategy exposes; ThinkingAttributesBuilder forwards its collected
 * data to them.
 */
public interface ThinkingFun {
    /**
     * 初始化SDK实例
     */
    void init(Context context, InitConfig config);

    /**
     * 在 ThinkingAnalyticsSDK 中提供设置用户属性的接口，即用户属性的每个属性支持自增，且属性支持累加，
     * 表示用户的某种等级或金额的累加方式。例如常用到用户等级或者游戏金币数额等。
     *
     * @param key   属性，例如level等级
     * @param value 数值，通常为整型
     */
    void userAdd(String key, Number value);

    /**
     * 该方法将设置的Properties会覆盖之前的结果
     *
     * @param data 自定义属性
     */
    void userSet(JSONObject data);

    /**
     * 该方法只在该Properties没有存储过的情况下生效，否则将会被忽略。
     *
     * @param data 自定义属性
     */
    void userSetOnce(JSONObject data);

    /**
     * 设置公共属性, 用户每个后续事件都会带上设置的的公共属性值。
     *
     * @param superProperties 自定义属性
     */
    void setSuperProperties(JSONObject superProperties);

    /**
     * superProperties的任何修改都是本地的设置,不会上传到服务器, 也可以手动清除任意super property。
     */
    void clearSuperProperties();

    /**
     * 多账号系统中，用户第一次登录后，系统会为其分配一个账号ID (Account ID)，
     * 登录成功后，需要调用Identify方法将访客ID (Distinct ID) 与登录账号ID (Account ID)做关联。
     * 退出登录后如果产生匿名数据，需要将原来的账号ID (Account ID) 传入Login做关联。
     *
     * @param accountId 用户账号ID
     */
    void login(String accountId);

    /**
     * Ends the association made by login.
     */
    void logout();

    /**
     * 上报事件。
     *
     * @param event 要上报的事件
     */
    void trackOther(ThinkingAnalyticsEvent event);

    /**
     * 获取跟踪用户的访客ID
     *
     * @return DistinctId 跟踪用户ID
     */
    String getDistinctId();

    /**
     * 本方法获取的deviceId将会实时变化。只有当多账号登录时会变化，登出不会变化。
     * 设备 ID 用于识别多个访客ID 为同一台设备，用户清除数据后重新生成。
     * 设备 ID 的获取不涉及 Android 权限问题或其他敏感问题。
     *
     * @return 设备 ID
     */
    String getThinkingDeviceId();

    /**
     * 获取SDK预置的属性，即SDK自带的属性名称和值。
     *
     * @return 包含了 JSON 对象的预设属性实例。
     */
    String getPresetProperties();
}
