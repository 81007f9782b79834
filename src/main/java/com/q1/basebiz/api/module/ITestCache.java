/*
 * Module contract with two parameterless actions, testCache and invokeReport.
 */
package com.q1.basebiz.api.module;

import com.q1.basebiz.api.IModule;

public interface ITestCache extends IModule {

    void testCache();
    void invokeReport();
}
