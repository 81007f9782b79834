/*
 * Asks the implementer to show a dialog for the given GooglePointsData array.
 */
package com.q1.sdk.pay.server.callback;

import com.q1.sdk.pay.server.data.GooglePointsData;

public interface GooglePointsListener {

    void showDialog(GooglePointsData[] orderList);

}
