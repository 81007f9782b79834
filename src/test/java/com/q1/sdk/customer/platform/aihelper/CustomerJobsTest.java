/*
 * Runs the AIHelp customer-service flow the game uses. The callbacks are registered through
 * Q1SDKWrapper before boot, then player data, language, log path and push token are set through
 * SDKOpenCustomerApi, and showRPA opens the chat. The chat dialog's message is read to check that
 * each value set earlier reached it.
 */
package com.q1.sdk.customer.platform.aihelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.q1.sdk.ModulesBoot;
import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v2.UserConfig;
import com.q1.sdk.open.SDKOpenCustomerApi;
import com.q1.support.Q1SDKWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** AIHelp customer service as the game drives it: init, player, language, chat, unread count. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    private ModulesBoot mBoot;
    private final List<String> mCalls = new ArrayList<>();

    @After
    public void stop() {
        mBoot.stop();
    }

    @Test
    public void theChatOpensForThePlayerInTheirLanguage() throws Exception {
        // the game's AIHelp callbacks, handed to the bridge whose AIHelp listener the start
        // (Q1SDKWrapper.init) gives the SDK
        Q1SDKWrapper.aiHelpInit(null, "", "", "", () -> mCalls.add("initialized true"),
                count -> mCalls.add("unread " + count));
        mBoot = ModulesBoot.start();
        assertEquals("[initialized true, unread 0]", mCalls.toString());

        SDKOpenCustomerApi.updateUserInfo(new UserConfig.UserConfigBuilder().userId("10086").userName("Rin")
                .serverId("s3").userTags("vip").build());
        SDKOpenCustomerApi.updateLanguage("ja");
        SDKOpenCustomerApi.setUploadLogPath("/data/log/game.log");
        SDKOpenCustomerApi.setPushTokenAndPlatform("fcm-token-1", PushPlatform.FIREBASE);
        SDKOpenCustomerApi.showRPA("E001", "Welcome back");
        // Runs the queued main-thread work, so the chat dialog is showing before it is read.
        ModulesBoot.idle();

        AlertDialog chat = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(chat.isShowing());
        String shown = String.valueOf(shadowOf(chat).getMessage());
        // Each fragment matches one setter call above; a value that never arrived leaves its
        // fragment missing from the shown text.
        for (String part : new String[]{"entrance: E001", "welcome: Welcome back", "userId=10086",
                "userName=Rin", "serverId=s3", "language: ja", "log path: /data/log/game.log",
                "push: FIREBASE fcm-token-1"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
    }
}
