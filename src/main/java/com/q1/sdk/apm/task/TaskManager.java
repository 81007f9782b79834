/*
 * Singleton that turns incoming messages into tasks, tracks them by id in mTaskHashMap, and places
 * each one on one of three priority queues. Each queue is drained by its own thread, which hands
 * tasks to a report, write-log or upload consumer. Those threads run only after startConsuming
 * sets loopTaskStarted. Messages reporting failure persist the still-tracked task to the database,
 * and messages reporting success delete it from both the map and the database. checkTaskInDb
 * replays persisted tasks through addTask on a pool thread, which rebuilds String payloads into
 * ReportInfo objects.
 */
package com.q1.sdk.apm.task;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.q1.common.base.Q1HashMap;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.apm.bean.BlockInfo;
import com.q1.sdk.apm.bean.Message;
import com.q1.sdk.apm.bean.ReportInfo;
import com.q1.sdk.apm.bean.Task;
import com.q1.sdk.apm.bean.UploadFileTaskExtraInfo;
import com.q1.sdk.apm.db.TaskDBHelper;
import com.q1.sdk.apm.event.Event;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.message.IMessageObserver;
import com.q1.sdk.apm.task.consumer.ReportConsumer;
import com.q1.sdk.apm.task.consumer.UploadFileConsumer;
import com.q1.sdk.apm.task.consumer.WriteLogConsumer;
import com.q1.common.util.Exceptions;
import com.q1.sdk.apm.utils.JsonUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task管理类，负责任务的新增删除等。
 * 执行任务的话，有专门的任务消费者
 */
public class TaskManager implements IMessageObserver {



    /**
     * Checked once per loop iteration. A thread blocked in take() does not see it cleared until a
     * task arrives.
     */
    private boolean loopTaskStarted = false;

    // 异步线程中检查数据库中未消费的任务，并且加入消费队列
    private Runnable checkTaskRunnable = new Runnable() {

        @Override
        public void run() {
            LogUtils.d(ApmTag.Q1_APM_TASKS, "TaskManager, 开始检查数据库中未消费任务");
            // Runs on a pool thread. Each stored task goes back through addTask, so its String
            // taskInfo is parsed again into a ReportInfo.
            List<Task> tasks = TaskDBHelper.getInstance().queryAllTask();
            for (int i = 0; i < tasks.size(); i++) {
                Task task = tasks.get(i);
                LogUtils.d(ApmTag.Q1_APM_TASKS, "数据库中未消费任务： " + task.toString());
                // 从数据库恢复的任务不再重复加入任务列表
                task.status = Task.TASK_STATUS_NOT_CONSUMED;
                addTask(task);
            }
        }
    };

    private Runnable reportRunnable = new Runnable() {

        @Override
        public void run() {
            while (loopTaskStarted) {
                try {
                    // Take a task only when the consumer can accept one. Otherwise poll every 300
                    // ms, leaving tasks queued in priority order meanwhile.
                    if (mReportConsumer.couldConsumeTask()) {
                        Task task = reportTasks.take();
                        LogUtils.i(ApmTag.Q1_APM_TASKS, "reportRunnable 取到任务：taskId: " + task.id + ", task: " + mGson.toJson(task));
                        // On success the task leaves the map at once. On failure it stays, so a
                        // TASK_CONSUMED_FAIL message for its id can still find and persist it.
                        if (mReportConsumer.customTask(task)) {
                            mTaskHashMap.remove(task.id);
                        }
                    } else {
                        Thread.sleep(300);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * Same gated take-and-consume loop as the report thread, but over the write-file queue.
     */
    private Runnable writeFileRunnable = new Runnable() {

        @Override
        public void run() {
            while (loopTaskStarted) {
                try {
                    if (mWriteLogConsumer.couldConsumeTask()) {
                        Task task = writeFileTasks.take();
                        if (mWriteLogConsumer.customTask(task)) {
                            mTaskHashMap.remove(task.id);
                        }
                    } else {
                        Thread.sleep(300);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    };


    /**
     * Unlike the other loops, this one takes without asking couldConsumeTask and ignores
     * customTask's result. An upload task stays in the map until a TASK_CONSUMED message removes
     * it.
     */
    private Runnable checkUploadFileRunnable = new Runnable() {

        @Override
        public void run() {

            while (loopTaskStarted) {
                try {
                    Task task = upLoadFileTasks.take();
                    LogUtils.d(ApmTag.Q1_APM_TASKS, "上传文件，取出任务 id: " + task.id);
                    mUploadFileConsumer.customTask(task);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    };

    private Thread reportThread;
    private Thread writeFileThread;
    private Thread uploadFileThread;
    private Q1HashMap<String, Task> mTaskHashMap;
    private Gson mGson;
    private ReportConsumer mReportConsumer;
    private WriteLogConsumer mWriteLogConsumer;
    private UploadFileConsumer mUploadFileConsumer;
    private ExecutorService mFixedThreadPool;
    private PriorityBlockingQueue<Task> writeFileTasks;
    private PriorityBlockingQueue<Task> reportTasks;
    private PriorityBlockingQueue<Task> upLoadFileTasks;
    private Handler mHandler;


    /**
     * Reached only through SingleHolder. The threads are created here but not started.
     */
    private TaskManager() {
        reportThread = new Thread(reportRunnable);
        writeFileThread = new Thread(writeFileRunnable);
        uploadFileThread = new Thread(checkUploadFileRunnable);
        mTaskHashMap = new Q1HashMap<>();
        mGson = new Gson();
        mReportConsumer = new ReportConsumer();
        mWriteLogConsumer = new WriteLogConsumer();
        mUploadFileConsumer = new UploadFileConsumer();
        // Four threads, used in this class only to run checkTaskRunnable.
        mFixedThreadPool = Executors.newFixedThreadPool(4);

        // 10 is only the initial capacity. PriorityBlockingQueue grows without bound, so offer()
        // returns true. It has no comparator, so it orders tasks by Task's own compareTo.
        writeFileTasks = new PriorityBlockingQueue<>(10);
        reportTasks = new PriorityBlockingQueue<>(10);
        upLoadFileTasks = new PriorityBlockingQueue<>(10);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 检查数据库中未消费的任务
     */
    public void checkTaskInDb() {
        // Moves the database query off the caller's thread.
        mFixedThreadPool.execute(checkTaskRunnable);
    }

    @Override
    public void onReceiveMsg(Message msg) {
        // Every branch below calls msg.msg.toString() or casts it, so a null payload is dropped
        // here.
        if (null == msg.msg) {
            LogUtils.w(ApmTag.Q1_APM_TASKS, "message.msg is null.");
            return;
        }

        LogUtils.d(ApmTag.Q1_APM_TASKS, "TaskManager收到消息：type: " + msg.type + ", " + GsonUtils.toJson(msg.msg));
        switch (msg.type) {
            case Message.Type.CRASH:  // 崩溃
                addCrashTask(msg.msg.toString());
                break;
            case Message.Type.ANR:  // ANR
                LogUtils.i(ApmTag.Q1_APM_TASKS, "onReceiveMsg(), 发生ANR" );
                addAnrTask(msg.msg.toString());
                break;
            case Message.Type.BLOCK:  // 卡顿
                // Only BLOCK needs a typed payload. The other types use the payload's string form.
                if (msg.msg instanceof BlockInfo) {
                    addBlockTask((BlockInfo) msg.msg);
                } else {
                    LogUtils.e(ApmTag.Q1_APM_TASKS, "添加崩溃任务失败，message.msg -> BlockInfo 类型转换失败");
                }
                break;
            case Message.Type.REPORT:// 事件上报
                addReportTask(new ReportInfo(ReportInfo.Type.EVENT, msg.msg.toString()));
                break;
            case Message.Type.TASK_CONSUMED_FAIL:// 上报失败事件增加到DB
                // Here the payload is a task id. The task is persisted only if it is still in the
                // map, meaning it was added fresh and not yet removed.
                String id = msg.msg.toString();
                Task task = mTaskHashMap.get(id);
                if (task != null) {
                    try {
                        TaskDBHelper.getInstance().insert(task);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.w(ApmTag.Q1_APM_TASKS, "失败任务插入数据库出现异常, e： " + Exceptions.cause(e));
                    }
                }
                break;
            case Message.Type.TASK_CONSUMED: {
                LogUtils.i(ApmTag.Q1_APM_TASKS, "任务已消耗，从数据库删除 taskId： " + msg.msg.toString());
                // The delete is issued whether or not the task was ever persisted.
                String taskId = msg.msg.toString();
                //  收到任务消费成功后，从数据库中删除任务信息
                TaskDBHelper.getInstance().delete(taskId);
                mTaskHashMap.remove(taskId);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Holder idiom: the JVM creates Instance on the first getInstance() call, and class
     * initialisation runs it once even under concurrent calls.
     */
    private static class SingleHolder {
        private static TaskManager Instance = new TaskManager();
    }

    public static TaskManager getInstance() {
        return SingleHolder.Instance;
    }

    /**
     * 添加任务
     *
     * @param task
     */
    public boolean addTask(Task task) {
        if (task == null) {
            LogUtils.e(ApmTag.Q1_APM_TASKS, "addTask(), task == null, " + Log.getStackTraceString(new Throwable()));
            return false;
        }

        // Only new tasks are tracked. Tasks replayed from the database arrive with
        // TASK_STATUS_NOT_CONSUMED and skip the map.
        if (task.status == Task.TASK_STATUS_NOT_ADDED) {
            // 加入到任务列表
            mTaskHashMap.put(task.id, task);
        }
        boolean ret = false;
        switch (task.type) {
            case Task.TASK_TYPE_REPORT:
                LogUtils.d(ApmTag.Q1_APM_TASKS, "addTask() type = TASK_TYPE_REPORT,task.taskInfo instanceof String: " + (task.taskInfo instanceof String) + ", taskId: " + task.id);
                LogUtils.d(ApmTag.Q1_APM_TASKS, "addTask() type = TASK_TYPE_REPORT,task.taskInfo: " + (task.taskInfo) + ", taskId: " + task.id);
                // A String payload comes from the database as JSON with reportType and reportBody.
                // For example, reportType equal to ReportInfo.Type.CRASH with body "x" becomes new
                // ReportInfo(CRASH, "x").
                if (task.taskInfo instanceof String) {
                    try {
                        JSONObject jsonObject = new JSONObject(task.taskInfo.toString());
                        int reportType = jsonObject.optInt("reportType");
                        LogUtils.d(ApmTag.Q1_APM_TASKS, "addTask() reportType: " + reportType);
                        LogUtils.i(ApmTag.Q1_APM_TASKS, "addTask(),添加上报任务(taskInfo是普通文本), ret:" + ret + ",taskInfo2: " + task.taskInfo);
                        // optInt yields 0 when reportType is missing, so such a task is not queued
                        // and ret stays false. A positive type matching no branch is still queued
                        // with its String taskInfo unchanged.
                        if (reportType > 0) {
                            String body = jsonObject.optString("reportBody");
                            if (ReportInfo.Type.CRASH == reportType) {
                                task.taskInfo = new ReportInfo(ReportInfo.Type.CRASH, body);
                            } else if (ReportInfo.Type.BLOCK == reportType) {
                                task.taskInfo = new ReportInfo(ReportInfo.Type.BLOCK, body);
                            } else if (ReportInfo.Type.LOG == reportType) {
                                task.taskInfo = new ReportInfo(ReportInfo.Type.LOG, body);
                            }  else if (ReportInfo.Type.ANR == reportType) {
                                task.taskInfo = new ReportInfo(ReportInfo.Type.ANR, body);
                            }  else if (ReportInfo.Type.EVENT == reportType) {
                                // EVENT bodies are rebuilt into an Event object. If parsing fails,
                                // the method returns false before queuing.
                                Event event = JsonUtil.JsonToEventBean(body);
                                if (event == null) {
                                    LogUtils.w(ApmTag.Q1_APM_TASKS, "TaskManager.addTask() 添加任务解析event出错，reportBody: " + body);
                                    LogUtils.w(ApmTag.Q1_APM_TASKS, "TaskManager.addTask() 添加任务失败，taskId: " + task.id);
                                    return false;
                                }
                                task.taskInfo = new ReportInfo(ReportInfo.Type.EVENT, event);
                                LogUtils.w(ApmTag.Q1_APM_TASKS, "TaskManager.addTask() 从数据库拼装出Event对象，taskId: " + task.id + ", task: " + mGson.toJson(task));
                            }
                            // 只有上报才存到上报队列中
                            ret = reportTasks.offer(task);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON leaves ret false, so the task is not queued.
                        e.printStackTrace();
                        LogUtils.w(ApmTag.Q1_APM_TASKS, "addTask(),e:" + e.getMessage());
                    }
                } else if (task.taskInfo instanceof ReportInfo) {
                    LogUtils.i(ApmTag.Q1_APM_TASKS, "addTask(),添加上报任务(taskInfo是ReportInfo), ret:" + ret + ", reportType: " + ((ReportInfo) task.taskInfo).reportTypeStr());
                    ret = reportTasks.offer(task);
                }


                break;
            case Task.TASK_TYPE_UPLOAD_FILE:
                LogUtils.i(ApmTag.Q1_APM_TASKS, "addTask(),添加上传文件任务 taskId:" + ret + ", reportType: " + task.id);
                // The upload consumer needs the UploadFileTaskExtraInfo, so a task without one is
                // rejected.
                if (task.taskInfo == null) {
                    LogUtils.e(ApmTag.Q1_APM_TASKS, "addTask(), type: Task.TASK_TYPE_UPLOAD_FILE,  null == task.taskInfo, task.id: " + task.id + ", " + Log.getStackTraceString(new Throwable()));
                    return false;
                }
                ret = upLoadFileTasks.offer(task);
                break;
            case Task.TASK_TYPE_WRITE_FILE:
                // Write-file tasks are queued without inspecting taskInfo.
                ret = writeFileTasks.offer(task);
                break;
        }
        // Stays false for a type with no matching case.
        return ret;
    }

    /**
     * 添加崩溃任务，由于这部分是有关联的，所以直接封装在Manager里面
     *
     * @param crashInfo
     */
    public void addCrashTask(String crashInfo) {
        // isEmpty rejects both null and "".
        if (TextUtils.isEmpty(crashInfo)) {
            LogUtils.w(ApmTag.Q1_APM_TASKS, "addCrashTask fail, crashInfo is null.");
            return;
        }
        // A crash fans out into three steps: a report task, a file write (a no-op in
        // addWrite2FileTask), and an upload of the crash log.
        addReportTask(new ReportInfo(ReportInfo.Type.CRASH, crashInfo));

        addWrite2FileTask(crashInfo);
        addUploadFileTask(UploadFileTaskExtraInfo.UPLOAD_TYPE_CRASH_LOG);
    }

    /**
     * 添加ANR崩溃任务，由于这部分是有关联的，所以直接封装在Manager里面
     *
     * @param crashInfo
     */
    public void addAnrTask(String crashInfo) {
        LogUtils.i(ApmTag.Q1_APM_TASKS, "addAnrTask(), 添加ANR上报任务：" + crashInfo);
        if (TextUtils.isEmpty(crashInfo)) {
            LogUtils.w(ApmTag.Q1_APM_TASKS, "addAnrTask fail, crashInfo is null.");
            return;
        }

        // An ANR skips the file-write step and queues only the report and the ANR log upload.
        addReportTask(new ReportInfo(ReportInfo.Type.ANR, crashInfo));

        addUploadFileTask(UploadFileTaskExtraInfo.UPLOAD_TYPE_ANR_LOG);
    }

    private void addUploadFileTask(int uploadType) {
        Task task = TaskFactory.createUploadFileTask(uploadType);
        addTask(task);
    }

    /**
     * 添加卡顿信息任务，由于这部分是有关联的，所以直接封装在Manager里面
     *
     * @param blockInfo
     */
    public boolean addBlockTask(BlockInfo blockInfo) {
        if (null == blockInfo) {
            LogUtils.w(ApmTag.Q1_APM_TASKS, "addBlockTask fail, BlockInfo is null.");
            return false;
        }

        // The BlockInfo is serialised once with Gson, and the same JSON string feeds both the
        // report and the write step.
        String reportBody = mGson.toJson(blockInfo);
        addReportTask(new ReportInfo(ReportInfo.Type.BLOCK, reportBody));
        addWrite2FileTask(reportBody);
        addUploadFileTask(UploadFileTaskExtraInfo.UPLOAD_TYPE_BLOCK_LOG);
        return true;
    }

    /**
     * 添加卡顿信息任务，由于这部分是有关联的，所以直接封装在Manager里面
     *
     * @param blockInfo
     */
    public boolean addBlockV2Task(String blockInfo) {
        // Only null is rejected; an empty string is accepted. Unlike addBlockTask, it queues a
        // BLOCK_V2 report and no upload.
        if (null == blockInfo) {
            LogUtils.w(ApmTag.Q1_APM_TASKS, "addBlockV2Task fail, BlockInfo is null.");
            return false;
        }
        addReportTask(new ReportInfo(ReportInfo.Type.BLOCK_V2, blockInfo));
        return true;
    }

    /**
     * The boolean from addTask is discarded, so callers cannot tell whether the task was queued.
     */
    public void addReportTask(ReportInfo reportInfo) {
        Task task = TaskFactory.createReportTask();
        task.taskInfo = reportInfo;
        addTask(task);
    }

    /**
     * 写文件任务，目前不做任何处理，直接返回 true
     *
     * @param taskInfo
     */
    public boolean addWrite2FileTask(String taskInfo) {
        // No task is built, so the write step in addCrashTask and addBlockTask puts nothing on
        // writeFileTasks.
        return true;
    }

    /**
     * 开始消费任务。
     * 开启消费队列，异步线程读取队列中的任务，并且执行
     */
    public void startConsuming() {
        // Set before the threads start, so their while loops do not exit on the first check.
        loopTaskStarted = true;
        try {
            // The isAlive checks keep repeated calls from starting an already running thread.
            if (!reportThread.isAlive()) {
                reportThread.start();
            }
            if (!writeFileThread.isAlive()) {
                writeFileThread.start();
            }
            if (!uploadFileThread.isAlive()) {
                uploadFileThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        // Only clears the flag. Each loop stops after its current iteration, and a thread waiting
        // in take() stays blocked until another task is offered.
        this.loopTaskStarted = false;
    }

}
