/*
 * Requests one runtime permission through TedPermission and reports a grant back to the owning
 * voice search activity through permissionInterface, passing along the caller's request code. A
 * denial only shows a toast listing the denied permissions and makes no callback.
 */
package com.ixvibex.tosearch.permissions;

import android.content.Context;
import android.widget.Toast;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.ixvibex.tosearch.activities.VoiceSearchActivityGeneric;

import java.util.ArrayList;

public class PermissionCheck {
    boolean isPermissionGranted = false;
    private Context mCoontex;
    private permissionInterface permissionInterface;

    /**
     * The activity is stored as the callback target, which compiles only because it implements
     * permissionInterface.
     */
    public PermissionCheck(VoiceSearchActivityGeneric mContext) {
        permissionInterface = mContext;
    }

    public void _CheckPermision(final Context mCoontex, String permissionName, String message, final int RequestCode) {
        isPermissionGranted = false;

        this.mCoontex = mCoontex;
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Toast.makeText(mCoontex, "Permission Granted", Toast.LENGTH_SHORT).show();
                permissionInterface.permissionCallBack(true, RequestCode);

            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                Toast.makeText(mCoontex, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }

        };
        // check() starts the request, and the result arrives later in the listener rather than as
        // a return value.
        TedPermission.with(mCoontex)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("" + message)
                .setPermissions(permissionName)
                .check();
    }
}
