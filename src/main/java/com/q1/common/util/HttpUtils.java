/*
 * Offers static entry points for HTTP calls. get, post, postJson, patch and patchJson pass a
 * method string and optional headers to HttpHelper.execute, which handles the request and the
 * callback. download and upload instead call HttpHelper's IHttpClient on the background executor,
 * post each progress value to the UI thread as its own task, and report the result on the UI
 * thread through chained Task continuations. The last two methods forward to
 * HttpHelper.setOkHttpExecute and OkHttpUtils.initClient.
 */
package com.q1.common.util;

import android.text.TextUtils;

import com.q1.common.lib.okhttp3.OkHttpClient;
import com.q1.common.net.HttpHelper;
import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.net.callback.StringResponseCallback;
import com.q1.common.net.httpconnection.IHttpClient;
import com.q1.common.net.httpconnection.callback.DownloadCallback;
import com.q1.common.net.httpconnection.callback.DownloadListener;
import com.q1.common.net.httpconnection.callback.UploadCallback;
import com.q1.common.net.httpconnection.callback.UploadListener;
import com.q1.common.net.httpconnection.entity.DownloadResponse;
import com.q1.common.net.httpconnection.entity.UploadResponse;
import com.q1.common.net.httpconnection.helper.CallbackHelper;
import com.q1.common.thread.bolts.Continuation;
import com.q1.common.thread.bolts.Task;

import java.util.Map;
import java.util.concurrent.Callable;

public class HttpUtils {

    /**
     * Overloads without headers pass null for them. The method string given to request, such as
     * "postJson", is what tells these entry points apart.
     */
    public static <T> void get(String url, Map<String, Object> params, ResponseCallback<T> callback) {
        get(url, params, null, callback);
    }

    public static <T> void get(String url, Map<String, Object> params,  Map<String, Object> headers, ResponseCallback<T> callback) {
        request("get", url, params, headers, callback);
    }

    
    public static <T> void post(String url, Map<String, Object> params, ResponseCallback<T> callback) {
        post(url, params, null, callback);
    }

    public static <T> void post(String url, Map<String, Object> params,  Map<String, Object> headers, ResponseCallback<T> callback) {
        request("post", url, params, headers, callback);
    }

    
    public static <T> void postJson(String url, Map<String, Object> params, ResponseCallback<T> callback) {
        postJson(url, params, null, callback);
    }

    public static <T> void postJson(String url, Map<String, Object> params,  Map<String, Object> headers, ResponseCallback<T> callback) {
        request("postJson", url, params, headers, callback);
    }

    
    public static <T> void patch(String url, Map<String, Object> params, ResponseCallback<T> callback) {
        patch(url, params, null, callback);
    }

    public static <T> void patch(String url, Map<String, Object> params,  Map<String, Object> headers, ResponseCallback<T> callback) {
        request("patch", url, params, headers, callback);
    }

    
    public static <T> void patchJson(String url, Map<String, Object> params, ResponseCallback<T> callback) {
        patchJson(url, params, null, callback);
    }

    public static <T> void patchJson(String url, Map<String, Object> params,  Map<String, Object> headers, ResponseCallback<T> callback) {
        request("patchJson", url, params, headers, callback);
    }

    
    public static void download(final String url, String savePath, final DownloadCallback callback) {
        download(url, null, savePath, callback);
    }

    public static void download(final String url, Map<String, Object> headers, final String savePath, final DownloadCallback callback) {
        final IHttpClient httpClient = HttpHelper.getInstance().getHttpClient();
        // Each progress value becomes a separate UI-thread task, so callback.onProgressUpdate runs
        // on the main thread while the blocking download continues on the background executor.
        final DownloadListener listener = new DownloadListener() {
            @Override
            public void onProgressUpdate(final int progress) {
                Task.call(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        callback.onProgressUpdate(progress);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        };
        Task.call(new Callable<DownloadResponse>() {
            @Override
            public DownloadResponse call() throws Exception {
                DownloadResponse res = httpClient.download(url, headers, savePath, listener);
                CommLogUtils.logHttpResp(res);
                // Any code other than exactly 200, including other 2xx codes, becomes a fault
                // carrying the client's error text.
                if (res.getCode() != 200) {
                    throw new Exception(res.getError());
                }
                return res;
            }
        }, Task.BACKGROUND_EXECUTOR)
                .continueWith(new Continuation<DownloadResponse, Void>() {
                    @Override
                    public Void then(Task<DownloadResponse> task) throws Exception {
                        // continueWith runs whether or not the call faulted, so exactly one of
                        // onFailure or onSuccess reaches the callback, on the UI thread.
                        if (task.isFaulted()) {
                            callback.onFailure(task.getError());
                        } else {
                            callback.onSuccess();
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    public static <T> void upload(final String url, String filePath, final Map<String, Object> params, final UploadCallback<T> callback) {
        upload(url, filePath, null, params, callback);
    }

    public static <T> void upload(final String url, final String filePath, Map<String, Object> headers, final Map<String, Object> params, final UploadCallback<T> callback) {
        final IHttpClient httpClient = HttpHelper.getInstance().getHttpClient();
        final UploadListener listener = new UploadListener() {
            @Override
            public void onProgressUpload(final int progress) {
                Task.call(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        callback.onProgressUpload(progress);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
        };
        Task.call(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // The client takes params before headers, the reverse of this method's parameter
                // order.
                UploadResponse res = httpClient.upload(url, filePath, params, headers, listener);
                CommLogUtils.logHttpResp(res);
                if (res.getCode() != 200) {
                    // With no client error text, dispatchFailure is called right away from the
                    // background thread, using the response code and an exception whose message is
                    // the response body.
                    if(res.getError() == null){
                        CallbackHelper.dispatchFailure(callback, res.getCode(), new Exception(res.getBody()));
                        // empty message: failure already dispatched, skipped in continueWith
                        throw new Exception("");
                    } else {
                        throw new Exception(res.getError());
                    }
                }
                return res.getBody();
            }
        }, Task.BACKGROUND_EXECUTOR)
                .onSuccess(new Continuation<String, T>() {
                    // onSuccess skips this step when the upload task faulted and passes the fault
                    // along. A StringResponseCallback receives the raw body. Any other callback
                    // gets the body parsed by HttpHelper's parser on the background thread, where
                    // a parse exception also becomes a fault.
                    @Override
                    public T then(Task<String> task) throws Exception {
                        String res = task.getResult();
                        if(callback instanceof StringResponseCallback){
                            return (T) res;
                        } else {
                            return HttpHelper.getInstance().getParser().parse(res, callback);
                        }
                    }
                }, Task.BACKGROUND_EXECUTOR)
                .continueWith(new Continuation<T, Void>() {
                    @Override
                    public Void then(Task<T> task) throws Exception {
                        // A fault with a non-empty message is reported with code -1.
                        // dispatchFinish then runs after either outcome, so it is always the last
                        // call the callback receives.
                        if (task.isFaulted()) {
                            Exception e = task.getError();
                            e.printStackTrace();
                            if(!TextUtils.isEmpty(e.getMessage())){
                                CallbackHelper.dispatchFailure(callback, -1, e);
                            }
                        } else {
                            CallbackHelper.dispatchSuccess(callback, task.getResult());
                        }
                        CallbackHelper.dispatchFinish(callback);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    private static <T> void request(String method, String url, Map<String, Object> params, ResponseCallback<T> callback) {
        request(method, url, params, null, callback);
    }

    private static <T> void request(String method, String url, Map<String, Object> params, Map<String, Object> headers, ResponseCallback<T> callback) {
        HttpHelper.getInstance().execute(method, url, params, headers, callback);
    }

    public static void switchOkHttp(){
        HttpHelper.getInstance().setOkHttpExecute();
    }

    public static void initOkHttpClient(OkHttpClient okHttpClient) {
        OkHttpUtils.initClient(okHttpClient);
    }

}
