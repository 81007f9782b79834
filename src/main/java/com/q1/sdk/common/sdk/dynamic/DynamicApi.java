package com.q1.sdk.common.sdk.dynamic;

/**
 * 动态请求接口
 *
 */
public interface DynamicApi {

    /**
     * 动态请求接口
     *
     * @param data    ExpandData
     * @param expandCallback 回调
     */
    void requestApi(ExpandData data, ExpandCallback expandCallback);
}
