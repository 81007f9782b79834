/*
 * Asynchronous download hooks for completion, failure and integer progress updates.
 */
package com.q1.common.net.httpconnection.callback;

public interface DownloadCallback {
    void onSuccess();

    void onFailure(Throwable error);

    void onProgressUpdate(int progress);
}
