/*
 * Lets a game drive the vendor SDK through one static facade. init configures the SDK with Adjust
 * and TikTok ad settings and a customer-service hook. onCreate installs the SDK-level login, pay
 * and share listeners, and the remaining lifecycle methods forward Activity events. Login, bind,
 * pay and share requests register the game's callback with CallbackMgr and start an SDK operation;
 * the listeners from onCreate then turn SDK results into CallbackMgr dispatches. Product lookups
 * build JSON strings from ProductDetail lists, using cached details when complete and otherwise an
 * asynchronous query. Static state is written by init and the setters and read by later calls, so
 * init and onCreate have to run before requests that rely on them.
 */
package com.q1.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.SDKAdApi;
import com.q1.sdk.SDKApi;
import com.q1.sdk.SDKCacheApi;
import com.q1.sdk.SDKCustomerApi;
import com.q1.sdk.SDKLoginApi;
import com.q1.sdk.SDKPayApi;
import com.q1.sdk.SDKShareApi;
import com.q1.sdk.ad.server.callback.OnAdjustListener;
import com.q1.sdk.ad.server.data.AdFunConfig;
import com.q1.sdk.ad.server.data.AdTTConfigData;
import com.q1.sdk.ad.server.data.AdjustAttribution;
import com.q1.sdk.ad.server.data.AdjustConfigData;
import com.q1.sdk.ad.server.data.AdjustEventFailure;
import com.q1.sdk.ad.server.data.AdjustEventSuccess;
import com.q1.sdk.ad.server.data.AdjustLogLevel;
import com.q1.sdk.ad.server.data.AdjustSessionFailure;
import com.q1.sdk.ad.server.data.AdjustSessionSuccess;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.business.Q1SdkOpenApi;
import com.q1.sdk.business.abroad.callback.PermissionCallback;
import com.q1.sdk.business.open.SDKOpenLoginApi;
import com.q1.sdk.callback.CallbackMgr;
import com.q1.sdk.callback.IQ1BindingCallback;
import com.q1.sdk.callback.IQ1CheckCallback;
import com.q1.sdk.callback.IQ1PrivacyCallback;
import com.q1.sdk.callback.IQ1QueryDetailCallback;
import com.q1.sdk.callback.IQ1SDKAIHelpOnMessageCountArrivedCallback;
import com.q1.sdk.callback.IQ1SDKCallback;
import com.q1.sdk.callback.IQ1SdkLoginCallback;
import com.q1.sdk.callback.IQ1SdkPayCallback;
import com.q1.sdk.callback.IQ1SdkProductsInfoCallback;
import com.q1.sdk.callback.IQ1SessionCallback;
import com.q1.sdk.callback.IQ1ShareCallback;
import com.q1.sdk.callback.Q1SDKListener;
import com.q1.sdk.cmp.server.callback.BcCmpListenter;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.common.app.PermissionManagerImp;
import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.Configuration;
import com.q1.sdk.common.config.FunctionConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.customer.server.data.v2.UserConfig;
import com.q1.sdk.customer.server.ipm.AihelpCallback;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.open.SDKOpenApi;
import com.q1.sdk.open.SDKOpenCmpApi;
import com.q1.sdk.open.SDKOpenCustomerApi;
import com.q1.sdk.open.SDKOpenPayApi;
import com.q1.sdk.open.SDKOpenUnitedApi;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.callback.SDKPayCallback;
import com.q1.sdk.pay.server.data.BillingConfigParams;
import com.q1.sdk.pay.server.data.GooglePointsData;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.data.ProductCachedResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.data.EventParams;
import com.q1.sdk.share.server.callback.ShareCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance state: every field and method is static, so the listeners and fields below are
 * shared by all callers in the process, and a later setter or init call overwrites what an earlier
 * one stored.
 */
public class Q1SDKWrapper
{
    public final static String TAG = "Q1SDKWrapper_class";

    private static boolean m_isDebug;
    /**
     * Written only by isChannel(boolean) and read in the login success listener together with the
     * user's extra data.
     */
    private static boolean isChannel;
    /**
     * Picks the payment platform in pay: 4 selects Huawei, 5 selects Amazon, and the default 1 or
     * any other value selects Google. init overwrites it through setPayType.
     */
    private static int payType = 1;
    /**
     * Application context captured by init and used by getString to look up string resources; it
     * is null until init runs.
     */
    private static Context sApplicationContext;

    /**
     * Written by init and setChannelType. userBindingCallback compares it with the TW3 channel
     * code, and thridLogin logs it.
     */
    private static int channelType;

    /**
     * Purchase data handed in by setGooglePointsData. getProductIds reads it, and
     * requestGooglePoints submits it and then clears it, so each stored batch is submitted at most
     * once.
     */
    private static GooglePointsData[] googlePointsDatas;

    /**
     * SDK-level login listener installed by onCreate; it turns SDK login, binding and logout
     * outcomes into CallbackMgr dispatches, which is how the callbacks registered by the login and
     * bind methods receive results.
     */
    private static SDKLoginCallback sdkLoginCallback = new SDKLoginCallback()
    {
        @Override
        public void onSuccess(LoginResult result)
        {
            Log.d(TAG, "SDKLoginCallback() called onSuccess: reult = [" + result + "]");
            // A successful result flagged as a binding goes to the binding path instead of the
            // login path, so a bind started by userBind is not reported to the game as a fresh
            // login.
            if (result.isBinding())
            {
                CallbackMgr.dispatchBindingSuc(result);
            }
            else
            {
                UserInfo userInfo = result.getUserInfo();
                if (userInfo.getExtra() != null && isChannel)
                {
                    CallbackMgr.dispatchLoginSuc(userInfo);
                }
                else
                {
                    CallbackMgr.dispatchLoginSuc(userInfo);
                }
            }
        }

        @Override
        public void onError(LoginError error)
        {
            int errorCode = error.getErrorCodeInt();
            String message = error.getTipMessage();
            String devMessage = error.getErrorMessage();
            Log.d(TAG, "SDKLoginCallback() called onError: errorCode = " + errorCode + "; " + "tipMessage = " + message + "; " + "devMessage = " + devMessage);
            // BindingError is the only subtype that goes to the binding-failure path, and it is
            // passed whole. Every other LoginError reaches the login path as just its integer code
            // and tip message, so the developer message appears only in the log.
            if (error instanceof BindingError)
            {
                CallbackMgr.dispatchBindingFailed(error);
            }
            else
            {
                CallbackMgr.dispatchLoginFailed(error.getErrorCodeInt(), error.getTipMessage());
            }
        }

        @Override
        public void onLogout()
        {
            Log.d(TAG, "SDKLoginCallback() called onLogout");
            // An SDK-side logout is passed to the game as a switch-account dispatch, not as a
            // login failure.
            CallbackMgr.dispatchSwitchAccount();
        }
    };
    /**
     * SDK-level pay listener installed by onCreate. Successes pass the full PayResult to
     * CallbackMgr; failures pass only the integer code and tip message, and the developer message
     * is logged.
     */
    private static SDKPayCallback sdkPayCallback = new SDKPayCallback()
    {
        @Override
        public void onSuccess(PayResult result)
        {
            Log.d(TAG, "SDKPayCallback() called onSuccess: reult = [" + result + "]");
            CallbackMgr.dispatchPaySuc(result);
        }

        @Override
        public void onError(PayError error)
        {
            int errorCode = error.getErrorCodeInt();
            String message = error.getTipMessage();
            String devMessage = error.getErrorMessage();
            Log.d(TAG, "SDKPayCallback() called onError: errorCode = " + errorCode + "; " + "tipMessage = " + message + "; " + "devMessage = " + devMessage);
            CallbackMgr.dispatchPayFailed(error.getErrorCodeInt(), error.getTipMessage());
        }
    };

    /**
     * Builds the ad configuration that init extends, starting with a single Adjust entry. The
     * listener logs attribution changes and deep links and leaves the tracking-result callbacks
     * empty. Every compliance and tracking flag set below is false, and logging is verbose.
     */
    private static AdFunConfig createAdFunConfig()
    {
        AdFunConfig adFunConfig = new AdFunConfig();
        AdjustConfigData adjustConfigData = new AdjustConfigData();
        adjustConfigData.setListener(new OnAdjustListener()
        {
            @Override
            public void onAttributionChanged(AdjustAttribution adjustAttribution)
            {
                Log.d(TAG, "createAdFunConfig 获取归因信息: " + GsonUtils.toJson(adjustAttribution));
            }

            @Override
            public boolean launchReceivedDeeplink(Uri uri)
            {
                Log.d(TAG, "launchReceivedDeeplink:" + GsonUtils.toJson(uri));

                // Returns true for every received deep link; the link is only logged and not
                // inspected.
                return true;
            }

            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess adjustEventSuccess)
            {

            }

            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure adjustEventFailure)
            {

            }

            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess adjustSessionSuccess)
            {

            }

            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure adjustSessionFailure)
            {

            }

            @Override
            public void getDeeplinkData(Uri deeplink)
            {
                Log.d(TAG, "getDeeplinkData:" + GsonUtils.toJson(deeplink));
            }
        });
        adjustConfigData.setLogLevel(AdjustLogLevel.VERBOSE);
        adjustConfigData.setCostDataInAttribution(false);
        adjustConfigData.setSendInBackground(false);
        adjustConfigData.setPreinstallTrackingEnabled(false);
        adjustConfigData.setCoppaCompliance(false);
        adjustConfigData.setPlayStoreKidsCompliance(false);
        adFunConfig.addConfig(PlatformConstants.Adjust, adjustConfigData);
        return adFunConfig;
    }

    /**
     * Last region passed to setRegion, starting at 4. setRegion stores it even for values it does
     * not map to an environment.
     */
    private static int sRegionCode = 4;

    /**
     * Stores the application context that getString depends on and records the channel and pay
     * types. It then adds TikTok settings to the Adjust config and passes both, with a
     * customer-service hook, to appInit. It returns true regardless of what appInit does, so the
     * return value carries no success information.
     */
    public static boolean init(Application app, int channelType, int payType, boolean isQ1Debug)
    {
        Log.d(TAG, "init   channelType:" + channelType + "  payType:" + payType + "isQ1Debug:" + isQ1Debug);
        sApplicationContext = app.getApplicationContext();
        setChannelType(channelType);
        setPayType(payType);
        // The TikTok entry goes into the same AdFunConfig that already holds Adjust, so appInit
        // receives both under the AD key. The debug log level and debug mode follow isQ1Debug,
        // while automatic in-app purchase tracking is turned on in every case.
        AdFunConfig adFunConfig = createAdFunConfig();
        AdTTConfigData adTTConfigData = new AdTTConfigData();
        if (isQ1Debug)
        {
            adTTConfigData.setLogLevel(AdTTConfigData.LogLevel.DEBUG);
        }
        adTTConfigData.setEnableAutoIapTrack(true);
        adTTConfigData.setOpenDebugMode(isQ1Debug);
        adFunConfig.addConfig(PlatformConstants.Tiktok, adTTConfigData);
        // The builder fixes log level 1, disables forced binding and enables toasts. channelType
        // here is the init argument, the same value just stored by setChannelType.
        SDKApi.getInstance().appInit(new CommonConfig.CommonConfigBuilder()
                .logLevel(1)
                .channelType(channelType)
                .canForceBinding(false)
                .needShowToast(true)
                .addFunctionConfig(FunctionConstants.AD, adFunConfig)
                .addFunctionConfig(FunctionConstants.CUSTOMER, new FunctionConfig()
                {
                    // The customer-service config supplies its data lazily. Each getFunData call
                    // returns a new AihelpCallback, cast without a check to whatever type the
                    // caller expects, so a caller expecting another type would get a
                    // ClassCastException at its own assignment.
                    @SuppressWarnings("unchecked")
                    @Override
                    public <T> T getFunData()
                    {
                        return (T) new AihelpCallback()
                        {
                            @Override
                            public void onAIHelpInitialized(boolean b, String s)
                            {
                                Log.d("onAIHelpInitialized", "aihlep init suc");
                                // iq1SDKCallback is stored by aiHelpInit; until that runs, the
                                // initialization signal is not forwarded anywhere.
                                if (iq1SDKCallback != null)
                                {
                                    iq1SDKCallback.onInitialized();
                                }
                            }

                            @Override
                            public void onNetworkCheckResult(String s)
                            {
                            }

                            @Override
                            public void onOperationUnreadChanged(boolean b)
                            {
                            }

                            @Override
                            public void onMessageCountArrived(int i)
                            {
                                Log.d("onMessageCountArrived", "msgCount:=" + i);
                                // Unread message counts are forwarded only when aiHelpInit has
                                // stored a listener; counts that arrive earlier are discarded.
                                if (messageCountArrivedCallback != null)
                                {
                                    messageCountArrivedCallback.onMessageCountArrived(i);
                                }
                            }
                        };
                    }
                })
                .build(), app);
        return true;
    }

    /**
     * Forwards the Activity creation first, then installs the login, pay and share listeners, so
     * results of later login, bind, pay and share requests become CallbackMgr dispatches.
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreate");
        SDKApi.getInstance().onCreate(activity, savedInstanceState);
        SDKApi.getInstance().setLoginCallback(sdkLoginCallback);
        SDKApi.getInstance().setPayCallback(sdkPayCallback);
        // Share outcomes map one to one onto CallbackMgr success, failure (with the message) and
        // cancel dispatches. The game's share callback itself is set per request by the
        // facebookShare methods.
        SDKShareApi.getInstance().setShareCallback(new ShareCallback()
        {
            @Override
            public void onSuccess()
            {
                CallbackMgr.dispatchShareSuc();
            }

            @Override
            public void onFailed(String message)
            {
                CallbackMgr.dispatchShareFailed(message);
            }

            @Override
            public void onCancel()
            {
                CallbackMgr.dispatchShareCancel();
            }
        });
    }

    /**
     * Each forwarder from here to onRequestPermissionsResult logs and passes the event straight to
     * the SDK, so the host Activity has to call each one from its matching callback for the SDK to
     * see that event.
     */
    public static void onResume()
    {
        Log.d(TAG, "onResume");
        SDKApi.getInstance().onResume();
    }

    public static void onStart()
    {
        Log.d(TAG, "onStart");
        SDKApi.getInstance().onStart();
    }

    public static void onPause()
    {
        Log.d(TAG, "onPause");
        SDKApi.getInstance().onPause();
    }

    public static void onStop()
    {
        Log.d(TAG, "onStop");
        SDKApi.getInstance().onStop();
    }

    public static void onDestroy()
    {
        Log.d(TAG, "onDestroy");
        SDKApi.getInstance().onDestroy();
    }

    public static void onRestart()
    {
        Log.d(TAG, "onRestart");
        SDKApi.getInstance().onRestart();
    }

    /**
     * Passes the request code, result code and Intent unchanged, so the SDK receives exactly what
     * the Activity got.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.d(TAG, "onActivityResult ");
        SDKApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onNewIntent(Intent intent)
    {
        Log.d(TAG, "onNewIntent");
        SDKApi.getInstance().onNewIntent(intent);
    }

    public static void onWindowFocusChanged(boolean hasFocus)
    {
        Log.d(TAG, "onWindowFocusChanged");
        SDKApi.getInstance().onWindowFocusChanged(hasFocus);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        Log.d(TAG, "onRequestPermissionsResult");
        SDKApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Adapts the SDK's PermissionManagerImp callback to the caller's PermissionCallback by
     * forwarding each of the three outcomes with the same permission list. callback is not
     * checked, so passing null fails when the first outcome arrives.
     */
    public static void requestPermission(String tipMsg, String[] permissions, final PermissionCallback callback)
    {
        Log.d(TAG, "requestPermission");
        SDKApi.getInstance().requestPermissions(tipMsg, permissions, new PermissionManagerImp.PermissionCallback()
        {
            @Override
            public void onPermissionsGranted(List<String> permissions)
            {
                callback.onPermissionsGranted(permissions);
            }

            @Override
            public void onPermissionsDenied(List<String> permissions)
            {
                callback.onPermissionsDenied(permissions);
            }

            @Override
            public void onPermissionsPermanentlyDenied(List<String> permissions)
            {
                callback.onPermissionsPermanentlyDenied(permissions);
            }
        });
    }

    public static boolean hasPermission(String permission)
    {
        Log.d(TAG, "hasPermission");
        return SDKApi.getInstance().hasPermission(permission);
    }

    /**
     * Refreshes the session with its own listener instead of CallbackMgr, so the result goes only
     * to the callback passed here. Success yields the session from the LoginResult. Errors yield
     * the code and the developer message, not the tip message used elsewhere. A logout
     * notification is ignored.
     */
    public static void getLatestSession(final IQ1SessionCallback callback)
    {
        Log.d(TAG, "getLatestSession");
        SDKLoginApi.getInstance().refreshSession(new LoginFunSDK.LoginCallback()
        {
            @Override
            public void onSuccess(LoginResult result)
            {
                callback.success(result.getSession());
            }

            @Override
            public void onError(LoginError error)
            {
                callback.failure(error.getErrorCodeInt(), error.getErrorMessage());
            }

            @Override
            public void onLogout()
            {
            }
        });
    }

    /**
     * Registers the game's callback and then starts automatic login; the outcome comes back
     * through sdkLoginCallback and CallbackMgr. The other login methods below follow the same
     * register-then-start order, each with its own SDK entry point.
     */
    public static void login(IQ1SdkLoginCallback callback)
    {
        Log.d(TAG, "login");
        CallbackMgr.registerLoginCallback(callback);
        SDKLoginApi.getInstance().autoLogin();
    }

    /**
     * Maps the integer platform code to a binding target: 2 is Facebook, 3 Huawei, 4 Amazon, 16
     * Twitter, and any other value, including 0 or 1, Google. This overload registers no binding
     * callback of its own.
     */
    public static void userBind(int cannelType)
    {
        Log.d(TAG, "userBind  platform：" + cannelType);
        if (cannelType == 2)
        {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.Facebook);
        }
        else if (cannelType == 3)
        {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.Huawei);
        }
        else if (cannelType == 4)
        {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.Amazon);
        }
        else if (cannelType == 16)
        {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.Twitter);
        }
        else
        {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.GOOGLE);
        }
    }

    /**
     * Uses the same mapping as the one-argument overload, but registers the binding callback
     * before the bind starts. For example, cannelType 16 registers callBack and then binds
     * Twitter.
     */
    public static void userBind(int cannelType, IQ1BindingCallback callBack)
    {
        Log.d(TAG, "userBind  platform：" + cannelType);
        CallbackMgr.registerBindingCallback(callBack);
        if (cannelType == 2)
        {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.Facebook);
        }
        else if (cannelType == 3)
        {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.Huawei);
        }
        else if (cannelType == 4)
        {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.Amazon);
        }
        else if (cannelType == 16)
        {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.Twitter);
        }
        else
        {
            SDKLoginApi.getInstance().bindingThird(PlatformConstants.GOOGLE);
        }
    }

    public static void showBindingView()
    {
        Log.d(TAG, "showBindingView");
    }

    /**
     * Registers the binding callback only when the stored channelType equals the TW3 channel code;
     * on any other channel the call only logs.
     */
    public static void userBindingCallback(IQ1BindingCallback callBack)
    {
        Log.d(TAG, "userBindingCallback");
        if (channelType == ChannelType.CHANNEL_TW3.getChanelCode())
        {
            CallbackMgr.registerBindingCallback(callBack);
        }
    }

    public static void guestLogin(IQ1SdkLoginCallback callback)
    {
        Log.d(TAG, "guestLogin");
        CallbackMgr.registerLoginCallback(callback);
        SDKLoginApi.getInstance().guestLogin();
    }

    public static void googleLogin(IQ1SdkLoginCallback callback)
    {
        Log.d(TAG, "googleLogin");
        CallbackMgr.registerLoginCallback(callback);
        SDKLoginApi.getInstance().googleLogin();
    }

    public static void twitterLogin(IQ1SdkLoginCallback callback)
    {
        Log.d(TAG, "twitterLogin");
        CallbackMgr.registerLoginCallback(callback);
        SDKLoginApi.getInstance().twitterLogin();
    }

    public static void hwLogin(IQ1SdkLoginCallback callback)
    {
        Log.d(TAG, "hwLogin");
        CallbackMgr.registerLoginCallback(callback);
        SDKLoginApi.getInstance().hwLogin();
    }

    public static void facebookLogin(IQ1SdkLoginCallback callback)
    {
        Log.d(TAG, "facebookLogin");
        CallbackMgr.registerLoginCallback(callback);
        SDKLoginApi.getInstance().facebookLogin();
    }

    public static void amazonLogin(IQ1SdkLoginCallback callback)
    {
        Log.d(TAG, "amazonLogin");
        CallbackMgr.registerLoginCallback(callback);
        SDKLoginApi.getInstance().amazonLogin();
    }

    public static void logout()
    {
        Log.d(TAG, "logout");
        SDKLoginApi.getInstance().logoutAll();
    }

    /**
     * Reads isTrial from currentUser without a null check, so a current user has to be present.
     */
    public static boolean isIdAuth()
    {
        Log.d(TAG, "isIdAuth ");
        return SDKLoginApi.getInstance().currentUser().isTrial();
    }

    public static boolean visitor()
    {
        Log.d(TAG, "visitor " + SDKLoginApi.getInstance().visitor());
        return SDKLoginApi.getInstance().visitor();
    }

    /**
     * Clears only the Google and Facebook login caches held by the SDK.
     */
    public static void clearCache()
    {
        Log.d(TAG, "clearCache ");
        SDKLoginApi.getInstance().clearGoogleAndFbCache();
    }

    public static void logoutAccountAction()
    {
        Log.d(TAG, "logoutAccountAction ");
        SDKLoginApi.getInstance().logoutAccountAction();
    }

    public static UserInfo currentUser()
    {
        Log.d(TAG, "currentUser ");
        return SDKLoginApi.getInstance().currentUser();
    }

    /**
     * Like isIdAuth, dereferences currentUser directly before returning its open info string.
     */
    public static String currentUserOpenInfo()
    {
        Log.d(TAG, "currentUserOpenInfo ");
        return SDKLoginApi.getInstance().currentUser().getOpenInfo();
    }

    /**
     * Reads a stored string by key from the SDK's cache layer; the wrapper adds only a log line.
     */
    public static String getSPStr(String key)
    {
        Log.d(TAG, "getSPStr ");
        return SDKCacheApi.getInstance().getSPStr(key);
    }

    public static void setLogcat(boolean e)
    {

    }

    /**
     * Only stores the value. pay reads it on each call, so a change affects later payments but not
     * a request already issued.
     */
    public static void setPayType(int e)
    {
        payType = e;
        Log.d(TAG, "setPayType:  " + payType);
    }

    /**
     * Customer-service listeners stored by aiHelpInit and read by the AihelpCallback built in
     * init. Both may be null, and that callback checks for null before each use.
     */
    private static IQ1SDKCallback iq1SDKCallback;
    private static IQ1SDKAIHelpOnMessageCountArrivedCallback messageCountArrivedCallback;

    /**
     * Copies the order fields into a PayParams, picks the platform from payType, and chooses the
     * route by subscribe. Any non-empty value marks a subscription (googlePayType 2) and goes
     * through SDKOpenPayApi; null or empty goes through SDKPayApi. The game's callback is
     * registered after the request is issued.
     */
    public static void pay(int serverId, String userId, String money, String orderItem, String orderNo, String orderSign, String roleId, String currencyType, String extParams, String subscribe, IQ1SdkPayCallback callback)
    {
        Log.d(TAG, "pay");
        PayParams payParams = new PayParams();
        payParams.serverId = serverId;
        payParams.userId = userId;
        payParams.money = money;
        payParams.orderItem = orderItem;
        payParams.orderNo = orderNo;
        payParams.orderSign = orderSign;
        payParams.roleId = roleId;
        payParams.currencyType = currencyType;
        payParams.extParams = extParams;
        Log.d(TAG, "pay-extParams:" + extParams + "payType:" + payType + "googlePayType:" + subscribe);
        // Example: with payType 5 and subscribe "monthly", platformConstants becomes Amazon,
        // googlePayType becomes 2, and the request goes to SDKOpenPayApi.
        if (payType == 4)
        {
            payParams.platformConstants = PlatformConstants.Huawei;
        }
        else if (payType == 5)
        {
            payParams.platformConstants = PlatformConstants.Amazon;
        }
        else
        {
            payParams.platformConstants = PlatformConstants.GOOGLE;
        }
        if (subscribe != null && !subscribe.isEmpty())
        {
            payParams.googlePayType = 2;
            Log.d(TAG, "pay subscribe googlePayType:" + payParams.googlePayType);
            SDKOpenPayApi.pay(payParams);
        }
        else
        {
            SDKPayApi.getInstance().pay(payParams);
        }
        CallbackMgr.registerPayCallback(callback);
    }

    public static void setGooglePointsData(GooglePointsData[] googlePointsDatasList)
    {
        googlePointsDatas = googlePointsDatasList;
    }

    public static GooglePointsData[] getGooglePointsData()
    {
        return googlePointsDatas;
    }

    /**
     * Extracts the productId field from each stored entry's original JSON. It returns null when no
     * data is stored or the array is empty. An entry whose JSON does not parse or lacks productId
     * leaves null at its index, so the result is as long as the stored array but can contain null
     * slots.
     */
    public static String[] getProductIds()
    {
        String[] productIds = null;
        if (googlePointsDatas != null)
        {
            int count = googlePointsDatas.length;
            if (count > 0)
            {
                productIds = new String[count];
                for (int i = 0; i < count; i++)
                {
                    String json = googlePointsDatas[i].getOriginalJson();
                    try
                    {
                        JSONObject jsonObject = new JSONObject(json);
                        String productId = jsonObject.getString("productId");
                        productIds[i] = productId;
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        return productIds;
    }

    /**
     * Returns with only a log line when no points data is stored, the array is empty, orderId is
     * null, or points is zero or negative. Otherwise it submits all stored entries with the order
     * id and points.
     */
    public static void requestGooglePoints(String orderId, int points)
    {
        if (googlePointsDatas == null || googlePointsDatas.length <= 0 || orderId == null || points <= 0)
        {
            Log.d(TAG, "requestGooglePoints Error ");
            return;
        }
        SDKPayApi.getInstance().requestGooglePoints(googlePointsDatas, orderId, points);
        // Because the data is cleared here, a second call without a new setGooglePointsData in
        // between hits the guard above and returns.
        googlePointsDatas = null;
    }

    /**
     * 查询谷歌商品详情
     */
    public static void querySkuDetailsAsync(String productIds)
    {
        // Splits the ids on ';' and starts a query with a null callback, so nothing is reported
        // back from here. split drops trailing empty strings: ";;" gives length 0 and returns
        // early, while "" gives one empty id, which is queried.
        Log.d(TAG, "querySkuDetailsAsync:  " + productIds);
        String[] skuList = productIds.split(";");
        if (skuList.length == 0)
        {
            Log.d(TAG, "querySkuDetailsAsync:未查询到列表");
            return;
        }
        SDKPayApi.getInstance().querySkuDetailsAsync(skuList, 1, null);
    }

    /**
     * 异步获取商品信息
     */
    public static void SetProductIds(String productIds, IQ1SdkProductsInfoCallback callback)
    {
        // The products callback is registered before validation, so it stays registered even when
        // the list turns out empty and nothing is dispatched. Example: "a;b" becomes [a, b]; ";"
        // gives an empty array and returns; "" gives [""], which is passed on as a one-element
        // list.
        CallbackMgr.registerProductsInfo(callback);
        String[] productIdList = productIds.split(";");
        if (productIdList.length == 0)
        {
            Log.d(TAG, "SetProductIds:商品id列表为空，需检查游戏中传入参数");
            return;
        }
        GetCachedProductsWithProductIds(productIdList);
    }

    /**
     * 获取已缓存的商品数据
     */
    public static void GetCachedProductsWithProductIds(String[] skuList)
    {
        // Created per call and filled by either the cached path below or the query callback that
        // captures it, so separate requests never share output.
        JSONObject jsonObject = new JSONObject();

        // A null cache result stops here with only a log line, so no fresh query runs and the
        // registered products callback receives nothing.
        ProductCachedResult result = SDKPayApi.getInstance().getCachedProducts(skuList);
        if (result == null)
        {
            Log.d(TAG, "GetCachedProductsWithProductIds:已缓存指定ID商品详情为空");
            return;
        }
        final List<ProductDetail> allProductDetails = result.getProductInfoList();
        // The cache is used only when it holds exactly as many details as ids were requested. For
        // 3 ids and 2 cached details, the code falls through to a fresh query of all 3.
        if (allProductDetails != null && allProductDetails.size() >= 0 && allProductDetails.size() == skuList.length)
        {
            try
            {
                Log.d(TAG, "use cached products");
                jsonObject.put("status", 1);
                jsonObject.put("message", "获取 缓存数据 成功");
                ProductsInfoToJson(allProductDetails, jsonObject);
                CallbackMgr.dispatchGetProductsInfoSuc(jsonObject.toString());
            }
            catch (Exception e)
            {
                Log.d(TAG, "queryCachedProducts error, " + e.getMessage());
            }
            // Returns after the cached answer even if building the JSON threw, so a cache hit
            // never triggers the query below.
            return;
        }
        Log.d(TAG, "no cached products");
        // Result status codes sent to the game: 1 means every id was resolved, 2 means only some
        // were resolved, and 0 means nothing came back. A failed query also reports status 0.
        SDKPayApi.getInstance().querySkuDetailsAsync(skuList, 1, new QueryDetailCallback()
        {
            @Override
            public void success(List<ProductDetail> skuDetails)
            {
                try
                {
                    // Example outcomes for 3 requested ids: 3 details give status 1 with products
                    // listed, 2 details give status 2 with no products at all, and 0 details give
                    // status 0.
                    if (skuDetails.size() > 0)
                    {
                        // The query covers every requested id, so the completeness check below
                        // counts only the queried details.
                        if (skuDetails.size() == skuList.length)
                        {
                            jsonObject.put("status", 1);
                            jsonObject.put("message", "获取成功");
                            ProductsInfoToJson(skuDetails, jsonObject);
                        }
                        else
                        {
                            // A partial result lists none of the details that did arrive; the
                            // message tells the game to show its local fallback or query again.
                            jsonObject.put("message", "获取成功,但部分商品ID未获取到   游戏展示本地保底或重新查询");
                            jsonObject.put("status", 2);
                        }
                    }
                    else
                    {
                        jsonObject.put("message", "获取失败   sku为空或者商品缓存列表为空  需要重试查询");
                        jsonObject.put("status", 0);
                    }
                    // Every branch, including partial and empty results, goes out through
                    // dispatchGetProductsInfoSuc, so only the status field tells the game which
                    // case occurred.
                    String jsonString = jsonObject.toString();
                    Log.d(TAG, "sdk products json data:" + jsonString);
                    CallbackMgr.dispatchGetProductsInfoSuc(jsonString);
                }
                catch (Exception e)
                {
                    Log.d(TAG, "skuDetailsResult2Json error, " + e.getMessage());
                }
            }

            @Override
            public void failed(PayError error)
            {
                // Answered as a query that found nothing: status 0.
                Log.d(TAG, "sdk products query failed:" + error.getErrorCodeInt() + " " + error.getErrorMessage());
                success(Collections.<ProductDetail>emptyList());
            }
        });
    }

    /**
     * Adds one JSON object per detail under "products", deriving a currency symbol and a bare
     * amount from the localized price. JSONObject.accumulate stores the first value as-is and
     * turns the key into an array only on the second call, so one product yields an object under
     * "products" while two or more yield an array. An exception stops the loop but keeps the items
     * already added.
     */
    public static void ProductsInfoToJson(List<ProductDetail> skuDetailsList, JSONObject jsonObject)
    {
        try
        {
            for (int i = 0; i < skuDetailsList.size(); i++)
            {
                JSONObject itemJson = new JSONObject();
                ProductDetail skuDetails = skuDetailsList.get(i);
                itemJson.put("productId", skuDetails.getProductId());
                itemJson.put("localePrice", skuDetails.getLocalePrice());
                // Removes runs of digits, dots, commas and whitespace to leave the symbol: "US$
                // 4.99" gives "US$", and "1.234,50 €" gives "€".
                itemJson.put("localCurrencySymbol", skuDetails.getLocalePrice().replaceAll("[\\d.,\\s]+", ""));
                // Keeps only digits, dots and commas: "US$ 4.99" gives "4.99" and "1.234,50 €"
                // gives "1.234,50". Separators are kept as the locale wrote them, while the SDK's
                // own amount goes under amount_sdk.
                String amountdata = skuDetails.getLocalePrice().replaceAll("[^0-9.,]+", "");
                itemJson.put("amount", amountdata);
                itemJson.put("amount_sdk", skuDetails.getAmount());
                itemJson.put("currencyCode", skuDetails.getCurrencyCode());
                itemJson.put("countryCode", skuDetails.getCountryCode());
                itemJson.put("title", skuDetails.getLocalizedTitle());
                itemJson.put("description", skuDetails.getLocalizedDescription());
                jsonObject.accumulate("products", itemJson);
            }
        }
        catch (Exception e)
        {
            Log.d(TAG, "ProductsInfoToJson error, " + e.getMessage());
        }
    }

    /**
     * Builds one EventParams from the role fields and reports it as a role login; roleLogin below
     * sends the same event with the same field layout.
     */
    public static void loginInfo(int serverId, int roleLevel, String roleName, int vipLevel, String userId, String action)
    {
        // roleLevel + "" converts the int to its decimal text, so 12 becomes "12"; the other role
        // events below use the same conversion.
        ReportApi.trackRoleLogin(new EventParams.Builder()
                .serverId(serverId)
                .roleId(roleLevel + "")
                .roleName(roleName)
                .roleLevel(vipLevel)
                .userId(userId).build());
    }

    public static void levelUp(int serverId, int roleLevel, String roleName, int vipLevel, String userId)
    {
        ReportApi.trackLevelUp(new EventParams.Builder()
                .serverId(serverId)
                .roleId(roleLevel + "")
                .roleName(roleName)
                .roleLevel(vipLevel)
                .userId(userId).build());
    }

    /**
     * Sends only action and extra, without any role, server or user data.
     */
    public static void startEvent(String action, String extra)
    {
        ReportApi.trackStartEvent(new EventParams.Builder()
                .action(action)
                .extra(extra)
                .build());
    }

    /**
     * The only role event here that carries action and extra alongside the role fields.
     */
    public static void userEvent(int serverId, int roleLevel, String roleName, int vipLevel, String userId, String action, String extra)
    {
        ReportApi.trackUserEvent(new EventParams.Builder()
                .action(action)
                .serverId(serverId)
                .roleId(roleLevel + "")
                .roleName(roleName)
                .roleLevel(vipLevel)
                .userId(userId)
                .extra(extra).build());
    }

    public static void roleCreate(int serverId, int roleLevel, String roleName, int vipLevel, String userId)
    {

        // Uses the same field layout as roleLogin, but reports role creation.
        ReportApi.trackCreateRole(new EventParams.Builder()
                .serverId(serverId)
                .roleId(roleLevel + "")
                .roleName(roleName)
                .roleLevel(vipLevel)
                .userId(userId).build());
    }

    public static void roleLogin(int serverId, int roleLevel, String roleName, int vipLevel, String userId)
    {
        ReportApi.trackRoleLogin(new EventParams.Builder()
                .serverId(serverId)
                .roleId(roleLevel + "")
                .roleName(roleName)
                .roleLevel(vipLevel)
                .userId(userId).build());
    }

    /**
     * Opens the URL with loading shown and no title, the same as openUrlAddLoading(url, true,
     * false).
     */
    public static void openUrl(String url)
    {
        Log.d(TAG, "openUrl url:" + url);
        SDKApi.getInstance().openUrl(url, true, false);
    }

    public static void openH5Url(String url)
    {
        Log.d(TAG, "openH5Url url:" + url);
        SDKApi.getInstance().openH5Url(url);
    }

    public static void openH5Url(String url, boolean showTitle)
    {
        Log.d(TAG, "openH5Url url:" + url + ",showTitle:" + showTitle);
        SDKApi.getInstance().openH5Url(url, showTitle);
    }

    /**
     * Passes both display flags through to openUrl in the order showLoading, showTitle.
     */
    public static void openUrlAddLoading(String url, boolean showLoading, boolean showTitle)
    {
        Log.d(TAG, "openUrlAddLoading url:" + url);
        SDKApi.getInstance().openUrl(url, showLoading, showTitle);
    }

    public static boolean isEmulator()
    {
        Log.d(TAG, "isEmulator ");
        return SDKApi.getInstance().isEmulator();
    }

    /**
     * Reads the UUID from the SDK configuration on every call; nothing is cached here.
     */
    public static String uuid()
    {
        String uuid = SDKApi.getInstance().getConfiguration().getUuid();
        Log.d(TAG, "uuid uuid :" + uuid);
        return uuid;
    }

    /**
     * Stores the region, then sets the environment to the same number for 0, 1, 2 and 4; 3 and any
     * other value leave the environment unchanged. Example: setRegion(2) calls setEnvironment(2),
     * while setRegion(7) only stores 7.
     */
    public static void setRegion(int region)
    {
        sRegionCode = region;
        Log.d(TAG, "setRegion:  " + sRegionCode);
        if (sRegionCode == 0)
        {
            AppParameter.setEnvironment(0);
        }
        else if (1 == sRegionCode)
        {
            AppParameter.setEnvironment(1);
        }
        else if (2 == sRegionCode)
        {
            AppParameter.setEnvironment(2);
        }
        else if (3 == sRegionCode)
        {
            // region 3 leaves the environment unchanged
        }
        else if (4 == sRegionCode)
        {
            AppParameter.setEnvironment(4);
        }
    }

    public static boolean changeLanguage(int region)
    {
        return false;
    }

    public static String appId()
    {
        // Fetches the configuration once and uses it for both the log and the return value,
        // whereas pid, radid and rsid fetch it twice.
        Configuration configuration = getConfiguration();
        Log.d(TAG, "appId " + configuration.getAppId());
        return configuration.getAppId();
    }

    /**
     * Every accessor below goes through this method or SDKApi directly, so each value reflects the
     * SDK configuration at the time of the call.
     */
    public static Configuration getConfiguration()
    {
        Log.d(TAG, "getConfiguration ");
        return SDKApi.getInstance().getConfiguration();
    }


    public static String appKey()
    {
        Log.d(TAG, "appKey ");
        return getConfiguration().getAppKey();
    }

    public static int pid()
    {
        Log.d(TAG, "pid " + getConfiguration().getPid());
        return getConfiguration().getPid();
    }

    public static String radid()
    {
        Log.d(TAG, "radid " + getConfiguration().getRadid());
        return getConfiguration().getRadid();
    }

    public static String rsid()
    {
        Log.d(TAG, "rsid " + getConfiguration().getRsid());
        return getConfiguration().getRsid();
    }

    public static String imeiMD5()
    {
        Log.d(TAG, "imeiMD5 " + SDKApi.getInstance().getConfiguration().getImeiMd5());
        return SDKApi.getInstance().getConfiguration().getImeiMd5();
    }

    public static void setRadidAndRsid(String Rsid, String Radid)
    {
    }

    public static boolean hasAndroidId()
    {
        return true;
    }

    public static boolean sessionValid()
    {
        return false;
    }

    public static String getEmail()
    {
        return "";
    }

    public static int getRegion()
    {
        return 1;
    }

    public static void endTrack()
    {

    }

    public static void endTrackWithoutEvent()
    {

    }

    public static void setQ1SDKListener(Q1SDKListener callback)
    {

    }

    public static int puid()
    {
        return 0;
    }

    public static int recommender()
    {
        return 0;
    }

    public static void idAuth(boolean e)
    {

    }

    public static void reportPayment(int serverId, String userId, int amount, String orderItem, String orderNo, String orderSign)
    {

    }

    public static void reportPayment(int serverId, String userId, int amount, String orderItem, String notify_url, String orderNo, String orderSign)
    {

    }

    public static void reportPayment(int productId, String userId, String productName, String activityId, String channelInnerOrderId, String channeleOrderSuccessTime, String RmbPrice)
    {

    }

    /**
     * Reorders the arguments for ReportApi.createRole, which takes ChannelInnerServerId first and
     * ChannleInnerRoleId last; the other values keep their relative order.
     */
    public static void trackCreateRole(int creatTime, String roleEvent, double reportCreateRoleValue, String CurrencyType, int RoleHeight, int RoleWeight, int RoleSex, int ServerId, String ChannleInnerRoleId, String ChannelInnerServerId)
    {
        ReportApi.createRole(ChannelInnerServerId,
                creatTime,
                roleEvent,
                reportCreateRoleValue,
                CurrencyType,
                RoleHeight,
                RoleWeight,
                RoleSex,
                ServerId,
                ChannleInnerRoleId);
    }

    /**
     * Moves UserID from the last parameter to the first argument of ReportApi.login; the other
     * values keep their order.
     */
    public static void startTrack(int longinTime, double loginValue, String CurrencyType, int RoleHeight, int RoleWeight, int RoleSex, String UserID)
    {
        ReportApi.login(UserID,
                longinTime,
                loginValue,
                CurrencyType,
                RoleHeight,
                RoleWeight,
                RoleSex
        );
    }

    /**
     * The wrappers from here to setSuperProperties pass their arguments unchanged to the matching
     * ReportApi call.
     */
    public static void trackEvent(String key, String value)
    {
        ReportApi.track(key, value);
    }

    public static void trackUpdateTotalRevenue(int key)
    {
        ReportApi.updateTotalRevenue(key);
    }

    public static void trackUpdateName(String key)
    {
        ReportApi.updateName(key);
    }

    public static void trackLevelUp(int key)
    {
        ReportApi.levelUp(key);
    }

    public static void trackVipLevelUp(int key)
    {
        ReportApi.vipLevelUp(key);
    }

    /**
     * The String overload appends to a profile property, while the long overload below increments
     * one, so the argument type selects the operation.
     */
    public static void userAdd(String key, String value)
    {
        ReportApi.profileAppend(key, value);
    }

    public static void userAdd(String key, long value)
    {
        ReportApi.profileIncrement(key, value);
    }

    /**
     * All userSet overloads call profileSet, and Java picks the overload from the static type of
     * value; an int argument widens to the long version, not the double one.
     */
    public static void userSet(String key, String value)
    {
        ReportApi.profileSet(key, value);
    }

    public static void userSet(String key, long value)
    {
        ReportApi.profileSet(key, value);
    }

    public static void userSet(String key, double value)
    {
        ReportApi.profileSet(key, value);
    }

    public static void userSet(String key, boolean value)
    {
        ReportApi.profileSet(key, value);
    }

    public static void userSet(String key)
    {
        ReportApi.profileSet(key);
    }

    /**
     * The userSetOnce overloads mirror userSet but call profileSetOnce.
     */
    public static void userSetOnce(String key)
    {
        ReportApi.profileSetOnce(key);
    }

    public static void userSetOnce(String key, String value)
    {
        ReportApi.profileSetOnce(key, value);
    }

    public static void userSetOnce(String key, long value)
    {
        ReportApi.profileSetOnce(key, value);
    }

    public static void userSetOnce(String key, boolean value)
    {
        ReportApi.profileSetOnce(key, value);
    }

    public static void userSetOnce(String key, double value)
    {
        ReportApi.profileSetOnce(key, value);
    }

    public static void setSuperProperties(String accountArea)
    {
        ReportApi.registerSuperProperties(accountArea);
    }

    /**
     * Same register-then-start order as login, using the SDK's awLogin entry point.
     */
    public static void awLogin(IQ1SdkLoginCallback callback)
    {
        Log.d(TAG, "awLogin");
        CallbackMgr.registerLoginCallback(callback);
        SDKLoginApi.getInstance().awLogin();
    }

    /**
     * Registers the callback in the login slot, not the switch slot filled by initSDKCallback, and
     * then asks the SDK to switch accounts.
     */
    public static void channelSwitchAccount(final IQ1SdkLoginCallback callback)
    {
        Log.d(TAG, "channelSwitchAccount ");
        CallbackMgr.registerLoginCallback(callback);
        SDKLoginApi.getInstance().switchAccount();
    }

    /**
     * Starts an AiWan binding through SDKOpenLoginApi and registers no callback of its own.
     */
    public static void channelBindAccount()
    {
        Log.d(TAG, "ChannelBindAccount ");
        SDKOpenLoginApi.bindingThird(PlatformConstants.AiWan);
    }

    public static String getThirdUserInfo()
    {
        Log.d(TAG, "getThirdUserInfo");
        return SDKOpenUnitedApi.getThirdUserInfo();
    }

    /**
     * Fills the same PayParams fields as pay, except extParams, and adds notify_url. It always
     * targets AiWan through SDKPayApi, whatever payType holds, and registers the callback after
     * the request is issued.
     */
    public static void awPay(int serverId, String userId, String money, String orderItem, String orderNo, String orderSign, String roleId, String currencyType, IQ1SdkPayCallback callback, String notify_url)
    {
        PayParams payParams = new PayParams();
        payParams.serverId = serverId;
        payParams.userId = userId;
        payParams.money = money;
        payParams.orderItem = orderItem;
        payParams.orderNo = orderNo;
        payParams.orderSign = orderSign;
        payParams.roleId = roleId;
        payParams.currencyType = currencyType;
        payParams.notify_url = notify_url;
        payParams.platformConstants = PlatformConstants.AiWan;
        SDKPayApi.getInstance().pay(payParams);
        Log.d(TAG, "awPay:serverId:" + serverId + ",userId:" + userId + ",money:" + money + ",orderItem:" + orderItem + ",orderNo:" + orderNo + ",orderSign:" + orderSign + ",roleId:" + roleId + ",CurrencyType:" + currencyType + ",notifyUrl:" + notify_url + ",platformConstants:" + PlatformConstants.AiWan);
        CallbackMgr.registerPayCallback(callback);
    }

    public static void MyCardPay(int serverId, String userId, int money, String orderItem, String notify_url, String orderNo, String orderSign, IQ1SdkPayCallback myCallback)
    {

    }

    /**
     * Registers the login callback and then starts the open API's third-party login; the channel
     * type is only logged.
     */
    public static void thridLogin(final IQ1SdkLoginCallback callback)
    {
        Log.d(TAG, "thridLogin:" + channelType);
        CallbackMgr.registerLoginCallback(callback);
        Q1SdkOpenApi.thirdLogin();
    }

    /**
     * enterGameMain, reviewStart and showCustomerService each pass straight through to
     * SDKOpenUnitedApi with no arguments and no callback.
     */
    public static void enterGameMain()
    {
        Log.d(TAG, "enterGameMain");
        SDKOpenUnitedApi.enterGameMain();
    }

    public static void reviewStart()
    {
        Log.d(TAG, "reviewStart");
        SDKOpenUnitedApi.reviewStart();
    }

    public static void showCustomerService()
    {
        Log.d(TAG, "showCustomerService");
        SDKOpenUnitedApi.showCustomerService();
    }

    /**
     * Only stores the two listeners, replacing any earlier ones; passing null stops forwarding of
     * the matching event in init's customer-service hook.
     */
    public static void aiHelpInit(Activity activity, String aiHelpAppId, String aiHelpAppKey, String aiHelpDomain, IQ1SDKCallback iq1SDKCallback, IQ1SDKAIHelpOnMessageCountArrivedCallback messageCountArrivedCallback)
    {
        Log.d(TAG, "aiHelpInit:  ");
        Q1SDKWrapper.iq1SDKCallback = iq1SDKCallback;
        Q1SDKWrapper.messageCountArrivedCallback = messageCountArrivedCallback;
    }

    public static void aiHelpEnableDebug(boolean isDebug)
    {
        Log.d(TAG, "aiHelpEnableDebug ");
        SDKCustomerApi.getInstance().enableLogging(isDebug);
    }

    public static void aiHelpShowConversation(int serverId)
    {
        Log.d(TAG, "aiHelpShowConversation aihelp已废弃次接口");
    }

    /**
     * Delegates to showRPA with a fixed entry code and the playerID.
     */
    public static void aiHelpShowConversation(int serverId, String serverID, String playerID, boolean hasLTMR)
    {
        Log.d(TAG, "aiHelpShowConversation ");
        SDKOpenCustomerApi.showRPA("E001", playerID);
    }

    public static void aiHelpUpdateLanguage(String localeStr)
    {
        Log.d(TAG, "aiHelpUpdateLanguage ");
        SDKCustomerApi.getInstance().updateLanguage(localeStr);
    }

    public static void aiHelpInitializedCallback(String playerId)
    {
        Log.d(TAG, "aiHelpInitializedCallback ");
        UserConfig config = new UserConfig.UserConfigBuilder()
                .userId(playerId)
                .build();
        System.out.println("AIHelp UserId:" + config.getUserId());
        // Turns on unread-message-count polling in the customer SDK.
        SDKCustomerApi.getInstance().setOnUnreadMessageCountPolling();
    }

    /**
     * Sends a config holding only the user id; any exception from building or sending it is logged
     * and not rethrown.
     */
    public static void aiHelpUpdateUserInfo(String playerId)
    {
        try
        {
            UserConfig config = new UserConfig.UserConfigBuilder()
                    .userId(playerId)
                    .build();
            SDKOpenCustomerApi.updateUserInfo(config);
        }
        catch (Exception e)
        {
            Log.d("aiHelpUpdateUserInfo", "aiHelp error updateUserInfo");
        }
    }

    /**
     * Parses aiHelpUserInfo as roleName;roleLv;totalRecharge;createRoleTime;extJson, merges it
     * with fixed fields into one JSON object, and sends it as the customer-service user profile.
     * Any exception, such as fewer than five parts or a fifth part that is not a JSON object, is
     * caught and logged, and no profile update is sent.
     */
    public static void aiHelpLogin(String userId, int roleId, String aiHelpUserInfo, int vipLevel, int serverId, String accountArea, String channelId, String voucherAmount)
    {
        Log.d(TAG, "aiHelpLogin ");
        try
        {
            JSONObject jsonObject = new JSONObject();
            String[] parts = aiHelpUserInfo.split(";");
            for (int i = 0; i < parts.length; i++)
            {
                Log.d("aiHelpUserInfo ", parts[i]);
            }
            String roleName = "testRoleName";
            // split returns an empty array only for input made entirely of ';' characters; then
            // the role fields are skipped and the name stays "testRoleName". An empty string gives
            // one empty part and then fails at parts[1].
            if (parts.length > 0)
            {
                roleName = parts[0];
                jsonObject.put("roleName", roleName);
                jsonObject.put("roleLv", parts[1]);
                jsonObject.put("totalRecharge", parts[2]);
                jsonObject.put("createRoleTime", parts[3]);
                // Every key of the fifth part is copied to the top level with its value turned
                // into a string. Example: Hero;30;100;1234;{"guild":"A","power":5} adds guild "A"
                // and power "5". An ext key named roleName overwrites the one set above, while
                // roleId and the other fields put afterwards win over ext keys.
                JSONObject extJson = new JSONObject(parts[4]);
                Iterator iterator = extJson.keys();
                while (iterator.hasNext())
                {
                    Object key = iterator.next();
                    String stringKey = String.valueOf(key.toString());
                    jsonObject.put(stringKey, extJson.get(stringKey).toString());
                }
            }
            jsonObject.put("roleId", roleId);
            jsonObject.put("vipLevel", vipLevel);
            jsonObject.put("serverId", serverId);
            jsonObject.put("ip", accountArea);
            jsonObject.put("device", channelId);
            // The user tag is voucherAmount when it has text and "login" when it is null or empty.
            String aiHelpTag = voucherAmount;
            if (voucherAmount == null || voucherAmount.isEmpty())
            {
                aiHelpTag = "login";
            }

            // serverId is sent as its decimal string, and the whole merged object is passed as
            // formatted custom data.
            UserConfig config = new UserConfig.UserConfigBuilder()
                    .serverId("" + serverId)
                    .userId(userId)
                    .userName(roleName)
                    .userTags(aiHelpTag)
                    .formatCustomData(jsonObject.toString())
                    .build();
            SDKOpenCustomerApi.updateUserInfo(config);
        }
        catch (Exception e)
        {
            Log.d("aiHelpLogin", "aiHelp error aiHelpLogin");
        }
    }

    /**
     * Failures are logged with the exception message and not rethrown.
     */
    public static void aiHelpSetUploadLogPath(String filePath)
    {
        try
        {
            SDKCustomerApi.getInstance().setUploadLogPath(filePath);
        }
        catch (Exception ex)
        {
            Log.d("aiHelpSetUploadLogPath", ex.getMessage());
        }
    }

    /**
     * Sends one TikTok event whose name is key and whose parameter map holds the single pair of
     * key and value; tiktokTrackEvent("purchase", "9.99") sends event purchase with {purchase:
     * "9.99"}.
     */
    public static void tiktokTrackEvent(String key, String value)
    {
        Log.d("TikTokLogger", "TikTokLogger tiktokTrackEvent key:" + key + "  value:" + value);

        Map<String, Object> map = new HashMap<>();
        map.put(key, value);

        BaseParams.TTParams params = new BaseParams.TTParams();
        params.eventName = key;
        params.params = map;

        SDKAdApi.getInstance().track(params);
    }

    /**
     * Resolves a string resource by name at run time, using the context stored by init, and fails
     * before init because that context is null.
     */
    public static String getString(String key)
    {

        // getIdentifier returns 0 for an unknown name, and getString(0) on the next line then
        // throws Resources.NotFoundException.
        int stringId = sApplicationContext.getResources().getIdentifier(key, "string", sApplicationContext.getPackageName());
        return sApplicationContext.getString(stringId);
    }

    /**
     * Registers the callback in CallbackMgr's switch slot, which is separate from the login slot
     * that the login methods fill.
     */
    public static void initSDKCallback(IQ1SdkLoginCallback callback)
    {
        Log.d(TAG, "initSDKCallback");
        CallbackMgr.registerSwitchCallback(callback);
    }

    /**
     * Stores the flag that sdkLoginCallback reads on login success.
     */
    public static void isChannel(boolean isc)
    {
        Log.d(TAG, "isChannel:  " + isc);
        isChannel = isc;
    }

    public static void setChannelType(int channelTypeId)
    {
        channelType = channelTypeId;
        Log.d(TAG, "setChannelType:  " + channelType);
    }

    public static int getChannelType()
    {
        Log.d(TAG, "getChannelType:  " + channelType);
        return channelType;
    }

    public static void showUserCenter()
    {
        Log.d(TAG, "showUserCenter");
    }

    /**
     * Asks the SDK to show its rating prompt; nothing is reported back here.
     */
    public static void requestRateView()
    {
        Log.d(TAG, "requestRateView");
        SDKApi.getInstance().requestRateView();
    }

    /**
     * Each share method sets the game's share callback before starting the share; the share
     * listener installed in onCreate dispatches the outcome through CallbackMgr.
     */
    public static void facebookShareUrL(String url, IQ1ShareCallback callback)
    {
        CallbackMgr.setShareCallback(callback);
        SDKShareApi.getInstance().facebookShareUrL(url);
    }

    public static void facebookShareUrL(String url, String quote, IQ1ShareCallback callback)
    {
        Log.d(TAG, "facebookShareUrL url:" + url + " quote:" + quote);
        CallbackMgr.setShareCallback(callback);
        SDKShareApi.getInstance().facebookShareUrL(url, quote);
    }

    public static void facebookShareImage(String path, IQ1ShareCallback callback)
    {
        CallbackMgr.setShareCallback(callback);
        SDKShareApi.getInstance().facebookShareImage(path);
    }

    public static void facebookShareImage(Bitmap bitmap, IQ1ShareCallback callback)
    {
        CallbackMgr.setShareCallback(callback);
        SDKShareApi.getInstance().facebookShareImage(bitmap);
    }

    /**
     * Queries a single product and returns its details as JSON built by skuDetailsResult2Json. An
     * empty result list triggers neither success nor failure on the callback, and a JSON error
     * yields success with an empty string.
     */
    public static void queryGoogleProductInfoById(String productId, IQ1QueryDetailCallback callback)
    {
        String[] productIds = new String[1];
        productIds[0] = productId;
        SDKOpenPayApi.querySkuDetailsAsync(productIds, 1, new QueryDetailCallback()
        {
            @Override
            public void success(List<ProductDetail> skuDetails)
            {
                if (skuDetails.size() > 0)
                {
                    ProductDetail skuDetail = skuDetails.get(0);
                    callback.success(skuDetailsResult2Json(skuDetail));
                }
            }

            @Override
            public void failed(PayError error)
            {
                // Only the integer error code reaches the caller; the error message is not passed
                // on.
                callback.failure(error.getErrorCodeInt());
            }
        });
    }

    /**
     * 获取国家/地区代码
     */
    public static void getBillingConfigAsync(String productId, IQ1CheckCallback callback)
    {
        // Fetches the Google Play billing configuration and forwards only its country code on
        // success, or only the error message on failure.
        SDKOpenPayApi.getBillingConfigAsync(new IQ1Callback<BillingConfigParams>()
        {
            @Override
            public void onSuccess(BillingConfigParams billingconfigParams)
            {
                Log.d(TAG, "获取用户在 Google Play 中使用的国家/地区设置:" + billingconfigParams.countryCode);
                callback.onSuccess(billingconfigParams.countryCode);
            }

            @Override
            public void onError(int code, String errorMessage)
            {
                Log.d(TAG, "获取用户在 Google Play 中使用的国家/地区设置失败:" + errorMessage);
                callback.onError(errorMessage);
            }
        });
    }

    /**
     * Builds the single-product JSON used by queryGoogleProductInfoById: price_amount_micros holds
     * getAmount unchanged, and rewardToken is false for every product. It returns "" if any put
     * throws.
     */
    private static String skuDetailsResult2Json(ProductDetail skuDetails)
    {
        String jsonString = "";
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("productId", skuDetails.getProductId());
            jsonObject.put("packageName", skuDetails.getName());
            jsonObject.put("type", skuDetails.getProductType());
            jsonObject.put("price", skuDetails.getLocalePrice());
            jsonObject.put("price_amount_micros", skuDetails.getAmount());
            jsonObject.put("price_currency_code", skuDetails.getCurrencyCode());
            jsonObject.put("title", skuDetails.getLocalizedTitle());
            jsonObject.put("description", skuDetails.getLocalizedDescription());
            jsonObject.put("rewardToken", false);
            jsonString = jsonObject.toString();
        }
        catch (Exception e)
        {
            Log.d(TAG, "skuDetailsResult2Json error, " + e.getMessage());
        }
        return jsonString;
    }

    public static void reportGameLogin(String roleId, String roleName, int roleLevel)
    {
        Log.d(TAG, "reportGameLogin  roleId :" + roleId + ",roleName：" + roleName + ",roleLevel:" + roleLevel);
    }

    public static void reportOldRoleOnlineTime()
    {
        Log.d(TAG, "reportOldRoleOnlineTime");
    }

    /**
     * Both requestApi overloads forward to SDKOpenApi, one with an API name and one with an
     * ExpandData payload, and return results through the given ExpandCallback.
     */
    public static void requestApi(String apiName, ExpandCallback callback)
    {
        Log.d(TAG, "requestApi");
        SDKOpenApi.requestApi(apiName, callback);
    }

    public static void requestApi(ExpandData expandData, ExpandCallback callback)
    {
        Log.d(TAG, "requestApi");
        SDKOpenApi.requestApi(expandData, callback);
    }

    public static boolean isV3()
    {
        Log.d(TAG, "isV3");
        return true;
    }

    /**
     * Shows the privacy policy for the BC platform with isExit false and reports the user's choice
     * through onSuccess as a string code: "0" agreed, "1" refused, "2" policy not enabled. Any
     * other status goes to onError with "-1".
     */
    public static void OpenPrivacyPolicy(IQ1PrivacyCallback callback)
    {
        final PrivacyPolicySetting privacyPolicySetting = new PrivacyPolicySetting();
        privacyPolicySetting.platformConstants = new PlatformConstants[]{PlatformConstants.BC};
        privacyPolicySetting.isExit = false;

        SDKOpenCmpApi.showPrivacyPolicy(privacyPolicySetting, new BcCmpListenter()
        {
            @Override
            public void onAgreePolicy(PrivacyStatus status)
            {
                Log.d(TAG, "onAgreePolicy " + status);
                switch (status)
                {
                    case PrivacyAgree:
                        Log.d(TAG, "收到用户同意隐私协议回调");
                        callback.onSuccess("0");
                        break;
                    case PrivacyRefuse:
                        Log.d(TAG, "收到用户拒绝隐私协议回调");
                        callback.onSuccess("1");
                        break;
                    case PrivacyNoOpen:
                        Log.d(TAG, "收到未开启隐私协议回调");
                        callback.onSuccess("2");
                        break;
                    default:
                        Log.d(TAG, "出错隐私协议回调");
                        callback.onError("-1");
                        break;
                }
            }
        });
    }

    /**
     * Hands the product id to the SDK's subscription-link call without any callback.
     */
    public static void linkGooglePlaySub(String productId)
    {
        Log.d(TAG, "linkGooglePlaySub");
        SDKOpenPayApi.linkGooglePlaySub(productId);
    }
}
