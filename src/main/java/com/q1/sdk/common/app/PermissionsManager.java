/*
 * Implements permission checks and requests on top of EasyPermissions. Checks use the app context
 * from Q1ContextWrapper, and request dialogs use the current top activity as host. One shared
 * instance keeps the PermissionCallback from the latest request. The host must pass the system's
 * result into onRequestPermissionsResult, which hands it to EasyPermissions, which calls the inner
 * callbacks that relay to that stored callback. hasPermission and both request methods return
 * false or do nothing while the wrapper has no context.
 */
package com.q1.sdk.common.app;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.R;
import com.q1.sdk.common.constants.Q1Object;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * <pre>
 *     desc   : 基于 {@link EasyPermissions} 对 {@link PermissionManagerImp} 进行的实现
 * </pre>
 */
public class PermissionsManager extends Q1Object.Q1UtilsObject implements PermissionManagerImp {
    /**
     * 权限请求码
     */
    private static final int REQUEST_PERMISSIONS_CODE = 10000;

    /**
     * 权限回调
     */
    private PermissionCallback permissionCallback;
    /**
     * Relays per-permission results to the callback stored by the most recent request; a new
     * request made before an earlier one finishes replaces that callback, so the earlier caller
     * hears nothing.
     */
    private final EasyPermissions.PermissionCallbacks permissionCallbacks = new EasyPermissions.PermissionCallbacks() {
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                               int[] grantResults) {
            // Only logs; the granted and denied callbacks below carry the actual results.
            SDKLogger.d("onRequestPermissionsResult");
        }

        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            // With no stored callback the result is dropped.
            if (permissionCallback == null) return;
            permissionCallback.onPermissionsGranted(perms);
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            // EasyPermissions reports all denied permissions in one list; each is tested alone
            // against the top activity so permanent and ordinary denials can be reported
            // separately.
            if (permissionCallback == null || isNotInit()) return;
            /***这里是个列表，且可能同时包含  普通拒绝 & 永久拒绝，需要剥离处理**/
            List<String> somethingIsPermanentlyDenied = new ArrayList<>();
            List<String> somethingIsDenied = new ArrayList<>();
            for (String denied : perms) {
                List<String> item = new ArrayList<>();
                item.add(denied);
                if (EasyPermissions.somePermissionPermanentlyDenied(
                        Q1ContextWrapper.getTopActivity(), item)) {
                    somethingIsPermanentlyDenied.add(denied);
                } else {
                    somethingIsDenied.add(denied);
                }
            }
            // Permanent denials are reported before ordinary ones, and both fire when both kinds
            // occur; e.g. denied [CAMERA, POST_NOTIFICATIONS] with only CAMERA permanently denied
            // gives onPermissionsPermanentlyDenied([CAMERA]) then
            // onPermissionsDenied([POST_NOTIFICATIONS]).
            if (somethingIsPermanentlyDenied.size() > 0) {
                //有永久拒绝
                permissionCallback.onPermissionsPermanentlyDenied(somethingIsPermanentlyDenied);
            }
            if (somethingIsDenied.size() > 0) {
                //有普通拒绝
                permissionCallback.onPermissionsDenied(somethingIsDenied);
            }
        }
    };

    /**
     * Private so getInstance is the only way to obtain the manager.
     */
    private PermissionsManager() {
    }

    public EasyPermissions.PermissionCallbacks getPermissionCallbacks() {
        return permissionCallbacks;
    }

    @Override
    public boolean hasPermission(String[] permissions) {
        if (isNotInit()) return false;
        return EasyPermissions.hasPermissions(Q1ContextWrapper.getContext(), permissions);
    }

    @Override
    public void requestPermissions(String rationale, String[] permissions, PermissionCallback permissionCallback) {
        if (isNotInit()) return;
        // Stored before asking so the inner callbacks can reach it when the result arrives.
        this.permissionCallback = permissionCallback;
        // Already granted: the callback fires at once with every requested permission and no
        // dialog is shown.
        if (this.hasPermission(permissions)) {
            this.permissionCallback.onPermissionsGranted(new ArrayList<>(Arrays.asList(permissions)));
        } else {
            // All requests share one request code, so results are matched only by whichever
            // callback is stored when they arrive.
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(Q1ContextWrapper.getTopActivity(), REQUEST_PERMISSIONS_CODE, permissions)
                    .setRationale(rationale)
                    .setPositiveButtonText(R.string.str_confirm)
                    .setNegativeButtonText(R.string.q1_cancel).build());
        }
    }

    @Override
    public void requestPermissions(String[] permissions, PermissionCallback permissionCallback) {
        if (isNotInit()) return;
        this.permissionCallback = permissionCallback;
        // Unlike the rationale overload, this skips the granted check and passes the SDK's default
        // rationale string resource.
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(Q1ContextWrapper.getTopActivity(), REQUEST_PERMISSIONS_CODE, permissions)
                .setRationale(R.string.permissions_request_message)
                .setPositiveButtonText(R.string.str_confirm)
                .setNegativeButtonText(R.string.q1_cancel).build());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Must be called from the host activity's result handler; without it no callback fires for
        // a request that showed a dialog.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, getPermissionCallbacks());
    }

    /**
     * A null context from the wrapper is taken to mean the SDK is not initialised.
     */
    private boolean isNotInit() {
        return Q1ContextWrapper.getContext() == null;
    }

    /**
     * Holder class: the instance is created the first time getInstance touches it, and class
     * initialisation runs that creation once.
     */
    private static final class PermissionsManagerHandler {
        private static final PermissionsManager PERMISSIONS_MANAGER = new PermissionsManager();
    }

    public static PermissionsManager getInstance() {
        return PermissionsManagerHandler.PERMISSIONS_MANAGER;
    }

}
