/*
 * Builds a POST whose body is the params map serialized to JSON by the given Gson, or by a new
 * Gson when none is passed. The JSON text is produced once in the constructor. The same text is
 * reused each time a body is built.
 */
package com.q1.common.net.okhttp.request;

import com.google.gson.Gson;
import com.q1.common.error.ErrorMessage;
import com.q1.common.error.Q1BaseError;
import com.q1.common.lib.okhttp3.MediaType;
import com.q1.common.lib.okhttp3.Request;
import com.q1.common.lib.okhttp3.RequestBody;
import com.q1.common.net.okhttp.body.ProgressListener;

import java.util.Map;

public class PostJsonRequest extends OkHttpRequest {
    private static MediaType MEDIA_TYPE_PLAIN = MediaType.parse("application/json");
    private String content = "";
    private MediaType mediaType;

    public PostJsonRequest(String url, Object tag, Map<String, Object> params, Map<String, Object> headers, int id, ProgressListener upLoadListener, ProgressListener downloadListener, Gson gson) {
        super(url, tag, params, headers, id, upLoadListener, downloadListener);
        if (gson == null) {
            gson = new Gson();
        }
        // Null params leave content as the empty string from the field initializer, giving an
        // empty body. For example, {a=1} becomes {"a":1}.
        if (params != null) {
            this.content = gson.toJson(params);
        }
        if (this.content == null) {
            throw new Q1BaseError("the content can not be null !", ErrorMessage.NET_ERROR);
        }
        // Nothing assigns mediaType before this point, so the request ends up as application/json.
        if (mediaType == null) {
            this.mediaType = MEDIA_TYPE_PLAIN;
        }
    }

    @Override
    protected RequestBody buildRequestBody() {
        RequestBody requestBody = RequestBody.create(mediaType, content);
        return requestBody;
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
