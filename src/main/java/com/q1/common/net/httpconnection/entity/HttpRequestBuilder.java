/*
 * Carries one GET request's inputs. Only the url can be changed after construction, and the maps
 * are held as given.
 */
package com.q1.common.net.httpconnection.entity;

import java.util.Map;

/**
 * One GET request for {@link com.q1.common.net.httpconnection.IHttpClient}: url, query params,
 * headers and the timeout in milliseconds used for both connect and read.
 */
public class HttpRequestBuilder {
    private String mUrl;
    private Map<String, Object> mParams;
    private Map<String, Object> mHeaders;
    private int mTimeout = 60 * 1000;

    public HttpRequestBuilder(String url, Map<String, Object> params, Map<String, Object> headers, int timeout) {
        mUrl = url;
        mParams = params;
        mHeaders = headers;
        // The timeout is in milliseconds; for example, 15000 waits up to 15 seconds.
        mTimeout = timeout;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public Map<String, Object> getParams() {
        return mParams;
    }

    public Map<String, Object> getHeaders() {
        return mHeaders;
    }

    public int getTimeout() {
        return mTimeout;
    }
}
