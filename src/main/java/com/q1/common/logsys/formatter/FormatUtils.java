/*
 * Static helpers that turn a thread, a stack trace, or a message with arguments into text for log
 * output. Every stack-trace overload ends in the one that takes a frame limit, and that one draws
 * the frames as a tree. formatArgs fills arguments into a template, or joins them when there is no
 * template.
 */
package com.q1.common.logsys.formatter;

import com.q1.common.util.StackTraceUtil;

public class FormatUtils {

    /**
     * 格式化当前线程
     *
     * @param thread 线程对象
     */
    public static String formatThread(Thread thread) {
        return "Thread: " + thread.getName();
    }

    public static String formatStackTrace(StackTraceElement[] stackTrace) {
        // Caps the output at 10 frames.
        return formatStackTrace(stackTrace, 10);
    }

    /**
     * 格式化调用栈方法
     *
     * @param stackTrace 栈堆路径
     */
    public static String formatStackTrace(StackTraceElement[] stackTrace, int maxCount) {
        StringBuilder result = new StringBuilder(256);
        // Null or empty input gives null, not an empty string, so callers must handle null.
        if (stackTrace == null || stackTrace.length == 0) {
            return null;
        }
        int length = 0;
        // A maxCount of zero or less means no limit.
        if (maxCount > 0) {
            length = Math.min(stackTrace.length, maxCount);
        } else {
            length = stackTrace.length;
        }
        // A single frame gets a plain dash instead of a tree corner.
        if (length == 1) {
            return "\t─ " + stackTrace[0].toString();
        }
        // Example: three frames give "├ a", "├ b", "└ c", joined by line separators with none
        // after the last.
        for (int i = 0; i < length; i++) {
            if (i == length - 1) {
                result.append("\t└ ");
                result.append(stackTrace[i].toString());
            } else {
                result.append("\t├ ");
                result.append(stackTrace[i].toString());
                result.append(System.lineSeparator());
            }
        }
        return result.toString();
    }

    public static String formatStackTrace(StackTraceElement[] stackTrace, String pkgName, int maxCount) {
        StackTraceElement[] croppedRealStackTrack = StackTraceUtil.getCroppedRealStackTrack(stackTrace, pkgName, maxCount);
        // The cropped array goes through the default overload, so at most 10 frames are printed
        // whatever maxCount is.
        return formatStackTrace(croppedRealStackTrack);
    }

    public static String formatArgs(String msg, Object... args) {
        // With no template, the arguments are joined with ", " in order.
        if (msg != null) {
            return formatWithStringBuilder(msg, args);
        }
        StringBuilder longMessage = new StringBuilder();
        for (int i = 0, N = args.length; i < N; i++) {
            if (i != 0) {
                longMessage.append(", ");
            }
            longMessage.append(args[i]);
        }
        return longMessage.toString();
    }

    private static String formatWithStringBuilder(String format, Object... args) {
        if (args == null || args.length == 0) {
            return format;
        }

        StringBuilder result = new StringBuilder(format.length() + args.length * 10); // 预估容量
        int argIndex = 0;

        for (int i = 0; i < format.length(); i++) {
            char ch = format.charAt(i);
            // Only "%s" is a placeholder, and any other '%' is copied literally. Extra
            // placeholders are dropped and extra arguments ignored, so "a%sb%s" with one argument
            // "x" gives "axb". Null arguments print as "null".
            if (ch == '%' && i + 1 < format.length() && format.charAt(i + 1) == 's') {
                if (argIndex < args.length) {
                    result.append(args[argIndex++]);
                }
                i++; // 跳过 's'
            } else {
                result.append(ch);
            }
        }

        return result.toString();
    }
}
