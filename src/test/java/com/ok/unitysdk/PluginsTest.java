/*
 * Starts the engine on a Robolectric activity, with consent stored and an analytics loopback
 * server running. It then checks that the plug-ins in SDKCenter report to the engine as recorded
 * OKEngine calls, send analytics events and read ad placements from the asset. It also checks that
 * custom events run on the main looper, that the vibrator and browser are driven, and that failed
 * HTTP requests go to the bug-report plug-in. Order in setUp matters: the server must set
 * OKDataGA's setting before start, and consent must be stored so start proceeds without the
 * consent dialog.
 */
package com.ok.unitysdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;

import com.ok.unitycore.analysis.OKDataGA;
import com.ok.unitycore.core.http.HttpRequest;
import com.ok.unitycore.core.http.HttpResponse;
import com.ok.unitycore.core.http.LoopbackServer;
import com.ok.unitycore.privacy.PrivacyData;
import com.unity3d.player.OKEngine;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The engine's plug-ins as the engine's activity starts them (OKEngine.start). */
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
    private LoopbackServer mServer;
    private Activity mActivity;

    @Before
    public void setUp() throws IOException {
        // Sets OKDataGA.SERVER_SETTING before OKEngine.start, so the analytics sent during start
        // reach this server.
        mServer = LoopbackServer.analytics();
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Storing consent first lets OKEngine.start go on without the consent dialog.
        PrivacyData.setAgreePrivacy(mActivity);
        OKEngine.start(mActivity, null);
    }

    @After
    public void tearDown() {
        OKEngine.stop(mActivity);
        mServer.stop();
    }

    @Test
    public void pluginResultsReachTheEngine() {
        ((AccountSDK) SDKCenter.getSDK(AccountSDK.Name)).notifyLoginFailed(3, "denied");
        ((AccountSDK) SDKCenter.getSDK(AccountSDK.Name)).notifyLogoutFinished(AccountSDK.ELogoutFrom.Auto);
        ((PurchaseSDK) SDKCenter.getSDK(PurchaseSDK.Name)).notifyPurchaseSuccess();
        ((ShareSDK) SDKCenter.getSDK(ShareSDK.Name)).notifyLikeSuccess();
        GameVoice.onMemberVoice(new int[] {7, 9}, 2);
        // Each notify must become exactly one engine call, in order: the Auto logout source
        // appears as 1, and a purchase success appears as code 0 with a null argument.
        assertEquals(Arrays.asList("AccountSDK.didLoginFinished(3, denied)",
                "AccountSDK.didLogoutFinished(1)", "PurchaseSDK.didPurchaseFinished(0, null)",
                "ShareSDK.didLikeFinish(null, 0)", "GameVoice.onMemberVoice([7, 9], 2)"), OKEngine.calls());
    }

    @Test
    public void adEventReachesEngineAndAnalyticsServer() throws Exception {
        // The first body is the event sent at start; its JSON is nested as a string in the
        // "message" field, with type "100".
        assertEquals("100", new JSONObject(new JSONObject(mServer.nextBody()).getString("message")).getString("type"));
        GameAnalysisSDK.setOtherInfo(GameAnalysisSDK.ParamOpenID, "player-1");
        GameADSDK ad = (GameADSDK) SDKCenter.getSDK(GameADSDK.Name);
        ad.notifyGameADEvent(GameADSDK.ADType.Reward, GameADSDK.ADEvent.PlayEnd, "stand-in", "revive", "ok");
        // The reward play-end event reaches the engine as event 4, with the last argument passed
        // through.
        assertEquals(Arrays.asList("GameADSDK.didGameRewardADEvent(4, ok)"), OKEngine.calls());

        // The analytics send for the ad event is expected only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject message = new JSONObject(new JSONObject(mServer.nextBody()).getString("message"));
        assertEquals("503", message.getString("type"));
        // The openid set through setOtherInfo before the event must appear in the analytics
        // message.
        assertEquals("player-1", message.getString("openid"));
        assertEquals("crowd-arena-wars", message.getString("gamekey"));
    }

    @Test
    public void placementsComeFromTheAsset() {
        GameADSDK ad = (GameADSDK) SDKCenter.getSDK(GameADSDK.Name);
        // Placements are looked up by name and ad type, and revive exists only as a reward
        // placement, so the interstitial lookup gives null.
        assertEquals("rewarded_revive", ad.getPlacement("revive", GameADSDK.ADType.Reward).placementId);
        BannerPlacementItem banner = (BannerPlacementItem) ad.getPlacement("main_menu", GameADSDK.ADType.Banner);
        // The banner placement is a BannerPlacementItem whose ratio of 6.4 comes from the asset.
        assertEquals(6.4f, banner.getRatio(), 0.001f);
        assertNull(ad.getPlacement("revive", GameADSDK.ADType.Interstitial));
    }

    @Test
    public void customEventRunsOnTheHandlerWithTheAccountInfo() {
        final Bundle[] seen = new Bundle[1];
        AccountSDK account = new AccountSDK() {
            @Override
            public void showToolbar(Bundle data) {
                seen[0] = data;
            }
        };
        AccountSDK.setOtherInfo("server", "s1");
        account.onCustomEventInGLThread(AccountSDK.ECustomEvent.ShowToolbar.ordinal());
        // onCustomEventInGLThread only posts the work; showToolbar runs once the main looper idles
        // and gets a Bundle with the info set through setOtherInfo.
        assertNull(seen[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("s1", seen[0].getString("server"));
    }

    @Test
    public void deviceVibratesAndOpensUrls() {
        Device.getInstance().setVibrator(2);
        // Vibration level 2 is expected to give 50 ms.
        assertEquals(50, shadowOf((Vibrator) mActivity.getSystemService(Activity.VIBRATOR_SERVICE)).getMilliseconds());
        Device.getInstance().openURL("https://example.com/news");
        // openURL posts the activity start to the main looper, hence the idle before reading the
        // started activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals("https://example.com/news", intent.getDataString());
        // The intent must name the com.android.browser package explicitly.
        assertEquals("com.android.browser", intent.getComponent().getPackageName());
    }

    @Test
    public void failedRequestIsReportedToBugReport() {
        final Throwable[] reported = new Throwable[1];
        // The test expects HttpLog to reach the bug-report plug-in registered under this name; the
        // override captures the Throwable instead of sending it anywhere.
        SDKCenter.addSDK("Crash", new BugReportSDK() {
            @Override
            public void reportException(Throwable ex) {
                reported[0] = ex;
            }
        });
        HttpRequest request = new HttpRequest("http://127.0.0.1:9/x");
        HttpResponse response = new HttpResponse();
        response.setStatusCode(500);
        // A 500 response with no error counts as a failure, and the report's message must carry
        // "ErrorCode:500" followed by a newline.
        HttpLog.log(request, response, null);
        assertTrue(reported[0].getMessage(), reported[0].getMessage().contains("ErrorCode:500\n"));
    }
}
