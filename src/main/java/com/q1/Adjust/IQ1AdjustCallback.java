package com.q1.Adjust;

/**
 * An implementer can be registered for one or more of the three results in Adjust. Each kind keeps
 * only its first registrant.
 */
public interface IQ1AdjustCallback {
    /**
     * 归因信息变化回调
     */
    void onAttributionChanged(String result);

    /**
     * 是否开启
     * @param rs true开启
     */
    void onIsEnabledRead(boolean rs);

    /**
     * sdk version
     */
    void onSdkVersionRead(String rs);
}
