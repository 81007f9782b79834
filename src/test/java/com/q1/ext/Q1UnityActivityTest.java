package com.q1.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.MediaStore;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.StandInPlayStore;
import com.q1.sdk.apm.utils.LifeCyclerCallback;
import com.q1.sdk.callback.IQ1SdkLoginCallback;
import com.q1.sdk.callback.IQ1SdkPayCallback;
import com.q1.sdk.callback.Q1UserInfo;
import com.q1.support.Q1SDKWrapper;
import com.q1.support.ScreenShotUtil;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.server.SdkServer;

/** The program as the manifest starts it: application, Unity activity, the game's bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServedApplication.class)
public class Q1UnityActivityTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, each idling the looper 25 ms and sleeping 25 ms, so a wait gives up
        // after about 5 s of real sleep.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        // The condition is checked once more after the loop, so a last-round success still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Looks through every recorded exchange of the route for the text in its body or its URL.
     */
    private static boolean received(String route, String text) {
        for (SdkServer.Exchange e : SdkServer.start().exchanges(route)) {
            // && binds tighter than ||, so a null body is skipped but the URL is still checked.
            // Because every string contains "", received(route, "") is true as soon as the route
            // has any exchange.
            if (e.body != null && e.body.contains(text) || e.url.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theApplicationBootsTheSdkAndTheActivityReachesIt() throws Exception {
        // The @Config annotation makes ServedApplication the application, and the test expects it
        // to be a Q1Application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Q1Application);
        // Waits for the config request the application's boot sends before any activity exists.
        waitFor(() -> !SdkServer.start().exchanges("config").isEmpty());
        Activity activity = Robolectric.buildActivity(Q1UnityActivity.class).setup().get();
        // After setup, the bridge's UnityPlayer.currentActivity must be this activity.
        assertSame(activity, UnityPlayer.currentActivity);
        assertEquals(1, Q1SDKWrapper.pid());
    }

    @Test
    public void theScreenIsKeptOnOnlyWhileTheGameIsInFront() {
        ActivityController<Q1UnityActivity> game = Robolectric.buildActivity(Q1UnityActivity.class).setup();
        // Takes the most recently created wake lock, which the game activity acquires while
        // resumed.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        // Pausing alone releases the lock, and resuming takes it again.
        game.pause();
        assertFalse(wakeLock.isHeld());
        game.resume();
        assertTrue(wakeLock.isHeld());
    }

    @Test
    public void theGameIsInTheBackgroundWhenItStopsEvenAfterAPageOverItClosed() {
        ActivityController<Q1UnityActivity> game = Robolectric.buildActivity(Q1UnityActivity.class).setup();
        // a dialog-style page opens over the game and closes: the game only pauses and resumes
        game.pause();
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        page.pause();
        game.resume();
        // The page stops and is destroyed after the game has resumed. The background flag must
        // stay false through this.
        page.stop().destroy();
        assertFalse(LifeCyclerCallback.AppInBackground);

        // Only the game's own stop marks the app as in the background.
        game.pause().stop();
        assertTrue(LifeCyclerCallback.AppInBackground);
    }

    @Test
    public void aGuestLoginFromTheBridgeReachesTheGamesCallback() throws Exception {
        // An activity is set up first so the bridge has a current activity to log in from.
        Robolectric.buildActivity(Q1UnityActivity.class).setup();
        AtomicReference<Q1UserInfo> user = new AtomicReference<>();
        Q1SDKWrapper.guestLogin(new IQ1SdkLoginCallback() {
            @Override
            public void onLogin(Q1UserInfo info) {
                user.set(info);
            }

            @Override
            public void onError(int code, String msg) {
                // An error turns into an AssertionError, so the test does not silently wait for a
                // user.
                throw new AssertionError(code + " " + msg);
            }

            @Override
            public void onSwitch(String var) {
            }
        });
        waitFor(() -> user.get() != null);
        // The login must hand back a positive user id and must have hit the guestLogin route. The
        // empty text matches any exchange there.
        assertTrue(user.get().getUserId() > 0);
        assertTrue(received("guestLogin", ""));
    }

    @Test
    public void aPayFromTheBridgeCreatesAnOrderAndEndsUnpaidAtTheGamesCallback() throws Exception {
        Robolectric.buildActivity(Q1UnityActivity.class).setup();
        StandInPlayStore.addProduct("gem_100", BillingClient.ProductType.INAPP, "100 Gems", 990000, "USD");
        List<String> results = new ArrayList<>();
        // The order item names gem_100 in the "1*id*id" form, and the game order number is
        // "game-order-1".
        Q1SDKWrapper.pay(1, "10001", "0.99", "1*gem_100*gem_100", "game-order-1", "sign", "role-1", "USD", "", "",
                new IQ1SdkPayCallback() {
                    @Override
                    public void onResponse(int code, String message) {
                        results.add("paid " + code);
                    }

                    @Override
                    public void onErrorResponse(int code, String message) {
                        results.add("unpaid " + code);
                    }
                });
        waitFor(() -> !results.isEmpty());
        // The failure message is the assertion text, so a wrong outcome shows which callback fired
        // and its code.
        assertTrue(results.get(0), results.get(0).startsWith("unpaid"));
        // An order must have been created carrying the game's order number, yet no payment
        // confirmation may have been sent.
        assertTrue(received("orderAdd", "game-order-1"));
        assertTrue(SdkServer.start().exchanges("payConfirm").isEmpty());
    }

    @Test
    public void theDiagnosticsActivityReportsItsStartSteps() throws Exception {
        // The diagnostics activity reports its start steps to the thinkingReport route.
        Robolectric.buildActivity(Q1BCUnityActivity.class).setup();
        // The test waits for the unity_player_state step, then expects unity_onCreate to have been
        // reported as well.
        waitFor(() -> received("thinkingReport", "unity_player_state"));
        assertTrue(received("thinkingReport", "unity_onCreate"));
    }

    @Test
    public void anImageFromTheGameIsSavedToTheGallery() throws Exception {
        Activity activity = Robolectric.buildActivity(Q1UnityActivity.class).setup().get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes a 4×4 bitmap as PNG to get real image bytes.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        AtomicReference<Boolean> saved = new AtomicReference<>();
        // The callback hands back whether the save succeeded, and saved::set records it.
        ScreenShotUtil.imageSave(activity, png.toByteArray(), saved::set);
        waitFor(() -> saved.get() != null);
        assertTrue(saved.get());
        // Querying external images must give a cursor once the image is saved.
        assertNotNull(activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null));
    }
}
