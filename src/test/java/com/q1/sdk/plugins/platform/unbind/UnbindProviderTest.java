/*
 * Exercises the QA unbind tool that UnbindProvider sets up: its configuration, a floating ball
 * drawn over the game's activity, and the dialog and pages behind the ball. The provider takes its
 * configuration from a channel block inside the APK or, failing that, from a setting file in the
 * external cache. It stores each value where the SDK reads it and adds the ball when the
 * configuration asks for it. Helpers build these inputs, send touch events, find views added
 * through the WindowManager, and wait for requests recorded by SdkServer.
 */
package com.q1.sdk.plugins.platform.unbind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.q1.common.util.SpUtils;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.plugins.platform.unbind.allfun.AllFunActivity;
import com.q1.sdk.plugins.platform.unbind.ui.dialog.UnbindDialog;
import com.q1.sdk.plugins.platform.unbind.ui.floatview.FloatBallManager;
import com.q1.sdk.plugins.platform.unbind.util.ResUtils;
import com.q1.sdk.report.utils.ReportSpUtils;
import com.q1.sdk.startup.Q1AppInitializer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import standin.server.SdkServer;

/**
 * Each test builds its own game activity; only the first test starts an SdkServer.
 */
@RunWith(RobolectricTestRunner.class)
public class UnbindProviderTest {

    private SdkServer mServer;

    @After
    public void stopServer() {
        if (mServer != null) {
            mServer.stop();
        }
    }

    /**
     * The QA setting file turns the ball on; a tap on it opens the dialog, whose Google button asks
     * the SDK server to unbind that platform from the signed-in account.
     */
    @Test
    public void theSettingFileShowsTheBallWhoseDialogUnbindsOnTheServer() throws Exception {
        mServer = SdkServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // the providers in manifest order: the start-up framework's (the SDK's hosts), then the QA tool's
        Q1AppInitializer.getInstance(app).discoverAndInitialize();
        String session = "a-session-the-server-never-issued";
        // Saved as the session, so the unbind request's loginToken can be compared with it below.
        UserSpUtils.saveSession(session);
        // isOpen given as the number 1 turns the ball on; the provider reads the file when
        // Robolectric sets it up two lines below.
        writeSetting(app, "{\"isOpen\":1}");
        Robolectric.setupContentProvider(UnbindProvider.class);

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Running the looper lets the ball be added once the activity is up.
        shadowOf(Looper.getMainLooper()).idle();
        View ball = windowView(game, R.id.float_view);
        assertNotNull("no float ball over the activity", ball);

        // Down and up at the same point, 50 ms apart, count as a tap rather than a drag, and the
        // tap opens the dialog.
        touch(ball, MotionEvent.ACTION_DOWN, 10, 10, 0);
        touch(ball, MotionEvent.ACTION_UP, 10, 10, 50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UnbindDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_google).performClick();
        // The Google button's request carries the saved session and userType 2.
        SdkServer.Exchange unbind = awaitExchange("userDelete");
        JsonObject body = JsonParser.parseString(unbind.body).getAsJsonObject();
        assertEquals(session, body.get("loginToken").getAsString());
        assertEquals(2, body.get("userType").getAsInt());
        // The signature held; the server refused the session, and the dialog shows its message.
        JsonObject reply = JsonParser.parseString(unbind.reply).getAsJsonObject();
        assertEquals(401, unbind.status);
        assertEquals("100201302", reply.get("code").getAsString());
        String message = reply.get("message").getAsString();
        // Runs the main looper for up to about 2 s until a toast appears, since the reply is
        // handled asynchronously.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(message));

        // The all-functions page: a function's button calls the SDK and logs what it answered.
        dialog.findViewById(R.id.tv_allfun).performClick();
        // The button starts AllFunActivity from the game activity; the page is then built from
        // that recorded intent.
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(AllFunActivity.class.getName(), started.getComponent().getClassName());
        AllFunActivity page = Robolectric.buildActivity(AllFunActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Rows exist only after the page's list is laid out, which setup() and the idle above
        // bring about.
        rowView(page.findViewById(R.id.btn_list), R.id.btn, "getUuid").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog shows the id as "uuid:" followed by the value; the page must log the getUuid
        // call with that same value.
        String uuid = ((TextView) dialog.findViewById(R.id.tv_uuid)).getText().toString().substring("uuid:".length());
        assertNotNull(rowView(page.findViewById(R.id.log_lis), R.id.log, "getUuid: " + uuid));
    }

    /**
     * The configuration comes from the package's channel block, else from the setting file; each
     * value goes where the SDK reads it, and the ball shows only for isOpen "1".
     */
    @Test
    public void theChannelOrElseTheFileConfiguresTheSdkAndOnlyIsOpen1ShowsTheBall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String uuid = "6f1c2a9e-1d2b-4c3d-9e8f-0a1b2c3d4e5f";
        writeSetting(app, "{\"autoTest\":\"1\",\"checkId\":\"from-file\",\"uuid\":\"" + uuid
                + "\",\"account\":\"qa-tester\",\"pwd\":\"qa-pass\",\"isOpen\":\"0\"}");
        // Both sources give a checkId, and the package's channel block wins.
        app.getApplicationInfo().sourceDir = apkWithChannel(app, "{\"checkId\":\"from-apk\",\"isOpen\":\"0\"}").getPath();
        Robolectric.setupContentProvider(UnbindProvider.class);
        assertEquals("from-apk", ReportSpUtils.checkID());

        // A signing block without the channel entry makes the provider fall back to the file,
        // whose other values land in SpUtils keys and the device-id preferences.
        app.getApplicationInfo().sourceDir = apkWithChannel(app, null).getPath();
        Robolectric.setupContentProvider(UnbindProvider.class);
        assertEquals("from-file", ReportSpUtils.checkID());
        assertEquals("1", SpUtils.getString("q1_auto_test"));
        assertEquals("qa-tester", SpUtils.getString("q1_guest_account"));
        assertEquals("qa-pass", SpUtils.getString("q1_guest_pwd"));
        assertEquals(uuid, app.getSharedPreferences("q1device_id.xml", 0).getString("device_id", null));

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Both sources give isOpen "0", so no ball is added.
        assertNull(windowView(game, R.id.float_view));
    }

    /**
     * A dragged ball is let go: it slides to the nearer side edge, and after two seconds untouched
     * it half hides past that edge.
     */
    @Test
    public void aDroppedBallSettlesAtTheNearerEdgeAndHalfHidesThere() {
        Application app = RuntimeEnvironment.getApplication();
        // No provider is set up in this test, so ResUtils gets the context directly before the
        // manager builds the ball.
        ResUtils.setContext(app);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        FloatBallManager manager = new FloatBallManager(game);
        manager.show();
        shadowOf(Looper.getMainLooper()).idle();
        View ball = windowView(game, R.id.float_view);
        int screenWidth = manager.mScreenWidth;

        // Drops the ball with its centre 20 px right of the screen's middle. Example with
        // screenWidth 1080 and a 100 px ball: left edge 510, centre 560, so it settles at 980 and,
        // two seconds later, half hides at 1030.
        dragTo(ball, screenWidth / 2 - ball.getWidth() / 2 + 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(screenWidth - ball.getWidth(), params(ball).x);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(screenWidth - ball.getWidth() / 2, params(ball).x);

        // With its left edge at 20, the ball is nearer the left side and settles at 0.
        dragTo(ball, 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, params(ball).x);
        // hide() takes the ball's view out of the window manager.
        manager.hide();
        assertNull(windowView(game, R.id.float_view));
    }

    // ---------------------------------------------------------------- helpers

    /** A slow drag (no fling) that leaves the ball's left edge at x. */
    private static void dragTo(View ball, int x) {
        // The finger moves by the distance from the ball's current x to the target x.
        int dx = x - params(ball).x;
        touch(ball, MotionEvent.ACTION_DOWN, 300, 300, 0);
        // 500 ms per step keeps the movement slow enough not to count as a fling.
        touch(ball, MotionEvent.ACTION_MOVE, 300 + dx, 300, 500);
        touch(ball, MotionEvent.ACTION_UP, 300 + dx, 300, 1000);
    }

    private static void touch(View view, int action, int x, int y, long after) {
        long now = SystemClock.uptimeMillis();
        // The event time is set the given number of ms past now, so a gesture's events carry
        // increasing times.
        MotionEvent event = MotionEvent.obtain(now, now + after, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Obtained from the pool, so it is returned once dispatched.
        event.recycle();
    }

    private static WindowManager.LayoutParams params(View view) {
        return (WindowManager.LayoutParams) view.getLayoutParams();
    }

    /** The view with this id and text among the rows of a list, or null. */
    private static View rowView(RecyclerView list, int id, String text) {
        // Looks only at rows currently laid out as children of the list, and returns null when no
        // row's view has exactly that text.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    private static View windowView(Activity activity, int id) {
        // The ball is its own window, not part of the activity's view tree, so it is looked up
        // among the views Robolectric's window manager recorded.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View view : windows.getViews()) {
            if (view.getId() == id) {
                return view;
            }
        }
        return null;
    }

    private static void writeSetting(Application app, String json) throws IOException {
        // The file is q1_setting.json in a setting folder of the external cache; the assert fails
        // if that folder can't be made.
        File dir = new File(app.getExternalCacheDir(), "setting");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        Files.write(new File(dir, "q1_setting.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** A zip whose APK signing block holds the channel text (none for null). */
    private static File apkWithChannel(Application app, String channel) throws IOException {
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            // A single 16-byte entry is enough for a zip with a central directory to splice
            // around.
            zip.write(new byte[16]);
            zip.closeEntry();
        }
        ByteBuffer apk = ByteBuffer.wrap(zipBytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        // No zip comment is written, so the end-of-central-directory record is the last 22 bytes,
        // and the central directory's offset sits 16 bytes into it.
        int eocd = apk.capacity() - 22;
        int cdOffset = apk.getInt(eocd + 16);
        byte[] value = channel == null ? new byte[0] : channel.getBytes(StandardCharsets.UTF_8);
        // The two cases use different ids; for null, no text is written.
        int id = channel == null ? 0x7109871a : 0x881155ff;
        // The size field counts everything after itself: the pair's 8-byte length, its 4-byte id
        // and the value, the repeated 8-byte size and the 16-byte magic. For example, the 35-byte
        // channel in the second test gives 8 + 4 + 35 + 24 = 71, and 79 bytes with the leading
        // size.
        int blockSize = 8 + 4 + value.length + 24;
        ByteBuffer block = ByteBuffer.allocate(8 + blockSize).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(blockSize).putLong(4 + value.length).putInt(id).put(value).putLong(blockSize)
                .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer out = ByteBuffer.allocate(apk.capacity() + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // The block goes between the entries and the central directory; the end record moves by
        // the block's length, and its stored offset is raised by the same amount so the central
        // directory can still be found.
        out.put(apk.array(), 0, cdOffset).put(block.array()).put(apk.array(), cdOffset, apk.capacity() - cdOffset);
        out.putInt(eocd + block.capacity() + 16, cdOffset + block.capacity());
        // nanoTime gives each call its own file name.
        File file = new File(app.getCacheDir(), "base" + System.nanoTime() + ".apk");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(out.array());
        }
        return file;
    }

    private SdkServer.Exchange awaitExchange(String route) throws InterruptedException {
        List<SdkServer.Exchange> exchanges = mServer.exchanges(route);
        // Polls up to 200 times at 50 ms, about 10 s, running the main looper between checks; the
        // failure message lists every recorded exchange.
        for (int i = 0; i < 200 && exchanges.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            exchanges = mServer.exchanges(route);
        }
        assertFalse("no request for " + route + " in " + mServer.exchanges(), exchanges.isEmpty());
        return exchanges.get(0);
    }
}
