// Stand-in for ThinkingData's static entry (not served): the log switch the project sets.
package cn.thinkingdata.analytics;

public class TDAnalytics {

    static volatile boolean sLogEnabled;

    public static void enableLog(boolean enable) {
        sLogEnabled = enable;
    }
}
