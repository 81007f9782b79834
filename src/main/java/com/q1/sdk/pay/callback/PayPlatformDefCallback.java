/*
 * Network callback that confirms an SDK platform order and, after PayReportCallback has done its
 * reporting, turns the response into PlatformPayCallback calls on itself. Subclasses supply
 * onPaySucceed and onFailed. A normal response yields a PayResult built from the same PayParams. A
 * failure yields a PayError of type PAY_ORDER_ERROR whose message is "msg=" followed by
 * buildErrorMessage(code, e).
 */
package com.q1.sdk.pay.callback;

import com.q1.sdk.common.data.BaseRespEntity;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;

public abstract class PayPlatformDefCallback extends PayReportCallback<BaseRespEntity> implements PlatformPayCallback {

	private final String TAG;

	public PayPlatformDefCallback(PayParams payParams) {
		super(payParams);
		TAG = payParams.getPlatformConstants().getPlatformTag() + " ";
	}

	@Override
	public void onStart() {
		// super runs first, so the pay-check report is sent before this log line.
		super.onStart();
		SDKLogger.d(TAG + "开始确认SDK平台订单, 订单号 = "
				+ payParams.getSdkOrderID() + ","
				+ payParams.getPlatformConstants() + " 订单号 = "
				+ payParams.getPlatformOrderId());
	}

	@Override
	public void onNormal(BaseRespEntity result) {
		super.onNormal(result);
		SDKLogger.d(TAG + "SDK订单确认成功, 订单号 = "
				+ payParams.getSdkOrderID() + ","
				+ payParams.getPlatformConstants() + " 订单号 = "
				+ payParams.getPlatformOrderId());
		PayResult payResult = new PayResult(payParams);
		// Success is passed on only after the base class has reported payCheckOk.
		onPaySucceed(payResult);
	}

	@Override
	public void onFail(String code, Throwable e) {
		super.onFail(code, e);
		SDKLogger.d(TAG + "SDK订单确认失败, 订单号 = "
				+ payParams.getSdkOrderID() + ","
				+ payParams.getPlatformConstants() + " 订单号 = "
				+ payParams.getPlatformOrderId());
		// For example, code "500" gives "msg=" plus whatever buildErrorMessage returns for "500"
		// and e.
		String errorMessage = "msg=" + buildErrorMessage(code, e);
		PayError payError = new PayError(payParams.platformConstants, code, errorMessage,
				e, PayErrorType.PAY_ORDER_ERROR);
		onFailed(payError,payParams);
	}

	/**
	 * Order confirmation has no cancel outcome, so this does nothing.
	 */
	@Override
	public void onCancel(PayError cancelError, PayParams payParams) {
	}
}
