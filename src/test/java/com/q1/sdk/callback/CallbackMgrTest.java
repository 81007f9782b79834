package com.q1.sdk.callback;

import static org.junit.Assert.assertEquals;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.common.error.login.LoginErrorType;
import com.q1.sdk.pay.server.data.PayResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallbackMgrTest {

    private final List<String> mCalls = new ArrayList<>();

    @After
    public void unregister() {
        CallbackMgr.registerPayCallback(null);
        CallbackMgr.registerBindingCallback(null);
    }

    @Test
    public void payResultsReachTheGameWithTheGameCodes() {
        CallbackMgr.registerPayCallback(new IQ1SdkPayCallback() {
            @Override public void onResponse(int code, String message) { mCalls.add("ok " + code + " " + message); }
            @Override public void onErrorResponse(int code, String message) { mCalls.add("error " + code + " " + message); }
        });
        PayResult result = new PayResult(null);
        result.setMessage("paid");
        CallbackMgr.dispatchPaySuc(result);
        CallbackMgr.dispatchPayFailed(1, "failed");
        CallbackMgr.dispatchPayFailed(2003, "cancelled");

        assertEquals("ok 1001 paid", mCalls.get(0));
        assertEquals("error 1003 failed", mCalls.get(1));
        assertEquals("error 2003 cancelled", mCalls.get(2));
    }

    @Test
    public void anAccountBoundElsewhereIsHasBoundNotAnError() {
        CallbackMgr.registerBindingCallback(new IQ1BindingCallback() {
            @Override public void onSuccess(Q1UserInfo info) { mCalls.add("success"); }
            @Override public void onError(String message) { mCalls.add("error"); }
            @Override public void hasBound() { mCalls.add("hasBound"); }
        });
        CallbackMgr.dispatchBindingFailed(new LoginError(PlatformConstants.GOOGLE, "", "bound", LoginErrorType.Q1SER_100301403));
        CallbackMgr.dispatchBindingFailed(new LoginError(PlatformConstants.GOOGLE, "", "net", LoginErrorType.Q1SER_100201420));

        assertEquals("hasBound", mCalls.get(0));
        assertEquals("error", mCalls.get(1));
    }
}
