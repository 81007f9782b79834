package com.q1.sdk.common.utils.deivice;

import java.util.UUID;

/**
 * Device identity and environment checks. The implementation caches identifiers in memory after
 * the first lookup.
 */
public interface DeviceManager {

    /**
     * get device uuid
     */
    UUID getDeviceUuid();

    String getImei();

    /**
     * check the app is running in an emulator environment
     */
    boolean isEmulator();

    /**
     * 是否采用16k页运行APP
     */
    boolean kb_16();
}
