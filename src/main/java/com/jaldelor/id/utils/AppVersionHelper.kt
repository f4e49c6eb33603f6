/*
 * Reads the installed app's version name and code from PackageManager and asks Play Core's
 * AppUpdateManager for the version code offered in the store. The local reads are synchronous and
 * fall back to null or -1 when the package lookup fails, while the store query is asynchronous and
 * answers through VersionCodeCallback.
 */
package com.jaldelor.id.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

class AppVersionHelper(val context: Context) {

    private val TAG = "AppVersionHelper"

    fun getCurrentAppVersionName(): String? {
        var versionName: String? = null
        try {
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "Error getting current app version name: ${e.message}")
        }
        return versionName
    }

    /**
     * Returns -1 when the package cannot be found, so a caller comparing this with the store's
     * code should treat -1 as unknown rather than as an older version.
     */
    fun getCurrentAppVersionCode(): Int {
        var versionCode = -1
        try {
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "Error getting current app version code: ${e.message}")
        }
        return versionCode
    }

    /**
     * Builds a fresh update manager on each call; on success it passes the store's
     * availableVersionCode to the callback, and on failure it logs and passes the exception
     * message to onError.
     */
    fun getAvailableVersionCode(callback: VersionCodeCallback) {
        val appUpdateManager = AppUpdateManagerFactory.create(context)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener(OnSuccessListener { appUpdateInfo ->
            val availableVersionCode = appUpdateInfo.availableVersionCode()
            callback.onVersionCodeReceived(availableVersionCode)
        }).addOnFailureListener(OnFailureListener { e ->
            Log.e(TAG, "Error getting available version code: ${e.message}")
            callback.onError("Error getting available version code: ${e.message}")
        })
    }

    interface VersionCodeCallback {
        fun onVersionCodeReceived(versionCode: Int)
        fun onError(errorMessage: String?)
    }
}
