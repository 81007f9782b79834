/*
 * Runs work off the main thread and delivers results on it. executeAsync hands each Callable to
 * one single-thread executor, so tasks run one at a time in submission order. The result is then
 * posted to a Handler on the main looper. executeTimerTaskOnMain instead runs a polling Callable
 * on the main thread itself, and reschedules it at a fixed interval until it returns true or the
 * attempt limit runs out. getInstance shares one lazily built runner; each object made with the
 * public constructor has its own thread.
 */
package com.q1.sdk.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 *
 * 在后台单线程中执行任务，并在主线程回调结果
 *
 */
public class TaskRunner {

    private static TaskRunner taskRunner;

    private final Executor executor;

    private final Handler handler;

    public TaskRunner() {
        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
    }

    public static TaskRunner getInstance() {
        if (taskRunner == null) {
            synchronized (TaskRunner.class) {
                if (taskRunner == null) {
                    taskRunner = new TaskRunner();
                }
            }
        }
        return taskRunner;
    }

    public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
        executor.execute(() -> {
            try {
                // If the callable throws, the stack trace is printed and callback is never called.
                final R result = callable.call();

                handler.post(() -> {
                    callback.onComplete(result);
                });
            } catch (Exception e) {
                // 执行失败处理
                e.printStackTrace();
            }
        });
    }

    /**
     * 定时执行
     *  @param callable  每次定时任务都会执行的方法， 只有返回true会停止定时任务
     * @param delay  延迟时间
     * @param interval  间隔时间
     * @param MaxCount   最大执行次数（超过次数后，会停止任务）
     * @param callback 达到最大执行次数仍未成功时的回调
     */
    public void executeTimerTaskOnMain(Callable<Boolean> callable, final long delay, final long interval, final int MaxCount, final Callback<String> callback){
        Runnable re = new Runnable() {
            // Here this is the anonymous Runnable, which lets run() post itself again.
            private Runnable runnable = this;
            private int count = 0;
            @Override
            public void run() {
                // Example: with MaxCount 3 and a callable that keeps returning false, calls happen
                // at delay, delay+interval and delay+2*interval. The fourth run sees count 3 and
                // reports failure. A true result ends the loop without any callback; with MaxCount
                // 0, the callback fires after delay without calling callable.
                if(count < MaxCount){
                    count++;

                    try {
                        Boolean call = callable.call();

                        // A null return unboxes and throws; it is caught, and a retry is
                        // scheduled.
                        if(!call){
                            handler.postDelayed(runnable, interval);

                        }
                    } catch (Exception e) {
                        // 执行失败处理
                        e.printStackTrace();
                        handler.postDelayed(runnable, interval);
                    }

                }else{
                    // 已达到最大任务次数
                    callback.onComplete("重试"+MaxCount+"次，也没成功");

                }

            }
        };

        handler.postDelayed(re, delay);

    }



    // 自定义带返回值的接口
    public interface Callback<R> {
        void onComplete(R result);
    }
}
