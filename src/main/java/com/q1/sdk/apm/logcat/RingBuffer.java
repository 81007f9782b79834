/*
 * Keeps the most recent log lines in a fixed-size circular array. put overwrites the oldest line
 * once the array is full, and both readers return lines oldest first.
 */
package com.q1.sdk.apm.logcat;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.FileIOUtils;

import java.io.File;

public class RingBuffer {
    private String[] logBuffer;
    private int writePosition = 0; // 当前写入位置
    private int capacity;
    private int size = 0; // 实际存储的元素数量

    /**
     * Capacity must be positive, because a capacity of zero makes put divide by zero.
     */
    public RingBuffer(int capacity) {
        this.capacity = capacity;
        this.logBuffer = new String[capacity];
    }

    // 添加日志条目
    public synchronized void put(String logEntry) {
        logBuffer[writePosition] = logEntry;
        writePosition = (writePosition + 1) % capacity;
        if (size < capacity) {
            size++; // 增加实际存储的元素数量
        }
    }

    /**
     * Dumps the ordered lines to system_log/system_log.txt in the cache directory and returns that
     * path.
     */
    public synchronized String writeToFile() {
        // 日志条目写入此文件
        String cacheFile = Q1ContextWrapper.getContext().getCacheDir() + File.separator +
                "system_log" + File.separator + "system_log.txt";
        FileIOUtils.writeString(cacheFile, getLogsInOrderAsStringBuffer().toString());
        return cacheFile;
    }

    // 返回按正确顺序排列的日志条目的单个 StringBuffer。
    public synchronized StringBuffer getLogsInOrderAsStringBuffer() {
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < size; i++) {
            // Adding capacity keeps the value non-negative. With capacity 4, size 4 and
            // writePosition 1, the reads go 1, 2, 3, 0.
            int readIndex = (writePosition - size + i + capacity) % capacity;
            stringBuffer.append(logBuffer[readIndex]).append('\n');
        }

        return stringBuffer;
    }
}
