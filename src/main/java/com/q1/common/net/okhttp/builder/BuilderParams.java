/*
 * Parameter-setting contract shared by the POST and PATCH request builders.
 */
package com.q1.common.net.okhttp.builder;

import java.util.Map;

/**
 * 类描述: OKHttp 请求参数设置
 */
public interface BuilderParams {

    OkHttpRequestBuilder params(Map<String, Object> params);

    OkHttpRequestBuilder addParams(String key, String val);
}
