/*
 * Declares the callbacks a permission requester supplies: which permissions to ask for, a request
 * code to tell results apart, and hooks for success and failure.
 */
package com.ok.unitycore.core.Permission;

public interface PermissionInterface {
    /**
     * 请求权限列表，子类必须重写这个方法，在里面返回自己需要申请的权限
     */
    String[] getPermissions();

    /**
     * 请求权限码，用户可以自定义，这里只是为了在onRequestPermissionsResult对请求进行区分
     */
    int getPermissionsRequestCode();

    /**
     * 请求权限成功，成功获取后就是会到这个回调
     */
    void requestPermissionsSuccess();

    /**
     * 请求权限失败，可再次进行申请，也可以跳转设置页面进行手动授权
     */
    void requestPermissionsFail();
}
