package com.q1.sdk.ad.server.ext;

import com.q1.sdk.cmp.server.data.UmpDma;

/**
 * Firebase operations, used to pass consent data to the Google SDK.
 */
public interface FirebaseExt {
    /**
     * Send dma information to google sdk
     */
    public void sendDmaToFirebaseSdk(UmpDma dma);

}
