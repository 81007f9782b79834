/*
 * Reports memory figures for the device and the current process in three forms: a labelled
 * multi-line text block, a small JSON object, or a formatted device total read from /proc/meminfo.
 * The first two methods query the same ActivityManager data through the shared Q1ContextWrapper
 * context and differ only in output shape. The third parses the kernel file and formats the result
 * with that context.
 */
package com.q1.sdk.apm.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.text.format.Formatter;

import com.q1.common.Q1ContextWrapper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {


    /**
     * Builds a CRLF-separated report framed by marker lines. System figures come from
     * ActivityManager.MemoryInfo and the process figure from its PSS.
     */
    public static String memoryInfo() {
        ActivityManager activityManager = (ActivityManager) Q1ContextWrapper.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = activityManager.getMemoryClass();
        long a1 = Runtime.getRuntime().totalMemory();
        long a2 = Runtime.getRuntime().freeMemory();

        //memoryClass:表示当前应用能申请到的内存上限,单位MB
        //totalMemory:表示当前应用已经申请的内存总数,此内存通常小于等于memoryClass
        //freeMemory:totalMemory中尚未使用的内存
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object in place, so the fields below are valid only after
        // this call. Dividing bytes by 1000*1000 gives decimal megabytes; for example, availMem
        // 3,500,000,000 gives 3500.
        activityManager.getMemoryInfo(memoryInfo);
        // 获取系统可用的内存数
        long availableMemory = memoryInfo.availMem / (1000 * 1000);
        // 是否已经到最低内存
        boolean lowMemory = memoryInfo.lowMemory;
        // 当总内存不足多少时,即使可用内存充足的情况,也认为手机不可用
        long threshold = memoryInfo.threshold / (1000 * 1000);
        // 当前总的内存数
        long totalMemory = memoryInfo.totalMem / (1000 * 1000);

        // 当前进程的信息
        Debug.MemoryInfo[] processMemoryInfos =
                activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
        // 当前进程总的内存占用
        int totalPrivateDirty = processMemoryInfos.length > 0 ?
                processMemoryInfos[0].getTotalPss() / 1024 : 0;
        // getTotalPss reports kilobytes and is divided by 1024 above, so 204800 kB shows as 200MB.
        // An empty result array gives 0.
        StringBuffer sb = new StringBuffer();
        sb.append("************* Memory ****************").append("\r\n");
        sb.append("\r\n").append("手机可用内存: ").append(availableMemory).append("MB");
        sb.append("\r\n").append("是否达到最低内存: ").append(lowMemory);
        sb.append("\r\n").append("临界值: ").append(threshold).append("MB");
        sb.append("\r\n").append("总内存: ").append(totalMemory).append("MB");
        sb.append("\r\n").append("当前进程的总内存占用: ").append(totalPrivateDirty).append("MB");
        sb.append("\r\n").append("************* Memory ****************").append("\r\n").append("\r\n");
        return sb.toString();
    }

    /**
     * Gathers the same figures as memoryInfo but emits only available, total and process memory,
     * each as a string with an MB suffix.
     */
    public static JSONObject memoryInfoJson() {
        ActivityManager activityManager = (ActivityManager) Q1ContextWrapper.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = activityManager.getMemoryClass();
        long a1 = Runtime.getRuntime().totalMemory();
        long a2 = Runtime.getRuntime().freeMemory();

        //memoryClass:表示当前应用能申请到的内存上限,单位MB
        //totalMemory:表示当前应用已经申请的内存总数,此内存通常小于等于memoryClass
        //freeMemory:totalMemory中尚未使用的内存
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // 获取系统可用的内存数
        long availableMemory = memoryInfo.availMem / (1000 * 1000);
        // 是否已经到最低内存
        boolean lowMemory = memoryInfo.lowMemory;
        // 当总内存不足多少时,即使可用内存充足的情况,也认为手机不可用
        long threshold = memoryInfo.threshold / (1000 * 1000);
        // 当前总的内存数
        long totalMemory = memoryInfo.totalMem / (1000 * 1000);

        // 当前进程的信息
        Debug.MemoryInfo[] processMemoryInfos =
                activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
        // 当前进程总的内存占用
        int totalPrivateDirty = processMemoryInfos.length > 0 ?
                processMemoryInfos[0].getTotalPss() / 1024 : 0;

        JSONObject object;
        try {
            object = new JSONObject();
            object.put("availMemory", availableMemory + "MB");
            object.put("totalMemory", totalMemory + "MB");
            object.put("appUsingMemory", totalPrivateDirty + "MB");
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSONException this returns null rather than a partial object, so callers must
            // check for null.
            object = null;
        }

        return object;
    }

    /**
     * This method returns the total memory of the device, read from /proc/meminfo.
     *
     * @return this returns the total space formatted as kb/mb/gb.
     * */
    public static String getTotalMemory() {
        // If the file cannot be read, the method formats zero bytes, because initial_memory keeps
        // its starting 0 through the catch.
        String size = "";

        BufferedReader br = null;

        long initial_memory =0L;
        try {
            FileReader fr = new FileReader("/proc/meminfo");

            br = new BufferedReader(fr, 8192);

            // Only the first line is read, which on Linux is the MemTotal entry. For example,
            // "MemTotal: 3906244 kB" splits into three tokens, and the second times 1024 gives
            // 4000393856 bytes.
            String[] arrayOfString = br.readLine().split("\\s+");

            for (String num : arrayOfString) {
            }

            // converting kB to Byte
            initial_memory = Integer.valueOf(arrayOfString[1]) * 1024L;
            br.close();
        } catch (IOException ex) {
        }

        // formatFileSize picks the kB/MB/GB unit itself and formats the number for the context's
        // locale.
        size = Formatter.formatFileSize(Q1ContextWrapper.getContext(), initial_memory);
        return size;
    }

}
