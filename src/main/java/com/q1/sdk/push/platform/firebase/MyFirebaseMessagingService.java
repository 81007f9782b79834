/*
 * Receives Firebase Cloud Messaging callbacks and forwards them to the SDK. New tokens are cached,
 * set as the fcm_token user property, passed to the listener of the FirebaseSDK instance
 * registered in PushPlatformManager and posted on LiveDataBus under PUSH_TOKEN. Incoming messages
 * are converted into the SDK's own RemoteMessage type before they reach that listener, and
 * deleted-message notices are passed on as they are. Each listener call goes through findSDK, so
 * nothing reaches a listener when no FirebaseSDK is registered or it has no listener set.
 */
package com.q1.sdk.push.platform.firebase;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.livedata.BusForeverConstant;
import com.q1.sdk.common.livedata.LiveDataBus;
import com.q1.sdk.common.sdk.FunSDK;
import com.q1.sdk.push.PushPlatformManager;
import com.q1.sdk.push.server.ext.FirebaseExt;
import com.q1.sdk.report.ReportManager;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMessagingService";

    private Q1Tag getTag() {
        return Q1Tag.Q1_PUSH;
    }

    @Override
    public void onCreate() {
        // Each time the service is created it fetches the current token and posts it on
        // LiveDataBus, so observers get a value even when onNewToken does not fire; a failed or
        // null result posts nothing.
        super.onCreate();
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful() && task.getResult() != null) {
                        LiveDataBus.get()
                                .with(BusForeverConstant.PUSH.PUSH_TOKEN, String.class)
                                .setValue(task.getResult());
                    }
                });
    }

    /**
     * FCM calls this when a token is issued or rotated; the token is cached first, so
     * getFirebaseToken returns it even when no listener exists.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Q1Logger.d(TAG + "onNewToken:" + token, getTag());
        FirebaseSpUtils.saveFirebaseToken(token);
        ReportManager.getInstance().thinkingAttributesBuilder()
                .setUserSet("fcm_token", token)
                .addThinking(ReportTarget.THINKING_GAME)
                .userSet();
        FunSDK sdk = PushPlatformManager.getInstance().findSDK(PlatformConstants.Firebase);
        // instanceof is false for null, so when no FirebaseSDK is registered the method goes
        // straight to the bus post.
        if (sdk instanceof FirebaseSDK) {
            FirebaseExt.FirebaseListener listener = ((FirebaseSDK) sdk).getListener();
            // A registered FirebaseSDK without a listener returns here, so the LiveDataBus post
            // below is reached only after the listener was notified or when no FirebaseSDK was
            // found.
            if (listener == null) {
                return;
            }
            listener.onComplete(token);
        }
        LiveDataBus.get()
                .with(BusForeverConstant.PUSH.PUSH_TOKEN, String.class)
                .setValue(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Q1Logger.d(TAG + "onMessageReceived:" + remoteMessage.getMessageId(), getTag());
        // With no registered FirebaseSDK or no listener, the message is only logged.
        FunSDK sdk = PushPlatformManager.getInstance().findSDK(PlatformConstants.Firebase);
        if (sdk instanceof FirebaseSDK) {
            FirebaseExt.FirebaseListener listener = ((FirebaseSDK) sdk).getListener();
            if (listener != null) {
                listener.onMessageReceived(toNativeRemoteMessage(remoteMessage));
            }
        }
    }

    /**
     * FCM calls this when pending messages were deleted on the server instead of being delivered.
     */
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        FunSDK sdk = PushPlatformManager.getInstance().findSDK(PlatformConstants.Firebase);
        if (sdk instanceof FirebaseSDK) {
            FirebaseExt.FirebaseListener listener = ((FirebaseSDK) sdk).getListener();
            if (listener != null) {
                listener.onDeletedMessages();
            }
        }
    }

    private com.q1.sdk.push.server.data.RemoteMessage toNativeRemoteMessage(RemoteMessage remoteMessage) {
        // Carries over the extras of the intent FCM builds from the message, plus the data map;
        // the notification part is added only when present, so it stays unset for data-only
        // messages.
        com.q1.sdk.push.server.data.RemoteMessage.RemoteMessageBuilder builder = new com.q1.sdk.push.server.data.RemoteMessage.RemoteMessageBuilder()
                .bundle(remoteMessage.toIntent().getExtras())
                .data(remoteMessage.getData());
        if (remoteMessage.getNotification() != null) {
            builder.notification(toNativeNotification(remoteMessage.getNotification()));
        }
        return builder.build();
    }

    private com.q1.sdk.push.server.data.RemoteMessage.Notification toNativeNotification(RemoteMessage.Notification notification) {
        // Copies each field of Firebase's notification one-to-one into the SDK's own Notification
        // builder.
        return new com.q1.sdk.push.server.data.RemoteMessage.Notification.NotificationBuilder()
                .body(notification.getBody())
                .bodyLocArgs(notification.getBodyLocalizationArgs())
                .bodyLocKey(notification.getBodyLocalizationKey())
                .channelId(notification.getChannelId())
                .clickAction(notification.getClickAction())
                .color(notification.getColor())
                .defaultLightSettings(notification.getDefaultLightSettings())
                .defaultSound(notification.getDefaultSound())
                .defaultVibrateTimings(notification.getDefaultVibrateSettings())
                .eventTime(notification.getEventTime())
                .icon(notification.getIcon())
                .imageUrl(notification.getImageUrl())
                .notificationCount(notification.getNotificationCount())
                .lightSettings(notification.getLightSettings())
                .link(notification.getLink())
                .notificationPriority(notification.getNotificationPriority())
                .localOnly(notification.getLocalOnly())
                .sound(notification.getSound())
                .sticky(notification.getSticky())
                .tag(notification.getTag())
                .ticker(notification.getTicker())
                .title(notification.getTitle())
                .titleLocArgs(notification.getTitleLocalizationArgs())
                .titleLocKey(notification.getTitleLocalizationKey())
                .visibility(notification.getVisibility())
                .vibrateTimings(notification.getVibrateTimings())
                .build();
    }

}
