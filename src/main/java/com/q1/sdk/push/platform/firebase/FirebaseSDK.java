/*
 * Firebase Cloud Messaging platform for the push module. onCreate fetches the FCM token, caches it
 * through FirebaseSpUtils, sets it as the fcm_token user property and hands it to the listener
 * from setListener, which MyFirebaseMessagingService also reads through getListener for later
 * token and message events. The launch intent in onCreate and each new intent in onNewIntent go
 * through getFirebasePushData and handleThinkingPushOpen, which open http(s) links and report
 * push-open events. onResume can clear notifications based on a resource flag, and onPause reports
 * profile properties.
 */
package com.q1.sdk.push.platform.firebase;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.util.ResUtils;
import com.q1.common.util.TimeUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.common.utils.UriUtils;
import com.q1.sdk.push.PushPlatform;
import com.q1.sdk.push.server.ext.FirebaseExt;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.ReportManager;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseSDK extends PushPlatform implements FirebaseExt {

    /**
     * Stays null until setListener is called; every use here and in MyFirebaseMessagingService
     * checks for null first.
     */
    private FirebaseExt.FirebaseListener listener;

    /**
     * Package-private so MyFirebaseMessagingService in the same package can reach the listener of
     * the registered instance.
     */
    FirebaseExt.FirebaseListener getListener() {
        return listener;
    }

    /**
     * 配置值为该值时，回到前台清除通知推送
     */
    public static final String Q1_BC_FIREBASE_CLEAN_PUSH = "1";

    @Override
    public void appInit(CommonConfig config, Application application) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Class.forName throws when the messaging library is not on the classpath,
        // FirebaseApp.getInstance() when no default app exists; either case stores an empty token
        // and returns, skipping the token fetch and the launch-intent handling below.
        try {
            Class.forName("com.google.firebase.messaging.FirebaseMessaging");
            FirebaseApp.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseSpUtils.saveFirebaseToken("");
            return;
        }
        // The complete listener fires on any outcome, so it returns on failure and leaves the
        // failure listener to pass the previously cached token on.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        String token = task.getResult();
                        SDKLogger.i("onComplete:" + token);
                        FirebaseSpUtils.saveFirebaseToken(token);
                        ReportManager.getInstance().thinkingAttributesBuilder()
                                .setUserSet("fcm_token", token)
                                .addThinking(ReportTarget.THINKING_GAME)
                                .userSet();
                        if (listener != null) {
                            listener.onComplete(token);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        SDKLogger.i("getFirebaseToken fail,return Q1SpUtils.getFirebaseToken()" + e.getMessage());
                        if (listener != null) {
                            listener.onComplete(FirebaseSpUtils.getFirebaseToken());
                        }
                    }
                });
        // A cold start from a notification carries its extras on the top activity's launching
        // intent; later taps arrive through onNewIntent.
        getFirebasePushData(Q1ContextWrapper.getTopActivity().getIntent());
        handleThinkingPushOpen(Q1ContextWrapper.getTopActivity().getIntent());
    }

    @Override
    public void requestApi(ExpandData expandData, ExpandCallback expandCallback) {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        // 配置开启时，回到前台清除所有通知
        Context context = Q1ContextWrapper.getContext();
        // Only the exact string "1" in the Q1_BC_FIREBASE_CLEAN_PUSH resource clears; cancelAll
        // removes the notifications this app has posted.
        if (TextUtils.equals(ResUtils.getStringValue(context, "Q1_BC_FIREBASE_CLEAN_PUSH"), "1")) {
            SDKLogger.d("清除推送");
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancelAll();
        }
    }



    @Override
    public void onPause() {

        // Runs on each pause: latest_online_time and firebase_token are overwritten every time,
        // while profileSetOnce keeps the first first_pid.
        ReportApi.profileSet("latest_online_time", TimeUtils.currentSerTime());
        ReportApi.profileSet("firebase_token", getFirebaseToken());
        ReportApi.profileSetOnce("first_pid", MetaUtils.pid());

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    /**
     * Handles notification taps that reach an already running activity, with the same two steps as
     * onCreate.
     */
    @Override
    public void onNewIntent(Intent intent) {
        getFirebasePushData(intent);
        handleThinkingPushOpen(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Firebase;
    }

    @Override
    public void setListener(FirebaseListener listener) {
        this.listener = listener;
    }

    @Override
    public String getFirebaseToken() {
        return FirebaseSpUtils.getFirebaseToken();
    }

    /**
     * 从intent获取推送携带的数据
     * EventName、PushExtInfo、PushId、MessageId、webUrl
     *
     * @param intent 意图
     */
    public void getFirebasePushData(Intent intent) {
        // The three blocks below are independent, so one intent can trigger any combination of
        // them.
        if (intent == null) {
            SDKLogger.w("getFirebasePushData, intent is null");
            return;
        }
        // A webUrl with scheme "HTTPS" opens a browser and reports pushOpenUrl; one with scheme
        // "market" is logged but neither opened nor reported.
        if (intent.hasExtra("webUrl")) {
            String webUrl = intent.getStringExtra("webUrl");
            SDKLogger.d( "getFirebasePushData,  webUrl = " + webUrl);
            Uri uri = UriUtils.string2Uri(webUrl);
            if (uri != null && isWebUri(uri)) {
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.addCategory(Intent.CATEGORY_BROWSABLE);
                intent1.setData(uri);
                Q1ContextWrapper.getTopActivity().startActivity(intent1);
                SDKReporterUtils.track(EventEnums.pushOpenUrl, ParamsHelper.createParams().put("webUrl", webUrl).build(),getTag());
            }
        }
        // The open_push event needs both MessageId and PushId; either one alone reports nothing.
        if (intent.hasExtra("MessageId") && intent.hasExtra("PushId")) {
            String messageId = intent.getStringExtra("MessageId");
            String pushId = intent.getStringExtra("PushId");
            SDKLogger.d( "getFirebasePushData,  MessageId = " + messageId + "; PushId = " + pushId);
            SDKReporterUtils.track(EventEnums.open_push, ParamsHelper.createParams().put("MessageId", messageId).put("PushId", pushId).build(),getTag());
        }

        if (intent.hasExtra("EventName") && intent.hasExtra("PushExtInfo")) {
            String eventName = intent.getStringExtra("EventName");
            String pushExtInfo = intent.getStringExtra("PushExtInfo");
            SDKLogger.d( "getFirebasePushData, EventName = " + eventName + "; PushExtInfo = " + pushExtInfo);
            if (TextUtils.isEmpty(pushExtInfo)) {
                SDKLogger.i("getFirebasePushData, pushExtInfo is empty");
                return;
            }
            // If parsing fails the event is still tracked, with an empty JSON object as
            // PushExtInfo.
            JSONObject obj = new JSONObject();
            try {
                if (!TextUtils.isEmpty(pushExtInfo)) {
                    obj = new JSONObject(pushExtInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                SDKLogger.w( "getFirebasePushData, new JSONObject(extInfo) is error");
            }
            // The event name taken from the push becomes the tracked action.
            Q1Logger.builder(ReportFrom.FROM_GAME,getTag()).action(eventName).ext("PushExtInfo",obj).target(ReportTarget.THINKING_GAME).track();

        }
    }

    /**
     * Matching is case-insensitive; a URI without a scheme gives null, which equalsIgnoreCase
     * treats as no match.
     */
    private static boolean isWebUri(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * 处理TE推送的打开埋点与跳转
     * @param intent 意图
     */
    private void handleThinkingPushOpen(Intent intent) {
        try {
            // A missing te_extras key gives null, which both TEPushUtil methods treat as empty;
            // exceptions are caught so a bad payload cannot break the lifecycle callback that
            // called this.
            final Bundle bundle = intent != null ? intent.getExtras() : null;
            if (bundle != null) {
                String key = "te_extras";
                String extraJSON = bundle.getString(key);
                TEPushUtil.trackAppOpenNotification(extraJSON);
                TEPushUtil.handleTEPushAction(intent, extraJSON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
