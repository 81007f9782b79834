/*
 * Shows a payment-exception dialog that tries to reconnect the billing client while a five-second
 * countdown runs on the action button. init builds the views, starts the countdown, registers a
 * connection listener on the shared GoogleServiceConnect and then starts the connection. Whichever
 * comes first, connection success or the end of the countdown, calls refreshClickable, which stops
 * the timer and turns the button into either a retry action or an update-Play-services action. At
 * click time the isConnected flag decides which PayRetryListener callback runs, and every exit
 * path dismisses the dialog.
 */
package com.q1.sdk.pay.platform.google.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.q1.common.util.SpUtils;
import com.q1.common.util.StringUtil;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.SpannableUtils;
import com.q1.sdk.common.view.BaseDialog;
import com.q1.sdk.common.view.LocalLinkMovementMethod;
import com.q1.sdk.common.view.Q1Dialog;
import com.q1.sdk.common.view.TitleView;
import com.q1.sdk.pay.platform.google.R;
import com.q1.sdk.pay.platform.google.connect.GoogleServiceConnect;
import com.q1.sdk.pay.platform.google.connect.IServiceConnectedListener;
import com.q1.sdk.pay.platform.google.retry.PayRetryListener;
import com.q1.sdk.pay.platform.google.util.OpenPlayStore;
import com.q1.sdk.pay.platform.google.util.WebType;
import com.q1.sdk.report.data.GameDataManager;
import com.q1.sdk.window.WebViewManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付发生异常弹框
 */
public class BillingServiceDialog extends BaseDialog {
    private TitleView titleTv;
    private TextView contentTv;
    private ProgressBar progressBar;
    private TextView retryTv;
    private LinearLayout retryLl;
    private TextView serviceTv;
    private Context context;
    private CountDownTimer countDownTimer;
    private PayRetryListener listener;
    /**
     * Set only by the connection callback and read when the action button is clicked, so a success
     * that arrives after the countdown has ended still turns the click into a retry.
     */
    public boolean isConnected = false;
    private BillingClient billingClient;
    private GoogleServiceConnect googleServiceConnect;
    private String hint;

    public BillingServiceDialog(Context context, BillingClient billingClient, GoogleServiceConnect googleServiceConnect, String hint, PayRetryListener payRetryListener) {
        this.context = context;
        this.billingClient = billingClient;
        this.googleServiceConnect = googleServiceConnect;
        this.hint = hint;
        this.listener = payRetryListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q1_sdk_dialog_retry_loading;
    }

    @Override
    protected void init() {
        // Back presses and outside taps cannot dismiss the dialog, so the only exits are the close
        // icon and the action button, and both report to the listener.
        setCancelable(false);

        // Views must be looked up before the timer and the connection callbacks start, because
        // both write to them.
        initView(hint);
        initFeedback();

        //在Dialog被显示的时候发起断网重连，默认不超过5秒
        countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Q1Dialog.SDKLogger.d("millisUntilFinished = " + millisUntilFinished);
                retryTv.setText(context.getString(com.q1.sdk.common.R.string.google_pay_service_connecting) + "(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                // Reached only if no connection success cancelled the timer first; isConnected is
                // still false here, so the button will open the Play Store.
                refreshClickable(context.getString(com.q1.sdk.common.R.string.google_pay_service_update));
                contentTv.setText(context.getString(com.q1.sdk.common.R.string.google_pay_service_connect_failed));
            }
        };
        countDownTimer.start();

        googleServiceConnect.resetReconnectTime();
        //注册Google Service Connect State Listener
        googleServiceConnect.registerBillingServiceConnectListener(new IServiceConnectedListener() {
            @Override
            public void connectSuc(int reconnectedTime) {
                contentTv.setText(context.getString(com.q1.sdk.common.R.string.google_pay_service_connect_success));
                refreshClickable(context.getString(com.q1.sdk.common.R.string.pay_retry));
                isConnected = true;
                // Removed after the first success so later connection events no longer touch this
                // dialog's views.
                googleServiceConnect.unregisterBillingServiceConnectListener();
            }

            @Override
            public void connectFailed(int reconnectedTime, String errorCode) {
            }

            @Override
            public void disconnected() {
            }

            @Override
            public void retryConnect() {
            }
        });

        // Started after the listener is registered, so a success from this attempt has a listener
        // to reach.
        googleServiceConnect.startConnect(billingClient);
    }

    private void initFeedback() {
        // The optional prompt is HTML read from shared preferences; when it is empty the service
        // line keeps the visibility set in the layout.
        String paymentPrompt = SpUtils.getString("paymentPrompt");
        if (!TextUtils.isEmpty(paymentPrompt)) {
            CharSequence charSequence = SpannableUtils.getClickableHtml(paymentPrompt, new SpannableUtils.onClickListener() {
                @Override
                public void onClick(String tag) {
                    // Only http and https tags open the in-app web view, and other tags are
                    // ignored; the game, user and role identity plus type 3 are appended as a
                    // query string after the tag.
                    if (!TextUtils.isEmpty(tag) && (tag.startsWith("http://") || tag.startsWith("https://"))) {
                        Map<String, Object> map = new HashMap();
                        map.put("gameid", MetaUtils.appId());
                        map.put("userid", UserSpUtils.getUserId());
                        map.put("actorid", GameDataManager.getInstance().getRoleId());
                        map.put("actorname", GameDataManager.getInstance().getRoleName());
                        map.put("type", 3);
                        WebViewManager.showH5WebView(tag + "?" + StringUtil.convertMap2String(map), WebType.FEEDBACK.getType());
                    }
                }
            });
            serviceTv.setText(charSequence);
            serviceTv.setVisibility(View.VISIBLE);
        }
        serviceTv.setMovementMethod(LocalLinkMovementMethod.getInstance());
    }

    private void refreshClickable(String text) {
        // Cancelling the timer stops the countdown from overwriting the new button text, whether
        // this method was reached from the timer's end or from a connection success.
        countDownTimer.cancel();
        progressBar.setVisibility(View.GONE);
        retryLl.setClickable(true);
        retryLl.setBackgroundResource(com.q1.sdk.common.R.drawable.q1_sdk_drawable_btn_blue);
        retryTv.setClickable(true);
        retryTv.setText(text);
        retryTv.setTextColor(Color.parseColor("#FFFFFF"));
        retryLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read at click time rather than when the listener was set, so the
                // current connection state decides the outcome.
                if (isConnected) {
                    listener.onRetry();
                } else {
                    OpenPlayStore.openPlayStore("https://play.google.com/store/apps/details?id=com.google.android.gms");
                    listener.onRefuse();
                }
                dismiss();
            }
        });
    }

    private void initView(String hint) {
        titleTv = findViewById(R.id.title_view);
        titleTv.setTitle(context.getString(com.q1.sdk.common.R.string.pay_exception));
        contentTv = findViewById(R.id.tv_hint);
        contentTv.setText(hint);
        progressBar = findViewById(R.id.progress_bar);
        retryTv = findViewById(R.id.tv_retry);
        retryLl = findViewById(R.id.retry_ll);
        serviceTv = findViewById(R.id.tv_service);

        // The button stays unclickable while the progress bar shows, until refreshClickable
        // enables it.
        retryLl.setClickable(false);
        titleTv.showBack(false);
        progressBar.setVisibility(View.VISIBLE);

        titleTv.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon counts as the player refusing to retry.
                listener.onRefuse();
                BillingServiceDialog.this.dismiss();
            }
        });
    }
}
