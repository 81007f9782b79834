package com.q1.basebiz.api;

import com.q1.base.annotation.AbsXService;

/**
 * 类描述：模块标识接口
 */
public interface IModule extends AbsXService {

}
