/*
 * Wraps org.json calls so that parse and access errors are printed and turned into null instead of
 * thrown, and converts values between plain Java objects and org.json trees in both directions.
 * wrap and toJSONArray call each other: arrays go element by element through wrap, while
 * collections and maps are handed to the JSONArray and JSONObject constructors. dataToJson and
 * dataToJsonArray first serialise through GsonUtils and then reparse the text. jsonToMap and
 * jsonArrayToList walk a parsed tree back into nested HashMap and ArrayList structures.
 */
package com.q1.sdk.common.utils;

import com.q1.common.error.Q1SDKExceptionManager;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.constants.Q1Object;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供JSONObject操作方法
 */
public class JSONObjectUtils extends Q1Object.Q1UtilsObject {

    /**
     * 获取JSONObject对象
     *
     * @return JSONObject
     */
    public static JSONObject getJSONObject() {
        try {
            return new JSONObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用json初始化JSONObject对象
     *
     * @param json 用于JSONObject的json
     *
     * @return JSONObject
     */
    public static JSONObject getJSONObject(String json) {
        // Text that does not parse as an object, such as "[1,2]", is printed and yields null, so
        // callers must null-check the result.
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 往JSONObject对象存放key-value组合
     *
     * @param jsonObject
     * @param key
     * @param value
     */
    public static void put(JSONObject jsonObject, String key, Object value) {
        try {
            // A failed put, such as a NaN Double (which org.json rejects) or a null jsonObject, is
            // only printed, so the key can be left unset without the caller knowing.
            jsonObject.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取JSONObject的数据
     *
     * @param jsonObject
     * @param key
     *
     * @return
     */
    public static Object get(JSONObject jsonObject, String key) {
        Object result = null;
        try {
            // JSONObject.get throws for a missing key, so an absent key comes back as null here,
            // while a stored JSON null comes back as the JSONObject.NULL sentinel rather than
            // null.
            result = jsonObject.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 封装成JSONObject
     *
     * @param value json可以解析的Object，可以是：基本数据类型和String，也可以是JSONObject、JSONArray、null
     *
     * @return 无异常返回value，有异常返回null
     */
    public static Object wrap(Object value) {
        // Java null becomes the JSONObject.NULL sentinel so it can still be stored in a JSONArray
        // or JSONObject.
        if (value == null) {
            return JSONObject.NULL;
        }
        // Values already in org.json form pass through unchanged.
        if (value instanceof JSONArray || value instanceof JSONObject
          || value.equals(JSONObject.NULL)) {
            return value;
        }
        try {
            // 如果是集合直接封装成JSONArray
            if (value instanceof Collection) {
                return new JSONArray((Collection<Object>) value);
            }
            // 如果是数组
            else if (value.getClass().isArray()) {
                // Arrays, including primitive ones such as int[], are read reflectively because
                // they cannot be cast to Object[].
                return toJSONArray(value);
            }
            // Map直接封装成，必须为Map<String, Object>对象
            else if (value instanceof Map) {
                return new JSONObject((Map<String, Object>) value);
            }
            // 基本数据类型和String
            else if (value instanceof Boolean || value instanceof Byte
              || value instanceof Character
              || value instanceof Double || value instanceof Float
              || value instanceof Integer || value instanceof Long
              || value instanceof Short || value instanceof String) {
                // Boxed primitives and Strings are already valid JSON values.
                return value;
            }
            else if (value.getClass().getPackage().getName().startsWith("java.")) {
                return value.toString();
            }
            else {
                // Any other type, such as an application class, yields null.
                return null;
            }
        } catch (Exception e) {
            // A failure in any branch, including inside the constructors above, also yields null.
            return null;
        }
    }

    /**
     * 基本数据类型数组转JSONArray
     *
     * @param val
     *
     * @return
     */
    public static JSONArray toJSONArray(Object val) {
        // The new array is filled index by index, so it has the same length and order as the
        // input.
        JSONArray ja = new JSONArray();
        if (!val.getClass().isArray()) {
            Q1SDKExceptionManager.getInstance()
              .onException("Not a primitive array: " + val.getClass());
        }
        // Array.get boxes primitive elements, so int[]{1,2} yields Integer 1 and 2, which wrap
        // returns unchanged; a nested array recurses through wrap back into this method.
        final int length = Array.getLength(val);
        for (int i = 0; i < length; i++) {
            ja.put(wrap(Array.get(val, i)));
        }
        return ja;
    }


    /**
     * 数据经Gson序列化后解析转化为JSONObject
     *
     * 注意：转化为JSONObject的情况，数据是对象类型，即类似{"result":[1,2]}，不能使用在数据是数组类型，即类似[1,2]
     *
     * @param object 待转化的数据
     *
     * @return JSONObject，解析失败返回null
     */
    public static JSONObject dataToJson(Object object) {
        try {
            // Gson renders the object as text and org.json reparses it, so field names follow
            // Gson's serialisation. A list or array serialises to "[...]", which fails here and
            // returns null.
            return new JSONObject(GsonUtils.toJson(object));
        } catch (JSONException e) {
            // Only JSONException is caught, so an exception thrown by GsonUtils.toJson reaches the
            // caller.
            SDKLogger.w("dataToJson() \u6570\u636e\u89e3\u6790\u8f6c\u5316\u5f02\u5e38");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 数据经Gson序列化后解析转化为JSONArray
     *
     * 注意：转化为JSONArray的情况，数据是数组类型，即类似"[1,2]"，不能使用在数据是对象类型，即类似"{"result":[1,2]}"
     *
     * @param object 待转化的数据
     *
     * @return JSONArray，解析失败返回null
     */
    public static JSONArray dataToJsonArray(Object object) {
        try {
            // Mirror of dataToJson: only a top-level array parses, and an object that serialises
            // to "{...}" gives null.
            return new JSONArray(GsonUtils.toJson(object));
        } catch (JSONException e) {
            SDKLogger.w("dataToJsonArray() \u6570\u636e\u89e3\u6790\u8f6c\u5316\u5f02\u5e38");
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Json转化成Map对象
     *
     * @param json
     * @return
     */
    public static Map<String, Object> jsonToMap(JSONObject json) {
        // Nested objects become HashMaps and nested arrays become ArrayLists, so no org.json
        // container remains except the JSONObject.NULL sentinel for JSON nulls.
        Map<String, Object> retMap = new HashMap<>();
        // HashMap does not keep the order in which keys() yields the names.
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = null;
            try {
                // If the read fails, value stays null and is still stored under the key.
                value = json.get(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (value instanceof JSONObject) {
                value = jsonToMap((JSONObject) value);
            }
            else if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            }
            retMap.put(key, value);
        }
        return retMap;
    }

    /**
     * json数组转化成List对象，元素类型有可能为Map、List、String等
     *
     * @param array
     * @return
     */
    public static List<Object> jsonArrayToList(JSONArray array) {
        // The list keeps the array's order and length; for example, [1,{"a":[2]}] becomes [1,
        // {a=[2]}].
        List<Object> retList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object value = null;
            try {
                // A failed read adds null at that index, so later elements keep their positions.
                value = array.get(i);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            if (value instanceof JSONObject) {
                value = jsonToMap((JSONObject) value);
            }
            else if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            }
            retList.add(value);
        }
        return retList;
    }

}
