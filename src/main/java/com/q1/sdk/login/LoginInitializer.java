/*
 * Startup step that registers LoginModule with the module API under the route "/login/Server". It
 * then returns the class's simple name as its result.
 */
package com.q1.sdk.login;

import android.content.Context;

import com.q1.sdk.startup.Initializer;
import com.q1.sdk.business.init.BusinessInitializer;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;

import java.util.Collections;
import java.util.List;

public class LoginInitializer extends Q1Object.Q1InitObject implements Initializer<String> {

    private static final String TAG = LoginInitializer.class.getSimpleName();

    @Override
    public String create(Context context) {
        QModuleApi.addModuleConfig(LoginModule.class.getName(),
                ModuleMeta.builderModuleMeta(
                        "/login/Server",
                        LoginModule.class,
                        true));
        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Declares BusinessInitializer as the only dependency of this registration.
        return Collections.singletonList(BusinessInitializer.class);
    }
}
