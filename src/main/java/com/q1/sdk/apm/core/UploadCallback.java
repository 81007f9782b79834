/*
 * Reports whether a log-file upload succeeded, with a message.
 */
package com.q1.sdk.apm.core;

/**
 * 日志上传任务完成回调
 */
public interface UploadCallback {
    void uploadResult(boolean status, String msg);
}
