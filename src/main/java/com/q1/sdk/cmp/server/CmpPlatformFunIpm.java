/*
 * Joins the platform, consent and function interfaces into one type that adds no members.
 */
package com.q1.sdk.cmp.server;

import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.common.sdk.PlatformSDK;

public interface CmpPlatformFunIpm extends PlatformSDK, CmpFunSDK, FunSDK {
}
