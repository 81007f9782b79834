/*
 * Runs the system ping binary and extracts numbers from its text summary. ping() blocks the caller
 * until the process exits, collects its full standard output and passes it to a Callback.
 * minMaxAvgTime reads the min/avg/max/mdev line into four floats rounded to two decimals.
 * getPacketLoss and getPacketLossFloat read the loss percentage. The parsers signal failure with
 * -1 or null instead of throwing.
 */
package com.q1.sdk.apm.network.check;

import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.common.util.Exceptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;

public class PingUtils {
    static final String TAG = "Q1SDK_NET_CHECK";



    public static void ping(final Callback callback, int pingCount, String ip) {
        // The joined string is only logged; the process is started from the argument array below,
        // and -w 10 caps the run at a 10-second deadline.
        final String command = "/system/bin/ping -c " + pingCount + " -w " + 10 + " " + ip;


        LogUtils.i(ApmTag.Q1_APM_NET, "command: " + command );

        LogUtils.i(ApmTag.Q1_APM_NET, "command 0" );

        Process process = null;
        try {
            // 以参数数组执行，ip只作为单个参数传入
            process = Runtime.getRuntime().exec(new String[]{
                    "/system/bin/ping", "-c", String.valueOf(pingCount), "-w", String.valueOf(10), ip});

            LogUtils.i(ApmTag.Q1_APM_NET, "command 1" );

            InputStream inputStream = process.getInputStream();

            LogUtils.i(ApmTag.Q1_APM_NET, "command 2" );

            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
            String lineTmp = "";
            StringBuilder stringBuilder = new StringBuilder();

            LogUtils.i(ApmTag.Q1_APM_NET, "command 3" );

            // Reads standard output to the end, which also waits for ping to finish; newlines are
            // kept so the parsers can search the text.
            while ((lineTmp = in.readLine()) != null) {
                stringBuilder.append(lineTmp);
                stringBuilder.append("\n");
            }

            LogUtils.i(ApmTag.Q1_APM_NET, "command 4" );

            in.close();
            inputStream.close();

            LogUtils.i(ApmTag.Q1_APM_NET, "command 5" );


            String result = stringBuilder.toString();
            LogUtils.i(ApmTag.Q1_APM_NET, "onPingFinish: " + result );
            // Reached only on success; on an IOException the callback is never invoked.
            callback.onPingFinish(result);

        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e(ApmTag.Q1_APM_NET, "IOException: "+ Exceptions.cause(e));
        }finally {
            if (process != null) {
                // Destroying the process in finally ends it even when reading failed.
                process.destroy();
            }
        }
    }


    /**
     * Returns [min, avg, max, mdev] in ms, each rounded HALF_UP to two decimals.
     */
    public static float[] minMaxAvgTime(String result){
        float[] resultFloats = new float[4];

        try {
            //minTime/avgTime/maxTime/stdev-mdev
            String timeStr = result.substring(result.indexOf("min/avg/max/mdev")+19);

            // The cut skips the 16-character marker plus " = "; for "min/avg/max/mdev =
            // 10.123/20.456/30.789/1.234 ms" this gives 10.12, 20.46, 30.79 and 1.23 once the
            // trailing "ms" is removed. If the marker is absent, indexOf's -1 makes the cut start
            // at index 18 of the whole text.
            String[] timeStrArray = timeStr.split("/");

            // 精度要求小数点后两位
            //最小耐时
            float min_time = Float.parseFloat(timeStrArray[0]);
            BigDecimal min_timeBig = new BigDecimal(min_time);
            resultFloats[0] = min_timeBig.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();

            //平均耐时
            float average_time = Float.parseFloat(timeStrArray[1]);
            BigDecimal average_timeBg = new BigDecimal(average_time);
            resultFloats[1] = average_timeBg.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();

            //最大耐时
            float max_time = Float.parseFloat(timeStrArray[2]);
            BigDecimal max_timeBig = new BigDecimal(max_time);
            resultFloats[2] = max_timeBig.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();

            //抖动情况
            String mdevStr = timeStrArray[3].replace("ms", "").trim(); //去掉单位ms 并去空格
            float std= Float.parseFloat(mdevStr);
            BigDecimal stdb = new BigDecimal(std);
            resultFloats[3] = stdb.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
        } catch(Exception e){
            e.printStackTrace();
            LogUtils.e(ApmTag.Q1_APM_NET, "minMaxAvgTime(): " + Exceptions.cause(e));
            // Entries parsed before the failure keep their values and only those still 0 become
            // -1; if mdev alone fails, for example, the result is [min, avg, max, -1].
            for (int i = 0; i < 4; i++){
                if(resultFloats[i] == 0){
                    resultFloats[i] = -1; // 无法获得时填 -1
                }
            }
        }

        LogUtils.i(ApmTag.Q1_APM_NET, "minMaxAvgTime(): " + "result[0] " + resultFloats[0]);
        LogUtils.i(ApmTag.Q1_APM_NET, "minMaxAvgTime(): " + "result[1] " + resultFloats[1]);
        LogUtils.i(ApmTag.Q1_APM_NET, "minMaxAvgTime(): " + "result[2] " + resultFloats[2]);
        LogUtils.i(ApmTag.Q1_APM_NET, "minMaxAvgTime(): " + "result[3] " + resultFloats[3]);

        return resultFloats;
    }


    /**
     * Returns the loss as a percentage, not a 0–1 ratio: " 20% " becomes 20.0, because
     * Float.parseFloat ignores surrounding spaces. A missing or unparseable value gives -1.
     */
    public static float getPacketLossFloat(String result){
        String packetLossStr = getPacketLoss(result);
        if(packetLossStr != null){
            try{
                float packetLoss = Float.parseFloat(packetLossStr.replace("%", ""));
                LogUtils.i(ApmTag.Q1_APM_NET, "getPacketLoss(), result: " + packetLoss);
                return packetLoss;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return -1;
    }

    // 取 "received," 与 "packet" 之间的丢包率文本
    public static String getPacketLoss(String result){
        if(result != null){
            try {
                // For "5 packets transmitted, 4 received, 20% packet loss" the first cut starts at
                // "received,", and the second skips its 9 characters up to "packet", giving " 20%
                // ". A missing "received," makes substring throw, so null is returned.
                result = result.substring(result.indexOf("received,"));
                result = result.substring(9, result.indexOf("packet"));
                LogUtils.i(ApmTag.Q1_APM_NET, "getPacketLoss(), result: " + result);
                return result;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return null;
    }


    /**
     * Receives the complete standard output of one ping run, one line per output line.
     */
    public interface Callback {
        void onPingFinish(String pingResult);
    }
}
