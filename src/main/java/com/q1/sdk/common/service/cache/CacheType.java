/*
 * Defines how large each factory cache may be, derived from the device's per-app memory class and
 * capped at a fixed maximum.
 */
package com.q1.sdk.common.service.cache;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 缓存类型配置
 */
public interface CacheType {

    int calculateCacheSize(Context context);

    CacheType REPOSITORY_FACTORY_CACHE = new CacheType() {
        //最大值
        private final static int MAX_SIZE = 100;
        //所占百分比 = 0.2%，计算 MAXSIZE 小于100，取最小值
        private final static float MAX_SIZE_MULTIPLIER = 0.002f;

        @Override
        public int calculateCacheSize(Context context) {
            //获取系统进程信息
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getMemoryClass is in megabytes: 32 MB gives 0.002 × 32 × 1024 = 65.5, truncated to
            // 65 entries, while 256 MB gives 524, which the next line caps to 100.
            int size = (int) (MAX_SIZE_MULTIPLIER * activityManager.getMemoryClass() * 1024);
            return size >= MAX_SIZE ? MAX_SIZE : size;
        }
    };

    //UseCase 工厂缓存
    CacheType USE_CASE_FACTORY_CACHE = new CacheType() {
        //最大值
        private final static int MAX_SIZE = 50;
        //所占百分比 = 0.2%，计算 MAXSIZE 小于50，取最小值
        private final static float MAX_SIZE_MULTIPLIER = 0.002f;
        @Override
        public int calculateCacheSize(Context context) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int size = (int) (MAX_SIZE_MULTIPLIER * activityManager.getMemoryClass() * 1024);
            // Same formula with a cap of 50, so 32 MB gives 65 and 50 is returned.
            return size >= MAX_SIZE ? MAX_SIZE : size;
        }
    };
}
