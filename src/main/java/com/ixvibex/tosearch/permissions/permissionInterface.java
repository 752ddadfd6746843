/*
 * Callback that a permission request reports to, with a granted flag and the request code.
 */
package com.ixvibex.tosearch.permissions;

public interface permissionInterface {
    void permissionCallBack(boolean permissionGranted, int requestCode);
}
