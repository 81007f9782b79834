/*
 * Picks one of three ciphers from the shape of the input and, for some inputs, adds a second
 * layer. length % 3 selects AES (0), DES (1) or XXTEA (2). For DES, an even type selects ECB and
 * an odd type selects CBC. decrypt computes length and type from its own source and applies the
 * layers in the opposite order.
 */
package com.q1.sdk.common.utils;

import android.text.TextUtils;

import com.q1.common.util.encrypt.XXTEAEncryptUtil;
import com.q1.sdk.common.constants.Q1Object;

public class DomainEncryptUtils extends Q1Object.Q1UtilsObject {

    public static String encrypt(String source, String key) {
        String valueStr;
        int length = source.length();
        // type is the character's numeric code, not its digit value. For "abcd" it is 97, and 97 *
        // 4 = 388 is even, so there is one pass, and 4 % 3 = 1 selects CBC DES.
        int type = Integer.valueOf(source.charAt(0));
        // The pattern removes whitespace and literal '*' characters, including the line breaks
        // that Base64.DEFAULT output contains.
        valueStr = encryptD0(source, key, length, type).replaceAll("[\\s*\t\n\r]", "");
        // The product is odd for "abc", since 97 * 3 = 291. After the AES pass, the source is
        // encrypted again with length 4 and type 98, which is ECB DES, using the first result as
        // the key.
        if (type * length % 2 == 1) {
            valueStr = encryptD0(source, valueStr, length + 1, type + 1).replaceAll("[\\s*\t\n\r]", "");
        }
        return valueStr;
    }

    public static String decrypt(String source, String key) {
        String valueStr;
        int length = source.length();
        int type = Integer.valueOf(source.charAt(0));
        // When the product is odd, the length+1/type+1 layer is decrypted first and its result
        // becomes the key for the second call. Otherwise the caller's key is used directly.
        valueStr = length * type % 2 == 1 ? decryptD0(source, key, length + 1, type + 1).replaceAll("[\\s*\t\n\r]", "") : key;
        valueStr = decryptD0(source, valueStr, length, type).replaceAll("[\\s*\t\n\r]", "");
        return valueStr;
    }

    public static String decryptD0(String source, String key, int length, int type) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        switch (length % 3) {
            case 0:
                return AESEncryptUtils.decrypt(source, key, type);
            case 1:
                return decryptDES(source, key, type);
            case 2:
                return XXTEAEncryptUtil.decryptBase64StringToString(key, source);
            default:
                return "";
        }
    }

    public static String encryptD0(String source, String key, int length, int type) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        switch (length % 3) {
            case 0:
                return AESEncryptUtils.encrypt(source, key, type);
            case 1:
                return encryptDES(source, key, type);

            case 2:
                return XXTEAEncryptUtil.encryptToBase64String(key, source);
            default:
                return "";
        }
    }

    private static String encryptDES(String source, String key, int type) {
        String result = "";
        try {
            if (type % 2 == 0) {
                result = DESEcbEncryptUtils.encode(source, key);
            } else {
                result = DESEncryptUtils.encode(source, key);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SDKLogger.e("encrypt des error msg:" + e.getMessage());
        }
        return result;
    }

    private static String decryptDES(String source, String key, int type) {
        String result = "";
        try {
            if (type % 2 == 0) {
                result = DESEcbEncryptUtils.decodeValue(source, key);
            } else {
                result = DESEncryptUtils.decodeValue(source, key);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SDKLogger.e("encrypt des error msg:" + e.getMessage());
        }
        return result;
    }
}
