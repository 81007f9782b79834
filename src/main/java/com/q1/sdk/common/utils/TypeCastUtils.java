/*
 * Casts a value with Class.cast. When the value is null or not an instance of the class, it logs a
 * warning and returns null or a caller-supplied default.
 */
package com.q1.sdk.common.utils;

import com.q1.sdk.common.constants.Q1Object;

public class TypeCastUtils extends Q1Object.Q1UtilsObject {

    public static <T, K> T castOrNull(Class<T> clazz, K value){

        if(value == null){
            SDKLogger.w("castOrDefault value is null. 无法转为 " + clazz.getSimpleName());
            return null;
        }else{
            try {
                return clazz.cast(value);
            }catch (Exception e){
                SDKLogger.w("castOrDefault 类型不匹配: " + value.getClass() + " 无法转为 " + clazz.getSimpleName());
                return null;
            }
        }
    }


    public static <T, K> T castOrDefault(Class<T> clazz, K value, T defVal){

        if(value == null){
            SDKLogger.w("castOrDefault value is null. 无法转为 " + clazz.getSimpleName());
            return defVal;
        }else{
            try {
                // Pass the wrapper class, such as Integer.class, for a boxed value; int.class.cast
                // fails for every value, so the method returns defVal.
                return clazz.cast(value);
            }catch (Exception e){
                SDKLogger.w("castOrDefault 类型不匹配: " + value.getClass() + " 无法转为 " + clazz.getSimpleName());
                return defVal;
            }
        }
    }
}
