/*
 * Contract for task handlers: customTask processes one Task, couldConsumeTask returns a boolean.
 */
package com.q1.sdk.apm.task.consumer;

import com.q1.sdk.apm.bean.Task;

public interface ITaskConsumer {
    /**
     * 处理任务
     * @param task task实例
     */
    public boolean customTask(Task task);

    boolean couldConsumeTask();
}
