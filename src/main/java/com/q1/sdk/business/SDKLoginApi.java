/*
 * Acts as the single entry point that sends account calls to one of two modules held by
 * FunHandler. The covered calls are login, guest and auto login, logout, third-party binding,
 * account switching, email verification and partner extras. The login module serves the default
 * channel and the united module serves partner channels. Most methods read the channel code from
 * CommonConfig on every call and branch on it, so one call can reach a different module or
 * platform depending on configuration. Partner-only features are reached by asking a module for a
 * platform extension with fundPlatformExt and casting it to that partner's interface. Errors go
 * through comLoginCallback, so setLoginCallback has to run before any method that can report one.
 */
package com.q1.sdk.business;

import android.text.TextUtils;

import com.q1.common.util.SpUtils;
import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.error.login.LoginErrorType;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.user.UserInfo;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.TextManager;
import com.q1.sdk.login.server.EmptyLoginFunSDK;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.LoginFunSDKModule;
import com.q1.sdk.login.server.callback.ComLoginCallback;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.login.server.constants.EmailType;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.login.server.ext.EmailExt;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.united.server.EmptyUnitedFunSDK;
import com.q1.sdk.united.server.UnitedSDKModule;
import com.q1.sdk.united.server.callback.FirebaseTokenListener;
import com.q1.sdk.united.server.callback.ReviewListener;
import com.q1.sdk.united.server.callback.SaveCharactorListener;
import com.q1.sdk.united.server.extinterface.AwLoginExtInterface;
import com.q1.sdk.united.server.extinterface.SnLoginExtInterface;
import com.q1.sdk.united.server.extinterface.ThreegunExtInterface;
import com.q1.sdk.united.server.extinterface.Tw3LoginExtInterface;
import com.q1.sdk.united.server.extinterface.TwLoginExtInterface;
import com.q1.sdk.united.server.extinterface.YnLoginExtInterface;
import com.q1.sdk.business.abroad.constants.CommConstants;

/**
 * Holds no user state of its own. User id, session and trial flags are read from UserSpUtils on
 * each call, and the only field is the callback wrapper.
 */
public class SDKLoginApi extends Q1Object.Q1LoginObject implements LoginFunSDK {

    /**
     * Wraps the caller's SDKLoginCallback and is null until setLoginCallback runs. Every error
     * report and onLogout notification in this class goes through this field, so those paths need
     * setLoginCallback to have run first.
     */
    private ComLoginCallback comLoginCallback;

    /**
     * Private so that the holder below is the only place an instance is created.
     */
    private SDKLoginApi() {}

    /**
     * Holder idiom: the JVM initialises LOGIN_API once, the first time getInstance touches
     * LoginApiHandle. Class initialisation makes that thread-safe without any lock on later calls.
     */
    private static final class LoginApiHandle{
        private final static SDKLoginApi LOGIN_API = new SDKLoginApi();
    }

    public static SDKLoginApi getInstance(){
        return LoginApiHandle.LOGIN_API;
    }

    /**
     * Builds one wrapper and hands that same wrapper to both the login module and the united
     * module. Results from either module, and errors raised here, therefore reach one
     * SDKLoginCallback. Calling this again builds a new wrapper and passes it to addLoginCallback
     * too, and this class then reports only through the newest one.
     */
    public void setLoginCallback(SDKLoginCallback callback) {
        this.comLoginCallback = new ComLoginCallback(callback);
        FunHandler.getInstance().getLoginSdk().addLoginCallback(comLoginCallback);
        FunHandler.getInstance().getUnitedSdk().addLoginCallback(comLoginCallback);
    }

    @Override
    public void login(PlatformConstants platformConstants) {
        int channelType = CommonConfig.getChannelType();
        // TW and TW_V2 skip the united module's login and call twLogin on the TanWan extension
        // with the requested platform.
        if(channelType == ChannelType.CHANNEL_TW_V2.getChanelCode() || channelType==ChannelType.CHANNEL_TW.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            // A null result is treated as the extension being absent. The check is on the
            // extension rather than on EmptyUnitedFunSDK because the cast below needs the
            // extension itself.
            DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.TanWan);
            if(dynamicApi==null){
                comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1003",
                        "没有找到对应的联运模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                return;
            }
            // The begin event is reported only after the extension is found, so a failed lookup
            // leaves error 1003 with no begin event.
            SDKReporterUtils.loginBegin(PlatformConstants.TanWan.getPlatformTag());
            TwLoginExtInterface twLoginExtInterface = (TwLoginExtInterface) dynamicApi;
            twLoginExtInterface.twLogin(platformConstants);
        }else if(channelType== ChannelType.CHANNEL_SN.getChanelCode()){
            // Here the begin event is reported before snLogin looks up the SN extension. A missing
            // extension therefore leaves a begin event followed by error 1003.
            SDKReporterUtils.loginBegin(PlatformConstants.SN.getPlatformTag());
            snLogin(platformConstants.getPlatformCode());
        }else if(channelType== ChannelType.CHANNEL_AW.getChanelCode()
                || channelType== ChannelType.CHANNEL_AW_V3.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            // An EmptyUnitedFunSDK instance counts as no united module, so the branch reports 1003
            // instead of calling login on it. The same test guards each partner branch below.
            if(unitedSDKModule instanceof EmptyUnitedFunSDK){
                comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1003",
                        "没有找到对应的联运模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                return;
            }else {
                // Both AW codes log in as AiWan, and the requested platform is dropped.
                unitedSDKModule.login(PlatformConstants.AiWan);
                return;
            }
        }else if(channelType == ChannelType.CHANNEL_SH.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            if(unitedSDKModule instanceof EmptyUnitedFunSDK){
                comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1003",
                        "没有找到对应的联运模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                return;
            }
            // SH always logs in as ShenHun whatever platform was requested.
            unitedSDKModule.login(PlatformConstants.ShenHun);
        }else if(channelType == ChannelType.CHANNEL_TW3.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            if(unitedSDKModule instanceof EmptyUnitedFunSDK){
                comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1003",
                        "没有找到对应的联运模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                return;
            }
            // TW3 logs in as TanWan3 through the united module's own login, not through a TanWan
            // extension as TW and TW_V2 do.
            unitedSDKModule.login(PlatformConstants.TanWan3);
        } else if (channelType == ChannelType.CHANNEL_THREEGUN.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            if(unitedSDKModule instanceof EmptyUnitedFunSDK){
                comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1003",
                        "没有找到对应的联运模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                return;
            }
            unitedSDKModule.login(PlatformConstants.Threegun);
        } else if (channelType == ChannelType.CHANNEL_YUENAN.getChanelCode()) {
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            if(unitedSDKModule instanceof EmptyUnitedFunSDK){
                comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1003",
                        "没有找到对应的联运模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                return;
            }
            unitedSDKModule.login(PlatformConstants.Yuenan);
        } else if(channelType == ChannelType.CHANNEL_DEFAULT.getChanelCode()){
            LoginFunSDKModule loginFunSDK = FunHandler.getInstance().getLoginSdk();
            if(loginFunSDK instanceof EmptyLoginFunSDK){
                comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1003",
                        "没有找到对应的冰川登陆模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                return;
            }
            // Hands platformConstants unchanged to the login module's login, so Google, Facebook,
            // Huawei and the others are told apart only here.
            loginFunSDK.login(platformConstants);
        }else {
            // Any code matched by no branch above ends here with error 1000 and the configuration
            // error type.
            comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1000",
                    "没有找到对应的渠道类型，请检查string配置文件中的q1_channel_type是否配置正确", LoginErrorType.Q1_INIT_CONFIG_ERROR));
        }
    }

    @Override
    public void logout(PlatformConstants platform) {
        // Passes isOpenCallback as true, so a normal logout fires onLogout on every branch that
        // supports it.
        logout(platform, true);
    }

    /**
     * isOpenCallback controls whether onLogout is fired after the module logout. The AW and
     * Threegun branches never fire it, whatever the flag. A Yuenan channel logs out the Yuenan
     * platform.
     */
    public void logout(PlatformConstants platform, boolean isOpenCallback){
        // Only the DEFAULT branch uses the platform argument. Every partner branch logs out that
        // channel's own platform, and TW and TW_V2 log out all united platforms through logoutAll.
        // Unlike login, no branch checks for an empty module before calling it.
        int channelType = CommonConfig.getChannelType();
        if(channelType == ChannelType.CHANNEL_TW_V2.getChanelCode() || channelType==ChannelType.CHANNEL_TW.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            // logoutAll is used here even though a single platform was asked for.
            unitedSDKModule.logoutAll();
            if(isOpenCallback){
                comLoginCallback.onLogout();
            }

        }else if(channelType== ChannelType.CHANNEL_SN.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            unitedSDKModule.logout(PlatformConstants.SN);
            if(isOpenCallback){
                comLoginCallback.onLogout();
            }
        }else if(channelType== ChannelType.CHANNEL_AW.getChanelCode()
                || channelType== ChannelType.CHANNEL_AW_V3.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            // Both AW codes log out AiWan.
            unitedSDKModule.logout(PlatformConstants.AiWan);
        }else if(channelType == ChannelType.CHANNEL_SH.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            unitedSDKModule.logout(PlatformConstants.ShenHun);
            if(isOpenCallback){
                comLoginCallback.onLogout();
            }
        }else if(channelType == ChannelType.CHANNEL_TW3.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            unitedSDKModule.logout(PlatformConstants.TanWan3);
            if(isOpenCallback){
                comLoginCallback.onLogout();
            }
        } else if (channelType == ChannelType.CHANNEL_THREEGUN.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            unitedSDKModule.logout(PlatformConstants.Threegun);
        } else if (channelType == ChannelType.CHANNEL_YUENAN.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            unitedSDKModule.logout(PlatformConstants.Yuenan);
            if(isOpenCallback){
                comLoginCallback.onLogout();
            }
        } else if (channelType == ChannelType.CHANNEL_DEFAULT.getChanelCode()){
            LoginFunSDKModule loginFunSDK = FunHandler.getInstance().getLoginSdk();
            // The argument reaches a module only on this branch.
            loginFunSDK.logout(platform);
            if(isOpenCallback){
                comLoginCallback.onLogout();
            }
        }else {
            // Unknown channel codes still report error 1000 when isOpenCallback is false, so
            // clearCache can surface this error.
            comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1000",
                    "没有找到对应的渠道类型，请检查string配置文件中的q1_channel_type是否配置正确", LoginErrorType.Q1_INIT_CONFIG_ERROR));
        }
    }

    /**
     * Logs out GOOGLE, Facebook and Huawei on the login module whatever the channel is, and never
     * fires onLogout. No empty-module check is made before these calls.
     */
    public void clearGoogleAndFbCache() {
        LoginFunSDKModule loginFunSDK = FunHandler.getInstance().getLoginSdk();
        loginFunSDK.logout(PlatformConstants.GOOGLE);
        loginFunSDK.logout(PlatformConstants.Facebook);
        loginFunSDK.logout(PlatformConstants.Huawei);
        int curChannelType = CommonConfig.getChannelType();
        // Compares against the exact CHANNEL_AW code, so a CHANNEL_AW_V3 configuration skips the
        // AiWan logout here.
        if(curChannelType == ChannelType.CHANNEL_AW.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            unitedSDKModule.logout(PlatformConstants.AiWan);
        }
    }

    /**
     * Runs a silent logout. A null argument returns at once, otherwise logout runs with callbacks
     * off. Because logout branches on the channel, the argument matters only on DEFAULT: on an SH
     * channel, clearCache(GOOGLE) logs out ShenHun.
     */
    public void clearCache(PlatformConstants platformConstants) {
        if (platformConstants == null) {
            return;
        }
        logout(platformConstants, false);
    }

    /**
     * Returns whatever UserSpUtils has stored, without asking either module.
     */
    public int getLatestLoginPlatform(){
        return UserSpUtils.lastLoginPlatform();
    }

    /**
     * Only CHANNEL_TW_V2 calls the TanWan extension directly, and it returns with no callback when
     * the extension is missing. CHANNEL_TW falls through to login(GOOGLE), which also ends at
     * twLogin(GOOGLE) but first reports a begin event and reports 1003 on a missing extension.
     */
    public void googleLogin(){
        int channelType = CommonConfig.getChannelType();
        if(channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.TanWan);
            if(dynamicApi==null){
                return;
            }
            TwLoginExtInterface twLoginExtInterface = (TwLoginExtInterface) dynamicApi;
            twLoginExtInterface.twLogin(PlatformConstants.GOOGLE);
        }else{
            login(PlatformConstants.GOOGLE);
        }
    }
    /**
     * Uses the same branching as googleLogin with Facebook as the platform.
     */
    public void facebookLogin(){
        int channelType = CommonConfig.getChannelType();
        if(channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.TanWan);
            if(dynamicApi==null){
                return;
            }
            TwLoginExtInterface twLoginExtInterface = (TwLoginExtInterface) dynamicApi;
            twLoginExtInterface.twLogin(PlatformConstants.Facebook);
        }else {
            login(PlatformConstants.Facebook);
        }
    }
    /**
     * These one-line helpers all go through login, so the channel decides the outcome. For
     * instance, awLogin on a DEFAULT channel asks the login module to log in with AiWan.
     */
    public void hwLogin(){
        login(PlatformConstants.Huawei);
    }
    public void amazonLogin(){
        login(PlatformConstants.Amazon);
    }
    public void twitterLogin(){
        login(PlatformConstants.Twitter);
    }
    public void awLogin(){
        login(PlatformConstants.AiWan);
    }
    public void shenhunLogin(){
        login(PlatformConstants.ShenHun);
    }
    public void twLogin(){
        login(PlatformConstants.TanWan);
    }

    /**
     * Logs in through the SN extension with SN's own platform code, whatever channel is
     * configured.
     */
    public void snLogin(){
        snLogin(PlatformConstants.SN.getPlatformCode());
    }

    /**
     * Does nothing and reports nothing when the SN extension is absent, unlike snLogin(int).
     */
    public void snUnbinding(String userId){
        UnitedSDKModule module = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = module.fundPlatformExt(PlatformConstants.SN);
        if(dynamicApi==null){
            return;
        }
        SnLoginExtInterface snLoginExtInterface = (SnLoginExtInterface) dynamicApi;
        snLoginExtInterface.snUnBinding(userId);
    }

    /**
     * platformType goes to the SN extension as an int code, and callers choose the account type
     * this way. loginWithOldPlatform, for example, sends Facebook's or Google's platform code to
     * log in through SN with that account. No channel check is made here.
     */
    public void snLogin(int platformType){
        UnitedSDKModule module = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = module.fundPlatformExt(PlatformConstants.SN);
        if(dynamicApi==null){
            // A missing SN extension reports error 1003 through the shared callback.
            comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1003",
                    "没有找到对应的联运模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
            return;
        }
        SnLoginExtInterface snLoginExtInterface = (SnLoginExtInterface) dynamicApi;
        snLoginExtInterface.login(platformType);
    }
    @Override
    public void bindingThird(PlatformConstants platform) {
        // Checked before the channel, so an unmapped code from oldPlatformBinding, which arrives
        // as null, gets error 1005 on every channel.
        if(platform==null){
            comLoginCallback.onError(new BindingError(PlatformConstants.BC, "1005",
                    "SDKLoginApi:bindingThird,platformConstants is null", LoginErrorType.Q1_FUNC_PARAMETER_EMPTY));
            return;
        }

        int channelType = CommonConfig.getChannelType();
        if(channelType == ChannelType.CHANNEL_SN.getChanelCode()){
            // The bind start event is reported before the extension lookup, so a missing extension
            // still leaves one.
            SDKReporterUtils.bindBegin(PlatformConstants.SN.getPlatformTag());
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.SN);
            if(dynamicApi==null){
                comLoginCallback.onError(new BindingError(PlatformConstants.BC, "1003",
                        "没有找到对应的联运模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                return;
            }
            SnLoginExtInterface snLoginExtInterface = (SnLoginExtInterface) dynamicApi;
            // SN receives the numeric platform code, while the TanWan and AiWan extensions below
            // receive the PlatformConstants value.
            snLoginExtInterface.snBinding(platform.getPlatformCode());
        }else if(channelType==ChannelType.CHANNEL_TW_V2.getChanelCode()){
            SDKReporterUtils.bindBegin(PlatformConstants.TanWan.getPlatformTag());
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.TanWan);
            if(dynamicApi==null){
                comLoginCallback.onError(new BindingError(PlatformConstants.BC, "1003",
                        "没有找到对应的联运模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                return;
            }
            TwLoginExtInterface twLoginExtInterface = (TwLoginExtInterface) dynamicApi;
            twLoginExtInterface.twBinding(platform);
        }else if(channelType== ChannelType.CHANNEL_AW.getChanelCode()){
            SDKReporterUtils.bindBegin(PlatformConstants.AiWan.getPlatformTag());
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.AiWan);
            if(dynamicApi==null){
                comLoginCallback.onError(new BindingError(PlatformConstants.BC, "1003",
                        "没有找到对应的联运模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                return;
            }
            AwLoginExtInterface awLoginExtInterface = (AwLoginExtInterface) dynamicApi;
            awLoginExtInterface.awBinding(platform);
        }else if(channelType == ChannelType.CHANNEL_SH.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            if(unitedSDKModule instanceof EmptyUnitedFunSDK){
                comLoginCallback.onError(new BindingError(PlatformConstants.BC, "1003",
                        "没有找到对应的联运模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                return;
            }
            // SH ignores the requested platform and always binds ShenHun.
            unitedSDKModule.bindingThird(PlatformConstants.ShenHun);
        }else if(channelType == ChannelType.CHANNEL_DEFAULT.getChanelCode()){
            // First drops any cached login for the platform being bound. clearCache calls
            // logout(platform, false), which on this channel reaches loginFunSDK.logout(platform)
            // without firing onLogout. This step runs even when the empty-module check below then
            // fails.
            clearCache(platform);

            LoginFunSDKModule loginFunSDK = FunHandler.getInstance().getLoginSdk();
            if(loginFunSDK instanceof EmptyLoginFunSDK){
                comLoginCallback.onError(new BindingError(PlatformConstants.BC, "1003",
                        "没有找到对应的冰川登陆模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                return;
            }
            loginFunSDK.bindingThird(platform);
        }else {
            comLoginCallback.onError(new BindingError(PlatformConstants.BC, "1000",
                    "没有找到对应的渠道类型，请检查string配置文件中的q1_channel_type是否配置正确", LoginErrorType.Q1_INIT_CONFIG_ERROR));
        }
    }

    @Override
    public void bcBinding(LoginParams loginParams) {
        LoginFunSDKModule loginFunSDKModule = FunHandler.getInstance().getLoginSdk();
        loginFunSDKModule.bcBinding(loginParams);
    }

    @Override
    public void logoutAll() {
        int channelType = CommonConfig.getChannelType();
        if(channelType == ChannelType.CHANNEL_TW_V2.getChanelCode() || channelType==ChannelType.CHANNEL_TW.getChanelCode()) {
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            unitedSDKModule.logoutAll();
        } else if(channelType== ChannelType.CHANNEL_SN.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            unitedSDKModule.logoutAll();
            comLoginCallback.onLogout();
        }else if(channelType== ChannelType.CHANNEL_AW.getChanelCode()
                || channelType== ChannelType.CHANNEL_AW_V3.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            unitedSDKModule.logoutAll();
        }else if(channelType == ChannelType.CHANNEL_SH.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            unitedSDKModule.logoutAll();
            comLoginCallback.onLogout();
        }else if(channelType == ChannelType.CHANNEL_TW3.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            unitedSDKModule.logoutAll();
        } else if(channelType == ChannelType.CHANNEL_THREEGUN.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            unitedSDKModule.logout(PlatformConstants.Threegun);
        } else if(channelType == ChannelType.CHANNEL_YUENAN.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            unitedSDKModule.logout(PlatformConstants.Yuenan);
        } else if(channelType == ChannelType.CHANNEL_DEFAULT.getChanelCode()){
            LoginFunSDKModule loginFunSDK = FunHandler.getInstance().getLoginSdk();
            // On the default channel only the login module is cleared. The united module is not
            // touched.
            loginFunSDK.logoutAll();
        }else {
            comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1000",
                    "没有找到对应的渠道类型，请检查string配置文件中的q1_channel_type是否配置正确", LoginErrorType.Q1_INIT_CONFIG_ERROR));
        }
    }

    @Override
    public void autoLogin() {
        int channelType = CommonConfig.getChannelType();
        ChannelType channelType1 = ChannelType.code2Type(channelType);
        if(channelType1 == null){
            comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1005",
                    "没有找到对应的渠道类型，请检查string配置文件中的q1_channel_type是否配置正确", LoginErrorType.Q1_INIT_CONFIG_ERROR));
            return;
        }
        // Both modules are fetched before the switch, although each case uses at most one of them.
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        LoginFunSDKModule loginFunSDK = FunHandler.getInstance().getLoginSdk();
        switch (channelType1){
            case CHANNEL_TW:
            case CHANNEL_TW_V2:
                if(unitedSDKModule instanceof EmptyUnitedFunSDK){
                    comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1003",
                            "没有找到对应的联运模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                    return;
                }
                unitedSDKModule.login(PlatformConstants.TanWan);
                break;
            case CHANNEL_SN:
                // SN goes through snLogin, which makes its own extension check and reports 1003
                // itself.
                snLogin();
                break;
            case CHANNEL_AW:
            case CHANNEL_AW_V3:
                if(unitedSDKModule instanceof EmptyUnitedFunSDK){
                    comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1003",
                            "没有找到对应的联运模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                    return;
                }
                unitedSDKModule.login(PlatformConstants.AiWan);
                break;
            case CHANNEL_SH:
                if(unitedSDKModule instanceof EmptyUnitedFunSDK){
                    comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1003",
                            "没有找到对应的联运模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                    return;
                }
                unitedSDKModule.login(PlatformConstants.ShenHun);
                break;
            case CHANNEL_TW3:
                if(unitedSDKModule instanceof EmptyUnitedFunSDK){
                    comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1003",
                            "没有找到对应的联运模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                    return;
                }
                unitedSDKModule.login(PlatformConstants.TanWan3);
                break;
            case CHANNEL_THREEGUN:
                if(unitedSDKModule instanceof EmptyUnitedFunSDK){
                    comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1003",
                            "没有找到对应的联运模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                    return;
                }
                unitedSDKModule.login(PlatformConstants.Threegun);
                break;
            case CHANNEL_DEFAULT:
                if(loginFunSDK instanceof EmptyLoginFunSDK){
                    comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1003",
                            "没有找到对应的冰川登陆模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                    return;
                }
                // Only the default channel calls a module's autoLogin. Every partner case runs an
                // ordinary login with the channel's platform.
                loginFunSDK.autoLogin();
                break;
            case CHANNEL_YUENAN:
                if(unitedSDKModule instanceof EmptyUnitedFunSDK){
                    comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1003",
                            "没有找到对应的联运模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                    return;
                }
                unitedSDKModule.login(PlatformConstants.Yuenan);
                break;
            default:
                // Reached by a ChannelType value that code2Type returns but no case above lists.
                comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1000",
                        "没有找到对应的渠道类型，请检查string配置文件中的q1_channel_type是否配置正确", LoginErrorType.Q1_INIT_CONFIG_ERROR));
                break;
        }
    }

    public UserInfo currentUser() {
        return UserSpUtils.getUserInfo();
    }

    @Deprecated
    public void oldPlatformBinding(int platformCode) {
        PlatformConstants platformConstants = null;
        switch (platformCode) {
            case CommConstants.BINDING_PLATFORM_FACEBOOK:
                platformConstants = PlatformConstants.Facebook;
                break;
            case CommConstants.BINDING_PLATFORM_GOOGLE:
                platformConstants = PlatformConstants.GOOGLE;
                break;
            case CommConstants.BINDING_PLATFORM_HUAWEI:
                platformConstants = PlatformConstants.Huawei;
                break;
            case CommConstants.BINDING_PLATFORM_AMAZON:
                platformConstants = PlatformConstants.Amazon;
                break;
            case CommConstants.BINDING_PLATFORM_TWITTER:
                platformConstants = PlatformConstants.Twitter;
                break;
            case CommConstants.BINDING_PLATFORM_SN:
                platformConstants = PlatformConstants.SN;
                break;
            default:
                break;
        }
        // getInstance returns this same singleton, so this is an ordinary call on the current
        // object.
        getInstance().bindingThird(platformConstants);
    }

    @Deprecated
    public void loginWithOldPlatform(int oldPlatformCode) {
        if (oldPlatformCode == PlatformConstants.GOOGLE.getOldPlatformCode()) {
            googleLogin();
        } else if (oldPlatformCode == PlatformConstants.Facebook.getOldPlatformCode()) {
            facebookLogin();
        } else if (oldPlatformCode == PlatformConstants.Guest.getOldPlatformCode()) {
            // Guest goes through guestLogin, which has its own channel switch and a narrower set
            // of supported channels than login.
            guestLogin();
        } else if (oldPlatformCode == PlatformConstants.Huawei.getOldPlatformCode()) {
            hwLogin();
        } else if (oldPlatformCode == PlatformConstants.Amazon.getOldPlatformCode()) {
            amazonLogin();
        }  else if (oldPlatformCode == PlatformConstants.AiWan.getOldPlatformCode()) {
            awLogin();
        } else if (oldPlatformCode == PlatformConstants.SN.getOldPlatformCode()) {
            snLogin(PlatformConstants.SN.getPlatformCode());
        } else if (oldPlatformCode == PlatformConstants.SN_Facebook.getOldPlatformCode()){
            snLogin(PlatformConstants.Facebook.getPlatformCode());
        } else if (oldPlatformCode == PlatformConstants.SN_Google.getOldPlatformCode()){
            snLogin(PlatformConstants.GOOGLE.getPlatformCode());
        } else if (oldPlatformCode == PlatformConstants.TanWan.getOldPlatformCode()){
            twLogin();
        }else if(oldPlatformCode == PlatformConstants.ShenHun.getOldPlatformCode()){
            shenhunLogin();
        }else if(oldPlatformCode == PlatformConstants.TanWan_Facebook.getOldPlatformCode()){
            facebookLogin();
        }else if(oldPlatformCode == PlatformConstants.TanWan_Google.getOldPlatformCode()){
            googleLogin();
        }else if(oldPlatformCode == PlatformConstants.Twitter.getOldPlatformCode()){
            twitterLogin();
        } else {
            // Codes not listed above report error 1004.
            comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1004",
                    "找不到对应的平台", LoginErrorType.Q1_INIT_CONFIG_ERROR));
        }
    }

    @Override
    public void guestLogin() {
        int channelType = CommonConfig.getChannelType();
        ChannelType channelType1 = ChannelType.code2Type(channelType);
        if(channelType1 == null){
            comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1000",
                    "没有找到对应的渠道类型，请检查string配置文件中的q1_channel_type是否配置正确", LoginErrorType.Q1_INIT_CONFIG_ERROR));
            return;
        }
        switch (channelType1){
            case CHANNEL_TW_V2:
            case CHANNEL_TW:
                UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
                DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.TanWan);
                if(dynamicApi==null){
                    comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1003",
                            "没有找到对应的联运模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                    return;
                }
                TwLoginExtInterface twLoginExtInterface = (TwLoginExtInterface) dynamicApi;
                // TanWan channels have no separate guest login; the extension's
                // switchTouristsAccount is called in its place.
                twLoginExtInterface.switchTouristsAccount();
                break;
            case CHANNEL_AW:
            case CHANNEL_AW_V3:
                // AW guests get an ordinary AiWan login: awLogin calls login, which on an AW
                // channel runs united login(AiWan).
                awLogin();
                break;
            case CHANNEL_SN:
                snLogin();
                break;
            case CHANNEL_DEFAULT:
                LoginFunSDKModule loginFunSDK = FunHandler.getInstance().getLoginSdk();
                if(loginFunSDK instanceof EmptyLoginFunSDK){
                    comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1003",
                            "没有找到对应的冰川登陆模块，请检查是否已经集成", LoginErrorType.Q1_MODULE_IMPORT_ERROR));
                    return;
                }
                // Only here does guest login reach a module's own guestLogin.
                loginFunSDK.guestLogin();
                break;
            default:
                comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1003",
                        "没有找到对应的渠道类型，请检查string配置文件中的q1_channel_type是否配置正确", LoginErrorType.Q1_INIT_CONFIG_ERROR));
                break;
        }
    }

    @Override
    public void refreshSession(final LoginCallback loginCallback) {
        LoginFunSDKModule loginFunSDK = FunHandler.getInstance().getLoginSdk();
        loginFunSDK.refreshSession(loginCallback);
    }


    @Override
    public void unBinding(PlatformConstants platforms) {
        int channelType = CommonConfig.getChannelType();
        if(channelType == ChannelType.CHANNEL_AW.getChanelCode()
                || channelType== ChannelType.CHANNEL_AW_V3.getChanelCode()){
            SDKUnitedAWApi.getInstance().unbindPlatform(platforms);
        } else if(channelType == ChannelType.CHANNEL_TW.getChanelCode()
                || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()
                || channelType == ChannelType.CHANNEL_TW3.getChanelCode()){
            // Tanwan channels do not unbind here
        } else if(channelType == ChannelType.CHANNEL_DEFAULT.getChanelCode()){
            LoginFunSDKModule loginFunSDK = FunHandler.getInstance().getLoginSdk();
            loginFunSDK.unBinding(platforms);
        }
    }

    @Override
    public void loginCancel(LoginError error) {

    }

    /**
     * This getter and the three after it read stored values on every call, so they reflect what
     * the last login wrote and need neither module.
     */
    public String getUserId() {
        return UserSpUtils.getUserId();
    }

    public String getUuid() {
        return AppParameter.uuid();
    }

    public boolean isTrial(){
        return UserSpUtils.isTrial();
    }

    public boolean visitor(){
        return UserSpUtils.isVisitor();
    }
    /**
     * Works on any channel where the Threegun extension is present, because there is no channel
     * check. A missing extension reports error 1003 through the shared callback.
     */
    public void threegunUserCenter() {
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.Threegun);
        if(dynamicApi==null){
            comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1003",
                    "没有找到对应的联运模块，请检查是否已经集成", LoginErrorType.Q1_INIT_CONFIG_ERROR));
            return;
        }
        ThreegunExtInterface threegunExtInterface = (ThreegunExtInterface)dynamicApi;
        threegunExtInterface.requestUserCenter();
    }

    /**
     * Uses the same lookup and error as threegunUserCenter but opens the contact page instead.
     */
    public void threegunContactPage() {
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.Threegun);
        if(dynamicApi==null){
            comLoginCallback.onError(new LoginError(PlatformConstants.BC, "1003",
                    "没有找到对应的联运模块，请检查是否已经集成", LoginErrorType.Q1_INIT_CONFIG_ERROR));
            return;
        }
        ThreegunExtInterface threegunExtInterface = (ThreegunExtInterface)dynamicApi;
        threegunExtInterface.openContactPage();
    }

    /**
     * Binds directly through the TanWan extension with no channel check and no bind start event,
     * and returns silently when the extension is missing. bindingThird is the path that reports.
     */
    public void twBinding(PlatformConstants type) {
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.TanWan);
        if(dynamicApi==null){
            return;
        }
        TwLoginExtInterface twLoginExtInterface = (TwLoginExtInterface) dynamicApi;
        twLoginExtInterface.twBinding(type);
    }





    /**
     * Only the AW, TW and TW3 channel families support switching. Other channels, and a missing
     * extension, return without any callback.
     */
    public void switchAccount() {
        int channelType = CommonConfig.getChannelType();
        if(channelType == ChannelType.CHANNEL_AW.getChanelCode()
                || channelType== ChannelType.CHANNEL_AW_V3.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.AiWan);
            if(dynamicApi==null){
                return;
            }
            AwLoginExtInterface awLoginExtInterface = (AwLoginExtInterface) dynamicApi;
            awLoginExtInterface.switchAccount();
        } else if(channelType == ChannelType.CHANNEL_TW.getChanelCode() || channelType==ChannelType.CHANNEL_TW_V2.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.TanWan);
            if(dynamicApi==null){
                return;
            }
            TwLoginExtInterface twLoginExtInterface = (TwLoginExtInterface) dynamicApi;
            twLoginExtInterface.switchAccount();

        }else if(channelType == ChannelType.CHANNEL_TW3.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            // TW3 has its own Tw3LoginExtInterface, looked up under TanWan3 rather than TanWan.
            DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.TanWan3);
            if(dynamicApi==null){
                return;
            }
            Tw3LoginExtInterface tw3LoginExtInterface = (Tw3LoginExtInterface) dynamicApi;
            tw3LoginExtInterface.switchAccount();
        }
    }

    /**
     * Logs out the partner platform without firing onLogout. For TanWan only the plain CHANNEL_TW
     * code is handled, so TW_V2 and TW3 do nothing here.
     */
    public void unitedLogOut() {
        int channelType = CommonConfig.getChannelType();
        if(channelType == ChannelType.CHANNEL_AW.getChanelCode()
                || channelType== ChannelType.CHANNEL_AW_V3.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            unitedSDKModule.logout(PlatformConstants.AiWan);
        }else if(channelType == ChannelType.CHANNEL_TW.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            unitedSDKModule.logout(PlatformConstants.TanWan);
        }
    }

    /**
     * Returns the empty string both off AW channels and when the AiWan extension is missing.
     * Callers cannot tell those cases from an account query that itself returns empty text.
     */
    public String queryAwAccountInfo() {
        int channelType = CommonConfig.getChannelType();
        if(channelType == ChannelType.CHANNEL_AW.getChanelCode()
                || channelType== ChannelType.CHANNEL_AW_V3.getChanelCode()){
            UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
            DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.AiWan);
            if(dynamicApi==null){
                return "";
            }
            AwLoginExtInterface awLoginExtInterface = (AwLoginExtInterface) dynamicApi;
            return awLoginExtInterface.queryAccountInfo();
        }
        return "";
    }

    /**
     * Uses the same AiWan lookup as queryAwAccountInfo but without the channel check, so it
     * queries the extension on any channel that has one.
     */
    public String getThirdUserInfo(){
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.AiWan);
        if(dynamicApi==null){
            return "";
        }
        AwLoginExtInterface awLoginExtInterface = (AwLoginExtInterface) dynamicApi;
        return awLoginExtInterface.getThirdUserInfo();
    }

    /**
     * This method and the two review methods after it only forward to the AiWan extension and do
     * nothing if it is absent. This class imposes no order between them.
     */
    public void setAwReviewListener(ReviewListener listener){
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.AiWan);
        if(dynamicApi==null){
            return;
        }
        AwLoginExtInterface awLoginExtInterface = (AwLoginExtInterface) dynamicApi;
        awLoginExtInterface.setReviewListener(listener);
    }

    public void awReviewInit(){
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.AiWan);
        if(dynamicApi==null){
            return;
        }
        AwLoginExtInterface awLoginExtInterface = (AwLoginExtInterface) dynamicApi;
        awLoginExtInterface.reviewInit();
    }

    public void awReviewStart(){
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.AiWan);
        if(dynamicApi==null){
            return;
        }
        AwLoginExtInterface awLoginExtInterface = (AwLoginExtInterface) dynamicApi;
        awLoginExtInterface.reviewStart();
    }




    /**
     * Each yn method looks up the Yuenan extension afresh, makes no channel check, and is a silent
     * no-op when the extension is missing.
     */
    public void ynSetLocale(String lan){
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.Yuenan);
        if(dynamicApi==null){
            return;
        }
        YnLoginExtInterface extInterface = (YnLoginExtInterface) dynamicApi;
        extInterface.setLocale(lan);
    }

    /**
     * The ids and info are passed through unchanged; nothing here checks them.
     */
    public void ynPaymentNative(String id, String vopOrderId, String info){
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.Yuenan);
        if(dynamicApi==null){
            return;
        }
        YnLoginExtInterface extInterface = (YnLoginExtInterface) dynamicApi;
        extInterface.paymentNative(id,vopOrderId,info);
    }


    /**
     * If the Yuenan extension is absent, listener is never called.
     */
    public void ynSaveCharactor(String gameId, String roleInfo, SaveCharactorListener listener){
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.Yuenan);
        if(dynamicApi==null){
            return;
        }
        YnLoginExtInterface extInterface = (YnLoginExtInterface) dynamicApi;
        extInterface.saveCharactor(gameId,roleInfo,listener);
    }

    public void ynDashboardNew(){
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.Yuenan);
        if(dynamicApi==null){
            return;
        }
        YnLoginExtInterface extInterface = (YnLoginExtInterface) dynamicApi;
        extInterface.dashboardNew();
    }

    /**
     * As with ynSaveCharactor, a missing extension means listener never receives a token.
     */
    public void ynGetToken(FirebaseTokenListener listener){
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.Yuenan);
        if(dynamicApi==null){
            return;
        }
        YnLoginExtInterface extInterface = (YnLoginExtInterface) dynamicApi;
        extInterface.getToken(listener);
    }

    /**
     * Each track method forwards one event to the Yuenan extension with no channel check.
     */
    public void ynTrackStartExtractData(){
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.Yuenan);
        if(dynamicApi==null){
            return;
        }
        YnLoginExtInterface extInterface = (YnLoginExtInterface) dynamicApi;
        extInterface.trackStartExtractData();
    }

    public void ynTrackFinishExtractData(){
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.Yuenan);
        if(dynamicApi==null){
            return;
        }
        YnLoginExtInterface extInterface = (YnLoginExtInterface) dynamicApi;
        extInterface.trackFinishExtractData();
    }

    public void ynTrackDownloadResourceStarted(){
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.Yuenan);
        if(dynamicApi==null){
            return;
        }
        YnLoginExtInterface extInterface = (YnLoginExtInterface) dynamicApi;
        extInterface.trackDownloadResourceStarted();
    }

    public void ynTrackDownloadResourceFinished(){
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.Yuenan);
        if(dynamicApi==null){
            return;
        }
        YnLoginExtInterface extInterface = (YnLoginExtInterface) dynamicApi;
        extInterface.trackDownloadResourceFinished();
    }

    public void ynTrackExtractCDNFinished(){
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.Yuenan);
        if(dynamicApi==null){
            return;
        }
        YnLoginExtInterface extInterface = (YnLoginExtInterface) dynamicApi;
        extInterface.trackExtractCDNFinished();
    }

    /**
     * The button count goes on as an int, while the level and VIP values below are passed as
     * strings.
     */
    public void ynTrackClickBtnEnterGame(int num){
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.Yuenan);
        if(dynamicApi==null){
            return;
        }
        YnLoginExtInterface extInterface = (YnLoginExtInterface) dynamicApi;
        extInterface.trackClickBtnEnterGame(num);
    }

    public void ynTrackLevelAchieved(String num){
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.Yuenan);
        if(dynamicApi==null){
            return;
        }
        YnLoginExtInterface extInterface = (YnLoginExtInterface) dynamicApi;
        extInterface.trackLevelAchieved(num);
    }

    public void ynTrackVipAchieved(String num){
        UnitedSDKModule unitedSDKModule = FunHandler.getInstance().getUnitedSdk();
        DynamicApi dynamicApi = unitedSDKModule.fundPlatformExt(PlatformConstants.Yuenan);
        if(dynamicApi==null){
            return;
        }
        YnLoginExtInterface extInterface = (YnLoginExtInterface) dynamicApi;
        extInterface.trackVipAchieved(num);
    }


    /**
     * Opens the account-cancellation page for the current session in an H5 view. Debug is tested
     * before review, so a build flagged as both uses the debug link.
     */
    public void logoutAccountAction() {
        String buildUrl = Router.ACCOUNT_CANCEL_LINK_EA;
        {
            if (CommonConfig.isDebug()) {
                buildUrl = Router.ACCOUNT_CANCEL_LINK_DEBUG;
            } else if (CommonConfig.isReview()) {
                buildUrl = Router.ACCOUNT_CANCEL_LINK_REVIEW;
            }
        }
        // The chosen link is only a fallback: a URL saved under logoutAccountUrl in SpUtils takes
        // precedence.
        String url = SpUtils.getString("logoutAccountUrl", buildUrl);
        // Without a session there is nothing to append, so the method logs a warning and opens no
        // page.
        if (TextUtils.isEmpty(UserSpUtils.getSession())) {
            SDKLogger.w("SDKLoginApi:logoutAccountAction, currentUser().getSession() is empty");
            return;
        }
        // The session is appended with no separator, and the language later with '&'. Example:
        // base B, session abc and languageCode en give Babc&lang=en, and an empty language code
        // leaves Babc.
        url = url + UserSpUtils.getSession();

        String languageCode = TextManager.languageCode();
        if (!TextUtils.isEmpty(languageCode)) {
            url += "&lang=" + languageCode;
        }

        SDKApi.getInstance().openH5Url(url);
    }

    /**
     * Email functions come from the login module's Email extension, not the united module, and no
     * channel check is made. When the extension is missing the method returns and callback is
     * never called.
     */
    public void emailSending(String email, EmailType type, IQ1Callback<Integer> callback){
        LoginFunSDKModule loginFunSDK = FunHandler.getInstance().getLoginSdk();
        DynamicApi dynamicApi = loginFunSDK.fundPlatformExt(PlatformConstants.Email);
        if(dynamicApi==null){
            return;
        }
        EmailExt emailExt = (EmailExt) dynamicApi;
        // The type is sent as its getType value, so a null type fails on this call.
        emailExt.sending(email,type.getType(),callback);
    }

    /**
     * Takes no callback, so nothing in this class reports the outcome of the login.
     */
    public void emailLogin(String email,String code){
        LoginFunSDKModule loginFunSDK = FunHandler.getInstance().getLoginSdk();
        DynamicApi dynamicApi = loginFunSDK.fundPlatformExt(PlatformConstants.Email);
        if(dynamicApi==null){
            return;
        }
        EmailExt emailExt = (EmailExt) dynamicApi;
        emailExt.login(email,code);
    }

    /**
     * Forwards the address and code for checking; callback receives the result, or nothing when
     * the extension is absent.
     */
    public void emailCheck(String email,String code,IQ1Callback<Integer> callback){
        LoginFunSDKModule loginFunSDK = FunHandler.getInstance().getLoginSdk();
        DynamicApi dynamicApi = loginFunSDK.fundPlatformExt(PlatformConstants.Email);
        if(dynamicApi==null){
            return;
        }
        EmailExt emailExt = (EmailExt) dynamicApi;
        emailExt.check(email,code, callback);
    }

    /**
     * Has no callback parameter, so the binding outcome is not reported from here.
     */
    public void emailBinding(String email,String code, EmailType type){
        LoginFunSDKModule loginFunSDK = FunHandler.getInstance().getLoginSdk();
        DynamicApi dynamicApi = loginFunSDK.fundPlatformExt(PlatformConstants.Email);
        if(dynamicApi==null){
            return;
        }
        EmailExt emailExt = (EmailExt) dynamicApi;
        emailExt.binding(email,code, type.getType());
    }

    /**
     * Reports the binding query's String result through callback, and does not send any code.
     */
    public void emailQueryBind(String email, EmailType type, IQ1Callback<String> callback){
        LoginFunSDKModule loginFunSDK = FunHandler.getInstance().getLoginSdk();
        DynamicApi dynamicApi = loginFunSDK.fundPlatformExt(PlatformConstants.Email);
        if(dynamicApi==null){
            return;
        }
        EmailExt emailExt = (EmailExt) dynamicApi;
        emailExt.emailQueryBind(email,type.getType(),callback);
    }

    /**
     * Chains two requests: the binding query runs first, and only on success is the code sent via
     * emailSending, which looks the extension up again. The query's String result is dropped.
     * callback therefore receives either the query's error or the sending result, never both.
     */
    public void emailQueryBindAndSending(String email, EmailType type, IQ1Callback<Integer> callback){
        LoginFunSDKModule loginFunSDK = FunHandler.getInstance().getLoginSdk();
        DynamicApi dynamicApi = loginFunSDK.fundPlatformExt(PlatformConstants.Email);
        if(dynamicApi==null){
            return;
        }
        EmailExt emailExt = (EmailExt) dynamicApi;
        // email, type and callback are captured by the anonymous class, which Java requires to be
        // effectively final, so reassigning any of these parameters would stop this compiling.
        emailExt.emailQueryBind(email, type.getType(), new IQ1Callback<String>() {
            @Override
            public void onSuccess(String data) {
                emailSending(email,type,callback);
            }

            @Override
            public void onError(int code, String message) {
                // A query error is passed on with its code and message unchanged, and sending is
                // not attempted.
                callback.onError(code,message);
            }
        });
    }



}
