/*
 * Base of the request builders. Its self type T lets url, headers and addHeader return the
 * subclass, so a chain can go on to the subclass's own methods, such as GetBuilder's addParams
 * after url(...).
 */
package com.q1.common.net.okhttp.builder;

import com.q1.common.net.okhttp.body.ProgressListener;
import com.q1.common.net.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Common part of the request builders: url and headers, with the fields each subclass hands to
 * its request in build().
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, Object> headers;
    protected Map<String, Object> params;
    protected int id;
    protected ProgressListener upLoadListener;
    protected ProgressListener downloadListener;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        // The cast holds as long as each subclass passes itself as T, as GetBuilder and
        // PostStringBuilder do.
        return (T) this;
    }

    /**
     * The given map is kept without copying.
     */
    @SuppressWarnings("unchecked")
    public T headers(Map<String, Object> headers) {
        this.headers = headers;
        return (T) this;
    }

    /**
     * Adds one header to those given so far, starting a map of its own when none was given.
     */
    @SuppressWarnings("unchecked")
    public T addHeader(String key, String val) {
        if (this.headers == null) {
            this.headers = new LinkedHashMap<>();
        }
        // Because headers(map) keeps the caller's map, a later addHeader puts into that same map.
        this.headers.put(key, val);
        return (T) this;
    }

    public abstract RequestCall build();
}
