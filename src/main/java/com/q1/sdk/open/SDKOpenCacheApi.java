package com.q1.sdk.open;

/**
 * Local cache operations, save and read; remote configuration
 */
public class SDKOpenCacheApi {
    /*********** SharedPreferences ***********/

    /**
     * Retrieve the extended keys list from sp, The key value in extKeys corresponds to the key in ext.
     * @return
     */
    public static String getExtKeys() {
        // Returns the delegate's String unchanged.
        return com.q1.sdk.business.open.SDKOpenCacheApi.getExtKeys();
    }

    /**
     * Retrieve the string data cached in sp.
     * @param key
     * @return
     */
    public static String getSPStr(String key) {
        // The key and result pass through unchanged.
        return com.q1.sdk.business.open.SDKOpenCacheApi.getSPStr(key);
    }

    /**
     * Save string values to SharedPreferences.
     * @param key
     * @param value
     */
    public static void saveSpStr(String key, String value) {
        // Writes through the delegate; this layer adds no key prefix.
        com.q1.sdk.business.open.SDKOpenCacheApi.saveSpStr(key, value);
    }

    /**
     * Get the boolean data cached from sp.
     * @param key
     * @return
     */
    public static boolean getSPBoolean(String key) {
        // Returns a primitive, so a caller cannot tell a stored false from a missing key here.
        return com.q1.sdk.business.open.SDKOpenCacheApi.getSPBoolean(key);
    }

    /**
     * Save the boolean to SharedPreferences.
     * @param key
     * @param value
     */
    public static void saveSpBoolean(String key, boolean value) {
        // Writes through the delegate unchanged.
        com.q1.sdk.business.open.SDKOpenCacheApi.saveSpBoolean(key, value);
    }

    /**
     * Get an integer from sp.
     * @param key
     * @return
     */
    public static int getSpInt(String key) {
        // Returns a primitive int, so an absent key yields whatever default the delegate chooses.
        return com.q1.sdk.business.open.SDKOpenCacheApi.getSpInt(key);
    }

    /**
     * Save an integer to SharedPreferences.
     * @param key
     * @param value
     */
    public static void saveInt(String key, int value) {
        // Named saveInt rather than saveSpInt, but it is the writer that matches getSpInt.
        com.q1.sdk.business.open.SDKOpenCacheApi.saveInt(key, value);
    }

    /**
     * Get a long from sp.
     * @param key
     * @return
     */
    public static long getLong(String key) {
        // Returns a primitive long; an absent key yields the delegate's default.
        return com.q1.sdk.business.open.SDKOpenCacheApi.getLong(key);
    }

    /**
     * Save a long to SharedPreferences.
     * @param key
     * @param value
     */
    public static void saveLong(String key, long value) {
        // Writes through the delegate unchanged.
        com.q1.sdk.business.open.SDKOpenCacheApi.saveLong(key, value);
    }

    /*********** RemoteConfig ***********/

    /**
     * Retrieve the variable configuration information stored in FireBase.
     */
    public static String getConfigValueForKey(String key) {
        // Reads remote config, unlike the SharedPreferences methods above.
        return com.q1.sdk.business.open.SDKOpenCacheApi.getConfigValueForKey(key);
    }
}
