/*
 * Gathers app-wide helpers in one singleton object: a bottom dialog used as a toast, QR and Base64
 * bitmap builders, date string conversions, mapping of reader result codes to messages, device
 * image selection, and checks and shortcuts for GPS, vibration, screen brightness, notifications
 * and settings screens. Most methods stand alone and take the Context they need. The one shared
 * state is the context field, which showCustomMessage sets so that showDisplayMessage can fall
 * back to a Toast when no Activity is given. Error display runs from showCustomMessage through
 * showDisplayMessage into showCustomSnackBar, which does its dialog work on the activity's UI
 * thread.
 */
package com.jaldelor.id.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.NotificationManagerCompat

import com.melteza.sdk.BioType
import com.melteza.sdk.BleDevice
import com.melteza.sdk.ErrorCode
import com.jaldelor.id.R
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.EnumMap
import java.util.Locale
import java.util.TimeZone

object Utils {
    /**
     * Log tag used by setScreenBrightness.
     */
    private val TAG = Utils::class.java.simpleName
    private const val REQUEST_TURN_ON_BRIGHTNESS = 1
    /**
     * Set by every showCustomMessage call and read only by the Toast fallback in
     * showDisplayMessage, so it holds the last Context passed there until the next call replaces
     * it.
     */
    private var context: Context? = null

    /**
     * Shows text in a borderless dialog pinned to the bottom of the screen and closes it on its
     * own after duration milliseconds, 2000 by default. The dark-background flag only chooses how
     * much the content behind it is dimmed.
     */
    fun showCustomSnackBar(
        activity: Activity,
        text: String,
        duration: Long = 2000L,
        listener: ToastCallback? = null,
        isDarkBackgroundScreen: Boolean = false
    ) {
        // All dialog creation is wrapped in runOnUiThread, so callers such as showDisplayMessage
        // may call from any thread.
        activity.runOnUiThread {
            val alert = Dialog(activity)
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
            alert.setContentView(R.layout.toast_bottom_dailog)

            alert.findViewById<TextView>(R.id.tv_toast_title).text = text

            val window: Window? = alert.window
            // Window attributes are edited on a copy and assigned back at the end, since the
            // window only applies them on that assignment.
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val attributes = attributes
                attributes.gravity = Gravity.BOTTOM
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                // Margins and weight are fractions of the screen, so the dialog keeps the same
                // proportions on any display size.
                attributes.horizontalMargin = 0.25f
                attributes.horizontalWeight = 0.8f

                if (isDarkBackgroundScreen) {
                    attributes.dimAmount = 0.7f
                } else {
                    attributes.dimAmount = 0.0f
                }

                attributes.verticalMargin = 0.042f // Adjust vertical position
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                this.attributes = attributes
            }

            // Ensure the activity is not finishing before showing the dialog
            if (!activity.isFinishing) {
                // If the activity is finishing, the dialog is never shown, but the delayed dismiss
                // below is still scheduled and finds it not showing.
                alert.show()
            }

            // Auto dismiss after the given duration
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                // Check if the alert is still showing and the activity isn't finishing
                if (alert.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                    // The checks prevent dismissing a dialog whose window is already gone after
                    // the activity was closed during the delay.
                    alert.dismiss()
                }
            }, duration)

            // Callback after dismiss
            alert.setOnDismissListener {
                // Fires on any dismissal, automatic or by the user. It is set after show, but the
                // automatic dismiss is posted to the same main thread, so the listener is always
                // in place before that dismiss runs.
                listener?.onDismiss()
            }
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda as the dismiss listener.
     */
    fun interface ToastCallback {
        fun onDismiss()
    }

    /**
     * Renders data as a square black-on-white QR bitmap whose side is 80 percent of the screen
     * width. On a 1080-pixel-wide screen, targetWidth is 864. Returns null when the encoder throws
     * a WriterException.
     */
    fun encodeQRCodeAsBitmap(data: String?, context: Context): Bitmap? {
        val writer = QRCodeWriter()
        val hints: MutableMap<EncodeHintType, Any> = EnumMap(EncodeHintType::class.java)
        // A margin of 0 drops the quiet zone, so the code fills the whole bitmap edge to edge.
        hints[EncodeHintType.MARGIN] = 0

        val displayMetrics = context.resources.displayMetrics

        val targetWidth = (displayMetrics.widthPixels * 0.80).toInt()

        Log.d("targetWidth", "targetWidth: " + targetWidth)

        try {
            val bitMatrix = writer.encode(
                data,
                BarcodeFormat.QR_CODE,
                targetWidth,
                targetWidth,
                hints
            )
            val width = bitMatrix.width
            val height = bitMatrix.height
            // Pixels are stored row by row, so the pixel at (x, y) sits at index y * width + x,
            // matching the stride passed to setPixels.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
            Log.d("targetWidth", e.message.toString())
            return null
        }
    }

    /**
     * Parses stringDate using the given pattern in the default locale. Returns null when either
     * string is empty or when parsing throws ParseException.
     */
    @SuppressLint("SimpleDateFormat")
    fun stringToDate(inputFormatString: String, stringDate: String): Date? {
        val inputFormat = SimpleDateFormat(inputFormatString, Locale.getDefault())
        if (stringDate.isEmpty() || inputFormatString.isEmpty()) {
            return null
        }
        return try {
            inputFormat.parse(stringDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Formats date with the given pattern in the default locale. Returns null when the pattern is
     * empty.
     */
    @SuppressLint("SimpleDateFormat")
    fun dateToStringFormat(outputFormatString: String, date: Date): String? {
        val outputFormat = SimpleDateFormat(outputFormatString, Locale.getDefault())
        if (outputFormatString.isEmpty()) {
            return null
        }
        return try {
            outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reads utcDate as a UTC time and rewrites it in the device's time zone. With a default zone
     * of UTC+5:30, 10:00 becomes 15:30. A null input gives null, and any exception gives an empty
     * string, so callers can tell the two cases apart. Both passed formats have their time zone
     * changed in place, and that change persists after the call.
     */
    fun getLocalDateTimeFromUTC(
        utcDate: String?, utcFormat: SimpleDateFormat, localFormat: SimpleDateFormat
    ): String? {
        return try {
            utcFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = if (utcDate != null) utcFormat.parse(utcDate) else null
            localFormat.timeZone = TimeZone.getDefault()
            println(date?.let { localFormat.format(it) })
            date?.let { localFormat.format(it) }
        } catch (e: Exception) {
            println("Exception:" + e.message)
            return ""
        }
    }

    /**
     * Converts a date string from one pattern to another by parsing and then formatting. Returns
     * null for an empty output pattern, for text that does not parse, or when parse returns null.
     */
    @SuppressLint("SimpleDateFormat")
    fun stringToStringFormat(
        inputFormatString: String,
        outputFormatString: String,
        dateString: String
    ): String? {
        val outputFormat = SimpleDateFormat(outputFormatString, Locale.getDefault())
        val inputFormat = SimpleDateFormat(inputFormatString, Locale.getDefault())
        if (outputFormatString.isEmpty()) {
            return null
        }
        try {
            val date = inputFormat.parse(dateString) ?: return null
            return outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Deserializes with a fresh Gson instance. Malformed JSON exceptions are not caught here and
     * reach the caller.
     */
    fun parseBioType(json: String): BioType {
        return Gson().fromJson(json, BioType::class.java)
    }

    /**
     * Inserts a space every four characters, counting from the right end. "1234567890123456"
     * becomes "1234 5678 9012 3456", while "1234567890" becomes "12 3456 7890". Strings of four
     * characters or fewer come back unchanged because the loop never runs.
     */
    fun cardNumberFormat(cardNumber: String?): String {
        val stringBuilder = StringBuilder(cardNumber)
        var i = stringBuilder.length - 4
        while (i > 0) {
            stringBuilder.insert(i, " ")
            i -= 4
        }
        return stringBuilder.toString()
    }

    /**
     * Checks only the GPS provider, so network-based location being on does not count.
     */
    fun isGpsOn(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * A null context is logged and ignored rather than thrown. On API 26 and later, the one-shot
     * effect uses the device's default amplitude.
     */
    fun vibrate(context: Context?, milliseconds: Long) {
        if (context == null) {
            Log.e("vibrate", "Context is null")
            return
        }

        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // Check Android version for the API to use
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(milliseconds)
        }
    }

    /**
     * Maps a reader result code to a localized message and shows it through showDisplayMessage.
     * The when takes the first matching branch, so literal codes 0 to 13 are tested before the
     * ErrorCode constants, and an unlisted code shows the generic other_error text.
     */
    fun showCustomMessage(
        bleDevice: BleDevice?, mode: String, code: Int, context: Context, activity: Activity?
    ) {
        this.context = context
        val message: String = if (mode.isEmpty()) {
            ""
        } else {
            mode + System.getProperty("line.separator")
        }
        val error: String = when (code) {
            0 -> context.getString(R.string.verification_success)
            2 -> context.getString(R.string.wrong_data)
            3 -> context.getString(R.string.unauthorized_key)
            4 -> context.getString(R.string.invalid_data)
            5 -> context.getString(R.string.invalid_data_decryption)
            9 -> context.getString(R.string.invalid_command)
            10 -> context.getString(R.string.invalid_command)
            11 -> context.getString(R.string.duplicate_verification)
            12 -> context.getString(R.string.invalid_card_mode)
            13 -> context.getString(R.string.distance_is_not_in_the_range)
            ErrorCode.ERROR_ACTIVATED_CARD_NOT_FOUND -> context.getString(R.string.activated_card_not_found)
            ErrorCode.ERROR_INVALID_CARD_NUMBER -> context.getString(R.string.invalid_card_number)
            ErrorCode.ERROR_CARD_EXPIRED -> context.getString(R.string.card_has_expired)
            ErrorCode.ERROR_VERIFICATION_TIMEOUT -> context.getString(R.string.verification_time_out)
            ErrorCode.ERROR_CONNECT_FAILED -> context.getString(R.string.connect_failed)
            ErrorCode.ERROR_PERMISSION_DISABLED -> context.getString(R.string.permission_disabled)
            ErrorCode.ERROR_INVALID_KEY -> context.getString(R.string.invalid_key)
            ErrorCode.ERROR_NO_DEFAULT_CARD -> context.getString(R.string.no_default_card)
            ErrorCode.ERROR_OTHER -> context.getString(R.string.other_error)
            ErrorCode.ERROR_NOT_IN_RANGE -> context.getString(R.string.not_in_range)
            ErrorCode.ERROR_NEED_OPEN_FOREGROUND_MODE -> context.getString(R.string.app_need_open)
            else -> context.getString(R.string.other_error)
        }
        // Must run after the context field is set above, because showDisplayMessage's Toast
        // fallback reads that field.
        showDisplayMessage(bleDevice, activity, error)
    }

    /**
     * With a device, the message gets the device name appended and is posted to the main looper.
     * Without one, it is shown directly on the calling thread. Either way, a null activity falls
     * back to a short Toast built from the stored context.
     */
    private fun showDisplayMessage(
        bleDevice: BleDevice?, activity: Activity?, error: String
    ) {
        if (bleDevice != null) {
            Handler(Looper.getMainLooper()).post {
                if (activity != null) {
                    showCustomSnackBar(activity, "$error ${bleDevice.name}")
                } else {
                    Toast.makeText(
                       context, error, Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else {
            if (activity != null) {
                showCustomSnackBar(activity, error)
            } else {
                Toast.makeText(
                    context, error, Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Returns true when any running task's base (root) activity has the same class name as
     * activityClass, compared ignoring case. Activities that sit above the root of a task are not
     * matched.
     */
    fun isActivityRunning(activityClass: Class<*>, context: Context): Boolean {

        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Integer.MAX_VALUE asks for every task the system is willing to report.
        val tasks = activityManager.getRunningTasks(Integer.MAX_VALUE)
        for (task in tasks) {
            if (activityClass.canonicalName.equals(
                    task.baseActivity!!.className,
                    ignoreCase = true
                )
            ) return true
        }
        return false
    }

    /**
     * Writes the system brightness, switches brightness mode to manual, and writes the level
     * again, in that order. Without write-settings access, putInt throws, and the catch only logs
     * it, so the call silently has no effect. Check with checkBrightnessPermission first.
     */
    fun setScreenBrightness(level: Int, context: Context) {
        try {
            Settings.System.putInt(
                context.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
                level
            )

            // Set the brightness mode to manual (not auto)
            Settings.System.putInt(
                context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
            )

            Settings.System.putInt(
                context.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
                level
            )

        } catch (e: Exception) {
            Log.e(TAG, "Exception : " + e.message)
            e.printStackTrace()
        }
    }

    /**
     * True only when the system grants this app permission to modify system settings, which the
     * brightness writes require.
     */
    fun checkBrightnessPermission(context: Activity): Boolean {
        return if (!Settings.System.canWrite(context)) {
            false
        } else {
            true
        }
    }

    /**
     * Uses reflection to look for a declared field named BRIGHTNESS_ON on the PowerManager's
     * runtime class. If the field is absent or cannot be read, defaultValue is returned.
     */
    fun getMaxBrightness(context: Context, defaultValue: Int): Int {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val fields = powerManager.javaClass.declaredFields
        for (field in fields) {
            if (field.name == "BRIGHTNESS_ON") {
                field.setAccessible(true)
                return try {
                    field.get(powerManager) as Int
                } catch (exception: IllegalAccessException) {
                    defaultValue
                }
            }
        }
        return defaultValue
    }

    fun getDeviceWidth(): Int {
        // Reads the system-wide display metrics, so the result does not depend on any Activity or
        // on the window size in multi-window mode.
        return Resources.getSystem().displayMetrics.widthPixels
    }

    /**
     * Picks a drawable by substring match on the model name. bleDevice is used only in the log
     * line. A null model or no match gives the default reader image, and a null imageView makes
     * every branch a no-op.
     */
    fun setModelImage(
        bleDevice: com.quatetor.connect.sdk.BleDevice,
        model: String?,
        imageView: ImageView?
    ) {
        Log.d("setModelImage", "setDeviceImage:" + model + "type: " + bleDevice.device)
        // Order matters because the tests use contains. "EP20CKQ" must be tested before "EP20CK",
        // and both before "EP20C", or "EP20CKQ-1" would get the EP20C image. The matches are
        // case-sensitive except for the OMNIAC and speedFace checks.
        if (model != null && model.contains("EP10C")) {
            imageView?.setImageResource(R.drawable.ic_ep10c__1_)
        } else if (model != null && model.contains("EP20CKQ")) {
            imageView?.setImageResource(R.drawable.ic_ep20ckq)
        } else if (model != null && model.contains("EP20CK")) {
            imageView?.setImageResource(R.drawable.ic_ep20ck)
        } else if (model != null && model.contains("EP20CQ")) {
            imageView?.setImageResource(R.drawable.ic_ep20cq)
        } else if (model != null && model.contains("EP20C")) {
            imageView?.setImageResource(R.drawable.ic_ep20c)
        } else if (model != null && model.contains("EP30CF")) {
            imageView?.setImageResource(R.drawable.ep30cf__2_)
        } else if (model != null && model.contains("EP31CF")) {
            imageView?.setImageResource(R.drawable.ic_ep31cf)
        } else if (model != null && model.uppercase(Locale.ROOT).contains("OMNIAC", ignoreCase = true)) {
            imageView?.setImageResource(R.drawable.device)
        } else if (model != null && model.contains("VG10CKQ")) {
            imageView?.setImageResource(R.drawable.vg10ckq_2)
        } else if (model != null && model.contains("FT10CMQ")) {
            imageView?.setImageResource(R.drawable.iv_ft10)
        } else if (model != null && model.contains("speedFace", ignoreCase = true)) {
            imageView?.setImageResource(R.drawable.zk_device)
        } else {
            imageView?.setImageResource(R.drawable.ic_default_reader)
        }
    }

    /**
     * Accepts raw Base64 or a PNG, JPEG or WebP data URI. Invalid Base64 throws from
     * Base64.decode. Bytes that are not a decodable image make decodeByteArray return null.
     */
    fun decodeBase64ToBitmap(base64Str: String): Bitmap? {
        // removePrefix leaves the string unchanged when the prefix is absent, so chaining all
        // three strips whichever single prefix is present.
        val cleanedBase64Str = base64Str
            .removePrefix("data:image/png;base64,")  // Remove PNG prefix
            .removePrefix("data:image/jpeg;base64,") // Remove JPEG prefix
            .removePrefix("data:image/webp;base64,") // Remove WebP prefix

        // Decode the cleaned Base64 string
        val decodedBytes = Base64.decode(cleanedBase64Str, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    /**
     * Opens the system app-details screen for this package, where the user can grant permissions.
     */
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }

    /**
     * Both branches use the same action. Only the extras differ: API 26 and later read the package
     * from the standard extra, while older releases use the app_package and app_uid extras.
     */
    fun openNotificationSettings(context: Context) {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        }
        context.startActivity(intent)
    }

    fun isCheckAllNotificationAccess(mContext: Context?): Boolean {
        // Reports whether the user has notifications turned on for the whole app. A null context
        // throws here.
        val notificationManagerCompat = NotificationManagerCompat.from(mContext!!)
        return notificationManagerCompat.areNotificationsEnabled()
    }

    /**
     * Returns false only when the channel with this id exists and the user has set it to
     * IMPORTANCE_NONE. A missing channel, or a device below API 26 where channels do not exist,
     * counts as allowed.
     */
    fun isCheckCardNotificationAccess(mContext: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val activityChannel = notificationManager.getNotificationChannel(
                "com.melteza.sdk.CredentialService"
            )
            if (activityChannel != null && activityChannel.importance == NotificationManager.IMPORTANCE_NONE) {
                return false
            }
        }
        return true
    }

    /**
     * Same rule as isCheckCardNotificationAccess, applied to the channel with id "channel_id".
     */
    fun isCheckRemoteNotificationAccess(mContext: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val updateChannel = notificationManager.getNotificationChannel(
                "channel_id"
            )
            if (updateChannel != null && updateChannel.importance == NotificationManager.IMPORTANCE_NONE) {
                return false
            }
        }
        return true
    }

    /**
     * Scans this app's currently posted notifications for one whose id and tag both match. A null
     * tag matches only notifications posted without a tag.
     */
    fun isNotificationActive(context: Context, notificationTag: String?, notificationId: Int): Boolean {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (notification in notificationManager.activeNotifications) {
            if (notification.id == notificationId && notification.tag == notificationTag) {
                return true
            }
        }
        return false
    }

    /**
     * A smaller code table than showCustomMessage, and not identical to it. Here code 3 maps to
     * invalid_key and code 10 maps to invalid_card_number, and any other code gives an empty
     * string instead of a generic error.
     */
    fun codeToMessage(code: Int, context: Context): String {
        return when (code) {
            0 -> context.getString(R.string.verification_success)
            2 -> context.getString(R.string.wrong_data)
            3 -> context.getString(R.string.invalid_key)
            4 -> context.getString(R.string.invalid_data)
            10 -> context.getString(R.string.invalid_card_number)
            ErrorCode.ERROR_CARD_EXPIRED -> context.getString(R.string.card_has_expired)
            else -> ""
        }
    }

}
