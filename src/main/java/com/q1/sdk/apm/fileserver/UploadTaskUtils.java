/*
 * Date helpers for the log-upload flow, chiefly queryTargetLogFiles, which picks files from the
 * log/data directory whose name date or modification time falls within a day range. Units shift
 * between calls: queryTargetLogFiles takes seconds, timeStampOfLogFile and dateToStamp return
 * milliseconds, and getDayStamp takes milliseconds and returns seconds. Each method builds its own
 * SimpleDateFormat per call and, apart from the two that take a timezone, uses the device's
 * default time zone.
 */
package com.q1.sdk.apm.fileserver;

import com.q1.sdk.apm.bean.Message;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.message.MsgPublisher;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class UploadTaskUtils {

    /**
     * 查询指定时间范围内的日志文件
     *
     * @param startTimestamp
     * @param endTimestamp
     */
    public static List<String> queryTargetLogFiles(long startTimestamp, long endTimestamp) {
        LogUtils.i(ApmTag.Q1_APM_UPLOAD, "queryTargetLogFiles(), startTime: " + startTimestamp + ", endTime: " + endTimestamp);
        // Both bounds become local midnight in seconds, so the range covers whole days: any moment
        // on the start day maps to that day's 00:00.
        long startDayTimestamp = getDayStamp(startTimestamp * 1000);//注意传入的是秒
        long endDayTimestamp = getDayStamp(endTimestamp * 1000);
        List<String> targetFiles = new ArrayList<>();
        // The same directory that doZipFile writes its archives into.
        File rootFile = new File(LogUtils.getDirPath() + "/log/data");
        File[] files = rootFile.listFiles();
        if (null != files) {
            // Sorting by path puts log_YYYY-MM-DD names in date order, which the previous-entry
            // rule below relies on.
            Arrays.sort(files);
            int size = files.length;
            for (int i = 0; i < size; i++) {
                File file = files[i];
                if (file.isDirectory()) {
                    continue;
                }
                // The name date comes back in milliseconds and is divided down to seconds to match
                // the day bounds.
                long fileTimestamp = timeStampOfLogFile(file.getAbsolutePath()) / 1000;
                LogUtils.i(ApmTag.Q1_APM_UPLOAD, "queryTargetLogFiles(), 文件的时间戳: " + fileTimestamp + ", file: " + file.getAbsolutePath());
                // A file matches when the date in its name falls within the day range. The first
                // match also pulls in the entry just before it in name order, which for
                // "log_YYYY-MM-DD" files is the previous day's log.
                if (fileTimestamp <= endDayTimestamp && fileTimestamp>= startDayTimestamp) {
                    if (targetFiles.isEmpty() && i > 0) {
                        targetFiles.add(files[i - 1].getAbsolutePath());//同时获取该文件的上一个文件
                    }
                    targetFiles.add(file.getAbsolutePath());
                } else {
                    // Files outside the name range still match when last modified between the
                    // start day's midnight and 600 seconds past the end day's midnight. With end
                    // bound E, a file modified at E+600 matches but one at E+601 does not.
                    long lastModifyTimestamp = file.lastModified() / 1000;
                    //按文件的修改时间匹配
                    if (lastModifyTimestamp >= startDayTimestamp && lastModifyTimestamp <= endDayTimestamp + 10 * 60) {
                        targetFiles.add(file.getAbsolutePath());
                    }

                }
            }
            for (String s : targetFiles) {
                MsgPublisher.getOrdinaryMsgBus().publishMsg(new Message(Message.Type.FILE_UPLOAD_MSG, "需要上传的日志文件: " + s));
                LogUtils.w(ApmTag.Q1_APM_UPLOAD, "queryTargetLogFiles(), targetFile: " + s);
            }
        }
        return targetFiles;
    }

    /**
     * 获取文件的时间戳
     *
     * @param path
     * @return
     */
    public static long timeStampOfLogFile(String path) {
        // Reads the ten characters after the first "log_" as a yyyy-MM-dd date, so
        // log_YYYY-MM-DD.txt yields that day's local midnight in milliseconds. Returns 0 when the
        // name is too short to hold a date after log_.
        LogUtils.i(ApmTag.Q1_APM_UPLOAD, "timeStampOfLogFile(), filePath: " + path);
        String fileName = getFileName(path);
        int startIndex = fileName.indexOf("log_");
        startIndex += "log_".length();
        if (startIndex < 0) {
            return 0;
        }
        int endIndex;
        int subDateLen = "yyyy-MM-dd".length();
        endIndex = startIndex + subDateLen;
        if (endIndex > fileName.length()) {
            return 0;
        }
        String dateStr = fileName.substring(startIndex, endIndex);
        long dateStamp = dateToStamp(dateStr);
        LogUtils.i(ApmTag.Q1_APM_UPLOAD, "timeStampOfLogFile(), date: " + dateStr + ", stamp: " + dateStamp);
        return dateStamp;
    }

    /**
     * 将字符串转成时间戳：毫秒
     *
     * @param s
     * @return
     */
    public static long dateToStamp(String s) {
        // Parsed in the default time zone, so the result is local midnight of that date in
        // milliseconds; an unparsable string gives 0.
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            Date date = simpleDateFormat.parse(s);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getFileName(String path) {
        // The returned name keeps its leading slash, e.g. /a/log_x gives /log_x; a path with no
        // slash comes back unchanged.
        int index = path.lastIndexOf("/");
        if (-1 == index || index >= path.length()) {
            return path;
        }
        return path.substring(index);
    }

    /**
     * 获取传入的时间的当天零点时间戳，单位秒
     * <p>
     * 传入时间戳单位毫秒
     *
     * @param timeStamp
     * @return
     */
    public static long getDayStamp(long timeStamp) {
        // Truncates to the day by formatting to yyyy-MM-dd and parsing the text back, both in the
        // default zone, then divides by 1000 for seconds; a parse failure gives 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = format.format(new Date(timeStamp));
        try {
            return format.parse(date).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据时间戳返回时间YYYY-MM-DD
     *
     * @param time
     * @return
     */
    public static String getDayStr(long time) {
        // Formats in the device's default time zone, matching getDayStamp and dateToStamp.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * 将时间戳(毫秒级)转换成具体的日期。根据时区输出
     *
     * @param timeInMillis
     * @param timezone：时区， 如"GMT+8:00"， "GMT+00"， "GMT-6:00"
     * @return
     */
    public static String stampToDateStr(long timeInMillis, String timezone) {
        // Uses the given zone instead of the device default; an id TimeZone does not recognise
        // falls back to GMT.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
        String s = simpleDateFormat.format(new Date(timeInMillis));
        LogUtils.i(ApmTag.Q1_APM_UPLOAD, "stampToDateStr(), timeInMillis: " + timeInMillis
                + ", s: " + s + ", timezone: " + timezone);
        return s;
    }

    public static String DateToStamp(String s, String timezone) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timezone));
        try {
            Date date = simpleDateFormat.parse(s);
            LogUtils.i(ApmTag.Q1_APM_UPLOAD, "DateToStamp(), date: " + date.getTime()
                    + ", dateStr: " + s + ", timezone: " + timezone);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "-1";
    }

    public static long DateToStamp(String s) {
        // Parses a full date and time in the default zone and returns milliseconds, or 0 when s
        // does not match yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(s);
            LogUtils.i(ApmTag.Q1_APM_UPLOAD, "DateToStamp(), date: " + date.getTime()
                    + ", dateStr: " + s);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

}
