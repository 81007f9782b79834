/*
 * Builds a JSON snapshot of Bluetooth state through a BluetoothBean: the address from the secure
 * setting, whether the adapter is on, its name, and the name and address of each bonded device.
 * Fields are filled in that order. An exception partway through is logged, and the bean is
 * returned holding only the fields set before it.
 */
package com.q1.common.util.device.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 获取蓝牙信息
 */

class BluetoothInfo {

    private static final String TAG = BluetoothInfo.class.getSimpleName();

    static JSONObject getMobBluetooth(Context context) {
        BluetoothBean bluetoothBean = new BluetoothBean();
        try {
            // 获取蓝牙的Mac地址
            bluetoothBean.setBluetoothAddress(Settings.Secure.getString(context.getContentResolver(), "bluetooth_address"));

            // 手机是否支持蓝牙功能
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // A null default adapter means the device has no Bluetooth support; the result then
            // carries only the address.
            if (bluetoothAdapter == null)
                return bluetoothBean.toJSONObject();
            // 蓝牙总开关是否打开
            bluetoothBean.setEnabled(bluetoothAdapter.isEnabled());
            // 手机蓝牙名称
            bluetoothBean.setPhoneName(bluetoothAdapter.getName());
            // 已配对蓝牙设备信息(多个)
            Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
            // Set on the bean even when nothing is bonded, so the bean holds an empty list rather
            // than none.
            List<JSONObject> devices = new ArrayList<JSONObject>();
            if (bondedDevices.size() > 0) {
                for (BluetoothDevice bluetoothDevice : bondedDevices) {  // 蓝牙设备的Mac地址
                    BluetoothBean.DeviceBean deviceBean = new BluetoothBean.DeviceBean();
                    deviceBean.setAddress(bluetoothDevice.getAddress());
                    deviceBean.setName(bluetoothDevice.getName());
                    devices.add(deviceBean.toJSONObject());
                }

            }
            bluetoothBean.setDevice(devices);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        return bluetoothBean.toJSONObject();
    }

}
