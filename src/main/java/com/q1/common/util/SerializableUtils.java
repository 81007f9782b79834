/*
 * Turns a HashMap with String keys into bytes using Java object serialization and back again. Both
 * directions return null instead of throwing on an I/O or class-loading failure.
 */
package com.q1.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class SerializableUtils {
    /**
     * 序列化
     */
    public static byte[] serialize(HashMap<String, Object> data) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream    oos = new ObjectOutputStream(bos);
            // Every value in the map must be Serializable; otherwise NotSerializableException, an
            // IOException, makes the method return null.
            oos.writeObject(data);
            // Closing the object stream flushes its buffered data into `bos` before `toByteArray`
            // reads it.
            oos.close();
            bos.close();
            return bos.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 反序列化
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, Object> deserialize(byte[] bytes) {
        try {
            ByteArrayInputStream  bis  = new ByteArrayInputStream(bytes);
            ObjectInputStream                  ins                  = new ObjectInputStream(bis);
            // The cast is unchecked, so the bytes must hold a HashMap such as one written by
            // `serialize`.
            HashMap<String, Object> data = (HashMap<String, Object>) ins.readObject();
            ins.close();
            bis.close();
            return data;
        } catch (ClassNotFoundException | IOException e) {
            return null;
        }
    }
}
