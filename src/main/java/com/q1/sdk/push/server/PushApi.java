package com.q1.sdk.push.server;

/**
 * 类名： PushApi <br/>
 * 类描述： 推送接口<br/>
 */
public interface PushApi {

}
