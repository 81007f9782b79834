/*
 * Robolectric checks of OKDataGA's uploads against a loopback analytics server. Each case starts
 * the SDK on a built activity, reads the posted bodies one by one and checks their message fields.
 * tearDown clears both singletons and stops the server so that cases do not share state.
 */
package com.ok.unitycore.analysis;

import android.app.Activity;

import com.ok.unitycore.core.OKSDK;
import com.ok.unitycore.core.http.LoopbackServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OKDataGATest {
    private LoopbackServer mServer;
    private Activity mActivity;

    @Before
    public void setUp() throws IOException {
        mServer = LoopbackServer.analytics();
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        OKSDK.init(mActivity);
        OKDataGA.getInstance().init(mActivity, "game");
    }

    @After
    public void tearDown() {
        OKDataGA.getInstance().clear();
        OKSDK.clear();
        mServer.stop();
    }

    private JSONObject nextMessage() throws Exception {
        // Each posted body is JSON whose message field is itself JSON text, which is why it is
        // parsed twice.
        return new JSONObject(new JSONObject(mServer.nextBody()).getString("message"));
    }

    @Test
    public void onlineTimeIsPostedInWholeSecondsAndTheRestKept() throws Exception {
        // The upload made by init is expected first, with type 100.
        assertEquals("100", nextMessage().getString(OKDataGAParam.TYPE));
        // 20000 + 11500 = 31500 ms, which is expected to go out as type 300 with 31 whole seconds,
        // while the remaining 500 ms stays in the game preferences under online_time.
        OKDataGA.getInstance().addOnlineTime(20000);
        OKDataGA.getInstance().addOnlineTime(11500);
        JSONObject message = nextMessage();
        assertEquals("300", message.getString(OKDataGAParam.TYPE));
        assertEquals("31", message.getString(OKDataGAParam.ONLINETIME));
        assertEquals(500, mActivity.getSharedPreferences("game", 0).getLong("online_time", 0));
    }

    @Test
    public void eventDataIsSentOnceWithItsEvent() throws Exception {
        // Consumes the type-100 message sent during init.
        nextMessage();
        OKDataGA.getInstance().addData(OKDataGAParam.LEVEL, "7");
        OKDataGA.getInstance().commit(OKDataGAType.LevelStart);
        OKDataGA.getInstance().commit(OKDataGAType.LevelTip);
        // Data added before a commit is expected only on that commit: LevelStart carries level 7,
        // and the following LevelTip message does not.
        assertEquals("7", nextMessage().getString(OKDataGAParam.LEVEL));
        assertEquals(false, nextMessage().has(OKDataGAParam.LEVEL));
    }
}
