/*
 * Joins AdApi and FunModule into one type adding no members.
 */
package com.q1.sdk.ad.server;

import com.q1.sdk.common.sdk.FunModule;

public interface AdFunSDK extends AdApi, FunModule {
}
