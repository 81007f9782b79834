/*
 * Encrypts and decrypts text with AES in CBC mode, using the UTF-8 bytes of the key and iv strings
 * exactly as given. Both public methods build their cipher through one helper and return "" on any
 * failure instead of throwing. addZeroForNum is the way to lengthen a short key or iv text to the
 * size AES needs.
 */
package com.q1.common.evade.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with text key and iv; cipher text travels as Base64.
 */
public class AesCbc {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * Pads str on the right with '0' up to length, e.g. ("abc", 6) gives "abc000".
     */
    public static String addZeroForNum(String str, int length) {
        // A str already at or past length comes back unchanged and is never cut; for example,
        // ("abcdefgh", 4) stays "abcdefgh".
        StringBuilder sb = new StringBuilder(str);
        while (sb.length() < length) {
            sb.append('0');
        }
        return sb.toString();
    }

    /**
     * Returns "" when encryption fails.
     */
    public static String encryptAES(String data, String key, String iv) {
        try {
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 on one line with no breaks, and decryptAES decodes with the
            // same flag.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns "" when the text is not Base64 cipher text of this key and iv.
     */
    public static String decryptAES(String data, String key, String iv) {
        try {
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, iv);
            // Text that is not valid Base64, or a padding check that fails under the wrong key,
            // lands in the catch and gives "".
            byte[] decrypted = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key must come to 16, 24 or 32 UTF-8 bytes and the iv to exactly 16; otherwise init
        // throws and the caller gets "".
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
