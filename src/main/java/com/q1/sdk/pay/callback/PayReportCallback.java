/*
 * Base class for order-confirmation network callbacks. It reports each stage (start, success and
 * error) through SDKReporterUtils, using the platform tag and the pay extras taken from PayParams.
 * For GOOGLE and OneStore, each stage only logs that no report is needed and then returns.
 * Subclasses must call super in every override, or that stage's report is lost.
 */
package com.q1.sdk.pay.callback;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.data.BaseRespEntity;
import com.q1.sdk.common.net.CommonResCallbackV1;
import com.q1.sdk.pay.PayParamsHelper;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.report.SDKReporterUtils;

public abstract class PayReportCallback<Entity extends BaseRespEntity> extends CommonResCallbackV1<Entity>{

    protected final PayParams payParams;

    public PayReportCallback(PayParams payParams) {
        this.payParams = payParams;
        // Marks the logs of this callback with the Q1_PAY tag.
        addTag(new Q1Tag[]{Q1Tag.Q1_PAY});
    }

    @Override
    public void onStart() {
        // The parent's onStart runs before the platform check, so it runs even for platforms that
        // skip reporting; onNormal and onFail do not call their parents.
        super.onStart();
        if (payParams.platformConstants == PlatformConstants.GOOGLE
                || payParams.platformConstants == PlatformConstants.OneStore) {
            SDKLogger.d(payParams.platformConstants.getPlatformTag() + "确认订单不用上报：payCheck");
            return;
        }
        SDKLogger.d("开始确认订单");
        SDKReporterUtils.payCheck(payParams.platformConstants.getPlatformTag(), PayParamsHelper.wrapperPayExtraToMap(payParams));
    }

    @Override
    public void onNormal(Entity result) {
        if (payParams.platformConstants == PlatformConstants.GOOGLE
                || payParams.platformConstants == PlatformConstants.OneStore) {
            SDKLogger.d(payParams.platformConstants.getPlatformTag() + "确认订单不用上报：payCheckOk");
            return;
        }
        SDKLogger.d("确认订单成功：" + result);
        // The extras map is built again at each stage, so it reflects the PayParams as they stand
        // at that moment.
        SDKReporterUtils.payCheckOk(payParams.platformConstants.getPlatformTag(), PayParamsHelper.wrapperPayExtraToMap(payParams));
    }

    @Override
    public void onFail(String code, Throwable e) {
        if (payParams.platformConstants == PlatformConstants.GOOGLE
                || payParams.platformConstants == PlatformConstants.OneStore) {
            SDKLogger.d(payParams.platformConstants.getPlatformTag() + "确认订单不用上报：payCheckError");
            return;
        }
        // e.getMessage() is used here and again in the report, so this stage needs a non-null
        // throwable.
        SDKLogger.d("确认订单出错：" + e.getMessage());
        SDKReporterUtils.payCheckError(payParams.platformConstants.getPlatformTag(), code, "确认订单出错", code, e.getMessage(), PayParamsHelper.wrapperPayExtraToMap(payParams));
    }
}
