/*
 * Delegates content type and length to the wrapped body. While writing, it routes the wrapped
 * body's bytes through a counting sink so the listener can follow progress.
 */
package com.q1.common.net.okhttp.body;

import com.q1.common.lib.okhttp3.MediaType;
import com.q1.common.lib.okhttp3.RequestBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and tells the listener (total, written so far) as the bytes go out.
 */
public class UploadRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final ProgressListener listener;

    public UploadRequestBody(RequestBody requestBody, ProgressListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing; the listener gets as the total whatever the wrapped body
        // reports here.
        final long total = contentLength();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are counted only after the forwarding write returns, so the count covers
                // only bytes handed on. The listener is called on the writing thread, once per
                // chunk.
                super.write(source, byteCount);
                written += byteCount;
                listener.onProgress(total, written);
            }
        });
        requestBody.writeTo(countingSink);
        // Without the flush, the last buffered bytes would stay in countingSink and never reach
        // sink or the listener.
        countingSink.flush();
    }
}
