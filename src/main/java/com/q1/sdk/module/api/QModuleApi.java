/*
 * Registers and hands out modules. addModuleConfig stores a ModuleMeta in ServerMap. getModule
 * searches those entries by module name, creates the class through its no-argument constructor and
 * calls init. It caches the instance only when the meta is marked singleton.
 */
package com.q1.sdk.module.api;

import android.app.Application;

import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.connector.QModule;

public class QModuleApi {

    public static final String TAG = "QModuleApi";

    private static volatile boolean hasInit;

    public static void init(Application application) {
    }

    private static boolean debug;

    public static void openDebug() {
        debug = true;
    }

    public static boolean debuggable() {
        return debug;
    }

    /**
     * getModule matches on the meta's own moduleName, not on this key. The key only decides which
     * entry a later call replaces.
     */
    public static void addModuleConfig(String moduleName, ModuleMeta moduleMeta) {
        ServerMap.getClassMap().put(moduleName, moduleMeta);
    }

    public static <S extends QModule> S getModule(String moduleName) {

        S server;

        // Fast path, read under the lock; only singletons are cached, so other modules always go
        // through the search below.
        synchronized (QModuleApi.class) {
            server = (S) ServerMap.serverSingletonMap.get(moduleName);
        }

        if (server != null) {
            return server;
        }

        synchronized (QModuleApi.class) {

                // Checking again under the lock keeps two racing callers from each creating a
                // singleton.
                server = (S) ServerMap.serverSingletonMap.get(moduleName);

                if (server != null) {
                    return server;
                }

                for (String classKey : ServerMap.getClassMap().keySet()) {

                    ModuleMeta moduleMeta = ServerMap.getClassMap().get(classKey);
                    if (moduleMeta != null && moduleName.equals(moduleMeta.getModuleName())) {

                        try {

                            // Needs an accessible no-argument constructor. On failure the stack
                            // trace is printed and the loop tries the next matching entry. If no
                            // entry matches, the result is null.
                            server = (S) moduleMeta.getModuleClass().newInstance();
                            server.init();
                            if (moduleMeta.isSingleton()) {
                                ServerMap.serverSingletonMap.put(moduleName, server);
                            }
                            // Modules that are not singletons get a fresh, newly initialised
                            // instance on every call.
                            return server;

                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        }
                    }
                }
        }

        return null;
    }
}
