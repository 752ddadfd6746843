/*
 * Stand-in for the TedPermission 2.x API (only the incompatible 3.x is served): a small working
 * replacement that asks the system for runtime permissions and reports the answer to a listener.
 */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * The see-through screen that receives the system's answer to the permission request.
 */
public class TedPermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_DENIED_MESSAGE = "denied_message";
    static PermissionListener permissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A request that the user dismissed comes back with no results: all of it counts as denied.
        String[] asked = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(asked[i]);
            }
        }
        if (denied.isEmpty()) {
            permissionListener.onPermissionGranted();
        } else {
            // This stub shows the denied message as a toast; TedPermission shows it in a dialog.
            Toast.makeText(this, getIntent().getStringExtra(EXTRA_DENIED_MESSAGE), Toast.LENGTH_LONG).show();
            permissionListener.onPermissionDenied(denied);
        }
        finish();
    }
}
