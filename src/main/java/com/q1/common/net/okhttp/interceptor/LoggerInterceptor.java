/*
 * Records each HTTP exchange that passes through the chain: timing, URL, method, request body,
 * response code, message and body, plus the request ID and retry count carried by an OkRequestTag.
 * intercept lets the request proceed first, then fills a NetLogParamBuilder through logBody and
 * logForResponse. It logs the built snapshot and hands a second snapshot to the optional
 * NetLogCallback. Response bodies are read by buffering them inside the response source rather
 * than consuming them, so later readers still see the full body. For two reporting endpoints, the
 * logged texts are first decrypted with a key derived from the URL host.
 */
package com.q1.common.net.okhttp.interceptor;

import android.text.TextUtils;

import com.q1.common.evade.encrypt.AesCbc;
import com.q1.common.lib.okhttp3.Headers;
import com.q1.common.lib.okhttp3.Interceptor;
import com.q1.common.lib.okhttp3.MediaType;
import com.q1.common.lib.okhttp3.Request;
import com.q1.common.lib.okhttp3.RequestBody;
import com.q1.common.lib.okhttp3.Response;
import com.q1.common.lib.okhttp3.ResponseBody;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.net.okhttp.config.RequestConfig;
import com.q1.common.net.okhttp.request.OkRequestTag;
import com.q1.common.reporter.ReportRepository;
import com.q1.common.util.CommLogUtils;
import com.q1.common.util.NetUtils;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

public class LoggerInterceptor implements Interceptor {

    /**
     * Default charset, used when a content type is missing or names no charset.
     */
    private static final Charset UTF8 = StandardCharsets.UTF_8;
    private final String tag;
    /**
     * When false, response bodies are never read; only code, message and timing are recorded.
     */
    private final boolean showResponse;
    /**
     * Optional receiver of one NetLogParam per exchange, on success and on failure alike.
     */
    private NetLogCallback callback;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    public LoggerInterceptor() {
        this("", true);
    }

    public LoggerInterceptor(String tag) {
        this(tag, true);
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public LoggerInterceptor setCallback(NetLogCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request srcRequest = chain.request();
        IOException exception = null;
        Response response = null;
        Request request = null;
        NetLogParam.NetLogParamBuilder builder = NetLogParam.NetLogParamBuilder.aNetLogParam();
        long startMs = System.currentTimeMillis();
        builder.startTime(startMs);
        try {
            // Only IOException is caught, so a runtime exception from proceed skips both logging
            // and the callback.
            response = chain.proceed(srcRequest);
            request = chain.request();
            logBody(request, builder);
            logForResponse(request.headers(), response, startMs, builder);
            CommLogUtils.d(Q1Tag.Q1_HTTP,
                tag + "------------------------------------------------------------------------\n" + builder.build().toString() + "\n-------------------------------------------------------------------------");
        } catch (IOException e) {
            // On failure the exception is held instead of thrown, so the request can still be
            // logged and the callback notified first.
            request = chain.request();
            exception = e;
        }
        if (exception != null) {
            logBody(request, builder);
            // A null response makes logForResponse record only the end time and duration.
            logForResponse(request.headers(), null, startMs, builder);
            builder.errorMsg(exception.getMessage());
            CommLogUtils.e(Q1Tag.Q1_HTTP,
                tag + "------------------------------------------------------------------------\n" + builder.build().toString() + "\n-------------------------------------------------------------------------");
            exception.printStackTrace();
        }
        if (callback != null) {
            // build() is called again here, so the callback gets its own snapshot, which includes
            // errorMsg on failure.
            callback.onLog(builder.build());
        }
        if (exception != null) {
            // The original exception is rethrown after logging, so callers see the same failure
            // they would see without this interceptor.
            throw exception;
        }
        return response;
    }

    //可能会把body打印出来
    private void logBody(Request request, NetLogParam.NetLogParamBuilder builder) {
        //logForRequest
        if (request.tag() != null) {
            // The tag is used only for its RequestConfig; without one, requestID stays null and
            // retryCount stays 0.
            if (request.tag() instanceof OkRequestTag) {
                OkRequestTag okRequestTag = (OkRequestTag) request.tag();
                RequestConfig config = okRequestTag.getConfig();
                if (config != null) {
                    builder.requestID(config.getRequestID());
                    builder.retryCount(config.getRetryCount());
                }
            }
        }

        try {
            // writeTo copies the request body into a scratch buffer so it can be read as text.
            Buffer buffer = new Buffer();
            RequestBody requestBody = request.body();
            builder.url(request.url().toString());
            if (requestBody != null) {
                requestBody.writeTo(buffer);
                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    // A charset parameter in the content type overrides UTF-8.
                    charset = contentType.charset(charset);
                    builder.mediaType(contentType.toString());
                }
                // Request bodies also pass through logForReport, so reporting payloads are logged
                // decrypted.
                builder.requestParam(logForReport(request, buffer.readString(charset)));
            }
            // Set after the body is read, so an IOException while copying the body leaves method
            // null in the log while url is already filled.
            builder.method(request.method());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * End time and duration are set first, so they are recorded even when there is no response or
     * reading the body fails. Any exception while reading the body becomes errorMsg instead of
     * failing the call.
     */
    private Response logForResponse(Headers headers, Response srcResponse, long startMs, NetLogParam.NetLogParamBuilder builder) {
        try {
            long endMs = System.currentTimeMillis();
            builder.endTime(endMs);
            builder.tookMs(endMs - startMs);

            if (srcResponse == null) {
                return null;
            }
            ResponseBody responseBody = srcResponse.body();
            // An empty status message is left unset, so the log shows null for it.
            if (!TextUtils.isEmpty(srcResponse.message())) {
                builder.respMsg(srcResponse.message());
            }
            builder.respCode(srcResponse.code());
            if (showResponse) {
                BufferedSource source = responseBody.source();
                if (source == null) {
                    builder.respResult(logForReport(srcResponse.request(),"HTTP (responseBody.source() is null)"));
                    return srcResponse;
                }
                // Requesting Long.MAX_VALUE bytes makes the source buffer the whole body without
                // consuming it. getBuffer then exposes those bytes, and the response still
                // delivers them to its own reader.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.getBuffer();
                // A body whose first code points look binary is summarised by its size only, e.g.
                // "HTTP (binary 2048-byte body omitted)".
                if (!isPlaintext(buffer)) {
                    String resultStr = "HTTP (binary " + buffer.size() + "-byte body omitted)";
                    builder.respResult(logForReport(srcResponse.request(),resultStr));
                    return srcResponse;
                }
                // Inflating a clone keeps the bytes buffered in the source intact; only the local
                // buffer variable is replaced by the decompressed copy.
                if ("gzip".equalsIgnoreCase(headers.get("Content-Encoding"))) {
                    try (GzipSource gzippedResponseBody = new GzipSource(buffer.clone())) {
                        buffer = new Buffer();
                        buffer.writeAll(gzippedResponseBody);
                    }
                }
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }
                // Reading from a clone leaves the shared buffer untouched for the downstream
                // reader.
                builder.respResult(logForReport(srcResponse.request(),buffer.clone().readString(charset)));
                return srcResponse;
            }
        } catch (Exception e) {
            builder.errorMsg("logForResponse print error msg = " + e.getMessage());
        }
        return srcResponse;
    }

    /**
     * Returns the text unchanged unless the URL contains AppStartLog or ActionLog and
     * ReportRepository reports apiVersion 2. In that case it attempts AES-CBC decryption, falling
     * back to the raw text when the host is empty or decryption yields nothing. Empty input
     * returns "".
     */
    private String logForReport(Request request, String respResult) {
        if (TextUtils.isEmpty(respResult)) {
            return "";
        }
        //上报接口在apiVersion为2时，内容用host派生的key加密，这里解密后再记录
        String url = request.url().toString();
        if (TextUtils.isEmpty(url) || (!url.contains("AppStartLog") && !url.contains("ActionLog")) || ReportRepository.getInstance().getConfig().getApiVersion() != 2) {
            return respResult;
        }
        String host = NetUtils.getHost(url);
        if (TextUtils.isEmpty(host)) {
            return respResult;
        }
        String key;
        // A host over 32 characters is cut to its first 32, e.g. a 40-character host keeps
        // characters 0 to 31. Shorter hosts go through AesCbc.addZeroForNum with length 32.
        if (host.length() > 32) {
            key = host.substring(0, 32);
        } else {
            key = AesCbc.addZeroForNum(host, 32);
        }
        // The IV is the first 16 characters of the key when the key is longer than 16; otherwise
        // the key goes through addZeroForNum with length 16.
        String iv = (key.length() > 16) ? key.substring(0, 16) : AesCbc.addZeroForNum(key, 16);
        String decodeResult = AesCbc.decryptAES(respResult, key, iv);
        if (TextUtils.isEmpty(decodeResult)) {
            return respResult;
        }
        return decodeResult;
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    private static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // At most 64 bytes are sampled, so a large body costs only a small copy; an empty
            // buffer checks nothing and counts as text.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            // At most 16 code points of the sample are inspected. Tab, newline and carriage return
            // pass, because Character.isWhitespace accepts them.
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * Called synchronously inside intercept once per exchange, before a failure is rethrown.
     */
    public interface NetLogCallback {
        void onLog(NetLogParam netLogParam);
    }

    /**
     * Holder for one exchange's log fields, filled by NetLogParamBuilder.build and still
     * changeable through its setters.
     */
    public final static class NetLogParam {
        private String url;
        private String mediaType;
        private String method;
        private String requestParam;//body
        private String respResult;//http返回的服务器的body
        private String respMsg;//http返回的message
        /**
         * Stays 0 when no response was received, because the builder leaves it unset.
         */
        private int respCode;//http返回的code值 response code
        private long startTime;
        private long endTime;
        /**
         * endTime minus startTime, in milliseconds.
         */
        private long tookMs; //method耗时 took time, start request - end response ms

        private String errorMsg;//回调错误时记录
        private String requestID;//标识多次重发同一个http请求（就是本次请求的唯一id）
        private int retryCount;//重发的次数，默认0

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMediaType() {
            return mediaType;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getRequestParam() {
            return requestParam;
        }

        public void setRequestParam(String requestParam) {
            this.requestParam = requestParam;
        }

        public String getRespResult() {
            return respResult;
        }

        public void setRespResult(String respResult) {
            this.respResult = respResult;
        }

        public String getRespMsg() {
            return respMsg;
        }

        public void setRespMsg(String respMsg) {
            this.respMsg = respMsg;
        }

        public int getRespCode() {
            return respCode;
        }

        public void setRespCode(int respCode) {
            this.respCode = respCode;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getTookMs() {
            return tookMs;
        }

        public void setTookMs(long tookMs) {
            this.tookMs = tookMs;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getRequestID() {
            return requestID;
        }

        public void setRequestID(String requestID) {
            this.requestID = requestID;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }

        /**
         * Only the listed fields are printed; startTime, endTime, requestID and retryCount do not
         * appear in the log text.
         */
        @Override
        public String toString() {
            return "NetLogParam{" +
                "\nurl='" + url + '\'' +
                "\n, mediaType='" + mediaType + '\'' +
                "\n, method='" + method + '\'' +
                "\n, requestParam=" + requestParam +
                "\n, respResult='" + respResult + '\'' +
                "\n, respMsg='" + respMsg + '\'' +
                "\n, respCode=" + respCode +
                "\n, tookMs=" + tookMs +
                "\n, errorMsg='" + errorMsg + '\'' +
                "\n}";
        }

        /**
         * Collects fields across logBody and logForResponse. Each build copies the current values
         * into a new NetLogParam, so later builder calls do not change snapshots already built.
         */
        public final static class NetLogParamBuilder {
            private String url;
            private String mediaType;
            private String method;
            private String requestParam;//body
            private String respResult;//http返回的服务器的body
            private String respMsg;//http返回的message
            private int respCode;//http返回的code值 response code
            private long startTime;
            private long endTime;
            private long tookMs; //method耗时 took time, start request - end response ms

            private String errorMsg;//回调错误时记录
            private String requestID;//标识多次重发同一个http请求（就是本次请求的唯一id）
            private int retryCount;//重发的次数，默认0

            private NetLogParamBuilder() {
            }

            /**
             * The only way to obtain a builder, since the constructor is private.
             */
            public static NetLogParamBuilder aNetLogParam() {
                return new NetLogParamBuilder();
            }

            public NetLogParamBuilder url(String url) {
                this.url = url;
                return this;
            }

            public NetLogParamBuilder mediaType(String mediaType) {
                this.mediaType = mediaType;
                return this;
            }

            public NetLogParamBuilder method(String method) {
                this.method = method;
                return this;
            }

            public NetLogParamBuilder requestParam(String requestParam) {
                this.requestParam = requestParam;
                return this;
            }

            public NetLogParamBuilder respResult(String respResult) {
                this.respResult = respResult;
                return this;
            }

            public NetLogParamBuilder respMsg(String respMsg) {
                this.respMsg = respMsg;
                return this;
            }

            public NetLogParamBuilder respCode(int respCode) {
                this.respCode = respCode;
                return this;
            }

            public NetLogParamBuilder startTime(long startTime) {
                this.startTime = startTime;
                return this;
            }

            public NetLogParamBuilder endTime(long endTime) {
                this.endTime = endTime;
                return this;
            }

            public NetLogParamBuilder tookMs(long tookMs) {
                this.tookMs = tookMs;
                return this;
            }

            public NetLogParamBuilder errorMsg(String errorMsg) {
                this.errorMsg = errorMsg;
                return this;
            }

            public NetLogParamBuilder requestID(String requestID) {
                this.requestID = requestID;
                return this;
            }

            public NetLogParamBuilder retryCount(int retryCount) {
                this.retryCount = retryCount;
                return this;
            }

            public NetLogParam build() {
                NetLogParam netLogParam = new NetLogParam();
                netLogParam.startTime = this.startTime;
                netLogParam.endTime = this.endTime;
                netLogParam.tookMs = this.tookMs;
                netLogParam.mediaType = this.mediaType;
                netLogParam.errorMsg = this.errorMsg;
                netLogParam.respMsg = this.respMsg;
                netLogParam.method = this.method;
                netLogParam.respResult = this.respResult;
                netLogParam.url = this.url;
                netLogParam.respCode = this.respCode;
                netLogParam.requestParam = this.requestParam;
                netLogParam.requestID = this.requestID;
                netLogParam.retryCount = this.retryCount;
                return netLogParam;
            }
        }
    }
}
