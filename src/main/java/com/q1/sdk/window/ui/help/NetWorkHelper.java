/*
 * Process-wide network probe that keeps requesting known URLs on the IO pool until one answers
 * HTTP 200, and reports results on the main pool. The listener form probes, sleeps one second and
 * calls itself again while the probe fails, with a shared retry counter that both picks the URL
 * and decides when to raise the exception and timeout callbacks. The no-argument form supplies a
 * listener that shows loading or tip windows and, after a first failure, pings the public sites to
 * record whether only the SDK server is unreachable.
 */
package com.q1.sdk.window.ui.help;

import com.q1.common.lib.okhttp3.OkHttpClient;
import com.q1.common.lib.okhttp3.Request;
import com.q1.common.lib.okhttp3.Response;
import com.q1.common.net.okhttp.interceptor.LoggerInterceptor;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.helper.HttpParamsHelper;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;
import com.q1.sdk.window.ui.utils.ThreadUtils;

import java.util.concurrent.TimeUnit;

/**
 * 网络相关（单例）
 */
public class NetWorkHelper extends Q1Object.Q1UtilsObject{
    private OkHttpClient sClient;
    /**
     * Counts probes in the current failing streak; it selects the next URL and is reset to 0 on
     * success.
     */
    private int retryCount = 0;
    private static NetWorkHelper sInstance;
    /**检查网络的URL*/
    public final String[] PING_URLS = {HttpParamsHelper.wrapperUrl(Router.Cmd.SERVER_TIME,HttpParamsHelper.getPublicParams()),"https://play.google.com/","https://www.facebook.com","https://x.com/","https://www.youtube.com","https://www.microsoft.com"};

    private final int CONNECTED = 0;
    private final int EXCEPTION = 1;
    private final int TIMEOUT = 2;

    public static NetWorkHelper getInstance() {
        if (sInstance == null) {
            synchronized (NetWorkHelper.class) {
                if (sInstance == null) {
                    sInstance = new NetWorkHelper();
                }
            }
        }
        return sInstance;
    }

    public void checkNetworkState(){
        NetWorkHelper.getInstance().checkNetworkState(new NetworkStateListener() {
            // Set once the tip dialog is shown, so pingSuccess is tracked only for recoveries the
            // user saw.
            private boolean isShowDialog = false;
            @Override
            public void onConnected() {
                SDKLogger.d("[checkNetworkState] onConnected()");
                if(isShowDialog){
                   SDKReporterUtils.track(EventEnums.pingSuccess, getTag());
                }
                // Both windows are released on success whether or not they were shown.
                UIManager.getInstance().release(CommonUIWindow.NetworkTipDialog);
                UIManager.getInstance().release(CommonUIWindow.LoadingDialog);
            }

            @Override
            public void onException() {
                SDKLogger.d("[checkNetworkState] onException()");
                pingPublicList();
                UIManager.getInstance().show(CommonUIWindow.LoadingDialog);
            }

            @Override
            public void onTimeout() {
                SDKLogger.d("[checkNetworkState] onTimeout()");
                isShowDialog = true;
                UIManager.getInstance().show(CommonUIWindow.NetworkTipDialog);
            }
        });
    }

    /**
     * 检测网络是否畅通，不通时每秒重试一次
     */
    public void checkNetworkState(final NetworkStateListener listener) {
        // 子线程中发起同步网络请求
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.IO).run(new Runnable() {

            @Override
            public void run() {
                boolean networkState = isNetworkAvailable();
                if (listener == null) {
                    SDKLogger.w("[checkNetworkState] error, listener is null.");
                    return;
                }
                if (networkState) {
                    //网络连通，并重置异常的重试次数
                    retryCount = 0;
                    onChangeListener(CONNECTED,listener);
                    return;
                }
                //若开头尝试出现连接异常，提示用户异常
                if(retryCount==1){
                   onChangeListener(EXCEPTION,listener);
                }
                //重试多次仍不通，则返回超时
                if(retryCount==5){
                    onChangeListener(TIMEOUT,listener);
                }
                // Sleep and recursion run on the IO pool, so the loop stops only when a probe
                // succeeds or the listener is null.
                ThreadUtils.sleep(1000L);
                checkNetworkState(listener);
            }

        });
    }

    /**
     * 轮询请求Q1以外的地址，若有可访问的，则上报Q1连接失败
     */
    private void pingPublicList() {
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.IO).run(new Runnable() {

            @Override
            public void run() {
                // Starts at index 1 to skip the SDK server URL; the first reachable public site
                // records pingQ1Fail and ends the loop, and if none answers nothing is recorded.
                for (int i = 1; i < PING_URLS.length; i++) {
                    String url = PING_URLS[i];
                    boolean networkAvailable = isNetworkAvailable(url);
                    SDKLogger.d("[pingPublicList] isNetworkAvailable, networkAvailable = " + networkAvailable + " , url = " + url);
                    if (networkAvailable){
                        SDKReporterUtils.track(EventEnums.pingQ1Fail, getTag());
                        break;
                    }
                }
            }
        });
    }

    private boolean isNetworkAvailable() {
        // Modulo keeps the index in range as the counter grows past the six URLs; counter 7 picks
        // URL 1.
        String url = PING_URLS[retryCount % PING_URLS.length];
        retryCount++;
        SDKLogger.d("[checkNetworkState] isNetworkAvailable, retryCount = " + retryCount + " , url = " + url);
        return isNetworkAvailable(url);
    }

    /**
     * 方法功能: 检测网络状态
     *
     * @return 请求返回200时为true
     */
    private boolean isNetworkAvailable(String url) {
        Request request = new Request.Builder().url(url).build();
        try {
            // Any final status other than 200 counts as unreachable, exceptions such as the 2 s
            // connect or 3 s read timeout return false, and try-with-resources closes the
            // response.
            try (Response response = getOkHttpClient().newCall(request).execute()) {
                return response.code() == 200;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void onChangeListener(int state, NetworkStateListener listener){
        // Callbacks are posted to the main pool so listeners can show and release UI windows.
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            @Override
            public void run() {
                switch (state){
                    case CONNECTED:
                        listener.onConnected();
                        break;
                    case EXCEPTION:
                        listener.onException();
                        break;
                    case TIMEOUT:
                        listener.onTimeout();
                        break;
                }

            }
        });
    }

    /**
     * 网络状态监听接口
     */
    public interface NetworkStateListener {
        /**
         * 网络连通异常（属于抖动现象）
         */
        void onException();

        /**
         * 网络连通
         */
        void onConnected();

        /**
         * 网络超时
         */
        void onTimeout();
    }

    private OkHttpClient getOkHttpClient(){
        // Built lazily on the first probe and then reused for every request.
        if(sClient==null){
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(2000, TimeUnit.MILLISECONDS)
                    .readTimeout(3000, TimeUnit.MILLISECONDS)
                    .addInterceptor(new LoggerInterceptor())
                    .build();
        }
        return sClient;
    }
}
