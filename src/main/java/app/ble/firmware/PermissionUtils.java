/*
 * True only when the permission is granted now; Context.checkSelfPermission needs API 23 or
 * higher.
 */
package app.ble.firmware;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
