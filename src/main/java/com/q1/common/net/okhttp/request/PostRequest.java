/*
 * Builds a POST whose body is a URL-encoded form made from params. Each value is turned into text
 * with String.valueOf. The url, tag and headers come from the shared builder in OkHttpRequest.
 */
package com.q1.common.net.okhttp.request;

import com.q1.common.lib.okhttp3.FormBody;
import com.q1.common.lib.okhttp3.Request;
import com.q1.common.lib.okhttp3.RequestBody;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.net.okhttp.body.ProgressListener;
import com.q1.common.util.CommLogUtils;

import java.util.Map;

public class PostRequest extends OkHttpRequest {

    public PostRequest(String url, Object tag, Map<String, Object> params, Map<String, Object> headers, int id, ProgressListener upLoadListener, ProgressListener downloadListener) {
        super(url, tag, params, headers, id, upLoadListener, downloadListener);
    }

    @Override
    protected RequestBody buildRequestBody() {
        // This local builder shadows the inherited Request.Builder field of the same name.
        // buildRequest below uses the field, not this one.
        FormBody.Builder builder = new FormBody.Builder();
        // With no params, an empty form body is passed on to post.
        if (params == null || params.isEmpty()) {
            return builder.build();
        }
        for (String key : params.keySet()) {
            // Entries are added in the map's iteration order, so {a=1, b=x} gives a=1&b=x. An
            // entry the form builder rejects is logged and left out, and the rest are still sent.
            try {
                builder.add(key, String.valueOf(params.get(key)));
            } catch (Exception e) {
                CommLogUtils.e(Q1Tag.Q1_HTTP, "append FormBody exception msg = " + e.getMessage());
            }
        }
        return builder.build();
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
