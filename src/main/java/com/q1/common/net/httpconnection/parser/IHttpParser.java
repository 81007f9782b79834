package com.q1.common.net.httpconnection.parser;

import com.q1.common.net.callback.ResponseCallback;

/**
 * 类描述: 接口解析器
 *
 */
public interface IHttpParser {
    /**
     * 将数据解析成对应实体类
     *
     * @param source         待解析的json字符串
     * @return T
     */
    <T> T parse(String source, ResponseCallback<T> responseCallback);
}
