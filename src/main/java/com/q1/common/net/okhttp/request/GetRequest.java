/*
 * Builds a GET request. No body is produced, and the shared builder, which already holds the url,
 * tag and headers from OkHttpRequest, is switched to GET.
 */
package com.q1.common.net.okhttp.request;

import com.q1.common.lib.okhttp3.Request;
import com.q1.common.lib.okhttp3.RequestBody;
import com.q1.common.net.okhttp.body.ProgressListener;

import java.util.Map;

public class GetRequest extends OkHttpRequest {

    public GetRequest(String url, Object tag, Map<String, Object> params, Map<String, Object> headers, int id, ProgressListener upLoadListener, ProgressListener downloadListener) {
        super(url, tag, params, headers, id, upLoadListener, downloadListener);
    }

    @Override
    protected RequestBody buildRequestBody() {
        return null;
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        // Ignores requestBody, which is always null here because buildRequestBody returns null.
        return builder.get().build();
    }
}
