/*
 * Joins the push API with the common FunModule contract for push modules.
 */
package com.q1.sdk.push.server;

import com.q1.sdk.common.sdk.FunModule;

public interface PushFunSDK extends PushApi, FunModule {
}
