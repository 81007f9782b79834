package com.q1.sdk.apm.crash;

import com.q1.sdk.apm.bean.CrashInfo;

import java.util.UUID;

/**
 * 异常任务类
 */
public class CrashTask {

    public static final String CrashFilePath = "crash_file_path";
    public static final String DownloadFileUrl = "stack_trace_file";
    public static final String SysLogFilePath = "system_log_file_path";

    // 创建任务时设置为随机值，防止重复
    public String id = "";
    /**
     * Set only through taskUploaded(); a task leaves the table only when this and both report
     * flags are true.
     */
    public boolean crash_file_upload_suc = false; // 用于判断 crash_file 是否上传成功

    public boolean crash_bc_report_sus = false; // 用于判断 Broadcast 通道是否上报成功

    public boolean crash_shu_report_sus = false; // 用于判断 Shu 是否上报成功

    public CrashInfo crash_info;


    /**
     * 创建初始化任务
     * @param crash_info 崩溃信息
     * @return 带随机 id 的新任务
     */
    public static CrashTask buildDefaultTask(CrashInfo crash_info) {
        // 初始化任务
        CrashTask crashTask = new CrashTask();

        // A fresh random UUID is the key in the task table, so two tasks built from the same
        // CrashInfo still get separate entries.
        crashTask.id = UUID.randomUUID().toString();

        crashTask.crash_info = crash_info;

        return crashTask;
    }
}
