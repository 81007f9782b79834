/*
 * Builds a PATCH request whose parameters are passed to PatchJsonRequest along with an optional
 * Gson instance.
 */
package com.q1.common.net.okhttp.builder;

import com.google.gson.Gson;
import com.q1.common.net.okhttp.request.PatchJsonRequest;
import com.q1.common.net.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 类描述: JSON PatchJsonBuilder
 */
public class PatchJsonBuilder extends OkHttpRequestBuilder<PatchJsonBuilder> implements BuilderParams {

    private Gson gson;


    @Override
    public PatchJsonBuilder params(Map<String, Object> params) {

        // Keeps the caller's map itself, so later addParams calls add to it.
        this.params = params;

        return this;
    }

    @Override
    public PatchJsonBuilder addParams(String key, String val) {

        // The lazily created LinkedHashMap preserves insertion order; duplicate keys keep the last
        // value.
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }

        params.put(key, val);

        return this;
    }

    public PatchJsonBuilder setGson(Gson gson) {
        this.gson = gson;

        return this;
    }

    @Override
    public RequestCall build() {
        // gson stays null unless setGson was called; PatchJsonRequest receives it as is.
        return new PatchJsonRequest(url, tag, params, headers, id, upLoadListener, downloadListener, gson).build();
    }
}
