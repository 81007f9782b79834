/*
 * Asynchronous request entry point. The method is a request key such as those in
 * HttpConnectionConstants, and results arrive through the callback.
 */
package com.q1.common.net.httpconnection;

import com.q1.common.net.callback.ResponseCallback;

import java.util.Map;

public interface IExecute {
    <T> void execute(final String method, final String url, final Map<String, Object> params,
                     final Map<String, Object> header, final ResponseCallback<T> callback);
}
