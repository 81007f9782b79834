/*
 * Stores PayParams records in preference storage under keys prefixed with type, so one helper
 * instance manages one category of cached orders. set first runs checkOrder, which evicts the
 * record with the smallest cache time when the category already holds maxOrder or more, then
 * stamps and saves the new record. getAllKeys strips the prefix from stored keys, and queryAll
 * loads each one through get.
 */
package com.q1.sdk.pay;

import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.pay.server.data.PayParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**********************************************************************************************
 * <p>
 * CacheHelper.java
 * <p>
 * <p>包含缓存的相关操作，进行统一管理。
 **********************************************************************************************/
public class CacheHelper extends Q1Object.Q1PayObject {

    /**
     * Prefix shared by every key this instance writes; getKey prepends it and getAllKeys filters
     * on it.
     */
    private String type;

    /**
     * Expiry passed to storage in milliseconds; a negative value stores records through the
     * overload without an expiry.
     */
    private long expireTime;

    /**
     * Eviction threshold checked by checkOrder; a negative value disables the check entirely.
     */
    private int maxOrder;

    public CacheHelper(String type, long expireTimeMillis, int maxOrder) {
        this.type = type;
        this.expireTime = expireTimeMillis;
        this.maxOrder = maxOrder;
    }

    private void checkOrder() {
        if (maxOrder < 0) {
            SDKLogger.d(type + "不做检查");
            return;
        }
        long start = System.currentTimeMillis();
        SDKLogger.d(type + "开始检查");
        List<PayParams> list = queryAll();
        int count = list.size();
        SDKLogger.d(type + "查找到的数量：" + count);
        if (count <= 0) {
            SDKLogger.d(type + "查找到的数量为零，不再往下处理");
            return;
        }
        // At most one record is evicted per call: with maxOrder 3 and three records cached, the
        // oldest is removed and the pending set brings the count back to 3.
        if (count >= maxOrder) {
            SDKLogger.d(type + "查找到的数量超过" + maxOrder + "阈值, 将最早的一笔订单记录删除");
            PayParams temp = list.get(0);
            for (PayParams item : list) {
                if (item.getCacheTime() < temp.getCacheTime()) {
                    temp = item;
                }
            }
            // Eviction looks the record up by its SDK order id, so it only removes entries that
            // were saved through set with that id as key.
            remove(temp.getSdkOrderID());
        }
        long end = System.currentTimeMillis();
        SDKLogger.d(type + "检查完毕，耗时：" + (end - start));
    }

    public void set(String key, PayParams value) {
        checkOrder();
        // The cache time is stamped before saving so a later checkOrder can find the oldest
        // record.
        value.setCacheTime(System.currentTimeMillis());
        if (expireTime < 0) {
            Q1CacheUtils.setSPreferencesData(getKey(key), value);
        } else {
            Q1CacheUtils.setSPreferencesData(getKey(key), value, expireTime);
        }
    }

    public PayParams get(String key) {
        PayParams payParams = Q1CacheUtils.getSPreferencesData(getKey(key), PayParams.class);
        if (payParams == null) {
            return null;
        }
        return payParams;
    }

    public void remove(String key) {
        // Removal writes null under the prefixed key rather than calling a separate delete.
        Q1CacheUtils.setSPreferencesData(getKey(key), null);
    }

    public List<String> getAllKeys() {
        Set<String> eventSet = Q1CacheUtils.getAllKeys();
        List<String> list = new ArrayList<>();
        for (String event : eventSet) {
            if (event.startsWith(type)) {
                String cache = event.replace(type, "");
                list.add(cache);
            }
        }
        return list;
    }

    public List<PayParams> queryAll() {
        List<PayParams> list = new ArrayList<>();
        List<String> cacheEventKeys = getAllKeys();
        for (String key : cacheEventKeys) {
            PayParams queryResult = get(key);
            if (queryResult != null) {
                list.add(queryResult);
            }
        }
        return list;
    }

    private String getKey(String key) {
        return type + key;
    }
}
