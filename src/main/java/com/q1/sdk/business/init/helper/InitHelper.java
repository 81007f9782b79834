/*
 * Starts the server config requests, then applies the stored shared-preference data.
 */
package com.q1.sdk.business.init.helper;

public class InitHelper {

    public static void init() {
        //请求服务端配置规则初始化信息的请求
        InitRequestHelper.init();
        //执行sp相关的数据
        InitSpDataHelper.init();
    }
}
