/*
 * Receives a permission check's outcome together with its request code.
 */
package com.almefen.search.pro.speak.search.permissions;

public interface permissionInterfaceSirAmir {
    void permissionCallBack(boolean isPermissionAllowed, int requestCode);
}
