/*
 * Adapts ResponseCallback into two outcomes for subclasses: code "1" goes to onNormal; any other
 * code and any transport failure go to onFail. Server errors pass the code and a ServerError
 * holding code and message. Transport failures pass the numeric code as a string along with the
 * original throwable. onStart and onFinish do nothing.
 */
package com.q1.sdk.common.net;

import android.text.TextUtils;

import com.q1.common.net.callback.ResponseCallback;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.data.BaseRespEntity;
import com.q1.sdk.common.error.ErrorMessageUtils;
import com.q1.sdk.common.error.ServerError;

public abstract class CommonResCallbackV1<T extends BaseRespEntity> extends Q1Object.Q1HttpObject implements ResponseCallback<T> {


  public abstract void onFail(String errorMsg, Throwable error);

  public abstract void onNormal(T result);

  @Override
  public void onStart() {
  }

  @Override
  public void onFinish() {


  }

  @Override
  public void onSuccess(T result) {
    if (TextUtils.equals(result.getCode(), "1")) {
      onNormal(result);
    } else {
      onFail(result.getCode(), new ServerError(result.getCode(), result.getMessage()));
    }
  }

  @Override
  public void onFailure(int errorCode, Throwable error) {
    onFail(String.valueOf(errorCode), error);
  }

  public String buildErrorMessage(String value, Throwable error) {
    return ErrorMessageUtils.buildServiceErrorMessage(value, error);
  }

}
