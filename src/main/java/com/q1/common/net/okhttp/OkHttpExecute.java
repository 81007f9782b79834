/*
 * Sends a request built through OkHttpUtils and reports the outcome to a ResponseCallback. execute
 * gets a Call from the method string via getRequest, dispatches start, then enqueues the call. The
 * asynchronous callback turns a 200 reply into a parsed success and any other code or transport
 * error into a failure, then dispatches finish. Parsing goes through the parser held by
 * HttpHelper.
 */
package com.q1.common.net.okhttp;

import android.text.TextUtils;

import com.q1.common.error.ErrorMessage;
import com.q1.common.error.Q1BaseError;
import com.q1.common.lib.okhttp3.Call;
import com.q1.common.lib.okhttp3.Callback;
import com.q1.common.lib.okhttp3.Response;
import com.q1.common.lib.okhttp3.ResponseBody;
import com.q1.common.net.HttpHelper;
import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.net.httpconnection.IExecute;
import com.q1.common.net.httpconnection.helper.CallbackHelper;
import com.q1.common.util.OkHttpUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * 类描述: 封装的okhttp 执行器 可以替换为自己的执行器
 *
 */
@Deprecated
public class OkHttpExecute implements IExecute {
    @Override
    public <T> void execute(String method, String url, Map<String, Object> params, Map<String, Object> headers, final ResponseCallback<T> responseCallback) {

        //获取请求
        Call request = getRequest(method, url, params, headers);

        // Only the five exact, case-sensitive method names yield a call; anything else, null
        // included, stops here before start is dispatched.
        if (request == null) {
            throw new Q1BaseError("call cannot be found, please check method string is null.", ErrorMessage.NET_ERROR);
        }

        CallbackHelper.dispatchStart(responseCallback);

        request.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Only 200 counts as success; other 2xx codes such as 204 take the failure branch
                // below.
                if (response.code() == HttpURLConnection.HTTP_OK) {

                    String body = response.body().string();

                    // A body that does not parse into the callback's type is a failure, -10000 as
                    // for transport failures.
                    try {
                        Object parse = HttpHelper.getInstance().getParser().parse(body, responseCallback);

                        CallbackHelper.dispatchSuccess(responseCallback, parse);
                    } catch (RuntimeException e) {
                        CallbackHelper.dispatchFailure(responseCallback, -10000, e);
                    }

                } else {

                    ResponseBody responseBody = response.body();

                    String body = responseBody != null ? responseBody.string() : "";

                    // The HTTP status becomes the failure code, and the body text, empty when
                    // there is no body, becomes the exception message.
                    CallbackHelper.dispatchFailure(responseCallback, response.code(), new Exception(body));
                }

                // Runs after either branch, so finish follows the success or failure event.
                CallbackHelper.dispatchFinish(responseCallback);

            }

            @Override
            public void onFailure(Call call, IOException e) {

                // A null exception dispatches no failure, only finish.
                if (e != null) {

                    // A null or empty message is replaced by a generic one so the callback still
                    // gets readable text.
                    if (!TextUtils.isEmpty(e.getMessage())) {

                        CallbackHelper.dispatchFailure(responseCallback, -10000, e);

                    } else {

                        CallbackHelper.dispatchFailure(responseCallback, -10000, new Exception("request onFailure"));
                    }

                }

                CallbackHelper.dispatchFinish(responseCallback);
            }
        });
    }

    //获取请求call

    private Call getRequest(String method, String url, Map<String, Object> params, Map<String, Object> headers) {

        //Get请求
        if ("get".equals(method)) {

            return OkHttpUtils.get().url(url).params(params).headers(headers).build().call();

        } else if ("post".equals(method)) {

            return OkHttpUtils.post().url(url).params(params).headers(headers).build().call();

        } else if ("postJson".equals(method)) {

            return OkHttpUtils.postJson().url(url).params(params).headers(headers).build().call();

        } else if ("patch".equals(method)) {

            return OkHttpUtils.patch().url(url).params(params).headers(headers).build().call();

        } else if ("patchJson".equals(method)) {

            return OkHttpUtils.patchJson().url(url).params(params).headers(headers).build().call();
        }

        // Reached for any other string, which execute turns into Q1BaseError.
        return null;
    }

}
