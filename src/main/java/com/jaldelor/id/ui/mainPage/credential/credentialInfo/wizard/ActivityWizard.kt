/*
 * Shows the wizard layout and handles no input of its own. onCreate picks the slide transitions by
 * platform version, binds the layout and stores a copy of the current configuration.
 * onConfigurationChanged passes each new configuration, together with that stored copy, to
 * configurationChanged and then replaces the copy.
 */
package com.jaldelor.id.ui.mainPage.credential.credentialInfo.wizard

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.jaldelor.id.R
import com.jaldelor.id.databinding.ActivityWizardBinding
import com.jaldelor.id.ui.BaseActivity

class ActivityWizard : BaseActivity() {

    private var mPrevConfig: Configuration? = null

    private lateinit var mDataBinding: ActivityWizardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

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

        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_wizard)
        mDataBinding.lifecycleOwner = this
        mPrevConfig = Configuration(resources.configuration)

        setContentView(R.layout.activity_wizard)
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The previous value must be read before the next line overwrites it, or both arguments
        // would describe the same configuration.
        configurationChanged(this, newConfig, mPrevConfig)
        mPrevConfig = Configuration(newConfig)
    }
}
