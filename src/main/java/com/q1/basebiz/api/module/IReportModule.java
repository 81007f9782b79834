package com.q1.basebiz.api.module;

import com.q1.basebiz.api.IModule;

/**
 * 类描述：数据上报模块接口，提供打点、上报等功能，不要实现任何业务逻辑
 */
public interface IReportModule extends IModule {

    /** 主动通知init之前 */
    void initBefore();

    /** 主动通知init之后 */
    void initAfter();

}
