/*
 * Receives a name-to-ModuleMeta map; the method name equals Q_MODULE_TRANSIT_METHOD_NAME.
 */
package com.q1.sdk.module.api.connector;

import com.q1.sdk.module.annotation.ModuleMeta;

import java.util.Map;

public interface QModuleTransit {

    void transitModule(Map<String, ModuleMeta> map);

}
