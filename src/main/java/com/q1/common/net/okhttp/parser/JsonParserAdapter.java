/*
 * Turns response bytes into an object with Gson. The target is either a Class or a generic Type,
 * depending on which constructor was used. Every int and Integer field is read through
 * IntTypeAdapter.
 */
package com.q1.common.net.okhttp.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JsonParserAdapter<T> implements ParserImp<T> {
    private Class<T> tClass;
    private Type type;

    public JsonParserAdapter(Class<T> cls) {
        tClass = cls;
    }

    public JsonParserAdapter(Type type) {
        this.type = type;
    }

    @Override
    public T parse(byte[] data) {
        Gson gson = new GsonBuilder().registerTypeAdapter(int.class, new IntTypeAdapter()).registerTypeAdapter(Integer.class, new IntTypeAdapter()).create();
        // Decodes with the platform default charset.
        String str = new String(data);
        // The Type constructor leaves tClass null, and the Class constructor leaves type null, so
        // only one target is ever set.
        if (type == null) {
            return gson.fromJson(str, tClass);
        } else {
            return gson.fromJson(str, type);
        }
    }
}
