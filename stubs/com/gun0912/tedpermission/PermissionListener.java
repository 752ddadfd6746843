/*
 * Stand-in for the TedPermission 2.x API (only the incompatible 3.x is served): a small working
 * replacement that asks the system for runtime permissions and reports the answer to a listener.
 */
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
