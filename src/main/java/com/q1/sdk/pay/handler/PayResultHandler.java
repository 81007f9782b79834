/*
 * Polls for a payment result a bounded number of times: onStart starts a Timer whose task posts
 * message 1 to this Handler, and each message either ends polling or asks the IGetPayResult
 * callback to run one check, which reports back through the shared IPayResult.
 */
package com.q1.sdk.pay.handler;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class PayResultHandler extends Handler {

    private static final int totalNum = 5;//完成5次请求

    private Timer timer;
    private RequestTimerTask timerTask;

    /**
     * Tick count, raised on the handler's thread and reset to 0 by stopSchedule so a later onStart
     * counts from zero.
     */
    public int mNum;

    private IGetPayResult callback;

    private IPayResult payResult;

    public PayResultHandler(IGetPayResult callback){

        // 要进行支付的接口回调
        this.callback = callback;
        mNum = 0;

        // 待回调的成功失败结果
        payResult = new IPayResult() {
            // On success stops the timer; otherwise returns true only for the last allowed check,
            // e.g. at the fifth tick mNum is 5 and 6 > 5.
            @Override
            public boolean onPayResult(boolean checkSuccess) {

                if (checkSuccess){
                   stopSchedule();
                   return false;
                }

                // return true 倒计时结束,停止循环
                // return false 倒计时继续
                return (mNum + 1) > totalNum;
            }
        };

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // timer任务定时回调,这里处理相关逻辑
        if (msg.what == 1) {
            mNum = mNum + 1;

            // The sixth tick, with mNum 6, stops without calling the callback, so at most five
            // checks run.
            if (mNum > totalNum) {
                stopSchedule();
                return;
            }

            callback.onCountDownContinue(payResult);

        }

    }

    public void onStart(long period){
        timer = new Timer();
        timerTask = new RequestTimerTask();
        // 按 period 间隔请求订单是否支付完成的查询
        timer.schedule(timerTask,0, period);
    }


    public void stopSchedule(){
        mNum = 0;
        if (timer != null){
            timer.purge();
            timer.cancel();
            timer = null;
        }
        if (timerTask != null){
            removeCallbacks(timerTask);
        }
    }

    public interface IGetPayResult{

        void onCountDownContinue(IPayResult payResult);

    }

    public interface IPayResult{
        boolean onPayResult(boolean success);
    }

    class RequestTimerTask extends TimerTask {

        @Override
        public void run() {
            // The timer task runs on the Timer's own thread; sendMessage moves the tick onto this
            // Handler's thread.
            Message msg = new Message();
            msg.what = 1;
            sendMessage(msg);
        }
    }


}
