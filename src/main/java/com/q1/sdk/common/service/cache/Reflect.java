/*
 * Creates objects by reflection, either through the public no-argument constructor or through a
 * constructor matched by explicit parameter types. Both overloads catch the reflective failures
 * they list, print the stack trace, report the class name to the SDK exception manager and return
 * null instead of throwing, so callers must handle a null result.
 */
package com.q1.sdk.common.service.cache;

import com.q1.common.error.Q1SDKExceptionManager;
import com.q1.sdk.common.constants.Q1Object;

import java.lang.reflect.InvocationTargetException;

/**
 * 此类主要用于实现反射机制相关方法
 */
@SuppressWarnings("rawtypes, unchecked")
public class Reflect extends Q1Object.Q1UtilsObject {

    /**
     * 谨慎使用该方法
     *
     * 【通过反射调用无参构造创建实例】
     */
    public synchronized static <T> T obtainClazz(Class<T> clazz) {
        T t = null;
        try {
            // Class.newInstance needs an accessible no-argument constructor; an exception thrown
            // by that constructor is not caught here and reaches the caller.
            t = clazz.newInstance();
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        } catch (InstantiationException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        }

        if (t == null) {
            StringBuilder stringBuilder = new StringBuilder("DataSourceFactory.obtain(Class clazz) , ").append(clazz.getName()).append(" cannot find. ");
            Q1SDKExceptionManager.getInstance().onException(stringBuilder.toString(), getTag());
        }

        return t;
    }

    public synchronized static <T> T obtainClazz(Class<T> clazz, Object[] parameterObjs, Class<?>... parameterTypes) {
        T t = null;

        try {
            SDKLogger.d("Reflect1604 clazz:" + clazz.getName());
            // Index 0 is read before the lookup, so at least one parameter type must be passed;
            // with none, the resulting exception is not among those caught.
            SDKLogger.d("Reflect1604 parameterTypes[0]:" + parameterTypes[0].getName());
            // parameterObjs must match parameterTypes in order and count; a constructor that
            // throws surfaces as InvocationTargetException below.
            t = clazz.getConstructor(parameterTypes).newInstance(parameterObjs);
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        } catch (InstantiationException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (NoSuchMethodException ex) {
            SDKLogger.e("反射 " + clazz.getCanonicalName() + " 失败，请检查该对象方法是否存在，异常信息：" + ex.getMessage());
            ex.printStackTrace();
        } catch (InvocationTargetException ex) {
            SDKLogger.e("反射 " + clazz.getCanonicalName() + " 失败，获取构造参数失败，异常信息：" + ex.getMessage());
            ex.printStackTrace();
        }

        if (t == null) {
            StringBuilder stringBuilder = new StringBuilder("DataSourceFactory.obtain(Class clazz) , ").append(clazz.getName()).append(" cannot find. ");
            Q1SDKExceptionManager.getInstance().onException(stringBuilder.toString(), getTag());
        }

        return t;
    }
}
