/*
 * Registers the ad module at startup. create records AdModule's config under its class name with
 * route "/ad/Server", and dependencies makes BusinessInitializer a prerequisite of this
 * initializer.
 */
package com.q1.sdk.ad;

import android.content.Context;

import com.q1.sdk.startup.Initializer;
import com.q1.sdk.business.init.BusinessInitializer;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;

import java.util.Collections;
import java.util.List;

public class ADInitializer extends Q1Object.Q1InitObject implements Initializer<String> {
    private static final String TAG = ADInitializer.class.getSimpleName();

    @Override
    public String create(Context context) {
        QModuleApi.addModuleConfig(AdModule.class.getName(),
                ModuleMeta.builderModuleMeta("/ad/Server", AdModule.class, true));
        // Returns the simple class name, "ADInitializer", as this initializer's result.
        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.singletonList(BusinessInitializer.class);
    }
}
