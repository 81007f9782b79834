/*
 * Turns a generic response callback into two outcomes: a parsed body whose code is "0" goes to
 * onNormal, and every other code or transport failure goes to onFail with a status string and a
 * Throwable. For HTTP 400 and 401 the error message is read as a JSON body, so the server's own
 * code and message reach onFail. If that parse throws, onFail gets the HTTP code instead.
 */
package com.q1.sdk.common.net;

import android.text.TextUtils;

import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.data.BaseRespEntityV2;
import com.q1.sdk.common.error.ErrorMessageUtils;
import com.q1.sdk.common.error.ServerError;

/**
 * Description:基本的请求回调实现，code为"0"时回调onNormal，其余情况回调onFail
 * <p>
 */
public abstract class CommonResCallbackV2<T extends BaseRespEntityV2> implements ResponseCallback<T> {
    public static final int HTTP_CODE_400 = 400;
    public static final int HTTP_CODE_401 = 401;

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(T data) {
        //正常情况下
        if (TextUtils.equals(data.getCode(), "0")) {
            onNormal(data);
        } else {
            //服务器返回的不是正常的STATUS
            onFail(data.getCode(), new ServerError(data.getCode(), data.getMessage()));
        }

    }

    @Override
    public void onFailure(int httpCode, Throwable error) {
        switch (httpCode) {
            case HTTP_CODE_400:
            case HTTP_CODE_401:
                try {
                    // If parsing throws, including a null-dereference when toBean yields null, the
                    // catch logs it and the break falls through to the generic path. For example,
                    // that path gives status "401" with the original error.
                    BaseRespEntityV2 respEntity = GsonUtils.toBean(error.getMessage(), BaseRespEntityV2.class);
                    onFail(String.valueOf(respEntity.getCode()), new ServerError(respEntity.getCode(), respEntity.getMessage()));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        onFail(String.valueOf(httpCode), error);
    }

    public String buildErrorMessage(String message, Throwable e) {
        return ErrorMessageUtils.buildServiceErrorMessage(message, e);
    }


    public abstract void onNormal(T data);

    protected abstract void onFail(String status, Throwable error);

}
