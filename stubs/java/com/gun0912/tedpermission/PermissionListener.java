/*
 * Stand-in for TedPermission (com.gun0912.tedpermission), whose artifact is not served: the
 * listener that hears whether the asked permissions were granted or which were denied.
 */
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
