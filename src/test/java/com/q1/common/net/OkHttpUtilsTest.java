/*
 * Tests the HTTP helpers against a loopback server that is started before each test and stopped
 * after it. The server answers /config with the exact query v=3 with a JSON config, and /file with
 * 4096 zero bytes. Every other request gets status 500 and the body "no " followed by the query.
 * Callbacks append to a shared event list, and each test idles until the closing event appears
 * before comparing the whole list. A success call and its parsed value come first, a failure as
 * "code message", and "finish" last.
 */
package com.q1.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.ok.unitycore.core.http.LoopbackServer;
import com.q1.common.net.callback.BaseResponseCallback;
import com.q1.common.net.httpconnection.callback.DownloadCallback;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.util.HttpUtils;
import com.q1.common.util.OkHttpUtils;
import com.sun.net.httpserver.HttpExchange;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {

    /**
     * Target type for JsonParserAdapter, filled from the "version" and "name" keys of the reply.
     */
    public static class Config {
        int version;
        String name;
    }

    /**
     * Wrapped in a synchronized list so a callback can append on whatever thread it runs while the
     * test polls the list.
     */
    private final List<String> mEvents = Collections.synchronizedList(new ArrayList<String>());
    private LoopbackServer mServer;

    @Before
    public void setUp() throws IOException {
        mServer = new LoopbackServer(new LoopbackServer.Answer() {
            @Override
            public void answer(HttpExchange exchange, String body) throws IOException {
                String query = exchange.getRequestURI().getQuery();
                // Both the path and the whole query must match, so /config?v=4 falls through to
                // the 500 branch.
                if (exchange.getRequestURI().getPath().equals("/config") && "v=3".equals(query)) {
                    // the number comes as text: the int adapter reads it
                    LoopbackServer.reply(exchange, 200, "{\"version\":\"3\",\"name\":\"live\"}".getBytes(StandardCharsets.UTF_8));
                } else if (exchange.getRequestURI().getPath().equals("/file")) {
                    LoopbackServer.reply(exchange, 200, new byte[4096]);
                } else {
                    // With no query string getQuery() gives null, and string concatenation turns
                    // it into "no null", which the form-post test expects.
                    LoopbackServer.reply(exchange, 500, ("no " + query).getBytes(StandardCharsets.UTF_8));
                }
            }
        });
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * One callback records all three outcomes: each parsed value goes into results, and the event
     * order goes into mEvents.
     */
    private <T> BaseResponseCallback<T> record(final List<T> results) {
        return new BaseResponseCallback<T>() {
            @Override
            public void onSuccess(T t) {
                // Checks that a parsed result is delivered on the main looper and not on the
                // network thread.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                results.add(t);
                mEvents.add("success");
            }

            @Override
            public void onFailure(int httpCode, Throwable error) {
                // For example, a 500 whose body is "no v=4" is recorded as "500 no v=4".
                mEvents.add(httpCode + " " + error.getMessage());
            }

            @Override
            public void onFinish() {
                mEvents.add("finish");
            }
        };
    }

    @Test
    public void aGetBuilderSendsItsParamsAndParsesTheAnswerOnTheMainThread() throws Exception {
        final List<Config> results = new ArrayList<>();
        OkHttpUtils.get().url(mServer.url("/config")).addParams("v", "3").build()
                .setAdapter(new JsonParserAdapter<>(Config.class))
                .execute(record(results));
        // Work posted to the main looper only runs while the test idles it, so the test waits here
        // for "finish".
        LoopbackServer.idleUntil(() -> mEvents.contains("finish"));

        assertEquals("[success, finish]", mEvents.toString());
        // The reply carries "3" as text, yet the field holds the int 3.
        assertEquals(3, results.get(0).version);
        assertEquals("live", results.get(0).name);
    }

    @Test
    public void anErrorStatusIsAFailureWithTheStatusAndBody() throws Exception {
        final List<Config> results = new ArrayList<>();
        OkHttpUtils.get().url(mServer.url("/config")).addParams("v", "4").build()
                .setAdapter(new JsonParserAdapter<>(Config.class))
                .execute(record(results));
        LoopbackServer.idleUntil(() -> mEvents.contains("finish"));

        assertEquals("[500 no v=4, finish]", mEvents.toString());
        assertTrue(results.isEmpty());
    }

    @Test
    public void anAnswerThatIsNotTheCallbacksTypeIsAFailure() throws Exception {
        // /file answers with bytes that are not JSON for Config, so the parse into the callback's
        // type cannot succeed.
        HttpUtils.get(mServer.url("/file"), null, new BaseResponseCallback<Config>() {
            @Override
            public void onSuccess(Config config) {
                mEvents.add("success");
            }

            @Override
            public void onFailure(int httpCode, Throwable error) {
                mEvents.add(String.valueOf(httpCode));
            }

            @Override
            public void onFinish() {
                mEvents.add("finish");
            }
        });
        LoopbackServer.idleUntil(() -> mEvents.contains("finish"));

        // The test expects the failure code -10000 here and no success event.
        assertEquals("[-10000, finish]", mEvents.toString());
    }

    @Test
    public void aFormPostWithoutParamsStillGoesOut() throws Exception {
        // A POST with no params still sends a request: /ping matches no route, so the server
        // answers 500 with a null query.
        OkHttpUtils.post().url(mServer.url("/ping")).build().execute(record(new ArrayList<Object>()));
        LoopbackServer.idleUntil(() -> mEvents.contains("finish"));

        assertEquals("[500 no null, finish]", mEvents.toString());
    }

    @Test
    public void aDownloadIsWrittenToItsFileWithProgress() throws Exception {
        // The file sits in the subdirectory "d" of the cache dir. The test then expects all 4096
        // bytes at that path.
        final File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "d/file.bin");
        final List<Integer> progress = new ArrayList<>();
        HttpUtils.download(mServer.url("/file"), target.getPath(), new DownloadCallback() {
            @Override
            public void onSuccess() {
                mEvents.add("success");
            }

            @Override
            public void onFailure(Throwable error) {
                mEvents.add("failure " + error);
            }

            @Override
            public void onProgressUpdate(int p) {
                progress.add(p);
            }
        });
        // DownloadCallback has no finish event, so the test waits for the first success or
        // failure.
        LoopbackServer.idleUntil(() -> !mEvents.isEmpty());

        assertEquals("[success]", mEvents.toString());
        assertEquals(4096, Files.size(target.toPath()));
        // Only the last progress value is checked, and it must be 100 once the whole file is
        // written.
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
    }
}
