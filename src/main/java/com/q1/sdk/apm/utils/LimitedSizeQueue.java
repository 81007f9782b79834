/*
 * A LinkedList capped at maxSize. add appends the element, then drops the head once size exceeds
 * the cap. With a cap of 3, adding a fourth element evicts the oldest.
 */
package com.q1.sdk.apm.utils;

import java.util.LinkedList;

/**
 * 固定容量的队列，超过容量时移除最旧的元素
 * @param <T>
 */
public class LimitedSizeQueue<T> extends LinkedList<T> {

    protected int maxSize;

    public LimitedSizeQueue(int size) {
        this.maxSize = size;
    }

    @Override
    public synchronized boolean add(T o) {
        boolean ret = super.add(o);
        if (size() > maxSize) {
            try {
                remove(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return ret;
    }

    public T getYoungest() {
        return get(size() - 1);
    }

    public T getOldest() {
        return get(0);
    }

}
