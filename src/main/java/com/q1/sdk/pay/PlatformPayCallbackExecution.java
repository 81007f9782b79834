/*
 * Bridges platform pay results to the game. Each outcome is first reported through
 * SDKReporterUtils with the extras from PayParamsHelper.wrapperPayExtraToMap, then forwarded to
 * the game's PayFunSDK.PayCallback. Cancellation and failure both reach the game through onError,
 * so the game tells them apart by the error alone.
 */
package com.q1.sdk.pay;

import com.q1.sdk.pay.server.PayFunSDK;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;
import com.q1.sdk.report.SDKReporterUtils;

import java.util.List;

/**
 * 内部执行+向外层触发
 */
public class PlatformPayCallbackExecution implements PlatformPayCallback {
    private static final String TAG = "PlatformPayCallbackExecution";

    /**
     * The game's callback; it receives onSuccess or onError once per reported outcome.
     */
    private final PayFunSDK.PayCallback payCallback;

    public PlatformPayCallbackExecution(PayFunSDK.PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onPaySucceed(PayResult payResult) {
        // The result must carry its PayParams, whose platform constants supply the report tag.
        PayParams payParams = payResult.getPayParams();

        SDKReporterUtils.payEnd(payParams.platformConstants.getPlatformTag(), PayParamsHelper.wrapperPayExtraToMap(payParams));
        payCallback.onSuccess(payResult);
    }

    @Override
    public void onCancel(PayError payError, PayParams payParams) {
        SDKReporterUtils.payCancel(payParams.platformConstants.getPlatformTag(),
                payError.getErrorCode(),
                payError.getZhTipMessage(),
                payError.getDevCode(),
                payError.getErrorMessage(),
                PayParamsHelper.wrapperPayExtraToMap(payParams));

        payCallback.onError(payError);
    }

    @Override
    public void onFailed(PayError payError, PayParams payParams) {

        // A failure whose code equals PAY_PENDING is reported as pending instead of as an error,
        // yet the game still gets onError.
        if (payError.getErrorCode() == PayErrorType.PAY_PENDING.getCode()) {
            SDKReporterUtils.payPending(payParams.platformConstants.getPlatformTag(),
                    payError.getErrorCode(),
                    payError.getZhTipMessage(),
                    payError.getDevCode(),
                    payError.getErrorMessage(),
                    PayParamsHelper.wrapperPayExtraToMap(payParams));
        } else {
            SDKReporterUtils.payError(payParams.platformConstants.getPlatformTag(),
                    payError.getErrorCode(),
                    payError.getZhTipMessage(),
                    payError.getDevCode(),
                    payError.getErrorMessage(),
                    PayParamsHelper.wrapperPayExtraToMap(payParams));
        }

        payCallback.onError(payError);
    }

    /**
     * Product details are not forwarded to the game.
     */
    @Override
    public void onSkuDetailsSucceed(List<ProductDetail> skuDetails) {
        // do nothing
    }
}
