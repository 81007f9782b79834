/*
 * Builds the signed query parameters for the platform's HTTP calls. getPublicParams and
 * getBodyParams each create a fresh sorted map. putSignParams computes an HMAC-SHA256 signature
 * over the lowercased public parameters plus the JSON form of the body, stores it as "sign" and
 * URL-encodes every public value in place. wrapperUrl then appends those maps to a base URL. Order
 * matters: signing reads raw values and encoding rewrites them, so putSignParams must run once per
 * map and before wrapperUrl.
 */
package com.q1.sdk.plugins.platform.unbind.util;

import android.util.Log;

import com.google.gson.Gson;
import com.q1.common.util.HMACSHA256Helper;
import com.q1.common.util.StringUtil;
import com.q1.common.util.TimeUtils;

import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 封装HTTP底层接口模型
 */
public class HttpParamsHelper {

    /**
     * Copies into a naturally sorted map with lowercased keys; two keys that differ only in case
     * collapse into one, and the later one in iteration order wins.
     */
    private static Map<String, Object> lowercaseParams(Map<String, Object> params) {
        Map<String, Object> treeMap = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            treeMap.put(StringUtil.toLowerCaseEN(entry.getKey()), entry.getValue());
        }
        return treeMap;
    }

    /**
     * 设置公用的请求参数
     */
    public static void setRequestParams(Map<String, Object> publicParams, String queryUrl, String body, String method, String route) {
        publicParams.put("queryurl", queryUrl);
        publicParams.put("body", body);
        publicParams.put("method", method);
        publicParams.put("route", route);
    }

    /**
     * 设置签名参数
     */
    public static String putSignParams(Map<String, Object> publicParams, Map<String, Object> body) {
        return putSignParams(publicParams, body, true);
    }

    /**
     * 设置签名参数
     */
    public static String putSignParams(Map<String, Object> publicParams, Map<String, Object> body, boolean gsonTransfer) {
        Map<String, Object> signMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        // The signed keys are lowercase, so with the usual public map plus a body the sorted order
        // is appid, body, clienttype, encryptflag, pid, timestamp, uuid, version.
        signMap.putAll(lowercaseParams(publicParams));
        // A null or empty body adds no body entry; a non-empty one replaces any body value that
        // setRequestParams may have put into the public map.
        if (body != null && body.size() > 0) {
            String json;
            if (gsonTransfer) {
                Gson gson = new Gson();
                json = gson.toJson(body);
            } else {
                JSONObject jsonObject = new JSONObject(body);
                json = jsonObject.toString();
            }
            signMap.put("body", json);
        }
        String data = StringUtil.convertMap2String(signMap);
        String sign = HMACSHA256Helper.sha256_HMAC(data, ConfigHelper.appKey());
        Log.d("UnbindFun", "sign: " + sign);
        // The sign entry is added only after signing, so it is never part of its own input; the
        // caller's map keeps its original mixed-case keys.
        publicParams.put("sign", sign);
        urlEncodeParams(publicParams);
        return sign;
    }

    /**
     * 构造关键参数
     */
    public static Map<String, Object> getBodyParams() {
        Map<String, Object> map = new TreeMap<>();
        String radId = ConfigHelper.radid();
        String rsId = ConfigHelper.rsid();

        map.put("formAdID", radId);
        map.put("fromRSID", rsId);

        return map;
    }

    /**
     * 获取公共参数
     */
    public static Map<String, Object> getPublicParams() {
        // Natural String order puts uppercase keys first, so the query reads APPID, PID, UUID,
        // clienttype, encryptflag, timestamp, version, with sign later falling between encryptflag
        // and timestamp.
        Map<String, Object> map = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        String pid = ConfigHelper.pid();
        String appId = ConfigHelper.appId();
        String uuid = ConfigHelper.uuid();

        map.put("PID", pid);
        map.put("APPID", appId);
        map.put("UUID", uuid);
        map.put("clienttype", 2);
        map.put("timestamp", TimeUtils.getNowTimeStamp());
        map.put("encryptflag", 4);
        map.put("version", "v2");

        return map;
    }

    /**
     * 装载URL链接
     */
    public static String wrapperUrl(String url, Map<String, Object> params) {
        StringBuilder buf = new StringBuilder();
        // The question mark is appended even when params is null, leaving a URL that ends with it.
        buf.append(url + "?");
        if (params != null) {
            String url2 = StringUtil.convertMap2String(params);
            buf.append(url2);
        }
        return buf.toString();
    }

    /**
     * 给元参数自动编码
     */
    private static void urlEncodeParams(Map<String, Object> publicParams) {
        try {
            for (Map.Entry<String, Object> entry : publicParams.entrySet()) {
                // Values are replaced in place; an exception, such as one from a null value, ends
                // the loop and leaves the remaining entries unencoded.
                entry.setValue(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
