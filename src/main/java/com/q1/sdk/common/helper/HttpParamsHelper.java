/*
 * Builds the query parameters and the HMAC signature for SDK HTTP requests. getPublicParams
 * assembles the common fields, and getBodyParams supplies the ad/rs identifiers. putSignParams
 * lowercases the keys, adds the serialized body, sorts everything by key and signs it with the app
 * key. It then writes the sign into the public map and URL-encodes every value in place. After
 * that, wrapperUrl can append the map to the routed URL. The signature is computed before
 * encoding, so it covers the raw values.
 */
package com.q1.sdk.common.helper;

import com.google.gson.Gson;
import com.q1.common.util.HMACSHA256Helper;
import com.q1.common.util.StringUtil;
import com.q1.common.util.TimeUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.RequestKeys;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.utils.MetaUtils;

import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Description： 请求参数的帮助类
 */
public class HttpParamsHelper {

    /**
     * 将参数 key 转换成小写，返回按 key 排序的新 Map
     */
    private static Map<String, Object> lowercaseParams(Map<String, Object> originMap) {
        String key;
        Object value;
        // A TreeMap sorts keys in natural order. If two keys differ only in case, the one visited
        // later overwrites the earlier one.
        Map<String, Object> newMap = new TreeMap<>();
        for (Map.Entry<String, Object> entry : originMap.entrySet()) {
            key = entry.getKey();
            value = entry.getValue();
            key = StringUtil.toLowerCaseEN(key);
            newMap.put(key, value);
        }
        return newMap;
    }


    /**
     * @param publicMap  公共参数
     * @param queryUrl   小写的 path
     * @param body       body
     * @param oper       请求方式
     * @param getRequest 路由
     */
    public static void setRequestParams(Map<String, Object> publicMap, String queryUrl, String body, String oper, String getRequest) {
        // Writes these fields under fixed lowercase keys into the caller's map, replacing any
        // existing values.
        publicMap.put("queryurl", queryUrl);
        publicMap.put("body", body);
        publicMap.put("method", oper);
        publicMap.put("route", getRequest);
    }

    /**
     * 参数 key 转小写并按字典序拼接后，以 appkey 为密钥进行 HMAC-SHA256 签名，
     * 签名写入公共参数后对公共参数的值进行 urlencode
     *
     * @param publicMap           公共参数
     * @param body                body
     * @param isBodyParamsString2 true：使用 Gson 序列化 body；false：使用 JSONObject 序列化 body
     * @return 返回sign的值
     */
    public static String putSignParams(Map<String, Object> publicMap, Map<String, Object> body, boolean isBodyParamsString2) {

        // This comparator is the same as natural String ordering, so the signed text is in plain
        // key order.
        Map<String, Object> treeMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        // Only the copy used for signing is lowercased. publicMap keeps its original keys.
        treeMap.putAll(lowercaseParams(publicMap));

        // A null or empty body adds nothing, so the signature then covers only the public
        // parameters.
        if (body != null && body.size() > 0) {
            // The two serializers can produce different JSON text for the same map, and the server
            // must see the same choice to verify the sign.
            String strBody = isBodyParamsString2 ? new Gson().toJson(body) : new JSONObject(body).toString();
            treeMap.put(RequestKeys.BODY, strBody);
        }

        //生成签名
        String key = MetaUtils.appKey();
        String temp = StringUtil.convertMap2String(treeMap);
        // The signature is taken over the unencoded values, before urlEncodeParams changes
        // publicMap.
        String sign = HMACSHA256Helper.sha256_HMAC(temp, key);

        //加入签名
        publicMap.put(RequestKeys.SIGN, sign);
        //urlencode()
        urlEncodeParams(publicMap);

        // The returned sign is the raw value. The copy stored in publicMap has been URL-encoded
        // along with the other values.
        return sign;
    }

    public static String putSignParams(Map<String, Object> publicMap, Map<String, Object> body) {
        // Uses Gson serialization for the body by default.
        return putSignParams(publicMap, body, true);
    }


    /**
     * 公用实体类参数
     */
    public static Map<String, Object> getBodyParams() {
        Map<String, Object> bodyParams = new TreeMap<>();

        String fromAdId = MetaUtils.radid();
        bodyParams.put(RequestKeys.formAdID, fromAdId);
        String fromRsId = MetaUtils.rsid();
        bodyParams.put(RequestKeys.fromRSID, fromRsId);
        return bodyParams;
    }

    /**
     * Description： 获取公共参数的封装帮助类
     */
    public static Map<String, Object> getPublicParams() {
        // Keys are kept in natural order, so the URL built from this map has a stable parameter
        // order.
        Map<String, Object> publicMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        publicMap.put(RequestKeys.PID, MetaUtils.pid());
        publicMap.put(RequestKeys.APP_ID, MetaUtils.appId());
        publicMap.put(RequestKeys.UUID, AppParameter.uuid());
        // Numeric values are stored as Integer and become strings only when they are signed or
        // encoded.
        publicMap.put(RequestKeys.CLIENTTYPE, 2);
        publicMap.put(RequestKeys.TIMESTAMP, TimeUtils.getNowTimeStamp());
        publicMap.put(RequestKeys.ENCRYPTFLAG, 4);
        publicMap.put(RequestKeys.VERSION, "v3");
        return publicMap;
    }


    public static String wrapperUrl(Router.Cmd cmd, Map<String, Object> paramsMap) {

        String preUrl = Router.makeUrl(cmd);
        StringBuilder url = new StringBuilder();
        // "?" is always appended, so a null map gives a URL that ends in a bare "?".
        url.append(preUrl + "?");
        if (paramsMap != null) {
            url.append(StringUtil.convertMap2String(paramsMap));
        }
        return url.toString();
    }

    /**
     * 对请求的值进行 urlencode 编码处理
     */
    private static void urlEncodeParams(Map<String, Object> map) {
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // Replacing the value of an existing key is not a structural change, so updating
                // entries during iteration is allowed. A null value throws, and the catch stops
                // encoding for the remaining entries.
                map.put(key, URLEncoder.encode(value.toString(), "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
