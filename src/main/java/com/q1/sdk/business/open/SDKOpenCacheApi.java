package com.q1.sdk.business.open;

import com.q1.sdk.business.SDKCacheApi;

/**
 * SDK提供给外部的用户区缓存数据接口
 */
public class SDKOpenCacheApi {
    /**
     * 获取调用组的对应的key
     */
    public static String getExtKeys() {
        // Every method here only forwards to the autotest class of the same name; keep the
        // signatures matched, because a change on either side breaks this facade.
        return com.q1.sdk.business.autotest.SDKOpenCacheApi.getExtKeys();
    }

    /**
     * 获取一个字符串缓存
     *
     * @param str key
     * @return 字符串缓存值
     */
    public static String getSPStr(String str) {
        // No check is made on the key here, so null or missing keys behave however the delegate
        // decides.
        return com.q1.sdk.business.autotest.SDKOpenCacheApi.getSPStr(str);
    }

    /**
     * 保存一个字符串缓存
     *
     * @param key   key
     * @param value str value
     */
    public static void saveSpStr(String key, String value) {
        com.q1.sdk.business.autotest.SDKOpenCacheApi.saveSpStr(key, value);
    }

    /**
     * 获取一个布尔缓存
     *
     * @param str key
     * @return 布尔缓存值
     */
    public static boolean getSPBoolean(String str) {
        return com.q1.sdk.business.autotest.SDKOpenCacheApi.getSPBoolean(str);
    }

    /**
     * 保存一个布尔缓存
     *
     * @param key   key
     * @param value bool value
     */
    public static void saveSpBoolean(String key, boolean value) {
        com.q1.sdk.business.autotest.SDKOpenCacheApi.saveSpBoolean(key, value);
    }

    /**
     * 获取一个int结构的缓存数据
     *
     * @param key key
     * @return int value
     */
    public static int getSpInt(String key) {
        return com.q1.sdk.business.autotest.SDKOpenCacheApi.getSpInt(key);
    }

    /**
     * 保存一个int结构的缓存数据
     *
     * @param key   key
     * @param value int value
     */
    public static void saveInt(String key, int value) {
        // The name differs from getSpInt, but both forward to the same-named delegate methods, so
        // rename both sides together.
        com.q1.sdk.business.autotest.SDKOpenCacheApi.saveInt(key, value);
    }

    /**
     * 获取一个long结构的数据
     *
     * @param key key
     * @return long value
     */
    public static long getLong(String key) {
        return com.q1.sdk.business.autotest.SDKOpenCacheApi.getLong(key);
    }

    /**
     * 保存一个long结构的数据
     *
     * @param key   key
     * @param value long value
     */
    public static void saveLong(String key, long value) {
        com.q1.sdk.business.autotest.SDKOpenCacheApi.saveLong(key, value);
    }

    /**
     * 获取远程配置中的值
     * @param key 要获取的key
     * @return 对应key的value值
     */
    public static String getConfigValueForKey(String key) {
        // Unlike the other cache methods, this one reads the remote config through the SDKCacheApi
        // singleton rather than forwarding to the autotest class, so it is not affected by
        // whatever that class does.
        return SDKCacheApi.getInstance().getConfigValueForKey(key);
    }
}
