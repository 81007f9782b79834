/*
 * Public entry point that forwards to BluetoothInfo.getMobBluetooth for a JSON snapshot of
 * Bluetooth state.
 */
package com.q1.common.util.device.bluetooth;

import android.content.Context;

import org.json.JSONObject;

/**
 * 获取蓝牙信息
 */

public class BluetoothHelper extends BluetoothInfo {

    public static JSONObject  mobGetMobBluetooth(Context context){

        return BluetoothInfo.getMobBluetooth(context);
    }
}
