package com.q1.sdk.customer.server;

/**
 * 我们平台对自己的方法统一定义一个api用来标记所有的方法
 *
 */
public interface CustomerApi {
}
