/*
 * Runs the report module end to end. Module points start and user reports at a loopback server,
 * supplies fixed dynamic properties and no interceptors or strategies, and setUp initializes it.
 * The server decrypts each body with the key and IV derived from the host, queues the JSON, and
 * answers with an encrypted success reply. Tests call ReportApi and read the queue to check the
 * common params, ExtInfo, the MD5 signature, and that bad or rapidly repeated actions are held
 * back with warning reports. tearDown waits until every received request has been answered before
 * stopping the server.
 */
package com.q1.common.biz.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.ok.unitycore.core.http.LoopbackServer;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.biz.report.entity.InitConfig;
import com.q1.common.biz.report.entity.PropertiesBc;
import com.q1.common.biz.report.interf.IDynamicPropertiesListener;
import com.q1.common.biz.report.interf.IThinkingDelegate;
import com.q1.common.evade.encrypt.AesCbc;
import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.reporter.strategy.ReportStrategy;
import com.q1.common.util.DigestUtils;
import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ReportModuleTest {

    // the report key of apiVersion 2 comes from the host: "127.0.0.1" padded with zeros
    private static final String KEY = AesCbc.addZeroForNum("127.0.0.1", 32);
    /**
     * The IV is the first 16 characters of the 32-character key.
     */
    private static final String IV = KEY.substring(0, 16);

    /**
     * Filled on the server thread and polled by the tests; a body that fails to decrypt or parse
     * is queued as an empty object, which counts as a report with no action.
     */
    private final LinkedBlockingQueue<JSONObject> mReports = new LinkedBlockingQueue<>();
    /**
     * mReceived counts requests as they arrive and mAnswered counts them after the reply is sent;
     * tearDown compares the two.
     */
    private final AtomicInteger mReceived = new AtomicInteger();
    private final AtomicInteger mAnswered = new AtomicInteger();
    private LoopbackServer mServer;

    /** The SDK's report module as a game build configures it, against the test's BC server. */
    private class Module extends ReportModule {
        @Override
        public String getStartReportUrl() {
            return mServer.url("/AppLog/AddAppStartLog");
        }

        @Override
        public String getUserReportUrl() {
            return mServer.url("/AppLog/AddAppLoginLog");
        }

        @Override
        public IThinkingDelegate getThinkingDelegate(InitConfig initConfig) {
            return null;
        }

        @Override
        public IDynamicPropertiesListener getDynamicPropertiesListener() {
            // These properties go into every report: PID and APPID as params, channel in ExtInfo,
            // and uuid and ServerID from the main-thread set; the first test checks PID, ServerID
            // and channel.
            return new IDynamicPropertiesListener() {
                @Override
                public PropertiesBc getPropertiesBc() {
                    PropertiesBc properties = new PropertiesBc();
                    properties.params.put("PID", "7");
                    properties.params.put("APPID", "8");
                    properties.ext.put("channel", "google");
                    return properties;
                }

                @Override
                public PropertiesBc.MainThreadProperties getMainPropertiesBc() {
                    PropertiesBc.MainThreadProperties properties = new PropertiesBc.MainThreadProperties();
                    properties.uuid = "uuid-1";
                    properties.ServerID = "s1";
                    return properties;
                }

                @Override
                public InitConfig.SDKConfig getSDKConfig() {
                    // Thresholds are given as strings; the second test's held-back repeat happens
                    // under these values.
                    InitConfig.SDKConfig config = new InitConfig.SDKConfig();
                    config.frequentThreshold = "60000";
                    config.coldCount = "20";
                    return config;
                }
            };
        }

        @Override
        public List<ReportInterceptor> getFormatCheckBeforeInterceptors() {
            return Collections.emptyList();
        }

        @Override
        public List<ReportInterceptor> getFormatCheckAfterInterceptors() {
            return Collections.emptyList();
        }

        @Override
        public List<ReportStrategy> getCustomStrategies() {
            return Collections.emptyList();
        }
    }

    @Before
    public void setUp() throws Exception {
        Q1ContextWrapper.init(RuntimeEnvironment.getApplication());
        mServer = new LoopbackServer(new LoopbackServer.Answer() {
            @Override
            public void answer(HttpExchange exchange, String body) throws IOException {
                mReceived.incrementAndGet();
                try {
                    // Decryption with the host key is what the first test's assertNotNull relies
                    // on; a failure still queues an empty object so the wait does not hang.
                    mReports.add(new JSONObject(AesCbc.decryptAES(body, KEY, IV)));
                } catch (Exception e) {
                    mReports.add(new JSONObject());
                }
                // The reply is encrypted with the same key and IV and carries code 1.
                String answer = AesCbc.encryptAES("{\"code\":1,\"message\":\"ok\"}", KEY, IV);
                LoopbackServer.reply(exchange, 200, answer.getBytes(StandardCharsets.UTF_8));
                // The exchange is closed before it is counted as answered, so tearDown's wait
                // covers the whole reply.
                exchange.close();
                mAnswered.incrementAndGet();
            }
        });
        // "8" and "7" match APPID and PID in the properties, and "app-key" appears in the expected
        // signature.
        InitConfig config = new InitConfig(InitConfig.RegionType.OVERSEAS, "td-sdk", null, null, null,
                "8", "7", "app-key", true);
        new Module().doInitBefore(RuntimeEnvironment.getApplication(), config);
    }

    @After
    public void tearDown() throws InterruptedException {
        // Waits up to five seconds (500 rounds of 10 ms) for answers to catch up with received
        // requests, so the server is not stopped in the middle of a reply.
        for (int i = 0; i < 500 && mAnswered.get() < mReceived.get(); i++) {
            Thread.sleep(10);
        }
        mServer.stop();
    }

    /** The actions the server got within the given time. */
    private List<String> actionsWithin(long millis) throws Exception {
        List<String> actions = new ArrayList<>();
        long end = System.currentTimeMillis() + millis;
        JSONObject report;
        // Polls until nothing arrives before the deadline; Math.max(1, ...) keeps the timeout
        // positive once the deadline has passed, so the next empty poll ends the loop.
        while ((report = mReports.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null) {
            // optString gives "" for a report with no action, such as one that failed to decrypt.
            actions.add(report.optString("action"));
        }
        return actions;
    }

    @Test
    public void aReportGoesEncryptedWithTheCommonParamsIndexAndSignature() throws Exception {
        ReportApi.action("gameStart").params("UUID", "uuid-1").target(ReportTarget.BC_START).track();

        JSONObject report = mReports.poll(10, TimeUnit.SECONDS);
        assertNotNull("the BC server got the report, decryptable with the host key", report);
        assertEquals("gameStart", report.getString("action"));
        assertEquals("7", report.getString("PID"));
        assertEquals("s1", report.getString("ServerID"));
        JSONObject ext = new JSONObject(report.getString("ExtInfo"));
        assertEquals("google", ext.getString("channel"));
        // The index must be positive and the eventid must begin with the uuid and an underscore.
        assertTrue(ext.getInt("index") > 0);
        assertTrue(ext.getString("eventid").startsWith("uuid-1_"));
        // The expected Sign is the MD5 of eleven values joined with "_", nulls included as
        // TextUtils.join writes them, using the report's own StartTime and a last value built from
        // "12345678", the app key and the PID.
        String expected = DigestUtils.getMD5(TextUtils.join("_", new Object[]{
                "7", "8", null, null, null, null, "uuid-1", null, null, report.getString("StartTime"),
                "12345678" + "app-key" + "7"}));
        assertEquals(expected, report.getString("Sign"));
    }

    @Test
    public void aBadActionNameAndARapidRepeatAreHeldBackWithAWarning() throws Exception {
        // An action name with a hyphen is expected to be refused and never sent.
        ReportApi.action("bad-name").target(ReportTarget.BC_START).track();
        for (int i = 0; i < 3; i++) {
            ReportApi.action("tap").params("x", 1).target(ReportTarget.BC_START).track();
        }

        // Everything that arrives within three seconds is collected, because warnings and held
        // reports come asynchronously.
        List<String> actions = actionsWithin(3000);
        // Of three identical taps sent back to back, only two must get through, and at least two
        // gameDevWarn reports must arrive.
        assertEquals(actions.toString(), 2, Collections.frequency(actions, "tap"));
        assertTrue(actions.toString(), !actions.contains("bad-name"));
        assertTrue(actions.toString(), Collections.frequency(actions, "gameDevWarn") >= 2);
    }
}
