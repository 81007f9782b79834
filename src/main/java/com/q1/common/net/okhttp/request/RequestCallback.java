/*
 * Produces a RequestBody from params for the given request.
 */
package com.q1.common.net.okhttp.request;

import com.q1.common.lib.okhttp3.RequestBody;

import java.util.Map;

public interface RequestCallback {

    RequestBody encrypt(Map<String, Object> params, OkHttpRequest request);

}
