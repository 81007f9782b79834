/*
 * Receives percent progress from HttpConnectionImpl.download after each chunk is written.
 */
package com.q1.common.net.httpconnection.callback;

public interface DownloadListener {
    void onProgressUpdate(int progress);
}
