/*
 * Keeps a thread-safe FIFO of recent frame timestamps capped at maxSize. add(long) appends and
 * drops the head once the size passes the cap, and getOldest reports the head.
 */
package com.q1.sdk.apm.block;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 用于记录最近发生过的颠簸情况。
 */

public class BlockCheckQueen extends ConcurrentLinkedQueue<Long> {

    protected int maxSize;

    public BlockCheckQueen(int maxSize) {
        super();
        this.maxSize = maxSize;

    }

    public boolean add(long e) {
        boolean result = super.add(e);
        if (size() > maxSize && size() > 0) {
            remove();
        }
        return result;
    }

    public long getOldest() {
        long oldest = Long.MAX_VALUE;
        try {
            // An empty queue gives Long.MAX_VALUE. The catch covers peek() returning null, when
            // the queue empties after size() was read, since unboxing null throws.
            oldest = size() > 0 ? peek() : Long.MAX_VALUE;

        } catch (NullPointerException e) {
            e.printStackTrace();
            return Long.MAX_VALUE;
        }

        return oldest;
    }
}
