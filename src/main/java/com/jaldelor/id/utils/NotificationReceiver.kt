/*
 * Handles a tapped notification action by running a remote BLE credential check with the default
 * card through the verification SDK singleton. When Bluetooth and GPS are both on, it reads the
 * credential list and picks the default card through CredentialUtils. It then checks remote mode
 * in UserPreferences and starts verification, reporting the result on the main thread. When either
 * Bluetooth or GPS is off, it opens MainActivity instead and passes the card number along.
 */
package com.jaldelor.id.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.melteza.sdk.BLEVerificationMode
import com.melteza.sdk.BleDevice
import com.melteza.sdk.CredentialVerification
import com.jaldelor.id.R
import com.jaldelor.id.data.preferance.UserPreferences
import com.jaldelor.id.ui.mainPage.MainActivity

class NotificationReceiver : BroadcastReceiver() {
    /**
     * This field is recreated from the context on each broadcast that reaches the BLE path, so it
     * carries no state between broadcasts.
     */
    private var userPreferences: UserPreferences? = null
    private val tag = NotificationReceiver::class.java.simpleName

    override fun onReceive(context: Context?, intent: Intent?) {

        Log.d(tag, "onReceive")
        // Before Android 12 this broadcast collapses system dialogs such as the notification
        // shade. From Android 12 on it is not sent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Before Android 12
            val closeIntent = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            context!!.sendBroadcast(closeIntent)
        }
        val credentialList = CredentialVerification.getInstance(context).credentialList
        val vCard = CredentialUtils.getDefaultVCard(credentialList)
        // Both Bluetooth and GPS must be on for the BLE path; otherwise control drops to the
        // MainActivity launch below.
        if (BleUtils.isBleEnable(context) && Utils.isGpsOn(context!!)) {
            userPreferences = UserPreferences(context)
            // With no default card, or a default card whose number is null, this branch ends
            // silently with no toast.
            if (vCard != null && vCard.cardNumber != null) {
                if (userPreferences != null && userPreferences!!.isRemoteMode(context)) {
                    if (vCard.cardNumber!!.isNotEmpty()) {
                        Log.d(tag, "cardNumber:" + vCard.cardNumber + "context:" + context)
                        // The result handling is posted to the main looper, so vibration and
                        // toasts run on the UI thread whatever thread the callback uses.
                        CredentialVerification.getInstance(context).verifyBLECredential(
                            vCard.cardNumber,
                            BLEVerificationMode.REMOTE_MODE
                        ) { mode: BLEVerificationMode, ret: Int, device: BleDevice? ->
                            Handler(
                                Looper.getMainLooper()
                            ).post {
                                // A ret of 0 counts as success: the phone vibrates for 100, and a
                                // success toast names the device only if its name is known. Any
                                // other ret, or a success with an unnamed device, goes to
                                // Utils.showCustomMessage.
                                if (ret == 0) {
                                    Utils.vibrate(context, 100)
                                }
                                if (device != null && device.name != null && ret == 0) {
                                    showToast(context, context.getString(R.string.verification_success) + " " + device.name)
                                } else {
                                    Utils.showCustomMessage(device, mode.toString(), ret, context, null)
                                }
                            }
                        }
                    } else {
                        val message = context.getString(R.string.no_default_card)
                        showToast(context, message)
                    }
                } else {
                    val message = context.getString(R.string.please_enable_remote_mode)
                    showToast(context, message)
                }
            }
            // The BLE path always returns here, so the MainActivity launch below runs only when
            // Bluetooth or GPS is off.
            return
        }
        if (context != null) {
            val newIntent = Intent(context, MainActivity::class.java);
            // CLEAR_TOP reuses an existing MainActivity by clearing the activities above it, and
            // NEW_TASK is needed to start it from a receiver. cardNum is null when there is no
            // default card.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            newIntent.putExtra("cardNum", vCard?.cardNumber)
            context.startActivity(newIntent)
        }
        Log.d(tag, "Bluetooth not enabled")
    }
}

/**
 * Posting to the main looper lets callers on any thread show the toast; it appears only after the
 * main thread's current work finishes.
 */
fun showToast(context: Context, msg: String) {
    Handler(Looper.getMainLooper()).post {
        Toast.makeText(
            context,
            msg,
            Toast.LENGTH_SHORT
        ).show()
    }
}
