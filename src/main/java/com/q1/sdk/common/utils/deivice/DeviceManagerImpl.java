/*
 * Produces a per-install device UUID and an IMEI, and checks for emulators and 16 KB memory pages.
 * The UUID and IMEI each look in the same order: a cached field, then the private preferences
 * file, then a hidden file in the external storage root, and last the system itself. A freshly
 * made UUID is written to both stores so a later call can restore it from either one. The
 * external-storage helpers skip their work when the matching storage permission is missing. The
 * emulator check returns true if any one of four tests over system properties, build constants and
 * the carrier name matches.
 */
package com.q1.sdk.common.utils.deivice;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.system.Os;
import android.system.OsConstants;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.util.UUID;

public class DeviceManagerImpl implements DeviceManager {

    private static final String DEVICE_PREFS_FILE = "q1device_id.xml";
    /**
     * 16 × 1024 bytes, compared against the kernel page size reported in bytes.
     */
    private static final long PAGE_SIZE_16KB = 16384L;
    private static final String PREFS_DEVICE_ID = "device_id";
    private static final String PREFS_IMEI = "imei";
    /**
     * Set on the first call to getDeviceUuid and never cleared, so later calls touch no storage.
     */
    private UUID mUUID;
    /**
     * An empty value counts as missing, so a failed lookup is tried again on the next call.
     */
    private String imei;

    @Override
    public UUID getDeviceUuid() {
        if (mUUID != null) {
            return mUUID;
        }
        // 首先读取SharedPreferences
        Context context = Q1ContextWrapper.getContext();
        SharedPreferences prefs = context.getSharedPreferences(DEVICE_PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, "");
        // recoverFromSD returns null when the file is absent and "" on failure, and
        // TextUtils.isEmpty treats both as not found.
        if (TextUtils.isEmpty(id)) {

            id = recoverFromSD(getUUidFileName());
        }
        // A recovered id is written back to both stores, so either copy can restore the other
        // after one is wiped.
        if (!TextUtils.isEmpty(id)) {
            // The stored text must be in UUID form, because UUID.fromString throws on anything
            // else and nothing here catches it.
            mUUID = UUID.fromString(id);
            // 恢复在SharedPreferences中……
            prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
            // 保存到SD卡中
            saveToSD(id, getUUidFileName());
        } else {
            // 使用Android_id作为device id
            String androidId = null;
            try {
                // ANDROID_ID is tried through Settings.System first, then through Settings.Secure
                // if that gives nothing, and exceptions from either lookup are swallowed.
                androidId = Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
            try {
                if (TextUtils.isEmpty(androidId)) {
                    androidId = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                }
            } catch (Exception ignored) {
            }
            if (!TextUtils.isEmpty(androidId)) {
                // A name-based UUID built from the same ANDROID_ID is always the same, so the id
                // can be rebuilt even if both stores are lost; a random one is used only when no
                // ANDROID_ID is available.
                mUUID = UUID.nameUUIDFromBytes(androidId.getBytes());
            } else {
                mUUID = UUID.randomUUID();
            }
            prefs.edit().putString(PREFS_DEVICE_ID, mUUID.toString()).apply();
            saveToSD(mUUID.toString(), getUUidFileName());
        }
        return mUUID;
    }

    /**
     * Looks in the same order as getDeviceUuid, but a value found in preferences or in the file is
     * returned as it is, without being copied into the other store.
     */
    @Override
    public String getImei() {
        //如果内存中有值就直接返回
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        Context context = Q1ContextWrapper.getContext();
        SharedPreferences prefs = context.getSharedPreferences(DEVICE_PREFS_FILE, Context.MODE_PRIVATE);
        imei = prefs.getString(PREFS_IMEI, "");
        //从本地读取
        if (TextUtils.isEmpty(imei)) {
            imei = recoverFromSD(getImeiFileName());
        }
        //如果从本地读取到值直接返回
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        //SharedPreferences保存中有值
        if (!TextUtils.isEmpty(imei)) {
            prefs.edit().putString(PREFS_IMEI, imei).apply();
            saveToSD(imei, getImeiFileName());
        }
        // 如果都没有再动态获取
        try {
            // If getDeviceId returns null, null is returned; isEmpty treats it as missing, so the
            // next call looks it up again. Only a SecurityException is caught and turned into "".
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                prefs.edit().putString(PREFS_IMEI, imei).apply();
                saveToSD(imei, getImeiFileName());
            }
        } catch (SecurityException ignored) {
            //若一直动态获取不到,则给""
            imei = "";
        }
        return imei;
    }

    /**
     * The leading dot hides the file in directory listings; for example, package com.example.game
     * gives ".com.example.game.q1devid". The context must be an Application for the cast to
     * succeed.
     */
    private String getUUidFileName() {
        Application application = (Application) Q1ContextWrapper.getContext();
        if (application == null) {
            return "";
        }
        String packName = application.getPackageName();
        return "." + packName + ".q1devid";
    }

    /**
     * Uses the same naming scheme with a ".q1imei" suffix, and has no null check on the context.
     */
    private String getImeiFileName() {
        return "." + Q1ContextWrapper.getContext().getPackageName() + ".q1imei";
    }

    @Override
    public boolean isEmulator() {
        // The tests are joined with ||, so the property checks run before the telephony lookup and
        // it is skipped once one of them matches.
        return (mayOnEmulatorViaQEMU()
                || isEmulatorFromAbi()
                || isEmulatorFromBuildProps()
                || isEmulatorFromOperator());
    }

    @Override
    public boolean kb_16() {
        try {
            // Only an exact 16384-byte page returns true, and any failure reads as false.
            return Os.sysconf(OsConstants._SC_PAGESIZE) == PAGE_SIZE_16KB;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean mayOnEmulatorViaQEMU() {
        // getProp returns null if reflection fails, and "1".equals treats that as no match.
        return "1".equals(getProp("ro.kernel.qemu"));
    }

    private static boolean isEmulatorFromAbi() {
        String abi = getProp("ro.product.cpu.abi");
        if (abi == null) {
            return false;
        }
        // Any ABI string that contains "x86", such as "x86_64", counts as an emulator.
        return !TextUtils.isEmpty(abi) && abi.contains("x86");
    }

    private static boolean isEmulatorFromBuildProps() {
        // "test-keys" matches any build signed with test keys, not only emulator images.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    private static boolean isEmulatorFromOperator() {
        try {
            Context context = Q1ContextWrapper.getContext();
            if (context == null) {
                return false;
            }
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telManager != null) {
                String carrierName = telManager.getNetworkOperatorName();
                // The name is lowercased before the comparison, so "Android" and "ANDROID" both
                // match.
                if (carrierName != null && carrierName.toLowerCase().equals("android")) {
                    return true;
                }
            }
        } catch (Exception e) {
            // 忽略异常
        }
        return false;
    }

    private static String getProp(String property) {
        try {
            // SystemProperties is a hidden platform class reached by reflection. Its static get
            // ignores the receiver, and any failure gives null.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            return (String) get.invoke(systemProperties, property);
        } catch (Exception e) {
            return null;
        }
    }

    private void saveToSD(String id, String filePath) {

        // Without write permission nothing is written. Otherwise the file in the storage root is
        // overwritten with the bare id.
        boolean hasPermission = PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Q1ContextWrapper.getContext());
        if (!hasPermission) {
            return;
        }
        String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // 保存device id到本地
        File dir = new File(sdCardPath);
        File fileIdPath = new File(dir, filePath);

        try {
            // Write errors are swallowed, so callers cannot tell whether the backup copy exists.
            OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(fileIdPath), "utf-8");
            osw.write(id);
            osw.flush();
            osw.close();
        } catch (Exception e) {
            // 忽略
        }

    }

    private String recoverFromSD(String fileName) {

        // Without read permission, or on any read error, this returns "". It returns null when the
        // directory or file is missing.
        boolean hasPermission = PermissionUtils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Q1ContextWrapper.getContext());
        if (!hasPermission) {
            return "";
        }
        // 尝试从SD卡中恢复
        try {
            String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            File dir = new File(sdCardPath);
            File fileIdPath = new File(dir, fileName);
            if (dir.exists() && fileIdPath.exists()) {

                FileReader reader = new FileReader(fileIdPath);
                StringBuilder strRead = new StringBuilder();
                // Reads in 100-character chunks until read returns -1, and returns the whole file
                // content unchanged.
                char[] cbuffer = new char[100];
                int len;
                while ((len = reader.read(cbuffer)) > 0) {
                    strRead.append(cbuffer, 0, len);
                }
                reader.close();
                return strRead.toString();
            }
        } catch (Exception ignored) {
            return "";
        }
        return null;
    }
}
