/*
 * Encrypts text to Base64 and back. toInts packs the bytes into 32-bit little-endian words,
 * encrypt or decrypt scrambles them in place with a key packed the same way via fixKey, and
 * toBytes unpacks them. Encryption appends a length word before scrambling; decryption checks that
 * word, which trims the padding and catches most wrong keys or damaged input.
 */
package com.q1.common.util.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * XXTEA (corrected block TEA) over UTF-8 text with a 16-byte key (the key text's UTF-8 bytes,
 * cut or zero-padded); the plain length is stored in the last word, and cipher text travels as
 * Base64.
 */
public class XXTEAEncryptUtil {

    /**
     * Round constant that is added to sum once per round in encrypt and taken away again in
     * decrypt.
     */
    private static final int DELTA = 0x9E3779B9;

    public static String encryptToBase64String(String key, String source) {
        byte[] data = source.getBytes(StandardCharsets.UTF_8);
        // Empty text returns "" without encrypting, and decryption likewise turns zero bytes into
        // "".
        if (data.length == 0) {
            return "";
        }
        // Because of the length word, even one byte of text gives two words, so encrypt's n is at
        // least 1. Five bytes, for example, give two data words plus a word holding 5.
        int[] v = toInts(data, true);
        encrypt(v, toInts(fixKey(key), false));
        return Base64.encodeToString(toBytes(v, false), Base64.NO_WRAP);
    }

    /**
     * "" when source is not cipher text of this key.
     */
    public static String decryptBase64StringToString(String key, String source) {
        try {
            byte[] data = Base64.decode(source, Base64.NO_WRAP);
            // Cipher text is always made of whole words, so a length that is not a multiple of 4
            // cannot have come from encryptToBase64String.
            if (data.length == 0 || data.length % 4 != 0) {
                return "";
            }
            int[] v = toInts(data, false);
            decrypt(v, toInts(fixKey(key), false));
            byte[] plain = toBytes(v, true);
            return plain == null ? "" : new String(plain, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * Mixes the neighbour words y and z with the running sum and one key word. (p & 3) ^ e picks
     * which of the four key words is used, and because e comes from sum, the choice shifts from
     * round to round.
     */
    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
    }

    private static void encrypt(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) {
            return;
        }
        int z = v[n];
        int sum = 0;
        // The round count is 6 + 52/(n+1): a 2-word block gets 6 + 26 = 32 rounds, and longer
        // blocks get fewer. decrypt must derive the same count.
        for (int q = 6 + 52 / (n + 1); q > 0; q--) {
            sum += DELTA;
            int e = (sum >>> 2) & 3;
            int p;
            for (p = 0; p < n; p++) {
                int y = v[p + 1];
                // Each word is updated from its already-updated left neighbour z and its
                // not-yet-updated right neighbour y; after the loop, the last word wraps around to
                // use v[0].
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            int y = v[0];
            z = v[n] += mx(sum, y, z, p, e, k);
        }
    }

    private static void decrypt(int[] v, int[] k) {
        int n = v.length - 1;
        if (n < 1) {
            return;
        }
        int y = v[0];
        // sum starts where encryption ended, at rounds times DELTA with int overflow, and counts
        // back down to exactly zero, undoing one round per step.
        int sum = (6 + 52 / (n + 1)) * DELTA;
        while (sum != 0) {
            int e = (sum >>> 2) & 3;
            int p;
            // Walks the words from last to first, the exact reverse of encrypt, and subtracts the
            // same mx values that encrypt added.
            for (p = n; p > 0; p--) {
                int z = v[p - 1];
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            int z = v[n];
            y = v[0] -= mx(sum, y, z, p, e, k);
            sum -= DELTA;
        }
    }

    /**
     * Keys longer than 16 UTF-8 bytes are cut to their first 16; shorter ones are padded with zero
     * bytes to fill the four key words.
     */
    private static byte[] fixKey(String key) {
        byte[] fixed = new byte[16];
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, fixed, 0, Math.min(16, bytes.length));
        return fixed;
    }

    /**
     * Little-endian words; with withLength the byte count is appended as one more word.
     */
    private static int[] toInts(byte[] data, boolean withLength) {
        int n = (data.length + 3) >>> 2;
        int[] result = new int[withLength ? n + 1 : n];
        for (int i = 0; i < data.length; i++) {
            // Byte i goes into word i/4 at bit offset 8*(i%4); byte 5, for example, lands in word
            // 1, bits 8 to 15. The 0xff mask stops a negative byte from setting the higher bits.
            result[i >>> 2] |= (data[i] & 0xff) << ((i & 3) << 3);
        }
        if (withLength) {
            result[n] = data.length;
        }
        return result;
    }

    /**
     * With withLength the last word is the byte count; null when it does not fit.
     */
    private static byte[] toBytes(int[] data, boolean withLength) {
        int n = data.length << 2;
        if (withLength) {
            int m = data[data.length - 1];
            n -= 4;
            // The stored count must fall within the last data word. With 3 data words (12 bytes)
            // it must lie between 9 and 12; a negative or larger value means a wrong key or
            // damaged input.
            if (m < n - 3 || m > n) {
                return null;
            }
            n = m;
        }
        byte[] result = new byte[n];
        for (int i = 0; i < n; i++) {
            // The unsigned shift followed by the byte cast keeps only the 8 bits at that byte's
            // offset.
            result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }
}
