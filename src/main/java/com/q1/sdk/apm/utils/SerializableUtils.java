/*
 * Converts a string-keyed map to bytes with Java object serialization and back. Both methods
 * return null instead of throwing when an I/O or class-lookup error occurs.
 */
package com.q1.sdk.apm.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

public class SerializableUtils {

    public static byte[] serialize(Map<String, Object> map) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(map);
            // Closing the object stream first flushes its buffered data into the byte array.
            // Reading the bytes before this could return an incomplete stream.
            objectOutputStream.close();
            byteArrayOutputStream.close();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            //ignore
        }
        return null;
    }

    public static Map<String, Object> deserialize(byte[] data) {
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // The unchecked cast assumes the bytes came from serialize. Malformed or truncated
            // bytes raise IOException and end in the null return below.
            Map<String, Object> map = (Map<String, Object>) objectInputStream.readObject();
            objectInputStream.close();
            byteArrayInputStream.close();
            return map;
        } catch (ClassNotFoundException | IOException e) {
            //ignore
        }
        return null;
    }
}
