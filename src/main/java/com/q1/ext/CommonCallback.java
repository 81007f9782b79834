/*
 * Two no-argument callback hooks that channel code implements.
 */
package com.q1.ext;

/**
 * 各渠道的回调
 */
public interface CommonCallback {

    void OnGooglePointData();//google求真值数据

    void OnConfigurationChanged();//屏幕方向变化的回调

}
