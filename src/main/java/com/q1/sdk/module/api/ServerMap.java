/*
 * Keeps module metadata by registration key, created on first access, and cached singleton
 * instances by module name.
 */
package com.q1.sdk.module.api;

import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.connector.QModule;

import java.util.HashMap;
import java.util.Map;

class ServerMap {

    static Map<String, ModuleMeta> classMap = null;

    static Map<String, QModule> serverSingletonMap = new HashMap<>();

    public static Map<String, ModuleMeta> getClassMap() {
        if(classMap == null) {
            classMap = new HashMap<>();
        }
        return classMap;
    }
}
