/*
 * Applies per-request connect, read and write timeouts from the RequestConfig in an OkRequestTag,
 * and resends the request while the response is unsuccessful, up to the configured retry count.
 */
package com.q1.common.net.okhttp.interceptor;

import com.q1.common.lib.okhttp3.Interceptor;
import com.q1.common.lib.okhttp3.Request;
import com.q1.common.lib.okhttp3.Response;
import com.q1.common.net.okhttp.config.RequestConfig;
import com.q1.common.net.okhttp.request.OkRequestTag;

import java.io.IOException;

public class RetryTimeOutInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Object originalTag = chain.request().tag();
        if (!(originalTag instanceof OkRequestTag)) {
            return chain.proceed(chain.request());
        }
        RequestConfig config = ((OkRequestTag) originalTag).getConfig();
        if (config == null) {
            return chain.proceed(chain.request());
        }
        Request request = chain.request();
        // All three timeouts share the config's single TimeUnit and apply only to this call's
        // chain.
        chain = chain.withConnectTimeout(config.getConnTimeOut(), config.getTimeUnit());
        chain = chain.withReadTimeout(config.getReadTimeOut(), config.getTimeUnit());
        chain = chain.withWriteTimeout(config.getWriteTimeOut(), config.getTimeUnit());
        Response rs = chain.proceed(request);
        int retry = config.getMaxRetry();
        // maxRetry counts extra attempts: with 2, a request that keeps failing is sent three
        // times, then the last response is returned. An IOException is not retried.
        while (!rs.isSuccessful()) {
            if (retry-- <= 0) {
                break;
            }
            // The unsuccessful response is closed before resending so its resources are released.
            rs.close();
            rs = chain.proceed(request);
        }
        return rs;
    }
}
