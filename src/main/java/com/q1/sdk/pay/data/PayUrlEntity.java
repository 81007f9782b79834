package com.q1.sdk.pay.data;

import com.q1.sdk.common.data.BaseRespEntity;

/**
 * The SDK server's answer to a pay-link request; only its code and message are read.
 */
public class PayUrlEntity extends BaseRespEntity {
}
