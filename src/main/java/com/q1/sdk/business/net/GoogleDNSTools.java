/*
 * Resolves a host name to an IPv4 address through the public DNS-over-HTTPS JSON endpoint at
 * dns.google. It makes a blocking call on a new OkHttpClient, so on Android it belongs off the
 * main thread. The result is the "data" field of the last Answer entry. A non-200 reply, an empty
 * Answer list, a network error or unparsable JSON all yield an empty string.
 */
package com.q1.sdk.business.net;

import com.q1.common.lib.okhttp3.OkHttpClient;
import com.q1.common.lib.okhttp3.Request;
import com.q1.common.lib.okhttp3.Response;
import com.q1.sdk.common.constants.Q1Object;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/> 功能：
 * <p/> 谷歌Dns解析
 */
public class GoogleDNSTools extends Q1Object.Q1HttpObject {

    private static final String TAG = "GoogleDNSTools";

    public static String getIpByGoogleDns(String host) {
        // The host is inserted without URL encoding, and type=A limits the answers to IPv4
        // addresses.
        String url = "https://dns.google/resolve?name=" + host + "&type=A";
        SDKLogger.d(TAG + "getIpByGoogleDns(), url: " + url);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Response response = null;
        String resolvedIp = "";

        try {
            response = client.newCall(request).execute();
            if (response.code() == 200) {
                String result = response.body().string();
                SDKLogger.d(TAG + "getIpByGoogleDns(), result: " + result);
                JSONObject object = new JSONObject(result);

                JSONArray answerArray = object.optJSONArray("Answer");
                if (answerArray != null && answerArray.length() > 0) {
                    // The last entry is used because an answer chain can list alias records before
                    // the address record.
                    JSONObject lastAnswerObject = answerArray.getJSONObject(answerArray.length() - 1);
                    resolvedIp = lastAnswerObject.optString("data");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

            getCause(e);
            SDKLogger.i(TAG + "IOException: " + e.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();

            getCause(e);
            SDKLogger.i(TAG + "JSONException: " + e.getMessage());
        } finally {
            if (response != null) {
                // Closing the body in finally releases the connection on every path that produced
                // a response, including non-200 replies.
                response.body().close();
            }
        }
        SDKLogger.d(TAG + "getIpByGoogleDns ip: " + resolvedIp);

        return resolvedIp;
    }

    /**
     * Returns the message of the exception's cause when one exists, otherwise its own message, and
     * "" for null.
     */
    public static String getCause(final Exception e) {
        if (e == null) {
            return "";
        } else {
            return e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
        }
    }
}
