/*
 * Keeps a table of crash tasks that is saved to disk, and moves each task through two steps:
 * publishing the crash summary on the crash message bus, and uploading the zipped crash file. Each
 * change to the table is written as JSON under the CrashTaskData key through MmkvUtils, and
 * resumeDataFromCache reads it back, so unfinished tasks outlive the process. addTask and
 * checkAndConsumeAllTask pass tasks to consumeTask. consumeTask reports at once and hands the
 * upload to CrashTaskUploader on a worker thread. taskReported and taskUploaded set the flags, and
 * checkAndRemoveTask drops a task once all three flags are true.
 */
package com.q1.sdk.apm.crash;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.q1.common.base.Q1HashMap;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.apm.bean.Message;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.message.MsgPublisher;
import com.q1.sdk.apm.utils.MmkvUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CrashTaskManager {
    // 这里是上传任务表
    private Q1HashMap<String/* TaskId */, CrashTask/* 上传任务 */> mCrashTasks = new Q1HashMap<>();

    /**
     * Storage key shared by the write in refreshCache and the read in resumeDataFromCache.
     */
    public static final String CrashTaskData = "crash_task_data";

    /**
     * The holder class creates the instance on first use, so every caller works on the same task
     * table.
     */
    public static final CrashTaskManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    // 从缓存中恢复数据
    public synchronized void resumeDataFromCache() {
        // The empty default means nothing was ever saved; in that case the in-memory table is kept
        // as it is.
        String cacheData = MmkvUtils.getInstance().getString(CrashTaskData, "");
        LogUtils.d(ApmTag.Q1_APM_CRASH, "CrashTaskManager, resumeDataFromCache() 从缓存恢复数据, cacheData: "+cacheData);
        if(!TextUtils.isEmpty(cacheData)) {
            // The TypeToken passes the full generic map type to the parse, so the values come back
            // as CrashTask objects; a parsed table replaces the in-memory one whole.
            Q1HashMap<String, CrashTask> newTasks = (Q1HashMap<String, CrashTask>) GsonUtils.toBean(cacheData, new TypeToken<Q1HashMap<String,CrashTask>>(){}.getType());
            if(newTasks != null) { // 有缓存数据,进行数据恢复
                mCrashTasks = newTasks;
            }
        }
    }


    /**
     * 添加上报任务
     */
    public synchronized void addTask(CrashTask crashTask) {
        // The task is saved before it is consumed, so it is on disk even if the report or upload
        // that follows does not finish; a repeated id overwrites the earlier entry.
        mCrashTasks.put(crashTask.id, crashTask);
        LogUtils.d(ApmTag.Q1_APM_CRASH, "CrashTaskManager, addTask() 已添加任务, crashTaskId: "+crashTask.id);
        refreshCache();
        // 新添加的数据,立即消耗一次
        consumeTask(crashTask);
    }



    /**
     * 检查所有任务,并移除已完成的
     */
    public synchronized void checkAndRemoveTask() {
        // 移除已经完成的任务
        List<String> needRemoveTask = new ArrayList<>();
        // Ids are collected here and removed in a second loop, so the key set is not changed while
        // it is being walked.
        Set<String> taskIds = mCrashTasks.keySet();
        for (String taskId : taskIds) {
            CrashTask task = mCrashTasks.get(taskId);
            if (task == null) {
                continue;
            }
            boolean uploadFinish = task.crash_file_upload_suc; // 是否上传完成
            boolean report_sus_shu = task.crash_shu_report_sus; // 是否上报服务器
            boolean report_sus_bc = task.crash_bc_report_sus; // 是否通过 Broadcast 通道上报

            // All three flags must be set; taskReported sets both report flags together, so in
            // practice a task waits on one report and one upload.
            if (report_sus_shu && report_sus_bc && uploadFinish) {
                // 内存中的数据可以移除了
                LogUtils.d(ApmTag.Q1_APM_CRASH, "CrashTaskManager, checkAndRemoveTask(), 移除任务 task.id"+task.id);
                needRemoveTask.add(task.id);
            }
        }

        // 移除已完成的 crashTask
        for (String taskId : needRemoveTask) {
            mCrashTasks.remove(taskId);
        }

        // 移除已完成的任务后，再更新缓存
        refreshCache();
    }


    /**
     * 消费上传任务
     * @param crashTask 待处理的任务
     */
    public void consumeTask(CrashTask crashTask) {
        // Not synchronized itself: addTask and checkAndConsumeAllTask call it while holding the
        // lock, and report takes the same lock again through taskReported.
        if(crashTask == null) {
            LogUtils.w(ApmTag.Q1_APM_CRASH, "CrashTaskManager, consumeTask(), crashTask == null ");
            return;
        }
        LogUtils.d(ApmTag.Q1_APM_CRASH, "CrashTaskManager, consumeTask(), crashTaskId: " + crashTask.id);

        // 待上报至数据服务器
        if(!crashTask.crash_bc_report_sus) {
            // The report finishes before this method returns; if the upload had already succeeded,
            // taskReported removes the task, and the upload check below is skipped because its
            // flag is true.
            report(crashTask);
        }

        // 待上传文件
        if(!crashTask.crash_file_upload_suc) {
            // Only starts the asynchronous upload; the flag changes later in taskUploaded, so a
            // task consumed again before the callback can start a second upload.
            uploadFile(crashTask);
        }

    }


    /**
     * 检查所有任务并消耗
     */
    public synchronized void checkAndConsumeAllTask() {
        // Retries each task still in the table, including ones whose crash file path was empty or
        // whose upload failed.
        Set<String> taskIds = mCrashTasks.keySet();
        for(String taskId : taskIds) {
            CrashTask crashTask = mCrashTasks.get(taskId);
            consumeTask(crashTask);
        }
    }


    /**
     * 上传成功
     * @param taskId 任务 id
     */
    public synchronized void taskUploaded(String taskId) {
        LogUtils.d(ApmTag.Q1_APM_CRASH, "CrashTaskManager, taskUploaded(), taskId: "+taskId);
        // An unknown id, such as one already removed, is logged and ignored.
        CrashTask crashTask = mCrashTasks.get(taskId);
        if(crashTask == null) {
            LogUtils.d(ApmTag.Q1_APM_CRASH, "CrashTaskManager, taskUploaded(), taskId: "+taskId+" 获取到 CrashTask 为空");
            return;
        }
        crashTask.crash_file_upload_suc = true; // 修改上传状态为 true
        mCrashTasks.put(taskId, crashTask);
        refreshCache(); // 更改数据后,及时刷新更新
        // checkAndRemoveTask writes the cache again after any removals.
        checkAndRemoveTask(); // 每当任务被消耗完成,需要检查所有任务并移除已完成的
    }


    /**
     * 上报成功
     * @param taskId 任务 id
     */
    public synchronized void taskReported(String taskId) {
        LogUtils.d(ApmTag.Q1_APM_CRASH, "CrashTaskManager, taskReported(), taskId: "+taskId);
        CrashTask crashTask = mCrashTasks.get(taskId);
        if(crashTask == null) {
            LogUtils.d(ApmTag.Q1_APM_CRASH, "CrashTaskManager, taskReported(), taskId: "+taskId+" 获取到的 CrashTask 为空");
            return;
        }
        crashTask.crash_bc_report_sus = true; // 修改上报状态为 true
        // One publish on the crash bus counts for both report flags.
        crashTask.crash_shu_report_sus = true; // 修改上报状态为 true
        mCrashTasks.put(taskId, crashTask);
        refreshCache(); // 更改数据后,及时刷新更新
        checkAndRemoveTask(); // 完成任务后,检查并移除所有状态都为 true 的任务
    }


    /**
     * 更新缓存到硬盘缓存
     */
    private void refreshCache() {
        // The whole table is serialized on each call, so the stored copy matches memory after
        // every change.
        String newCache = GsonUtils.toJson(mCrashTasks);
        LogUtils.d(ApmTag.Q1_APM_CRASH, "CrashTaskManager, refreshCache(), newCache: "+newCache);
        MmkvUtils.getInstance().put(CrashTaskData, newCache);
    }



    /**
     * 上传文件
     * @param crashTask 待上传文件的任务
     */
    private void uploadFile(CrashTask crashTask) {
        LogUtils.d(ApmTag.Q1_APM_CRASH, "CrashTaskManager, uploadFile(), crashTaskId: " + crashTask.id);

        // Only the crash file path decides whether an upload starts; with no crash file the task
        // never gets its upload flag and stays in the table.
        String filePath = crashTask.crash_info.crash_file_path;
        String sysLogFilePath = crashTask.crash_info.system_log_file_path;

        if (!TextUtils.isEmpty(filePath)) {
            CrashTaskUploader.uploadCrashFile(filePath, sysLogFilePath, crashTask);
        } else {
            LogUtils.w(ApmTag.Q1_APM_CRASH, "CrashTaskManager, uploadFile(), downloadFileUrl为空.  crashTaskId: " + crashTask.id);
        }
    }

    /**
     * 上报给服务器
     * @param crashTask 待上报的任务
     */
    private void report(CrashTask crashTask) {
        LogUtils.d(ApmTag.Q1_APM_CRASH, "CrashTaskManager, report(), crashTaskId: " + crashTask.id);
        // 发布上报消息后即视为已上报
        crashTask.crash_info.crash_task_id = crashTask.id;
        // This changes the CrashInfo held by the stored task, so the next refreshCache also writes
        // the cleared stack trace to disk.
        crashTask.crash_info.stack_trace = ""; // 不上报堆栈信息，只上报关键信息

        // The message body is the JSON of the CrashInfo, which carries the crash_task_id set
        // above.
        MsgPublisher.get().crashMsgBus().publishMsg(
                new Message(Message.Type.CRASH, GsonUtils.toJson(crashTask.crash_info))
        );

        // 通知
        taskReported(crashTask.id);
    }



    /**
     * The JVM initializes this class once, so concurrent first calls still create one instance.
     */
    private static class SingletonHolder {
        private static final CrashTaskManager INSTANCE = new CrashTaskManager();
    }
}
