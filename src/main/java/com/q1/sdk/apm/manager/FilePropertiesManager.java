/*
 * Loads SDK logging switches from a properties file in the app's external cache directory and
 * answers log-level and debug-log queries from it. initProperties must run before the getters give
 * file-based answers; until then they return fixed fallbacks.
 */
package com.q1.sdk.apm.manager;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class FilePropertiesManager {
    public static final String PROPERTIES_LOG_LEVEL = "q1sdk_log_level";  // 日志打印等级
    public static final String PROPERTIES_LOG_DEBUG = "debug_log";        // 开启Debug打印日志
    public static final String FILE_NAME_PROPERTIES = "q1sdk.properties"; // properties文件名

    private static class SingleHolder {
        public static FilePropertiesManager instance = new FilePropertiesManager();
    }

    public static FilePropertiesManager getInstance() {
        return SingleHolder.instance;
    }

    private Properties mProperties = null;

    /**
     * When the file loads, debug_log is forced to "1" whatever the file says. If opening or
     * loading the file throws, the catch leaves an empty Properties, so debugLogOpen returns false
     * and getLogLevel returns 1.
     */
    public void initProperties(Context context) {
        mProperties = new Properties();
        try {
            // 加载本地配置文件
            File propertyFile = new File(context.getExternalCacheDir(), FILE_NAME_PROPERTIES);
            FileInputStream propertiesIn = new FileInputStream(propertyFile);
            mProperties.load(propertiesIn);

            // 初始化开启Debug
            mProperties.put(PROPERTIES_LOG_DEBUG, "1");
        } catch (Exception e) {
            mProperties = new Properties();
        }
    }

    /**
     * Before initProperties this returns 1024. After it, the result is q1sdk_log_level parsed as
     * an int, or 1 when the key is absent; a non-numeric value makes parseInt throw.
     */
    public int getLogLevel() {
        if (mProperties != null) {
            return Integer.parseInt(mProperties.getProperty(PROPERTIES_LOG_LEVEL, "1"));
        }
        return 1024;
    }

    public boolean debugLogOpen() {
        if (mProperties != null) {
            return "1".equals(mProperties.getProperty(PROPERTIES_LOG_DEBUG, "0"));
        }
        return false;
    }

}
