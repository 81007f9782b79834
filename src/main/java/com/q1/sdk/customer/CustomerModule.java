/*
 * Concrete customer module binding CustomerPlatform to CustomerPlatformManager; it hands out the
 * shared manager singleton and does no setup of its own.
 */
package com.q1.sdk.customer;

import com.q1.sdk.customer.server.CustomerSDKFunModule;

/**
 * Title: CustomerModule
 */
public class CustomerModule extends CustomerSDKFunModule<CustomerPlatform, CustomerPlatformManager> {
    @Override
    public CustomerPlatformManager createPlatformManager() {
        return CustomerPlatformManager.getInstance();
    }

    @Override
    public void init() {

    }
}
