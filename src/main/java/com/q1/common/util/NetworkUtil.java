/*
 * Sorts the device's active connection into a short label. ConnectivityManager is asked for the
 * active network first, and for mobile data mobileMode then maps the radio subtype to a
 * generation. Every path, failures included, returns a label instead of throwing, so callers can
 * log or report the result directly.
 */
package com.q1.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The kind of network the device is on.
 */
public class NetworkUtil {

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "MOBILE" (other mobile), "ETHERNET", "UNKNOWN" or "NONE".
     */
    @SuppressWarnings("deprecation")
    public static String getNetMode(Context context) {
        if (context == null) {
            return "UNKNOWN";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getSystemService may return null; that case is treated like having no active network
            // and ends as "NONE" below.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A network that exists but is still connecting also counts as "NONE".
            if (info == null || !info.isConnected()) {
                return "NONE";
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return "WIFI";
                case ConnectivityManager.TYPE_ETHERNET:
                    return "ETHERNET";
                case ConnectivityManager.TYPE_MOBILE:
                    // Only mobile connections carry a radio subtype worth refining, so only they
                    // go through mobileMode.
                    return mobileMode(info.getSubtype());
                default:
                    return "UNKNOWN";
            }
        } catch (Exception e) {
            // Any exception from the system calls gives "UNKNOWN", which keeps it apart from a
            // confirmed lack of connection.
            return "UNKNOWN";
        }
    }

    /**
     * Maps a TelephonyManager subtype to a generation label; for example NETWORK_TYPE_HSPAP gives
     * "3G". Subtypes not listed, NETWORK_TYPE_UNKNOWN among them, fall through to the generic
     * "MOBILE".
     */
    private static String mobileMode(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is grouped with LTE, so it reports "4G".
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }
}
