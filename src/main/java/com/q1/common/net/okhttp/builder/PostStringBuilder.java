/*
 * Holds a text body and its media type. build makes a one-off OkHttpRequest subclass that supplies
 * that body and sends it as a POST.
 */
package com.q1.common.net.okhttp.builder;

import com.q1.common.lib.okhttp3.MediaType;
import com.q1.common.lib.okhttp3.Request;
import com.q1.common.lib.okhttp3.RequestBody;
import com.q1.common.net.okhttp.request.OkHttpRequest;
import com.q1.common.net.okhttp.request.RequestCall;

/**
 * POST of a ready-made text body with its media type (plain text when none is given).
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String content = "";
    private MediaType mediaType = MEDIA_TYPE_PLAIN;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // Null content is sent as an empty body. Both values are copied into finals so the
        // anonymous request uses them as they were at build time.
        final String body = content == null ? "" : content;
        final MediaType type = mediaType;
        return new OkHttpRequest(url, tag, params, headers, id, upLoadListener, downloadListener) {
            @Override
            protected RequestBody buildRequestBody() {
                return RequestBody.create(type, body);
            }

            @Override
            protected Request buildRequest(RequestBody requestBody) {
                // builder is the inherited request builder; post sets the method and the body
                // before the Request is built.
                return builder.post(requestBody).build();
            }
        }.build();
    }
}
