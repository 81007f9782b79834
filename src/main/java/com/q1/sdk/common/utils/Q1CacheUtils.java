/*
 * Facade over the shared CacheApi. init configures CacheApi with an LRU memory layer sized 1024
 * and a persistence layer, which is MMKV when it initialises and DefaltPersistence otherwise.
 * Every write passes through isToSave, which turns a null or empty-string value into removal of
 * the key. Memory, SPreferences and disk getters all call the same private getCacheData overloads,
 * which look the key up through CacheApi.getCache().get and turn a missing record or a read
 * exception into null or the supplied default.
 */
package com.q1.sdk.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.q1.common.cache.CacheApi;
import com.q1.common.cache.domain.Record;
import com.q1.common.cache.memory.impl.LRUMemoryImpl;
import com.q1.common.cache.persistence.DefaltPersistence;
import com.q1.common.cache.persistence.Persistence;
import com.q1.common.cache.persistence.disk.impl.MMKVImpl;
import com.q1.common.error.Q1SDKExceptionManager;
import com.q1.mmkv.MMKV;
import com.q1.sdk.common.constants.Q1Object;

import java.lang.reflect.Type;
import java.util.Set;

public class Q1CacheUtils extends Q1Object.Q1UtilsObject {
    /**
     * 初始化
     * 注意调用位置
     */
    public static void init(Context context) {
        // A null context is only logged, and CacheApi is left unconfigured.
        if (context == null) {
            SDKLogger.e("Q1CacheUtils.init context is null");
            return;
        }
        initCacheApi(context);
    }

    private static void initCacheApi(Context context) {
        int memorySize = 1024;
        LRUMemoryImpl memory = new LRUMemoryImpl(memorySize);
        CacheApi.config(new CacheApi.Builder()
          .persistence(getPersistence(context))
          .memory(memory));
    }

    private static Persistence getPersistence(Context context) {
        Persistence persistence;
        try{
            // Any Exception from MMKV initialisation or from building MMKVImpl switches to
            // DefaltPersistence, so init still completes; an Error is not caught.
            MMKV.initialize(context);
            persistence = new MMKVImpl(context);
            SDKLogger.w("Q1CacheUtils.getPersistence, mmkv\u521d\u59cb\u5316\u6210\u529f\uff0c\u4f7f\u7528mmkv\u65b9\u6848");
        }catch (Exception e){
            e.printStackTrace();
            SDKLogger.w("Q1CacheUtils.getPersistence, mmkv\u521d\u59cb\u5316\u5931\u8d25\uff0c\u4f7f\u7528\u515c\u5e95\u7684\u65b9\u6848");
            persistence =  new DefaltPersistence(context);

        }
        return persistence;
    }

    /**
     * 保存数据在内存中，app退出重启数据不保留
     * @param key
     * @param data
     * @param <T>
     */
    public static <T> void setMemoryData(String key, T data) {
        // A null or empty-string value deletes the key instead of storing it, so setMemoryData(k,
        // "") removes k.
        if (!isToSave( key,  data)) return;
        CacheApi.getCache().saveMemory(key, data);
    }

    /**
     * 持久化保存数据，app退出重启数据会保留
     * @param key
     * @param data
     * @param <T>
     */
    public static <T> void setSPreferencesData(String key, T data) {
        if (!isToSave( key,  data)) return;
        CacheApi.getCache().savePersistence(key, data);
    }

    /**
     * 持久化保存数据，app退出重启数据会保留
     * @param key
     * @param data
     * @param expiredTime 有效时长
     * @param <T>
     */
    public static <T> void setSPreferencesData(String key, T data, long expiredTime) {
        if (!isToSave(key, data)) return;
        // expiredTime is passed to CacheApi unchanged, and its unit is whatever CacheApi uses.
        CacheApi.getCache().savePersistence(key, data, expiredTime);
    }


    public static <T> void setDiskData(String key, T data) {
        SDKLogger.d("setDiskData key = " + key);
        if (!isToSave( key,  data)) return;
        CacheApi.getCache().saveDisk(key, data);
    }


    /**
     * This is the same lookup the SPreferences and disk getters use; which layer answers is
     * decided inside CacheApi.
     */
    public static <T> T getMemoryData(String key, Class<T> cls) {
        return getCacheData(key, cls);
    }

    public static <T> T getMemoryData(String key, Type type) {
        return getCacheData(key, type);
    }

    public static <T> T getMemoryData(String key, Class<T> cls, T defValue) {
        return getCacheData(key, cls, defValue);
    }

    public static <T> T getMemoryData(String key, Type type, T defValue) {
        return getCacheData(key, type, defValue);
    }


    public static <T> T getSPreferencesData(String key, Class<T> cls) {
        return getCacheData(key, cls);
    }

    public static <T> T getSPreferencesData(String key, Type type) {
        return getCacheData(key, type);
    }

    public static <T> T getSPreferencesData(String key, Class<T> cls, T defValue) {
        return getCacheData(key, cls, defValue);
    }

    public static <T> T getSPreferencesData(String key, Type type, T defValue) {
        return getCacheData(key, type, defValue);
    }

    public static <T> T getDiskData(String key, Class<T> cls) {
        return getCacheData(key, cls);
    }

    public static <T> T getDiskData(String key, Type type) {
        return getCacheData(key, type);
    }

    public static <T> T getDiskData(String key, Class<T> cls, T defValue) {
        return getCacheData(key, cls, defValue);
    }

    public static <T> T getDiskData(String key, Type type, T defValue) {
        return getCacheData(key, type, defValue);
    }


    /**
     * 清空缓存的所有数据
     */
    public static void clearAllData() {
        CacheApi.getCache().clear();
    }

    /**
     * 通过Class类型获取数据
     *
     * @param key tag
     * @param cls 类类型
     * @param <T>
     * @return 泛型结果
     */
    private static <T> T getCacheData(String key, Class<T> cls) {
        Record<T> record = null;
        try {
            // Any exception from the lookup is logged and treated as absence.
            record = CacheApi.getCache().get(key, cls);
        } catch (Exception e) {
            SDKLogger.w("Q1CacheUtils getCacheData error: " + e.toString());
        }
        if (record != null) {
            // A record that holds null data also yields null.
            return record.getData();
        }
        return null;
    }

    /**
     * 通过Type类型获取数据
     *
     * @param key  tag
     * @param type 类型
     * @param <T>
     * @return 泛型结果
     */
    private static <T> T getCacheData(String key, Type type) {
        Record<T> record = null;
        try {
            record = CacheApi.getCache().get(key, type);
        } catch (Exception e) {
            SDKLogger.w("Q1CacheUtils getCacheData error: " + e.toString());
        }
        if (record != null) {
            return record.getData();
        }
        return null;
    }

    /**
     * 通过Class类型获取数据
     *
     * @param key          tag
     * @param cls          类类型
     * @param defaultValue 找不到tag对应value时的默认值
     * @param <T>
     * @return 泛型结果
     */
    private static <T> T getCacheData(String key, Class<T> cls, T defaultValue) {
        // An absent key, a failed read and null data all give defaultValue; for example,
        // getSPreferencesData("k", Integer.class, 0) returns 0 when k was never saved.
        T result = getCacheData(key, cls);
        if (result != null) {
            return result;
        }
        return defaultValue;
    }

    /**
     * 通过Type类型获取数据
     *
     * @param key          tag
     * @param type         类型
     * @param defaultValue 找不到tag对应value时的默认值
     * @param <T>
     * @return 泛型结果
     */
    private static <T> T getCacheData(String key, Type type, T defaultValue) {
        T result = getCacheData(key, type);
        if (result != null) {
            return result;
        }
        return defaultValue;
    }

    private static <T> boolean isToSave(String key, T data) {
        if (TextUtils.isEmpty(key)) {
            // An empty key is reported to the exception manager, and the checks below still run.
            Q1SDKExceptionManager.getInstance().onException("Q1CacheUtil: key must not be null");

        }

        // Null counts as a delete: the key is removed, and false stops the save.
        if (data == null) {
            SDKLogger.w("value\u4e3a\u7a7a\uff0c\u6267\u884cremove key: "+ key);
            CacheApi.getCache().remove(key);
            return false;
        }

        // The empty-string check applies only when the cast yields a non-null String; for any
        // other result, the value goes on to be saved.
        String value = TypeCastUtils.castOrNull(String.class, data);
        if (value != null && TextUtils.isEmpty(value)) {
            SDKLogger.w("value\u4e3a\u7a7a\uff0c\u6267\u884cremove key: "+ key);
            CacheApi.getCache().remove(key);
            return false;
        }
        return true;
    }

    public static Set<String> getAllKeys(){
        // The key set is returned directly from CacheApi.
        return CacheApi.getCache().getAllKeys();
    }

}
