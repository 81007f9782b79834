/*
 * HttpResponse for uploads that can hold an UploadCallback; HttpConnectionImpl.upload fills in
 * URL, params, body, code or error but sets no callback.
 */
package com.q1.common.net.httpconnection.entity;

import com.q1.common.net.httpconnection.callback.UploadCallback;

public class UploadResponse extends HttpResponse {
    private UploadCallback mUploadCallback;

    public UploadCallback getUploadCallback() {
        return mUploadCallback;
    }

    public void setDownloadListener(UploadCallback downloadListener) {
        this.mUploadCallback = downloadListener;
    }
}
