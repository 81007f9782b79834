/*
 * Callbacks for the SDK error categories. Q1ExceptionManager stores the one implementation that
 * receives them.
 */
package com.q1.sdk.common.exception;

public interface IExceptionListener {

    void onSdkConfigException();

    void onSdkInvokeTimeException(String msg);

    void onSdkDevException(String msg);

    void onSdkUnknownException(UnknownEnum unknownModule, String msg);

    void onSdkContextException();

    void onGameDevException(GameErrorEnum errorEnum, String msg);
}
