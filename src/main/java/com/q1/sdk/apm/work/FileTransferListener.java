/*
 * Callbacks for a download: percentage progress, then a success, failure, pause or cancel outcome.
 */
package com.q1.sdk.apm.work;

/**
 * 用于反馈下载过程中，各种结果的回调接口
 */
public interface FileTransferListener {
    void onProgress(int progress);

    void onSuccess();

    void onFailed(String message);

    void onPaused();

    void onCanceled();
}
