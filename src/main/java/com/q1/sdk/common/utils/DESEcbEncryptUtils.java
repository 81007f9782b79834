/*
 * Encrypts with single DES in ECB mode and returns Base64 text, and decrypts Base64 input back to
 * a string. Failures are reported to Q1SDKExceptionManager and turned into an empty string or an
 * empty array, so callers never see an exception from encode(byte[]), decode or decodeValue.
 */
package com.q1.sdk.common.utils;

import android.util.Base64;

import com.q1.common.error.Q1SDKExceptionManager;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESEcbEncryptUtils {

    /**
     * 算法
     */
    public static final String ALGORITHM_DES = "DES/ECB/PKCS7Padding";

    public static String encode(String key, String plainText) throws Exception {
        return encode(key, plainText.getBytes("utf-8"));
    }

    /**
     * Description 根据键值进行加密
     *
     * @param key
     * @param data
     * @return
     */
    public static String encode(String key, byte[] data) {
        try {
            // Only the key's first 8 characters are used, URL-encoded as UTF-8. A key shorter than
            // 8 characters throws here, and the method returns "". Encoding can lengthen the text,
            // for example "é" becomes "%C3%A9".
            key = URLEncoder.encode(key.substring(0, 8), "UTF-8");

            byte[] keyBytes = AESEncryptUtils.addZeroForNum(key, 8).getBytes("utf-8");
            // DESKeySpec takes the first 8 bytes of the array and rejects anything shorter.
            DESKeySpec desKeySpec = new DESKeySpec(keyBytes);
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);

            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encryptedBytes = cipher.doFinal(data);
            // Base64.DEFAULT inserts line breaks, which DomainEncryptUtils strips from the result.
            return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);

        } catch (Exception e) {
            Q1SDKExceptionManager.getInstance().onException(e.getMessage());
            return "";
        }
    }


    public static byte[] decode(String key, byte[] data) {

        try {


            // Here the key's default-charset bytes are used as given, with no truncation or URL
            // encoding. DESKeySpec reads their first 8 bytes.
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);


            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return cipher.doFinal(data);

        } catch (Exception e) {
            Q1SDKExceptionManager.getInstance().onException(e.getMessage());
            // decodeValue turns this empty array into an empty string.
            return new byte[]{};
        }
    }

    public static String decodeValue(String key, String data) {
        try {

            byte[] decodeDate;
            if (System.getProperty("os.name") != null
                    && (System.getProperty("os.name").equalsIgnoreCase("sunos") || System.getProperty("os.name").equalsIgnoreCase("linux"))) {
                decodeDate = DESEcbEncryptUtils.decode(
                        key, android.util.Base64.decode(data, android.util.Base64.DEFAULT));
            }else {
                decodeDate = DESEcbEncryptUtils.decode(
                        key, android.util.Base64.decode(data, android.util.Base64.DEFAULT));
            }
            String newStr = new String(decodeDate);
            return newStr;
        } catch (Exception e) {

        }
        return "";
    }
}
