/*
 * All three tests share one start, run once by the synchronized start method and guarded by
 * sStarted. It registers two upload tasks on SdkServer, installs a last uncaught-exception
 * handler, clears the static state that would skip start-up, runs the initializers, writes today's
 * log with a marker, and inits Q1ApmSDK with a report callback that fills REPORTS. The tests then
 * wait for the routes the APM calls: apmUpload for the task with a file, and apmStatus for the
 * task naming a missing file. The crash test follows a real crash on a new thread to the crash
 * record in MmkvUtils and its later upload through apmFile.
 */
package com.q1.sdk.apm.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.q1.common.util.OkHttpUtils;
import com.q1.sdk.apm.bean.ReportBean;
import com.q1.sdk.apm.crash.CrashTaskManager;
import com.q1.sdk.apm.crash.JavaCrashListener;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.report.ReportDataManager;
import com.q1.sdk.apm.utils.MmkvUtils;
import com.q1.sdk.startup.Q1AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import standin.server.SdkServer;

/**
 * The APM's jobs as the program starts them: the start-up framework runs ApmInitializer from the
 * manifest (crash handlers), then Q1ApmSDK.init as the SDK's ApmInit does in the debug
 * environment, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class Q1ApmSDKTest {

    /**
     * The report callback adds from other threads while waitFor streams over the list, so it uses
     * a copy-on-write list.
     */
    private static final List<ReportBean> REPORTS = new CopyOnWriteArrayList<>();
    private static SdkServer sServer;
    private static long sUploadTask;
    private static long sMissingFileTask;
    /**
     * JUnit makes a new instance for each test, so the shared start and its task ids live in
     * static fields.
     */
    private static boolean sStarted;
    private static String sToday;

    /** Another SDK's crash handler, set after the start: the APM chains it, and it ends the chain. */
    private static final class ChainEnd extends RuntimeException {
    }

    private static synchronized void start() throws Exception {
        if (sStarted) {
            return;
        }
        sStarted = true;
        Application app = RuntimeEnvironment.getApplication();
        // today's log, and two tasks the server hands out at the first query
        sToday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        sServer = SdkServer.start();
        // Both task windows cover the last hour, in seconds from now-3600 to now. The first names
        // no file; the second names missing/file.txt, which is never written.
        long now = System.currentTimeMillis() / 1000;
        sUploadTask = sServer.addUploadTask(now - 3600, now, null);
        sMissingFileTask = sServer.addUploadTask(now - 3600, now, "missing/file.txt");
        // Installed before init, so the APM's crash listener finds this handler already in place
        // and chains it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            throw new ChainEnd();
        });
        // what a new process starts without, when another test has started the program before
        setStatic(Q1AppInitializer.class, "sInstance", null);
        setStatic(JavaCrashListener.class, "started", false);
        setStatic(Q1ApmSDK.class, "executed", false);
        Q1AppInitializer.getInstance(app).discoverAndInitialize();
        write(new File(LogUtils.getDirPath() + "/log/data/log_" + sToday + ".log"), "apm upload marker");

        ReportDataManager.getInstance().putBaseData("envirment", "1");
        Q1ApmSDK.registerReportCallbackV2(REPORTS::add);
        Q1ApmSDK.init(app, "1.0.79", true, "uuid-apm", "", null);
        // Handler installation happens off this thread. startsWith also accepts nested classes of
        // JavaCrashListener, whose names continue with "$".
        waitFor(() -> Thread.getDefaultUncaughtExceptionHandler().getClass().getName()
                .startsWith("com.q1.sdk.apm.crash.JavaCrashListener"));
    }

    @Test
    public void anUploadTaskEndsInAnUploadAndItsRecord() throws Exception {
        start();
        SdkServer.Exchange upload = waitForExchange("apmUpload", "\"taskId\":" + sUploadTask);
        // The greedy .* on both sides makes the regex match the whole body and keep only the
        // uploadUrl value, the last one if several appear. With no match, replaceAll hands back
        // the body unchanged.
        String url = upload.body.replaceAll(".*\"uploadUrl\":\"([^\"]+)\".*", "$1");
        List<String> names = new ArrayList<>();
        String log = unzip(sServer.uploadedFile(url), names, "log_" + sToday + ".log");
        assertTrue(log, log.contains("apm upload marker"));
    }

    @Test
    public void aTaskWhoseFileIsMissingReportsAFailedStatus() throws Exception {
        start();
        SdkServer.Exchange status = waitForExchange("apmStatus", "\"taskId\":" + sMissingFileTask);
        // status 0 marks the task as failed.
        assertTrue(status.body, status.body.contains("\"status\":0"));
        assertTrue(status.body, status.body.contains("missing/file.txt"));
    }

    @Test
    public void aThrownExceptionLeavesACrashRecordThatTheNextStartUploads() throws Exception {
        start();
        String proxyPort = System.getProperty("http.proxyPort");
        // Binds a free port and closes it at once, so http.proxyPort points at a port with nothing
        // listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        // Drops pooled connections, so the crash upload has to open a new one instead of reusing a
        // connection made before the proxy port changed.
        OkHttpUtils.getInstance().getOkHttpClient().connectionPool().evictAll();
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("apm test crash");
        });
        crashing.start();
        crashing.join();
        // reported at once through the task queue; the upload cannot reach the server
        waitFor(() -> REPORTS.stream().anyMatch(r -> "crash".equals(r.eventName)
                && r.extInfo.contains("IllegalStateException")));
        // A fixed half second for the crash record to be written after the report callback.
        Thread.sleep(500);
        String record = MmkvUtils.getInstance().getString(CrashTaskManager.CrashTaskData);
        // The record must show the file upload failed while the report went through; the field
        // names are matched as spelled.
        assertTrue(record, record.contains("\"crash_file_upload_suc\":false"));
        assertTrue(record, record.contains("\"crash_bc_report_sus\":true"));

        // the next start: the record is read back and its crash file uploaded
        System.setProperty("http.proxyPort", proxyPort);
        int before = sServer.exchanges("apmFile").size();
        CrashTaskManager.getInstance().resumeDataFromCache();
        CrashTaskManager.getInstance().checkAndConsumeAllTask();
        // The record reads {} once every crash task has been consumed.
        waitFor(() -> MmkvUtils.getInstance().getString(CrashTaskManager.CrashTaskData).equals("{}"));
        SdkServer.Exchange file = null;
        // Only apmFile exchanges after before are looked at, so earlier uploads cannot match; the
        // last one named _crash.txt.zip wins.
        for (SdkServer.Exchange e : sServer.exchanges("apmFile").subList(before, sServer.exchanges("apmFile").size())) {
            if (e.query.get("fileName").endsWith("_crash.txt.zip")) {
                file = e;
            }
        }
        assertNotNull(file);
        String url = file.reply.replaceAll(".*\"result\":\"([^\"]+)\".*", "$1");
        List<String> names = new ArrayList<>();
        String crash = unzip(sServer.uploadedFile(url), names, "_crash.txt");
        // The crash archive must hold exactly two entries: the crash text and system_log.txt.
        assertEquals(2, names.size());
        assertTrue(names.contains("system_log.txt"));
        assertTrue(crash, crash.contains("\"exception_type\":\"IllegalStateException\""));
        assertFalse(crash, crash.contains("crash_file_path"));
    }

    // ---------------------------------------------------------------- helpers

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Lists the archive's entries into names; answers the text of the entry whose name has part. */
    private static String unzip(byte[] zip, List<String> names, String part) throws IOException {
        assertNotNull(zip);
        String text = null;
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            // Every entry is read to its end, so names lists them all. If several names contain
            // part, the last one's text is answered.
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                names.add(e.getName());
                byte[] bytes = in.readAllBytes();
                if (e.getName().contains(part)) {
                    text = new String(bytes, StandardCharsets.UTF_8);
                }
            }
        }
        assertNotNull(names.toString(), text);
        return text;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static SdkServer.Exchange waitForExchange(String route, String bodyPart) throws InterruptedException {
        // A lambda can only capture effectively final locals, so the match is handed back through
        // a one-element array.
        SdkServer.Exchange[] found = new SdkServer.Exchange[1];
        waitFor(() -> {
            for (SdkServer.Exchange e : sServer.exchanges(route)) {
                if (e.body.contains(bodyPart)) {
                    found[0] = e;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Runs the main looper (where the HTTP callbacks land) until the condition holds, 10 s at most. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10 s of wall-clock time, and a timeout fails inside the loop. Each round
        // drains the main looper's due tasks, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
