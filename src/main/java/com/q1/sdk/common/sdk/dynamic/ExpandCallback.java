/*
 * Result callback for dynamic API requests: onSuccess receives a string and onError receives a
 * CommonError.
 */
package com.q1.sdk.common.sdk.dynamic;

import com.q1.sdk.common.error.CommonError;

/**
 * 热更回调
 *
 */
public interface ExpandCallback {

    /**
     * 请求成功
     * @param data
     */
    void onSuccess(String data);



    void onError(CommonError commonError);
}
