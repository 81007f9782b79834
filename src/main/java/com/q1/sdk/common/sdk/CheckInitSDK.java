/*
 * Tracks initialization in one flag that starts false and is flipped by setInitFail and
 * setInitSuc. checkInitFail logs a warning or a debug line for the tag and returns the flag, so
 * callers can stop early.
 */
package com.q1.sdk.common.sdk;

/**
 * Description:记录初始化结果，未初始化成功时功能不可用
 * <p>
 */
public abstract class CheckInitSDK extends LogSDK {
    private boolean mInitFail = false;

    public boolean checkInitFail(String tag) {
        if (mInitFail) {
            SDKLogger.w("未初始化成功，功能无法使用:" + tag);
        } else {
            SDKLogger.d("开始调用" + tag);
        }
        return mInitFail;
    }

    public void setInitFail() {
        mInitFail = true;
    }

    public void setInitSuc() {
        mInitFail = false;
    }


}
