/*
 * Sets up app-wide state when the process starts. It applies the stored night-mode choice, loads
 * the device-list flag into AppState, and registers itself for per-activity callbacks and process
 * lifecycle events. A count of started activities detects when the app comes to the foreground. At
 * that point a notification is shown if a default card exists that is not "Biometric" and the
 * device-list flag is set. A process-lifecycle destroy event stops verification, dismisses the
 * notification and turns the NFC function off.
 */
package com.jaldelor.id.ui

import android.app.Activity
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.melteza.sdk.CredentialVerification
import com.jaldelor.id.data.preferance.UserPreferences
import com.jaldelor.id.utils.Constants
import com.jaldelor.id.utils.CredentialUtils
import com.jaldelor.id.utils.CustomNotification
import com.jaldelor.id.utils.Utils
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class MyApplication : Hilt_MyApplication(), DefaultLifecycleObserver,
    Application.ActivityLifecycleCallbacks {

    /**
     * Process-wide holder: the flag is loaded from preferences in onCreate and read by
     * onAppForegrounded when deciding on the notification.
     */
    object AppState {
        var isDeviceListSelected: Boolean = false
    }
    /**
     * Number of activities between onActivityStarted and onActivityStopped; 0 means none is
     * started.
     */
    private var activityReferences = 0
    private var isActivityChangingConfigurations = false
    private val tag = "MyApplication"

    @Inject
    lateinit var userPreferences: UserPreferences

    override fun onCreate() {
        // Hilt injects userPreferences during this super call, so it must come before updateTheme
        // and getDeviceListSelected touch the lateinit field.
        super<Hilt_MyApplication>.onCreate()
        instance = this
        updateTheme()
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        AppState.isDeviceListSelected = userPreferences.getDeviceListSelected(this)
    }

    /**
     * Reads the preference on every call, so it can be called again after the stored theme
     * changes. A value matching no ThemePreference leaves the current default night mode as it is.
     */
    fun updateTheme() {
        when (userPreferences.getThemePreference.toInt()) {
            Constants.ThemePreference.DARK.result -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            Constants.ThemePreference.LIGHT.result -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            Constants.ThemePreference.SYSTEM_DEFAULT.result -> {
                // The system mode is resolved to an explicit YES or NO at call time, so later
                // system changes are not followed until updateTheme runs again.
                AppCompatDelegate.setDefaultNightMode(getSystemTheme(this.applicationContext))
            }
            else -> {}
        }
    }

    private fun getSystemTheme(context: Context): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getCurrentThemeFromUiModeManager(context)
        } else {
            getCurrentThemeFromConfiguration(context)
        }
    }

    private fun getCurrentThemeFromUiModeManager(context: Context): Int {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Any other value, such as MODE_NIGHT_AUTO, falls back to light.
        return when (uiModeManager.nightMode) {
            UiModeManager.MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_NO
            UiModeManager.MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_NO
        }
    }

    private fun getCurrentThemeFromConfiguration(context: Context): Int {
        // The mask keeps only the night bits; UI_MODE_NIGHT_UNDEFINED falls through to light.
        return when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
            Configuration.UI_MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_NO
            else -> AppCompatDelegate.MODE_NIGHT_NO
        }
    }

    companion object {
        var instance: MyApplication? = null

    }

    override fun onStop(owner: LifecycleOwner) {
        Log.d(tag, "onStop")

    }
    /**
     * Runs on the process lifecycle's destroy event, not per activity, and releases the
     * verification, the notification and NFC together.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        CredentialUtils.stopVerification(this)
        CustomNotification.dismissNotification(this)
        CredentialVerification.getInstance(this).turnNfcFunOff()
        Log.d(tag, "onDestroy")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.d(tag, "onActivityCreated")

    }

    override fun onActivityResumed(activity: Activity) {
        Log.d(tag, "onActivityResumed")

    }

    override fun onActivityStarted(activity: Activity) {
        // Example: with a count of 0 and no configuration change, the first start calls
        // onAppForegrounded and the count becomes 1. A second activity starting then sees 1 and
        // skips it.
        if (activityReferences == 0 && !isActivityChangingConfigurations) {
            onAppForegrounded()
        }
        activityReferences++
    }

    override fun onActivityPaused(activity: Activity) {
        Log.d(tag, "onActivityPaused")


    }

    override fun onActivityStopped(activity: Activity) {
        // Record the flag before decrementing. The flag stays set until the next stop, so the
        // start of the re-created activity also skips onAppForegrounded.
        isActivityChangingConfigurations = activity.isChangingConfigurations
        activityReferences--
        if (activityReferences == 0 && !isActivityChangingConfigurations) {
            onAppBackgrounded()
        }

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.d(tag, "onActivitySaveInstanceState")

    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.d(tag, "onActivityDestroyed")

    }

    private fun onAppForegrounded() {
        Log.d("MyApplication", "App has entered the foreground")
        val credentialList = CredentialVerification.getInstance(this).credentialList
        val defaultCard = CredentialUtils.getDefaultVCard(credentialList)
        // All three conditions must hold. The card type is compared as the exact string
        // "Biometric". The isNotificationActive check on id 1055 avoids posting the notification
        // again while it is shown.
        if(defaultCard!=null && AppState.isDeviceListSelected && defaultCard.cardType != "Biometric"){
            if (!Utils.isNotificationActive(this,null,1055)) CustomNotification.showNotification(this)
        }
    }

    private fun onAppBackgrounded() {
        // Only logs the flag; nothing is torn down on backgrounding.
        Log.d("MyApplication", "App has entered the background${AppState.isDeviceListSelected}")
    }



}
