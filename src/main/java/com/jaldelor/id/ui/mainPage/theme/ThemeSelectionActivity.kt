/*
 * Lets the user choose a dark, light or system-default theme. onCreate sets the slide transitions,
 * inflates the binding, checks the radio button that matches the stored preference, then wires the
 * listeners. Each radio button's checked listener saves its choice through userPreferences,
 * applies it with AppCompatDelegate.setDefaultNightMode and unchecks the other two, so the three
 * act as one group. The back arrow and the system back both finish with RESULT_CANCELED.
 * Configuration changes go to configurationChanged along with the previous configuration, which is
 * replaced after each call.
 */
package com.jaldelor.id.ui.mainPage.theme

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import com.jaldelor.id.R
import com.jaldelor.id.databinding.ActivityThemeSelectionBinding
import com.jaldelor.id.utils.Constants
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class ThemeSelectionActivity : Hilt_ThemeSelectionActivity() {

    /**
     * Nullable, but initializeListener assigns it before the non-null assertion where it is
     * registered.
     */
    private var onBackPressedCallback: OnBackPressedCallback? = null
    private lateinit var mDataBinding : ActivityThemeSelectionBinding
    /**
     * Snapshot of the last configuration seen; onCreate sets it last, and onConfigurationChanged
     * reads and then replaces it.
     */
    private lateinit var mPrevConfig : Configuration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 34 and above the open and close animations are registered once here; older
        // versions set only the entering animation here and apply the leaving one after each
        // finish.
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
            overridePendingTransition(
                R.anim.slide_in_left_opening,
                R.anim.slide_in_left_closing
            )
        }

        // inflate layout file
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_theme_selection)
        // Lets LiveData bound in the layout update the views while this activity is active.
        mDataBinding.lifecycleOwner = this

        // initialize view
        initializeView()

        // initialize listener
        initializeListener()

        // store current configuration
        mPrevConfig = Configuration(resources.configuration)
    }

    /* initialize view */
    private fun initializeView() {
        // A null userPreferences or null preference gives null, which matches no branch, so no
        // radio button starts checked; a non-numeric stored string makes parseInt throw
        // NumberFormatException.
        val currentTheme = userPreferences
            ?.getThemePreference
            ?.let { themePreference ->
                Integer.parseInt(themePreference)
            }

        val darkMode = Constants.ThemePreference.DARK.result
        val lightMode = Constants.ThemePreference.LIGHT.result
        val systemDefault = Constants.ThemePreference.SYSTEM_DEFAULT.result

        // The branches compare against runtime values, so the first branch whose result equals
        // currentTheme wins.
        when (currentTheme) {
            darkMode -> mDataBinding.rbDarkIcon.isChecked = true
            lightMode -> mDataBinding.rbLightIcon.isChecked = true
            systemDefault -> mDataBinding.rbDefaultIcon.isChecked = true
        }
    }

    /* initialize listener */
    private fun initializeListener() {
        /* handle click on back button */
        mDataBinding.ivBack.setOnClickListener {
            // The result is canceled whatever was picked; by now the listeners have already saved
            // and applied any selection.
            setResult(Activity.RESULT_CANCELED)
            finish()
            // On API 34 and above the close transition registered in onCreate is used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overridePendingTransition(
                    R.anim.slide_in_right_opening,
                    R.anim.slide_in_right_closing
                )
            }
        }

        // Enabled from the start, so every system back is intercepted and takes the same path as
        // the back arrow.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(Activity.RESULT_CANCELED)
                finish()
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    overridePendingTransition(
                        R.anim.slide_in_right_opening,
                        R.anim.slide_in_right_closing
                    )
                }
            }
        }
        // Registered with this activity as LifecycleOwner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback!!)

        //handle click on dark mode card view
        mDataBinding.cvDark.setOnClickListener { mDataBinding.rbDarkIcon.isChecked = true }

        //handle click on light mode card view
        mDataBinding.cvLight.setOnClickListener { mDataBinding.rbLightIcon.isChecked = true }

        //handle click on default mode card view
        mDataBinding.cvDefault.setOnClickListener { mDataBinding.rbDefaultIcon.isChecked = true }

        //handle radio button light click event
        mDataBinding.rbLightIcon.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // runBlocking holds the main thread until the preference is saved, so the value is
                // stored before setDefaultNightMode can recreate the activity and initializeView
                // reads it again.
                runBlocking {
                    userPreferences?.saveThemePreference(
                        Constants.ThemePreference.LIGHT.result.toString()
                    )
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                // Unchecking the other buttons fires their listeners with isChecked false, which
                // do nothing, so the listeners do not call each other in a loop.
                mDataBinding.rbDarkIcon.isChecked = false
                mDataBinding.rbDefaultIcon.isChecked = false
            }
        }

        //handle radio button dark click event
        mDataBinding.rbDarkIcon.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                runBlocking {
                    userPreferences?.saveThemePreference(
                        Constants.ThemePreference.DARK.result.toString()
                    )
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
                mDataBinding.rbLightIcon.isChecked = false
                mDataBinding.rbDefaultIcon.isChecked = false
            }
        }

        //handle radio button default click event
        mDataBinding.rbDefaultIcon.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                runBlocking {
                    userPreferences?.saveThemePreference(
                        Constants.ThemePreference.SYSTEM_DEFAULT.result.toString()
                    )
                    // Resolves the system's current night mode now and passes that fixed YES or NO
                    // value instead of a follow-system mode.
                    AppCompatDelegate.setDefaultNightMode(getCurrentTheme(this@ThemeSelectionActivity))
                }
                mDataBinding.rbLightIcon.isChecked = false
                mDataBinding.rbDarkIcon.isChecked = false
            }
        }
    }

    /**
     * Always returns MODE_NIGHT_YES or MODE_NIGHT_NO; Android 10 and later read UiModeManager,
     * older versions read the system configuration.
     */
    internal fun getCurrentTheme(context: Context): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getCurrentThemeFromUiModeManager(context)
        } else {
            getCurrentThemeFromConfiguration(context)
        }
    }

    private fun getCurrentThemeFromUiModeManager(context: Context): Int {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // nightMode can also be MODE_NIGHT_AUTO, for example, which falls to the else branch and
        // yields light.
        return when (uiModeManager.nightMode) {
            UiModeManager.MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
            UiModeManager.MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_NO
            else -> AppCompatDelegate.MODE_NIGHT_NO // Fallback to light mode if the mode is not recognized
        }
    }

    private fun getCurrentThemeFromConfiguration(context: Context): Int {
        // uiMode also carries device type bits, so only the night bits are compared. The system's
        // configuration is read, as this activity's follows the night mode the app forces.
        return when (Resources.getSystem().configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) {
            // For example, a uiMode of 0x21 (normal device type 0x01 plus night yes 0x20) masked
            // with 0x30 gives 0x20, so MODE_NIGHT_YES is returned.
            Configuration.UI_MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
            Configuration.UI_MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_NO
            else -> AppCompatDelegate.MODE_NIGHT_NO // Fallback to light mode if night mode is undefined
        }
    }

    /* handle event on configuration change */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The previous configuration is passed in so the change can be compared against the last
        // known state.
        configurationChanged(this, newConfig, mPrevConfig)
        // A copy is stored so the snapshot does not share an object with the one passed in.
        mPrevConfig = Configuration(newConfig)
    }
}
