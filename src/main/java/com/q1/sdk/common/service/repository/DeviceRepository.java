/*
 * Caches device properties from DeviceParameter as strings, filling each field on its first getter
 * call and returning the stored text afterwards. Every field starts as an empty string, and each
 * getter treats empty as not loaded yet, so a source that returns empty or null text is queried
 * again on the next call.
 */
package com.q1.sdk.common.service.repository;

import android.text.TextUtils;

import com.q1.sdk.common.config.DeviceParameter;
import com.q1.sdk.common.service.repository.base.AbsRepository;

public class DeviceRepository extends AbsRepository {

    /**
     * Empty until isEmulator() first runs, then holds "1" when DeviceParameter reports an emulator
     * and "0" otherwise.
     */
    private String isEmulator = "";
    private String phoneBrand = "";
    private String phoneManufacturer = "";
    private String deviceType = "";
    private String systemLanguage = "";
    private String zoneOffset = "";
    private String carrier = "";
    private String screenResolution = "";

    public String isEmulator() {
        if (TextUtils.isEmpty(isEmulator)) {
            // Once "1" or "0" is stored the field is non-empty, so DeviceParameter.isEmulator()
            // runs at most once per instance.
            isEmulator = DeviceParameter.isEmulator() ? "1" : "0";
        }
        return isEmulator;
    }

    public String getPhoneBrand() {
        if (TextUtils.isEmpty(phoneBrand)) {
            phoneBrand = DeviceParameter.getPhoneBrand();
        }

        return phoneBrand;
    }

    public String getPhoneManufacturer() {
        if (TextUtils.isEmpty(phoneManufacturer)) {
            phoneManufacturer = DeviceParameter.getPhoneManufacturer();
        }

        return phoneManufacturer;
    }

    public String getDeviceType() {
        if (TextUtils.isEmpty(deviceType)) {
            deviceType = DeviceParameter.getDeviceType();
        }

        return deviceType;
    }

    public String getSystemLanguage() {
        if (TextUtils.isEmpty(systemLanguage)) {
            systemLanguage = DeviceParameter.getSystemLanguage();
        }

        return systemLanguage;
    }

    public String getZoneOffset() {
        if (TextUtils.isEmpty(zoneOffset)) {
            // The offset is turned into text with String.valueOf before it is cached, and the
            // empty check applies to that converted text.
            zoneOffset = String.valueOf(DeviceParameter.getZoneOffset());
        }

        return zoneOffset;
    }

    public String getCarrier() {
        if (TextUtils.isEmpty(carrier)) {
            carrier = DeviceParameter.getCarrier();
        }

        return carrier;
    }

    public String getScreenResolution() {
        if (TextUtils.isEmpty(screenResolution)) {
            screenResolution = DeviceParameter.getScreenResolution();
        }

        return screenResolution;
    }

}
