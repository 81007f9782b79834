/*
 * Startup step that registers the customer module with the module registry and names the one
 * initializer it depends on.
 */
package com.q1.sdk.customer;

import android.content.Context;

import androidx.annotation.NonNull;

import com.q1.sdk.startup.Initializer;
import com.q1.sdk.business.init.BusinessInitializer;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;

import java.util.Collections;
import java.util.List;

/**
 * Title: CustomerInitializer
 * <p>
 * Description: v2 客服Initializer
 */
public class CustomerInitializer extends Q1Object.Q1InitObject implements Initializer<String> {

    private static final String TAG = "CustomerInitializer";

    @NonNull
    @Override
    public String create(@NonNull Context context) {
        // Keys the entry by CustomerModule's class name and gives it the route /customer/Server.
        QModuleApi.addModuleConfig(CustomerModule.class.getName(), ModuleMeta.builderModuleMeta("/customer/Server", CustomerModule.class, true));
        return TAG;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // BusinessInitializer is the only dependency listed; AihelperInitializer in turn depends
        // on this class, so the chain is BusinessInitializer, this one, then AihelperInitializer.
        return Collections.singletonList(BusinessInitializer.class);
    }

}
