/*
 * Startup initializer that registers ShareModule in the module registry under the route
 * "/share/Server" when create runs. Its only dependency is BusinessInitializer, so the startup
 * order runs that one first; create returns the class's simple name.
 */
package com.q1.sdk.share;

import android.content.Context;

import com.q1.sdk.startup.Initializer;
import com.q1.sdk.business.init.BusinessInitializer;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;

import java.util.Collections;
import java.util.List;

public class ShareInitializer extends Q1Object.Q1InitObject implements Initializer<String> {

    private static final String TAG = ShareInitializer.class.getSimpleName();

    @Override
    public String create(Context context) {

        // The registration is keyed by ShareModule's fully qualified class name, and the third
        // argument to builderModuleMeta is passed as true.
        QModuleApi.addModuleConfig(ShareModule.class.getName(), ModuleMeta.builderModuleMeta(
                "/share/Server",
                ShareModule.class,
                true
        ));

        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.singletonList(BusinessInitializer.class);
    }
}
