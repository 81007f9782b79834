/*
 * Computes digests of the app's own signing certificate, read from PackageManager, for third-party
 * configuration. getSignature takes the first signer, from signingInfo on API 28 and above or from
 * the older signatures field below that. getSignatureHash hashes that certificate with the named
 * MessageDigest algorithm and writes it as colon-separated uppercase hex. The Facebook key hash is
 * instead the Base64 of the SHA-1 digest. Each public method returns null when no signature is
 * found or hashing throws.
 */
package com.q1.sdk.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;

/**
 * 三方签名参数获取
 */
public class SignatureUtils {

    /**
     * 获取 MD5 Hash值
     * @return MD5 Hash值
     */
    public static String getMD5(Context context) {
        return getSignatureHash(context, "MD5");
    }

    /**
     * 获取 SHA1 Hash值
     * @return SHA1 Hash值
     */
    public static String getSHA1(Context context) {
        return getSignatureHash(context, "SHA-1");
    }

    /**
     * 获取 SHA256 Hash值
     * @return SHA256 Hash值
     */
    public static String getSHA256(Context context) {
        return getSignatureHash(context, "SHA-256");
    }

    /**
     * 获取 Facebook 需要的 KeyHash
     * @return Facebook Key Hash
     */
    public static String getFacebookKeyHash(Context context) {

        String keyHash = getFacebookKeyHash(context, "SHA-1");

        // A null or empty result with "SHA-1" triggers one retry under the name "SHA1". If both
        // attempts fail, the method returns null.
        return TextUtils.isEmpty(keyHash) ? getFacebookKeyHash(context, "SHA1") : keyHash;

    }

    private static String getFacebookKeyHash(Context context, String algorithm) {
        try {
            Signature signature = getSignature(context);

            if (signature == null) {
                return null;
            }

            MessageDigest md = MessageDigest.getInstance(algorithm);
            // update() followed by digest() gives the same digest as digest(bytes). NO_WRAP keeps
            // the Base64 text free of line breaks.
            md.update(signature.toByteArray());
            byte[] digest = md.digest();
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取签名的 Hash 值
     * @param algorithm 算法（MD5, SHA-1, SHA-256）
     * @return 签名 Hash 值
     */
    private static String getSignatureHash(Context context, String algorithm) {
        try {
            Signature signature = getSignature(context);

            if (signature == null) {
                return null;
            }

            MessageDigest md = MessageDigest.getInstance(algorithm);
            // Each byte becomes two hex digits, with a colon between bytes, so n bytes give 3n-1
            // characters: MD5 (16 bytes) gives 47, SHA-1 (20) gives 59 and SHA-256 (32) gives 95.
            byte[] digest = md.digest(signature.toByteArray());
            return bytesToHex(digest);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取应用签名
     */
    private static Signature getSignature(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();

            // GET_SIGNING_CERTIFICATES and signingInfo exist only from API 28 (P), so older
            // devices take the else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // API level >= 28，获取新的签名信息
                PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                if (packageInfo.signingInfo != null) {
                    Signature[] signatures = packageInfo.signingInfo.getApkContentsSigners();
                    if (signatures != null && signatures.length > 0) {
                        // Only the first signer is used, even when the APK carries several.
                        return signatures[0];
                    }
                }
            } else {
                // API level < 28，使用旧的方法
                @SuppressWarnings("deprecation")
                PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                Signature[] signatures = packageInfo.signatures;
                if (signatures != null && signatures.length > 0) {
                    return signatures[0];
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 字节数组转十六进制字符串
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(":");
            }
            // Masking with 0xFF turns the signed byte into 0–255 before formatting; for example,
            // byte -1 prints "FF" and byte 10 prints "0A".
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
