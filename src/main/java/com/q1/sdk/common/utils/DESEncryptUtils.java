/*
 * Encrypts and decrypts with DES in CBC mode, using Base64 on the text side, and derives both the
 * key and the IV from the same 8-character prefix of the caller's key. encode and decode run the
 * identical derivation, so they agree on key and IV. Errors go to Q1SDKExceptionManager and yield
 * "" or an empty array.
 */
package com.q1.sdk.common.utils;

import android.util.Base64;

import com.q1.common.error.Q1SDKExceptionManager;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESEncryptUtils {

    public static final String ALGORITHM_DES = "DES/CBC/PKCS7Padding";

    public static String encode(String key, String data) {
        // Converts with the platform default charset, unlike the ECB class, which forces UTF-8.
        return encode(key, data.getBytes());
    }

    public static String encode(String key, byte[] data) {
        try {
            String exggggKey = URLEncoder.encode(key.substring(0, 8), "UTF-8");

            String newKey = AESEncryptUtils.addZeroForNum(exggggKey, 8);

            // The IV is the key text's own bytes. DES/CBC needs exactly 8, so a derived key of any
            // other byte length fails at init and the method returns "".
            byte[] iv = newKey.getBytes("UTF-8");

            DESKeySpec desKeySpec = new DESKeySpec(newKey.getBytes());
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);

            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv, 0, newKey.length()));
            // Base64.DEFAULT adds line breaks to the output.
            return Base64.encodeToString(cipher.doFinal(data), Base64.DEFAULT);

        } catch (Exception e) {
            Q1SDKExceptionManager.getInstance().onException(e.getMessage());
            return "";
        }
    }

    public static byte[] decode(String key, byte[] data) {

        try {

            String exggggKey = URLEncoder.encode(key.substring(0, 8), "UTF-8");

            String newKey = AESEncryptUtils.addZeroForNum(exggggKey, 8);

            byte[] iv = newKey.getBytes("UTF-8");

            DESKeySpec desKeySpec = new DESKeySpec(newKey.getBytes());
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);

            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            // Uses the same key and IV derivation as encode, so data encrypted there decrypts
            // here.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
            return cipher.doFinal(data);

        } catch (Exception e) {
            Q1SDKExceptionManager.getInstance().onException(e.getMessage());
            return new byte[]{};
        }
    }

    public static String decodeValue(String key, String data) {
        try {

            byte[] decodeDate;
            if (System.getProperty("os.name") != null
                    && (System.getProperty("os.name").equalsIgnoreCase("sunos") || System.getProperty("os.name").equalsIgnoreCase("linux"))) {
                decodeDate = DESEncryptUtils.decode(
                        key, Base64.decode(data, Base64.DEFAULT));
            } else {
                decodeDate = DESEncryptUtils.decode(
                        key, Base64.decode(data, Base64.DEFAULT));
            }
            // Bytes become text with the platform default charset. A failed decode gives an empty
            // array and therefore an empty string.
            String newStr = new String(decodeDate);
            return newStr;
        } catch (Exception e) {

        }
        return "";
    }
}
