/*
 * Installs a process-wide uncaught exception handler that, when crash collection is enabled in
 * GlobalConfig, turns a Java throwable into a JSON crash record (stack text, cause chain,
 * exception and crash category, memory and CPU figures). It writes that record and a logcat
 * snapshot to files, queues a CrashTask, then passes the throwable to the earlier handlers and
 * ends the process. init() installs the handler once and starts a thread that, for three seconds,
 * reinstalls it whenever something else replaces the default handler, adding the replacement to
 * the shared forwarding list. crashType and crashTypeStr sort the stack text by keyword into a bit
 * mask and a label.
 */
package com.q1.sdk.apm.crash;

import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.apm.bean.CrashInfo;
import com.q1.sdk.apm.logcat.LogcatInfo;
import com.q1.sdk.apm.bean.Message;
import com.q1.sdk.apm.bean.ReportBean;
import com.q1.sdk.apm.config.GlobalConfig;
import com.q1.sdk.apm.core.Q1ApmSDK;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.logcat.LogcatManager;
import com.q1.sdk.apm.message.MsgPublisher;
import com.q1.sdk.apm.report.BcReporterHelper;
import com.q1.sdk.apm.report.Properties;
import com.q1.common.util.Exceptions;
import com.q1.common.util.FileIOUtils;
import com.q1.sdk.apm.utils.LifeCyclerCallback;
import com.q1.sdk.apm.utils.StringUtil;
import com.q1.sdk.apm.utils.SysLogcatReader;
import com.q1.common.util.device.cpu.CpuHelper;
import com.q1.common.util.device.cpu.CpuInfo;
import com.q1.common.util.device.memory.MemoryInfo;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

final public class JavaCrashListener implements SysLogcatReader.Callback {

    /**
     * 原始异常处理器集合
     */
    private static List<Thread.UncaughtExceptionHandler> otherExceptionHandler = new ArrayList<>();

    static {
        // Class initialization runs before init() installs UNCAUGHT_EXCEPTION_HANDLER, so this
        // captures the default handler that was in place before it.
        otherExceptionHandler.add(Thread.getDefaultUncaughtExceptionHandler());

    }

    private static final Thread.UncaughtExceptionHandler UNCAUGHT_EXCEPTION_HANDLER =
            new Thread.UncaughtExceptionHandler() {

                // Time in milliseconds of the last crash that was processed; -1 means no crash has
                // been seen yet.
                long last = -1;

                // Per-thread re-entry guard, used only when collection is disabled. If a forwarded
                // handler calls back into this handler on the same thread, the nested call returns
                // instead of forwarding again.
                final ThreadLocal<Boolean> forwarding = new ThreadLocal<>();

                @Override
                public void uncaughtException(Thread t, Throwable e) {

                    // With crash collection switched off, no report is built; the throwable is
                    // only forwarded.
                    if (!GlobalConfig.getConfigBean().openCrash) {
                        if (Boolean.TRUE.equals(forwarding.get())) {
                            return;
                        }
                        forwarding.set(Boolean.TRUE);
                        try {
                            if (otherExceptionHandler.size() > 0) {
                                for (Thread.UncaughtExceptionHandler handler :
                                        otherExceptionHandler) {
                                    handler.uncaughtException(t, e);
                                }
                            }
                        } finally {
                            // Cleared in finally so that a later crash on this thread is forwarded
                            // again, even if a handler threw.
                            forwarding.set(Boolean.FALSE);
                        }
                        return;
                    }

                    //检测高频崩溃，
                    if (System.currentTimeMillis() - last < 300) {
                        // A crash within 300 ms of the previous one is only logged and dropped,
                        // with no forwarding and no exit. For example, last=1000 and now=1250
                        // gives 250 < 300, so the crash is dropped.
                        LogUtils.e(ApmTag.Q1_APM_CRASH, "密集连续崩溃异常");
                        return;
                    }
                    // The timestamp is updated before the slow report work, so a crash that
                    // follows while this one is being handled hits the 300 ms check.
                    last = System.currentTimeMillis();
                    if (e != null) {
                        // The crash fields are added on top of the shared public properties
                        // object.
                        JSONObject json = Properties.getJsonPublicProperties();
                        try {
                            StringWriter sw = new StringWriter();
                            PrintWriter pw = new PrintWriter(sw);

                            // This second writer collects only the cause chain, which is used for
                            // the "exception" field.
                            StringWriter sw_cause = new StringWriter();
                            PrintWriter pw_cause = new PrintWriter(sw_cause);

                            // The full text holds the throwable's own trace and then each cause's
                            // trace again; printStackTrace already includes the "Caused by"
                            // sections, so cause frames can appear more than once.
                            e.printStackTrace(pw);
                            Throwable ourCause = e.getCause();
                            while (ourCause != null) {
                                ourCause.printStackTrace(pw);
                                ourCause.printStackTrace(pw_cause);
                                ourCause = ourCause.getCause();
                            }

                            pw.flush();
                            pw_cause.flush();

                            String stackInfo = sw.toString();

                            json.put("stack_trace", stackInfo);

                            // With no cause, "exception" holds key text that StringUtil extracts
                            // from the full trace. Otherwise it holds the URL-encoded cause-chain
                            // text.
                            if (TextUtils.isEmpty(sw_cause.toString())) {
                                json.put("exception", StringUtil.getCrashKeyInfo(sw.toString()));
                            } else {
                                json.put("exception", URLEncoder.encode(sw_cause.toString()));
                            }

                            json.put("exception_type", exceptionType(e));
                            json.put("crash_type", crashTypeStr(stackInfo));
                            json.put("apm_version", "1.16.0.2602");
                            json.put("mem_free", MemoryInfo.getAvailMemory(Q1ContextWrapper.getContext()));
                            json.put("cpu_free", CpuHelper.getAvailMemory(Q1ContextWrapper.getContext()));
                            json.put("cpu_arc", CpuInfo.getCpuArchitecture());
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }

                        // Taken before the file-path fields are added, so the crash file and the
                        // log hold the report without stack_trace_file and the two path fields.
                        String reportJsonStr = json.toString();
                        // The path has the form
                        // <cacheDir>/crash_log/<currentTimeMillis>_crash.txt, so each crash gets
                        // its own file.
                        String crashFile = Q1ContextWrapper.getContext().getCacheDir().getAbsolutePath() +
                                File.separatorChar + "crash_log"
                                + File.separatorChar + System.currentTimeMillis()
                                + "_crash.txt";

                        LogUtils.d(ApmTag.Q1_APM_CRASH, "JavaCrashListener, crashFilePath: " + crashFile);

                        FileIOUtils.writeString(crashFile, reportJsonStr);

                        // 同时把System.log写入文件，作为堆栈文件的补充
                        String systemLogFile = LogcatManager.logBuffer.writeToFile();

                        // Turns the local crash file path into the address recorded as
                        // stack_trace_file for the uploader.
                        String filePath = CrashTaskUploader.buildDownloadFileUrl(crashFile);

                        try {
                            json.put("stack_trace_file", filePath);
                            json.put("crash_file_path", crashFile);
                            json.put("system_log_file_path", systemLogFile);
                        } catch (JSONException jsonException) {
                            LogUtils.d(ApmTag.Q1_APM_CRASH,
                                    "JavaCrashListener, JSONException: " + Exceptions.cause(jsonException));
                        }

                        // Converted from the extended JSON, so CrashInfo carries the file paths
                        // that reportJsonStr lacks.
                        CrashInfo info = (CrashInfo) GsonUtils.toBean(json.toString(), CrashInfo.class);
                        CrashTask task = CrashTask.buildDefaultTask(info);
                        CrashTaskManager.getInstance().addTask(task);

                        // Writes a second copy of the report through the APM log writer under
                        // "crash_log".
                        LogUtils.write2File("crash_log", "",
                                reportJsonStr);

                        //兜底做finishAllActivity操作
                        LifeCyclerCallback.finishAllActivity();
                        //主动让代码暂停,给上报堆栈留点时间
                        try {
                            // Blocks the crashing thread for 1.2 s so the queued CrashTask has
                            // time to run before the process is ended below.
                            Thread.sleep(1200);
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                        LogUtils.d(ApmTag.Q1_APM_CRASH, "JavaCrashListener, sleep 结束");
                        //交给原始异常处理器处理
                        if (otherExceptionHandler.size() > 0) {
                            LogUtils.d(ApmTag.Q1_APM_CRASH,
                                    "监听到崩溃，DEFAULT_UNCAUGHT_EXCEPTION_HANDLER != null, otherExceptionHandler.size(): " + otherExceptionHandler.size());
                            // Each earlier handler runs in list order. If one of them ends the
                            // process, the exit lines below are never reached.
                            for (Thread.UncaughtExceptionHandler handler :
                                    otherExceptionHandler) {
                                handler.uncaughtException(t, e);
                            }
                        }
                        // If System.exit returns, for example because it threw, killProcess is the
                        // fallback way to end the process.
                        System.exit(1);
                        android.os.Process.killProcess(android.os.Process.myPid());

                    } else {
                        //发生异常，但是exception 为空，可能无法准确定位堆栈。
                        MsgPublisher.get().crashMsgBus().publishMsg(new Message(Message.Type.CRASH,
                                "发生崩溃，但是没有捕获到具体异常信息：throwable is null"));
                        // With a null throwable, no report is written. The process is killed here
                        // only when there are no handlers to forward to.
                        if (otherExceptionHandler.size() > 0) {
                            for (Thread.UncaughtExceptionHandler handler :
                                    otherExceptionHandler) {
                                handler.uncaughtException(t, e);
                            }
                        } else {
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(1);
                        }
                    }
                }

            };


    /**
     * Copies every key and value of the report body into a map, then builds a ReportBean with
     * event "crash", the full JSON as extInfo and the map as params. It passes the bean to the
     * global V2 report callback. Any exception, including one caused by a missing callback, is
     * caught and logged.
     */
    private static void reportToThinking(JSONObject objectReportBody) {
        try {

            Map<String, Object> propertiesMap = new ConcurrentHashMap<>();
            for (Iterator<String> iterator = objectReportBody.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                Object value = objectReportBody.opt(key);
                propertiesMap.put(key, value);
            }

            LogUtils.i(ApmTag.Q1_APM_CRASH, "JavaCrashListener,reportToThinking() ");
            LogUtils.i(ApmTag.Q1_APM_CRASH, "JavaCrashListener,reportToThinking() reportBody:" + objectReportBody);

            LogUtils.i(ApmTag.Q1_APM_CRASH,
                    "APM 崩溃registerReportCallback,  JavaCrashListener, reportToThinking()");

            ReportBean bean = new ReportBean();
            bean.eventName = "crash";
            bean.extInfo = objectReportBody.toString();

            Map<String, Object> params = new HashMap<>();
            params.putAll(propertiesMap);

            bean.params = params;

            LogUtils.i(ApmTag.Q1_APM_CRASH, "APM 国内sdk 上报崩溃, apmReportEventV2()");

            Q1ApmSDK.getGlobalReportCallbackV2().apmReportEventV2(bean);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.w(ApmTag.Q1_APM_CRASH,
                    "APM 崩溃, reportToThinking(), Exception: " + Exceptions.cause(e));
        }
    }

    /**
     * Checks run in order, and the first match wins. A subtype with no check of its own gets its
     * parent's label: NumberFormatException extends IllegalArgumentException, so it yields
     * "IllegalArgumentException". A Throwable that is neither a RuntimeException nor an Error
     * yields "other".
     */
    private static String exceptionType(Throwable e) {
        if (e instanceof NullPointerException) {
            return "NullPointerException";
        }
        if (e instanceof ArithmeticException) {
            return "ArithmeticException";
        }
        if (e instanceof IllegalArgumentException) {
            return "IllegalArgumentException";
        }
        if (e instanceof IllegalStateException) {
            return "IllegalStateException";
        }
        if (e instanceof IndexOutOfBoundsException) {
            return "IndexOutOfBoundsException";
        }
        if (e instanceof NoSuchElementException) {
            return "NoSuchElementException";
        }
        if (e instanceof StackOverflowError) {
            return "StackOverflowError";
        }
        if (e instanceof OutOfMemoryError) {
            return "OutOfMemoryError";
        }
        if (e instanceof RuntimeException) {
            return "RuntimeException";
        }
        if (e instanceof ClassCastException) {
            return "ClassCastException";
        }
        if (e instanceof Error) {
            return "Error";
        }
        return "other";
    }


    /**
     * Throws on construction so that the class is used only through its static members.
     */
    private JavaCrashListener() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    /**
     * Set at the end of init() so that repeat calls return at once and do not install a second
     * watcher thread.
     */
    private static boolean started = false;

    /**
     * Busy-polls for 3000 ms from its start. Each time the default handler is not ours, the
     * newcomer is added to the forwarding list and ours is put back. A replacement made after the
     * 3 s window stays in effect.
     */
    private static Runnable checkHandler = new Runnable() {
        @Override
        public void run() {
            long cycleTime = System.currentTimeMillis();
            do {
                if (Thread.getDefaultUncaughtExceptionHandler() != UNCAUGHT_EXCEPTION_HANDLER) {
                    Thread.UncaughtExceptionHandler temphandler =
                            Thread.getDefaultUncaughtExceptionHandler();
                    otherExceptionHandler.add(temphandler);
                    Thread.setDefaultUncaughtExceptionHandler(UNCAUGHT_EXCEPTION_HANDLER);
                }
            } while (System.currentTimeMillis() - cycleTime < 3000);
        }
    };

    /**
     * Order: crash listening is started in BcReporterHelper, then the handler is installed, then
     * the watcher thread starts. The flag is set last.
     */
    public static void init() {
        if (started) {
            return;
        }

        BcReporterHelper.startCrashListening();
        Thread.setDefaultUncaughtExceptionHandler(UNCAUGHT_EXCEPTION_HANDLER);

        //有些SDK会在后面操作 Thread.setDefaultUncaughtExceptionHandler，这里持续检测并重新设置
        new Thread(checkHandler).start();
        started = true;
    }

    /**
     * Turns the bit mask into a label: bit 1 is unity, bit 2 is sdk, bit 4 is native. Labels are
     * joined in the order unity, native, sdk, so a mask of 3 gives "unity崩溃sdk崩溃". A result of -1
     * or 0 gives "未识别".
     */
    private static String crashTypeStr(String stackInfo) {
        StringBuilder sb = new StringBuilder();

        int type = crashType(stackInfo);
        if (-1 == type) {
            return "未识别";
        }

        if ((type & (1 << 0)) == (1 << 0)) {
            LogUtils.d(ApmTag.Q1_APM_CRASH, "unity崩溃，stack track: " + stackInfo);
            sb.append("unity崩溃");
        }

        if ((type & (1 << 2)) == (1 << 2)) {
            LogUtils.d(ApmTag.Q1_APM_CRASH, "native崩溃，stack track: " + stackInfo);
            sb.append("native崩溃");
        }

        if ((type & (1 << 1)) == (1 << 1)) {
            LogUtils.d(ApmTag.Q1_APM_CRASH, "sdk崩溃，stack track: " + stackInfo);
            sb.append("sdk崩溃");
        }

        if (type == 0) {
            LogUtils.d(ApmTag.Q1_APM_CRASH, "无法识别崩溃类型，stack track: " + stackInfo);
            return "未识别";
        } else {
            return sb.toString();
        }
    }

    /**
     * Returns -1 for empty text. Otherwise each group adds its bit at most once, because of the
     * break, so bits never carry. For example, text containing "libil2cpp.so" and "com.q1" gives 1
     * + 2 = 3.
     */
    private static int crashType(String stackInfo) {
        if (TextUtils.isEmpty(stackInfo)) {
            return -1;
        }

        String[] unityKey = new String[]{
                "libunity.so",
                "at libunity",
                "at libxlua",
                "UnityMain  >>>",
                "UnityFramework",
                "libil2cpp.so",
                "Unity version",
                "UnityMain"
        };
        String[] quickKey = new String[]{
                "com.q1",
        };
        //1 ==》unity
        int type = 0;
        for (String s : unityKey) {
            if (stackInfo.contains(s)) {
                type += (1 << 0);
                break;
            }
        }

        //2 ==》sdk
        for (String s : quickKey) {
            if (stackInfo.contains(s)) {
                type += (1 << 1);
                break;
            }
        }

        //4 ==》native
        if ((stackInfo.contains("fault addr") && (stackInfo.contains("SIGSEGV")))
                || stackInfo.contains("fault addr") && (stackInfo.contains("SIGABRT"))
                || (stackInfo.contains("fault addr") && (stackInfo.contains("SIGBUS")))
        ) {
            // The native bit needs "fault addr" together with one of SIGSEGV, SIGABRT or SIGBUS. A
            // signal name without "fault addr" does not count.
            type += (1 << 2);
        }

        return type;
    }

    /**
     * Log lines from SysLogcatReader are ignored: the body does nothing.
     */
    @Override
    public void onReceiveLog(LogcatInfo logcatInfo) {

    }

}
