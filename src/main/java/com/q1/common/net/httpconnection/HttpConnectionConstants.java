/*
 * Method keys that HttpConnectionImpl.getConnection compares by exact string. Each key chooses the
 * HTTP verb, the content type and the stream setup; the JSON keys send a Gson body.
 */
package com.q1.common.net.httpconnection;

public interface HttpConnectionConstants {
    /**
     *  get请求
     */
    String REQUEST_METHOD_GET = "get";
    /**
     *  post请求(form表单)
     */
    String REQUEST_METHOD_POST = "post";
    /**
     *  post请求(json)
     */
    String REQUEST_METHOD_POST_JSON = "postJson";

    /**
     *  patch请求(form表单)
     */
    String REQUEST_METHOD_PATCH = "patch";
    /**
     *  patch请求
     */
    String REQUEST_METHOD_PATCH_JSON = "patchJson";
    /**
     *  下载文件
     */
    String REQUEST_METHOD_DOWNLOAD = "download";
    /**
     *  上传文件
     */
    String REQUEST_METHOD_UPLOAD = "upload";
}
