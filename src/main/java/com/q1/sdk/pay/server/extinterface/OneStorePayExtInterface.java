package com.q1.sdk.pay.server.extinterface;

import com.q1.sdk.pay.server.data.PayParams;

/**
 * OneStore 第三方支付扩展接口
 */
public interface OneStorePayExtInterface {

    /**
     * 发起第三方支付
     * @param payParams 支付参数
     */
    void thirdPay(PayParams payParams);
}
