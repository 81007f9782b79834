// Stand-in for iGet Flog's log entry header (not served): the fields the project fills.
package com.iget.flog;

public class LogInfo {
    public String mTag;
    public int mPid;
    public long mTid;
    public long mMaintid;
    String mLevel = "I";
}
