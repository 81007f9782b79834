/*
 * Abstract platform-side ad base on CheckInitSDK that reports the Q1_AD tag and leaves every AdApi
 * method to subclasses.
 */
package com.q1.sdk.ad.server;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.sdk.CheckInitSDK;
import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.common.sdk.PlatformSDK;

/**
 * 1、Ad 广告SDK部分的接口。
 * 2、平台广告模块需要继承的接口。
 * 要求：所有的实现类要提供平台与功能的标签。
 */
public abstract class AdPlatformFunIpm extends CheckInitSDK implements PlatformSDK, AdFunSDK, FunSDK {

    @Override
    public Q1Tag[] getTag() {
        // New array on each call.
        return new Q1Tag[]{Q1Tag.Q1_AD};
    }

}
