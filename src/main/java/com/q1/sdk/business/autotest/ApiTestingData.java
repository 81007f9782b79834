/*
 * Records SDK calls and callbacks for automated testing, but only when the stored flag
 * q1_auto_test is "1"; it can also write arbitrary bytes to the public Downloads folder. Each
 * recorded entry is appended to one static JSON array that lasts for the life of the process.
 * After every append, the whole array, wrapped with fixed OS and sdkType fields, overwrites a JSON
 * file in the app's external cache directory. The module-specific setters only fix the module id
 * and the call or callback type before handing off to setSDKData.
 */
package com.q1.sdk.business.autotest;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.logsys.Q1Logger;
import com.q1.common.util.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * 自动化测试用的 json
 */
public class ApiTestingData {
    public static final int MODULE_INIT = 1000;  // 初始化模块
    public static final int MODULE_LOGIN = 2000; // 登录模块
    public static final int MODULE_PAY = 3000;   // 支付模块

    /**
     * Written as eventType: 0 marks an outgoing call and 1 a callback, chosen by which public
     * setter is used.
     */
    private static final int CALL_TYPE = 0;
    private static final int CALL_BACK_TYPE = 1;

    private static final String FILE_NAME = "sdkApiData.json";
    /**
     * Shared by every call and never cleared here, so it grows with each recorded entry, and each
     * file write contains all entries so far.
     */
    private static JSONArray jsonArray = new JSONArray();

    /**
     * 获取当前函数名字（调用栈）
     */
    public static String getCurrentMethodName() {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        // A trace shorter than two frames returns the fixed name UnknownCaller instead.
        if (stackTrace.length >= 2) {
            return stackTrace[1].getMethodName(); // 注意：stackTrace[0]是当前方法，stackTrace[1]是调用者
        }
        return "UnknownCaller";
    }

    public static void setSDKInitDataCall(String functionName, String callbackParams) {
        setSDKData(functionName, callbackParams, CALL_TYPE, MODULE_INIT);
    }

    public static void setSDKLoginDataCall(String functionName, String callbackParams) {
        setSDKData(functionName, callbackParams, CALL_TYPE, MODULE_LOGIN);
    }

    public static void setSDKPayDataCall(String functionName, String callbackParams) {
        setSDKData(functionName, callbackParams, CALL_TYPE, MODULE_PAY);
    }

    public static void setSDKInitDataCallback(String functionName, String callbackParams) {
        setSDKData(functionName, callbackParams, CALL_BACK_TYPE, MODULE_INIT);
    }

    public static void setSDKLoginDataCallback(String functionName, String callbackParams) {
        setSDKData(functionName, callbackParams, CALL_BACK_TYPE, MODULE_LOGIN);

    }

    public static void setSDKPayDataCallback(String functionName, String callbackParams) {
        setSDKData(functionName, callbackParams, CALL_BACK_TYPE, MODULE_PAY);
    }


    /**
     * 保存sdk信息到文件
     */
    public static void setSDKData(String functionName, String callbackParams, int eventType, int id) {
        Q1Logger.d("ApiTestingData.setSDKData functionName = " + functionName);
        Q1Logger.d("ApiTestingData.setSDKData callbackParams = " + callbackParams);

        // The flag is checked on every call, so recording can be switched on or off while the app
        // runs. When it is off, the array and the file are left unchanged, although the two debug
        // logs above have already run.
        if (!"1".equals(SpUtils.getString("q1_auto_test"))) {
            Log.d("TAG", "ApiTestingData.saveOrUpdateJsonToCache,没有开启自动化测试");
            return;
        }

        try {
            // 创建 子JSONObject
            JSONObject jsonObject = new JSONObject();
            // 创建 主 JSONObject
            JSONObject resultJsonObject = new JSONObject();

            // 添加基础字段
            resultJsonObject.put("OS", "Android");
            resultJsonObject.put("sdkType", "Overseas");

            // 子JSONObject
            jsonObject.put("sortId", id);
            jsonObject.put("functionName", functionName);
            jsonObject.put("eventType", eventType);
            jsonObject.put("time", System.currentTimeMillis());
            // Parsing happens before the entry is added to the array. If callbackParams is not
            // JSON object text, this line throws, the catch below prints the error, and the array
            // and file stay as they were.
            JSONObject itemObjectJson = new JSONObject(callbackParams);
            jsonObject.put("callbackParams", itemObjectJson);
            // Example: after a login call followed by its callback, result holds two entries, both
            // with sortId 2000, the first with eventType 0 and the second with eventType 1.
            jsonArray.put(jsonObject);

            // 添加到result数组,结果数组
            resultJsonObject.put("result", jsonArray);
            String jsonString = resultJsonObject.toString();

            Context context = Q1ContextWrapper.getContext();
            // 保存到缓存目录
            saveJsonToCache(context, jsonString);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void saveJsonToCache(Context context, String jsonContent) {
        // 创建文件对象（没有就创建，有就覆盖写入）
        File cacheDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable. That snapshot is
        // then dropped, but the entry stays in the static array and is written on the next
        // successful call.
        if (cacheDir == null) {
            Q1Logger.d("ApiTestingData.saveJsonToCache, cacheDir is null");
            return;
        }

        File file = new File(cacheDir, FILE_NAME);
        FileOutputStream fos = null;

        try {
            // The existence check only decides which message is logged; the FileOutputStream below
            // creates the file either way.
            if (!file.exists()) {
                // 创建空文件（后续会被替换）
                boolean created = file.createNewFile();
                Q1Logger.d(created ? "ApiTestingData.saveOrUpdateJsonToCache 文件创建成功" : "ApiTestingData.saveOrUpdateJsonToCache 文件创建失败");
            } else {
                Q1Logger.d("ApiTestingData.saveOrUpdateJsonToCache, 文件已存在，准备更新");
            }

            // Append is false, so the file is truncated and holds only the latest full snapshot,
            // which already contains every entry.
            fos = new FileOutputStream(file, false);

            // 写入JSON内容
            fos.write(jsonContent.getBytes("UTF-8"));
            fos.flush();
            Q1Logger.d("ApiTestingData.saveOrUpdateJsonToCache JSON写入成功，路径：" + file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            Q1Logger.e("ApiTestingData.saveOrUpdateJsonToCache  写入失败：" + e.getMessage());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) { /* 忽略关闭异常 */ }
            }
        }
    }

    /**
     * 保存文件到公共下载目录
     */
    public static Object saveTextToDownload(Context context, String fileName, String data, String childDirPath) {
        // Turns the text into bytes using the platform's default charset before passing it on.
        return saveBytesToDownload(context, fileName, data.getBytes(), "text/plain", childDirPath);
    }

    /**
     * Returns the written File on success and null if the write fails; the return type is Object,
     * so callers must cast it. A null fileName makes the File constructor throw before the try
     * block, so that exception is not caught here.
     */
    public static Object saveBytesToDownload(Context context, String fileName, byte[] data, String mimeType, String childDirPath) {
        // 1. 获取公共下载目录
        File baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File targetDir = baseDir;

        // 2. 处理子目录（有值才拼接，避免空路径）
        if (childDirPath != null && !childDirPath.trim().isEmpty()) {
            targetDir = new File(baseDir, childDirPath);
        }

        // 3. 创建目录（不存在则创建）
        if (!targetDir.exists()) {
            // The result of mkdirs is not checked; if the folder cannot be created, opening the
            // stream fails and the method returns null.
            targetDir.mkdirs();
        }

        // 4. 拼接最终文件路径
        File file = new File(targetDir, fileName);

        // try-with-resources closes the stream even when writing fails, and an existing file with
        // the same name is overwritten rather than appended to.
        try (FileOutputStream fos = new FileOutputStream(file, false)) {
            // 写入内容
            fos.write(data);
            fos.flush();
            Q1Logger.d("ApiTestingData.saveOrUpdateJsonToCache JSON写入成功，路径：" + file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            Q1Logger.e("ApiTestingData.saveOrUpdateJsonToCache  写入失败：" + e.getMessage());
            return null;
        }
        return file;
    }
}
