/*
 * Lets Q1ApmSDK.init notify its caller synchronously after setup completes.
 */
package com.q1.sdk.apm.core;

public interface APMCallback {
    void onInitFinish();
}
