/*
 * Routes consent-management calls from game code to the CMP module held by FunHandler. The two
 * general calls go to that module directly. The interface methods first ask it for a platform
 * extension (BC, GOOGLE or Eu) and forward only when one is found; with none, void methods do
 * nothing and the boolean checks answer false.
 */
package com.q1.sdk.business;

import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.ext.BcExt;
import com.q1.sdk.cmp.server.ext.EuExt;
import com.q1.sdk.cmp.server.ext.GoogleExt;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;

public class SDKCmpApi implements
        GoogleExt,
        BcExt,EuExt {

    private SDKCmpApi(){}


    /**
     * Loaded on the first getInstance call; class initialization runs once, giving one shared
     * instance.
     */
    private static final class SDKCmpApiHandle{
        private static final SDKCmpApi SDK_CMP_API=new SDKCmpApi();
    }
    public static SDKCmpApi getInstance() {
        return SDKCmpApiHandle.SDK_CMP_API;
    }

    public void showPrivacyPolicy(PrivacyPolicySetting privacyPolicySetting, CMPListener privacyPolicyCallback) {
        // There is no lookup or null check here, unlike the extension methods below, so this
        // relies on getCmpSdk returning a module.
        FunHandler.getInstance().getCmpSdk().showPrivacyPolicy(privacyPolicySetting,privacyPolicyCallback);
    }

    public void reset() {
        FunHandler.getInstance().getCmpSdk().reset();
    }

    @Override
    public void showPrivacyPolicyView(int screenType) {
        DynamicApi dynamicApi=FunHandler.getInstance().getCmpSdk().fundPlatformExt(PlatformConstants.BC);
        if(dynamicApi==null) return;
        // The cast assumes whatever fundPlatformExt returns for BC implements BcExt; any other
        // type would throw ClassCastException.
        BcExt bc=(BcExt) dynamicApi;
        bc.showPrivacyPolicyView(screenType);
    }

    @Override
    public boolean isPrivacySettingsButtonEnabled() {
        DynamicApi dynamicApi=FunHandler.getInstance().getCmpSdk().fundPlatformExt(PlatformConstants.GOOGLE);
        // A missing Google extension reads as the button being disabled.
        if(dynamicApi==null) return false;
        GoogleExt google=(GoogleExt) dynamicApi;
        return google.isPrivacySettingsButtonEnabled();
    }

    @Override
    public void showPrivacyOptionsForm() {
        DynamicApi dynamicApi=FunHandler.getInstance().getCmpSdk().fundPlatformExt(PlatformConstants.GOOGLE);
        if(dynamicApi==null) return;
        GoogleExt google=(GoogleExt) dynamicApi;
        google.showPrivacyOptionsForm();
    }

    @Override
    public boolean isEuPrivacySettingsButtonEnabled() {
        DynamicApi dynamicApi=FunHandler.getInstance().getCmpSdk().fundPlatformExt(PlatformConstants.Eu);
        if(dynamicApi==null) return false;
        EuExt eu=(EuExt) dynamicApi;
        return eu.isEuPrivacySettingsButtonEnabled();
    }

    @Override
    public void showEuPrivacyOptionsForm() {
        DynamicApi dynamicApi=FunHandler.getInstance().getCmpSdk().fundPlatformExt(PlatformConstants.Eu);
        if(dynamicApi==null) return;
        EuExt eu=(EuExt) dynamicApi;
        eu.showEuPrivacyOptionsForm();
    }
}
