/*
 * Wraps an OkHttpRequest and sends it on the shared OkHttpClient from OkHttpUtils. It can send
 * asynchronously with a raw okhttp Callback, asynchronously with a ResponseCallback that receives
 * parsed results, or synchronously. The fluent setters change the retry count, timeouts, time unit
 * and listeners. They take effect only if called before call() or execute, because the Request and
 * its OkRequestTag are built when a call is created. Each created call gets a fresh random request
 * ID, with retryCount starting at 0.
 */
package com.q1.common.net.okhttp.request;

import android.text.TextUtils;

import com.q1.common.error.ErrorMessage;
import com.q1.common.error.Q1BaseError;
import com.q1.common.lib.okhttp3.Call;
import com.q1.common.lib.okhttp3.Callback;
import com.q1.common.lib.okhttp3.Request;
import com.q1.common.lib.okhttp3.Response;
import com.q1.common.lib.okhttp3.ResponseBody;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.net.httpconnection.helper.CallbackHelper;
import com.q1.common.net.okhttp.body.ProgressListener;
import com.q1.common.net.okhttp.config.RequestConfig;
import com.q1.common.net.okhttp.parser.ParserImp;
import com.q1.common.util.CommLogUtils;
import com.q1.common.util.OkHttpUtils;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class RequestCall {
    /**
     * Must be set with setAdapter before execute(ResponseCallback) receives a 200 response, since
     * that response is parsed through it.
     */
    protected ParserImp parserAdapter;
    private OkHttpRequest okHttpRequest;
    private int maxRetry = 3;
    /**
     * These defaults are copied from the shared client when this object is created. They are in
     * milliseconds, which matches the default timeUnit.
     */
    private int readTimeOut = OkHttpUtils.getInstance().getOkHttpClient().readTimeoutMillis();
    private int writeTimeOut = OkHttpUtils.getInstance().getOkHttpClient().writeTimeoutMillis();
    private int connTimeOut = OkHttpUtils.getInstance().getOkHttpClient().connectTimeoutMillis();
    private TimeUnit timeUnit = TimeUnit.MILLISECONDS;
    private ProgressListener upLoadListener;
    private ProgressListener downloadListener;
    private RequestConfig config;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    private Request generateRequest() {
        Request originRequest = okHttpRequest.generateRequest();
        // Copies the built request and replaces the tag that OkHttpRequest set with an
        // OkRequestTag. The tag's own listeners come from the OkHttpRequest. The listeners inside
        // the config come from this object's setters.
        return originRequest.newBuilder().tag(new OkRequestTag(okHttpRequest.getUpLoadListener(),
                okHttpRequest.getDownloadListener(), RequestConfig.RequestConfigBuilder.builderRequestConfig().
                timeUnit(timeUnit).
                readTimeOut(readTimeOut).writeTimeOut(writeTimeOut).connTimeOut(connTimeOut).maxRetry(maxRetry).
                upLoadListener(upLoadListener).downloadListener(downloadListener).requestID(UUID.randomUUID().toString()).retryCount(0).build())).build();
    }

    public <T> RequestCall setAdapter(ParserImp<T> parserAdapter) {
        this.parserAdapter = parserAdapter;
        return this;
    }

    public RequestCall setRequestConfig(RequestConfig config) {
        this.config = config;
        return this;
    }

    public RequestCall maxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
        return this;
    }

    public RequestCall readTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(int writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(int connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public RequestCall timeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
        return this;
    }

    public RequestCall upLoadListener(ProgressListener progressListener) {
        this.upLoadListener = progressListener;
        return this;
    }

    public RequestCall downloadListener(ProgressListener progressListener) {
        this.downloadListener = progressListener;
        return this;
    }


    public Call call() {
        // Each call builds a new Request, so two calls get two different request IDs.
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /**
     * The okhttp Callback receives the raw Response, and no parser is used on this path.
     */
    public RequestCall execute(Callback callback) {
        Call call = call();
        call.enqueue(callback);
        return this;
    }

    public <T> RequestCall execute(final ResponseCallback<T> callback) {
        Call call = call();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A null exception skips failure dispatch, and the callback only gets finish.
                if (e != null) {
                    String msg = e.getMessage();
                    CommLogUtils.e(Q1Tag.Q1_HTTP, "onFailure message = " + msg);
                    // An exception with an empty message is replaced by a Q1BaseError so the
                    // callback receives a described error. Both cases use code -10000.
                    if (!TextUtils.isEmpty(msg)) {
                        CallbackHelper.dispatchFailure(callback, -10000, e);
                    } else {
                        CallbackHelper.dispatchFailure(callback, -10000, new Q1BaseError("request onFailure", ErrorMessage.NET_ERROR));
                    }
                }
                // Finish always follows any failure dispatch.
                CallbackHelper.dispatchFinish(callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // Only exactly 200 counts as success. Other codes, such as 204 or 404, go to
                // failure with the body text as the message.
                if (response.code() == 200 && body != null) {
                    // Reads the whole body into memory before parsing. The parsed result is passed
                    // on as an Object.
                    byte[] data = body.bytes();
                    //parse
                    Object result = parserAdapter.parse(data);
                    CallbackHelper.dispatchSuccess(callback, result);
                } else {
                    // A missing body gives an empty message.
                    String str = null != body ? body.string() : "";
                    CallbackHelper.dispatchFailure(callback, response.code(), new Exception(str));
                }
                CallbackHelper.dispatchFinish(callback);
            }
        });
        return this;
    }

    public Response synchronizeExecute() {
        Call call = call();
        try {
            // On IOException the stack trace is printed and null is returned, so callers must
            // check for null.
            return call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
