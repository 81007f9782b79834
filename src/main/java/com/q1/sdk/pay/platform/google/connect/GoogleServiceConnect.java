/*
 * Starts a Google Play BillingClient connection and passes each state change first to the
 * subclass's own IServiceConnectedListener methods, then to an optional registered listener.
 * startConnect hands this object to the client as its state listener. A failed setup clears the
 * connected flag and schedules a retry on the main-thread handler, with a delay that doubles after
 * each failure up to fifteen minutes. A successful setup sets the flag and resets the delay. A
 * disconnect only clears the flag and notifies; it schedules no retry.
 */
package com.q1.sdk.pay.platform.google.connect;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;

public abstract class GoogleServiceConnect extends Q1Object.Q1PayObject implements IServiceConnectedListener, BillingClientStateListener {

    private static final String TAG = PlatformConstants.GOOGLE.getPlatformTag() + " ";

    private static final long RECONNECT_TIMER_START_MILLISECONDS = 1L * 1000L;
    private static final long RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 15L * 60L * 1000L;

    /**
     * This static main-looper Handler makes delayed retries run on the main thread, whichever
     * thread reported the failure.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    public IServiceConnectedListener listener;
    /**
     * Delay before the next scheduled retry. It starts at 1000 ms, doubles each time a retry is
     * posted, and returns to 1000 ms through resetReconnectTime.
     */
    private long reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
    private boolean isConnected = false;

    /**
     * Posts one retry using the current delay, then doubles the delay for the next failure, capped
     * by Math.min. For example, successive failures wait 1 s, 2 s, 4 s … until the delay stops at
     * 900,000 ms (15 min).
     */
    private synchronized void retryBillingServiceConnectionWithExponentialBackoff() {
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // The subclass's retryConnect runs before the listener's, the same
                        // subclass-then-listener order used for every other callback here.
                        retryConnect();
                        if (listener != null) {
                            listener.retryConnect();
                        }
                    }
                },
                reconnectMilliseconds);
        reconnectMilliseconds = Math.min(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS);
        if (reconnectMilliseconds > RECONNECT_TIMER_MAX_TIME_MILLISECONDS) {
            reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
        }
    }

    public void startConnect(BillingClient billingClient) {
        SDKLogger.i(TAG + "Google Service startConnect");
        // The result comes back asynchronously through onBillingSetupFinished or
        // onBillingServiceDisconnected on this object.
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Nothing is rescheduled here; as the log says, reconnecting after a disconnect is left to
        // the billing library.
        isConnected = false;
        disconnected();
        if (listener != null) {
            listener.disconnected();
        }
        SDKLogger.i(TAG + "Google Service disconnected, 等待结算库自动重连");
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        // Any response code other than OK counts as a failure and leads to a backoff retry.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            isConnected = false;
            SDKLogger.d(TAG + "Google Service connect Failed." + responseCode + ":" + debugMessage);
            connectFailed(responseCode, debugMessage);
            if (listener != null) {
                listener.connectFailed(responseCode, debugMessage);
            }
            // 执行自动重连
            retryBillingServiceConnectionWithExponentialBackoff();
        } else {
            isConnected = true;
            // Restoring the 1 s delay means a later failure starts backing off from the shortest
            // wait again.
            resetReconnectTime();

            connectSuc(responseCode);

            if (listener != null) {
                listener.connectSuc(responseCode);
            }
            SDKLogger.d(TAG + "Google Service connect Success, connect time is " + (reconnectMilliseconds - RECONNECT_TIMER_START_MILLISECONDS) + "ms.");
        }
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void resetReconnectTime() {
        this.reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
    }

    /**
     * Only one listener is kept: registering replaces the previous one, and after unregistering,
     * callbacks go only to the subclass.
     */
    public void registerBillingServiceConnectListener(IServiceConnectedListener listener) {
        this.listener = listener;
    }

    public void unregisterBillingServiceConnectListener() {
        this.listener = null;
    }
}
