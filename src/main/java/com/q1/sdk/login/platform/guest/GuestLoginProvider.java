/*
 * Provider hook for the guest login module, whose module initialization does nothing.
 */
package com.q1.sdk.login.platform.guest;

import com.q1.sdk.common.sdk.InitSDKProvider;

public class GuestLoginProvider extends InitSDKProvider {


    @Override
    protected void initModule() {
    }
}
