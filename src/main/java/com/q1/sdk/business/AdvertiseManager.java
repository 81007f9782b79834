/*
 * Legacy singleton front end for ad tracking. init forwards to Advertiser, and track copies the
 * business.abroad.ad entity parameter objects into the same-named server data classes before
 * passing them to SDKAdApi. Adjust, Facebook and Firebase parameter types are converted; any other
 * type is reported to the SDK exception manager instead of being tracked.
 */
package com.q1.sdk.business;

import android.app.Application;

import com.q1.common.error.Q1SDKExceptionManager;
import com.q1.sdk.business.abroad.ad.entity.BaseParams;

/**
 * 广告初始化、参数统计管理
 *
 * @see Advertiser
 */
@Deprecated
public class AdvertiseManager {

    private static AdvertiseManager advertiseManager;

    /**
     * Lazily creates the shared instance with a check, a lock on the class and a second check, so
     * two threads that both see null cannot each create one.
     */
    public static AdvertiseManager getInstance() {
        if (advertiseManager == null) {
            synchronized (AdvertiseManager.class) {
                if (advertiseManager == null) {
                    advertiseManager = new AdvertiseManager();
                }
            }
        }
        return advertiseManager;
    }

    /**
     * 广告初始化
     *
     * @param application Application
     * @param debug       是否debug调试
     */
    public void init(Application application, boolean debug) {
        Advertiser.getInstance().init(application, debug);
    }

    /**
     * 参数统计
     *
     * @param baseParams 参数
     */
    public void track(BaseParams baseParams) {
        // Subtypes are tested in turn, and their fields are copied one by one into a new server
        // object; a null argument fails every instanceof test and falls to the error branch.
        if (baseParams instanceof BaseParams.AdjustParams) {
            // The fully qualified name is needed because the imported BaseParams is the entity
            // class with the same simple name.
            com.q1.sdk.ad.server.data.BaseParams.AdjustParams params = new com.q1.sdk.ad.server.data.BaseParams.AdjustParams();
            BaseParams.AdjustParams adjustParams = (BaseParams.AdjustParams) baseParams;
            params.eventToken = adjustParams.eventToken;
            params.orderId = adjustParams.orderId;
            params.payRevenue = adjustParams.payRevenue;
            params.payCurrency = adjustParams.payCurrency;
            params.callBackParams = adjustParams.callBackParams;
            params.partnerParams = adjustParams.partnerParams;
            params.callBackId = adjustParams.callBackId;

            SDKAdApi.getInstance().track(params);
        } else if (baseParams instanceof BaseParams.FacebookParams) {
            com.q1.sdk.ad.server.data.BaseParams.FacebookParams params = new com.q1.sdk.ad.server.data.BaseParams.FacebookParams();
            BaseParams.FacebookParams facebookParams = (BaseParams.FacebookParams) baseParams;
            params.eventName = facebookParams.eventName;
            params.payRevenue = facebookParams.payRevenue;
            params.payCurrency = facebookParams.payCurrency;
            params.params = facebookParams.params;

            SDKAdApi.getInstance().track(params);
        } else if (baseParams instanceof BaseParams.FirebaseParams) {
            com.q1.sdk.ad.server.data.BaseParams.FirebaseParams params = new com.q1.sdk.ad.server.data.BaseParams.FirebaseParams();
            BaseParams.FirebaseParams firebaseParams = (BaseParams.FirebaseParams) baseParams;
            params.eventName = firebaseParams.eventName;
            params.payRevenue = firebaseParams.payRevenue;
            params.payCurrency = firebaseParams.payCurrency;
            params.params = firebaseParams.params;

            SDKAdApi.getInstance().track(params);
        } else {
            Q1SDKExceptionManager.getInstance().onException("Illegal params.");
        }
    }

    /**
     * 参数统计
     *
     * @param baseParams 参数
     */
    public void track(BaseParams... baseParams) {
        // Each element is converted and tracked in array order through the single-item overload;
        // an empty array does nothing.
        if (baseParams.length > 0) {
            for (BaseParams param : baseParams) {
                track(param);
            }
        }
    }
}
