/*
 * Looks up the Google Play extension from the module registered at "/expand/Server" by asking it
 * for the GooglePlay platform extension. The result is returned only when the module is a
 * FunModule and the extension is a GooglePlayExtra. Every mismatch or thrown error becomes null,
 * so callers treat null as meaning Google Play support is absent.
 */
package com.q1.sdk.login.platform.guest;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.sdk.FunModule;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.expand.server.ext.GooglePlayExtra;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.module.api.connector.QModule;

/**
 * @Description : google扩展处理
 */
final class GooglePlayExtraHelper extends Q1Object.Q1LoginObject {

    private GooglePlayExtraHelper() {
    }

    static GooglePlayExtra resolve() {
        try {
            final QModule module = QModuleApi.getModule("/expand/Server");
            if (!(module instanceof FunModule)) {
                return null;
            }
            final DynamicApi api = ((FunModule) module).fundPlatformExt(PlatformConstants.GooglePlay);
            return api instanceof GooglePlayExtra ? (GooglePlayExtra) api : null;
        } catch (Throwable e) {
            SDKLogger.e("GooglePlayExtraHelper:resolve, error=" + e.getMessage());
            return null;
        }
    }
}
