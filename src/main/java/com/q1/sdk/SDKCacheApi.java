/*
 * Offers key-value persistence through a lazily created singleton whose methods all forward to
 * com.q1.sdk.business.SDKCacheApi and return its results unchanged. Typed save and get pairs exist
 * for String, boolean, int and long, and each type uses its own pair of methods.
 */
package com.q1.sdk;

public class SDKCacheApi {

    private SDKCacheApi() {
    }

    /** 单例 **/
    public static SDKCacheApi getInstance() {
        return SDKCacheApiHandle.SDK_CACHE_API;
    }

    public String getExtKeys() {
        // Returns the business getExtKeys() string unchanged; nothing else in this class uses it.
        return com.q1.sdk.business.SDKCacheApi.getInstance().getExtKeys();
    }

    /** 获取SharedPreferences中的对象 **/
    public String getSPStr(String key) {
        return com.q1.sdk.business.SDKCacheApi.getInstance().getSPStr(key);
    }

    /** 保存SharedPreferences中的对象 **/
    public void saveSpStr(String key, String value) {
        com.q1.sdk.business.SDKCacheApi.getInstance().saveSpStr(key, value);
    }

    /** 获取SharedPreferences中的对象 **/
    public boolean getSPBoolean(String key) {
        // Returns a primitive boolean, so a missing key cannot come back as null; which value
        // stands in is up to the business layer.
        return com.q1.sdk.business.SDKCacheApi.getInstance().getSPBoolean(key);
    }

    /** 保存SharedPreferences中的对象 **/
    public void saveSpBoolean(String key, boolean value) {
        com.q1.sdk.business.SDKCacheApi.getInstance().saveSpBoolean(key, value);
    }

    /** 获取SharedPreferences中的对象 **/
    public int getSpInt(String key) {
        return com.q1.sdk.business.SDKCacheApi.getInstance().getSpInt(key);
    }

    /** 保存SharedPreferences中的对象 **/
    public void saveInt(String key, int value) {
        com.q1.sdk.business.SDKCacheApi.getInstance().saveInt(key, value);
    }

    /** 获取SharedPreferences中的对象 **/
    public long getLong(String key) {
        return com.q1.sdk.business.SDKCacheApi.getInstance().getLong(key);
    }

    /** 保存SharedPreferences中的对象 **/
    public void saveLong(String key, long value) {
        com.q1.sdk.business.SDKCacheApi.getInstance().saveLong(key, value);
    }


    /** 单例 **/
    private static final class SDKCacheApiHandle {
        /**
         * Created when the holder class is first initialized, which happens on the first
         * getInstance() call.
         */
        private static final SDKCacheApi SDK_CACHE_API = new SDKCacheApi();
    }
}
