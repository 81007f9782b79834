package com.q1.sdk.common.sdk;

/**
 * 权限处理
 *
 */
public interface PermissionsIpm {

    /**
     * 获取权限的回调
     *
     * @param requestCode  请求code
     * @param permissions  请求的权限 List
     * @param grantResults 请求权限结果
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
