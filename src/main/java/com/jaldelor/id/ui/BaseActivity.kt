/*
 * Provides a base activity that keeps the app's night mode, locale and runtime permissions in step
 * with values stored in UserPreferences, and reacts to an "OPEN_NEW_ACTIVITY" broadcast.
 * UserPreferences is created lazily and reused by onCreate, onResume, setLanguage and
 * configurationChanged. updateTheme maps the stored theme choice onto AppCompatDelegate night
 * modes. When a broadcast arrives, the receiver may clear a stored card alias, stop verification,
 * post a notification and bring MainActivity to the front. The receiver is active only between
 * registerReceiverIfNeeded and unregisterReceiverIfNeeded, and no lifecycle method here calls
 * either one.
 */
package com.jaldelor.id.ui

import android.annotation.TargetApi
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.jaldelor.id.R
import com.jaldelor.id.data.preferance.UserPreferences
import com.jaldelor.id.ui.mainPage.MainActivity
import com.jaldelor.id.utils.Constants
import com.jaldelor.id.utils.CredentialUtils
import com.jaldelor.id.utils.LocaleHelper
import com.jaldelor.id.utils.Utils
import java.util.Random
import kotlinx.coroutines.runBlocking

open class BaseActivity : AppCompatActivity() {

    private val tag = BaseActivity::class.java.simpleName
    private var isDeviceListSelected = false
    /**
     * Created on first use by onCreate or setPreference, then reused, so every method reads
     * through the same instance.
     */
    @JvmField var userPreferences: UserPreferences? = null

    var isNotificationReceived = false
    private var isReceiverRegistered = false

    /**
     * Kept in the companion, so the counter is shared by every BaseActivity instance in the
     * process.
     */
    companion object {
        @Volatile
        private var startedActivities = 0
    }

    /**
     * Returns true only when every listed permission is already granted, and an empty array also
     * gives true. Otherwise it requests just the missing ones and returns false, and the outcome
     * arrives later in onRequestPermissionsResult with the same requestCode.
     */
    fun verifyPermissions(
        activity: Activity,
        permissions: Array<String>,
        requestCode: Int
    ): Boolean {
        val permissionsToRequest = permissions.filter {
            ActivityCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        return if (permissionsToRequest.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                activity,
                permissionsToRequest.toTypedArray(),
                requestCode
            )
            false
        } else {
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A subclass or an earlier setLanguage call may already have created the preferences, so
        // they are only built when still missing.
        if (userPreferences == null) {
            userPreferences = UserPreferences(this@BaseActivity)
        }
        isDeviceListSelected =
            userPreferences?.getDeviceListSelected(this)!!
    }

    fun openAppDetails() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The "package" scheme with this app's own package name makes the settings screen open on
        // this app's details page.
        val uri: Uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun setPreference(context: Context) {
        if (userPreferences == null) {
            userPreferences = UserPreferences(context)
        }
    }

    /**
     * The locale is applied only when a language is stored; a null result leaves the context's
     * locale as it was.
     */
    fun setLanguage(context: Context) {
        setPreference(context)
        val lang = userPreferences?.getSelectedLanguage(context)
        lang?.let { LocaleHelper.setLocale(context, it) }
    }

    /**
     * Acts only when the switch between dark and light really changed. It re-applies the stored
     * theme, records the change through saveTheme(true) on a blocking call, and then recreates the
     * activity so its resources reload.
     */
    fun configurationChanged(
        context: Context,
        newConfig: Configuration,
        mPrevConfig: Configuration?
    ) {
        if (isNightConfigChanged(newConfig, mPrevConfig)) {
            setPreference(context)
            updateTheme()
            // saveTheme is a suspend call, and runBlocking holds the calling thread until it
            // finishes, so recreate runs only after the value is saved.
            runBlocking {
                userPreferences?.saveTheme(true)
            }

            startedActivities = 0
            recreate()
        } else {
            Log.e("Devon", "Not neConfiguration")
        }
    }

    /**
     * Re-reads the flag and re-applies the theme on every resume, so a choice changed on another
     * screen takes effect here. Any exception is logged instead of crashing the activity.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (userPreferences != null) {
                isDeviceListSelected = userPreferences!!.getDeviceListSelected(this)
                updateTheme()
            }
        } catch (e: Exception) {
            Log.d(tag, e.message.toString())
            e.printStackTrace()
        }
    }

    /**
     * The stored preference is turned into a number with toInt and compared with the
     * ThemePreference results. A value that matches none of them leaves the current default night
     * mode unchanged. setDefaultNightMode applies to the whole app, not only to this activity.
     */
    fun updateTheme() {
        if (userPreferences != null) {
            val themePreference = userPreferences?.getThemePreference
            if (themePreference != null) {
                val num = themePreference.toInt()
                when {
                    num == Constants.ThemePreference.DARK.result -> {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    }

                    num == Constants.ThemePreference.LIGHT.result -> {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    }

                    num == Constants.ThemePreference.SYSTEM_DEFAULT.result -> {
                        AppCompatDelegate.setDefaultNightMode(getSystemTheme(applicationContext))
                    }
                }
            }
        }
    }

    // Determine if the configuration has changed between dark and light themes
    private fun isNightConfigChanged(
        newConfig: Configuration,
        mPrevConfig: Configuration?
    ): Boolean {
        // Kotlin's infix and binds tighter than !=, so the UI-mode bit of the diff is tested
        // first. The && then short-circuits, so mPrevConfig!! is evaluated only when that bit
        // changed. Example: a change from UI_MODE_NIGHT_NO to UI_MODE_NIGHT_YES gives true, while
        // a change in UI-mode type alone with the same night flag gives false.
        return (newConfig.diff(mPrevConfig) and ActivityInfo.CONFIG_UI_MODE != 0 &&
                isOnDarkMode(newConfig) != isOnDarkMode(mPrevConfig!!))
    }

    // Checking night mode by configuration
    private fun isOnDarkMode(configuration: Configuration): Boolean {
        return configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * On Android 10 (Q) and later, the setting comes from UiModeManager; on older releases it is
     * read from the current resource configuration.
     */
    private fun getSystemTheme(appCtx: Context): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getCurrentThemeFromUiModeManager(appCtx)
        } else {
            getCurrentThemeFromConfiguration(appCtx)
        }
    }

    @TargetApi(Build.VERSION_CODES.Q)
    private fun getCurrentThemeFromUiModeManager(appCtx: Context): Int {
        val uiModeManager = appCtx.getSystemService(UI_MODE_SERVICE) as UiModeManager
        // Only an explicit yes maps to night. Auto, custom or any other mode falls back to
        // MODE_NIGHT_NO.
        return when (uiModeManager.nightMode) {
            UiModeManager.MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
            UiModeManager.MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_NO
            else -> AppCompatDelegate.MODE_NIGHT_NO
        }
    }

    private fun getCurrentThemeFromConfiguration(appCtx: Context): Int {
        // UI_MODE_NIGHT_UNDEFINED also takes the else branch and gives MODE_NIGHT_NO.
        return when (appCtx.resources.configuration
            .uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {

            Configuration.UI_MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_NO
            Configuration.UI_MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_NO
        }
    }

    private fun sendNotification(context: Context, title: String, message: String) {
        // NEW_TASK together with CLEAR_TASK means tapping the notification clears the existing
        // task and starts MainActivity fresh.
        val intent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // With request code 0 and an equal intent, each call gets the same PendingIntent back.
        // FLAG_IMMUTABLE keeps its intent from being altered by whoever fires it.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE
        )

        // The channel id "ACMS" must be the same as the one created below, or the notification is
        // not shown on Android 8 and later.
        val notificationBuilder = NotificationCompat.Builder(context, "ACMS")
            .setSmallIcon(R.drawable.ic_app_icon_new_foreground)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)

        val notificationManager =
            context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("ACMS", "Northwind", NotificationManager.IMPORTANCE_HIGH)
            // Creating a channel that already exists does not add a second one, so calling this on
            // every notification is harmless.
            notificationManager.createNotificationChannel(channel)
        }

        // A random id in the range 0 to 999999 keeps each notification from replacing the previous
        // one. Equal ids can still occur and would overwrite each other.
        val notificationId: Int = Random().nextInt(1000000)
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    /**
     * Handles every broadcast that matches the registered filter. It first clears a deleted card's
     * alias, then marks that a notification arrived, and then, for "OPEN_NEW_ACTIVITY", runs the
     * verification, notification and navigation steps.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(tag, "onReceive")

            Log.d(tag, "title:" + intent.getStringExtra("title"))
            Log.d(tag, "message:" + intent.getStringExtra("message"))
            Log.d(tag, "card:" + intent.getStringExtra("cardNumber"))
            Log.d(tag, "isDelete:" + intent.getBooleanExtra("isDelete", false))
            val cardNumber = intent.getStringExtra("cardNumber")
            val isDeleted = intent.getBooleanExtra("isDelete", false)
            run {
                // Only a deleted card that has a number clears its alias. For card "1234", the key
                // written is "1234aliasName", and it is set to an empty string.
                if (cardNumber != null && isDeleted) {
                    runBlocking {
                        // If the preferences were never created, the alias is left untouched
                        // rather than failing.
                        val preference = userPreferences ?: return@runBlocking
                        preference.saveString(context, "${cardNumber}aliasName", "")
                    }
                }
            }

            isNotificationReceived = true

            if (intent.action == "OPEN_NEW_ACTIVITY") {

                // Verification is stopped only when "isDefault" is present and true; a missing
                // extra skips this step.
                if (intent.hasExtra("isDefault")) {
                    if(intent.getBooleanExtra("isDefault", false)) {
                        CredentialUtils.stopVerification(this@BaseActivity)
                        Log.d("home:","stopVerification" + intent.getBooleanExtra("isDefault", false))
                    }
                }

                val title = intent.getStringExtra("title")
                // A notification is posted only when the broadcast carries a title.
                if (title != null) {
                    sendNotification(
                        context,
                        title,
                        intent.getStringExtra("message")!!
                    )
                }
                // Runs for every matching broadcast, with or without a title.
                refreshMainActivity(context)

                if (Utils.isActivityRunning(MainActivity::class.java, this@BaseActivity)) {
                    try {
                        Log.d("TAG", "CredentialFragment3")
                    } catch (e: Exception) {
                       e.printStackTrace()
                    }

                    Log.d(tag, "onReceive")
                }
            }
        }
    }

    fun unregisterReceiverIfNeeded() {
          // The flag keeps unregisterReceiver from being called on a receiver that is not
          // registered, which would throw IllegalArgumentException.
          if (isReceiverRegistered && mReceiver != null) {
                unregisterReceiver(mReceiver)
                isReceiverRegistered = false
                Log.d(tag, "Receiver unregistered")

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

     /**
      * Unregisters first, so after the call there is exactly one live registration however often
      * it runs. The receiver is bound to this activity's context, so unregisterReceiverIfNeeded
      * must run before the activity goes away.
      */
     fun registerReceiverIfNeeded() {
         unregisterReceiverIfNeeded()
         if (!isReceiverRegistered && mReceiver != null) {
             val filter = IntentFilter("OPEN_NEW_ACTIVITY")
             if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                 // On Android 13 (Tiramisu) and later the flag is required for runtime receivers.
                 // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
                 registerReceiver(mReceiver,filter, RECEIVER_NOT_EXPORTED)
             } else {
                 // Older releases ignore the flag; ContextCompat guards the receiver with the app's
                 // own signature permission instead.
                 ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
             }
             isReceiverRegistered = true
             Log.d(tag, "Receiver registered")
         }
    }

    private fun refreshMainActivity(context: Context) {
        try {
            val intent = Intent(context, MainActivity::class.java)
            // If MainActivity is already in the back stack, CLEAR_TOP finishes the activities
            // above it. SINGLE_TOP then hands the intent to that existing instance through
            // onNewIntent instead of creating a new one.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            startActivity(intent)
        } catch (e: Exception) {
            Log.e(tag, e.message.toString())
            e.printStackTrace()
        }
    }
}
