/*
 * Final log tag strings that label log output by area, such as payment, WebView, configuration and
 * the SP data module, so related messages can be filtered together.
 */
package com.q1.sdk.common.constants;

public class TAGConstants{
    public static final String LOG_PAY_TAG = "支付流程";
    public static final String LOG_PAY_DEVELOP_TAG = "支付开发者提示";
    public static final String LOG_PAY_LOGCAT = "支付事件上报";
    public static final String LOG_WEB_TAG = "WebView模块";
    public static final String SDK_WEB_VIEW_URL_TAG = "sdkUrlConfigParams";
    public static final String LOG_CONFIG_TAG = "SDK配置信息";
    public static final String LOG_DEVELOP_TAG = "开发者提示";
    public static final String LOG_DATA_SP = "数据模块-SP";
}
