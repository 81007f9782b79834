/*
 * Keeps a server-calibrated clock. The first server time reported is paired with the device's
 * elapsed realtime, and getDate adds the time that has passed since then. Before any sync, getDate
 * returns the device's own wall-clock time.
 */
package com.q1.common.reporter;

import java.util.Date;

public class TimeSync {

    private static final long DEF_TIME = -1L;

    private final java.util.concurrent.locks.ReentrantReadWriteLock lock =
            new java.util.concurrent.locks.ReentrantReadWriteLock();

    private final java.util.concurrent.locks.ReentrantReadWriteLock.ReadLock
            readLock = lock.readLock();

    private final java.util.concurrent.locks.ReentrantReadWriteLock.WriteLock
            writeLock = lock.writeLock();

    private long serverTime;
    private long initTime = DEF_TIME;

    private volatile boolean isSync = false;

    public static TimeSync getInstance() {
        return Handel.TIME_SYNC;
    }

    /**
     * Only the first call takes effect. Later calls return at the isSync check, or find initTime
     * already set under the write lock.
     */
    public void syncServerTime(long serverTime) {
        if (isSync) {
            return;
        }

        writeLock.lock();
        try {
            if (initTime == DEF_TIME) {
                initTime = android.os.SystemClock.elapsedRealtime();
                this.serverTime = serverTime;
                isSync = true;
            }
        } finally {
            writeLock.unlock();
        }
    }


    public Date getDate() {
        readLock.lock();
        try {
            return isSync ? new java.util.Date(calculateCalibratedTime()) : new java.util.Date();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * elapsedRealtime ignores changes to the device clock. A server time of 1,000,000 ms synced at
     * elapsedRealtime 50,000 gives 1,060,000 once elapsedRealtime reaches 110,000.
     */
    private long calculateCalibratedTime() {
        long delta = android.os.SystemClock.elapsedRealtime() - initTime;
        return serverTime + delta;
    }

    /**
     * Holder class: the JVM creates the instance exactly once, when getInstance first touches this
     * class.
     */
    private static final class Handel {
        private static final TimeSync TIME_SYNC = new TimeSync();
    }
}
