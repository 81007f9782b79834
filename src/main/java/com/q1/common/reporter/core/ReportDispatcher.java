/*
 * Queues AsyncCall tasks and runs at most MAX_REQUEST (64) of them at once on a lazily created
 * thread pool. enqueue adds a call to the ready deque. promoteAndExecute moves calls from ready to
 * running while the running count is below the limit, then starts them. Each started call must
 * report back through finished, which removes it from running and promotes waiting calls. A call
 * that never reaches finished keeps its slot.
 */
package com.q1.common.reporter.core;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ReportDispatcher {
    // 同时执行的最大请求数
    private final int MAX_REQUEST = 64;
    // 线程池实例
    private ExecutorService executorService;

    // 准备执行的请求
    private final Deque<ReportCall.AsyncCall> readyAsyncCalls = new ArrayDeque<>();
    // 正在执行的请求
    private final Deque<ReportCall.AsyncCall> runningAsyncCalls = new ArrayDeque<>();

    // Dispatcher
    private static ReportDispatcher sInstance;

    /**
     * 获取Dispatcher实例
     *
     * @return
     */
    public static ReportDispatcher getInstance() {
        if (null == sInstance) {
            synchronized (ReportDispatcher.class) {
                if (null == sInstance) {
                    sInstance = new ReportDispatcher();
                }
            }
        }
        return sInstance;
    }

    public ReportDispatcher(){}

    /**
     * 创建线程池
     */
    public synchronized ExecutorService executorService() {
        if (executorService == null) {
            // No core threads, no thread bound and a SynchronousQueue hand-off mean each execute
            // reuses an idle thread or starts a new one, and idle threads end after 60 seconds;
            // only the 64-call cap limits concurrency.
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>());
        }
        return executorService;
    }

    /**
     * 加入任务
     *
     * @param call
     */
    void enqueue(ReportCall.AsyncCall call) {
        synchronized (this) {
            synchronized (this) {
                readyAsyncCalls.add(call);
            }
            promoteAndExecute();
        }
    }

    /**
     * 完成后做的动作
     *
     * @param call
     */
    void finished(ReportCall.AsyncCall call) {
        finished(runningAsyncCalls, call);
    }

    /**
     * 完成后做的动作
     *
     * @param calls
     * @param call
     * @param <T>
     */
    private <T> void finished(Deque<T> calls, T call) {

        synchronized (this) {
            // 移除完成的请求
            if (!calls.remove(call)) throw new AssertionError("Call wasn't in-flight!");
        }
        // 激活并执行请求
        promoteAndExecute();
    }

    /**
     * 激活并执行请求
     *
     * @return 是否有正在执行的请求
     */
    private boolean promoteAndExecute() {
        List<ReportCall.AsyncCall> executableCalls = new ArrayList<>();
        boolean isRunning;
        synchronized (this) {
            // 准备好的请求
            for (Iterator<ReportCall.AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
                ReportCall.AsyncCall asyncCall = i.next();
                // 当正在执行的请求达到最大限制时，终止循环
                if (runningAsyncCalls.size() >= MAX_REQUEST) break;
                i.remove();
                executableCalls.add(asyncCall);
                runningAsyncCalls.add(asyncCall);
            }
            isRunning = runningAsyncCalls.size() > 0;
        }

        // Calls are started after the synchronized block ends; if the pool rejects one, executeOn
        // passes it straight to finished.
        for (ReportCall.AsyncCall asyncCall : executableCalls) {
            asyncCall.executeOn(executorService());
        }

        return isRunning;
    }
}
