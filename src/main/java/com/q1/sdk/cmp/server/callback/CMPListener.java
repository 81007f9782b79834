/*
 * Callbacks a consent module uses to report the user's decision, to ask the host to start the ads
 * SDK, and to pass UmpDma consent data.
 */
package com.q1.sdk.cmp.server.callback;

import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.cmp.server.data.UmpDma;

public interface CMPListener {
    /**
     * 用户对隐私协议的结果回调
     *
     * @param status
     */
     void onAgreePolicy(PrivacyStatus status);

    /**
     * 初始化admob广告sdk
     */
     void initializeMobileAdsSdk();



    /**
     * dma数据回调
     * @param umpDma
     */
     void sendDmaData(UmpDma umpDma);

}
