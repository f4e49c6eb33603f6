/*
 * Shows a credential QR code full screen and keeps regenerating it while the activity lives. The
 * card number from the launching intent feeds a runnable that repeats on the main thread. Each
 * tick encodes a fresh code on a new background thread, switches back to the UI thread to draw the
 * bitmap, and adopts the refresh interval the encoder returns. onDestroy cancels the pending
 * ticks, and the back icon closes the screen.
 */
package com.jaldelor.id.ui.mainPage.credential.credentialInfo

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.melteza.sdk.CredentialVerification
import com.jaldelor.id.R
import com.jaldelor.id.data.preferance.UserPreferences
import com.jaldelor.id.databinding.ActivityFullScreenQrcode2Binding
import com.jaldelor.id.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ActivityFullScreenQRCode : Hilt_ActivityFullScreenQRCode(), View.OnClickListener {

    private lateinit var mDataBinding: ActivityFullScreenQrcode2Binding

    @Inject
    lateinit var userPreferences: UserPreferences
    private val tag: String = "ActivityFullScreenQRCode"

    private var cardNumber = ""
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Milliseconds between ticks: 150 at first, replaced by the returned refresh interval after
     * the first successful encode.
     */
    private var delay = 150

    private val qrCodeUpdater = object : Runnable {
        override fun run() {
            // Encoding runs off the main thread; a thrown exception is only logged and the
            // schedule carries on.
            Thread {
                try {
                    val qrCode =
                        CredentialVerification.getInstance(this@ActivityFullScreenQRCode).encodeQRCode(
                            cardNumber
                        )
                    runOnUiThread {
                        Log.d(tag, "Error Code: ${qrCode.errorCode}")
                        // Only error code 0 updates the image and the interval; any other code
                        // leaves the previous QR code showing.
                        if (qrCode.errorCode == 0) {
                            delay = qrCode.refreshInterval
                            val bitmap =
                                Utils.encodeQRCodeAsBitmap(qrCode.encodedQR, this@ActivityFullScreenQRCode)
                            mDataBinding.ivQrcode.setImageBitmap(bitmap)
                        } else {
                            Log.d(tag, "Error: ${qrCode.errorCode}")
                        }
                    }
                } catch (e: Exception) {
                    Log.e(tag, "Error: ${e.message}")
                    e.printStackTrace()
                }
            }.start()
            // Reposted right after the thread starts, so it uses the delay current at that moment;
            // an interval set by this tick's encode applies from the next cycle.
            handler.postDelayed(this, delay.toLong())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_full_screen_qrcode2)
        mDataBinding.lifecycleOwner = this
        // A missing extra becomes the text "null" through toString, and that text is what gets
        // encoded.
        cardNumber = this.intent.getStringExtra("cardNumber").toString()
        handler.post(qrCodeUpdater)
        mDataBinding.ivBack.setOnClickListener(this)

    }

    override fun onDestroy() {
        super.onDestroy()

        // Stop the Handler when the activity is destroyed
        handler.removeCallbacks(qrCodeUpdater)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

}
