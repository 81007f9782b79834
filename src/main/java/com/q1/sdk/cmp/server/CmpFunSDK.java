/*
 * Contract for a consent module: show the prompt for a given setting, report to a listener, and
 * clear stored state.
 */
package com.q1.sdk.cmp.server;

import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.common.sdk.FunModule;

public interface CmpFunSDK extends FunModule {

    void showPrivacyPolicy(PrivacyPolicySetting privacyPolicySetting,CMPListener CMPListener);


    void reset();
}
