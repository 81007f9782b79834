/*
 * Listener base that leaves only onAgreePolicy to implement; the ad-init and UmpDma callbacks have
 * empty bodies.
 */
package com.q1.sdk.cmp.server.callback;

import com.q1.sdk.cmp.server.data.UmpDma;

public abstract class BcCmpListenter implements CMPListener{

    @Override
    public void sendDmaData(UmpDma umpDma) {

    }

    @Override
    public void initializeMobileAdsSdk() {

    }
}
