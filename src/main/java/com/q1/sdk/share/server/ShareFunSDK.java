package com.q1.sdk.share.server;

/**
 * 分享业务对外提供的接口
 */
public interface ShareFunSDK extends ShareApi {

}
