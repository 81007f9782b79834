/*
 * Implements CommPlatformManager.InitCallback with empty onSuc and onFail, so an init success or
 * failure reported through it triggers no action.
 */
package com.q1.sdk.report;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.InitError;
import com.q1.sdk.common.sdk.CommPlatformManager;

public class ReportInitCallback implements CommPlatformManager.InitCallback {
    @Override
    public void onSuc(FunctionConstants functionConstants, PlatformConstants platformConstants) {

    }

    @Override
    public void onFail(InitError initError) {

    }
}
