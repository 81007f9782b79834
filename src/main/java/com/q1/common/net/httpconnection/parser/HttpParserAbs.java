/*
 * Base for parsers that need the parameterized type a ResponseCallback subclass declares, from
 * which a parser reads its target type.
 */
package com.q1.common.net.httpconnection.parser;

import com.q1.common.net.callback.ResponseCallback;

import java.lang.reflect.ParameterizedType;

/**
 * 类描述: 解析抽象类
 *
 */
public abstract class HttpParserAbs implements IHttpParser {

    protected <T> ParameterizedType getParameterizedType(ResponseCallback<T> responseCallback)  {

        try {
            String superclassName = responseCallback.getClass().getSuperclass().getSimpleName();
            // Callbacks extending Object directly carry the type on their first interface, others
            // on their generic superclass; a non-parameterized one fails the cast and yields null.
            if ("Object".equals(superclassName)) {
                return (ParameterizedType) responseCallback.getClass().getGenericInterfaces()[0];
            } else {
                return (ParameterizedType) responseCallback.getClass().getGenericSuperclass();
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


}
