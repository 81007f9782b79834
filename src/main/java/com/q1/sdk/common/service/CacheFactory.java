/*
 * Hands out one shared instance per use-case or repository class, creating it by reflection on
 * first request and keeping it in a per-kind cache keyed by the class's canonical name. Each of
 * the two static caches is built lazily on the first call to its method and sized by its CacheType
 * from the application Context, so that context must already be available. Both methods are
 * synchronized on the class, so lookup and insertion run as one step and two threads asking for
 * the same class do not both create it.
 */
package com.q1.sdk.common.service;

import android.util.Log;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.interf.IUseCase;
import com.q1.sdk.common.service.cache.Cache;
import com.q1.sdk.common.service.cache.CacheType;
import com.q1.sdk.common.service.cache.LruCache;
import com.q1.sdk.common.service.cache.Reflect;
import com.q1.sdk.common.service.repository.base.AbsRepository;

/**
 * 简单工厂模式，为了实现相同类型的创建与缓存
 * 避免重复创建：同一类型只创建一次，之后从缓存中获取
 */
public class CacheFactory {

    private static Cache<String, Object> mCacheUseCase;
    private static Cache<String, Object> mCacheRepository;

    /**
     * 根据类型获取相应的UseCase，有则取，无则装
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends IUseCase> T obtainUseCase(Class<T> clazz) {
        if (CacheFactory.mCacheUseCase == null) {
            CacheFactory.mCacheUseCase = new LruCache<>(CacheType.USE_CASE_FACTORY_CACHE.calculateCacheSize(Q1ContextWrapper.getContext()));
            Log.i("Q1SDK-CacheFactory", "obtainUseCase getMaxSize=" + CacheFactory.mCacheUseCase.getMaxSize());
        }

        IUseCase useCase = (IUseCase) CacheFactory.mCacheUseCase.get(clazz.getCanonicalName());
        if (useCase == null) {
            // Requires clazz to have a public no-argument constructor.
            useCase = Reflect.obtainClazz(clazz);
            CacheFactory.mCacheUseCase.put(clazz.getCanonicalName(), useCase);
        }
        return (T) useCase;
    }

    /**
     * 根据类型获取相应的Repository，有则取，无则装
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends AbsRepository> T obtainRepository(Class<T> clazz) {
        if (CacheFactory.mCacheRepository == null) {
            CacheFactory.mCacheRepository = new LruCache<>(CacheType.REPOSITORY_FACTORY_CACHE.calculateCacheSize(Q1ContextWrapper.getContext()));
        }

        AbsRepository absRepository = (AbsRepository) CacheFactory.mCacheRepository.get(clazz.getCanonicalName());
        if (absRepository == null) {
            absRepository = Reflect.obtainClazz(clazz);
            CacheFactory.mCacheRepository.put(clazz.getCanonicalName(), absRepository);
        }
        return (T) absRepository;
    }
}
