/*
 * Process-wide map of base report values behind one lazily created instance, shared by writers and
 * readers on any thread.
 */
package com.q1.sdk.apm.report;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The base report data of the process (sdk version, region, uuid, domain, custom params ...):
 * what {@link Properties} and the network routes read. A null value removes the key.
 */
public class ReportDataManager {

    /**
     * ConcurrentHashMap rejects null keys and values. That is why putBaseData ignores a null key
     * and removes the entry on a null value, and why getData checks the key first.
     */
    private final Map<String, Object> mBaseData = new ConcurrentHashMap<>();

    /**
     * The user's ids are empty until the game has a logged-in user; the log upload query reads them
     * before login.
     */
    private ReportDataManager() {
        mBaseData.put(Properties.userId, "");
        mBaseData.put(Properties.roleId, "");
    }

    /**
     * Initialising the holder class creates the instance on the first getInstance call, exactly
     * once, without explicit locking.
     */
    private static class SingleHolder {
        private static final ReportDataManager INSTANCE = new ReportDataManager();
    }

    public static ReportDataManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    public void putBaseData(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            mBaseData.remove(key);
        } else {
            mBaseData.put(key, value);
        }
    }

    public Object getData(String key) {
        return key == null ? null : mBaseData.get(key);
    }
}
