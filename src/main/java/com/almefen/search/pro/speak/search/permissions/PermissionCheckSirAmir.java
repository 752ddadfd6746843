/*
 * Asks for one runtime permission through TedPermission and reports a grant back to the activity
 * given to the constructor. _CheckPermision resets the granted flag, builds a listener and starts
 * the check. On a grant it shows a toast and calls permissionCallBack with true and the caller's
 * request code; a denial only shows a toast.
 */
package com.almefen.search.pro.speak.search.permissions;

import android.content.Context;
import android.widget.Toast;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.almefen.search.pro.speak.search.activities.VoiceSearchActivityGenericSirAmir;

import java.util.ArrayList;

public class PermissionCheckSirAmir {
    boolean isPermissionGranted = false;
    private Context mCoontex;
    private permissionInterfaceSirAmir permissionInterface;

    public PermissionCheckSirAmir(VoiceSearchActivityGenericSirAmir mContext) {
        // The activity is kept as a permissionInterfaceSirAmir, so the activity must implement
        // that interface.
        permissionInterface = mContext;

    }

    public void _CheckPermision(Context mCoontex, String permissionName, final String message, final int RequestCode) {
        isPermissionGranted = false;
        this.mCoontex = mCoontex;

        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {

                Toast.makeText(mCoontex, "Permission Granted", Toast.LENGTH_SHORT).show();
                // The request code comes back unchanged, so the activity can tell which check
                // succeeded.
                permissionInterface.permissionCallBack(true,RequestCode);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                // No callback is sent on denial, so the activity gets no denial result.
                Toast.makeText(mCoontex,"Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }
        };

        // Concatenating with an empty string turns a null message into the text "null".
        TedPermission.with(mCoontex)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("" + message)
                .setPermissions(permissionName)
                .check();
    }
}
