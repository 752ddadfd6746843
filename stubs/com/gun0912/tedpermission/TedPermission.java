/*
 * Stand-in for the TedPermission 2.x API (only the incompatible 3.x is served): a small working
 * replacement that asks the system for runtime permissions and reports the answer to a listener.
 */
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PermissionListener permissionListener;
        private String deniedMessage;
        private String[] permissions;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener permissionListener) {
            this.permissionListener = permissionListener;
            return this;
        }

        public Builder setDeniedMessage(String deniedMessage) {
            this.deniedMessage = deniedMessage;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * Reports a grant at once when every permission is held; else TedPermissionActivity asks
         * the user for the missing ones.
         */
        public void check() {
            ArrayList<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                permissionListener.onPermissionGranted();
                return;
            }
            TedPermissionActivity.permissionListener = permissionListener;
            context.startActivity(new Intent(context, TedPermissionActivity.class)
                    .putExtra(TedPermissionActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]))
                    .putExtra(TedPermissionActivity.EXTRA_DENIED_MESSAGE, deniedMessage));
        }
    }
}
