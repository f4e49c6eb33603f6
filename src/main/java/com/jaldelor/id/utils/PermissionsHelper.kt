/*
 * Checks and requests the runtime permissions needed for location and Bluetooth work, with the set
 * chosen by API level. Below Android 12 the set is coarse and fine location. From Android 12 it is
 * coarse location plus Bluetooth scan and connect, with notifications added from Android 13.
 * checkMultiplePermissions supplies this list for requestPermissions to pass to an
 * ActivityResultLauncher, whose registered callback gets the result.
 */
package com.jaldelor.id.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import java.util.ArrayList

class PermissionsHelper(private val context: Context) {

    /**
     * This list is cleared and refilled on every checkMultiplePermissions call, so it holds only
     * the latest call's contents.
     */
    private var permissionsNeeded = ArrayList<String>()
    private val permissions =
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

    // Function used to check if the required permissions are granted or not
    fun hasPermissions(permissions: Array<String>): Boolean {
        // Returns false at the first permission not granted; an empty array yields true.
        permissions.forEach { permission ->
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    // Function used to request permissions
    fun requestPermissions(
        permissionsLauncher: ActivityResultLauncher<Array<String>>,
        permissions: Array<String>
    ) {
        permissionsLauncher.launch(permissions)
    }

    /**
     * Uses the context passed in rather than the constructor's, and a null one throws. Only one
     * permission is checked: fine location below Android 12, Bluetooth connect from Android 12 on.
     */
    fun selfCheckPermission(context: Context?): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            return ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun checkMultiplePermissions(): Array<String> {
        permissionsNeeded.clear()

        // Example: on Android 13 this returns four entries (coarse location, scan, connect and
        // notifications); on Android 11 it returns two.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {

            permissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            permissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            permissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            permissionsNeeded.add(Manifest.permission.BLUETOOTH_SCAN)
            permissionsNeeded.add(Manifest.permission.BLUETOOTH_CONNECT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                permissionsNeeded.add(Manifest.permission.POST_NOTIFICATIONS)

        }
        // toTypedArray copies the list, so a later clear does not change an array already handed
        // out.
        return permissionsNeeded.toTypedArray()
    }

    fun checkMultiplePermissionsGranted(context: Context): Boolean {
        var permissions = ArrayList<String>()
        // This list must match the one in checkMultiplePermissions, or a granted request could
        // still make this check report false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {

            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {

            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            permissions.add(Manifest.permission.BLUETOOTH_SCAN)
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                permissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        // Every permission must be granted; the first missing one returns false.
        permissions.forEach { permission ->
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }


}
