/*
 * HttpResponse that also carries the DownloadListener, which HttpConnectionImpl.download stores
 * here before transferring the file.
 */
package com.q1.common.net.httpconnection.entity;

import com.q1.common.net.httpconnection.callback.DownloadListener;

public class DownloadResponse extends HttpResponse {
    private DownloadListener mDownloadListener;

    public DownloadListener getDownloadListener() {
        return mDownloadListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.mDownloadListener = downloadListener;
    }
}
