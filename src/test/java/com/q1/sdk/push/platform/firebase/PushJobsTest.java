/*
 * Tests the Firebase push path from end to end under Robolectric. Before each test the modules
 * boot and a listener on SDKApi records tokens and messages into two lists. Each test then feeds
 * intents to MyFirebaseMessagingService through deliver, which builds the service, runs one start
 * command and idles the modules so that posted work finishes before the assertions. The token test
 * also posts consent data on the LiveDataBus and then polls StandInAdjustServer for a package that
 * carries the new token. The message test checks how extras are parsed, the deleted-messages
 * callback, and that onResume clears notifications.
 */
package com.q1.sdk.push.platform.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.StandInAdjustServer;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.q1.sdk.ModulesBoot;
import com.q1.sdk.SDKApi;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.livedata.BusForeverConstant;
import com.q1.sdk.common.livedata.LiveDataBus;
import com.q1.sdk.push.server.data.RemoteMessage;
import com.q1.sdk.push.server.ext.FirebaseExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Push as the game has it: the Firebase token reaches the SDK, the game and Adjust; messages FCM
 * delivers to the declared service reach the game; notifications are cleared on resume.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private ModulesBoot mBoot;
    /**
     * Holds every token passed to onComplete, plus the marker "deleted" for onDeletedMessages, so
     * the assertions can compare its toString against exact lists.
     */
    private final List<String> mTokens = new ArrayList<>();
    private final List<RemoteMessage> mMessages = new ArrayList<>();

    @Before
    public void boot() throws Exception {
        // Kept in a field so that stop shuts down this same boot after each test.
        mBoot = ModulesBoot.start();
        SDKApi.getInstance().setPushListener(new FirebaseExt.FirebaseListener() {
            @Override
            public void onComplete(String token) {
                mTokens.add(token);
            }

            @Override
            public void onMessageReceived(RemoteMessage remoteMessage) {
                mMessages.add(remoteMessage);
            }

            @Override
            public void onDeletedMessages() {
                // Deletion is logged in the token list, so the expected "[deleted]" also shows
                // that onComplete never fired during that test.
                mTokens.add("deleted");
            }
        });
    }

    @After
    public void stop() {
        mBoot.stop();
    }

    @Test
    public void theTokenReachesTheSdkAndANewOneTheGameAndAdjust() throws Exception {
        // getResult is read without waiting, so the token task must already be complete once the
        // boot has finished; otherwise the call throws.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertFalse(token.isEmpty());
        assertEquals(token, SDKApi.getInstance().getFirebaseToken());

        // A "token" extra on ACTION_NEW_TOKEN is what the service turns into a new token. The list
        // then holds only this token, which shows that the token from boot time was not replayed
        // to the listener.
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "fcm-token-2"));
        assertEquals("[fcm-token-2]", mTokens.toString());
        assertEquals("fcm-token-2", SDKApi.getInstance().getFirebaseToken());

        // Adjust keeps the token (Q1_BC_ADJUST_INSTALL_STATE) until consent starts it
        LiveDataBus.get().with(BusForeverConstant.CMP.DATA, UmpDma.class)
                .setValue(new UmpDma("1", "1", "1", "0", "1", "1"));
        // Polls until any package mentions the token; the assertion after it checks the exact form
        // under which the token was sent.
        ModulesBoot.await(() -> StandInAdjustServer.packages().toString().contains("push_token=fcm-token-2"));
        assertTrue(StandInAdjustServer.packages().toString(),
                StandInAdjustServer.packages().toString().contains("push_token {push_token=fcm-token-2}"));
    }

    @Test
    public void aMessageIsForwardedToTheGameAndNotificationsAreClearedOnResume() {
        // Extras prefixed "gcm.n." become notification fields and the others become data, which is
        // why "reward" is read through getData and the title through getNotification.
        deliver(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("google.message_id", "0:1700000000%abc")
                .putExtra("reward", "gems_50")
                .putExtra("gcm.n.title", "Daily reward")
                .putExtra("gcm.n.body", "Come back for 50 gems")
                .putExtra("gcm.n.android_channel_id", "rewards"));
        assertEquals(1, mMessages.size());
        RemoteMessage message = mMessages.get(0);
        assertEquals("gems_50", message.getData().get("reward"));
        assertEquals("Daily reward", message.getNotification().getTitle());
        assertEquals("Come back for 50 gems", message.getNotification().getBody());
        assertEquals("rewards", message.getNotification().getChannelId());

        // A "deleted_messages" message type routes to onDeletedMessages and not to
        // onMessageReceived.
        deliver(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("message_type", "deleted_messages"));
        assertEquals("[deleted]", mTokens.toString());

        NotificationManager manager = (NotificationManager) mBoot.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted straight to the manager, so a count of zero after onResume
        // means resume cancels every notification of the app, not only those the SDK posted.
        manager.notify(7, new Notification());
        SDKApi.getInstance().onResume();
        assertEquals(0, shadowOf(manager).size());
    }

    private void deliver(Intent intent) {
        // The service is built with the intent and one start command runs (flags 0, start id 1);
        // idle lets callbacks posted by the service run before deliver returns.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        ModulesBoot.idle();
    }
}
