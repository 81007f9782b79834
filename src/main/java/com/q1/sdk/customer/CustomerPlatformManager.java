/*
 * Holds the single manager for customer-service platforms and supplies the supported platforms,
 * class-name pattern, init callback and CUSTOMER function code that the CommPlatformManager base
 * works from.
 */
package com.q1.sdk.customer;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.report.ReportInitCallback;

/**
 * Title: CustomerPlatformManager
 */
public class CustomerPlatformManager extends CommPlatformManager<CustomerPlatform> {

    /**
     * Takes two values; com.q1.sdk.customer.platform.aihelper.AihelperSDK has this shape when
     * filled with aihelper and Aihelper.
     */
    private static final String PATH = "com.q1.sdk.customer.platform.%s.%sSDK";

    /**
     * Holder idiom: the manager is built the first time getInstance touches this class, and class
     * initialization makes that happen once across threads.
     */
    private static final class CustomerPlatformManagerHandler {
        private static final CustomerPlatformManager CUSTOMER_PLATFORM_MANAGER = new CustomerPlatformManager();
    }

    private CustomerPlatformManager() {
    }


    public static CustomerPlatformManager getInstance() {
        return CustomerPlatformManagerHandler.CUSTOMER_PLATFORM_MANAGER;
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public PlatformConstants[] getPlatforms() {
        return new PlatformConstants[]{
                PlatformConstants.Aihelper,
                PlatformConstants.AihelperV1
        };
    }

    @Override
    protected InitCallback initCallback() {
        return new ReportInitCallback();
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.CUSTOMER;
    }
}
