package com.q1.sdk.customer.server.ipm;

/**
 * 客户模块基础模块，所有版本反馈功能都可以继承改类
 *
 */
public interface CustomerBaseFun {


    /**
     * 设置上传日志文件的路径
     */
    void setUploadLogPath(String logFilePath);


    /**
     * 获得SDK的版本,可供日志查看
     */
    String getSDKVersion();

    /**
     * 设置网络诊断的ip
     * 如，203.0.113.10
     */
    void setNetworkCheckHostAddress(String hostAddress);

    /**
     * 设置未读消息数的定时刷新
     */
    void setOnUnreadMessageCountPolling();

    /**
     * 设置回调
     */
    void setAihelpCallback(AihelpCallback callback);

    /**
     * 更新语言，需要当前用户操作
     * 请不要频繁调用
     */
    void updateLanguage(String language);

    /**
     * 开启LOG的记录
     * 可以设置在DEBUG时开启，或者是RELEASE都可以
     */
    void enableLogging(boolean enable);
}
