/*
 * Two independent helpers for runtime permissions. One splits a permission result into granted and
 * denied lists and reports them to each receiver that implements PermissionCallbacks. The other
 * checks a denied list and, at most once per call, shows a dialog that can open the app's settings
 * screen.
 */
package com.jalvinix.shanxi.components_v2_3.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限结果的分发，以及被"不再询问"拒绝后引导去设置页
 */
public class EasyPermissions {

    /**
     * onPermissionsAllGranted fires only when at least one permission was granted and none was
     * denied.
     */
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);

        void onPermissionsAllGranted();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // grantResults is read at the same index as permissions, so it must be at least as long.
        // An empty permissions array leads to no callbacks at all.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Receivers that do not implement PermissionCallbacks are skipped silently. All receivers
        // get the same two list instances.
        for (Object object : receivers) {
            if (!(object instanceof PermissionCallbacks)) {
                continue;
            }
            PermissionCallbacks callbacks = (PermissionCallbacks) object;
            // Each receiver gets granted, then denied, then all-granted. For example, results
            // GRANTED and DENIED give one granted call and one denied call, but no all-granted
            // call.
            if (!granted.isEmpty()) {
                callbacks.onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                callbacks.onPermissionsDenied(requestCode, denied);
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                callbacks.onPermissionsAllGranted();
            }
        }
    }

    // 有权限被永久拒绝时弹框引导去应用设置页，返回是否弹出
    public static boolean checkDeniedPermissionsNeverAskAgain(Object object, String rationale, int positiveButton, int negativeButton,
                                                              DialogInterface.OnClickListener negativeButtonOnClickListener, List<String> deniedPerms) {
        // A support Fragment that is not attached gives a null Activity, and so does any other
        // kind of object; the method then returns false without showing anything.
        final Activity activity = object instanceof Fragment ? ((Fragment) object).getActivity()
                : object instanceof Activity ? (Activity) object : null;
        if (activity == null) {
            return false;
        }
        for (String perm : deniedPerms) {
            // For a denied permission, shouldShowRequestPermissionRationale returns false once the
            // user chose not to be asked again. The first such permission shows one dialog and
            // returns true, so later entries are not checked.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                new AlertDialog.Builder(activity)
                        .setMessage(rationale)
                        .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The positive button opens this app's details settings screen,
                                // found through a package: URI built from the package name.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivity(intent);
                            }
                        })
                        .setNegativeButton(negativeButton, negativeButtonOnClickListener)
                        .create()
                        .show();
                return true;
            }
        }
        // An empty list also ends here.
        return false;
    }
}
