/*
 * Provides named loggers, built through Builder and registered in a static map by their tag. Each
 * level method wraps the content in a LogInfo and passes it to every registered callback for that
 * level. It then prints the entry to logcat only when the level reaches mLevel. When a disk cache
 * was configured, it also appends a timestamped line to a CacheManager. Callbacks and the disk
 * cache receive every level; mLevel filters only logcat.
 */
package com.q1.common.log;

import android.text.TextUtils;
import android.util.Log;

import com.q1.common.util.FileUtils;
import com.q1.common.util.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日誌類，支持將日誌內容以對象的方式，寫入到文件中保存
 *
 * 可以監聽日誌回調，方便用戶自己用其他方式解析日誌，上報也可以
 *
 */
public class Logger {
    /**
     * Higher than every other level, so using it as mLevel stops all logcat output while callbacks
     * and the disk cache still run.
     */
    public static final int LOG_LEVEL_NONE = 1024;
    public static final int LOG_LEVEL_VERBOSE = 1;
    public static final int LOG_LEVEL_DEBUG = 2;
    public static final int LOG_LEVEL_INFO = 3;
    public static final int LOG_LEVEL_WARNING = 4;
    public static final int LOG_LEVEL_ERROR = 5;
    /**
     * Keyed by the tag given to the builder; building a second logger with the same tag replaces
     * the first in the map.
     */
    private static final Map<String, Logger> sCache = new HashMap<>();
    private final List<Callback> mCallbacks = new ArrayList<>();
    private final boolean mNeedDiskCache;
    private final String mCacheFilePath;
    private int mLevel;
    private String mTag;
    private CacheManager mCacheManager;

    private Logger(Builder builder) {
        mLevel = builder.level;
        mNeedDiskCache = builder.needDiskCache;
        mCacheFilePath = builder.cacheFilePath;
        int maxLine = builder.maxCacheLine;

        // The disk cache exists only when it was requested and a path was given; otherwise
        // saveInternal returns early on every call.
        if (mNeedDiskCache && !TextUtils.isEmpty(mCacheFilePath)) {
            mCacheManager = new CacheManager(maxLine, mCacheFilePath);
        }
        addCallback(builder.callback);
        mTag = builder.tag;
        // Registered under the builder's tag; later calls to tag() change the printed tag but not
        // this key.
        sCache.put(mTag, this);
    }

    public void setLogLevel(int logLevel) {
        this.mLevel = logLevel;
    }

    /**
     * Does nothing when no logger was built with that tag.
     */
    public static void addCallback(String tag, Callback callback) {
        Logger l = shareInstance(tag);
        Log.d("q1test", "" + l);
        if (l == null) {
            return;
        }
        l.addCallback(callback);
    }

    public static void removeCallback(String tag, Callback callback) {
        Logger l = shareInstance(tag);
        if (l == null) {
            return;
        }
        l.removeCallback(callback);
    }

    public static Logger shareInstance(String tag) {
        if (sCache.containsKey(tag)) {
            return sCache.get(tag);
        }
        return null;
    }

    /**
     * HashMap order is not insertion order, so with several loggers this returns any one of them,
     * not necessarily the first built.
     */
    public static Logger shareInstance() {
        if (sCache.size() == 0) {
            return null;
        }
        return sCache.values().iterator().next();
    }

    public void addCallback(Callback callback) {
        if (callback == null) {
            return;
        }
        mCallbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        mCallbacks.remove(callback);
    }

    /**
     * Affects logcat, callbacks and disk lines from now on, but the map still finds this logger
     * only by its original tag.
     */
    public Logger tag(String tag) {
        this.mTag = tag;
        return this;
    }

    public void v(Object content) {
        log(LOG_LEVEL_VERBOSE, content);
    }

    public void i(Object content) {
        log(LOG_LEVEL_INFO, content);
    }

    public void d(Object content) {
        log(LOG_LEVEL_DEBUG, content);
    }

    public void w(Object content) {
        log(LOG_LEVEL_WARNING, content);
    }

    public void e(Object content) {
        log(LOG_LEVEL_ERROR, content);
    }

    private void log(int level, Object content) {
        LogInfo logInfo = new LogInfo();
        logInfo.logLevel = level;
        logInfo.content = content;
        logInfo.tag = mTag;

        String levelName = "";
        // A level outside the five constants notifies no callback and leaves levelName empty, yet
        // the entry still reaches the logcat filter and the disk cache.
        switch (level) {
            case LOG_LEVEL_VERBOSE:
                levelName = "V";
                for (Callback c: mCallbacks) {
                    c.v(mTag, String.valueOf(content));
                }
                break;

            case LOG_LEVEL_DEBUG:
                levelName = "D";
                for (Callback c: mCallbacks) {
                    c.d(mTag, String.valueOf(content));
                }
                break;

            case LOG_LEVEL_INFO:
                levelName = "I";
                for (Callback c: mCallbacks) {
                    c.i(mTag, String.valueOf(content));
                }
                break;

            case LOG_LEVEL_WARNING:
                levelName = "W";
                for (Callback c: mCallbacks) {
                    c.w(mTag, String.valueOf(content));
                }
                break;

            case LOG_LEVEL_ERROR:
                levelName = "E";
                for (Callback c: mCallbacks) {
                    c.e(mTag, String.valueOf(content));
                }
                break;
        }
        logInfo.levelName = levelName;

        loggerInternal(logInfo);

        // 保存到文件
        saveInternal(logInfo);
    }

    private void saveInternal(LogInfo logInfo) {
        if (!mNeedDiskCache) {
            return;
        }
        if (mCacheManager == null) {
            return;
        }

        // The file is looked up or created for every line; when that yields null the line is not
        // cached.
        File cacheFile = FileUtils.createFileIfNotExists(mCacheFilePath);
        if (cacheFile == null) {
            return;
        }

        // A debug call with the default tag produces a line such as "<current time>
        // D/Q1SDK_Android: hello".
        String log = TimeUtils.currentTime() + " " + logInfo.levelName + "/" + logInfo.tag + ": " + logInfo.content;
        mCacheManager.save(log);
    }

    private void loggerInternal(final LogInfo logInfo) {
        int logLevel = logInfo.logLevel;
        String content = String.valueOf(logInfo.content);
        // With mLevel at LOG_LEVEL_INFO (3), a debug entry (2) is dropped here, while warnings (4)
        // and errors (5) print.
        if (logLevel < mLevel) {
            return;
        }

        if (logLevel == LOG_LEVEL_VERBOSE) {
            Log.v(mTag, content);
        } else if (logLevel == LOG_LEVEL_DEBUG) {
            Log.d(mTag, content);
        } else if (logLevel == LOG_LEVEL_INFO) {
            Log.i(mTag, content);
        } else if (logLevel == LOG_LEVEL_WARNING) {
            Log.w(mTag, content);
        } else if (logLevel == LOG_LEVEL_ERROR) {
            Log.e(mTag, content);
        }
    }

    /**
     * Defaults are tag Q1SDK_Android, debug level, no disk cache, no path, 1024 cached lines and
     * no callback.
     */
    public static class Builder {
        private String tag = "Q1SDK_Android";
        private int level = LOG_LEVEL_DEBUG;
        private boolean needDiskCache = false;
        private String cacheFilePath;
        private int maxCacheLine = 1024;
        private Callback callback;

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder level(final int level) {
            this.level = level;
            return this;
        }

        public Builder needDiskCache(boolean need) {
            this.needDiskCache = need;
            return this;
        }

        public Builder cacheFilePath(String cacheFilePath) {
            this.cacheFilePath = cacheFilePath;
            return this;
        }

        public Builder maxCacheLine(int cacheLine) {
            this.maxCacheLine = cacheLine;
            return this;
        }

        public Builder callback(Callback c) {
            this.callback = c;
            return this;
        }

        /**
         * Each build registers the new logger in the static map and, with a disk cache, starts
         * that cache's 5-second timer.
         */
        public Logger build() {
            return new Logger(this);
        }
    }
}
