package com.q1.sdk.common.exception;

/**
 * Error codes passed to IExceptionListener.onGameDevException.
 */
public enum GameErrorEnum implements IErrorEnum {
    SET_INIT_PARAM_ERROR, // 设置 SDK 初始化参数错误
    PID_ERROR, // PID 错误
    Q1_CALLBACK_ERROR, // Q1 回调参数异常
    GET_CONFIG_ERROR, // 获取配置出错
    PAY_ERROR, // 支付出错
    PARAM_ERROR, // parameter 参数错误
    SET_ANDROID_MANIFEST_VALUE, // 设置 AndroidManifest 值错误
}
