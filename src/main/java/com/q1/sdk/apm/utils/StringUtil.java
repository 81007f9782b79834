/*
 * Text helpers for the monitoring code: joining a map into a query-style string, formatting epoch
 * milliseconds as a local date-time, and extracting the first two lines of a crash report in
 * URL-encoded form.
 */
package com.q1.sdk.apm.utils;

import android.text.TextUtils;

import com.q1.common.util.Exceptions;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Map;

public class StringUtil {

    /**
     * 字符串拼接处理之后
     *
     * @return key1=value1&key2=value2 ...
     */
    public static String convertMap2String(Map<String, Object> params) {

        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            s.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // Drops the trailing "&" appended after the last pair, so {a=1, b=2} yields "a=1&b=2". The
        // map needs at least one entry, otherwise substring(0, -1) throws.
        s = new StringBuilder(s.substring(0, s.length() - 1));
        return s.toString();
    }

    /**
     * 时间戳转日期格式
     */
    public static String timeStampDate(long time) {
        // A formatter is created per call, so no instance is shared between threads. The output
        // follows the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(time);
    }

    /**
     * 获取崩溃信息
     */
    public static String getCrashKeyInfo(String nativeException) {
        if (TextUtils.isEmpty(nativeException)) return "";
        StringBuilder info = new StringBuilder();
        try {
            try (InputStreamReader reader = new InputStreamReader(
                    new ByteArrayInputStream(nativeException.getBytes(StandardCharsets.UTF_8)));
                 BufferedReader bufferedReader = new BufferedReader(reader)) {
                // 读取前两行
                String temp;
                int i = 0;
                while ((temp = bufferedReader.readLine()) != null) {
                    i++;
                    info.append(temp).append("\r\n");
                    // Stops after the second line, so "A\nB\nC" collects "A\r\nB\r\n" and the rest
                    // is discarded.
                    if (i >= 2) {
                        break;
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            // Percent-encodes the collected lines as UTF-8, turning each \r\n into %0D%0A. If the
            // encoding is rejected, the unencoded text is returned below.
            return URLEncoder.encode(info.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(ApmTag.Q1_APM_CRASH, Exceptions.cause(e));
        }
        return info.toString();
    }

}
