/*
 * Reacts to an "OPEN_NEW_ACTIVITY" broadcast in three steps: it may stop credential verification,
 * posts a heads-up notification built from the broadcast's title and message, and brings
 * MainActivity forward if it is already running. onReceive does the checks and sets the order.
 * sendNotification does all the notification work: it builds the tap intent, makes sure the "ACMS"
 * channel exists, and posts under a random id. Broadcasts with any other action have no effect.
 */
package com.jaldelor.id.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.jaldelor.id.R
import com.jaldelor.id.ui.mainPage.MainActivity
import java.util.Random

class FCMBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("FCMBroadcastReceiver onReceive", intent.toString())
        // A null intent throws here, and only this one action is handled.
        if (intent!!.action == "OPEN_NEW_ACTIVITY") {
            // Verification is stopped only when the isDefault extra is present and true, and this
            // happens before the notification is posted.
            if (intent.hasExtra("isDefault")) {
                val isDefault: Boolean = intent.getBooleanExtra("isDefault", false)
                if (isDefault) {
                    CredentialUtils.stopVerification(context)
                    Log.d("home:", "stopVerification: $isDefault")
                }
            }
            // Extract title and message from intent extras
            val title: String = intent.getStringExtra("title")!!
            // Both the title and message extras are required: if either is missing, the non-null
            // assertion throws and no notification is shown.
            val message: String = intent.getStringExtra("message")!!
            // Call a method to send the notification
            sendNotification(context!!, title, message)
            if (Utils.isActivityRunning(MainActivity::class.java, context)) {
                // The activity is running, so start it
                val newIntent = Intent(context, MainActivity::class.java)
                // A receiver's context is not an Activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(newIntent)
                Log.d("home:", "onReceive")
            } else {
                // The activity is not running, just log it
                Log.d("home:", "activity not running")
            }
        }
    }

    private fun sendNotification(context: Context, title: String, message: String) {
        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val intent = Intent(context, MainActivity::class.java)
        // Tapping the notification starts MainActivity in a fresh task, clearing any existing task
        // for it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 0 and an identical intent mean every notification shares the same
        // PendingIntent, and FLAG_IMMUTABLE stops its intent from being filled in when it is
        // fired.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        // The channel id "ACMS" must match the channel created below, or on Oreo and above the
        // notification is not shown.
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, "ACMS")
            .setSmallIcon(R.drawable.ic_app_icon_new_foreground)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create a NotificationChannel for Android Oreo and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName: CharSequence = "Jaldelor"
            // IMPORTANCE_HIGH lets the notification peek as a heads-up. Creating a channel whose
            // id already exists does not change its importance, so a later edit to this value does
            // not reach installs that already have the channel.
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel("ACMS", channelName, importance)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // A random id from 0 to 999999 keeps each notification separate instead of replacing the
        // last one, unless two ids happen to match.
        val notificationId: Int = Random().nextInt(1000000)

        // Notify with the generated notificationId
        notificationManager.notify(notificationId, notificationBuilder.build())
    }
}
