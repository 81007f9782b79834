/*
 * Abstract base for the CMP platform SDK classes, extending CheckInitSDK and reporting the single
 * log tag Q1_CMP from getTag.
 */
package com.q1.sdk.cmp;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.cmp.server.CmpPlatformFunIpm;
import com.q1.sdk.common.sdk.CheckInitSDK;

/**
 * cmp 接口功能支持类
 */
public abstract class CmpPlatformFun extends CheckInitSDK implements CmpPlatformFunIpm {


    @Override
    public Q1Tag[] getTag() {
        return new Q1Tag[]{Q1Tag.Q1_CMP};
    }
}
