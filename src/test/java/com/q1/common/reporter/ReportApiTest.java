/*
 * Tests the report pipeline against a loopback server. One test covers reports tracked before
 * init: they are queued and then sent signed once ReportApi.init runs. The other covers a report
 * whose sends fail: it is retried, stored in SQLite and resent by a poll after five simulated
 * minutes. setUp initialises the context wrapper and clears the ReportRepository singleton through
 * reflection. It also starts a server that counts requests taken and answered, failing the next
 * mFailNext of them with 500. tearDown waits until every request taken has been answered, then
 * stops the server.
 */
package com.q1.common.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.ok.unitycore.core.http.LoopbackServer;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.biz.report.strategy.bc.BCStartReportStrategy;
import com.q1.common.reporter.db.DatabaseAdapter;
import com.q1.common.reporter.entity.EventDBEntity;
import com.q1.common.reporter.entity.ReportConfig;
import com.q1.common.util.DigestUtils;
import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ReportApiTest {

    /** How many of the next requests the server fails with 500 before it answers code 1. */
    private final AtomicInteger mFailNext = new AtomicInteger();
    /**
     * Counts requests that reached the answer handler. Together with mAnswered it tells tearDown
     * whether any reply is still pending.
     */
    private final AtomicInteger mReceived = new AtomicInteger();
    private final AtomicInteger mAnswered = new AtomicInteger();
    private LoopbackServer mServer;

    @Before
    public void setUp() throws Exception {
        Q1ContextWrapper.init(RuntimeEnvironment.getApplication());
        // Setting the static sReportRepository to null makes getInstance build a new repository,
        // so the pre-init queue starts empty in each test.
        Field repository = ReportRepository.class.getDeclaredField("sReportRepository");
        repository.setAccessible(true);
        repository.set(null, null);
        mServer = new LoopbackServer(new LoopbackServer.Answer() {
            @Override
            public void answer(HttpExchange exchange, String body) throws IOException {
                mReceived.incrementAndGet();
                // getAndDecrement returns the old value. With mFailNext set to 2, the first
                // request sees 2 and the second sees 1, so both get 500. The third sees 0 and gets
                // the code-1 answer. The counter then goes negative, which still counts as no
                // failure.
                if (mFailNext.getAndDecrement() > 0) {
                    LoopbackServer.reply(exchange, 500, "busy".getBytes(StandardCharsets.UTF_8));
                } else {
                    LoopbackServer.reply(exchange, 200, "{\"code\":1,\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
                }
                exchange.close();
                mAnswered.incrementAndGet();
            }
        });
    }

    @After
    public void tearDown() throws InterruptedException {
        // the server stops only once every request it took has its answer, so no report of this
        // test fails (and goes on retrying) after it
        for (int i = 0; i < 500 && mAnswered.get() < mReceived.get(); i++) {
            // The loop runs at most 500 rounds of 10 ms, so tearDown waits about 5 s at most.
            Thread.sleep(10);
        }
        mServer.stop();
    }

    /**
     * retryCount 1 gives each report one resend after its first failure. The single BC start
     * strategy points at this test's server.
     */
    private ReportConfig config() {
        return new ReportConfig.ReportConfigBuilder()
                .isDebug(true)
                .apiVersion(1)
                .retryCount(1)
                .addStrategies(new BCStartReportStrategy(mServer.url("/AppLog/AddAppStartLog")))
                .build();
    }

    @Test
    public void reportsTrackedBeforeInitAreSentSignedAfterIt() throws Exception {
        ReportApi.action("appStart")
                .params("PID", 1).params("APPID", 2).params("OS", "android").params("UUID", "u-1")
                .params("StartTime", "2026-01-01 00:00:00")
                .ext("channel", "test")
                .target(ReportTarget.BC_START)
                .track();
        // Before init the tracked report waits in the repository's pre-SDK list instead of going
        // out.
        assertEquals(1, ReportRepository.getInstance().getInitBeforeSdkReport().size());

        ReportApi.init(config());

        // The init call is what sends the queued report, so the next request body the server sees
        // should be it.
        String body = mServer.nextBody();
        assertNotNull("the queued report reaches the BC server", body);
        JSONObject json = new JSONObject(body);
        assertEquals("appStart", json.getString("action"));
        // Extra fields set through ext arrive as a JSON string under "ExtInfo", which is parsed a
        // second time here.
        assertEquals("test", new JSONObject(json.getString("ExtInfo")).getString("channel"));
        // The expected Sign is the MD5 of eleven values joined with "_". Unset fields are passed
        // as null, which TextUtils.join writes as "null", and the list ends with a fixed value.
        String expected = DigestUtils.getMD5(TextUtils.join("_", new Object[]{
                1, 2, "android", null, null, null, "u-1", null, null, "2026-01-01 00:00:00", "12345678"}));
        assertEquals(expected, json.getString("Sign"));
    }

    @Test
    public void aFailedReportIsRetriedThenStoredAndSentByTheFiveMinutePoll() throws Exception {
        ReportApi.init(config());
        // Set after init, so only the login report's requests meet the two failures.
        mFailNext.set(2);
        ReportApi.action("login").params("UUID", "u-2").target(ReportTarget.BC_START).track();

        // The first send of the report gets a 500.
        assertNotNull(mServer.nextBody());
        // With retryCount 1 the single retry also gets a 500, which uses up the failures.
        assertNotNull("one retry after the failure", mServer.nextBody());
        // Storing happens off the test thread, so the store is polled for up to about 5 s.
        for (int i = 0; i < 500 && stored().isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals("past its retries it waits in SQLite", 1, stored().size());

        // Moves the main looper's clock five minutes ahead so the poll runs. Its send is the third
        // request and gets the code-1 answer.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        String body = mServer.nextBody();
        assertNotNull("the poll sends it again", body);
        assertEquals("login", new JSONObject(body).getString("action"));
        // The entry's removal is polled the same way, since it follows the server's answer.
        for (int i = 0; i < 500 && !stored().isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertTrue("sent, it leaves the store", stored().isEmpty());
    }

    /** The stored reports for this test's server (a report of the test before may land there too). */
    private List<EventDBEntity> stored() {
        // Keeps only entries whose URL equals this test's endpoint.
        List<EventDBEntity> mine = new ArrayList<>();
        for (EventDBEntity entity : DatabaseAdapter.getInstance().queryHistoryList()) {
            if (entity.getUrl().equals(mServer.url("/AppLog/AddAppStartLog"))) {
                mine.add(entity);
            }
        }
        return mine;
    }
}
