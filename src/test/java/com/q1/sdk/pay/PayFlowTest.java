package com.q1.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.StandInPlayStore;
import com.q1.common.util.OkHttpUtils;
import com.q1.sdk.SDKApi;
import com.q1.sdk.SDKPayApi;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.open.SDKOpenPayApi;
import com.q1.sdk.pay.platform.google.GoogleSDK;
import com.q1.sdk.pay.platform.google.util.IndiaStateLocator;
import com.q1.sdk.pay.server.PayConstants;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.callback.SDKPayCallback;
import com.q1.sdk.pay.server.data.GooglePointsData;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.data.ProductCachedResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.data.EventParams;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.SdkServer;

/**
 * The pay jobs as the program joins them: the SDK started as Q1SDKWrapper.init / onCreate start
 * it (its initializers from the manifest's start-up provider), the game's calls through the SDK's
 * pay API, the stand-in SDK server and the Play Billing stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {

    /**
     * Shared across tests, so the counts of exchanges grow through the class. Tests take a count
     * before paying and compare against it.
     */
    private static SdkServer sServer;
    /**
     * Makes appInit, onCreate and setPayCallback run once for all tests of the class.
     */
    private static boolean sStarted;
    /**
     * Static so the callback set on the first test keeps appending for later tests.
     */
    private static final List<Object> sResults = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        sServer = SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Before
    public void startSdk() throws Exception {
        // Reset before stocking, so a test starts with the two products added here, not with what
        // an earlier test added or bought.
        StandInPlayStore.reset();
        StandInPlayStore.addProduct("gem_100", BillingClient.ProductType.INAPP, "100 Gems", 990000, "USD");
        StandInPlayStore.addProduct("vip_month", BillingClient.ProductType.SUBS, "VIP", 4990000, "USD");
        sResults.clear();
        if (!sStarted) {
            sStarted = true;
            SDKApi.getInstance().appInit(new CommonConfig.CommonConfigBuilder().logLevel(1).channelType(0).build(),
                    RuntimeEnvironment.getApplication());
            // A plain activity is enough to pass to onCreate.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            SDKApi.getInstance().onCreate(activity, null);
            SDKApi.getInstance().setPayCallback(new SDKPayCallback() {
                @Override
                public void onSuccess(PayResult result) {
                    sResults.add(result);
                }

                @Override
                public void onError(PayError error) {
                    sResults.add(error);
                }
            });
        }
        // idleUntil gives up silently, so a billing connection that never happens is caught only
        // by later assertions.
        idleUntil(3000, () -> googleSdk().googleServiceConnect().isConnected());
    }

    @Test
    public void payEndsUnpaidWhenTheUserLeavesThePurchaseFlow() throws Exception {
        int orders = sServer.exchanges("orderAdd").size();
        int confirms = sServer.exchanges("payConfirm").size();
        pay(params("gem_100", "game-order-1"));

        assertEquals(orders + 1, sServer.exchanges("orderAdd").size());
        assertEquals(PayErrorType.GOOGLE_PAY_CANCEL, ((PayError) sResults.get(0)).getPayErrorType());
        assertEquals(confirms, sServer.exchanges("payConfirm").size());
    }

    @Test
    public void paidPurchaseIsConfirmedOnTheServerAndAgainOnResume() throws Exception {
        final int confirms = sServer.exchanges("payConfirm").size();
        StandInPlayStore.payNextPurchase(Purchase.PurchaseState.PURCHASED);
        pay(params("gem_100", "game-order-2"));
        // The result may reach the game before the confirm request is recorded, so the test waits
        // for the confirm as well.
        idleUntil(5000, () -> sServer.exchanges("payConfirm").size() > confirms);

        PayResult result = (PayResult) sResults.get(0);
        assertEquals("gem_100", result.getPayParams().getProductId());
        // Index confirms picks the first confirm sent by this test.
        SdkServer.Exchange confirm = sServer.exchanges("payConfirm").get(confirms);
        // The reply's code is the string "1", not a number.
        assertTrue(confirm.reply, confirm.reply.contains("\"code\":\"1\""));
        assertTrue(confirm.body, confirm.body.contains("game-order-2"));

        // The purchase stays owned until the server consumes it: a resume after the flow's own
        // one re-queries it and confirms it again.
        SDKApi.getInstance().onResume();
        // Runs the looper for about 100 ms as a gap between the two resumes.
        idleUntil(100, () -> false);
        SDKApi.getInstance().onResume();
        idleUntil(5000, () -> sServer.exchanges("payConfirm").size() > confirms + 1);
        // Exactly two confirms for the one purchase: one from the flow and one from the second
        // resume.
        assertEquals(confirms + 2, sServer.exchanges("payConfirm").size());
    }

    @Test
    public void pendingPurchaseReachesTheGameAsPendingAndIsNotConfirmed() throws Exception {
        int confirms = sServer.exchanges("payConfirm").size();
        StandInPlayStore.payNextPurchase(Purchase.PurchaseState.PENDING);
        pay(params("gem_100", "game-order-3"));

        assertEquals(PayErrorType.PAY_PENDING, ((PayError) sResults.get(0)).getPayErrorType());
        // Gives any confirm about 1 s to appear before checking that none did.
        idleUntil(1000, () -> false);
        assertEquals(confirms, sServer.exchanges("payConfirm").size());
    }

    @Test
    public void subscriptionIsAcknowledged() throws Exception {
        StandInPlayStore.payNextPurchase(Purchase.PurchaseState.PURCHASED);
        PayParams params = params("vip_month", "game-order-4");
        // Marks the order as a subscription. It goes through SDKOpenPayApi, so the click gap is
        // waited for by hand.
        params.googlePayType = PayConstants.SKU_TYPE_SUBS;
        waitForPayClickGap();
        SDKOpenPayApi.pay(params);
        idleUntil(10000, () -> !sResults.isEmpty());
        assertTrue(sResults.get(0) instanceof PayResult);

        final List<Purchase> owned = new ArrayList<>();
        // Each round queries the subscriptions again and idles the looper so the async answer
        // lands. The condition holds once exactly one subscription is owned and acknowledged.
        idleUntil(3000, () -> {
            googleSdk().getBillingClient().queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS).build(), (result, purchases) -> {
                owned.clear();
                owned.addAll(purchases);
            });
            shadowOf(Looper.getMainLooper()).idle();
            return owned.size() == 1 && owned.get(0).isAcknowledged();
        });
        assertTrue(owned.get(0).isAcknowledged());
    }

    @Test
    public void productsAreQueriedAndCached() throws Exception {
        final List<ProductDetail> found = new ArrayList<>();
        // One of the two ids is not in the store, so the list handed to success holds only
        // gem_100.
        SDKPayApi.getInstance().querySkuDetailsAsync(new String[]{"gem_100", "not_in_store"}, 1, new QueryDetailCallback() {
            @Override
            public void success(List<ProductDetail> list) {
                found.addAll(list);
            }

            @Override
            public void failed(PayError error) {
            }
        });
        idleUntil(3000, () -> !found.isEmpty());

        assertEquals(1, found.size());
        ProductCachedResult cached = SDKPayApi.getInstance().getCachedProducts(new String[]{"gem_100"});
        assertEquals(1, cached.getProductInfoList().size());
        assertEquals(990000, cached.getProductInfoList().get(0).getAmount());
        assertEquals("USD", cached.getProductInfoList().get(0).getCurrencyCode());
    }

    @Test
    public void playPointsRewardReachesTheGameAndIsClaimedOnTheServer() throws Exception {
        // A product priced 0 that the account already owns, bought outside the app.
        StandInPlayStore.addProduct("gem_points", BillingClient.ProductType.INAPP, "Points Gems", 0, "USD");
        StandInPlayStore.addOwnedPurchase(RuntimeEnvironment.getApplication().getPackageName(), "gem_points",
                BillingClient.ProductType.INAPP);
        final List<GooglePointsData> shown = new ArrayList<>();
        SDKPayApi.getInstance().setGooglePointsListener(data -> shown.addAll(Arrays.asList(data)));
        // The account is logged in and its role has entered the game: the role login asks for
        // the out-of-app purchases, which a resume has found.
        UserSpUtils.saveUserId("10001");
        SDKApi.getInstance().onResume();
        idleUntil(100, () -> false);
        SDKApi.getInstance().onResume();
        idleUntil(2000, () -> false);
        // The role login is what asks for the out-of-app purchases.
        ReportApi.trackRoleLogin(new EventParams.Builder().serverId(1).roleId("role-1").userId("10001").build());
        idleUntil(10000, () -> !shown.isEmpty());

        assertEquals("gem_points", shown.get(0).getProducts().get(0));
        // Hands the shown rewards back to be claimed, which must produce a pointsConfirm request.
        SDKPayApi.getInstance().requestGooglePoints(shown.toArray(new GooglePointsData[0]));
        idleUntil(5000, () -> sServer.exchanges("pointsConfirm").size() > 0);
        assertTrue(sServer.exchanges("pointsConfirm").get(0).reply.contains("\"code\":\"1\""));
    }

    @Test
    public void orderCreationIsRetriedUnlessTheServerRefusesForGood() throws Exception {
        final List<String> orderAnswers = new ArrayList<>();
        final AtomicInteger orders = new AtomicInteger();
        // A server on a free loopback port that answers /order/add with 200 and the code held in
        // orderAnswers. Every other path gets 404 with "{}".
        HttpServer orderServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        orderServer.createContext("/", exchange -> {
            boolean order = exchange.getRequestURI().getPath().endsWith("/order/add");
            if (order) {
                orders.incrementAndGet();
            }
            byte[] reply = (order ? "{\"code\":\"" + orderAnswers.get(0) + "\",\"message\":\"refused\"}" : "{}").getBytes("UTF-8");
            exchange.sendResponseHeaders(order ? 200 : 404, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        orderServer.start();
        // Sets the http.proxyPort property to this server's port. evictAll then closes the pooled
        // idle connections, so the next requests open new ones.
        System.setProperty("http.proxyPort", String.valueOf(orderServer.getAddress().getPort()));
        OkHttpUtils.getInstance().getOkHttpClient().connectionPool().evictAll();
        try {
            orderAnswers.add("100501105");
            // Up to 15 s, to leave time for the order retries.
            pay(params("gem_100", "game-order-5"), 15000);
            assertEquals(PayErrorType.Q1SER_100501105, ((PayError) sResults.get(0)).getPayErrorType());
            // Code 100501105 is retried: five order requests in all, each refused.
            assertEquals(5, orders.get());

            sResults.clear();
            orderAnswers.set(0, "100501211");
            pay(params("gem_100", "game-order-6"), 15000);
            assertEquals(PayErrorType.Q1SER_100501211, ((PayError) sResults.get(0)).getPayErrorType());
            // Code 100501211 is not retried: one more request, so the total goes from 5 to 6.
            assertEquals(6, orders.get());
        } finally {
            orderServer.stop(0);
            // The finally block runs even when an assertion fails. It calls SdkServer.start()
            // again and empties the pool once more before any later test sends requests.
            SdkServer.start();
            OkHttpUtils.getInstance().getOkHttpClient().connectionPool().evictAll();
        }
    }

    private static long sLastPay;

    /** The pay module refuses a second pay within 2 s of the last one. */
    private static void waitForPayClickGap() throws InterruptedException {
        // For example, if the last pay was 500 ms ago, wait is 500 + 2100 − 500 ms later, that is
        // 1600 ms. Before the first pay sLastPay is 0, so wait is negative and nothing is waited.
        long wait = sLastPay + 2100 - System.currentTimeMillis();
        if (wait > 0) {
            idleUntil(wait, () -> false);
        }
        // Recorded after the wait, so the next gap counts from this pay.
        sLastPay = System.currentTimeMillis();
    }

    private static void pay(PayParams params) throws InterruptedException {
        pay(params, 10000);
    }

    /**
     * Waits up to waitMillis for the callback to add a result. On timeout it returns, and the
     * test's index into sResults fails.
     */
    private static void pay(PayParams params, long waitMillis) throws InterruptedException {
        waitForPayClickGap();
        SDKPayApi.getInstance().pay(params);
        idleUntil(waitMillis, () -> !sResults.isEmpty());
    }

    /**
     * Fixed server, user, role and price for every order. The order item is "1*id*id", for example
     * "1*gem_100*gem_100".
     */
    private static PayParams params(String productId, String orderNo) {
        PayParams params = new PayParams();
        params.serverId = 1;
        params.userId = "10001";
        params.money = "0.99";
        params.orderItem = "1*" + productId + "*" + productId;
        params.orderNo = orderNo;
        params.orderSign = "sign";
        params.roleId = "role-1";
        params.currencyType = "USD";
        params.platformConstants = PlatformConstants.GOOGLE;
        return params;
    }

    @Test
    public void anIndianCityInsideANeighboursBoxIsPlacedInItsOwnState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants coarse location and enables the network provider so the locator can read a
        // position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // the geocoder finds no address here, so the coordinates decide
        assertEquals("KARNATAKA", indianState(locations, 12.97, 77.59));
        // Telangana and Uttar Pradesh cities are checked as well.
        assertEquals("TELANGANA", indianState(locations, 17.38, 78.48));
        assertEquals("UTTAR PRADESH", indianState(locations, 26.85, 80.95));
    }

    private static String indianState(LocationManager locations, double latitude, double longitude) throws Exception {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        // Sets the network provider's position, which the locator then reads.
        shadowOf(locations).simulateLocation(here);
        AtomicReference<String> state = new AtomicReference<>();
        new IndiaStateLocator(RuntimeEnvironment.getApplication()).getState(new IndiaStateLocator.StateCallback() {
            @Override
            public void onSuccess(String name, String districtName) {
                state.set(name);
            }

            @Override
            public void onError(String error) {
                // An error text goes into the same slot, so a failure shows up as a mismatch
                // against the state name.
                state.set(error);
            }
        });
        idleUntil(3000, () -> state.get() != null);
        return state.get();
    }

    private static GoogleSDK googleSdk() {
        // The platform manager's Google entry is cast to GoogleSDK to reach its billing connection
        // and client.
        return (GoogleSDK) PayFunPlatformManager.getInstance().findSDK(PlatformConstants.GOOGLE);
    }

    /**
     * The condition polled by idleUntil, written as a lambda at each call.
     */
    interface Condition {
        boolean met();
    }

    /** Runs the main looper, its clock going with the real one, until the condition holds. */
    private static void idleUntil(long millis, Condition condition) throws InterruptedException {
        // Each round idles the looper 20 ms of its own clock, checks the condition and sleeps 20
        // ms of real time. The do-while checks at least once even when millis is 0 or less. On
        // timeout it returns without failing, so idleUntil(100, () -> false) just runs the looper
        // for about 100 ms.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.met()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }
}
