/*
 * Keeps recent log lines in an in-memory list and mirrors that list to disk. The constructor
 * restores the list from a serialized copy kept in a hidden file beside the cache file, and save
 * appends lines to it. write2File snapshots the list on a background task, then writes both the
 * serialized copy and a plain-text file with one line per entry.
 */
package com.q1.common.log;

import com.q1.common.thread.bolts.Task;
import com.q1.common.util.DigestUtils;
import com.q1.common.util.FileIOUtils;
import com.q1.common.util.FileUtils;
import com.q1.common.util.ObjectUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

/**
 * 簡單實現一個日誌的縮存功能：只負責緩存，其他的需要調用者再自己實現
 */
public class CacheManager {
    public static final String TAG = "CacheManager";
    private final int mMaxSize;
    private final File mCacheFile;
    private int mCurrentSize;
    private int mCount;
    private List<String> mList;

    public static CacheManager getInstance() {
        return null;
    }

    public CacheManager(int maxSize, String cacheFilePath) {
        mMaxSize = maxSize;
        mCacheFile = FileUtils.createFileIfNotExists(cacheFilePath);
        mList = (List<String>)FileIOUtils.readObject(getCacheFile());
        if (mList == null) {
            mList = new LinkedList<>();
        }

        mCurrentSize = mList.size();

        // Fires at once and then every 5000 ms on the timer's own thread, writing only when lines
        // were saved since the last write.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (mCount <= 0) {
                    return;
                }

                write2File();
            }
        }, 0, 5000);
    }

    public synchronized void save(String logLine) {
        if (mList == null) {
            return;
        }

        mCount++;
        // Past mMaxSize the whole list is dropped, not trimmed: with mMaxSize 3 and three stored
        // lines, the fourth save clears the list and leaves only the new line, with mCurrentSize
        // 1.
        if (++mCurrentSize > mMaxSize) {
            mList.clear();
            mCurrentSize = 1;
        }

        mList.add(logLine);

        // mCount is reset only inside the background write, so each save made before that task
        // runs can start another write.
        if (mCount >= 10) {
            write2File();
        }
    }

    public void write2File() {
        if (mList == null) {
            return;
        }

        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                write2FileInternal();
                return null;
            }
        });
    }

    private void write2FileInternal() {
        List<String> list;
        synchronized (this) {
            mCount = 0;
            // Copying under the lock lets file I/O run without holding it while save keeps adding.
            list = new LinkedList<>(mList);
        }
        BufferedWriter bw = null;
        try {
            FileIOUtils.writeObject(list, getCacheFile());
            // The stream is opened without append, so each write replaces the text file with the
            // full snapshot.
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mCacheFile)));
            for (String log : list) {
                bw.write(log);
                bw.newLine();
            }
            bw.flush();
        } catch (Exception e) {
        } finally {
            ObjectUtils.closeQuietly(bw);
        }
    }

    private File getCacheFile() {
        // The serialized copy sits in the same folder under a hidden name: a dot followed by the
        // MD5 of the cache file's name.
        String md5 = "." + DigestUtils.getMD5(mCacheFile.getName());
        File file = FileUtils.createFileIfNotExists(new File(mCacheFile.getParent(), md5));
        return file;
    }
}
