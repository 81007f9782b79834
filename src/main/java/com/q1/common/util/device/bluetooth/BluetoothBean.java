/*
 * Builds a JSON payload of Bluetooth details on top of the jsonObject inherited from BaseBean, one
 * key per setter. The nested DeviceBean builds the object for a single paired device, and those
 * objects are gathered into the "device" array. Text values pass through the inherited isEmpty
 * before they are stored.
 */
package com.q1.common.util.device.bluetooth;

import com.q1.common.util.device.BaseBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bluetooth facts of the phone and its paired devices, kept as JSON.
 */
class BluetoothBean extends BaseBean {

    void setBluetoothAddress(String address) {
        put("bluetoothAddress", isEmpty(address));
    }

    void setEnabled(boolean enabled) {
        put("isEnabled", enabled);
    }

    void setPhoneName(String name) {
        put("phoneName", isEmpty(name));
    }

    void setDevice(List<JSONObject> devices) {
        // Each call replaces any earlier "device" array rather than appending to it.
        put("device", new JSONArray(devices));
    }

    @Override
    protected JSONObject toJSONObject() {
        return super.toJSONObject();
    }

    /**
     * A JSONException is only logged, so a value that is rejected leaves its key unset and the
     * rest of the bean unaffected.
     */
    private void put(String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static class DeviceBean extends BaseBean {

        void setAddress(String address) {
            try {
                jsonObject.put("address", isEmpty(address));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        void setName(String name) {
            try {
                jsonObject.put("name", isEmpty(name));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected JSONObject toJSONObject() {
            return super.toJSONObject();
        }
    }
}
