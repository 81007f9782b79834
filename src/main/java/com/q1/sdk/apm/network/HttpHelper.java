/*
 * Signs request parameters and URL-encodes them in place. putSignParams builds a key-sorted,
 * lower-cased copy of the parameters, plus an optional JSON body. It signs the string form of that
 * copy with HMAC-SHA256 and the app key, adds the signature to the caller's map, then encodes
 * every value of that map.
 */
package com.q1.sdk.apm.network;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.apm.report.MetaUtils;
import com.q1.common.util.HMACSHA256Helper;
import com.q1.sdk.apm.utils.Q1BaseUtils;
import com.q1.sdk.apm.utils.StringUtil;

import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class HttpHelper {

    /**
     * Keys that differ only in case collapse to one entry. The value met last while iterating
     * oldParams wins.
     */
    private static Map<String, Object> lowercaseParams(Map<String, Object> oldParams) {
        Map<String, Object> params = new TreeMap<>();
        for (Map.Entry<String, Object> entry : oldParams.entrySet()) {
            params.put(entry.getKey().toLowerCase(), entry.getValue());
        }
        return params;
    }

    /**
     * Example: oldParams {AppId=7, Time=1} with body {a=1} gives the signed map appid, body, time,
     * in that order. The signature covers raw values before encoding, so the returned sign is
     * unencoded while the copy left in oldParams is encoded.
     */
    public static String putSignParams(Map<String, Object> oldParams, Map<String, Object> body) {
        Map<String, Object> params = new TreeMap<String, Object>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                return obj1.compareTo(obj2);
            }
        });

        params.putAll(lowercaseParams(oldParams));

        // A null or empty body adds no body entry, so the body then plays no part in the
        // signature.
        if (body != null && body.size() > 0) {
            params.put("body", GsonUtils.toJson(body));
        }

        String sign = HMACSHA256Helper.sha256_HMAC(StringUtil.convertMap2String(params), MetaUtils.appKey());
        // Overseas builds send the key as Sign and others as sign. Only oldParams receives it; the
        // signed copy does not.
        if(Q1BaseUtils.isOverSea()){
            oldParams.put("Sign", sign);
        }else {
            oldParams.put("sign", sign);
        }
        urlEncodeParams(oldParams);
        return sign;
    }

    /**
     * With null params the URL still ends in a bare question mark.
     */
    private static String wrapperUrl(Router.Cmd cmd, Map<String, Object> params) {
        String requestUrl = Router.makeUrl(cmd);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(requestUrl + "?");
        if (params != null) {
            stringBuilder.append(StringUtil.convertMap2String(params));
        }
        return stringBuilder.toString();
    }

    /**
     * A null value throws inside the loop. The catch then leaves that entry and every later one
     * unencoded.
     */
    private static void urlEncodeParams(Map<String, Object> params) {
        try {
            Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                params.put(entry.getKey(), URLEncoder.encode(entry.getValue().toString()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
