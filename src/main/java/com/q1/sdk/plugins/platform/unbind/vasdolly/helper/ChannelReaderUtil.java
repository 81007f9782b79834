/*
 * Finds the channel text a packer stored in the installed APK without unpacking it. getChannel
 * opens the base APK, and centralDirectoryOffset finds the end record in the file's tail.
 * readChannel checks the signing block's footer just before the central directory and scans its
 * id-value pairs, reading each byte range as a little-endian buffer. Missing or malformed
 * structures give null, not an exception.
 */
package com.q1.sdk.plugins.platform.unbind.vasdolly.helper;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads the channel text that the channel packer wrote into the installed APK: the value of id
 * 0x881155ff in the APK signing block, which lies just before the zip central directory.
 */
public class ChannelReaderUtil {
    private static final String TAG = "ChannelReaderUtil";
    private static final int CHANNEL_BLOCK_ID = 0x881155ff;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final byte[] SIG_BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    /**
     * The channel of the installed APK, or null when it has none (or cannot be read).
     */
    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null || !new File(apkPath).isFile()) {
            return null;
        }
        // The file is closed on every path, and runtime errors from malformed sizes, such as
        // buffer underflow, are caught too.
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            return readChannel(apk);
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "no channel in " + apkPath + ": " + e);
            return null;
        }
    }

    private static String readChannel(RandomAccessFile apk) throws IOException {
        long cdOffset = centralDirectoryOffset(apk);
        // -1 means no end record, and a signing block takes at least its 8-byte leading size plus
        // the 24-byte footer.
        if (cdOffset < 32) {
            return null;
        }
        // The block ends with its size (8 bytes) and the magic (16 bytes).
        ByteBuffer footer = read(apk, cdOffset - 24, 24);
        byte[] magic = new byte[16];
        footer.position(8);
        footer.get(magic);
        if (!Arrays.equals(magic, SIG_BLOCK_MAGIC)) {
            return null;
        }
        long blockSize = footer.getLong(0);
        // The size counts everything after the leading size field, footer included: cdOffset 1000
        // and blockSize 100 put the block at 892, its pairs from 900 to 976 and the footer from
        // 976.
        long blockStart = cdOffset - blockSize - 8;
        if (blockStart < 0 || blockSize > Integer.MAX_VALUE) {
            return null;
        }
        // Pairs of (length: 8 bytes, id: 4 bytes, value) between the leading size and the footer.
        ByteBuffer pairs = read(apk, blockStart + 8, (int) blockSize - 24);
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            int id = pairs.getInt();
            // The length counts the 4-byte id plus the value; one that runs past the buffer ends
            // the scan.
            if (length < 4 || length - 4 > pairs.remaining()) {
                return null;
            }
            byte[] value = new byte[(int) length - 4];
            pairs.get(value);
            if (id == CHANNEL_BLOCK_ID) {
                return new String(value, StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /**
     * The central directory's offset from the end-of-central-directory record, which ends the file
     * after a comment of at most 65535 bytes; -1 when there is none.
     */
    private static long centralDirectoryOffset(RandomAccessFile apk) throws IOException {
        long fileSize = apk.length();
        int searchSize = (int) Math.min(fileSize, EOCD_MIN_SIZE + 0xffff);
        if (searchSize < EOCD_MIN_SIZE) {
            return -1;
        }
        ByteBuffer tail = read(apk, fileSize - searchSize, searchSize);
        for (int pos = searchSize - EOCD_MIN_SIZE; pos >= 0; pos--) {
            int commentLength = tail.getShort(pos + 20) & 0xffff;
            // Scanning backward, a signature counts only when its comment length ends exactly at
            // the file end, so those bytes inside a comment are not taken for the record; with no
            // comment the first position tried matches.
            if (tail.getInt(pos) == EOCD_SIGNATURE && pos + EOCD_MIN_SIZE + commentLength == searchSize) {
                // Byte 16 of the record holds the offset as an unsigned 32-bit value, hence the
                // mask.
                return tail.getInt(pos + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
