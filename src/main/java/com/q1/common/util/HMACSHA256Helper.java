/*
 * Signs text with HMAC-SHA256 under a UTF-8 key and hex-encodes the result through
 * DigestUtils.toHex; MD5 requests go straight on to DigestUtils.
 */
package com.q1.common.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HMACSHA256Helper {

    /**
     * HMAC-SHA256 of data under key, as lowercase hex; "" on failure.
     */
    public static String sha256_HMAC(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // A null key or null data throws inside the try and ends as "", the same as a missing
            // algorithm.
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return DigestUtils.toHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMD5(String text) {
        return DigestUtils.getMD5(text);
    }
}
