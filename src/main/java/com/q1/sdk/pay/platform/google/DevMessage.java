/*
 * Developer-facing Chinese hint strings for Google platform failures: init, empty product query,
 * missing Indian state for third-party pay, unspecified purchase state, null token, empty pay URL,
 * failed result polling.
 */
package com.q1.sdk.pay.platform.google;

public interface DevMessage {

    String GOOGLE_SDK_INIT_FAIL = "开发者提示：Google平台初始化失败。";
    String GOOGLE_QUERY_PRODUCTS_FAIL = "开发者提示：查询商品详情谷歌回调成功，但是返回的列表为空。请检查该商品ID是否有在谷歌后台配置";
    String GOOGLE_COUNTRY_STATE_NULL_FAIL = "开发者提示：印度地区需要获取到邦信息才能进行三方支付，当前的邦信息为空，需要检查是否有获取到位置权限";
    String GOOGLE_PURCHASE_STATE_FAIL = "开发者提示：谷歌支付回调的结果为成功，但是支付信息中的状态未指定，默认为支付失败";
    String GOOGLE_TOKEN_NULL_FAIL = "开发者提示：谷歌三方支付回调的token为空";
    String GOOGLE_THIRD_PAY_URL_NULL_FAIL = "开发者提示：谷歌三方支付二次下单成功，但是返回的url为空";
    String GOOGLE_CHECK_THIRD_PAY_RESULT_FAIL = "开发者提示：轮询查询三方支付结果，未支付成功";
}
