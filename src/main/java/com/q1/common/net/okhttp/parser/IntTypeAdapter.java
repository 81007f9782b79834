/*
 * Gson adapter for Integer fields that reads each JSON value as text first, so quoted and bare
 * numbers take the same parsing path.
 */
package com.q1.common.net.okhttp.parser;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Lenient int reading: null and empty strings give 0, numbers in strings and decimals
 * ("12", 12.0) are accepted.
 */
public class IntTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0;
        }
        // nextString also accepts a bare JSON number and returns its text; a boolean or an object
        // here makes the reader throw.
        String text = in.nextString();
        if (text.trim().isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            try {
                // A decimal is cut toward zero, so "12.7" gives 12 and "-3.9" gives -3; a value
                // past the int range, such as "3000000000", becomes 2147483647.
                return (int) Double.parseDouble(text.trim());
            } catch (NumberFormatException e1) {
                throw new JsonSyntaxException(e1);
            }
        }
    }
}
