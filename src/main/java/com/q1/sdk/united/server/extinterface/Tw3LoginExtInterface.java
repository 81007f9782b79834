/*
 * Declares account switching and lookup, customer service, and event reporting to three separate
 * channels. It also declares a hook with the same parameters as Android's
 * Activity.onRequestPermissionsResult.
 */
package com.q1.sdk.united.server.extinterface;

import java.util.HashMap;

public interface Tw3LoginExtInterface {
    void switchAccount();

    String queryAccountInfo();

    String getThirdUserInfo();

    void reportHhsdkEvent(String eventName);

    void reportAppsfEvent(String eventName, HashMap<String, Object> eventValue);

    void reportFirebaseEvent(String eventName, HashMap<String, Object> eventValue);

    void showCustomerService();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
