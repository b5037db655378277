/*
 * Checks each requested permission, asks the system only for those not yet granted, and reports
 * through an A<Integer> callback how many stayed denied. setPermissions either answers at once
 * with 0 or keeps the callback and starts the request, and onRequestPermissionsResult later counts
 * the non-granted results for that request code.
 */
package miveren.hlibs.android.activity;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import miveren.hlibs.java.A;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions not yet granted, then calls back with the number still denied (0 when
 * all are granted).
 */
public class HRequestPermission extends HActivity {
    private static final int REQUEST_PERMISSIONS = 1;
    private A<Integer> permissionCallback;

    public void setPermissions(String[] permissions, A<Integer> callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ActivityCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED)
                missing.add(p);
        }
        if (missing.isEmpty()) {
            callback.a(0);
            return;
        }
        // Kept only when a request actually goes out, so a result that arrives with no callback
        // set is dropped by the null check below.
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || permissionCallback == null) return;
        // Counts only the permissions that were asked for. For example, two missing permissions
        // with one then granted report 1.
        int denied = 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) denied++;
        }
        permissionCallback.a(denied);
    }
}
