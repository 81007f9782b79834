/*
 * Keeps persistent DNS request counters in shared preferences: the total, system-resolver requests
 * and failures, and custom-resolver requests, successes and failures. Each add method reads and
 * then writes its value under one lock, so concurrent increments through this instance are not
 * lost; the getters read without the lock. Only addRequest checks the total against
 * MAX_REQUEST_COUNT. When the total exceeds it, all six counters are zeroed together, so the
 * sub-counters restart with the total.
 */
package com.q1.sdk.report.repository;

import com.q1.sdk.common.service.repository.base.AbsRepository;
import com.q1.sdk.common.utils.Q1CacheUtils;

public class DnsRepository extends AbsRepository<Object> {

    private static final String KEY_PRE = "DnsRepository_";

    private static final String SP_KEY_REQUEST = KEY_PRE + "dns_request";  // 总请求
    private static final String SP_KEY_SYSTEM_REQUEST = KEY_PRE + "dns_system_request"; // 系统直接请求
    private static final String SP_KEY_SYSTEM_REQUEST_FAILED = KEY_PRE + "dns_system_request_failed";
    private static final String SP_KEY_CUSTOM_REQUEST = KEY_PRE + "dns_custom_request"; // 自定义请求
    private static final String SP_KEY_CUSTOM_REQUEST_SUCCESS = KEY_PRE + "dns_custom_request_success";
    private static final String SP_KEY_CUSTOM_REQUEST_FAILED = KEY_PRE + "dns_custom_request_failed";

    /**
     * Compared with >, so the reset starts only above this value; a stored total of 10000001 is
     * reset to 0 and then returned as 1.
     */
    private static final long MAX_REQUEST_COUNT = 10000000;

    /**
     * Guards each read-then-write; it is per instance, so it does not order writes made through
     * another repository object.
     */
    private final Object lock = new Object();

    /**
     * Writes 0 to all six keys; it is called only from addRequest while the lock is held.
     */
    private void reset() {
        Q1CacheUtils.setSPreferencesData(SP_KEY_REQUEST, 0);
        Q1CacheUtils.setSPreferencesData(SP_KEY_SYSTEM_REQUEST, 0);
        Q1CacheUtils.setSPreferencesData(SP_KEY_SYSTEM_REQUEST_FAILED, 0);
        Q1CacheUtils.setSPreferencesData(SP_KEY_CUSTOM_REQUEST, 0);
        Q1CacheUtils.setSPreferencesData(SP_KEY_CUSTOM_REQUEST_SUCCESS, 0);
        Q1CacheUtils.setSPreferencesData(SP_KEY_CUSTOM_REQUEST_FAILED, 0);
    }

    public int getRequest() {
        return Q1CacheUtils.getSPreferencesData(SP_KEY_REQUEST, Integer.class, 0);
    }

    /**
     * Returns the new total after the increment, which is 1 right after a reset.
     */
    public int addRequest() {
        synchronized (lock) {
            int requestCount = getRequest();
            if (requestCount > MAX_REQUEST_COUNT) {
                // 全部重置
                reset();
                requestCount = 0;
            }
            requestCount++;
            Q1CacheUtils.setSPreferencesData(SP_KEY_REQUEST, requestCount);
            return requestCount;
        }
    }

    public int getSystemRequest() {
        return Q1CacheUtils.getSPreferencesData(SP_KEY_SYSTEM_REQUEST, Integer.class, 0);
    }

    public void addSystemRequest() {
        synchronized (lock) {
            Q1CacheUtils.setSPreferencesData(SP_KEY_SYSTEM_REQUEST, getSystemRequest() + 1);
        }
    }

    public int getSystemRequestFailed() {
        return Q1CacheUtils.getSPreferencesData(SP_KEY_SYSTEM_REQUEST_FAILED, Integer.class, 0);
    }

    public void addSystemRequestFailed() {
        synchronized (lock) {
            Q1CacheUtils.setSPreferencesData(SP_KEY_SYSTEM_REQUEST_FAILED, getSystemRequestFailed() + 1);
        }
    }

    public int getCustomRequest() {
        return Q1CacheUtils.getSPreferencesData(SP_KEY_CUSTOM_REQUEST, Integer.class, 0);
    }

    public void addCustomRequest() {
        synchronized (lock) {
            Q1CacheUtils.setSPreferencesData(SP_KEY_CUSTOM_REQUEST, getCustomRequest() + 1);
        }
    }

    public int getCustomRequestSuccess() {
        return Q1CacheUtils.getSPreferencesData(SP_KEY_CUSTOM_REQUEST_SUCCESS, Integer.class, 0);
    }

    public void addCustomRequestSuccess() {
        synchronized (lock) {
            Q1CacheUtils.setSPreferencesData(SP_KEY_CUSTOM_REQUEST_SUCCESS, getCustomRequestSuccess() + 1);
        }
    }

    public int getCustomRequestFailed() {
        return Q1CacheUtils.getSPreferencesData(SP_KEY_CUSTOM_REQUEST_FAILED, Integer.class, 0);
    }

    public void addCustomRequestFailed() {
        synchronized (lock) {
            Q1CacheUtils.setSPreferencesData(SP_KEY_CUSTOM_REQUEST_FAILED, getCustomRequestFailed() + 1);
        }
    }
}
