/*
 * Derives a device identifier from the Widevine DRM module. A background IO task opens MediaDrm
 * for the Widevine scheme UUID, reads its deviceUniqueId property, hashes it with SHA-256 and
 * stores the uppercase hex digest in the persistent cache under KEY_DRMID. The work runs off the
 * calling thread, so the cached value appears only after the task finishes.
 */
package com.q1.sdk.common.utils;

import android.media.MediaDrm;
import android.os.Build;
import android.text.TextUtils;

import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;

import java.security.MessageDigest;
import java.util.UUID;

public class MediaDrmIdUtils {

    /**
     * drmid key
     */
    public static final String KEY_DRMID = "key_q1_bc_drmid";


    /**
     * 开启异步获取
     */
    public static void startGetDrmId() {

        ThreadPoolSchedulerDef.getInstance()
          .getPoolService()
          .threadPool(ThreadPoolType.IO)
          .run(new Runnable() {
              @Override
              public void run() {

                  String drmid = getDrmId();
                  // getDrmId returns an empty string on any failure, so nothing is written in that
                  // case and an earlier cached value is left in place.
                  if (!TextUtils.isEmpty(drmid)) {
                      Q1CacheUtils.setSPreferencesData(KEY_DRMID, drmid);
                  }
              }
          });

    }


    /**
     * Constants for the most and least significant bits of the Widevine UUID.
     */
    private static final Long mostSigBits = 0xEDEF8BA979D64ACEL;
    private static final Long leastSigBits = 0xA3C27C062A7316EDL;

    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    private static String getDrmId() {
        String id = "";

        //Widevine的UUID
        UUID WideVineUuid = new UUID(mostSigBits, leastSigBits);
        MediaDrm mediaDrm = null;

        try {
            mediaDrm = new MediaDrm(WideVineUuid);

            byte[] widevineId;
            widevineId = mediaDrm.getPropertyByteArray("deviceUniqueId");
            // The raw id is hashed rather than stored; SHA-256 gives 32 bytes, which become 64 hex
            // characters.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(widevineId);
            id = bytesToHex(messageDigest.digest());


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Release runs in finally, so the DRM session is freed even when reading or hashing
            // throws; the null check covers a constructor that threw.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (mediaDrm != null) {
                    mediaDrm.release();
                }
            } else {
                if (mediaDrm != null) {
                    mediaDrm.release();
                }
            }

        }
        return id;
    }


    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF maps the signed byte into 0..255; for example, byte -1 becomes
            // 255, whose high and low nibbles, 15 and 15, give "FF".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }


}
