/*
 * Stateless first step that wraps the given platform in a new PaymentBuilder.
 */
package com.q1.sdk.pay.callback;

import com.q1.sdk.common.constants.PlatformConstants;

public class PlatformBuilder {

	public PaymentBuilder with(PlatformConstants platformConstants) {
		return new PaymentBuilder(platformConstants);
	}

}
