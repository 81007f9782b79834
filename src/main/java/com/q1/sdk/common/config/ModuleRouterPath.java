package com.q1.sdk.common.config;

/**
 * <pre>
 *     desc   : ARouter Server
 * </pre>
 */
public interface ModuleRouterPath {

    /**
     * 登录模块
     */
    String LOGIN_SERVER_PATH = "/login/Server";

    /**
     * 支付模块
     */
    String PAY_SERVER_PATH = "/pay/Server";

    /**
     * 客服模块
     */
    String CUSTOMER_SERVER_PATH = "/customer/Server";

    /**
     * 推送模块
     */
    String PUSH_SERVER_PATH = "/push/Server";

    /**
     * 统一启动模块
     */
    String UNITED_SERVER_PATH = "/united/Server";

    /**
     * 崩溃日志收集器
     */
    String CRASH_SERVER_PATH = "/crash/Server";


    /**
     * 分享模块
     */
    String SHARE_SERVER_PATH = "/share/Server";


    /**
     * 扩展模块
     */
    String EXPAND_SERVER_PATH = "/expand/Server";

    /**
     * GDPR，CCPA合规区域获取模块
     */
    String CMP_SERVER_PATH = "/cmp/Server";




    /**
     * 广告模块
     */
    String AD_SERVER_PATH = "/ad/Server";

}
