/*
 * Declares login by platform, binding, account switching including a tourist variant, account
 * deletion, user centre, customer service, link sharing, and event tracking with or without a
 * parameter map. It also declares a hook matching Activity.onRequestPermissionsResult. Account and
 * user data are returned as strings.
 */
package com.q1.sdk.united.server.extinterface;

import com.q1.sdk.common.constants.PlatformConstants;

import java.util.HashMap;

public interface TwLoginExtInterface {
    void onTrackEvent(String event, HashMap<String, Object> facebookParameters);

    void twLogin(PlatformConstants loginType);

    void switchAccount();

    void switchTouristsAccount();

    void setLogEvent(String eventName, HashMap<String, Object> value);

    void shareLink(String title, String description, String url);

    void showUserCenter();

    void eventTrack(String eventName);

    void showCustomerService();

    void twBinding(PlatformConstants bindType);

    String getThirdUserInfo();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void deleteAccount();

    String queryAccountInfo();
}
