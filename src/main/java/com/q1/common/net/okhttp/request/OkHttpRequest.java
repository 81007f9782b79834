/*
 * Base class for the HTTP method classes. The constructor stores the request inputs, rejects a
 * null url and fills a shared Request.Builder with url, tag and headers. Subclasses supply the
 * body and the method. generateRequest runs them in a fixed order: buildRequestBody, then
 * wrapRequestBody, then buildRequest. build wraps this object in a RequestCall, which calls
 * generateRequest only when a call is actually created.
 */
package com.q1.common.net.okhttp.request;

import com.q1.common.error.ErrorMessage;
import com.q1.common.error.Q1BaseError;
import com.q1.common.lib.okhttp3.Headers;
import com.q1.common.lib.okhttp3.Request;
import com.q1.common.lib.okhttp3.RequestBody;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.net.okhttp.body.ProgressListener;
import com.q1.common.util.CommLogUtils;

import java.util.Map;

public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, Object> params;
    protected Map<String, Object> headers;
    protected int id;
    protected ProgressListener upLoadListener;
    protected ProgressListener downloadListener;
    /**
     * Shared with subclasses. It holds the url, tag and headers until buildRequest sets the method
     * and builds. Each generateRequest call reuses this same builder.
     */
    protected Request.Builder builder = new Request.Builder();

    public OkHttpRequest(String url, Object tag, Map<String, Object> params, Map<String, Object> headers, int id, ProgressListener upLoadListener, ProgressListener downloadListener) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
        this.upLoadListener = upLoadListener;
        this.downloadListener = downloadListener;

        // Checked before initBuilder, so the builder never receives a null url.
        if (url == null) {
            throw new Q1BaseError("url cannot be found.", ErrorMessage.NET_ERROR);
        }

        // Runs inside the base constructor, so it sees only the fields set above. Subclass fields
        // are still unassigned at this point, which matters for any override of appendHeaders.
        initBuilder();
    }

    private void initBuilder() {
        builder.url(url).tag(tag);
        appendHeaders();
    }

    /**
     * 构建RequestCall对象
     */
    public RequestCall build() {
        return new RequestCall(this);
    }

    /**
     * 最后构造 okhttp3.Request 对象
     */
    protected abstract Request buildRequest(RequestBody requestBody);

    /**
     * 构造 RequestBody ,主要给POST,PUT,PATCH,DELETE等请求体需要的方法使用
     */
    protected abstract RequestBody buildRequestBody();

    /**
     * 用来封装原始的RequestBody，默认原样返回
     */
    protected RequestBody wrapRequestBody(RequestBody requestBody) {
        return requestBody;
    }

    /**
     * 提供最终的构造方法
     */
    public Request generateRequest() {
        RequestBody requestBody = buildRequestBody();
        RequestBody wrappedRequestBody = wrapRequestBody(requestBody);
        Request request = buildRequest(wrappedRequestBody);
        return request;
    }

    /**
     * 添加请求头
     */
    protected void appendHeaders() {
        Headers.Builder headerBuilder = new Headers.Builder();
        // With no headers, headers() is never called and the builder keeps its defaults.
        if (headers == null || headers.isEmpty()) {
            return;
        }

        for (String key : headers.keySet()) {
            // Values go through String.valueOf, so 5 becomes "5" and null becomes "null". A name
            // or value that Headers.Builder rejects is logged and skipped, and the remaining
            // headers are still sent.
            try {
                headerBuilder.add(key, String.valueOf(headers.get(key)));
            } catch (Exception e) {
                CommLogUtils.e(Q1Tag.Q1_HTTP, "appendHeaders exception msg = " + e.getMessage());
            }
        }

        // Replaces any headers already on the builder with the collected set.
        builder.headers(headerBuilder.build());
    }

    public int getId() {
        return id;
    }

    public ProgressListener getUpLoadListener() {
        return upLoadListener;
    }

    public ProgressListener getDownloadListener() {
        return downloadListener;
    }
}
