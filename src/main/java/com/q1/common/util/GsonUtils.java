/*
 * Wraps one shared Gson instance for parsing and serializing, and uses org.json to turn maps into
 * JSON. toBean(Class), toJson and the two map helpers catch exceptions and return null or an empty
 * string. toJson switches to the org.json path for maps whose Gson output contains nameValuePairs,
 * and toJsonContainNull builds a separate Gson that keeps null fields.
 */
package com.q1.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.q1.common.logsys.entity.Q1Tag;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

public class GsonUtils {

    private static Gson sGson = new Gson();


    public static <T> T toBean(String result, Class<T> type){
        try {
            return sGson.fromJson(result, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Unlike the Class overload, parse errors reach the caller instead of becoming null. A Type
     * can describe generic targets such as a list of beans.
     */
    public static <T> T toBean(String result, Type type){
        return sGson.fromJson(result, type);
    }


    private static final String nameValuePairs = "nameValuePairs";
    public static String toJson(Object result){
        try {
            String json = sGson.toJson(result);
            // Any occurrence of the substring triggers this, even inside a string value. A Map is
            // re-serialized through JSONObject, and that text is used unless it is empty. Any
            // other type only logs a warning and keeps the Gson output.
            if(json.contains(nameValuePairs)){
                if(result instanceof Map){
                    String jsonStr = mapToJsonStr((Map) result);
                    if(!TextUtils.isEmpty(jsonStr)){
                        return jsonStr;
                    }
                }else {
                    CommLogUtils.e(Q1Tag.Q1_UTILS, "警告：toJson包含nameValuePairs");
                }
            }
            return json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static JSONObject mapToJson(Map userInfo) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static String mapToJsonStr(Map userInfo) {
        try {
            JSONObject jsonObject = new JSONObject(userInfo);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String toJsonContainNull(Object result){
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        return gson.toJson(result);
    }

}
