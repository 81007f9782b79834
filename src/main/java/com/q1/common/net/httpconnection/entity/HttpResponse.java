/*
 * Mutable record that is filled in through setters as a request runs and read afterwards. toString
 * puts every field on one line for the HTTP log.
 */
package com.q1.common.net.httpconnection.entity;

import java.util.Map;

/**
 * Result of one blocking request: the url and params sent, the status code, the body text, and
 * the exception when the request failed locally.
 */
public class HttpResponse {
    private String mUrl;
    private Map<String, Object> mParams;
    /**
     * Stays 0 when no status was set, and CommLogUtils.logHttpResp logs that as an error, like any
     * code other than 200.
     */
    private int mCode;
    private String mBody;
    private Exception mError;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public Map<String, Object> getParams() {
        return mParams;
    }

    public void setParams(Map<String, Object> params) {
        mParams = params;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public Exception getError() {
        return mError;
    }

    public void setError(Exception error) {
        mError = error;
    }

    @Override
    public String toString() {
        // Body and params are printed in full, so a large body makes a long log line.
        return "HttpResponse{url='" + mUrl + "', params=" + mParams + ", code=" + mCode
                + ", body='" + mBody + "', error=" + mError + '}';
    }
}
