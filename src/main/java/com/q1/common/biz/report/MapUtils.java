/*
 * Turns any object into a HashMap of plain Java values by serializing it to JSON and parsing that
 * JSON back with a custom Gson deserializer. Nested objects become HashMaps, arrays become
 * ArrayLists, and whole numbers come back as Integer or Long rather than Gson's usual Double. Any
 * failure is logged and yields null.
 */
package com.q1.common.biz.report;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.q1.common.cache.reflect.TypeToken;
import com.q1.common.util.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 将对象经 JSON 转换为 HashMap，整数值保持为 Integer/Long，嵌套对象与数组递归转换
 */
public class MapUtils {

    public static HashMap<String, Object> beanToMap(Object bean) {
        // A null bean returns null before any serialization is attempted.
        if (null == bean) {
            return null;
        }

        String json = GsonUtils.toJson(bean);
        try {
            // Custom deserialization
            Gson customGson = new GsonBuilder().registerTypeAdapter(new TypeToken<HashMap<String, Object>>() {}.getType(),
                    new JsonDeserializer<HashMap<String, Object>>() {
                        @Override
                        public HashMap<String, Object> deserialize(com.google.gson.JsonElement json, Type typeOfT,
                                JsonDeserializationContext context) throws JsonParseException {
                            HashMap<String, Object> map = new HashMap<>();
                            // Only a JSON object produces entries; any other top-level element
                            // gives an empty map, not null.
                            if (json.isJsonObject()) {
                                Set<Map.Entry<String, JsonElement>> entries = json.getAsJsonObject().entrySet();
                                for (Map.Entry<String, JsonElement> entry : entries) {
                                    map.put(entry.getKey(), convertJsonElement(entry.getValue()));
                                }
                            }
                            return map;
                        }

                        // Maps one JSON element to a Java value: booleans and strings directly,
                        // numbers through parseNumber, objects and arrays recursively, and JSON
                        // null to null.
                        private Object convertJsonElement(com.google.gson.JsonElement jsonElement) {
                            if (jsonElement.isJsonPrimitive()) {
                                JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();
                                if (primitive.isBoolean()) {
                                    return primitive.getAsBoolean();
                                } else if (primitive.isNumber()) {
                                    return parseNumber(primitive.getAsNumber());
                                } else if (primitive.isString()) {
                                    return primitive.getAsString();
                                }
                            } else if (jsonElement.isJsonObject()) {
                                // A nested object goes back through this same deserialize method,
                                // so it also becomes a HashMap with normalized numbers; the
                                // context argument is never read, which is why null is passed.
                                return deserialize(jsonElement, Map.class, null);
                            } else if (jsonElement.isJsonArray()) {
                                // Each array element is converted recursively, so an array of
                                // objects becomes a list of maps.
                                List<Object> list = new ArrayList<>();
                                for (com.google.gson.JsonElement element : jsonElement.getAsJsonArray()) {
                                    list.add(convertJsonElement(element));
                                }
                                return list;
                            } else if (jsonElement.isJsonNull()) {
                                return null;
                            }
                            // Any element kind not matched above comes back as its JSON text.
                            return jsonElement.toString(); // Fallback to string
                        }

                        // A whole number becomes Integer if it fits in int, otherwise Long;
                        // anything with a fraction stays Double. For example, 3.0 gives long 3,
                        // equal to 3.0, so Integer 3; 5000000000 gives Long; 2.5 gives long 2, not
                        // equal, so Double 2.5.
                        private Object parseNumber(Number number) {
                            double doubleValue = number.doubleValue();
                            long longValue = number.longValue();
                            if (doubleValue == longValue) {
                                if (longValue >= Integer.MIN_VALUE && longValue <= Integer.MAX_VALUE) {
                                    return number.intValue();
                                } else {
                                    return longValue;
                                }
                            } else {
                                return doubleValue;
                            }
                        }
                    }).create();

            // Registration and parsing use the same HashMap<String, Object> token type, so Gson
            // routes the top-level parse through the custom deserializer above.
            return customGson.fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
        } catch (Exception e) {
            // Any exception during serialization or parsing is logged here and falls through to
            // return null.
            ReportLogger.e("Q1ConfigValueUtils：beanToMap, conversion failed.");
            e.printStackTrace();
        }

        return null;
    }
}
