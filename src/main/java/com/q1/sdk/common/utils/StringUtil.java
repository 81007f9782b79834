/*
 * Small string helpers: masking the tail of a value, taking the text after an index or a
 * character, and parsing an int with -1 on failure.
 */
package com.q1.sdk.common.utils;

import android.text.TextUtils;

import com.q1.sdk.common.constants.Q1Object;

/**
 * 字符串工具类
 */
public class StringUtil extends Q1Object.Q1UtilsObject {
    // 做屏蔽处理
    public static String desensitizeStr(String phone) {
        if (!TextUtils.isEmpty(phone)) {

            StringBuilder sb = new StringBuilder(phone);

            int len = phone.length();

            // Worked cases: 11 chars "13812345678" becomes "13812******"; 8 chars keep the first
            // 4; 7 chars keep the first 3; 4 chars "abcd" become "ab******". Two chars or fewer
            // come back unchanged.
            if (len > 8) {
                sb.replace(len - 6, len, "******");
            }else if(len>6){
                sb.replace(len - 4, len, "******");
            } else if (len > 2) {
                sb.replace(2, len, "******");
            }

            return sb.toString();
        }
        return "";
    }


    public static String substring(int index, String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            if (index < 0) {
                return str;
            } else {
                // A negative index returns str whole; an index beyond str.length() throws.
                return str.substring(index);
            }
        }
    }


    public static String substring(char c, String str){
        // If c is absent, indexOf gives -1, so the whole string comes back. If c is the last
        // character, the result is "". For example, "a=b" with '=' gives "b". str must not be
        // null.
        int subIndex = str.indexOf(c) + 1;
        if(subIndex < str.length() && subIndex >= 0){
            return str.substring(subIndex);
        }else{
            return "";
        }
    }


    public static int stringToInt(String str) {
        int result = -1;

        try {
            // Null and non-numeric input also give -1, which cannot be told apart from a parsed
            // "-1".
            result = Integer.parseInt(str);
        } catch (NumberFormatException e) {

        }
        return result;
    }


}
