/*
 * Tests that NetWorkHelper's check calls the SdkServer "time" route once and, when the server
 * answers, releases every UIManager window.
 */
package com.q1.sdk.window.ui.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.startup.Q1AppInitializer;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class NetWorkHelperTest {

    /**
     * The network tip's check pings the SDK server's time route (the asset's host, so the stand-in
     * server); once it answers, the tip and the loading dialog are released.
     */
    @Test
    public void theCheckReachesTheSdkServerAndReleasesTheTip() throws Exception {
        SdkServer server = SdkServer.start();
        try {
            Q1AppInitializer.getInstance(RuntimeEnvironment.getApplication()).discoverAndInitialize();
            Activity game = Robolectric.buildActivity(Activity.class).setup().get();
            Q1ContextWrapper.setMainActivity(game);
            UIManager.getInstance().show(CommonUIWindow.NetworkTipDialog);
            shadowOf(Looper.getMainLooper()).idle();
            // This is a baseline, because initialization may already have called "time"; the test
            // then expects exactly one more call.
            int pings = server.exchanges("time").size();

            NetWorkHelper.getInstance().checkNetworkState();
            // Polls for up to 100 rounds of 50 ms and stops early once UIManager holds no windows.
            // Idling lets the main-thread release run.
            for (int i = 0; i < 100 && UIManager.getInstance().size() > 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(pings + 1, server.exchanges("time").size());
            assertEquals(0, UIManager.getInstance().size());
        } finally {
            server.stop();
        }
    }
}
