/*
 * Callback reporting transfer progress as total size and bytes done.
 */
package com.q1.common.net.okhttp.body;

/**
 * 类描述: 下载进度监听
 */
public interface ProgressListener {

    void onProgress(long total, long progress);


}
