/*
 * Offers two ways onward, a QR code scan or a setup wizard, and passes back the result of
 * whichever succeeds. Both buttons launch through one shared result launcher. An OK result from
 * either screen becomes this activity's own result and the activity closes; any other result
 * leaves it open. onConfigurationChanged keeps the configuration snapshot taken in onCreate
 * current.
 */
package com.jaldelor.id.ui.mainPage.credential.credentialInfo.bioCodeActivation

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.jaldelor.id.R
import com.jaldelor.id.databinding.ActivityBioActivationBinding
import com.jaldelor.id.ui.BaseActivity
import com.jaldelor.id.ui.wizzard.WizzardIntroActivity
import com.jaldelor.id.view.qrcode.QRCodeScanActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActivityBioActivation : Hilt_ActivityBioActivation() {

    /**
     * Last configuration seen, given as the previous value to configurationChanged; it is null
     * until onCreate runs.
     */
    private var mPrevConfig: Configuration? = null

    private lateinit var mDataBinding: ActivityBioActivationBinding
    /**
     * This is a field initializer, so the launcher is registered before the activity starts, as
     * the result API requires.
     */
    private val mQrScanner =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Cancelled results are ignored; an OK result passes its intent, possibly null,
            // straight up to the caller.
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, it.data)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 34 the open and close animations are set separately; older versions get a
        // single pending transition with the left-slide pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_OPEN,
                R.anim.slide_in_right_opening,
                R.anim.slide_in_right_closing
            )
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                R.anim.slide_in_left_opening,
                R.anim.slide_in_left_closing
            )
        } else {
            @Suppress("DEPRECATION") overridePendingTransition(
                R.anim.slide_in_left_opening,
                R.anim.slide_in_left_closing
            )
        }

        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_bio_activation)
        mDataBinding.lifecycleOwner = this
        // Copied rather than referenced so the snapshot keeps its values when the resources change
        // later.
        mPrevConfig = Configuration(resources.configuration)

        initializeListener()
    }

    private fun initializeListener() {
        mDataBinding.ivBack.setOnClickListener {
            finishAfterTransition()
        }

        mDataBinding.clScanBtn.setOnClickListener {
            mQrScanner.launch(Intent(this, QRCodeScanActivity::class.java))
        }

        mDataBinding.clWizardBtn.setOnClickListener {
            mQrScanner.launch(Intent(this, WizzardIntroActivity::class.java))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configurationChanged(this, newConfig, mPrevConfig)
        mPrevConfig = Configuration(newConfig)
    }
}
