/*
 * Reads and writes whole files as bytes, strings, Java-serialized objects or a copied input
 * stream, turning exceptions raised inside the read or write into a null or false result. The
 * path-taking overloads first go through FileUtils.createFileIfNotExists, so reading a missing
 * path creates an empty file and reads that. Byte, string and stream transfers use a fresh 1 MiB
 * buffer per call, and every stream opened here is closed quietly in a finally block.
 */
package com.q1.common.util;

import com.q1.common.logsys.entity.Q1Tag;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * <pre>
 *     desc   : 封装的文件输入输出相关类。
 * </pre>
 */
public class FileIOUtils {

    private FileIOUtils() {
    }

    /**
     * 1024 * 1024 = 1,048,576 bytes per read, so a 2.5 MiB file needs at least three reads before
     * read returns -1.
     */
    public static final int BUFFER_SIZE = 1024 * 1024;

    public static byte[] readBytes(final String filePath) {
        return readBytes(FileUtils.createFileIfNotExists(filePath));
    }

    private static byte[] readBytes(final File file) {
        // Stays null unless the loop reaches end of file, so any exception gives the caller null
        // rather than partial content.
        byte[] bytes = null;
        BufferedInputStream bis = null;
        ByteArrayOutputStream baos = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(file));
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            while (true) {
                int len = bis.read(buffer);
                if (len == -1) break;
                baos.write(buffer, 0, len);
            }
            bytes = baos.toByteArray();
        } catch (Exception e) {
            CommLogUtils.d(Q1Tag.Q1_UTILS, "readBytes failed: " + e.getMessage());
        } finally {
            ObjectUtils.closeQuietly(bis);
            ObjectUtils.closeQuietly(baos);
        }
        return bytes;
    }

    public static <T> T readObject(final String filePath) {
        return readObject(FileUtils.createFileIfNotExists(filePath));
    }


    public static <T> T readObject(final File file) {
        ObjectInputStream ois = null;
        T t = null;
        try {
            ois = new ObjectInputStream(new FileInputStream(file));
            // The cast is unchecked, so a stored object of another type is not caught here and
            // fails with ClassCastException where the caller assigns the result. An empty, corrupt
            // or unreadable file returns null.
            t = (T) ois.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            ObjectUtils.closeQuietly(ois);
        }
        return t;
    }

    /**
     * Replaces the file's content with one serialized object. Data that is not Serializable makes
     * writeObject throw, and the method returns false.
     */
    public static <T> boolean writeObject(T data, final File file) {
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(file));
            oos.writeObject(data);
        } catch (Exception e) {
            return false;
        } finally {
            ObjectUtils.closeQuietly(oos);
        }
        return true;
    }

    public static String readString(String filePath) {
        return readString(FileUtils.createFileIfNotExists(filePath));
    }

    private static String readString(final File file) {
        String result = null;
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(file));
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            StringBuilder sb = new StringBuilder();
            while ((len = bis.read(buffer)) != -1) {
                // Each chunk is decoded separately with the platform default charset.
                sb.append(new String(buffer, 0, len));
            }
            result = sb.toString();
        } catch (Exception e) {
            CommLogUtils.d(Q1Tag.Q1_UTILS, "readString failed: " + e.getMessage());
        } finally {
            ObjectUtils.closeQuietly(bis);
        }
        return result;
    }

    public static boolean writeString(String filePath, String content) {
        // Encodes with the platform default charset and replaces any existing content. The content
        // must be non-null, because getBytes runs outside any try block.
        return writeBytes(FileUtils.createFileIfNotExists(filePath), content.getBytes(), false);
    }

    public static boolean writeString(File file, String content) {
        return writeBytes(file, content.getBytes(), false);
    }

    public static boolean writeBytes(String filePath, byte[] content) {
        return writeBytes(FileUtils.createFileIfNotExists(filePath), content,false);
    }

    public static boolean writeBytes(File file, byte[] content) {
        return writeBytes(file, content,false);
    }

    /**
     * Write bytes.
     *
     * @param file     The file.
     * @param content  The content of bytes.
     * @param isAppend True to append, false otherwise.
     * @return {@code true}: success<br>{@code false}: fail
     */
    private static boolean writeBytes(File file, byte[] content, boolean isAppend) {
        BufferedOutputStream bos = null;
        try {
            // With isAppend false, an existing file is truncated as soon as it is opened. With
            // true, bytes go after its current end.
            bos = new BufferedOutputStream(new FileOutputStream(file, isAppend));
            bos.write(content, 0, content.length);
            return true;
        } catch (Exception e) {
            CommLogUtils.d(Q1Tag.Q1_UTILS, "writeBytes failed: " + e.getMessage());
            return false;
        } finally {
            ObjectUtils.closeQuietly(bos);
        }
    }

    public static boolean writeIS(String filePath, InputStream is) {
        return writeIS(FileUtils.createFileIfNotExists(filePath), is, false);
    }

    public static boolean writeIS(File file, InputStream is) {
        return writeIS(file, is, false);
    }

    /**
     * Write the input stream into file.
     *
     * @param file     The file.
     * @param is       The input stream.
     * @param isAppend True to append, false otherwise.
     * @return {@code true}: success<br>{@code false}: fail
     */
    public static boolean writeIS(File file, InputStream is, boolean isAppend) {
        // A null stream fails at once, before the target file is opened and truncated.
        if (is == null) return false;
        BufferedOutputStream ous = null;
        try {
            ous = new BufferedOutputStream(new FileOutputStream(file, isAppend));
            byte[] data = new byte[BUFFER_SIZE];
            int len;
            while ((len = is.read(data)) != -1) {
                ous.write(data, 0, len);
            }
            return true;
        } catch (Exception e) {
            CommLogUtils.d(Q1Tag.Q1_UTILS, "writeIS failed: " + e.getMessage());
            return false;
        } finally {
            // The input stream is closed here as well, so the caller hands it over.
            // FileUtils.copyFile passes in a new FileInputStream and never closes it itself.
            ObjectUtils.closeQuietly(is);
            ObjectUtils.closeQuietly(ous);
        }
    }
}
