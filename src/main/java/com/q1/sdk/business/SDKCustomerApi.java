/*
 * Forwards customer-service calls to extensions of the customer module held by FunHandler, with
 * one lookup per call. Methods shared by both help-desk versions use the platform in
 * platformConstants, which setPlatform can change. The v1-only methods always look up AihelperV1
 * and the v2-only ones always look up Aihelper, whatever that field holds. When the lookup finds
 * nothing, void calls are dropped and getSDKVersion returns an empty string. setAihelpCallback
 * differs: it stores the callback in CommonConfig's function configs instead of calling any
 * extension.
 */
package com.q1.sdk.business;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.FunctionConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v1.PageParam;
import com.q1.sdk.customer.server.data.v1.UserConfig;
import com.q1.sdk.customer.server.ipm.AihelpCallback;
import com.q1.sdk.customer.server.ipm.CustomerBaseFun;
import com.q1.sdk.customer.server.ipm.ext.AihelperExtV1;
import com.q1.sdk.customer.server.ipm.ext.AihelperExtV2;

public class SDKCustomerApi implements AihelperExtV1,
        AihelperExtV2 {

    /**
     * Starts as Aihelper and is read on every shared-method call. A setPlatform call therefore
     * affects all later calls to those methods, but not the version-specific ones.
     */
    private PlatformConstants platformConstants= PlatformConstants.Aihelper;

    /**
     * Holder class whose one-time initialization on the first getInstance call creates the single
     * instance.
     */
    private static final class SDKCustomerApiHandle{
        private static final SDKCustomerApi SDK_CUSTOMER_API=new SDKCustomerApi();
    }

    private SDKCustomerApi(){}

    public void setPlatform(PlatformConstants platform){
        this.platformConstants=platform;
    }

    @Override
    public void setAihelpCallback(AihelpCallback aihelpCallback){
        // Wraps the callback in an anonymous FunctionConfig so it can sit in the common
        // function-config store under the CUSTOMER function code, where other code can fetch it
        // through getFunData.
        FunctionConfig config=new FunctionConfig() {
            @Override
            public <T> T getFunData() {
                // Unchecked cast: the compiler accepts any T. A reader asking for a type other
                // than AihelpCallback gets a ClassCastException where the value is used, not here.
                return (T) aihelpCallback;
            }
        };
        CommonConfig.getFunctionConfigs().put(FunctionConstants.CUSTOMER.getFunctionCode(), config);
    }

    @Override
    public void updateLanguage(String s) {
        DynamicApi dynamicApi= FunHandler.getInstance().getCustomerSdk().fundPlatformExt(platformConstants);
        // Requires the extension found for the current platform to implement CustomerBaseFun;
        // otherwise the cast throws ClassCastException. For example, after setPlatform(AihelperV1)
        // the AihelperV1 extension receives the call.
        if(dynamicApi!=null) ((CustomerBaseFun)dynamicApi).updateLanguage(s);
    }

    @Override
    public void setUploadLogPath(String s) {
        DynamicApi dynamicApi= FunHandler.getInstance().getCustomerSdk().fundPlatformExt(platformConstants);
        if(dynamicApi!=null) ((CustomerBaseFun)dynamicApi).setUploadLogPath(s);
    }

    @Override
    public void setNetworkCheckHostAddress(String s) {
        DynamicApi dynamicApi= FunHandler.getInstance().getCustomerSdk().fundPlatformExt(platformConstants);
        if(dynamicApi!=null) ((CustomerBaseFun)dynamicApi).setNetworkCheckHostAddress(s);
    }

    @Override
    public void enableLogging(boolean b) {
        DynamicApi dynamicApi= FunHandler.getInstance().getCustomerSdk().fundPlatformExt(platformConstants);
        if(dynamicApi!=null) ((CustomerBaseFun)dynamicApi).enableLogging(b);
    }

    @Override
    public String getSDKVersion() {
        DynamicApi dynamicApi= FunHandler.getInstance().getCustomerSdk().fundPlatformExt(platformConstants);
        // An empty string stands for no extension found, so callers cannot tell that case apart
        // from an extension reporting an empty version.
        if(dynamicApi!=null) {
            return ((CustomerBaseFun)dynamicApi).getSDKVersion();
        }else {
            return "";
        }
    }

    @Override
    public void setOnUnreadMessageCountPolling() {
        DynamicApi dynamicApi= FunHandler.getInstance().getCustomerSdk().fundPlatformExt(platformConstants);
        if(dynamicApi!=null) ((CustomerBaseFun)dynamicApi).setOnUnreadMessageCountPolling();
    }

    @Override
    public void updateUserInfo(UserConfig userConfig) {
        // Fixed to AihelperV1 rather than platformConstants, matching the v1 UserConfig type taken
        // here.
        DynamicApi dynamicApi= FunHandler.getInstance().getCustomerSdk().fundPlatformExt(PlatformConstants.AihelperV1);
        if(dynamicApi!=null) ((AihelperExtV1)dynamicApi).updateUserInfo(userConfig);
    }

    @Override
    public void showConversation(PageParam pageParam) {
        DynamicApi dynamicApi= FunHandler.getInstance().getCustomerSdk().fundPlatformExt(PlatformConstants.AihelperV1);
        if(dynamicApi!=null) ((AihelperExtV1)dynamicApi).showConversation(pageParam);
    }

    @Override
    public void showAllFAQSections(PageParam pageParam) {
        DynamicApi dynamicApi= FunHandler.getInstance().getCustomerSdk().fundPlatformExt(PlatformConstants.AihelperV1);
        if(dynamicApi!=null) ((AihelperExtV1)dynamicApi).showAllFAQSections(pageParam);
    }

    @Override
    public void showOperation(PageParam pageParam) {
        DynamicApi dynamicApi= FunHandler.getInstance().getCustomerSdk().fundPlatformExt(PlatformConstants.AihelperV1);
        if(dynamicApi!=null) ((AihelperExtV1)dynamicApi).showOperation(pageParam);
    }

    @Override
    public void setOnOperationUnreadChangedCallback() {
        DynamicApi dynamicApi= FunHandler.getInstance().getCustomerSdk().fundPlatformExt(PlatformConstants.AihelperV1);
        if(dynamicApi!=null) ((AihelperExtV1)dynamicApi).setOnOperationUnreadChangedCallback();
    }

    @Override
    public void updateUserInfo(com.q1.sdk.customer.server.data.v2.UserConfig userConfig) {
        // Overload for the v2 UserConfig. It looks up Aihelper and casts to AihelperExtV2, so
        // which updateUserInfo runs is picked at compile time by the argument's declared type.
        DynamicApi dynamicApi= FunHandler.getInstance().getCustomerSdk().fundPlatformExt(PlatformConstants.Aihelper);
        if(dynamicApi!=null) ((AihelperExtV2)dynamicApi).updateUserInfo(userConfig);
    }

    @Override
    public void showRPA(String appId, String token) {
        DynamicApi dynamicApi= FunHandler.getInstance().getCustomerSdk().fundPlatformExt(PlatformConstants.Aihelper);
        if(dynamicApi!=null) ((AihelperExtV2)dynamicApi).showRPA(appId, token);
    }

    @Override
    public void showRPA(String appId) {
        DynamicApi dynamicApi= FunHandler.getInstance().getCustomerSdk().fundPlatformExt(PlatformConstants.Aihelper);
        if(dynamicApi!=null) ((AihelperExtV2)dynamicApi).showRPA(appId);
    }

    @Override
    public void setPushTokenAndPlatform(String pushToken, PushPlatform platform) {
        DynamicApi dynamicApi= FunHandler.getInstance().getCustomerSdk().fundPlatformExt(PlatformConstants.Aihelper);
        if(dynamicApi!=null) ((AihelperExtV2)dynamicApi).setPushTokenAndPlatform(pushToken, platform);
    }

    public static SDKCustomerApi getInstance() {
        return SDKCustomerApiHandle.SDK_CUSTOMER_API;
    }

}
