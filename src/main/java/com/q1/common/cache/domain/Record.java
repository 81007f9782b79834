/*
 * Immutable holder of a value with its save time in milliseconds and its validity duration.
 */
package com.q1.common.cache.domain;

/**
 * One cached value with the time it was saved and how long it stays valid (0 or less: always).
 */
public class Record<T> {
    private final T data;
    private final long saveTime;
    private final long duration;

    public Record(T data, long saveTime, long duration) {
        this.data = data;
        this.saveTime = saveTime;
        this.duration = duration;
    }

    public T getData() {
        return data;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isExpired() {
        // The comparison is strict: with duration 1000 saved at t, the record is valid at t+1000
        // and expired at t+1001.
        return duration > 0 && System.currentTimeMillis() - saveTime > duration;
    }
}
