/*
 * Zips a crash task's log file and uploads it, and separately builds a download URL from a file
 * name and the current date. uploadCrashFile does all its work on a pooled worker thread. It zips
 * the crash file together with the system log beside the original, uploads the zip through
 * FileUploader, and on success notifies CrashTaskManager through taskUploaded and deletes the zip.
 * A failure at any step is only logged; the task keeps its upload flag false, so a later consume
 * retries it. buildDownloadFileUrl picks the host from debug mode and region.
 */
package com.q1.sdk.apm.crash;

import com.q1.sdk.apm.fileserver.FileUploader;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.network.Router;
import com.q1.sdk.apm.report.MetaUtils;
import com.q1.common.util.FileUtils;
import com.q1.sdk.apm.utils.FixedThreadPool;
import com.q1.sdk.apm.utils.Q1BaseUtils;
import com.q1.sdk.apm.utils.ZipUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashTaskUploader {


    /**
     * 上传文件
     * @param filePath 崩溃日志文件路径
     */
    static void uploadCrashFile(String filePath, String sysLogFilePath, CrashTask task) {

        // The caller's thread returns at once; the task's upload flag is set only from the success
        // callback.
        Runnable runnable = () -> {
            LogUtils.d(ApmTag.Q1_APM_CRASH, "uploadCrashFile()，filePath:" + filePath);
            File file = new File(filePath);

            // A missing file ends with a log; the task keeps its flag false and is tried again on
            // the next consume.
            if(file.exists()) {

                // 压缩包路径，上传成功后删除
                final String outDir = file.getParentFile().getAbsolutePath()
                        + File.separatorChar
                        + file.getName()
                        + ".zip";

                // 压缩包的源文件
                String[] srcFiles = {file.getAbsolutePath(), sysLogFilePath};

                // 尝试压缩，这一步可能失败
                try {
                    // The zip is written beside the crash file under the file's name plus .zip, so
                    // crash_1 gives crash_1.zip; if zipping throws, the catch below skips the
                    // upload.
                    ZipUtils.toZip(srcFiles, outDir, true);
                    LogUtils.d(
                            ApmTag.Q1_APM_CRASH,
                            "uploadCrashFile()，已打压缩包， outDir:" + outDir
                            + ", file.length: " + file.length() + "B");

                    FileUploader uploader = new FileUploader();

                    uploader.uploadFile(outDir, new FileUploader.UploadCallback() {

                        // The task is marked before the zip is deleted; the returned fileUrl is
                        // only logged.
                        @Override
                        public void onSuccess(String fileUrl) {
                            LogUtils.d(ApmTag.Q1_APM_CRASH, "上传成功，fileUrl:" + fileUrl);
                            // 通知任务表上传完成
                            CrashTaskManager.getInstance().taskUploaded(task.id);

                            // 删除压缩包
                            FileUtils.deleteFile(new File(outDir));
                        }

                        // Nothing is recorded and the zip stays on disk; the next consume zips and
                        // uploads again.
                        @Override
                        public void onFailed(int errorCode, String errorMsg) {
                            LogUtils.d(ApmTag.Q1_APM_CRASH, "上传失败, errorMsg: " + errorMsg);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    // Logs the cause's message when there is a cause, otherwise the exception's
                    // own message.
                    LogUtils.e(ApmTag.Q1_APM_CRASH, "uploadFile(), Exception" + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
                }

            } else {
                LogUtils.e(ApmTag.Q1_APM_CRASH, "uploadFile(), file 不存在");
            }
        };

        FixedThreadPool.getInstance().execute(runnable);
    }

    /**
     * Uses only the file's name plus .zip, the same zip name that uploadCrashFile builds from the
     * same file.
     */
    public static String buildDownloadFileUrl(String filePath) {
        LogUtils.d(ApmTag.Q1_APM_UPLOAD, "CrashTaskUploader, buildDownloadFileUrl() crashFilePath: " + filePath);

        String thisUrl;
        String outDirName = new File(filePath).getName();

        // Both patterns format the same Date, so the month folder and the month-and-day path
        // agree.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMM/dd");
        Date dataTime = new Date();
        String dateStr = sdf.format(dataTime);
        String dateStr2 = sdf2.format(dataTime);

        // Debug builds use a month-only folder and release builds add a day subfolder; the host is
        // checked in the order debug, then overseas, then the one built from Router.getDomain.
        if (MetaUtils.isDebugMode()) {
            thisUrl = "https://res-dev-bucket.example/upload/sdkreport/" + dateStr + "//" + outDirName+".zip";
        } else {
            if (Q1BaseUtils.isOverSea()) {
                thisUrl = "https://resoss-ea.sdk.example" + "/upload/sdkreport/" + dateStr2 + "//" + outDirName+".zip";
            } else {
                thisUrl = "https://resoss." + Router.getDomain() + "/upload/sdkreport/" + dateStr2 + "//" + outDirName+".zip";
            }
        }

        LogUtils.d(ApmTag.Q1_APM_UPLOAD, "CrashTaskUploader, buildDownloadFileUrl() ret: " + thisUrl);
        return thisUrl;
    }
}
