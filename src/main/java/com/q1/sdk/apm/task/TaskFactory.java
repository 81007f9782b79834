/*
 * Builds bare Task objects for the three task types handled by TaskManager. Only the upload task
 * gets its taskInfo here, an UploadFileTaskExtraInfo carrying the requested uploadType. Callers
 * fill taskInfo for the other types.
 */
package com.q1.sdk.apm.task;

import com.q1.sdk.apm.bean.Task;
import com.q1.sdk.apm.bean.UploadFileTaskExtraInfo;

/**
 * Task工厂类，负责生产Task
 */
public class TaskFactory {


    /**
     * 创建写文件任务
     */
    public static Task createWrite2FileTask() {
        Task task = new Task();
        task.type = Task.TASK_TYPE_WRITE_FILE;
        return task;
    }

    /**
     * 创建上报事件任务
     */
    public static Task createReportTask() {
        Task task = new Task();
        task.type = Task.TASK_TYPE_REPORT;
        return task;
    }

    /**
     * 上传文件任务
     *
     * @param uploadType 获取文件方式类型
     */
    public static Task createUploadFileTask(int uploadType) {
        Task task = new Task();
        UploadFileTaskExtraInfo taskExtraInfo = new UploadFileTaskExtraInfo();
        taskExtraInfo.uploadType = uploadType;
        task.type = Task.TASK_TYPE_UPLOAD_FILE;
        // The consumer reads uploadType back from this object, so addTask refuses an upload task
        // whose taskInfo is null.
        task.taskInfo = taskExtraInfo;
        return task;
    }
}
