/*
 * Runs the BC platform's own privacy consent dialog and reports the outcome to a CMPListener.
 * showPrivacyPolicy checks a config switch and then a stored agreement flag. It shows the dialog
 * only when the switch is on and the flag is unset. The dialog callbacks save the choice, send
 * tracking and trace events, and can exit the app on refusal. Every result goes through
 * callBackResult to the listener held in a field. reset clears the flag, and showPrivacyPolicyView
 * opens either policy page without the dialog.
 */
package com.q1.sdk.cmp.platform.bc.manager;

import android.os.Handler;
import android.os.Looper;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.SpUtils;
import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicyViewType;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.common.R;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ConfigRepository;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.common.utils.ToastUtils;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.report.constants.enums.EventStreamEnum;
import com.q1.sdk.report.data.EventStatusEntity;
import com.q1.sdk.report.usecase.ReportTraceUseCase;
import com.q1.sdk.window.WebViewManager;
import com.q1.sdk.window.interf.PrivacyPolicyCallback;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;

import java.util.HashMap;

public class PolicyManager extends Q1Object.Q1PrivacyObject {
    /**
     * Stored preference key for agreement: true skips the dialog on later calls, and both refusal
     * and reset write false.
     */
    private static final String SP_KEY_AGREE_PRIVACY = "agree_arivacy";
    private static final String TAG = PlatformConstants.BC.getPlatformTag()+" ";

    /**
     * Each showPrivacyPolicy call replaces this, so results from a dialog that is still open go to
     * the latest listener; when it is null, callBackResult skips the callback.
     */
    private CMPListener cmpListener;

    public static PolicyManager getInstance() {
        return PolicyManager.SingleHolder.INSTANCE;
    }

    /**
     * isExit decides whether a refusal closes the app; it is final because the refusal callback
     * reads it later.
     */
    public void showPrivacyPolicy(final boolean isExit, CMPListener cmpListener) {
        this.cmpListener = cmpListener;
        // Only a config value of exactly 1 turns the dialog on; 0 or 2, for example, both take the
        // PrivacyNoOpen path below.
        boolean isOpen = CacheFactory.obtainRepository(ConfigRepository.class).getIsPrivacyPolicy()==1;
        // The call is tracked and traced before any branch, so it is recorded whatever the
        // outcome.
        SDKReporterUtils.track(EventEnums.callShowPrivacy,ParamsHelper.createParams()
                .put("isOpen",isOpen)
                .put("isExit",isExit)
                .build(),getTag());
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportTraceEvent(new EventStatusEntity(EventStreamEnum.PrivacyPolicy.callShowPrivacy.name()));

        if(!isOpen){
            SDKLogger.i(TAG+"不展示AcmeSDK的隐私弹窗");
            callBackResult(PrivacyStatus.PrivacyNoOpen);
            return;
        }

        // A missing key reads as false, so a fresh install shows the dialog.
        boolean agree = SpUtils.getBoolean(SP_KEY_AGREE_PRIVACY, false);
        if (agree) {
            SDKLogger.d(TAG+"用户已经同意过隐私协议，不再弹出");
            CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportTraceEvent(new EventStatusEntity(EventStreamEnum.PrivacyPolicy.already_agree.name()));
            callBackResult(PrivacyStatus.PrivacyAgree);
        } else {
            SDKReporterUtils.track(EventEnums.showFirstPrivacyUI,getTag());
            CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportTraceEvent(new EventStatusEntity(EventStreamEnum.PrivacyPolicy.show_dialog.name()));
            UIManager.getInstance().show(CommonUIWindow.PrivacyPolicyDialog, new PrivacyPolicyCallback() {
                @Override
                public void onAgreed() {
                    SDKLogger.d(TAG+"用户同意隐私协议");
                    SDKReporterUtils.track(EventEnums.privacyAgree,getTag());
                    callBackResult(PrivacyStatus.PrivacyAgree);
                    SpUtils.putBoolean(SP_KEY_AGREE_PRIVACY, true);
                }

                @Override
                public void onRefused() {
                    SDKLogger.i(TAG+"用户拒绝隐私协议");
                    SDKReporterUtils.track(EventEnums.privacyNotAgree,getTag());
                    ToastUtils.showTips(TextManager.getTextByResId(R.string.cmp_q1_bc_decline_tip));

                    callBackResult(PrivacyStatus.PrivacyRefuse);
                    // Writing false means the next showPrivacyPolicy call shows the dialog again.
                    SpUtils.putBoolean(SP_KEY_AGREE_PRIVACY, false);

                    if (isExit) {
                        // The dialog is released at once, and the process exit follows one second
                        // later on the main thread.
                        UIManager.getInstance().release(CommonUIWindow.PrivacyPolicyDialog);

                        CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportTraceEvent(new EventStatusEntity(EventStreamEnum.PrivacyPolicy.exit_game.name()));

                        // 拒绝后延迟1秒退出游戏
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // finishAffinity closes the top activity and the activities below
                                // it in the same task before the process is stopped.
                                Q1ContextWrapper.getTopActivity().finishAffinity();
                                Runtime.getRuntime().exit(0);
                                System.exit(0);
                            }
                        },1000);

                    }



                }

                @Override
                public void onClickUserAgreement() {
                    // The URL is read from config at click time, not when the dialog opened.
                    String protocalUrl = CacheFactory.obtainRepository(ConfigRepository.class).getProtocalUrl();

                    CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportTraceEvent(new EventStatusEntity(EventStreamEnum.PrivacyPolicy.click_open_user_protocol.name(), (HashMap<String, Object>) ParamsHelper.createParams("urlString",protocalUrl)));

                    SDKLogger.d(TAG+"用户点击用户协议:"+protocalUrl);
                    WebViewManager.showH5WebView(protocalUrl);
                }

                @Override
                public void onClickPrivacyPolicy() {
                    String privacyPolicyprotocalUrl = CacheFactory.obtainRepository(ConfigRepository.class).getPrivacyPolicyprotocalUrl();

                    CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportTraceEvent(new EventStatusEntity(EventStreamEnum.PrivacyPolicy.click_open_privacy_policy.name(), (HashMap<String, Object>) ParamsHelper.createParams("urlString",privacyPolicyprotocalUrl)));

                    SDKLogger.d(TAG+"用户点击隐私协议:"+privacyPolicyprotocalUrl);
                    WebViewManager.showH5WebView(privacyPolicyprotocalUrl);
                }
            }, 1);
        }
    }

    /**
     * Code 1 opens the user agreement URL, code 2 the privacy policy URL, and any other code logs
     * a warning and opens nothing; consent state is neither read nor changed.
     */
    public void showPrivacyPolicyView(int type) {
        String url;
        if (type == PrivacyPolicyViewType.PROTOCOL_CODE_USER_PRIVACY) {
            url = CacheFactory.obtainRepository(ConfigRepository.class).getProtocalUrl();
        } else if (type == PrivacyPolicyViewType.PROTOCOL_CODE_PRIVACY) {
            url = CacheFactory.obtainRepository(ConfigRepository.class).getPrivacyPolicyprotocalUrl();
        } else {
            SDKLogger.w(TAG+"showPrivacyPolicyView:" + type + "传参错误，请检查");
            return;
        }
        WebViewManager.showH5WebView(url);
    }

    /**
     * After this, the next showPrivacyPolicy call shows the dialog again if the config switch is
     * on.
     */
    public void reset() {
        SpUtils.putBoolean(SP_KEY_AGREE_PRIVACY, false);
    }


    /**
     * INSTANCE is created when getInstance first touches this class, and class initialization
     * makes that happen once.
     */
    private static class SingleHolder {
        private static PolicyManager INSTANCE = new PolicyManager();
    }

    private void callBackResult(PrivacyStatus status){
        // Statuses are compared by code, not by reference; only agreement gets the extra
        // privacyAgreeCallBack event, so PrivacyRefuse, for example, passes to the listener
        // without it.
        if(status.getStatus()==PrivacyStatus.PrivacyAgree.getStatus()){
            SDKReporterUtils.track(EventEnums.privacyAgreeCallBack,getTag());
        }
        if(cmpListener!=null){
            cmpListener.onAgreePolicy(status);
        }
    }
}
