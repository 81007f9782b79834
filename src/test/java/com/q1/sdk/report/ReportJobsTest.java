/*
 * Tests the analytics started by Q1AppInitializer against an SdkServer that records every exchange
 * by route: "actionLog" for the BC logs and "thinkingReport" for the ThinkingData projects. Each
 * test calls a public report API and then uses await, which polls the route's exchanges while
 * idling the main looper until a body names the expected event. event then picks a single
 * ThinkingData event out of a batched body. The tests check signing and extra info, which project
 * an event goes to, derived user properties, and UI click reports.
 */
package com.q1.sdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.business.open.SDKOpenReportApi;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.report.data.GameData;
import com.q1.sdk.startup.Q1AppInitializer;
import com.q1.sdk.window.R;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import standin.server.SdkServer;

/**
 * Game and SDK analytics as the manifest's start-up framework starts them: the BC logs of the SDK
 * server and the SDK's and the game's ThinkingData projects, all answered by the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    /**
     * Static, so that initialization runs once per test class while a fresh server starts before
     * every test.
     */
    private static boolean sBooted;
    private SdkServer mServer;

    @Before
    public void boot() {
        // The server starts before initialization, so that reports sent at start-up go to it.
        mServer = SdkServer.start();
        if (!sBooted) {
            Q1AppInitializer.getInstance(RuntimeEnvironment.getApplication()).discoverAndInitialize();
            sBooted = true;
        }
    }

    @After
    public void stop() {
        mServer.stop();
    }

    @Test
    public void aGameUserEventReachesTheSdkLogServerSignedWithItsExtra() throws Exception {
        SDKOpenReportApi.trackUserEvent(new EventParams.Builder()
                .action("open_chest").serverId(3).roleId("77").userId("5001")
                .extra("{\"chest\":\"gold\"}").build());

        SdkServer.Exchange log = await("actionLog", "open_chest");
        // The server's reply code is checked as well, so a request that reached the route but was
        // answered with an error would fail the test.
        assertEquals(1, JsonParser.parseString(log.reply).getAsJsonObject().get("code").getAsInt());
        JsonObject body = JsonParser.parseString(log.body).getAsJsonObject();
        // ExtInfo carries the extra as a JSON string inside the body, so it is parsed a second
        // time to reach "chest".
        JsonObject ext = JsonParser.parseString(body.get("ExtInfo").getAsString()).getAsJsonObject();
        assertEquals("gold", ext.get("chest").getAsString());
        assertEquals("1079", body.get("APPID").getAsString());
    }

    @Test
    public void aGameCustomEventReachesTheGamesThinkingProject() throws Exception {
        Map<String, Object> props = new HashMap<>();
        props.put("stage", 12);
        SDKOpenReportApi.track("stage_clear", props);

        SdkServer.Exchange sent = await("thinkingReport", "stage_clear");
        // The URL prefix tells the game's ThinkingData project apart from the SDK's own, which
        // uses the same route.
        assertTrue(sent.url, sent.url.startsWith("http://thinking-game.vendor.example"));
        // A body can batch several events, so the event is picked by name and not by position.
        assertEquals(12, event(sent, "stage_clear").getAsJsonObject("properties").get("stage").getAsInt());
    }

    @Test
    public void aRoleWithATextIdSetsItsFirstRoleUserProperties() throws Exception {
        SDKOpenReportApi.createRole(GameData.GameDataBuilder.aGameData()
                .serverId(3).serverName("S3").roleId("r77").gameUserId("5001").build());

        // create_role is awaited first. The user properties come in a separate exchange, and with
        // the text role id "r77" that exchange carries first_role_id as 0.
        await("thinkingReport", "create_role");
        SdkServer.Exchange sent = await("thinkingReport", "first_server_name");
        assertTrue(sent.body, sent.body.contains("\"first_role_id\":0"));
    }

    @Test
    public void eachSdkEventGoesOnlyToTheTargetsItsConfigNames() throws Exception {
        // a login reports loginSuc (the SDK's ThinkingData project) and sdkLogin (the BC user log)
        SDKReporterUtils.loginSuc("guest");

        // Both events are awaited before the loops, so the loops cover every exchange recorded up
        // to that point. An exchange sent later is not checked.
        await("actionLog", "sdkLogin");
        await("thinkingReport", "loginSuc");
        for (SdkServer.Exchange e : mServer.exchanges("actionLog")) {
            assertFalse(e.body, e.body.contains("\"loginSuc\""));
        }
        for (SdkServer.Exchange e : mServer.exchanges("thinkingReport")) {
            assertFalse(e.body, e.body.contains("\"sdkLogin\""));
        }
    }

    @Test
    public void aClickInAnSdkDialogIsReportedAsAUiAction() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        Q1ContextWrapper.setMainActivity(game);
        UIManager.getInstance().show(CommonUIWindow.PrivacyPolicyDialog, null, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // the agree button's id ends in _bc_pr03; the click goes up with the next page's actions
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree_bc_pr03).performClick();
        UIManager.getInstance().show(CommonUIWindow.NetworkTipDialog);
        shadowOf(Looper.getMainLooper()).idle();

        SdkServer.Exchange sent = await("thinkingReport", "PR03");
        assertTrue(sent.body, sent.body.contains("\"userAction\""));
        // UIManager is shared by all tests in the class, so the dialogs are released here to keep
        // them out of later tests.
        UIManager.getInstance().releaseALl();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first exchange of the route whose body names this event (or holds this value). */
    private SdkServer.Exchange await(String route, String event) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about ten seconds. Each round idles the main looper so that
        // callbacks posted for sending can run.
        for (int i = 0; i < 200; i++) {
            for (SdkServer.Exchange e : mServer.exchanges(route)) {
                // The name is matched with its quotes, so "open_chest" will not match inside a
                // longer string. Exchanges with no body are skipped.
                if (e.body != null && e.body.contains("\"" + event + "\"")) {
                    return e;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        throw new AssertionError("no " + event + " in " + mServer.exchanges(route));
    }

    /** The ThinkingData event of this name in a /sync body {"data": [event, ...]}. */
    private static JsonObject event(SdkServer.Exchange sent, String name) {
        for (JsonElement e : JsonParser.parseString(sent.body).getAsJsonObject().getAsJsonArray("data")) {
            // Every element of "data" must have "#event_name"; the first element whose name
            // matches is returned, and an AssertionError is thrown if none does.
            if (name.equals(e.getAsJsonObject().get("#event_name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + name + " in " + sent.body);
    }
}
