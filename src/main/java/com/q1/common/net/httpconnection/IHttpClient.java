/*
 * Blocking HTTP operations that return response objects instead of results through callbacks;
 * HttpConnectionImpl implements them on HttpURLConnection. The form and JSON variants of post and
 * patch differ only in how params are encoded in the body, while get sends params in the URL.
 */
package com.q1.common.net.httpconnection;

import com.q1.common.net.httpconnection.callback.DownloadListener;
import com.q1.common.net.httpconnection.callback.UploadListener;
import com.q1.common.net.httpconnection.entity.DownloadResponse;
import com.q1.common.net.httpconnection.entity.HttpRequestBuilder;
import com.q1.common.net.httpconnection.entity.HttpResponse;
import com.q1.common.net.httpconnection.entity.UploadResponse;

import java.util.Map;

public interface IHttpClient {

    public HttpResponse get(String urlHttp, final Map<String, Object> params, Map<String, Object> headers);

    public HttpResponse get(HttpRequestBuilder builder);

    public HttpResponse post(String urlHttp, final Map<String, Object> params, Map<String, Object> headers);

    public HttpResponse postJson(final String urlHttp, final Map<String, Object> params, Map<String, Object> headers);

    public HttpResponse patch(String urlHttp, final Map<String, Object> params, Map<String, Object> headers);

    public HttpResponse patchJson(final String urlHttp, final Map<String, Object> params, Map<String, Object> headers);

    /**
     * fileUrl is a local file path sent as the multipart file part, and progress goes to
     * uploadListener.
     */
    public UploadResponse upload(String url, final String fileUrl, final Map<String, Object> params,
                                 Map<String, Object> header, UploadListener uploadListener);

    /**
     * HttpConnectionImpl writes the downloaded bytes to saveDir as a file path.
     */
    public DownloadResponse download(String url, Map<String, Object> header, final String saveDir,
                                     final DownloadListener downloadListener);
}
