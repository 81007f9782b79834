/*
 * Adds progress reporting to requests whose tag is an OkRequestTag, keyed on which listeners that
 * tag holds; both listeners receive (bytesWritten, contentLength) pairs, and every pair is also
 * logged under Q1_OTHER. The upload wrapping is applied before proceed, and the download wrapping
 * is applied to the returned response.
 */
package com.q1.common.net.okhttp.interceptor;

import com.q1.common.lib.okhttp3.Interceptor;
import com.q1.common.lib.okhttp3.Request;
import com.q1.common.lib.okhttp3.Response;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.net.okhttp.body.DownloadResponseBody;
import com.q1.common.net.okhttp.body.UploadRequestBody;
import com.q1.common.net.okhttp.request.OkRequestTag;
import com.q1.common.util.CommLogUtils;

import java.io.IOException;

/**
 * 进度拦截器，上传时包装为UploadRequestBody，在读取原始Response后返回DownloadResponseBody
 */
public class ProgressInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Object originalTag = originalRequest.tag();
        if (originalTag instanceof OkRequestTag) {
            OkRequestTag okRequestTag = (OkRequestTag) originalTag;
            Request request = originalRequest;
            if (okRequestTag.getUpLoadListener() != null) {
                // Only the body is replaced and the original method is reused, so the request
                // keeps its verb, URL and headers.
                request = chain.request().newBuilder().method(originalRequest.method(),
                    new UploadRequestBody(originalRequest.body(), (bytesWritten, contentLength) -> {
                        CommLogUtils.i(Q1Tag.Q1_OTHER, "ProgressInterceptor UploadRequestBody  bytesWritten:" + bytesWritten + "  contentLength:" + contentLength);
                        // The listener is fetched from the tag again on every progress event
                        // rather than captured once.
                        okRequestTag.getUpLoadListener().onProgress(bytesWritten, contentLength);
                    })
                ).build();
            }
            Response originalResponse = chain.proceed(request);
            // newBuilder keeps the original response's code and headers and swaps in only the
            // wrapped body.
            if (okRequestTag.getDownloadListener() != null) {
                //download
                return originalResponse.newBuilder().body(new DownloadResponseBody(originalResponse.body(),
                    (bytesWritten, contentLength) -> {
                        CommLogUtils.i(Q1Tag.Q1_OTHER, "ProgressInterceptor DownloadeResponseBody  bytesWritten:" + bytesWritten + "  contentLength:" + contentLength);
                        okRequestTag.getDownloadListener().onProgress(bytesWritten, contentLength);
                    })).build();
            }
            return originalResponse;
        } else {
            // Requests without an OkRequestTag pass through untouched.
            return chain.proceed(originalRequest);
        }
    }
}
