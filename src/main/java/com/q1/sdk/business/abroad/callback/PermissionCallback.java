/*
 * Receives the outcome of a runtime permission request as three lists: granted, denied and
 * permanently denied. Each list may hold all or only part of the requested permissions.
 */
package com.q1.sdk.business.abroad.callback;

import java.util.List;

public interface PermissionCallback {

    /**
     * 权限申请成功回调，permissions为成功授权的权限列表，全部授权或部分授权
     * @param permissions
     */
    void onPermissionsGranted(List<String> permissions);

    /**
     * 权限申请被拒回调，permissions为被拒绝的权限列表，全部被拒或部分被拒
     * @param permissions
     */
    void onPermissionsDenied(List<String> permissions);

    /**
     * 权限申请被永久拒绝回调，permissions为被拒绝的权限列表，全部被拒或部分被拒
     * @param permissions
     */
    void onPermissionsPermanentlyDenied(List<String> permissions);
}
