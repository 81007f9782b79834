package com.q1.sdk.login.server.data;

import com.q1.sdk.common.data.BaseRespEntityV2;

/**
 * Reply of unbinding a third-party account: only its code and message are read.
 */
public class UnBinding extends BaseRespEntityV2 {
}
