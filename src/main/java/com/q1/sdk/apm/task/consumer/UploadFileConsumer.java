/*
 * Uploads the most recent crash, block or ANR log for a task and keeps a per-day upload count in
 * MMKV to cap repeats. customTask removes the task row from TaskDBHelper, turns a String taskInfo
 * into UploadFileTaskExtraInfo, and asks checkRecord whether today's cap for that log type still
 * allows an upload. uploadFile picks the directory by type, zips one file from it and sends the
 * zip through FileUploader. On success, the callback calls saveRecord to bump the day's count,
 * deletes the zip and reports the file URL. On failure, it reports the failure and publishes
 * TASK_CONSUMED. checkRecord and saveRecord must build the same day keys for the cap to hold.
 */
package com.q1.sdk.apm.task.consumer;

import android.os.Environment;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.FileUtils;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.apm.bean.Message;
import com.q1.sdk.apm.bean.Task;
import com.q1.sdk.apm.bean.UploadFileTaskExtraInfo;
import com.q1.sdk.apm.db.TaskDBHelper;
import com.q1.sdk.apm.fileserver.FileUploader;
import com.q1.sdk.apm.fileserver.UploadFileAPI;
import com.q1.sdk.apm.fileserver.UploadTaskUtils;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.matrix.helper.MatrixHelper;
import com.q1.sdk.apm.message.MsgPublisher;
import com.q1.sdk.apm.report.BcReporterHelper;
import com.q1.sdk.apm.utils.MmkvUtils;
import com.q1.sdk.apm.utils.TimeSync;
import com.q1.sdk.apm.utils.ZipUtils;

import java.io.File;

/**
 * 上传文件消费者
 */
public class UploadFileConsumer implements ITaskConsumer {
    private final String LastUploadCrashLogTime = "LastUploadCrashLogTime";
    private final String LastUploadBlockLogTime = "LastUploadCrashLogTime";
    private final String PreUploadBlockCountKey = "";
    private final String PreUploadCrashCountKey = "";
    private int spaceTime = 15 * 60 * 1000;//15分钟
    /**
     * 每天上传上限次数
     */
    private final int DayMaxTimes = 1;

    @Override
    public boolean customTask(Task task) {
        // The row is deleted before parsing. A task that then fails to parse, or is refused by
        // checkRecord, is therefore not left in the database.
        TaskDBHelper.getInstance().delete(task.id);
        // taskInfo为String时，反序列化为UploadFileTaskExtraInfo对象
        if (task.taskInfo instanceof String) {
            try {
                task.taskInfo = GsonUtils.toBean(task.taskInfo.toString(), UploadFileTaskExtraInfo.class);
            } catch (Exception exception) {
                exception.printStackTrace();
                LogUtils.e(ApmTag.Q1_APM_UPLOAD, "上传文件出错," + exception.getMessage());
                MsgPublisher.getOrdinaryMsgBus().publishMsg(new Message(Message.Type.FILE_UPLOAD_MSG, "上传文件出错," + exception.getMessage()));
                return false;
            }
        }
        LogUtils.d(ApmTag.Q1_APM_UPLOAD, "--------UploadLogFileConsumer 开始消费任务 id: " + task.id);

        // A taskInfo of any other type is only logged and nothing is uploaded.
        if (task.taskInfo != null && task.taskInfo instanceof UploadFileTaskExtraInfo) {
            //check记录，如果当天已经上传过1次同类型日志，就不上传了
            if (checkRecord(task)) {
                uploadFile(task);
            } else {
                //把任务从数据库删除进行释放
                TaskDBHelper.getInstance().delete(task.id);
            }
        } else {
            LogUtils.e(ApmTag.Q1_APM_UPLOAD, "UploadFileConsumer, customTask() " +
                    "task数据有问题, taskId: " + task.id + ", task.taskInfo == null:" + (task.taskInfo == null));
        }
        // customTask returns false on every path, even after an upload starts. The upload outcome
        // arrives later through the FileUploader callback.
        return false;
    }

    /**
     * Crash and block uploads use a day-scoped count key, built from UploadTaskUtils.getDayStr
     * plus a suffix. ANR returns true at once with no limit. Unknown types leave the key empty,
     * skip the check and also pass.
     */
    private boolean checkRecord(Task task) {
        UploadFileTaskExtraInfo extraInfo = (UploadFileTaskExtraInfo) task.taskInfo;
        String preTimeSpaceKey = "";
        String preDailyCountKey = "";
        String logType = "";
        switch (extraInfo.uploadType) {
            case UploadFileTaskExtraInfo.UPLOAD_TYPE_CRASH_LOG:
                preTimeSpaceKey = LastUploadCrashLogTime;
                preDailyCountKey = UploadTaskUtils.getDayStr(TimeSync.currentTimeMillis()) + "_crash_upload";
                logType = "crash";
                break;

            case UploadFileTaskExtraInfo.UPLOAD_TYPE_BLOCK_LOG:
                preTimeSpaceKey = LastUploadBlockLogTime;
                preDailyCountKey = UploadTaskUtils.getDayStr(TimeSync.currentTimeMillis()) + "_block_upload";
                logType = "block";
                break;
            case UploadFileTaskExtraInfo.UPLOAD_TYPE_ANR_LOG:
                return true;
            default:
                preTimeSpaceKey = "";
                preDailyCountKey = "";
                logType = "";
        }
        if (!TextUtils.isEmpty(preTimeSpaceKey)) {
            long lastUploadTime = MmkvUtils.getInstance().getLong(preTimeSpaceKey);

            // Defaults to 0 when no upload of this type has been recorded under today's key.
            int uploadCount = MmkvUtils.getInstance().getInt(preDailyCountKey, 0);
            MsgPublisher.getOrdinaryMsgBus().publishMsg(new Message(Message.Type.FILE_UPLOAD_MSG, "今天已上传次数： " + uploadCount + ",uploadCountKey: " + preDailyCountKey));
            // Example: a count of 0 gives 0 >= 1, which is false, so the upload is allowed. After
            // one success the count is 1 and further uploads are refused until getDayStr yields a
            // new day string.
            if (uploadCount >= DayMaxTimes) {
                LogUtils.d(ApmTag.Q1_APM_UPLOAD, "(总崩溃文件上传)今天已经上传过" + DayMaxTimes + "次 " + logType + " 日志了 id: " + task.id);
                MsgPublisher.getOrdinaryMsgBus().publishMsg(new Message(Message.Type.FILE_UPLOAD_MSG, "今天已经上传过" + DayMaxTimes + "次 " + logType + " 日志了 id: " + task.id));

                return false;
            }
        }
        return true;
    }

    /**
     * Returns false only when the directory exists but lists no files. It returns true when the
     * directory is missing, the type is unknown (fileDir stays "", which names no existing
     * directory) or zipping throws. The upload result itself comes only through the callback.
     */
    public boolean uploadFile(Task task) {
        UploadFileTaskExtraInfo extraInfo = (UploadFileTaskExtraInfo) task.taskInfo;
        String fileDir = "";
        int sourceType = 0;
        String uploadType = "";
        switch (extraInfo.uploadType) {
            case UploadFileTaskExtraInfo.UPLOAD_TYPE_CRASH_LOG:
                fileDir = LogUtils.getDirPath() + File.separator + "data" + File.separator + "crash_log";
                uploadType = "crash";
                // sourceType is only forwarded to UploadFileAPI.reportUploadResult on success.
                // Block and ANR pass the same value.
                sourceType = 2;
                break;
            case UploadFileTaskExtraInfo.UPLOAD_TYPE_BLOCK_LOG:
                fileDir = LogUtils.getDirPath() + File.separator + "data" + File.separator + "block_log";
                uploadType = "block";
                sourceType = 4;
                break;
            case UploadFileTaskExtraInfo.UPLOAD_TYPE_ANR_LOG:
                // ANR traces are read from the app's external Documents directory under
                // MatrixHelper.MATRIX_TRACE_DIR, not from the LogUtils directory.
                fileDir = Q1ContextWrapper.getContext().getApplicationContext()
                        .getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + MatrixHelper.MATRIX_TRACE_DIR;
                uploadType = "anr";
                sourceType = 4;
                break;
            default:
        }
        LogUtils.d(ApmTag.Q1_APM_UPLOAD, "开始上传，fileDir:" + fileDir + ", taskId: " + task.id);
        try {
            // Blocks the consuming thread for 500 ms before the directory is read. An interruption
            // is only printed and the method carries on.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        File fileLogs = new File(fileDir);
        if (fileLogs.exists() && fileLogs.isDirectory()) {
            // listFiles returns null on an I/O error, and both null and empty return false before
            // any zip is made.
            File[] latestFiles = fileLogs.listFiles();
            if (latestFiles == null || latestFiles.length == 0) {
                return false;
            }
            // The timestamp is appended to fileDir with no separator, so the zip sits beside the
            // directory, not inside it. For example ".../crash_log" plus 12345 gives
            // ".../crash_log12345.zip", which later listings of the directory do not include.
            String outPutFile = fileDir + TimeSync.currentTimeMillis() + ".zip";
            // Only the final entry of the listFiles array is zipped. File.listFiles gives no
            // ordering guarantee, so which file that is depends on the file system.
            String[] srcFilePaths = new String[]{latestFiles[latestFiles.length - 1].getAbsolutePath()};
            try {
                ZipUtils.toZip(srcFilePaths, outPutFile, true);
                FileUploader fileUploader = new FileUploader();
                // Effectively final copies so the anonymous callback can capture the values chosen
                // in the switch.
                int finalSourceType = sourceType;
                String finalUploadType = uploadType;
                String finalFileDir = fileDir;
                fileUploader.uploadFile(outPutFile, new FileUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String fileUrl) {
                        LogUtils.d(ApmTag.Q1_APM_UPLOAD, "上传成功，fileUrl:" + fileUrl + ", taskId: " + task.id);
                        // The count is bumped only on success, so failed uploads do not use up the
                        // daily cap.
                        saveRecord(task);
                        // The zip is removed only here. On the failure path the archive stays on
                        // disk.
                        FileUtils.deleteFile(new File(outPutFile));
                        UploadFileAPI uploadFileAPI = new UploadFileAPI();
                        uploadFileAPI.reportUploadResult(finalSourceType, fileUrl, 0L);
                        BcReporterHelper.fileUploadSuc(finalUploadType, finalFileDir, fileUrl);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        LogUtils.d(ApmTag.Q1_APM_UPLOAD, "上传失败, errorMsg: " + msg + ", taskId: " + task.id);
                        BcReporterHelper.fileUploadFail(finalUploadType, finalFileDir);
                        // Only the failure path publishes TASK_CONSUMED; the success path reports
                        // through UploadFileAPI and BcReporterHelper instead.
                        MsgPublisher.get()
                                .with(MsgPublisher.Module.ORDINARY)
                                .publishMsg(new Message(Message.Type.TASK_CONSUMED, task.id));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(ApmTag.Q1_APM_UPLOAD, "uploadFile(), Exception" + e.toString() + ", taskId: " + task.id);

            }

        }
        return true;
    }

    /**
     * 记录上一次上传的时间和当天上传次数
     */
    private void saveRecord(Task task) {
        String uploadCountKey = "";
        UploadFileTaskExtraInfo extraInfo = (UploadFileTaskExtraInfo) task.taskInfo;
        LogUtils.d(ApmTag.Q1_APM_UPLOAD, "saveRecord(), extraInfo.uploadType: " + extraInfo.uploadType);
        // Only crash and block have cases here, so ANR uploads record nothing and stay uncapped.
        switch (extraInfo.uploadType) {
            case UploadFileTaskExtraInfo.UPLOAD_TYPE_CRASH_LOG:
                uploadCountKey = UploadTaskUtils.getDayStr(TimeSync.currentTimeMillis()) + "_crash_upload";
                MmkvUtils.getInstance().put(LastUploadCrashLogTime, TimeSync.currentTimeMillis());
                int uploadCrashCountKey = MmkvUtils.getInstance().getInt(uploadCountKey, 0);
                LogUtils.d(ApmTag.Q1_APM_UPLOAD, "saveRecord(), uploadCrashCountKey: " + uploadCrashCountKey);
                // Read-increment-write: an absent key reads 0 and becomes 1, which reaches
                // DayMaxTimes for the rest of that day.
                MmkvUtils.getInstance().put(uploadCountKey, uploadCrashCountKey + 1);
                LogUtils.d(ApmTag.Q1_APM_UPLOAD, "saveRecord(), PreUploadCrashCountKey: " + PreUploadCrashCountKey + ", uploadCrashCountKey" + uploadCountKey);
                if (!TextUtils.isEmpty(PreUploadCrashCountKey) && !uploadCountKey.equals(PreUploadCrashCountKey)) {
                    String preCrashKey = MmkvUtils.getInstance().getString(PreUploadCrashCountKey);
                    LogUtils.d(ApmTag.Q1_APM_UPLOAD, "saveRecord(), 开始删除旧的key, preCrashKey: " + preCrashKey);
                    MmkvUtils.getInstance().remove(preCrashKey);
                    MmkvUtils.getInstance().put(PreUploadCrashCountKey, uploadCountKey);
                }
                break;
            case UploadFileTaskExtraInfo.UPLOAD_TYPE_BLOCK_LOG:
                uploadCountKey = UploadTaskUtils.getDayStr(TimeSync.currentTimeMillis()) + "_block_upload";
                MmkvUtils.getInstance().put(LastUploadCrashLogTime, TimeSync.currentTimeMillis());
                int uploadBlockCountKey = MmkvUtils.getInstance().getInt(uploadCountKey, 0);
                LogUtils.d(ApmTag.Q1_APM_UPLOAD, "saveRecord(), uploadBlockCountKey 取出count: " + uploadBlockCountKey + ",uploadBlockCountKey: " + uploadCountKey);
                MmkvUtils.getInstance().put(uploadCountKey, uploadBlockCountKey + 1);
                // Re-read only so the stored value after the write can be logged.
                int count = MmkvUtils.getInstance().getInt(uploadCountKey, 0);
                LogUtils.d(ApmTag.Q1_APM_UPLOAD, "saveRecord(), afterCount: " + count + ",uploadBlockCountKey: " + uploadCountKey);
                if (!TextUtils.isEmpty(PreUploadBlockCountKey) && !uploadCountKey.equals(PreUploadBlockCountKey)) {
                    String preKey = MmkvUtils.getInstance().getString(PreUploadBlockCountKey);
                    MmkvUtils.getInstance().remove(preKey);
                    MmkvUtils.getInstance().put(PreUploadBlockCountKey, uploadCountKey);
                }
                break;
        }

    }

    @Override
    public boolean couldConsumeTask() {
        // Always accepts tasks.
        return true;
    }

}
