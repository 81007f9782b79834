/*
 * Sends one report event as a blocking HTTP POST and turns every outcome into a ReportEntity;
 * network and parse failures are returned, not thrown. reportSync picks the wire format. URLs
 * containing "sync_json" go to reportThinkingApi. Otherwise the configured apiVersion selects
 * plain JSON (reportV1) or AES-CBC encrypted JSON (reportV2). Failures come back as
 * ReportConstants.FAIL or as the HTTP status code with its message. Callers such as ReportRetry
 * treat only code 1 as success.
 */
package com.q1.common.reporter;

import android.text.TextUtils;
import android.util.Log;

import com.q1.common.evade.encrypt.AesCbc;
import com.q1.common.lib.okhttp3.MediaType;
import com.q1.common.lib.okhttp3.Response;
import com.q1.common.lib.okhttp3.ResponseBody;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.reporter.entity.ReportEntity;
import com.q1.common.util.CommLogUtils;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.NetUtils;
import com.q1.common.util.OkHttpUtils;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.HashMap;

public class HttpHelper {
    /**
     * Serialises params to JSON and encrypts it with a key and iv taken from the URL's host, then
     * posts the ciphertext. The reply is decrypted and parsed with the same key and iv. A host
     * that cannot be parsed returns FAIL before any request is made.
     */
    private static ReportEntity reportV2(String url, HashMap<String, Object> params) {
        String result = "";
        String jsonParam = GsonUtils.toJson(params);
        String host = NetUtils.getHost(url);
        if (TextUtils.isEmpty(host)) {
            return new ReportEntity(ReportConstants.FAIL, "host parse error, url = " + url);
        }

        // 以上传服务器域名作为key值
        if (host.length() > 32) {
            // The key is built from the host. A longer host is cut, so a 40-character host keeps
            // its first 32 characters. A host of 32 characters or fewer goes through
            // AesCbc.addZeroForNum with length 32.
            host = host.substring(0, 32);
        } else {
            host = AesCbc.addZeroForNum(host, 32);
        }

        String iv;
        // The iv reuses the start of the key, so the reply must be decrypted with exactly the key
        // and iv computed here.
        if (host.length() > 16) {
            iv = host.substring(0, 16);
        } else {
            iv = AesCbc.addZeroForNum(host, 16);
        }

        String encodeParam = AesCbc.encryptAES(jsonParam, host, iv);

        Response response = null;
        try {
            response = OkHttpUtils
                    .postString()
                    .url(url)
                    .mediaType(MediaType.parse("application/json;res_encode;res_decode;mode=cbc;charset=utf-8"))
                    .content(encodeParam)
                    .build()
                    .call()
                    .execute();

            if (response == null) {
                return new ReportEntity(ReportConstants.FAIL, "response is null.");
            }

            // Only status 200 reads the body. Any other status is returned as its own code and
            // message, which callers testing for code 1 count as a failure.
            if (response.code() == 200) {
                ResponseBody body = response.body();
                if (null != body && null != body.source()) {
                    result = body.string();
                }
            } else {
                return new ReportEntity(response.code(), response.message());
            }
        } catch (UnknownHostException e) {
            return new ReportEntity(ReportConstants.FAIL, "网络请求超时, " + e.getMessage());
        } catch (IOException e) {
            return new ReportEntity(ReportConstants.FAIL, "IO流异常, " + e.getMessage());
        } catch (Exception e) {
            return new ReportEntity(ReportConstants.FAIL, "网络请求异常, " + e.getMessage());
        }

        // An empty body, including a 200 whose body or source is null, becomes FAIL here instead
        // of being decrypted.
        if (TextUtils.isEmpty(result)) {
            return new ReportEntity(ReportConstants.FAIL, "response.body().string() is null.");
        }

        String decodeResult = AesCbc.decryptAES(result, host, iv);
        CommLogUtils.d(Q1Tag.Q1_HTTP, "解密结果：" + decodeResult);

        // An empty decryption result is treated as a failure, so it never reaches the JSON parser.
        if (TextUtils.isEmpty(decodeResult)) {
            Log.d("AESUtils", "解密失败");
            return new ReportEntity(ReportConstants.FAIL, "解密result失败，请开发者检查算法是否有调整!!!");
        }

        // A null parse result becomes FAIL, so this method never returns null.
        ReportEntity entity = GsonUtils.toBean(decodeResult, ReportEntity.class);
        return entity == null ? new ReportEntity(ReportConstants.FAIL, "Gson解析失败!!!") : entity;
    }

    /**
     * Posts params as plain JSON. When the status is 200 and the body is non-empty, it returns the
     * parsed ReportEntity unchanged. Any other reply yields FAIL with the response's toString, and
     * exceptions become FAIL with their message.
     */
    private static ReportEntity reportV1(String url, HashMap<String, Object> params) {
        try {
            Response response = OkHttpUtils.postJson()
                    .url(url)
                    .params(params)
                    .build()
                    .call()
                    .execute();

            String responseString = response.body().string();

            if (response.code() == 200 && !TextUtils.isEmpty(responseString)) {
                ReportEntity entity = GsonUtils.toBean(responseString, ReportEntity.class);
                if (entity != null) {
                    return entity;
                }
            }

            return new ReportEntity(ReportConstants.FAIL, "未知错误: " + response.toString());

        } catch (UnknownHostException e) {
            e.printStackTrace();
            return new ReportEntity(ReportConstants.FAIL, "网络请求超时, " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return new ReportEntity(ReportConstants.FAIL, e.getMessage());
        }
    }

    /**
     * Same request as reportV1, but a parsed code of 0 is rewritten to 1. That way callers that
     * test for code 1 count such a reply as a success.
     */
    private static ReportEntity reportThinkingApi(String url, HashMap<String, Object> params) {
        try {
            // 阻塞执行，最终需要返回 ReportEntity
            Response response = OkHttpUtils.postJson()
                    .url(url)
                    .params(params)
                    .build()
                    .call()
                    .execute();

            String responseString = response.body().string();

            if (response.code() == 200 && !TextUtils.isEmpty(responseString)) {
                ReportEntity entity = GsonUtils.toBean(responseString, ReportEntity.class);
                if (entity != null) {
                    if (entity.getCode() == 0) {
                        entity.setCode(1);
                    }
                    return entity;
                }
            }
            return new ReportEntity(ReportConstants.FAIL, "未知错误: " + response.toString());

        } catch (UnknownHostException e) {
            e.printStackTrace();
            return new ReportEntity(ReportConstants.FAIL, "网络请求超时, " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return new ReportEntity(ReportConstants.FAIL, e.getMessage());
        }
    }

    /**
     * Reads apiVersion on every call, so a config set later by ReportApi.init applies to later
     * reports; before that, the repository's default config is used. The "sync_json" check comes
     * first, so such URLs ignore apiVersion.
     */
    public static ReportEntity reportSync(String url, HashMap<String, Object> params) {
        int apiVersion = ReportRepository.getInstance().getConfig().getApiVersion();
        if (url.contains("sync_json")) {
            // THINKING API上报
            return reportThinkingApi(url, params);
        } else if (apiVersion == 1) {
            // V1的上报
            return reportV1(url, params);
        } else if (apiVersion == 2) {
            // V2的上报
            return reportV2(url, params);
        } else {
            // Unlike every other failure path this throws. A bad apiVersion therefore surfaces as
            // an exception in the calling thread, which for ReportRetry is inside its executor
            // task.
            throw new RuntimeException("reportSync(),上报失败, apiVersion 类型设置错误, 请SDK开发者自检！！！");
        }
    }
}
