/*
 * Tip dialog shown during payment that lets the user cancel or go to login. init fills the layout
 * with a title, a hint and two buttons. The hint is the Huawei text for Huawei and the other text
 * for every other platform. Each choice sends a payDialogResult event carrying the order's pay
 * extras plus msg and action, then closes the dialog. Cancel also hands the order to the
 * subclass's onCancelPay. Next asks the login module to sign in for the order's platform.
 */
package com.q1.sdk.pay.dialog;

import android.view.View;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.common.view.BaseDialog;
import com.q1.sdk.login.server.LoginFunSDKModule;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.pay.PayParamsHelper;
import com.q1.sdk.pay.R;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;

import java.util.HashMap;

/**
 * 继续支付弹窗
 */
public abstract class PayDialog extends BaseDialog {

    private String TAG;
    private PayParams paymentInfo;
    private PlatformConstants platformConstants;

    public PayDialog(PayParams paymentInfo) {
        super();
        // paymentInfo is dereferenced at once, so it must not be null.
        platformConstants = paymentInfo.getPlatformConstants();
        this.paymentInfo = paymentInfo;
        TAG = platformConstants.getPlatformTag() + " ";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q1_sdk_dialog_base_pay;
    }

    @Override
    protected void init() {
        // With back and close hidden, the two buttons are the only exits.
        shouldShowBack(false);
        shouldShowClose(false);
        title(TextManager.getTextByResId(com.q1.sdk.common.R.string.str_tip_title));

        String tipContent = null;

        if (platformConstants == PlatformConstants.Huawei) {
            tipContent = TextManager.getTextByResId(com.q1.sdk.common.R.string.str_tip_content_huawei);
        }else {
            tipContent = TextManager.getTextByResId(com.q1.sdk.common.R.string.str_tip_content_google);
        }

        setText(R.id.tv_hint, tipContent);
        setText(R.id.btn_on_cancel, TextManager.getTextByResId(com.q1.sdk.common.R.string.str_tip_cancel));
        setText(R.id.btn_on_next, TextManager.getTextByResId(com.q1.sdk.common.R.string.str_tip_go_login));
        
        setOnClickListener(R.id.btn_on_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayDialog.this.onCancel();
            }
        });
        
        setOnClickListener(R.id.btn_on_next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayDialog.this.onNext();
            }
        });
    }

    public void onCancel() {
        SDKLogger.i(TAG + "提示弹窗中，用户取消");

        // Reporting happens before onCancelPay, so the event is sent even if the subclass throws.
        HashMap<String, Object> map = PayParamsHelper.wrapperPayExtraToMap(paymentInfo);
        map.put("msg", "payDialog user onCancel");
        map.put("action", "onCancel");
        SDKReporterUtils.track(EventEnums.payDialogResult, FunctionConstants.PAY, paymentInfo.platformConstants, map, getTag());
        if (paymentInfo != null) {
            onCancelPay(paymentInfo);
        }
        // Dismissal comes last, after the event has been reported and the subclass has been told.
        dismiss();
    }

    public void onNext() {
        SDKLogger.d(TAG + "提示弹窗中，用户登陆");

        HashMap<String, Object> map = PayParamsHelper.wrapperPayExtraToMap(paymentInfo);

        // The login module is looked up by route on each click. When it is absent, the choice is
        // reported as onNext_loginManager_null and the dialog closes without any login.
        LoginFunSDKModule loginManager = (LoginFunSDKModule) QModuleApi.getModule("/login/Server");
        if (loginManager == null) {

            map.put("msg", "payDialog user onNext but loginManager is null");
            map.put("action", "onNext_loginManager_null");
            SDKReporterUtils.track(EventEnums.payDialogResult, FunctionConstants.PAY, paymentInfo.platformConstants, map, getTag());

            dismiss();
            return;
        }

        map.put("msg", "payDialog user onNext and signIn");
        map.put("action", "onNext_signIn");
        SDKReporterUtils.track(EventEnums.payDialogResult, FunctionConstants.PAY, paymentInfo.platformConstants, map, getTag());

        // Login targets the same platform as the order being paid.
        loginManager.login(paymentInfo.getPlatformConstants());
        dismiss();
    }

    public abstract void onCancelPay(PayParams paymentInfo);

    public abstract void onContinuePay(PayParams paymentInfo);
}
