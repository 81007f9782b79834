/*
 * Abstract base that every customer-service platform extends; it gets init-failure tracking from
 * CheckInitSDK, which AihelperSDK relies on, and tags itself as Q1_CUSTOMER.
 */
package com.q1.sdk.customer;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.sdk.CheckInitSDK;
import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.common.sdk.PlatformSDK;

/**
 * Title: CustomerPlatform
 * <p>
 * Description: 客服平台SDK接入约束
 */
public abstract class CustomerPlatform extends CheckInitSDK implements FunSDK, PlatformSDK {


    @Override
    public Q1Tag[] getTag() {
        return new Q1Tag[]{Q1Tag.Q1_CUSTOMER};
    }
}
