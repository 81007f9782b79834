/*
 * Static helpers that read telephony and SIM data through the Context from Utils.getApp, and start
 * the dialer, call, SMS and email screens. Most readers fetch TelephonyManager on each call. They
 * return null, -1, 0 or an empty string when the service is missing, the API level is above 28, or
 * the call throws, and print the stack trace instead of rethrowing. A few methods have no catch or
 * null check, so their exceptions reach the caller. getUniqueId builds its id from the Android ID
 * and a boot serial property.
 */
package com.q1.sdk.apm.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.os.SystemProperties;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.q1.common.util.DeviceUtils;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;

import java.util.List;

/**
 * 手机信息
 */
public final class PhoneUtils {

    private static final String PHONE = Context.TELEPHONY_SERVICE;

    /**
     * Throws so the class stays a pure static holder, even when constructed through reflection.
     */
    private PhoneUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean isPhone() {
        TelephonyManager telephonyManager =
                (TelephonyManager) Utils.getApp().getSystemService(PHONE);
        // False both when the service is missing and when the device reports no phone radio type.
        return telephonyManager != null
                && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * Return the unique device id.
     * <p>return the unique device id</p>
     * <p>{@code <uses-permission android:name="android.permission.READ_PHONE_STATE"/>}</p>
     *
     * @return the unique device id
     */
    public static String getDeviceId() {
        // No permission or API-level check here. Any Throwable, such as a SecurityException
        // without READ_PHONE_STATE, gives null.
        try {
            TelephonyManager tm =
                    (TelephonyManager) Utils.getApp().getSystemService(PHONE);
            return tm != null ? tm.getDeviceId() : null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Return the IMEI.
     * <p>return the IMEI</p>
     * <p>{@code <uses-permission android:name="android.permission.READ_PHONE_STATE"/>}</p>
     *
     * @return the IMEI
     */
    public static String getIMEI() {
        // Without the permission the result is an empty string, not null, so callers get two
        // different "no value" results from this method.
        if(ActivityCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
            return "";
        }
        // Above API 28 the identifier is not read at all. The same cutoff guards getMEID, getIMSI,
        // getPhoneType, getSimSerialNumber and getSimMSISDN.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            return null;
        }
        String imei = null;
        try {
            TelephonyManager tm =
                    (TelephonyManager) Utils.getApp().getSystemService(PHONE);
            if (tm != null) {
                // On a device below API 26, where getImei is absent, the resulting error is a
                // Throwable, is caught, and null is returned.
                imei = tm.getImei();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return imei;
    }



    public static String getIMEI2() {
        // Same API 28 cutoff as getIMEI, but with no permission check; slot index 1 (the second
        // slot) is queried.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            return null;
        }
        try {
            TelephonyManager tm =
                    (TelephonyManager) Utils.getApp().getSystemService(PHONE);
            if(tm == null){
                return null;
            }
            try {
                // The inner catch only takes Exceptions; an Error falls through to the outer
                // Throwable handler. Either way the method ends at the final null.
                return tm != null ? tm.getDeviceId(1) : null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Return the MEID.
     * <p>return the MEID</p>
     * <p>{@code <uses-permission android:name="android.permission.READ_PHONE_STATE"/>}</p>
     *
     * @return the MEID
     */
    public static String getMEID() {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            return null;
        }
        try {
            TelephonyManager tm =
                    (TelephonyManager) Utils.getApp().getSystemService(PHONE);
            return tm != null ? tm.getMeid() : null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Return the IMSI.
     * <p>return the IMSI</p>
     * <p>{@code <uses-permission android:name="android.permission.READ_PHONE_STATE"/>}</p>
     *
     * @return the IMSI
     */
    public static String getIMSI() {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            return null;
        }
        try {
            TelephonyManager tm =
                    (TelephonyManager) Utils.getApp().getSystemService(PHONE);
            return tm != null ? tm.getSubscriberId() : null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Return the phone type.
     * <p>return the phone type</p>
     * <ul>
     * <li>{@link TelephonyManager#PHONE_TYPE_NONE } : 0</li>
     * <li>{@link TelephonyManager#PHONE_TYPE_GSM  } : 1</li>
     * <li>{@link TelephonyManager#PHONE_TYPE_CDMA } : 2</li>
     * <li>{@link TelephonyManager#PHONE_TYPE_SIP  } : 3</li>
     * </ul>
     *
     * @return the phone type
     */
    public static int getPhoneType() {
        // -1 lies outside the PHONE_TYPE values 0 to 3 listed above, so it marks "not read".
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            return -1;
        }
        try {
            TelephonyManager tm =
                    (TelephonyManager) Utils.getApp().getSystemService(PHONE);
            return tm != null ? tm.getPhoneType() : -1;
        } catch (Throwable e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Return whether sim card state is ready.
     * <p>return whether sim card state is ready</p>
     *
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isSimCardReady() {
        TelephonyManager tm =
                (TelephonyManager) Utils.getApp().getSystemService(PHONE);
        // Unlike getSimState, there is no try/catch, so an exception from the service reaches the
        // caller.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Return the sim card state
     * <ul>
     * <li>{@link TelephonyManager#SIM_STATE_UNKNOWN       } : 0</li>
     * <li>{@link TelephonyManager#SIM_STATE_ABSENT        } : 1</li>
     * <li>{@link TelephonyManager#SIM_STATE_PIN_REQUIRED  } : 2</li>
     * <li>{@link TelephonyManager#SIM_STATE_PUK_REQUIRED  } : 3</li>
     * <li>{@link TelephonyManager#SIM_STATE_NETWORK_LOCKED} : 4</li>
     * <li>{@link TelephonyManager#SIM_STATE_READY         } : 5</li>
     * </ul>
     *
     * @return the sim card state
     */
    public static int getSimState() {
        try {
            TelephonyManager tm =
                    (TelephonyManager) Utils.getApp().getSystemService(PHONE);
            // 0 equals SIM_STATE_UNKNOWN, so a missing service or a failure looks the same as an
            // unknown SIM state.
            return tm != null ? tm.getSimState() : 0;
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * Return the sim operator name.
     * <p>return the name of sim operator</p>
     *
     * @return the sim operator name
     */
    public static String getSimOperatorName() {
        try {
            TelephonyManager tm =
                    (TelephonyManager) Utils.getApp().getSystemService(PHONE);
            return tm != null ? tm.getSimOperatorName() : null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Return the sim operator code
     * <p>return the mobile country code and mobile network code</p>
     *
     * @return the sim operator code
     */
    public static String getSimOperatorCode() {
        TelephonyManager tm =
                (TelephonyManager) Utils.getApp().getSystemService(PHONE);
        // Reads getNetworkOperator, the MCC+MNC of the network the device is registered on. When
        // roaming this can differ from the SIM's own code returned by getSimOperator. There is no
        // try/catch here.
        return tm != null ? tm.getNetworkOperator() : null;
    }

    /**
     * Return the serial number of SIM
     *
     * @return the serial number of SIM null at error
     */
    public static String getSimSerialNumber() {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            return null;
        }
        try {
            TelephonyManager tm =
                    (TelephonyManager) Utils.getApp().getSystemService(PHONE);
            return tm != null ? tm.getSimSerialNumber() : null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Return the phone number of MSISDN.
     * <p>return the phone number of MSISDN</p>
     * <p>{@code <uses-permission android:name="android.permission.READ_PHONE_STATE"/>}</p>
     *
     * @return phone number of MSISDN
     */
    public static String getSimMSISDN() {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            return null;
        }
        try {
            TelephonyManager tm =
                    (TelephonyManager) Utils.getApp().getSystemService(PHONE);
            return tm != null ? tm.getLine1Number() : null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getSimOperator() {
        try {
            TelephonyManager tm =
                    (TelephonyManager) Utils.getApp().getSystemService(PHONE);
            return tm != null ? tm.getSimOperator() : null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getSimOperatorByMnc(){
        TelephonyManager tm =
                (TelephonyManager) Utils.getApp().getSystemService(PHONE);
        String operator = tm != null ? tm.getSimOperator() : null;
        if(operator == null){
            return null;
        }
        // A few known MCC+MNC codes map to a fixed display name, and "46000", "46002" and "46007"
        // share one name. Any other code, including an empty string, is returned unchanged.
        switch (operator) {
            case "46000":
            case "46002":
            case "46007":
                return "中国移动";
            case "46001":
                return "中国联通";
            case "46003":
                return "中国电信";
        }
        return operator;
    }

    public static String getCID() {
        // Stays 0 when there is no cell location, when the location is neither GSM nor CDMA, or
        // when anything throws. A null service fails inside the try and is caught too. For CDMA
        // the base station id is used as the cell id.
        int cid = 0;
        TelephonyManager telephonyManager =
                (TelephonyManager) Utils.getApp().getSystemService(PHONE);
        try {
            CellLocation cellLocation = telephonyManager.getCellLocation();
            if (cellLocation != null) {
                if (cellLocation instanceof GsmCellLocation) {
                    cid = ((GsmCellLocation) cellLocation).getCid();
                }
                if (cellLocation instanceof CdmaCellLocation) {
                    cid = ((CdmaCellLocation) cellLocation).getBaseStationId();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "" + cid;
    }

    public static String getLac() {
        // Built by appending to an empty string, so a failure or an unknown location type gives
        // "", unlike the "0" from getCID. For CDMA the network id is used.
        String lac = "";
        TelephonyManager telephonyManager =
                (TelephonyManager) Utils.getApp().getSystemService(PHONE);
        try {
            CellLocation cellLocation = telephonyManager.getCellLocation();
            if (cellLocation != null) {
                if (cellLocation instanceof GsmCellLocation) {
                    lac = lac + ((GsmCellLocation) cellLocation).getLac();
                }
                if (cellLocation instanceof CdmaCellLocation) {
                    lac = lac + ((CdmaCellLocation) cellLocation).getNetworkId();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return lac;
    }

    public static int getCellSignalStrength() {
        int signalStrength = 0;
        TelephonyManager telephonyManager =
                (TelephonyManager) Utils.getApp().getSystemService(PHONE);
        try {
            // Returns 0 when the service is missing or reports no cells. A SecurityException from
            // getAllCellInfo is caught below and also gives 0.
            if(telephonyManager == null || telephonyManager.getAllCellInfo() == null || telephonyManager.getAllCellInfo().isEmpty()){
                return signalStrength;
            }
            // Takes the dBm of the first registered cell of one of the four handled types, then
            // stops. Unregistered neighbour cells and other cell types are skipped, and 0 remains
            // if none match.
            for (CellInfo cellInfo : telephonyManager.getAllCellInfo()) {
                if (!cellInfo.isRegistered()) {
                    continue;
                }else {
                    if (cellInfo instanceof CellInfoGsm) {
                        // 2G
                        signalStrength = ((CellInfoGsm) cellInfo).getCellSignalStrength().getDbm();
                        break;
                    } else if (cellInfo instanceof CellInfoCdma) {
                        // 2G
                        signalStrength = ((CellInfoCdma) cellInfo).getCellSignalStrength().getDbm();
                        break;
                    } else if (cellInfo instanceof CellInfoLte) {
                        // 4G
                        signalStrength = ((CellInfoLte) cellInfo).getCellSignalStrength().getDbm();
                        break;
                    } else if (cellInfo instanceof CellInfoWcdma) {
                        // 3G
                        signalStrength = ((CellInfoWcdma) cellInfo).getCellSignalStrength().getDbm();
                        break;
                    }
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return signalStrength;
    }

    /**
     * 跳转拨号界面
     *
     * @param phoneNumber 号码
     */
    public static void dial(final String phoneNumber) {
        Utils.getApp().startActivity(IntentUtils.getDialIntent(phoneNumber, true));
    }

    /**
     * 拨打电话
     *
     * @param phoneNumber 号码
     */
    public static void call(final String phoneNumber) {
        Utils.getApp().startActivity(IntentUtils.getCallIntent(phoneNumber, true));
    }

    /**
     * 跳转到发送信息界面
     *
     * @param phoneNumber 号码
     * @param content     短信内容
     */
    public static void sendSms(final String phoneNumber, final String content) {
        Utils.getApp().startActivity(IntentUtils.getSendSmsIntent(phoneNumber, content, true));
    }

    public static void sendSms(Context context, String body, List<String> phones) {
        String separator = "";
        // On devices whose manufacturer is Samsung (case-insensitive), recipients are joined with
        // commas; elsewhere with semicolons. For example, ["111","222"] becomes "smsto:111;222" on
        // other devices.
        if ("Samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            separator = ",";
        } else {
            separator = ";";
        }

        String addresses = "";
        // A null or empty list gives a bare "smsto:" with no recipient, so the user fills in the
        // number.
        if (phones != null && !phones.isEmpty()) {
            addresses = TextUtils.join(separator, phones);
        } else {
            addresses = "";
        }

        Uri uri = Uri.parse("smsto:" + addresses);
        Intent it = new Intent();
        it.setData(uri);
        it.putExtra("sms_body", body);
        it.setAction(android.content.Intent.ACTION_SENDTO);
        // Pinning the default SMS app sends the intent straight to it. If no default is set, the
        // intent stays open to any app that handles it.
        String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);
        if (defaultSmsPackageName != null) {
            it.setPackage(defaultSmsPackageName);
        }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Any failure, such as no app handling ACTION_SENDTO, is silently swallowed.
        try{
            context.startActivity(it);
        }catch (Exception e){

        }

    }

    /**
     * 邮件发送
     *
     * @param email 邮箱地址
     */
    public static void sendEmail(final String email) {
        // A null or empty address starts nothing.
        if(TextUtils.isEmpty(email)){
            return;
        }
        Utils.getApp().startActivity(IntentUtils.getSendEmailIntent(email, true));
    }

    /**
     * 唯一id
     * debug apk 下优先使用 deviceid 属性
     */
    public static String getUniqueId() {
        String deviceID = null;
        // Only in a debug build, a non-empty "deviceid" property replaces the computed id.
        if(EnvironmentUtils.isApkInDebug()){
            deviceID = DeviceUtils.getStringProp("deviceid");
            if(!TextUtils.isEmpty(deviceID)){
                return deviceID;
            }
        }


        try {
            // If the property is absent, the fixed fallback value is appended. If the call throws,
            // deviceID stays null and string concatenation appends the text "null" after the
            // Android ID.
            deviceID = SystemProperties.get("ro.boot.serialno", "012345");
        } catch (Exception e) {
            LogUtils.e(ApmTag.Q1_APM_DEVICE, "getUniqueId: " + Log.getStackTraceString(e));
        }


        return DeviceUtils.getAndroidID() + deviceID;
    }

    /**
     * sim 卡类型
     */
    public static int getSimType() {
        TelephonyManager tm =
                (TelephonyManager) Utils.getApp().getSystemService(PHONE);
        // Returns a TelephonyManager NETWORK_TYPE_* constant for the current network. There is no
        // null check, so a missing service throws.
        return tm.getNetworkType();
    }


    /**
     * 国家
     * @return
     */
    public static String getSimCountry(){
        TelephonyManager tm =
                (TelephonyManager) Utils.getApp().getSystemService(PHONE);
       // There is no null check or catch, so a missing service throws to the caller.
       return tm.getSimCountryIso();
    }
    /**
     * mcc
     * @return
     */
    public static String getSimMcc(){
        StringBuilder mcc = new StringBuilder();
        SubscriptionManager sm=(SubscriptionManager) Utils.getApp().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        List<SubscriptionInfo> list;
        try {
            // Without READ_PHONE_STATE this throws SecurityException, which gives null. The
            // SubscriptionManager itself is not null-checked.
            list = sm.getActiveSubscriptionInfoList();//有多卡信息
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
        if(null != list && list.size() >0){
            // Only the first active subscription is read, because the loop breaks after one
            // append. On a dual-SIM device the second card is ignored; getSimMnc works the same
            // way.
            for(SubscriptionInfo info : list){
                mcc.append(info.getMcc());
                break;
            }
        }else {
            return null;
        }
        return mcc.toString();
    }
    /**
     * mnc
     * @return
     */
    public static String getSimMnc(){
        StringBuilder mnc = new StringBuilder();
        SubscriptionManager sm = (SubscriptionManager) Utils.getApp().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        List<SubscriptionInfo> list;
        try {
            list = sm.getActiveSubscriptionInfoList();//有多卡信息
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
        if(null != list && list.size() >0){
            for(SubscriptionInfo info : list){
                // Before Android 10 only the int getMnc is there, so leading zeros are lost: an
                // MNC of "01" comes out as "1".
                mnc.append(Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? info.getMncString() : String.valueOf(info.getMnc()));
                break;
            }
        }else {
            return null;
        }
        return mnc.toString();
    }

}
