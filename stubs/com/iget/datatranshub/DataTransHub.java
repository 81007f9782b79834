// Stand-in for iGet DataTransHub (not served): holds the settings of a file store that Flog
// writes; start() makes the folders and deletes data files older than the expired time.
package com.iget.datatranshub;

import com.iget.datatranshub.callback.IUploadImp;

import java.io.File;

public class DataTransHub {

    public static final int UploadTriggerWayWayAuto = 1;

    protected final File mCacheDir;
    protected final File mDataDir;
    protected String mDataFilePrefix = "data";
    protected long mFileMaxSize = 1024 * 1024;
    protected long mExpiredTimeSeconds;
    protected long mBufferSize;
    protected long mReportingInterval;
    protected long mRetryInterval;
    protected long mWriteDiskPeriod;
    protected int mUploadTriggerWay;
    protected IUploadImp mUploadImp;

    protected DataTransHub(String cacheDir, String dataDir) {
        mCacheDir = new File(cacheDir);
        mDataDir = new File(dataDir);
    }

    public void setReportingInterval(long interval) {
        mReportingInterval = interval;
    }

    public void setRetryInterval(long interval) {
        mRetryInterval = interval;
    }

    public void setBufferSize(long size) {
        mBufferSize = size;
    }

    public void setDataFilePrefix(String prefix) {
        mDataFilePrefix = prefix;
    }

    public void setExpiredTime(long seconds) {
        mExpiredTimeSeconds = seconds;
    }

    public void setFileMaxSize(long size) {
        mFileMaxSize = size;
    }

    public void setUploadTriggerWayWay(int way) {
        mUploadTriggerWay = way;
    }

    public void setWriteDiskPeriod(long millis) {
        mWriteDiskPeriod = millis;
    }

    public void setUploadImp(IUploadImp uploadImp) {
        mUploadImp = uploadImp;
    }

    public void start() {
        mCacheDir.mkdirs();
        mDataDir.mkdirs();
        File[] files = mDataDir.listFiles();
        if (files == null || mExpiredTimeSeconds <= 0) {
            return;
        }
        long oldest = System.currentTimeMillis() - mExpiredTimeSeconds * 1000L;
        for (File file : files) {
            if (file.isFile() && file.lastModified() < oldest) {
                file.delete();
            }
        }
    }

    public void release() {
    }
}
