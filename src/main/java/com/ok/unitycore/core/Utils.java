/*
 * Hashes strings with MD5 and renders the digest as lowercase hex.
 */
package com.ok.unitycore.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Utils {
    // MD5
    public static String md5(String plainText) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] result = digest.digest(plainText.getBytes(StandardCharsets.UTF_8));
            return bytesToHexString(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "empty"; // 避免崩溃
    }

    public static String bytesToHexString(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte aByte : bytes) {
                // Masking with 0xff maps a negative byte into 0..255, and values below 16 get a
                // leading zero so each byte is two digits: -1 gives ff and 10 gives 0a.
                int digital = aByte & 0xff;
                if (digital < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(digital));
            }
            return sb.toString();
        } catch (Throwable ignored) {
        }
        return null;
    }
}
