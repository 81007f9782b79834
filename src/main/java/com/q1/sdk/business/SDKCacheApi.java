/*
 * Gives SDK code one shared access point to stored key-value data. Config values go through the
 * ConfigRepository obtained from CacheFactory, and every other method hands its key straight to
 * the matching SpUtils getter or setter. The instance keeps no state of its own, so results depend
 * only on those stores.
 */
package com.q1.sdk.business;

import com.q1.common.util.SpUtils;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ConfigRepository;

public class SDKCacheApi {

    private SDKCacheApi(){}

    /**
     * Holder class: the JVM initializes it once, on the first getInstance call, so a single
     * instance exists without any locking.
     */
    private static final class SDKCacheApiHandle{
        private static final SDKCacheApi SDK_CACHE_API=new SDKCacheApi();
    }

    public String getConfigValueForKey(String key){
        ConfigRepository configRepository=CacheFactory.obtainRepository(ConfigRepository.class);
        return configRepository.getConfigValueForKey(key);
    }

    public static SDKCacheApi getInstance() {
        return SDKCacheApi.SDKCacheApiHandle.SDK_CACHE_API;
    }

    public String getExtKeys(){
        return SpUtils.getString("extKeys");
    }

    public String getSPStr(String key){
        return SpUtils.getString(key);
    }

    public void saveSpStr(String key, String value){
        SpUtils.putString(key, value);
    }

    public boolean getSPBoolean(String key){
        return SpUtils.getBoolean(key);
    }

    public void saveSpBoolean(String key, boolean value){
        SpUtils.putBoolean(key, value);
    }

    public int getSpInt(String key){
        return SpUtils.getInt(key);
    }

    public void saveInt(String key, int value){
        SpUtils.putInt(key, value);
    }

    public long getLong(String key){
        return SpUtils.getLong(key);
    }

    public void saveLong(String key, long value){
        SpUtils.putLong(key, value);
    }
}
