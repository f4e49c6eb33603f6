/*
 * Hosts the main screen: a side drawer menu and one fragment container that shows the credentials
 * list by default and can switch to parameters, quick guide, theme or document pages. onCreate
 * sets up messaging, language, layout direction, the drawer and the NFC verification state, then
 * loads a CredentialFragment seeded with any deeplink or card number extras. Every screen change
 * goes through setCurrentFragment, which replaces the container and pushes a back-stack entry. The
 * back callback sends other screens back to credentials and needs two presses within one second to
 * finish, while the activation and theme result launchers, onNewIntent and onResume also return to
 * a fresh CredentialFragment.
 */
package com.jaldelor.id.ui.mainPage

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.transition.Slide
import android.transition.TransitionManager
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.melteza.sdk.CredentialVerification
import com.jaldelor.id.BuildConfig
import com.jaldelor.id.R
import com.jaldelor.id.databinding.ActivityMainBinding
import com.jaldelor.id.model.MenuOptions
import com.jaldelor.id.ui.activation.ActivationActivity
import com.jaldelor.id.ui.consents.DocLoadingFragment
import com.jaldelor.id.ui.mainPage.credential.CredentialFragment
import com.jaldelor.id.ui.mainPage.parameters.ParametersFragment
import com.jaldelor.id.ui.mainPage.quickguide.QuickGuideFragment
import com.jaldelor.id.ui.mainPage.theme.ThemeFragment
import com.jaldelor.id.utils.Constants
import com.jaldelor.id.utils.CredentialUtils
import com.jaldelor.id.utils.CustomNotification
import com.jaldelor.id.utils.Utils
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Bound in onCreate through DataBindingUtil; every listener and callback below reads views
     * through it, so none of them may run before onCreate has set it.
     */
    private lateinit var mDataBinding: ActivityMainBinding

    /**
     * Passed to informationButton on each information tap; because it is a constant false, that
     * tap always disables the information icon.
     */
    val show = false
    private val tag = MainActivity::class.java.simpleName

    @Inject
    lateinit var mAdapter: MenuOptionAdapter

    /**
     * Set by the first back press on the credentials screen and cleared by a coroutine one second
     * later or by the second press; a second press while it is true finishes the activity.
     */
    var doubleBackToExitPressedOnce = false

    /**
     * Taken from the launch intent and held only until initializeView hands it to the first
     * CredentialFragment, after which it is reset to null so it is not applied again.
     */
    private var cardNum: String? = null
    private var dataUri: String? = null
    /**
     * Cached from the stored NFC preference in initializeNfc and used to decide whether NFC
     * verification is switched on or off.
     */
    private var isNfcEnabled: Boolean = false
    /**
     * Copy of the last applied configuration; onConfigurationChanged compares against it to skip
     * repeats and passes it to configurationChanged as the previous value.
     */
    private var mPrevConfig: Configuration? = null

    /**
     * On RESULT_OK, resets the saved card item to "0" and then asks the fragment in the container
     * to refresh its card; runBlocking makes the save finish before updateCard runs. Any other
     * result code does nothing.
     */
    private val mStartActivation =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            try {
                if (it.resultCode == RESULT_OK) {
                    runBlocking {
                        userPreferences?.saveCardItem("0")
                    }
                    val currentFragment =
                        supportFragmentManager.findFragmentById(R.id.container)
                    (currentFragment as CredentialFragment).updateCard()
                }

            } catch (e: java.lang.Exception) {
                throw e
            }

        }

    /**
     * Whatever result the theme screen returns, the container is reset to a new CredentialFragment
     * with the credentials title; exceptions are only printed.
     */
    private val mStartThemeSelection =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            try {
                Log.d(tag, "CredentialFragment4")
                setCurrentFragment(CredentialFragment())
                mDataBinding.mainView.title.text = getString(R.string.credentials)

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks the main thread until the saved card item is reset to "0", so each fresh launch
        // has that value before the first fragment is created below.
        runBlocking {
            userPreferences?.saveCardItem("0")
        }
        // Android 14 and later set both the open and close transitions with
        // overrideActivityTransition; older versions use overridePendingTransition, which here
        // covers only the opening animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_OPEN,
                R.anim.slide_in_left_opening,
                R.anim.slide_in_left_closing
            )
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                R.anim.slide_in_right_opening,
                R.anim.slide_in_right_closing
            )
        } else {
            overridePendingTransition(
                R.anim.slide_in_left_opening,
                R.anim.slide_in_left_closing
            )
        }

        // Snapshot taken at creation so the first onConfigurationChanged has a previous value to
        // compare against.
        mPrevConfig = Configuration(resources.configuration)
        FirebaseApp.initializeApp(this)
        FirebaseMessaging.getInstance().isAutoInitEnabled = true

        // Runs before the layout is inflated, and again in every onResume.
        setLanguage(this)

        mDataBinding = DataBindingUtil.setContentView(this@MainActivity, R.layout.activity_main)
        mDataBinding.lifecycleOwner = this
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is at least started.
        onBackPressedDispatcher.addCallback(this@MainActivity, callback)

        // Extras are copied into fields and the intent is then cleared with setIntent(null); from
        // then on the intent property reads null, which is why the document menu entries fall back
        // to their default document type.
        if (intent != null) {
            if (intent.hasExtra("deeplink"))
                dataUri = intent.getStringExtra("deeplink")
            if (intent.hasExtra("cardNum"))
                cardNum = intent.getStringExtra("cardNum")
            Log.d(tag, "cardNum: $cardNum")
            setIntent(null)
        }

        // Order matters: initializeView needs the extras read above and the binding, and it builds
        // the drawer menu before committing the first fragment.
        initializeView()
        initializeListener()
        // Footer text joins the app name, the build's version name and a version label with single
        // spaces.
        mDataBinding.footerView.tvTitle.text =
            resources.getString(R.string.jaldelor_id_name) + " " + BuildConfig.VERSION_NAME + " " + resources.getString(
                R.string.jaldelor_id_version
            )
        initializeNfc()
    }

    /**
     * Registers a verification callback that shows a message only when the error code is 0, then
     * switches the NFC function on or off from the stored preference; a null preference source
     * counts as disabled.
     */
    private fun initializeNfc() {
        CredentialVerification.getInstance(this).setNfcVerificationCallBack { errorcode ->
            Log.d(tag, "setNfcVerificationCallBack- errorCode:$errorcode")
            if (errorcode == 0) {
                Utils.showCustomMessage(
                    null,
                    "NFC",
                    errorcode,
                    applicationContext,
                    this@MainActivity
                )
            }
        }
        isNfcEnabled = userPreferences?.isNFCEnabled(this) ?: false

        Log.d(tag, "isNfcEnabled:$isNfcEnabled")
        if (isNfcEnabled)
            CredentialVerification.getInstance(this).turnNfcFunOn()
        else
            CredentialVerification.getInstance(this).turnNfcFunOff()

    }

    /**
     * Returns early when the new configuration equals the stored snapshot; otherwise
     * configurationChanged gets both the new and previous values, and the snapshot is replaced
     * with a copy of newConfig.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (mPrevConfig != null && mPrevConfig == newConfig) {
            return
        }
        Log.d(tag, "onConfigurationChanged$newConfig")
        configurationChanged(this@MainActivity, newConfig, mPrevConfig)
        mPrevConfig = Configuration(newConfig)
    }


    /**
     * Mirrors the resource layout direction onto the drawer and the window decor, builds the
     * drawer, then commits the first CredentialFragment. For example, a launch extra cardNum
     * "1234" reaches that fragment as argument key "cardNum".
     */
    private fun initializeView() {
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            mDataBinding.navView.layoutDirection = View.LAYOUT_DIRECTION_RTL
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            mDataBinding.navView.layoutDirection = View.LAYOUT_DIRECTION_LTR
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
        initializeSideNavigation()
        val bundle = Bundle()
        if (null != dataUri)
            bundle.putString("deeplink", dataUri)
        if (null != cardNum) {
            bundle.putString("cardNum", cardNum)
        }
        val fragmentToAdd = CredentialFragment()
        fragmentToAdd.arguments = bundle
        setCurrentFragment(fragmentToAdd)
        Log.d(tag, "CredentialFragment")
        // Cleared after use so only the first fragment receives the launch extras.
        dataUri = null
        cardNum = null
        initializeClickListeners()
    }

    /**
     * Cleanup runs before super.onDestroy: the receiver is unregistered, the notification
     * dismissed and verification stopped.
     */
    override fun onDestroy() {
        unregisterReceiverIfNeeded()
        Log.d(tag, "onDestroy")
        CustomNotification.dismissNotification(this)
        CredentialUtils.stopVerification(this)
        super.onDestroy()
    }

    private fun initializeClickListeners() {
        // Launched through mStartActivation so the result handler above can reset the card item
        // and refresh the card.
        mDataBinding.mainView.ivAddActivation.setOnClickListener {
            mStartActivation.launch(Intent(this, ActivationActivity::class.java))
        }

        // Disables the information icon, starts the CredentialFragment animation, and slides the
        // icon out toward the end edge over 500 ms inside the button container before hiding it;
        // the cast expects the credentials screen to be showing.
        mDataBinding.mainView.ivInformation.setOnClickListener {
            informationButton(show)
            (supportFragmentManager.findFragmentById(R.id.container) as CredentialFragment).startAnimation()
            val slide = Slide(Gravity.END)
            slide.duration = 500
            slide.addTarget(mDataBinding.mainView.ivInformation.id)
            TransitionManager.beginDelayedTransition(mDataBinding.mainView.cvBtn, slide)
            mDataBinding.mainView.ivInformation.visibility = GONE
        }
    }

    /**
     * Slides the information icon out over 400 ms; the add-activation icon is hidden in the same
     * step but is not a target of the slide, so it disappears without animation.
     */
    fun credentialInfoClose() {
        val slide = Slide(Gravity.END)
        slide.duration = 400
        slide.addTarget(mDataBinding.mainView.ivInformation.id)
        TransitionManager.beginDelayedTransition(mDataBinding.mainView.cvBtn, slide)
        mDataBinding.mainView.ivInformation.visibility = GONE
        mDataBinding.mainView.ivAddActivation.visibility = GONE
    }

    /**
     * Builds the menu first, then styles the start drawer with a corner radius of 60, an elevation
     * of 50 and a contrast threshold of 3.
     */
    private fun initializeSideNavigation() {
        initializeMenuOptions()
        mDataBinding.drawerLayout.background = getDrawable(R.drawable.screen_background)
        mDataBinding.drawerLayout.setRadius(
            Gravity.START,
            60f
        )
        mDataBinding.drawerLayout.setViewScale(
            Gravity.START,
            0.85f
        ) // Set the view to 85% of its original size.
        mDataBinding.drawerLayout.setViewElevation(Gravity.START, 50f)
        mDataBinding.drawerLayout.setViewScrimColor(
            Gravity.START,
            Color.TRANSPARENT
        ) // Transparentize scrim
        mDataBinding.drawerLayout.setContrastThreshold(3f)
    }

    /**
     * The six entries are added in the order the click handler's positions expect: 0 credentials,
     * 1 parameters, 2 quick guide, 3 theme, 4 privacy policy, 5 license agreement. Reordering this
     * list without changing the when branches opens the wrong screen.
     */
    private fun initializeMenuOptions() {
        val menuOptions: MutableList<MenuOptions> = ArrayList()
        menuOptions.add(
            MenuOptions(
                getString(R.string.credentials),
                getDrawable(R.drawable.ic_credentials)
            )
        )
        menuOptions.add(
            MenuOptions(
                getString(R.string.parameter),
                getDrawable(R.drawable.ic_parameter)
            )
        )
        menuOptions.add(
            MenuOptions(
                getString(R.string.quick_guide),
                getDrawable(R.drawable.ic_quick_guide_icon)
            )
        )
        // Only the theme entry passes the third constructor argument, as true.
        menuOptions.add(
            MenuOptions(
                getString(R.string.theme),
                getDrawable(R.drawable.ic_theme_icon), true
            )
        )
        menuOptions.add(
            MenuOptions(
                getString(R.string.privacy_policy_with_underline),
                getDrawable(R.drawable.ic_privacy_policy)
            )
        )
        menuOptions.add(
            MenuOptions(
                getString(R.string.license_agreement),
                getDrawable(R.drawable.ic_license_agreement)
            )
        )

        mDataBinding.optionView.recyclerView.adapter = mAdapter
        // Each selection first hides both header icons; only the credentials branch can show them
        // again, through enableIcons, and every branch closes the drawer after switching
        // fragments.
        mAdapter.addMenu(menuOptions) {
            mDataBinding.mainView.ivAddActivation.visibility = GONE
            mDataBinding.mainView.ivInformation.visibility = GONE
            when (it) {
                0 -> {
                    Log.d(tag, "CredentialFragment")
                    enableIcons()
                    setCurrentFragment(CredentialFragment())
                    mDataBinding.mainView.title.text = getString(R.string.credentials)
                    mDataBinding.drawerLayout.close()
                }

                1 -> {
                    setCurrentFragment(ParametersFragment())
                    mDataBinding.mainView.title.text = getString(R.string.parameter)
                    mDataBinding.drawerLayout.close()
                }

                2 -> {
                    setCurrentFragment(QuickGuideFragment())
                    mDataBinding.mainView.title.text = getString(R.string.quick_guide)
                    mDataBinding.drawerLayout.close()
                }

                3 -> {
                    setCurrentFragment(ThemeFragment())
                    mDataBinding.mainView.title.text = getString(R.string.theme)
                    mDataBinding.drawerLayout.close()
                }

                4 -> {
                    // Uses the document type extra when an intent exists, with privacy policy as
                    // the default; since onCreate clears the intent, the else branch normally
                    // supplies the privacy policy type.
                    val docType = Constants.DocType.PRIVACY_POLICY.result
                    mDataBinding.mainView.title.text = getString(R.string.privacy_policy_with_underline)
                    val docViewFragment = DocLoadingFragment()
                    val bundle = Bundle()
                    if (null != intent)
                        bundle.putInt(
                            Constants.EXTRA_DOC_TYPE,
                            intent.getIntExtra(Constants.EXTRA_DOC_TYPE, Constants.DocType.PRIVACY_POLICY.result)
                        )
                    else
                        bundle.putInt(Constants.EXTRA_DOC_TYPE, docType)
                    docViewFragment.arguments = bundle
                    setCurrentFragment(docViewFragment)
                    mDataBinding.drawerLayout.close()
                }

                5 -> {
                    // Same selection as the privacy entry, with the license agreement as the
                    // default type.
                    val docType = Constants.DocType.LICENSE_AGREEMENT.result
                    mDataBinding.mainView.title.text = getString(R.string.license_agreement)
                    val docViewFragment = DocLoadingFragment()

                    val bundle = Bundle()
                    if (null != intent)
                        bundle.putInt(
                            Constants.EXTRA_DOC_TYPE,
                            intent.getIntExtra(Constants.EXTRA_DOC_TYPE, Constants.DocType.LICENSE_AGREEMENT.result)
                        )
                    else
                        bundle.putInt(Constants.EXTRA_DOC_TYPE, docType)
                    docViewFragment.arguments = bundle
                    setCurrentFragment(docViewFragment)
                    mDataBinding.drawerLayout.close()
                }
            }
        }
    }

    /**
     * Shows both header icons only when the credential list has a default card with a card number;
     * otherwise it leaves their visibility as it was, for example still hidden after a menu
     * selection.
     */
    private fun enableIcons() {
        val defaultVCard =
            CredentialUtils.getDefaultVCard(CredentialVerification.getInstance(this).credentialList)
        if (defaultVCard != null && defaultVCard.cardNumber != null) {
            mDataBinding.mainView.ivInformation.visibility = VISIBLE
            mDataBinding.mainView.ivAddActivation.visibility = VISIBLE
        }
    }

    /**
     * Replaces whatever is in the container and adds the transaction to the back stack. commit is
     * asynchronous, so the new fragment cannot be found right after this returns, and the returned
     * transaction is already committed.
     */
    private fun setCurrentFragment(fragment: Fragment): FragmentTransaction {
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(mDataBinding.mainView.container.id, fragment)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
        return fragmentTransaction
    }

    private fun initializeListener() {
        mDataBinding.mainView.ivNavigation.setOnClickListener {
            mDataBinding.drawerLayout.open()
        }
    }

    /**
     * Always enabled. On the credentials screen the first press arms the exit flag for one second,
     * and a second press within that time stops verification and finishes. On any other screen,
     * back does not pop the stack; it commits a new CredentialFragment and restores the icons.
     */
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isMainFragmentVisible()) {
                if (doubleBackToExitPressedOnce) {
                    doubleBackToExitPressedOnce = false
                    CredentialUtils.stopVerification(this@MainActivity)
                    Log.d(tag, "handleOnBackPressed")
                    finish()
                    return
                } else {
                    doubleBackToExitPressedOnce = true
                    Toast.makeText(
                        this@MainActivity,
                        getString(R.string.press_back_again_to_exit),
                        Toast.LENGTH_SHORT
                    ).show()

                    // Launched in lifecycleScope, so the reset is cancelled if the activity is
                    // destroyed within the second.
                    lifecycleScope.launch {
                        delay(1000)
                        doubleBackToExitPressedOnce = false
                    }
                }
            } else {
                doubleBackToExitPressedOnce = false
                enableIcons()
                Log.d(tag, "CredentialFragment1")
                setCurrentFragment(CredentialFragment())
                mDataBinding.mainView.title.text = getString(R.string.credentials)
            }
        }
    }

    private fun isMainFragmentVisible(): Boolean {
        return getCurrentFragment() is CredentialFragment
    }

    /**
     * Returns the first fragment in the manager's list that is visible. When none is visible it
     * returns null, and isMainFragmentVisible then reports false, so back goes to the credentials
     * branch.
     */
    private fun getCurrentFragment(): Fragment? {
        val visibleFragments = supportFragmentManager.fragments
        for (fragment in visibleFragments) {
            if (fragment.isVisible) {
                return fragment
            }
        }
        return null
    }

    /**
     * Closes the drawer on every return. When the notification flag is set, it is cleared before
     * the credentials screen is committed again, so the switch happens once per notification.
     */
    override fun onResume() {
        super.onResume()
        setLanguage(this)
        mDataBinding.drawerLayout.close()
        /*Return to the credentials screen after a notification was received*/
        if (isNotificationReceived) {
            isNotificationReceived = false
            Log.d(tag, "CredentialFragment2")
            setCurrentFragment(CredentialFragment())
            mDataBinding.mainView.title.text = getString(R.string.credentials)
        }

    }

    /**
     * Posts to the UI thread so callers on other threads can change the information icon's enabled
     * state.
     */
    fun informationButton(show: Boolean) {
        runOnUiThread {
            mDataBinding.mainView.ivInformation.isEnabled = show
        }
    }

    /**
     * With a default card that has a number, both icons follow isVisible. When getDefaultVCard
     * returns null or the card has no number, both are hidden, so noCardUiUpdate(true) still hides
     * them.
     */
    fun noCardUiUpdate(isVisible: Boolean) {
        val defaultVCard =
            CredentialUtils.getDefaultVCard(CredentialVerification.getInstance(this).credentialList)
        if (defaultVCard != null && defaultVCard.cardNumber != null) {
            mDataBinding.mainView.ivInformation.visibility = if (isVisible) VISIBLE else GONE
            mDataBinding.mainView.ivAddActivation.visibility = if (isVisible) VISIBLE else GONE
        } else {
            mDataBinding.mainView.ivInformation.visibility = GONE
            mDataBinding.mainView.ivAddActivation.visibility = GONE
        }
    }

    /**
     * Registers the receiver each time the activity becomes visible.
     */
    override fun onStart() {
        super.onStart()
        Log.d(tag, "onStart")
        registerReceiverIfNeeded()
    }

    override fun onStop() {
        super.onStop()
        Log.d(tag, "onStop")
    }


    override fun onPause() {
        super.onPause()
        Log.d(tag, "onPause")

    }

    /**
     * Only a cardNum extra causes a new CredentialFragment to be committed. The new intent is not
     * stored with setIntent, so the intent property keeps its earlier value.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d(tag, "onNewIntent")
        if (null != intent && intent.hasExtra("cardNum")) {
            cardNum = intent.getStringExtra("cardNum")
            val bundle = Bundle()
            if (null != cardNum)
                bundle.putString("cardNum", cardNum)
            val fragmentToAdd = CredentialFragment()
            fragmentToAdd.arguments = bundle
            setCurrentFragment(fragmentToAdd)
        }
    }

    /**
     * Called when the user leaves the activity through a user action such as Home; it only logs.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        Log.e(tag, "Activity Minimized")
    }
}
