/*
 * Turns the outcome of a platform payment into calls on the PlatformPayCallback held by that
 * platform's SDK. Each instance is made by PaymentBuilder.params and reads the platform and order
 * back from that builder on every call, so both must be set before any method runs. pending and
 * fail both end in onFailed, and cancel ends in onCancel. end builds a PayResult with result "0"
 * and the PAY_SUCCESS message, then passes it to onPaySucceed.
 */
package com.q1.sdk.pay.callback;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.data.MultiLanguage;
import com.q1.sdk.pay.PayFunPlatformManager;
import com.q1.sdk.pay.PayPlatformFun;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;

/**
 * 支付回调类
 *
 */
public class DefaultPayCallback extends Q1Object.Q1PayObject {

	private final String TAG;
	private PaymentBuilder paymentBuilder;

	public DefaultPayCallback(PaymentBuilder paymentBuilder) {
		this.paymentBuilder = paymentBuilder;
		// The platform tag plus a space, used as a prefix on every log line; a null platform makes
		// construction throw here.
		TAG = this.paymentBuilder.getPlatform().getPlatformTag() + " ";
	}

	public void pending(PayError error) {
		SDKLogger.d(TAG + "支付订单待付款状态, 游戏订单号 = "
				+ paymentBuilder.getPaymentInfo().getOrderNo());
		// A pending order takes the same path as a failure, carrying the error the caller gives.
		getPayCallback(paymentBuilder.getPlatform()).onFailed(error,
				paymentBuilder.getPaymentInfo());
	}

	public void end() {
		SDKLogger.d(TAG + "支付扣款完成, 游戏订单号 = "
				+ paymentBuilder.getPaymentInfo().getOrderNo());
		MultiLanguage multiLanguage = PayErrorType.PAY_SUCCESS.getMultiLanguage();
		PayResult payResult = new PayResult(paymentBuilder.getPaymentInfo());
		// "0" is the result code this class sets for a completed charge.
		payResult.setResult("0");
		payResult.setMessage(multiLanguage.getLanguage());
		getPayCallback(paymentBuilder.getPlatform()).onPaySucceed(payResult);
	}

	public void fail(PayError failError) {
		SDKLogger.i(TAG + "支付失败, 游戏订单号 = "
				+ paymentBuilder.getPaymentInfo().getOrderNo() + ", 失败原因 = "
				+ failError.getErrorMessage() + ", code = "
				+ failError.getErrorCode());
		getPayCallback(paymentBuilder.getPlatform()).onFailed(failError,
				paymentBuilder.getPaymentInfo());
	}

	public void cancel(PayError cancelError) {
		SDKLogger.i(TAG + "用户取消支付, 游戏订单号 = "
				+ paymentBuilder.getPaymentInfo().getOrderNo());
		getPayCallback(paymentBuilder.getPlatform()).onCancel(cancelError,
				paymentBuilder.getPaymentInfo());
	}

	/**
	 * Looks the platform SDK up on every call instead of caching it, so the callback in use is
	 * whatever that SDK holds at that moment.
	 */
	private PlatformPayCallback getPayCallback(PlatformConstants platformConstants) {
		PayPlatformFun sdk = PayFunPlatformManager.getInstance().findSDK(
				platformConstants);
		return sdk.payCallback;
	}

}
