/*
 * Lets the user choose a light, dark or system-default theme through three radio buttons, each
 * with a clickable card around it. When the view is created, the saved preference is read and the
 * matching button is checked, and only then are the listeners attached. Checking a button applies
 * a night mode through AppCompatDelegate, stores the choice in UserPreferences and unchecks the
 * other two, so the buttons act as one exclusive group. For system default, the device's current
 * night mode is resolved to a fixed dark or light mode.
 */
package com.jaldelor.id.ui.mainPage.theme

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import com.jaldelor.id.R
import com.jaldelor.id.data.preferance.UserPreferences
import com.jaldelor.id.databinding.ActivityThemeSelectionBinding
import com.jaldelor.id.utils.Constants
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class ThemeFragment : Hilt_ThemeFragment(R.layout.activity_theme_selection) {
    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var mDataBinding: ActivityThemeSelectionBinding

    @Inject
    lateinit var userPreferences: UserPreferences

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mDataBinding = ActivityThemeSelectionBinding.inflate(inflater, container, false)
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the listeners are attached, so checking the saved button here neither
        // applies nor saves the theme again.
        initializeView()
        initializeListener()
    }

    private fun initializeView() {
        // A value that matches none of the three constants leaves every button unchecked.
        val savedTheme = userPreferences.getThemePreference.toInt()
        when (savedTheme) {
            Constants.ThemePreference.DARK.result -> {
                mDataBinding.rbDarkIcon.isChecked = true

            }
            Constants.ThemePreference.LIGHT.result -> {
                mDataBinding.rbLightIcon.isChecked = true

            }
            Constants.ThemePreference.SYSTEM_DEFAULT.result -> {
                mDataBinding.rbDefaultIcon.isChecked = true

            }
        }
    }

    private fun initializeListener() {
        // The cards only check their radio button, so the checked-change listeners below do all
        // the work. Clicking a card whose button is already checked changes nothing and fires no
        // listener.
        mDataBinding.cvDark.setOnClickListener {
            mDataBinding.rbDarkIcon.isChecked = true
        }
        mDataBinding.cvLight.setOnClickListener {
            mDataBinding.rbLightIcon.isChecked = true
        }
        mDataBinding.cvDefault.setOnClickListener {
            mDataBinding.rbDefaultIcon.isChecked = true
        }
        // Unchecking the other buttons fires their listeners with isChecked false, which do
        // nothing, so the calls do not loop.
        mDataBinding.rbLightIcon.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {

                // Blocks the calling thread until the save returns, so the preference is stored
                // before the other buttons are unchecked.
                runBlocking {

                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    userPreferences.saveThemePreference(Constants.ThemePreference.LIGHT.result.toString())
                }
                mDataBinding.rbDarkIcon.isChecked = false
                mDataBinding.rbDefaultIcon.isChecked = false

            }
        }
        mDataBinding.rbDarkIcon.setOnCheckedChangeListener { _, isChecked ->
            Log.d("theme selection","rbDarkIcon")
            if (isChecked) {
                runBlocking {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    userPreferences.saveThemePreference(Constants.ThemePreference.DARK.result.toString())

                }
                mDataBinding.rbLightIcon.isChecked = false
                mDataBinding.rbDefaultIcon.isChecked = false

            }
        }
        mDataBinding.rbDefaultIcon.setOnCheckedChangeListener { _, isChecked ->
            Log.d("theme selection","rbLightIcon")
            if (isChecked) {
                runBlocking {

                    // The stored value is SYSTEM_DEFAULT, but the mode applied is a fixed dark or
                    // light mode taken from the system at the moment of the click.
                    userPreferences.saveThemePreference(Constants.ThemePreference.SYSTEM_DEFAULT.result.toString())
                    AppCompatDelegate.setDefaultNightMode(getCurrentTheme(requireActivity()))
                }
                mDataBinding.rbLightIcon.isChecked = false
                mDataBinding.rbDarkIcon.isChecked = false

            }
        }
    }

    // Maps the system's current night mode to the matching AppCompatDelegate mode
    fun getCurrentTheme(context: Context): Int {
        // Q is API 29. From that level on the UiModeManager is asked; below it, the system
        // configuration is read.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            getCurrentThemeFromUiModeManager(context)
        } else {
            getCurrentThemeFromConfiguration(context)
        }
    }

    private fun getCurrentThemeFromUiModeManager(context: Context): Int {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        val uiMode = uiModeManager.nightMode
        // Only MODE_NIGHT_YES maps to dark. Every other value, such as auto or custom, falls back
        // to light.
        return when (uiMode) {
            UiModeManager.MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_NO
        }
    }

    private fun getCurrentThemeFromConfiguration(context: Context): Int {
        // The mask keeps only the night bits. UI_MODE_NIGHT_UNDEFINED falls back to light. The
        // system's configuration is read, as the app's follows the night mode it forces.
        val currentNightMode = Resources.getSystem().configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
        return when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_NO
            Configuration.UI_MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_NO
        }
    }
}
