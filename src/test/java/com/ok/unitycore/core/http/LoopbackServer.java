package com.ok.unitycore.core.http;

import android.os.Looper;

import com.ok.unitycore.analysis.OKDataGA;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * A test's own HTTP server on a free loopback port: each request's body is kept (in order) and
 * answered by the handler the test gives.
 */
public class LoopbackServer {
    /**
     * Filled on the server's thread in request order; nextBody takes from the head.
     */
    public final LinkedBlockingQueue<String> bodies = new LinkedBlockingQueue<String>();
    private final HttpServer mServer;

    public interface Answer {
        void answer(HttpExchange exchange, String body) throws IOException;
    }

    /** The analytics server of OKDataGA for a test: answers every request with 200, no body. */
    public static LoopbackServer analytics() throws IOException {
        LoopbackServer server = new LoopbackServer(new Answer() {
            @Override
            public void answer(HttpExchange exchange, String body) throws IOException {
                reply(exchange, 200, new byte[0]);
            }
        });
        // url("") is the bare origin, so OKDataGA's setting points at this server's root.
        System.setProperty(OKDataGA.SERVER_SETTING, server.url(""));
        return server;
    }

    public LoopbackServer(final Answer answer) throws IOException {
        // Port 0 lets the system pick a free port; backlog 0 takes the default.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                // The body is queued before the answer runs, so a test can still read it if the
                // answer throws.
                bodies.add(body);
                answer.answer(exchange, body);
                exchange.close();
            }
        });
        mServer.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
    }

    public String nextBody() throws InterruptedException {
        // Gives null if no body arrives within ten seconds.
        return bodies.poll(10, TimeUnit.SECONDS);
    }

    public void stop() {
        // Pointing the setting at port 9 keeps later analytics from using this server's port once
        // it has stopped.
        System.setProperty(OKDataGA.SERVER_SETTING, "http://127.0.0.1:9");
        mServer.stop(0);
    }

    public static void reply(HttpExchange exchange, int code, byte[] data) throws IOException {
        // For the JDK server, a length of -1 means the reply has no body, while 0 would mean a
        // chunked body of any length.
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        exchange.getResponseBody().write(data);
    }

    /** Runs the main looper until done holds (HTTP tasks finish on it), at most 10 seconds. */
    public static void idleUntil(Done done) throws InterruptedException {
        // 1000 rounds of a 10 ms sleep plus an idle make the ten-second limit; a timeout returns
        // silently, so callers notice only through their own assertions.
        for (int i = 0; i < 1000 && !done.done(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public interface Done {
        boolean done();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // read gives -1 at end of stream; for a non-empty buffer it never gives 0, so the loop
        // copies every byte.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
