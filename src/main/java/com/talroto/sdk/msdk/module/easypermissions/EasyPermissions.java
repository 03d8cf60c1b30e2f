/*
 * Checks runtime permissions for a given context.
 */
package com.talroto.sdk.msdk.module.easypermissions;

import android.content.Context;
import android.content.pm.PackageManager;

public class EasyPermissions {
    /** 是否已获得全部权限 */
    public static boolean hasPermissions(Context context, String... perms) {
        // Stops at the first permission not granted; with no permissions passed the loop is
        // skipped and true is returned.
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
