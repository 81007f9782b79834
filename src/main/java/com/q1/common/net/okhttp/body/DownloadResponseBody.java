package com.q1.common.net.okhttp.body;

import com.q1.common.lib.okhttp3.MediaType;
import com.q1.common.lib.okhttp3.ResponseBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 类描述: 网络请求 Body
 */
public class DownloadResponseBody extends ResponseBody {

    //实际的待包装响应体
    private ResponseBody responseBody;
    //进度回调接口
    private ProgressListener listener;


    public DownloadResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public long contentLength() {

        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {

        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        return Okio.buffer(new ForwardingSource(responseBody.source()) {
            //当前读取字节数
            private long allBytesRead = 0;
            //总字节长度
            private long totalLength = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {

                // The total is read on the first read and passed on as it is, -1 when the length
                // is unknown. A zero length is checked again on every call.
                if (totalLength == 0) {

                    totalLength = contentLength();
                }

                long bytesRead = super.read(sink, byteCount);

                // At end of stream (-1) nothing is added. The last callback then repeats the
                // previous count, e.g. 100 of 100.
                allBytesRead += bytesRead != -1 ? bytesRead : 0;

                // Called on every read, including the one that reaches end of stream.
                listener.onProgress(totalLength, allBytesRead);
                return bytesRead;
            }
        });
    }


}
