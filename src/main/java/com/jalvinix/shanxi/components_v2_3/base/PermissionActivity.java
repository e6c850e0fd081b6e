/*
 * Gives Fragmentation-based activities the runtime permission flow of base.PermissionActivity by
 * calling its static helpers. checkPermission stores the listener and starts the request. Results
 * carrying RC_PERM go to EasyPermissions, which calls back here. A denial goes to permsDenied, and
 * the stored listener's superPermission runs only when all permissions are granted.
 */
package com.jalvinix.shanxi.components_v2_3.base;

import android.support.annotation.NonNull;

import com.jalvinix.shanxi.components_v2_3.utils.EasyPermissions;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Fragmentation页面的运行时权限申请，逻辑与 base.PermissionActivity 共用
 */
public class PermissionActivity extends SupportActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Kept after use; each checkPermission call replaces it.
     */
    private CheckPermListener mListener;

    public interface CheckPermListener extends com.jalvinix.shanxi.base.PermissionActivity.CheckPermListener {
    }

    public void checkPermission(CheckPermListener listener, int resString, String... perms) {
        mListener = listener;
        com.jalvinix.shanxi.base.PermissionActivity.requestPerms(this, listener, resString, perms);
    }

    public boolean cameraIsCanUse() {
        return com.jalvinix.shanxi.base.PermissionActivity.isCameraCanUse();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with any other request code go only to the superclass.
        if (requestCode == com.jalvinix.shanxi.base.PermissionActivity.RC_PERM) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        com.jalvinix.shanxi.base.PermissionActivity.permsDenied(this, perms);
    }

    @Override
    public void onPermissionsAllGranted() {
        if (mListener != null) {
            mListener.superPermission();
        }
    }
}
