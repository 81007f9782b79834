/*
 * Runs the core HTTP tasks against loopback servers. It covers a data task that reports to the
 * engine through OKEngine's recorded native calls, data tasks with a Java callback for query
 * joining and error codes, a resumable download and a multipart upload. setUp starts an echo
 * server and OKSDK. Each test then idles the main looper through LoopbackServer.idleUntil until a
 * callback has filled a list, because the tasks deliver their results there. Downloads use a raw
 * socket server instead, so that the header case and the Range handling stay under the test's
 * control.
 */
package com.ok.unitycore.core.http;

import com.ok.unitycore.core.OKSDK;
import com.sun.net.httpserver.HttpExchange;
import com.unity3d.player.OKEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The HTTP tasks of the core: data, download, upload, for the engine (JNI) and for Java callers. */
@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {
    /**
     * The 20-byte payload the socket server serves; its length matches the total of 20 written
     * into the partial file's tail and the "/20" in Content-Range.
     */
    private static final byte[] FILE = "0123456789abcdefghij".getBytes(StandardCharsets.UTF_8);
    /**
     * Written on the socket server's thread and read on the test thread, hence volatile; it holds
     * the Range start of the last request, or 0 when no Range header came.
     */
    private static volatile int sRangeFrom;
    private LoopbackServer mServer;
    private final File mDir = RuntimeEnvironment.getApplication().getFilesDir();

    @Before
    public void setUp() throws IOException {
        mServer = new LoopbackServer(new LoopbackServer.Answer() {
            @Override
            public void answer(HttpExchange exchange, String body) throws IOException {
                String query = exchange.getRequestURI().getRawQuery();
                // The echo reply is "echo", the method, the body, then "?" and the raw query if
                // there is one; a GET to /data?lang=en&level=3 with an empty body gives "echo GET
                // ?lang=en&level=3".
                LoopbackServer.reply(exchange, 200, ("echo " + exchange.getRequestMethod() + " " + body
                        + (query == null ? "" : "?" + query)).getBytes());
            }
        });
        OKSDK.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        OKSDK.clear();
        mServer.stop();
    }

    @Test
    public void engineDataTaskGetsTheReplyThroughItsNativeCompletion() throws Exception {
        OKEngine.calls();
        HttpRequest request = new HttpRequest(mServer.url("/data"));
        request.setHttpMethod("POST");
        request.addParam("level", 3);
        // A task made by createForJni has no Java callback, so its result shows only as a recorded
        // call to the native completion, which is what the wait below watches.
        HttpDataTask.createForJni().start(request);
        LoopbackServer.idleUntil(new LoopbackServer.Done() {
            @Override
            public boolean done() {
                return !OKEngine.calls().isEmpty();
            }
        });
        String call = OKEngine.calls().get(0);
        // The expected call holds a number, the echoed body "echo POST level=3" (for POST the
        // params travel in the body, not the query), the response as text and a null error.
        assertTrue(call, call.matches("HttpDataTask\\.didNativeComlection\\(\\d+, echo POST level=3, HttpResponse 200, null\\)"));
    }

    @Test
    public void getParamsJoinTheQueryTheUrlAlreadyHas() throws Exception {
        final List<String> result = new ArrayList<String>();
        HttpRequest request = new HttpRequest(mServer.url("/data?lang=en"));
        request.addParam("level", 3);
        HttpDataTask task = new HttpDataTask();
        task.setCallback(new HttpDataTask.Callback() {
            @Override
            public void didComlection(HttpDataTask task, byte[] binary, HttpResponse response, HttpError error) {
                result.add(new String(binary));
            }
        });
        task.start(request);
        waitFor(result);
        // The added param must be joined to the URL's existing query with "&", not with a second
        // "?".
        assertEquals("echo GET ?lang=en&level=3", result.get(0));
    }

    @Test
    public void dataTaskErrorsCarryTheirCodes() throws Exception {
        // Nothing is expected to listen on loopback port 9, so the connection fails with
        // HttpNetworkConnectionLost; a URL without a scheme must give HttpBadUrl.
        assertEquals(HttpError.HttpNetworkConnectionLost, fetch("http://127.0.0.1:9/x").getCode());
        assertEquals(HttpError.HttpBadUrl, fetch("nowhere/x").getCode());
    }

    private HttpError fetch(String url) throws Exception {
        final List<HttpError> result = new ArrayList<HttpError>();
        HttpDataTask task = new HttpDataTask();
        task.setCallback(new HttpDataTask.Callback() {
            @Override
            public void didComlection(HttpDataTask task, byte[] binary, HttpResponse response, HttpError error) {
                result.add(error);
            }
        });
        // fetch relies on the callback firing on failure too, with the error set; otherwise
        // waitFor times out after ten seconds and get(0) throws.
        task.start(new HttpRequest(url));
        waitFor(result);
        return result.get(0);
    }

    @Test
    public void downloadResumesAPartialFile() throws Exception {
        File target = new File(mDir, "pack.bin");
        // a partial download of 8 of 20 bytes: the data, then the tail marker, total and written
        FileOutputStream partial = new FileOutputStream(new File(mDir, "pack.bin.download"));
        partial.write(FILE, 0, 8);
        // The tail takes 20 bytes: the 4-byte marker, then two 8-byte longs (total 20, written 8).
        // The finished file must hold only the 20 data bytes, without this tail.
        ByteBuffer tail = ByteBuffer.allocate(20);
        tail.put("boyi".getBytes()).putLong(20).putLong(8);
        partial.write(tail.array());
        partial.close();

        HttpError error = download(target, fileServer(false));
        // The message shows the code and description of any unexpected error.
        assertNull(error == null ? null : error.getCode() + " " + error.getDescription(), error);
        // The task must have resumed with a Range starting at byte 8, which the server parsed into
        // sRangeFrom.
        assertEquals(8, sRangeFrom);
        assertEquals(new String(FILE), new String(Files.readAllBytes(target.toPath())));
    }

    @Test
    public void partialReplyWithoutContentRangeFails() throws Exception {
        HttpError error = download(new File(mDir, "other.bin"), fileServer(true));
        // With partialWithoutRange the server answers 206 and leaves out Content-Range, and the
        // task must fail with exactly this description.
        assertEquals("Content-Range is null", error.getDescription());
    }

    /**
     * Serves FILE on a loopback socket with the header names written as servers write them (the
     * JDK's server changes their case, and the code looks headers up by exact name); a Range
     * request gets the rest of the file, unless partialWithoutRange.
     */
    private static String fileServer(final boolean partialWithoutRange) throws IOException {
        // Port 0 picks a free port; the backlog of 1 is enough because only one connection is ever
        // accepted.
        final ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread() {
            @Override
            public void run() {
                // try-with-resources closes the client after the reply, which together with
                // Connection: close and Content-Length ends the response body.
                try (Socket client = socket.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    int from = 0;
                    // Reads header lines up to the blank line that ends the request head; a closed
                    // stream ends the loop too.
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        if (line.startsWith("Range: bytes=")) {
                            // For "Range: bytes=8-", index 13 is just past "bytes=" and the
                            // trailing "-" is cut off, leaving "8".
                            from = Integer.parseInt(line.substring(13, line.length() - 1));
                        }
                    }
                    sRangeFrom = from;
                    // A 200 with the whole file comes only when no Range came and partial mode is
                    // off; otherwise the reply is 206 with the rest, so from 8 gives
                    // Content-Length 12 and "bytes 8-19/20".
                    String head = from == 0 && !partialWithoutRange
                            ? "HTTP/1.1 200 OK\r\nContent-Length: " + FILE.length
                            : "HTTP/1.1 206 Partial Content\r\nContent-Length: " + (FILE.length - from)
                            + (partialWithoutRange ? "" : "\r\nContent-Range: bytes " + from + "-19/20");
                    OutputStream out = client.getOutputStream();
                    out.write((head + "\r\nConnection: close\r\n\r\n").getBytes());
                    out.write(FILE, from, FILE.length - from);
                    // Closing the listening socket after one reply means any retry by the task
                    // finds no server.
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }.start();
        return "http://127.0.0.1:" + socket.getLocalPort() + "/pack.bin";
    }

    private HttpError download(File target, String url) throws Exception {
        final List<HttpError> result = new ArrayList<HttpError>();
        HttpDownloadTask task = new HttpDownloadTask();
        // The save path is the final file; downloadResumesAPartialFile puts the partial data at
        // this path plus ".download".
        task.setSavePath(target.getPath());
        task.setDelegate(new HttpDownloadTask.Delegate() {
            @Override
            public void didProgress(HttpDownloadTask task, long writedBytes, long totalBytes) {
            }

            @Override
            public void didComlection(HttpDownloadTask task, HttpResponse response, HttpError error) {
                result.add(error);
            }
        });
        task.start(new HttpRequest(url));
        waitFor(result);
        return result.get(0);
    }

    @Test
    public void uploadSendsTheFileAsMultipartForm() throws Exception {
        File file = new File(mDir, "log.txt");
        Files.write(file.toPath(), "crash log".getBytes());
        final List<HttpResponse> result = new ArrayList<HttpResponse>();
        HttpUploadTask task = new HttpUploadTask();
        task.setFilePath(file.getPath());
        task.setDelegate(new HttpUploadTask.Delegate() {
            @Override
            public void didComlection(HttpUploadTask task, HttpResponse response, HttpError error) {
                result.add(response);
            }

            @Override
            public void didProgress(HttpUploadTask task, long curBytes, long totalBytes) {
            }
        });
        // Sent to the echo server, which queues the multipart body so nextBody can read it below.
        task.start(new HttpRequest(mServer.url("/upload")));
        waitFor(result);
        assertEquals(200, result.get(0).getStatusCode());
        String body = mServer.nextBody();
        // The file part must name log.txt and carry its content between the blank line that ends
        // the part headers and the next boundary line.
        assertTrue(body, body.contains("filename=\"log.txt\"") && body.contains("\r\n\r\ncrash log\r\n--"));
    }

    /**
     * Returns once a callback has added to the list, or when idleUntil's ten-second limit runs
     * out; callers then read element 0, which throws if nothing came.
     */
    private static void waitFor(final List<?> result) throws InterruptedException {
        LoopbackServer.idleUntil(new LoopbackServer.Done() {
            @Override
            public boolean done() {
                return !result.isEmpty();
            }
        });
    }
}
