/*
 * Second step of the chain. It holds the platform from its constructor, and params stores the
 * PayParams and returns a DefaultPayCallback that reads both through the getters.
 */
package com.q1.sdk.pay.callback;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.pay.server.data.PayParams;

public class PaymentBuilder {
	private PlatformConstants platformConstants;
	private PayParams paymentInfo;

	public PayParams getPaymentInfo() {
		return paymentInfo;
	}

	public PlatformConstants getPlatform() {
		return platformConstants;
	}

	public PaymentBuilder(PlatformConstants platformConstants) {
		this.platformConstants = platformConstants;
	}

	public DefaultPayCallback params(PayParams paymentInfo) {
		// The callback keeps this builder, so calling params again changes the order seen by
		// callbacks created earlier.
		this.paymentInfo = paymentInfo;
		return new DefaultPayCallback(this);
	}
}
