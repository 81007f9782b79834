/*
 * Each test starts ModulesBoot before it and stops it after. The tests post the consent value on
 * the LiveDataBus CMP key and call the Adjust, Facebook, SDKAdApi and AdvertiseManager entry
 * points. They then read the packages recorded by StandInAdjustServer and the events recorded by
 * StandInAppEvents. ModulesBoot.idle is called after an action and before its results are read.
 * ModulesBoot.await is used where the test waits for a package such as the session. The helpers at
 * the end list the kinds of package in the order they were sent, count them, and pick the last one
 * of a kind.
 */
package com.q1.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.adjust.sdk.StandInAdjustServer;
import com.facebook.appevents.StandInAppEvents;
import com.q1.Adjust.Adjust;
import com.q1.Adjust.IQ1AdjustCallback;
import com.q1.Facebook.FacebookLogger;
import com.q1.common.androidx.lifecycle.Observer;
import com.q1.sdk.ModulesBoot;
import com.q1.sdk.SDKAdApi;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.business.AdvertiseManager;
import com.q1.sdk.cmp.server.data.UmpDma;
import com.q1.sdk.common.livedata.BusForeverConstant;
import com.q1.sdk.common.livedata.LiveDataBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ads and attribution as the game reaches them: Adjust waits for the consent result on the bus
 * (Q1_BC_ADJUST_WAIT_CMP_TO_INIT), then sends the game's events; Facebook app events with their
 * parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    private ModulesBoot mBoot;

    @Before
    public void boot() throws Exception {
        mBoot = ModulesBoot.start();
    }

    @After
    public void stop() {
        mBoot.stop();
    }

    @Test
    public void adjustStartsOnlyOnGoogleConsentThenSendsTheGamesEvent() throws Exception {
        // An event tracked before any consent value. The test later expects exactly one event
        // package, so this one is never sent.
        Adjust.trackEvent("tok001", 1.5, "USD", "order-1", "{\"level\":3}", "", "", "", "", "");
        Adjust.trackThirdPartySharing(true, "facebook;data_processing_options_country;1", "");
        ModulesBoot.idle();
        // The list of sent packages must still be empty at this point.
        assertEquals("before consent nothing but the waiting sharing", "[]", kinds().toString());

        // With the consent value posted, Adjust starts. The test expects google_dma values eea=1,
        // ad_personalization=1, ad_user_data=0 and npa=0 to be sent from it.
        LiveDataBus.get().with(BusForeverConstant.CMP.DATA, UmpDma.class)
                .setValue(new UmpDma("1", "1", "0", "0", "1", "1"));
        ModulesBoot.await(() -> kinds().contains("session"));
        List<StandInAdjustServer.SentPackage> sent = StandInAdjustServer.packages();
        // The session must be the first package, carrying the app token and the sandbox
        // environment.
        assertEquals("session", sent.get(0).kind);
        assertEquals("adjustapptoken0", sent.get(0).fields.get("app_token"));
        assertEquals("sandbox", sent.get(0).fields.get("environment"));
        assertTrue(sent.toString(), sent.toString().contains(
                "third_party_sharing {sharing=null, granular_third_party_sharing_options={google_dma={eea=1, ad_personalization=1, ad_user_data=0, npa=0}}"));
        // The sharing tracked before consent is sent after it. Its
        // "facebook;data_processing_options_country;1" string arrives as
        // data_processing_options_country=1.
        assertTrue(sent.toString(), sent.toString().contains("data_processing_options_country=1"));

        // All ten arguments are set here: token, revenue, currency, order id, callback JSON,
        // partner JSON, deduplication id, callback id, product id and purchase token.
        Adjust.trackEvent("tok002", 2.99, "EUR", "order-2", "{\"level\":4}", "{\"channel\":\"store\"}",
                "dedup-2", "cb-2", "gems_100", "purchase-token-2");
        ModulesBoot.idle();
        StandInAdjustServer.SentPackage event = last("event");
        assertEquals("tok002", event.fields.get("event_token"));
        assertEquals(2.99, event.fields.get("revenue"));
        assertEquals("EUR", event.fields.get("currency"));
        assertEquals("order-2", event.fields.get("order_id"));
        assertEquals("dedup-2", event.fields.get("deduplication_id"));
        assertEquals("cb-2", event.fields.get("callback_id"));
        assertEquals("gems_100", event.fields.get("product_id"));
        assertEquals("purchase-token-2", event.fields.get("purchase_token"));
        Map<?, ?> callback = (Map<?, ?>) event.fields.get("callback_params");
        // The callback JSON's level 4 arrives as the text "4". OS and app_version are added beside
        // it.
        assertEquals("4", callback.get("level"));
        assertEquals("Android", callback.get("OS"));
        assertEquals("1.0.79", callback.get("app_version"));
        // The partner JSON is sent as a map of its keys.
        assertEquals("{channel=store}", event.fields.get("partner_params").toString());
        // Only the post-consent event went out; the tok001 event tracked earlier was dropped.
        assertEquals("the event before consent was not sent", 1, count("event"));

        List<String> attributions = new ArrayList<>();
        Adjust.requestAdjustAttribution(new IQ1AdjustCallback() {
            @Override
            public void onAttributionChanged(String result) {
                attributions.add(result);
            }

            @Override
            public void onIsEnabledRead(boolean enabled) {
            }

            @Override
            public void onSdkVersionRead(String version) {
            }
        });
        ModulesBoot.idle();
        // The attribution is handed to the callback as a JSON string, which must name the Organic
        // network.
        assertTrue(attributions.toString(), attributions.get(0).contains("\"network\":\"Organic\""));
    }

    @Test
    public void anotherListenerLeavingTheConsentKeyLeavesAdjustListening() throws Exception {
        // A second observer is added to the same consent key and removed again. Adjust's own
        // observer must still receive the later value.
        Observer<UmpDma> other = dma -> { };
        LiveDataBus.get().with(BusForeverConstant.CMP.DATA, UmpDma.class).observeForever(other);
        LiveDataBus.get().with(BusForeverConstant.CMP.DATA, UmpDma.class).removeObserver(other);

        LiveDataBus.get().with(BusForeverConstant.CMP.DATA, UmpDma.class)
                .setValue(new UmpDma("1", "1", "0", "0", "1", "1"));
        // The session only appears if Adjust still reacted to the consent value.
        ModulesBoot.await(() -> kinds().contains("session"));
        assertTrue(kinds().toString(), kinds().contains("session"));
    }

    @Test
    public void facebookEventsGoOutWithTheirParametersAndTypes() {
        // Three events are logged in order: level achieved, a USD purchase and a custom event. The
        // assertions read them back by index.
        FacebookLogger.logAchieveLevelEvent("7");
        FacebookLogger.logPurchaseWithUSD(4.99, "gems_100");
        BaseParams.FacebookParams custom = new BaseParams.FacebookParams();
        custom.eventName = "boss_killed";
        custom.params = new HashMap<>();
        custom.params.put("boss", "dragon");
        custom.params.put("turns", 12);
        custom.params.put("flawless", true);
        custom.params.put("ratio", 0.5);
        SDKAdApi.getInstance().track(custom);

        List<StandInAppEvents.Event> events = StandInAppEvents.events();
        assertEquals(3, events.size());
        assertEquals("fb_mobile_level_achieved", events.get(0).name);
        assertEquals("7", events.get(0).parameters.getString("fb_level"));
        // Each event must carry this Facebook application id.
        assertEquals("100000000000000", events.get(0).applicationId);

        assertEquals("fb_mobile_purchase", events.get(1).name);
        // The purchase amount goes into valueToSum. The currency and product id go into the
        // parameters.
        assertEquals(4.99, events.get(1).valueToSum, 0);
        assertEquals("USD", events.get(1).parameters.getString("fb_currency"));
        assertEquals("gems_100", events.get(1).parameters.getString("fb_content_id"));

        Bundle params = events.get(2).parameters;
        // A custom event sent through SDKAdApi has no value to sum.
        assertEquals(null, events.get(2).valueToSum);
        assertEquals("dragon", params.getString("boss"));
        // A string stays a string, an int stays an int and a boolean stays a boolean in the
        // Bundle.
        assertEquals(12, params.getInt("turns"));
        assertTrue(params.getBoolean("flawless"));
        assertEquals("a value neither text, int nor boolean goes as its text", "0.5", params.getString("ratio"));
    }

    @Test
    public void theOldEntityParamsAreMappedOntoTheModulesParams() throws Exception {
        // Consent is given first and the session awaited, so the event below can be sent.
        LiveDataBus.get().with(BusForeverConstant.CMP.DATA, UmpDma.class)
                .setValue(new UmpDma("0", "1", "1", "0", "1", "1"));
        ModulesBoot.await(() -> kinds().contains("session"));

        // The params classes of the business.abroad.ad.entity package are given to
        // AdvertiseManager. Their values must reappear in the Adjust package and the app event.
        com.q1.sdk.business.abroad.ad.entity.BaseParams.AdjustParams adjust =
                new com.q1.sdk.business.abroad.ad.entity.BaseParams.AdjustParams();
        adjust.eventToken = "tok003";
        adjust.orderId = "order-3";
        adjust.payRevenue = 0.99;
        adjust.payCurrency = "USD";
        adjust.callBackId = "cb-3";
        adjust.partnerParams = new HashMap<>();
        adjust.partnerParams.put("sku", "gems_10");
        com.q1.sdk.business.abroad.ad.entity.BaseParams.FacebookParams facebook =
                new com.q1.sdk.business.abroad.ad.entity.BaseParams.FacebookParams();
        facebook.eventName = "fb_mobile_tutorial_completion";
        facebook.params = new HashMap<>();
        facebook.params.put("fb_success", "1");
        AdvertiseManager.getInstance().track(adjust, facebook);
        ModulesBoot.idle();

        StandInAdjustServer.SentPackage event = last("event");
        assertEquals("tok003", event.fields.get("event_token"));
        assertEquals("order-3", event.fields.get("order_id"));
        assertEquals(0.99, event.fields.get("revenue"));
        assertEquals("USD", event.fields.get("currency"));
        assertEquals("cb-3", event.fields.get("callback_id"));
        // The partner map is passed through with its single entry.
        assertEquals("{sku=gems_10}", event.fields.get("partner_params").toString());
        // The tutorial event is expected as the first recorded app event.
        StandInAppEvents.Event tutorial = StandInAppEvents.events().get(0);
        assertEquals("fb_mobile_tutorial_completion", tutorial.name);
        assertEquals("1", tutorial.parameters.getString("fb_success"));
    }

    /**
     * The kinds come back in the order StandInAdjustServer recorded the packages.
     */
    private static List<String> kinds() {
        List<String> kinds = new ArrayList<>();
        for (StandInAdjustServer.SentPackage sent : StandInAdjustServer.packages()) {
            kinds.add(sent.kind);
        }
        return kinds;
    }

    private static int count(String kind) {
        int n = 0;
        for (String k : kinds()) {
            n += k.equals(kind) ? 1 : 0;
        }
        return n;
    }

    /**
     * Scans all packages and keeps overwriting found, so it returns the latest of the kind, or
     * null if none was sent.
     */
    private static StandInAdjustServer.SentPackage last(String kind) {
        StandInAdjustServer.SentPackage found = null;
        for (StandInAdjustServer.SentPackage sent : StandInAdjustServer.packages()) {
            if (sent.kind.equals(kind)) {
                found = sent;
            }
        }
        return found;
    }
}
