/*
 * Collects form parameters for a POST request and passes them, with the inherited url, tag,
 * headers, id and listeners, to PostRequest.
 */
package com.q1.common.net.okhttp.builder;

import com.q1.common.net.okhttp.request.PostRequest;
import com.q1.common.net.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public class PostBuilder extends OkHttpRequestBuilder<PostBuilder> implements BuilderParams {

    @Override
    public OkHttpRequestBuilder params(Map<String, Object> params) {
        // Stores the given map by reference, replacing earlier parameters.
        this.params = params;

        return this;
    }

    @Override
    public OkHttpRequestBuilder addParams(String key, String val) {

        // The first addParams creates an ordered map; repeated keys overwrite.
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }

        params.put(key, val);

        return this;
    }


    @Override
    public RequestCall build() {

        return new PostRequest(url, tag, params, headers, id,upLoadListener,downloadListener).build();
    }
}
