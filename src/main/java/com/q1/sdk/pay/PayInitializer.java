/*
 * Startup initializer that registers PayModule under the /pay/Server path, the path ApplyOrder
 * looks up to reach the pay module, and lists BusinessInitializer as its only dependency.
 */
package com.q1.sdk.pay;

import android.content.Context;

import com.q1.sdk.startup.Initializer;
import com.q1.sdk.business.init.BusinessInitializer;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;

import java.util.Collections;
import java.util.List;

public class PayInitializer extends Q1Object.Q1InitObject implements Initializer<String> {
    private static final String TAG = "PayInitializer";

    @Override
    public String create(Context context) {
        QModuleApi.addModuleConfig(PayModule.class.getName(), ModuleMeta.builderModuleMeta(
                "/pay/Server", PayModule.class, true));
        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.singletonList(BusinessInitializer.class);
    }
}
