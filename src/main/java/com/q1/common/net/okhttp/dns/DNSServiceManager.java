/*
 * Resolves one host name to an IP address through HTTPS DNS endpoints that return JSON, trying a
 * caller-supplied list of services in order and caching the last answer. getIPUrl queues a
 * callback, starts a lookup round at most once per ten minutes, and returns whatever address is
 * cached. The round runs asynchronously: requestDNSUrl walks dnsList and moves to the next service
 * on any network error or unusable reply. A usable reply updates mIpUrl and mDNSReqTime and goes
 * to every queued callback. Running past the end of the list sends a failure instead, and either
 * outcome empties the queue.
 */
package com.q1.common.net.okhttp.dns;

import android.text.TextUtils;

import cn.thinkingdata.core.network.Request;
import cn.thinkingdata.core.network.TDNetResponse;
import cn.thinkingdata.core.network.TEHttpCallback;
import cn.thinkingdata.core.network.TEHttpClient;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.net.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DNSServiceManager {
    private final String mHost;
    /**
     * Last resolved address; null until a round first succeeds, and changed only by a later
     * success.
     */
    private volatile String mIpUrl;
    /**
     * Endpoint prefix of the service tried most recently, set before each attempt whether or not
     * that attempt succeeds.
     */
    private volatile String mDNSServiceUrl;
    /**
     * Milliseconds from the start of the round to the successful reply, so it includes time spent
     * on services that failed first.
     */
    private volatile long mDNSReqTime;
    private final List<Q1DNSService> dnsList;
    /**
     * Minimum gap in milliseconds between lookup rounds: 600,000 ms is ten minutes.
     */
    private final int REQ_DNS_TIME_VAL = 600_000;

    public DNSServiceManager(String host, List<Q1DNSService> list) {
        mHost = host;
        dnsList = list;
    }

    /**
     * Callbacks waiting for a lookup outcome; each is notified once and then dropped when a round
     * succeeds or exhausts the list.
     */
    private final ArrayList<ResponseCallback<DNSEntity>> mCallbackList = new ArrayList<>();

    /**
     * Start time of the latest round; its initial 0 lets the very first call through the throttle.
     */
    private long lastEnableTime;

    private void reqDNSService() {
        long interval = System.currentTimeMillis() - lastEnableTime;
        //请求间隔10分钟
        if (interval < REQ_DNS_TIME_VAL) {
            return;
        }

        // The timestamp is taken before the list check, so an empty or null list still uses up the
        // ten-minute window.
        lastEnableTime = System.currentTimeMillis();
        if (dnsList == null || dnsList.size() == 0) {
            return;
        }
        requestDNSUrl(0);
    }

    /**
     * Tries the service at index, and its callback recurses with index + 1. For a list of three
     * services, failures at 0, 1 and 2 lead to requestDNSUrl(3), which reports failure to the
     * queued callbacks.
     */
    private void requestDNSUrl(int index) {
        try {
            if (index < 0 || index >= dnsList.size()) {
                onFailureCallback("多次重试后失败，DNS IP获取失败");
                return;
            }
            Q1DNSService dnsService = dnsList.get(index);
            String url = getDNSUrl(dnsService);
            mDNSServiceUrl = url;
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mHost)) {
                return;
            }
            TEHttpClient client = new TEHttpClient.Builder().build();
            // The query is the service prefix with the host appended, e.g. "...resolve?name=" plus
            // "example.com", and the accept header asks for the JSON answer format.
            Request request = new Request.Builder().url(url + mHost).get()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("charset", "utf-8")
                    .addHeader("accept", "application/dns-json")
                    .build();
            // Captured for the callbacks, which run later and must move on to the following
            // service.
            final int finalIndex = index + 1;
            client.newCall(request).enqueue(new TEHttpCallback() {
                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    Q1Logger.d(finalIndex + " requestDNSUrl host: " + mHost + "，onFailure：" + errorMessage, Q1Tag.Q1_HTTP);
                    requestDNSUrl(finalIndex);
                }

                @Override
                public void onSuccess(TDNetResponse response) {
                    try {
                        JSONObject resultObj = new JSONObject(response.responseData);
                        int status = resultObj.optInt("Status");
                        JSONArray answerArray = resultObj.optJSONArray("Answer");
                        do {
                            // A reply counts only when Status is 0 and Answer has at least one
                            // entry; anything else, including a JSON parse error, falls through to
                            // the next service.
                            if (status != 0 || answerArray == null || answerArray.length() <= 0) {
                                break;
                            }
                            // The last Answer entry is used, and its "data" string becomes the
                            // cached address.
                            JSONObject answerObj = answerArray.optJSONObject(answerArray.length() - 1);
                            if (answerObj == null) {
                                break;
                            }
                            Q1Logger.d("requestDNSUrl host: " + mHost + "; requestDNSUrl onSuccess:" + answerObj, Q1Tag.Q1_HTTP);
                            mIpUrl = answerObj.optString("data");

                            mDNSReqTime = System.currentTimeMillis() - lastEnableTime;

                            DNSEntity entity = new DNSEntity();
                            entity.setIp(mIpUrl);
                            entity.setDnsService(url);
                            entity.setHost(mHost);
                            onSuccessCallback(entity);
                            // Returning here skips the fallback call below, which is reached only
                            // when the do-while broke out or parsing threw.
                            return;
                        } while (false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    requestDNSUrl(finalIndex);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivers to every queued callback in insertion order, skipping null entries, then clears the
     * queue so no callback is called twice.
     */
    private void onSuccessCallback(DNSEntity entity) {
        for (int i = 0; i < mCallbackList.size(); i++) {
            ResponseCallback<DNSEntity> callback = mCallbackList.get(i);
            if (callback != null) {
                callback.onSuccess(entity);
            }
        }
        mCallbackList.clear();
    }

    private void onFailureCallback(String msg) {
        for (int i = 0; i < mCallbackList.size(); i++) {
            ResponseCallback<DNSEntity> callback = mCallbackList.get(i);
            if (callback != null) {
                callback.onFailure(-1, new Throwable(msg));
            }
        }
        mCallbackList.clear();
    }

    /**
     * Maps each enum constant to a fixed endpoint prefix ending in "name=", ready for the host to
     * be appended; any other value gets the same prefix as CLOUD_ALI.
     */
    private String getDNSUrl(Q1DNSService q1DNSService) {
        String url;
        switch (q1DNSService) {
            case CLOUD_FLARE: {
                url = "https://1.1.1.1/dns-query?name=";
                break;
            }
            case CLOUD_GOOGLE: {
                url = "https://8.8.8.8/resolve?name=";
                break;
            }
            case CLOUD_ALI: {
                url = "https://223.5.5.5/resolve?name=";
                break;
            }
            case CLOUD_ALI_BACKUP: {
                url = "https://223.6.6.6/resolve?name=";
                break;
            }
            case CLOUD_Tencent: {
                url = "https://1.12.12.12/resolve?name=";
                break;
            }
            case CLOUD_Tencent_BACKUP: {
                url = "https://120.53.53.53/resolve?name=";
                break;
            }
            default: {
                url = "https://223.5.5.5/resolve?name=";
                break;
            }
        }

        return url;
    }

    /**
     * 并没有直接请求DNS接口，而是每10分钟请求一次dns，然后返回结果。请求dns结果可能比较慢。所以如果拿不到就返回null
     */
    public String getIPUrl(ResponseCallback<DNSEntity> callback) {
        // A null callback is not queued, so that caller gets only the cached address returned
        // below.
        if (callback != null) {
            mCallbackList.add(callback);
        }
        reqDNSService();
        // Returned at once, before any lookup started above can finish, so it may be null or the
        // address from an earlier round.
        return mIpUrl;
    }

    public String getHost() {
        return mHost;
    }

    public String getmDNSServiceUrl() {
        return mDNSServiceUrl;
    }

    public long getmDNSReqTime() {
        return mDNSReqTime;
    }
}
