/*
 * Provides one shared helper for HTTP calls. request returns the response directly from an
 * HttpConnectionImpl client chosen by a method string, while execute hands the call and a callback
 * to an OkHttp-based executor. It also builds query strings from parameter maps. Both backends are
 * created on first use and then reused by the single instance.
 */
package com.q1.common.net;

import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.net.httpconnection.IExecute;
import com.q1.common.net.httpconnection.IHttpClient;
import com.q1.common.net.httpconnection.entity.HttpResponse;
import com.q1.common.net.httpconnection.impl.HttpConnectionImpl;
import com.q1.common.net.httpconnection.parser.IHttpParser;
import com.q1.common.net.httpconnection.parser.impl.DefaultHttpParser;
import com.q1.common.net.okhttp.OkHttpExecute;

import java.util.Map;
import java.util.Set;

public class HttpHelper {

    private IHttpClient mHttpClient;
    private IExecute mExecute;

    public HttpResponse request(String url, Map<String, Object> map, String method) {
        return request(url, map, null, method);
    }

    public HttpResponse request(String url, Map<String, Object> params, Map<String, Object> headers, String method) {
        // Method names match case-sensitively, so "GET" or any unknown name returns null without a
        // request being made.
        if ("get".equals(method)) {
            return getHttpClient().get(url, params, headers);
        } else if ("post".equals(method)) {
            return getHttpClient().post(url, params, headers);
        } else if ("postJson".equals(method)) {
            return getHttpClient().postJson(url, params, headers);
        } else if ("patch".equals(method)) {
            return getHttpClient().patch(url, params, headers);
        } else if ("patchJson".equals(method)) {
            return getHttpClient().patchJson(url, params, headers);
        }
        return null;
    }

    public <T> void execute(String method, String url, Map<String, Object> params, Map<String, Object> headers, ResponseCallback<T> callback) {
        // Creates the OkHttpExecute backend on first use unless setOkHttpExecute has already
        // installed one.
        getExecute().execute(method, url, params, headers, callback);
    }

    public IHttpParser getParser() {
        return DefaultHttpParser.getInstance();
    }

    private HttpHelper() {
    }

    public static HttpHelper getInstance() {
        // The holder class is initialised on the first call, so the JVM's class-initialisation
        // rules create the single instance lazily and only once.
        return Instance.sHelper;
    }

    public String getCompleteUrlByMap(String url, Map<String, Object> params) {
        // With no parameters the URL is returned unchanged, without a trailing '?'.
        if (params == null || params.size() == 0) {
            return url;
        }
        return url + "?" + wrapperParams(params);
    }

    public String wrapperParams(Map<String, Object> params) {
        if (params == null || params.size() == 0) {
            return "";
        }

        // Each pair is written as key=value& in the map's iteration order and the final & is cut
        // off: {a=1, b=x} gives "a=1&b=x". Values are appended as their toString text.
        StringBuilder sb = new StringBuilder();
        Set<Map.Entry<String, Object>> entries = params.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            String key = entry.getKey();
            Object value = entry.getValue();
            sb.append(key).append("=").append(value).append("&");
        }
        String requestUrl = sb.toString();
        return requestUrl.substring(0, requestUrl.length() - 1);
    }

    public void setOkHttpExecute() {
        // Replaces any existing executor with a new instance on each call.
        mExecute = new OkHttpExecute();
    }

    private IExecute getExecute() {
        if (mExecute == null) {
            setOkHttpExecute();
        }
        return mExecute;
    }

    /**
     * 使用 URLConnection 实现的HttpClient
     */
    @Deprecated
    public IHttpClient getHttpClient() {
        if (mHttpClient == null) {
            mHttpClient = new HttpConnectionImpl();
        }
        return mHttpClient;
    }

    private static class Instance {
        private static final HttpHelper sHelper = new HttpHelper();
    }
}
