package com.q1.sdk.apm.base;

/**
 * 初始化接口
 */
public interface IInit {
    /**
     * 子类初始化方法
     */
    void init();
}
