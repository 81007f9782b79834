package com.q1.sdk.customer.server;

import com.q1.sdk.common.sdk.FunModule;

/**
 * Marker combining the platform's customer API tag with the common module contract; it adds no
 * methods of its own.
 */
public interface CustomerFunSDK extends CustomerApi, FunModule {
}
