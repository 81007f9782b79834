/*
 * Sends account, review, customer-service and event-report calls to one of three united SDK
 * facades, chosen by the channel code read at each call. AW and AW_V3 map to SDKUnitedAWApi, TW
 * and TW_V2 to SDKUnitedTWApi, and TW3 to SDKUnitedTW3Api. CHANNEL_DEFAULT has no branch in any
 * method. The class holds no state, so a change in CommonConfig between two calls can send them to
 * different facades. The two query methods pass the facade's string through and return an empty
 * string for unmatched channels. The reporting methods differ in which arguments each channel
 * receives.
 */
package com.q1.sdk.business.autotest;

import com.q1.sdk.business.SDKUnitedAWApi;
import com.q1.sdk.business.SDKUnitedTW3Api;
import com.q1.sdk.business.SDKUnitedTWApi;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.ChannelType;
import com.q1.sdk.united.server.callback.ReviewListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Third login.
 */
public class SDKOpenUnitedApi {
    /**
     * Get account information.
     *
     * @return - Example: {@code "data":{"account":"guest_example_account","channel":"aw","status":"success","token":"<TOKEN>"},"message":"Get user data successfully.","type":"auth"}
     */
    public static String queryAccountInfo() {
        // The channel is read fresh, so the facade used always reflects the current config.
        int channelType = CommonConfig.getChannelType();
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode() || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            // The string is returned exactly as the facade builds it and is not parsed here.
            return SDKUnitedAWApi.getInstance().queryAccountInfo();
        } else if (channelType == ChannelType.CHANNEL_TW.getChanelCode() || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            return SDKUnitedTWApi.getInstance().queryAccountInfo();
        } else if (channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {
            return SDKUnitedTW3Api.getInstance().queryAccountInfo();
        }
        // CHANNEL_DEFAULT and unknown codes reach this line, so callers get "" rather than null
        // and should test for empty before parsing.
        return "";
    }

    /**
     * Get third-party login user information.
     *
     * @return - Example:{"id":"<USER_ID>","authType":"","picture":"","imgUrl ":"","nick":"","sex":"","third":"fb","loginCode":"","access_token":"<ACCESS_TOKEN>"}
     */
    public static String getThirdUserInfo(){
        // The routing matches queryAccountInfo, including TW3 being served by its own facade.
        int channelType = CommonConfig.getChannelType();
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode() || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            return SDKUnitedAWApi.getInstance().getThirdUserInfo();
        } else if (channelType == ChannelType.CHANNEL_TW.getChanelCode() || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            return SDKUnitedTWApi.getInstance().getThirdUserInfo();
        } else if (channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {
            return SDKUnitedTW3Api.getInstance().getThirdUserInfo();
        }
        // An unmatched channel yields "", the same as queryAccountInfo.
        return "";
    }

    /**
     * Enter Game Main.
     */
    public static void enterGameMain() {
        int channelType = CommonConfig.getChannelType();
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode() || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            // Only AW and AW_V3 make a call here; the other channel branches contain no call.
            SDKUnitedAWApi.getInstance().enterGameMain();
        } else if (channelType == ChannelType.CHANNEL_TW.getChanelCode() || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()) {

        } else if (channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {
            //暂未接入该功能
        }
    }

    /**
     * TW account center .
     */
    public static void openAccountManage() {
        int channelType = CommonConfig.getChannelType();
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode() || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            SDKUnitedAWApi.getInstance().openAccountManage();
        } else if (channelType == ChannelType.CHANNEL_TW.getChanelCode() || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            // On TW the account-manage action maps to showUserCenter, which has a different name
            // but is the same entry point for the caller.
            SDKUnitedTWApi.getInstance().showUserCenter();
        } else if (channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {
            //暂未接入该功能
        }
    }

    /**
     * TW account delete.
     */
    public static void accountDelete() {
        int channelType = CommonConfig.getChannelType();
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode() || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            SDKUnitedAWApi.getInstance().accountDelete();
        } else if (channelType == ChannelType.CHANNEL_TW.getChanelCode() || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            // TW's method is named deleteAccount, while AW's is accountDelete.
            SDKUnitedTWApi.getInstance().deleteAccount();
        } else if (channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {
            //暂未接入该功能
        }
    }

    /**
     * TW set review listener.only use review package.
     */
    public static void setReviewListener(ReviewListener listener) {
        int channelType = CommonConfig.getChannelType();
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode() || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            // The listener is registered only on AW and AW_V3. reviewInit and reviewStart use the
            // same getInstance() facade, so they act on the AW object that received it.
            SDKUnitedAWApi.getInstance().setReviewListener(listener);
        } else if (channelType == ChannelType.CHANNEL_TW.getChanelCode() || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
        } else if (channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {
            //暂未接入该功能
        }
    }

    /**
     * TW init review check.only use review package.
     */
    public static void reviewInit() {
        int channelType = CommonConfig.getChannelType();
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode() || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            // The routing matches setReviewListener: only AW channels call into their SDK.
            SDKUnitedAWApi.getInstance().reviewInit();
        } else if (channelType == ChannelType.CHANNEL_TW.getChanelCode() || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
        } else if (channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {
            //暂未接入该功能
        }
    }

    /**
     * TW start review action.only use review package.
     */
    public static void reviewStart() {
        int channelType = CommonConfig.getChannelType();
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode() || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            // The review start goes to the same AW singleton as reviewInit.
            SDKUnitedAWApi.getInstance().reviewStart();
        } else if (channelType == ChannelType.CHANNEL_TW.getChanelCode() || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
        } else if (channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {
            //暂未接入该功能
        }
    }

    /**
     * Show customer service.
     */
    public static void showCustomerService() {
        int channelType = CommonConfig.getChannelType();
        // AW channels make no call here; only TW, TW_V2 and TW3 open customer service.
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode() || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
        } else if (channelType == ChannelType.CHANNEL_TW.getChanelCode() || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            SDKUnitedTWApi.getInstance().showCustomerService();
        } else if (channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {
            SDKUnitedTW3Api.getInstance().showCustomerService();
        }
    }

    /**
     * TW.HH event report.
     */
    public static void sdkReport(String eventName,Map<String, Object> map) {
        int channelType = CommonConfig.getChannelType();
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode() || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            // AW receives both the event name and the map, through the same platformEventReport
            // that firebaseReport uses.
            SDKUnitedAWApi.getInstance().platformEventReport(eventName,map);
        } else if (channelType == ChannelType.CHANNEL_TW.getChanelCode() || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            // TW's eventTrack takes only the name, so the map is not passed on for TW and TW_V2.
            SDKUnitedTWApi.getInstance().eventTrack(eventName);
        } else if (channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {
            // TW3 also receives just the event name.
            SDKUnitedTW3Api.getInstance().reportHhsdkEvent(eventName);
        }
    }

    /**
     * TW.HH firebasek Event Report.
     */
    public static void firebaseReport(String eventName,HashMap<String,Object> map) {
        int channelType = CommonConfig.getChannelType();
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode() || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
            // For AW this call is identical to sdkReport, because both use platformEventReport
            // with the name and the map.
            SDKUnitedAWApi.getInstance().platformEventReport(eventName,map);
        } else if (channelType == ChannelType.CHANNEL_TW.getChanelCode() || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            // TW logs the name together with the whole HashMap.
            SDKUnitedTWApi.getInstance().setLogEvent(eventName,map);
        } else if (channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {
            // TW3 forwards the name and the map to its Firebase reporter.
            SDKUnitedTW3Api.getInstance().reportFirebaseEvent(eventName,map);
        }
    }

    /**
     * TW.HH appsflyerre Event Report.
     */
    public static void appsflyerReport(String eventName,HashMap<String,Object> map) {
        int channelType = CommonConfig.getChannelType();
        // AW channels make no AppsFlyer call; only the TW branches report.
        if (channelType == ChannelType.CHANNEL_AW.getChanelCode() || channelType == ChannelType.CHANNEL_AW_V3.getChanelCode()) {
        } else if (channelType == ChannelType.CHANNEL_TW.getChanelCode() || channelType == ChannelType.CHANNEL_TW_V2.getChanelCode()) {
            // TW passes the name and the map to onTrackEvent.
            SDKUnitedTWApi.getInstance().onTrackEvent(eventName,map);
        } else if (channelType == ChannelType.CHANNEL_TW3.getChanelCode()) {
            // TW3 forwards the name and the map to reportAppsfEvent.
            SDKUnitedTW3Api.getInstance().reportAppsfEvent(eventName,map);
        }
    }

}
