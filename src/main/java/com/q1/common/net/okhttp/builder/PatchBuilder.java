/*
 * Collects form parameters for a PATCH request and hands them, with the inherited settings, to
 * PatchRequest.
 */
package com.q1.common.net.okhttp.builder;

import com.q1.common.net.okhttp.request.PatchRequest;
import com.q1.common.net.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 类描述: PATCH BUILDER
 */
public class PatchBuilder extends OkHttpRequestBuilder<PatchBuilder> implements BuilderParams {

    @Override
    public OkHttpRequestBuilder params(Map<String, Object> params) {
        // Keeps the caller's map, not a copy, replacing earlier parameters; addParams then writes
        // into it.
        this.params = params;

        return this;
    }

    @Override
    public OkHttpRequestBuilder addParams(String key, String val) {

        // A LinkedHashMap keeps insertion order; a repeated key overwrites its value.
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }

        params.put(key, val);

        return this;
    }

    @Override
    public RequestCall build() {

        return new PatchRequest(url, tag, params, headers, id, upLoadListener, downloadListener).build();
    }
}
