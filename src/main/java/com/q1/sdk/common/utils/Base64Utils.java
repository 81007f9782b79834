/*
 * Converts strings to and from Base64 without line wrapping, encoding text as UTF-8; on any
 * failure each method returns the input itself, or "" when the input is null or empty.
 */
package com.q1.sdk.common.utils;

import android.text.TextUtils;
import android.util.Base64;

public class Base64Utils {

    public static String decodeToString(String base64Str) {
        try {
            byte[] datas = Base64.decode(base64Str, Base64.NO_WRAP);


            // Decoded bytes are read with the platform default charset.
            return new String(datas);
        } catch (Exception e) {
            return TextUtils.isEmpty(base64Str) ? "" : base64Str;
        }
    }


    public static String encodeToString(String org) {

        try {
            byte[] orgByte = org.getBytes("UTF-8");
            return Base64.encodeToString(orgByte, Base64.NO_WRAP);

        } catch (Exception e) {
            return TextUtils.isEmpty(org) ? "" : org;
        }
    }
}
