/*
 * A queued unit of work with a priority, type, status, timing and payload. compareTo lets a sorted
 * queue put higher priority values first.
 */
package com.q1.sdk.apm.bean;

import java.util.UUID;

public class Task implements Comparable<Task> {
    /**
     * Calls taskInfo.toString(), so taskInfo must be non-null when a task is printed.
     */
    @Override
    public String toString() {
        return "Task{" +
                "priority=" + priority +
                ", type=" + type +
                ", status=" + status +
                ", id='" + id + '\'' +
                ", taskInfo=" + taskInfo.toString() +
                '}';
    }

    public static final int MAX = 99;
    public static final int EMERGENT = 1;
    public static final int ORDINARY = 0;

    public static final int TASK_TYPE_REPORT = 0x01;
    public static final int TASK_TYPE_WRITE_FILE = 0x02;
    public static final int TASK_TYPE_UPLOAD_FILE = 0x03;

    public static final int TASK_PRIORITY_HIGHEST = 0;

    public static final int TASK_STATUS_NOT_ADDED = 0;
    public static final int TASK_STATUS_ADDED_IN_DB = 1;
    public static final int TASK_STATUS_NOT_CONSUMED = 2;
    public static final int TASK_STATUS_CONSUMED = 3;
    public static final int TASK_STATUS_CONSUMING = 4;

    /**
     * Static, so it is generated once per class load. Every id shares this prefix and differs only
     * by the System.nanoTime suffix read at construction.
     */
    public static final String TASK_UUID = UUID.randomUUID().toString();
    public String id = TASK_UUID + System.nanoTime();
    public int priority = TASK_PRIORITY_HIGHEST;
    public int type;
    public int status;
    public int timing;
    public Object taskInfo;

    /**
     * Reverses natural order. A task with priority 1 compared against one with 0 gives compare(0,
     * 1) = -1, so the task with 1 sorts first.
     */
    @Override
    public int compareTo(Task o) {
        return Integer.compare(o.priority, this.priority);
    }
}
