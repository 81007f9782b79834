/*
 * Startup provider whose module setup step does nothing.
 */
package com.q1.sdk.login;

import com.q1.sdk.common.sdk.InitSDKProvider;

public class LoginProvider extends InitSDKProvider {


    @Override
    protected void initModule() {

    }
}
