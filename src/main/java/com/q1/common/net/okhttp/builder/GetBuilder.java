/*
 * Collects GET params into a map. build writes them into the url's query, then creates the
 * GetRequest and returns its call.
 */
package com.q1.common.net.okhttp.builder;

import android.net.Uri;

import com.q1.common.net.okhttp.request.GetRequest;
import com.q1.common.net.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET builder; the params go into the url's query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements BuilderParams {

    @Override
    public GetBuilder params(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        if (this.params == null) {
            // A LinkedHashMap keeps params in the order they were added, which is the order they
            // appear in the query.
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        // With no params or no url, the url is passed on unchanged.
        if (params != null && url != null) {
            url = appendParams(url, params);
        }
        return new GetRequest(url, tag, params, headers, id, upLoadListener, downloadListener).build();
    }

    /**
     * Adds each param to the query, encoded; a null value is sent as "null".
     */
    protected String appendParams(String url, Map<String, Object> params) {
        if (params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder.build().toString();
    }
}
