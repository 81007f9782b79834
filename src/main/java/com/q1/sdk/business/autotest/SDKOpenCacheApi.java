package com.q1.sdk.business.autotest;

import com.q1.sdk.business.SDKCacheApi;

/**
 * Q1-SDK缓存数据
 */
public class SDKOpenCacheApi {

    /**
     * 获取全局自定义扩展数据
     * @return ext key hash json
     */
    public static String getExtKeys() {
        // The cache wrappers forward directly with no test record; default values for keys that
        // are absent come from SDKCacheApi.
        return SDKCacheApi.getInstance().getExtKeys();
    }

    /**
     * 获取SP存储的String数据
     * @param key key
     * @return 数据
     */
    public static String getSPStr(String key) {
        return SDKCacheApi.getInstance().getSPStr(key);
    }

    /**
     * 保存SP存储的String数据
     *
     * @param key   key
     * @param value value
     */
    public static void saveSpStr(String key, String value) {
        SDKCacheApi.getInstance().saveSpStr(key,value);
    }


    /**
     * 获取SP存储的boolean数据
     *
     * @param key key
     * @return 数据
     */
    public static boolean getSPBoolean(String key) {
        return SDKCacheApi.getInstance().getSPBoolean(key);
    }

    /**
     * 保存SP存储的boolean数据
     * @param key key
     * @param value 数据
     */
    public static void saveSpBoolean(String key, boolean value) {
        SDKCacheApi.getInstance().saveSpBoolean(key,value);
    }


    /**
     * 获取SP存储的int数据
     *
     * @param key key
     * @return 数据
     */
    public static int getSpInt(String key) {
        // The int getter is paired with saveInt, not a saveSpInt, so both sides must use the same
        // key.
        return SDKCacheApi.getInstance().getSpInt(key);
    }

    /**
     * 保存数据
     * @param key key
     * @param value 数据
     */
    public static void saveInt(String key, int value) {
        SDKCacheApi.getInstance().saveInt(key,value);
    }


    /**
     * 获取SP存储的Long数据
     *
     * @param key key
     * @return 数据
     */
    public static long getLong(String key) {
        return SDKCacheApi.getInstance().getLong(key);
    }

    /**
     * 保存SP存储的Long数据
     *
     * @param key      key
     * @param lastTime 数据
     */
    public static void saveLong(String key, long lastTime) {
        // lastTime is simply the stored long value; any long is accepted.
        SDKCacheApi.getInstance().saveLong(key,lastTime);
    }

}
