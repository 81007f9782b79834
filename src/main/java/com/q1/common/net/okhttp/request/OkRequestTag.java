/*
 * Immutable holder that RequestCall attaches as the request tag. It carries the upload and
 * download listeners together with the RequestConfig, so all three travel with the okhttp Request
 * object.
 */
package com.q1.common.net.okhttp.request;

import com.q1.common.net.okhttp.body.ProgressListener;
import com.q1.common.net.okhttp.config.RequestConfig;

public class OkRequestTag {
    private final ProgressListener upLoadListener;
    private final ProgressListener downloadListener;
    private final RequestConfig config;

    public OkRequestTag(ProgressListener upLoadListener, ProgressListener downloadListener, RequestConfig config) {
        this.upLoadListener = upLoadListener;
        this.downloadListener = downloadListener;
        this.config = config;
    }

    public ProgressListener getUpLoadListener() {
        return upLoadListener;
    }

    public ProgressListener getDownloadListener() {
        return downloadListener;
    }

    public RequestConfig getConfig() {
        return config;
    }
}
