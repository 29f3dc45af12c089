/*
 * Asks the system only for the permissions not yet held, then reports the outcome to the caller's
 * callback. requestPermissions filters the list with checkSelfPermission and answers at once when
 * nothing is missing. Otherwise it opens the system dialog, and onRequestPermissionsResult picks
 * the answer for REQUEST_PERMISSIONS.
 */
package com.melvavex.movevc.ui.activities;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.melvavex.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for screens that ask for runtime permissions and hear the answer through a callback:
 * granted() when every permission asked for is held, denied() otherwise.
 */
public abstract class PermissionManageActivity extends BaseActivity {

    private static final int REQUEST_PERMISSIONS = 0x100;

    /**
     * Holds one callback, replaced on each requestPermissions call, so a request still pending
     * when another starts reports to the newer callback.
     */
    private RequestPermissionCallBack mRequestPermissionCallBack;

    public void requestPermissions(String[] permissions, RequestPermissionCallBack callBack) {
        mRequestPermissionCallBack = callBack;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callBack.granted();
        } else {
            // Only the missing permissions are asked for, so the result arrays cover just those:
            // asking for camera and storage with camera already held sends storage alone.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results under other request codes, or arriving with no callback set, are left to the
        // superclass call above.
        if (requestCode != REQUEST_PERMISSIONS || mRequestPermissionCallBack == null) {
            return;
        }
        // An interrupted request comes back with no results and counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            mRequestPermissionCallBack.granted();
        } else {
            mRequestPermissionCallBack.denied();
        }
    }

    public interface RequestPermissionCallBack {
        void granted();

        void denied();
    }
}
