/*
 * Entry to the chain: with(platform) creates a PaymentBuilder, and its params(...) yields a
 * DefaultPayCallback.
 */
package com.q1.sdk.pay.callback;

import com.q1.sdk.common.constants.PlatformConstants;

public class PayCallback {

	public static PaymentBuilder with(PlatformConstants platformConstants) {
		return new PlatformBuilder().with(platformConstants);
	}

}
