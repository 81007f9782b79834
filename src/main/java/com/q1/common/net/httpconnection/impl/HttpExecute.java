/*
 * Runs one request as a chain of tasks. The start hook runs on the UI thread, the blocking request
 * and body parsing run on a background executor, and the failure, success and finish hooks run
 * back on the UI thread. A non-200 status is reported at once and then turned into a fault, which
 * the last step recognises as already reported.
 */
package com.q1.common.net.httpconnection.impl;

import android.text.TextUtils;

import com.q1.common.net.HttpHelper;
import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.net.callback.StringResponseCallback;
import com.q1.common.net.httpconnection.IExecute;
import com.q1.common.net.httpconnection.entity.HttpResponse;
import com.q1.common.net.httpconnection.helper.CallbackHelper;
import com.q1.common.thread.bolts.Continuation;
import com.q1.common.thread.bolts.Task;
import com.q1.common.util.CommLogUtils;

import java.util.Map;
import java.util.concurrent.Callable;

@Deprecated
public class HttpExecute implements IExecute {
    @Override
    public <T> void execute(final String method, final String url, final Map<String, Object> params,
                            final Map<String, Object> header, final ResponseCallback<T> callback) {
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                CallbackHelper.dispatchStart(callback);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR).continueWith(new Continuation<Void, String>() {
            @Override
            public String then(Task<Void> task) throws Exception {
                HttpResponse response = HttpHelper.getInstance().request(url, params, header, method);
                CommLogUtils.logHttpResp(response);
                // Only exactly 200 counts as success, so 201 or 204 goes to onFailure with that
                // code. The failure carries the recorded error when there is one, and otherwise
                // uses the response body as its message.
                boolean isHttpSuccess = (response.getCode() == 200);
                if (!isHttpSuccess) {
                    Exception responseException = null;
                    responseException = response.getError() == null ? new Exception(response.getBody()) : new Exception(response.getError());
                    CallbackHelper.dispatchFailure(callback, response.getCode(), responseException);
                    // empty message: failure is already dispatched, the last step skips it
                    throw new Exception("");
                } else {
                    return response.getBody();
                }
            }
        }, Task.BACKGROUND_EXECUTOR).onSuccess(new Continuation<String, T>() {
            @Override
            public T then(Task<String> task) throws Exception {
                // onSuccess skips this step when the request step faulted and passes that fault on
                // to the last step.
                String body = task.getResult();
                if (callback instanceof StringResponseCallback) {
                    return (T) body;
                } else {
                    T result = HttpHelper.getInstance().getParser().parse(body, callback);
                    return result;
                }
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<T, Void>() {
            @Override
            public Void then(Task<T> task) throws Exception {
                // A fault with a non-empty message, from the request or from the parser, is
                // reported with code -10000. Any fault whose message is null or empty is skipped,
                // so that callback sees only start and finish.
                if (task.isFaulted()) {
                    Exception error = task.getError();
                    error.printStackTrace();
                    if (!TextUtils.isEmpty(error.getMessage())) {
                        CallbackHelper.dispatchFailure(callback, -10000, error);
                    }
                } else {
                    CallbackHelper.dispatchSuccess(callback, task.getResult());
                }
                CallbackHelper.dispatchFinish(callback);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

}
