/*
 * Copies the device logcat stream, in time format, into a file line by line and also shows each
 * line as a toast. An IOException from starting or reading the process is printed and swallowed.
 */
package com.q1.sdk.apm.log.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.ToastUtils;
import com.q1.common.util.FileIOUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Log日志工具
 * <p>
 */
public class LogExtractor {


    public static void captureLogcatToFile(String outputFile) {
        try {
            Context context = Q1ContextWrapper.getContext();

            if (context.checkSelfPermission(Manifest.permission.READ_LOGS) != PackageManager.PERMISSION_GRANTED) {
            }

            int p = Build.VERSION.SDK_INT;
            // 构建 logcat 命令并获取 logcat 输出
            String cmd = "logcat -v time";
            Process process = Runtime.getRuntime().exec(cmd);

            // 读取 logcat 输出并写入文件
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                // readLine returns null only when the logcat process closes its output, so the
                // loop keeps running as long as logcat keeps producing lines.
                while ((line = bufferedReader.readLine()) != null) {
                    // Each line goes through its own writeString call with the same output path.
                    FileIOUtils.writeString(outputFile, line);
                    ToastUtils.makeText(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



}
