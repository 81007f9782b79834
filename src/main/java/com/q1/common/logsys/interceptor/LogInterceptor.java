package com.q1.common.logsys.interceptor;

import com.q1.common.logsys.entity.DeveloperConfig;
import com.q1.common.logsys.entity.LogRequest;

/**
 * One step in the log pipeline. A step either passes the request on through proceed or stops the
 * chain by returning its own result.
 */
public interface LogInterceptor {

    /**
     * 拦截处理
     *
     * @param chain 处理数据
     * @return 处理结果
     */
    boolean log(Chain chain) throws RuntimeException;

    interface Chain {

        /**
         * 获取日志信息对象
         */
        LogRequest getLogInfo();

        /**
         * 获取当前日志配置信息
         */
        DeveloperConfig getLogConfig();

        /**
         * 调用下一个日志拦截器
         *
         * @return 处理结果
         */
        boolean proceed();
    }

    /**
     * 表明是否最后一个。
     * 一般情况下，表示后续拦截器不需要调用。
     */
    default boolean isChainEnding() {
        // Overridden to return true by steps that must be last in the chain.
        return false;
    }

    /**
     * 在当前拦截器中判断是否需要加入到拦截器链中。
     *
     * @return false则表示不加入到拦截器链中
     */
    boolean isLoggable();
}
