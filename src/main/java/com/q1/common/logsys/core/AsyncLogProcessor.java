/*
 * Runs log requests off the caller's thread through a lazily created singleton with a bounded
 * queue and one background HandlerThread. processLogAsync enqueues a request and posts a message.
 * Each message handled on the log thread takes one request, runs it through LogAsyncCall, and
 * posts another message while requests remain. destroy drops pending messages, stops the thread
 * and empties the queue.
 */
package com.q1.common.logsys.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.q1.common.logsys.entity.LogRequest;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class AsyncLogProcessor {
    private static final String TAG = "AsyncLogProcessor";
    /**
     * Volatile so the double-checked lock in getInstance never publishes a half-built instance.
     */
    private static volatile AsyncLogProcessor instance;
    private final BlockingQueue<LogRequest> logQueue;
    private final AtomicBoolean isProcessing = new AtomicBoolean(false);

    // 可配置参数
    private static final int MAX_QUEUE_SIZE = 10000;

    private Handler logHandler;
    private HandlerThread logThread;

    private static final int MSG_PROCESS_LOG = 1;

    private AsyncLogProcessor() {
        logQueue = new LinkedBlockingQueue<>(MAX_QUEUE_SIZE);
        initLogThread();
    }

    public static AsyncLogProcessor getInstance() {
        if (instance == null) {
            synchronized (AsyncLogProcessor.class) {
                if (instance == null) {
                    instance = new AsyncLogProcessor();
                }
            }
        }
        return instance;
    }

    private void initLogThread() {
        logThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
        logThread.start();
        logHandler = new Handler(logThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_PROCESS_LOG) {
                    processLogBatch();
                }
            }
        };
    }

    public void processLogAsync(LogRequest logRequest) {
        if (logRequest == null) {
            return;
        }

        // 如果队列已满，移除最旧的日志
        if (logQueue.size() >= MAX_QUEUE_SIZE) {
            // At 10000 entries the oldest request is dropped to make room, so bursts lose old logs
            // rather than blocking callers.
            logQueue.poll();
        }

        // 添加到队列
        if (logQueue.offer(logRequest)) {
            // 触发处理
            if (!logHandler.hasMessages(MSG_PROCESS_LOG)) {
                // offer fails when another producer refilled the queue in between, and that
                // request is then lost; one pending message suffices because each handled message
                // reposts while requests remain.
                logHandler.sendEmptyMessage(MSG_PROCESS_LOG);
            }
        }
    }

    private void processLogBatch() {
        // 防止重复处理
        if (!isProcessing.compareAndSet(false, true)) {
            // A second entry while a batch is running returns at once; the running batch reposts
            // for what is left.
            return;
        }

        try {
            // Only one request per message, so other messages on the looper can run between
            // requests.
            LogRequest log = logQueue.poll();
            if (log != null) {
                processSingleLog(log);
            }

            // 如果队列还有数据，继续处理
            if (!logQueue.isEmpty()) {
                logHandler.sendEmptyMessage(MSG_PROCESS_LOG);
            }
        } finally {
            // Reset in finally so a failure in one request cannot block every later batch.
            isProcessing.set(false);
        }
    }

    private void processSingleLog(LogRequest request) {
        try {
            LogAsyncCall logAsyncCall = new LogAsyncCall(request);
            logAsyncCall.run();
        } catch (Exception e) {
            // 极简的错误处理
            Log.e(TAG, "Error processing log: " + e.getMessage());
        }
    }

    // 获取队列状态
    public int getQueueSize() {
        return logQueue.size();
    }

    // 判断是否在主线程
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    // 清理资源
    public void destroy() {
        if (logHandler != null) {
            logHandler.removeCallbacksAndMessages(null);
        }
        if (logThread != null) {
            // After the thread quits, its handler delivers nothing more.
            logThread.quitSafely();
        }
        logQueue.clear();
    }
}
