/*
 * Runtime-permission helper built on the EasyPermissions utility. checkPermission stores a
 * callback and calls the static requestPerms. requestPerms runs the callback at once if every
 * permission is already granted. Otherwise it requests the missing permissions under RC_PERM,
 * first showing an explanation dialog when the platform says a rationale is due. The system result
 * is passed to EasyPermissions with this activity as the callbacks; onPermissionsAllGranted runs
 * the stored callback, and onPermissionsDenied offers the settings screen. The static methods work
 * on any Activity passed in.
 */
package com.jalvinix.shanxi.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.utils.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请（components_v2_3.base.PermissionActivity 共用这里的静态方法）
 */
public class PermissionActivity extends BaseMethodsActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * One request code shared by requestPerms and the result filter below; results with other
     * codes are not forwarded to EasyPermissions.
     */
    public static final int RC_PERM = 123;

    /**
     * Only the latest listener is kept; a second checkPermission before the result arrives
     * replaces the first.
     */
    private CheckPermListener mListener;

    public interface CheckPermListener {
        //权限通过后执行
        void superPermission();
    }

    public void checkPermission(CheckPermListener listener, int resString, String... perms) {
        mListener = listener;
        requestPerms(this, listener, resString, perms);
    }

    public boolean cameraIsCanUse() {
        return isCameraCanUse();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RC_PERM) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        permsDenied(this, perms);
    }

    @Override
    public void onPermissionsAllGranted() {
        if (mListener != null) {
            mListener.superPermission();
        }
    }

    /**
     * 已有权限则直接执行，否则申请（曾被拒绝过时先说明用途）
     */
    public static void requestPerms(final Activity activity, CheckPermListener listener, int resString, String... perms) {
        // Collects only the permissions not yet granted, and only these are ever requested.
        final List<String> denied = new ArrayList<>();
        // Becomes true if any missing permission needs a rationale; with two missing permissions
        // where only one was refused before, the dialog is still shown.
        boolean rationale = false;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                denied.add(perm);
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
            }
        }
        // Nothing is missing, so the callback runs synchronously and no request is made; a null
        // listener means nothing happens at all.
        if (denied.isEmpty()) {
            if (listener != null) {
                listener.superPermission();
            }
        } else if (rationale) {
            // Cancel only closes the dialog, so no request is made and the callback does not run.
            new AlertDialog.Builder(activity)
                    .setMessage(activity.getString(resString))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), RC_PERM);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), RC_PERM);
        }
    }

    /**
     * 权限被拒绝且不再询问时引导去设置页
     */
    public static void permsDenied(Activity activity, List<String> perms) {
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(activity, activity.getString(R.string.perm_tip),
                R.string.setting, R.string.cancel, null, perms);
    }

    /**
     * 6.0以下判断相机是否可用
     */
    public static boolean isCameraCanUse() {
        // Opens the camera and writes its own parameters back. Any exception counts as unusable,
        // including the one raised when open returns null because no camera is available.
        boolean canUse = true;
        Camera camera = null;
        try {
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
        } catch (Exception e) {
            canUse = false;
        }
        // Released whenever it was opened, whatever the outcome of setParameters.
        if (camera != null) {
            camera.release();
        }
        return canUse;
    }
}
