/*
 * Consumes a task by logging its taskInfo through LogUtils and its id through Android Log,
 * returning true for any non-null task.
 */
package com.q1.sdk.apm.task.consumer;

import android.util.Log;

import com.q1.sdk.apm.bean.Task;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;

/**
 * 写日志任务消费者
 */
public class WriteLogConsumer implements ITaskConsumer {

    public WriteLogConsumer() {
    }

    @Override
    public boolean customTask(Task task) {
        if (task == null) {
            return false;
        }
        // taskInfo must be non-null, since toString is called on it directly.
        LogUtils.i(ApmTag.Q1_APM, task.taskInfo.toString());
        Log.d(ApmTag.Q1_APM.name(), "WriteLogConsumer 消费了任务 id: "+ task.id);
        return true;
    }

    @Override
    public boolean couldConsumeTask() {
        return true;
    }
}
