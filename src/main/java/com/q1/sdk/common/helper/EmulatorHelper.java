/*
 * Decides whether login or registration is blocked on this device. It combines three inputs: the
 * emulator flag from DeviceRepository, a mode number from the cached ConfigEntity, and an
 * OS-version threshold string from the same config. Mode 0 blocks emulators, mode 2 blocks OS
 * versions at or below the threshold, and mode 3 blocks either one. Any other mode, or a missing
 * config, allows the action. Login and register follow the same logic but read separate config
 * fields.
 */
package com.q1.sdk.common.helper;

import android.os.Build;
import android.text.TextUtils;

import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.data.ConfigEntity;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ConfigRepository;
import com.q1.sdk.common.service.repository.DeviceRepository;
import com.q1.sdk.common.utils.ParseUtils;

public class EmulatorHelper extends Q1Object.Q1LoginObject {

    /**
     * 是否禁止登录
     *
     * @return true：禁止登录 false：不禁止登录
     */
    public static boolean isForbidLogin() {

        // 是否模拟器
        boolean isEmulator = isEmulator();

        // The config is read from the cache, so a missing or still-unfilled entry falls through to
        // allowing login.
        ConfigEntity configEntity = CacheFactory.obtainRepository(ConfigRepository.class).getConfigInfo();
        if (configEntity == null || configEntity.getResult() == null) {
            SDKLogger.w("EmulatorHelper.isForbidLogin: configEntity 为空，默认允许登录");
            return false;
        }

        // 模拟器登录配置
        int simulatorLogin = configEntity.getResult().getSimulatorLogin();

        // 模拟器禁止登录
        if (simulatorLogin == 0 && isEmulator) {
            // Mode 0 blocks emulators only, whatever the OS version.
            return true;
        }

        // 指定系统版本以内的系统禁止登录
        if (simulatorLogin == 2 && isRefuseOsVersionLogin(configEntity)) {
            // Mode 2 ignores the emulator flag and checks only the OS-version threshold.
            return true;
        }

        // 指定系统版本以内的系统、模拟器禁止登录
        if (simulatorLogin == 3 &&
                (isRefuseOsVersionLogin(configEntity) || isEmulator)) {
            // Mode 3 blocks when either condition holds. For example, a non-emulator running OS 7
            // under a threshold of 8 is still blocked.
            return true;
        }
        // Any mode other than 0, 2 or 3, such as 1, never blocks login.
        return false;
    }

    /**
     * 是否禁止注册
     *
     * @return true：禁止注册 false：不禁止注册
     */
    public static boolean isForbidRegister() {

        // 是否模拟器
        boolean isEmulator = isEmulator();

        ConfigEntity configEntity = CacheFactory.obtainRepository(ConfigRepository.class).getConfigInfo();
        if (configEntity == null || configEntity.getResult() == null){
            SDKLogger.w("EmulatorHelper.isForbidRegister: configEntity 为空，默认允许注册");
            return false;
        }

        // 模拟器注册配置
        int simulatorRegister = configEntity.getResult().getSimulatorRegister();

        // 模拟器禁止注册
        if (simulatorRegister == 0 && isEmulator) {
            // Uses the same mode scheme as isForbidLogin, but with the register-specific config
            // fields.
            return true;
        }

        // 指定系统版本以内的系统禁止注册
        if (simulatorRegister == 2 && isRefuseOsVersionRegister(configEntity)) {
            return true;
        }

        // 指定系统版本以内的系统、模拟器禁止注册
        if (simulatorRegister == 3 &&
                (isRefuseOsVersionRegister(configEntity) || isEmulator)) {
            return true;
        }
        // Any mode other than 0, 2 or 3 never blocks registration.
        return false;
    }

    private static boolean isEmulator() {
        String isEmulator = CacheFactory.obtainRepository(DeviceRepository.class).isEmulator();
        // Only the exact string "1" counts as an emulator. Null or any other value means a real
        // device.
        return "1".equals(isEmulator);
    }

    /**
     * 系统版本限制
     *
     * @return true：禁止登录 false：不禁止登录
     */
    private static boolean isRefuseOsVersionLogin(ConfigEntity configEntity) {
        String simulatorLoginVersion = configEntity.getResult().getSimulatorLoginVersion();
        // An empty threshold means there is no version limit, so the device is never refused on OS
        // version.
        if (TextUtils.isEmpty(simulatorLoginVersion)) {
            return false;
        }

        try {
            // The threshold is parsed as a double so that values like "8.1" are accepted. The
            // fraction is dropped later in isRefuseOsVersion.
            double refuseOsVersion = ParseUtils.stringToDouble(simulatorLoginVersion, 0);
            return isRefuseOsVersion(refuseOsVersion);
        } catch (Exception e) {
            SDKLogger.d("EmulatorHelper: 解析 simulatorLoginVersion 类型错误, exception msg:" + e.getMessage() +
                    "; simulatorLoginVersion:" + simulatorLoginVersion);
            return false;
        }
    }

    /**
     * 系统版本限制
     *
     * @return true：禁止注册 false：不禁止注册
     */
    private static boolean isRefuseOsVersionRegister(ConfigEntity configEntity) {
        String simulatorRegisterVersion = configEntity.getResult().getSimulatorRegisterVersion();
        if (TextUtils.isEmpty(simulatorRegisterVersion)) {
            return false;
        }

        try {
            double refuseOsVersion = ParseUtils.stringToDouble(simulatorRegisterVersion, 0);
            return isRefuseOsVersion(refuseOsVersion);
        } catch (Exception e) {
            SDKLogger.d("EmulatorHelper: 解析 simulatorRegisterVersion 类型错误, exception msg:" + e.getMessage() +
                    "; simulatorRegisterVersion:" + simulatorRegisterVersion);
            return false;
        }
    }

    /**
     * 取系统版本号前两位并去掉 "."：
     * demo：4.4.2   -->  4
     * demo：5.0.1   -->  5
     * demo：7.1.1   -->  7
     * demo：10      -->  10
     * demo：11      -->  11
     * <p>
     * 规则：系统版本 <= 配置版本（取整），那么此系统就在配置范围之内
     * <p>
     *
     * @return true -> 返回范围内的系统版本；false -> 返回配置范围之外的系统版本
     */
    private static boolean isRefuseOsVersion(double refuseOsVersion) {
        String deviceSystem = Build.VERSION.RELEASE;
        // Keeps at most the first two characters and removes dots. "4.4.2" becomes "4." and then
        // "4", "10" stays "10", and "12.1" becomes "12".
        deviceSystem = deviceSystem.substring(0, Math.min(2, deviceSystem.length())).replace(".", "");
        try {
            int deviceSystemVersion = ParseUtils.stringToInt(deviceSystem, 0);
            // The threshold is truncated toward zero. A threshold of 8.9 becomes 8, so a device on
            // 8 is refused and a device on 9 is not.
            return deviceSystemVersion <= (int) refuseOsVersion;
        } catch (Exception e) {
            SDKLogger.d("EmulatorHelper: isRefuseOsVersion 解析系统版本号类型错误, exception msg:" + e.getMessage());
            return false;
        }
    }
}
