package com.q1.common.net.httpconnection.parser.impl;

import com.google.gson.Gson;
import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.net.httpconnection.parser.HttpParserAbs;
import com.q1.common.net.httpconnection.parser.IHttpParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 类描述: 默认解析器
 *
 */
public class DefaultHttpParser extends HttpParserAbs {

    @SuppressWarnings("unchecked")
    @Override
    public <T> T parse(String source, ResponseCallback<T> responseCallback) {

        try {

            //获取泛型类型
            ParameterizedType parameterizedType = getParameterizedType(responseCallback);
            // Only the first type argument is used. A null ParameterizedType throws here, and that
            // or any Gson failure ends in the catch, which passes it on to the caller as a failure.
            Type type = parameterizedType.getActualTypeArguments()[0];

            return new Gson().fromJson(source, type);

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }


    /**
     * Lazily created, shared single instance.
     */
    private static IHttpParser sInstance;

    //获取实例
    public static IHttpParser getInstance() {

        if (sInstance == null) {
            sInstance = new DefaultHttpParser();
        }

        return sInstance;
    }


}
