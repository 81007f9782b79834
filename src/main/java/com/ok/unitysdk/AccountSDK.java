/*
 * Bridges account events between the game's native code and platform account handling. The
 * InGLThread methods wrap login, logout and custom-event requests in Messages, send them through
 * sendMessage, and handleMessage dispatches them to overridable hooks that are empty here. The
 * notify methods report results back through the native did functions as integer codes. Two static
 * string maps shared by every instance hold account info, which is copied into each custom-event
 * Bundle, and native info, whose changes getDiffNativeInfo exposes.
 */
package com.ok.unitysdk;

import android.os.Bundle;
import android.os.Message;

import com.ok.unitycore.core.OKSDK;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AccountSDK extends ISDK {

    /**
     * Sent to native as the ordinal, so Manual is 0 and Auto is 1; reordering the constants
     * changes the codes.
     */
    public enum ELogoutFrom {
        Manual,
        Auto
    }

    /**
     * Ordinals travel as integers both to native and back in the event_val extra, so Other is 10
     * and the order must stay fixed.
     */
    public enum ECustomEvent {
        SwitchAccount,
        GotoUserCenter,
        GotoBBS,
        GotoAPPCenter,
        ShowToolbar,
        ShowSDKExitWindow,
        BindingAccount,
        ShowDealView,
        GotoServiceCenter,
        GotoComment,
        Other
    }


    public static final String Name = "AccountSDK";

    // 账户信息
    public static final String NativeParamAuthToken = "NativeParamAuthToken";
    public static final String NativeParamOpenId = "NativeParamOpenId";
    public static final String NativeParamUserName = "NativeParamUserName";
    // 功能支持状态
    public static final String NativeParamHasUserCenter = "NativeParamHasUserCenter";
    public static final String NativeParamHasServiceCenter = "NativeParamHasServiceCenter";
    public static final String NativeParamHasExitWindow = "NativeParamHasExitWindow";

    public void notifyLoginSuccess() {
        // Code 0 with a null message marks success in the shared native callback.
        didLoginFinished(0, null);
    }

    public void notifyLoginFailed(int a_Code, String a_Message) {
        didLoginFinished(a_Code, a_Message);
    }

    public void notifyLoginCancel() {
        didLoginCancel();
    }

    public void notifyLogoutFinished(ELogoutFrom a_From) {
        didLogoutFinished(a_From.ordinal());
    }

    public void notifyOtherFinished(ECustomEvent a_Event) {
        didOtherFinished(a_Event.ordinal());
    }

    // 通用接口
    public static String getOtherInfo(String a_Key) {
        // Missing keys read as an empty string, never null.
        String t_RetVal = mAccountInfo.get(a_Key);
        return t_RetVal == null ? "" : t_RetVal;
    }

    public static void setOtherInfo(String a_Key, String a_Value) {
        if (a_Key == null || a_Value == null) {
            return;
        }

        // Removing first moves an existing key to the end of the insertion-ordered map, since put
        // on a present key keeps its old position; null keys or values are ignored.
        mAccountInfo.remove(a_Key);
        mAccountInfo.put(a_Key, a_Value);
    }

    public static String getNativeInfo(String a_Key) {
        String t_RetVal = mNativeInfo.get(a_Key);
        return t_RetVal == null ? "" : t_RetVal;
    }

    public static void setNativeInfo(String a_Key, String a_Value) {
        if (a_Key == null || a_Value == null) {
            return;
        }

        mNativeInfo.remove(a_Key);
        mNativeInfo.put(a_Key, a_Value);
    }

    @Override
    public void clear() {
        super.clear();
    }

    private static final int TrackLoginMsg = 0;
    private static final int TrackLogoutMsg = 1;
    private static final int TrackEventCustom = 2;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case TrackLoginMsg:
                login();
                break;
            case TrackLogoutMsg:
                logout();
                break;
            case TrackEventCustom: {
                Bundle t_Data = msg.getData();
                // The stored ordinal picks the enum constant; a value outside 0 to 10 throws
                // ArrayIndexOutOfBoundsException.
                onCustomEvent(ECustomEvent.values()[t_Data.getInt("event_val")], t_Data);
            }
            break;
        }
    }

    protected void loginInGLThread() {
        Message t_Msg = Message.obtain();
        t_Msg.what = TrackLoginMsg;
        sendMessage(t_Msg);
    }

    protected void logoutInGLThread() {
        Message t_Msg = Message.obtain();
        t_Msg.what = TrackLogoutMsg;
        sendMessage(t_Msg);
    }

    /**
     * Public entry for custom events; a_Event is the ECustomEvent ordinal that handleMessage later
     * turns back into a constant.
     */
    public void onCustomEventInGLThread(int a_Event) {
        OKSDK.log("start");
        Message t_Msg = Message.obtain();
        t_Msg.what = TrackEventCustom;
        Bundle t_Data = new Bundle();

        for (Map.Entry<String, String> t_Entity : mAccountInfo.entrySet()) {
            t_Data.putString(t_Entity.getKey(), t_Entity.getValue());
        }
        // Put after the account entries, so it overrides any account key that is also named
        // event_val.
        t_Data.putInt("event_val", a_Event);
        t_Msg.setData(t_Data);

        sendMessage(t_Msg);
    }

    public void login() {
    }

    public void logout() {
    }

    public void switchAccount(Bundle a_Data) {
    }

    public void gotoUserCenter(Bundle a_Data) {
    }

    public void gotoBBS(Bundle a_Data) {
    }

    public void gotoAPPCetner(Bundle a_Data) {
    }

    public void showToolbar(Bundle a_Data) {
    }

    public void showExitWindow(Bundle a_Data) {
    }

    public void bindingAccount(Bundle a_Data) {
    }

    public void showDealView(Bundle a_Data) {
    }

    public void gotoServiceCenter(Bundle a_Data) {
    }

    public void gotoComment(Bundle a_Data) {
    }

    /**
     * Routes each event to its hook with the Bundle holding the account info and event_val; Other
     * calls no hook.
     */
    public void onCustomEvent(ECustomEvent a_Event, Bundle a_Data) {
        switch (a_Event) {
            case SwitchAccount:
                switchAccount(a_Data);
                break;
            case GotoUserCenter:
                gotoUserCenter(a_Data);
                break;
            case GotoBBS:
                gotoBBS(a_Data);
                break;
            case GotoAPPCenter:
                gotoAPPCetner(a_Data);
                break;
            case ShowToolbar:
                showToolbar(a_Data);
                break;
            case ShowSDKExitWindow:
                showExitWindow(a_Data);
                break;
            case BindingAccount:
                bindingAccount(a_Data);
                break;
            case ShowDealView:
                showDealView(a_Data);
                break;
            case GotoServiceCenter:
                gotoServiceCenter(a_Data);
                break;
            case GotoComment:
                gotoComment(a_Data);
                break;
            case Other:
                break;
        }
    }

    /**
     * Declared as HashMap but built as LinkedHashMap, so iteration follows insertion order; all
     * four are static and shared across instances.
     */
    private static HashMap<String, String> mAccountInfo = new LinkedHashMap<>();
    private static HashMap<String, String> mNativeInfo = new LinkedHashMap<>();
    private static HashMap<String, String> mCacheNativeInfo = new LinkedHashMap<>();
    private static HashMap<String, String> mDiffNativeInfo = new LinkedHashMap<>();

    /**
     * Passes the live native map, the cache and the diff map to dealDiffInfo, then returns the
     * diff map itself, not a copy.
     */
    public static HashMap<String, String> getDiffNativeInfo() {
        dealDiffInfo(mNativeInfo, mCacheNativeInfo, mDiffNativeInfo);
        return mDiffNativeInfo;
    }

    /**
     * Implemented in native code; an a_Code of 0 is what notifyLoginSuccess sends.
     */
    private static native void didLoginFinished(int a_Code, String a_Message);

    private static native void didLoginCancel();

    private static native void didLogoutFinished(int a_From);

    private static native void didOtherFinished(int a_Event);
}
