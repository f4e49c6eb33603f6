/*
 * Shows the user's credentials as a swipeable card carousel and drives the Bluetooth verification,
 * QR refresh, activation and update prompts around it. cardListData builds CardListDataItem
 * objects from the SDK credential list off the main thread and posts cardListUpdated. The observer
 * in initializeObserver then fills the adapter, makes the first card the default, restores the
 * stored page and starts card mode. Starting verification passes a chain of gates: runtime
 * permissions, notification access, Bluetooth and location. Each missing piece opens a prompt
 * whose result launcher resumes the chain with the card number kept in remoteCardNumber. The QR
 * refresh scheduler starts in onResume and on list updates and stops in onPause, onDestroyView and
 * before leaving for another screen, while SDK callbacks test activity or mContext before touching
 * the UI.
 */
package com.jaldelor.id.ui.mainPage.credential

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.melteza.sdk.BLEVerificationCallback
import com.melteza.sdk.BLEVerificationMode
import com.melteza.sdk.BleDevice
import com.melteza.sdk.Credential
import com.melteza.sdk.CredentialActivationCallback
import com.melteza.sdk.CredentialVerification
import com.melteza.sdk.ErrorCode
import com.melteza.sdk.ForceUpdateCallback
import com.melteza.sdk.ForceUpdateResponse
import com.melteza.sdk.NotificationHistoryCallback
import com.jaldelor.id.R
import com.jaldelor.id.data.preferance.UserPreferences
import com.jaldelor.id.databinding.FragmentCredentialBinding
import com.jaldelor.id.model.CardListDataItem
import com.jaldelor.id.ui.activation.ActivationActivity
import com.jaldelor.id.ui.mainPage.MainActivity
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.ActivityFullScreenQRCode
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.CredentialInfoActivity
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.DeviceListActivity
import com.jaldelor.id.utils.AppVersionHelper
import com.jaldelor.id.utils.BleUtils
import com.jaldelor.id.utils.Constants
import com.jaldelor.id.utils.CredentialUtils
import com.jaldelor.id.utils.CustomNotification
import com.jaldelor.id.utils.PermissionsHelper
import com.jaldelor.id.utils.Utils
import com.jaldelor.id.view.dialog.DialogAlert
import com.jaldelor.id.view.progress.CustomProgress
import com.google.android.material.card.MaterialCardView
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray

/**
 * Implements several SDK and helper callback interfaces itself, so `this` is passed as the
 * listener to CredentialVerification, CredentialUtils, AppVersionHelper and the adapter. The view
 * comes from the binding's root returned by onCreateView, not from the layout id given to the
 * constructor.
 */
@AndroidEntryPoint
class CredentialFragment : Hilt_CredentialFragment(R.layout.fragment_credential),
    BLEVerificationCallback,
    NotificationHistoryCallback,
    ForceUpdateCallback, AppVersionHelper.VersionCodeCallback,
    CardAdapter.OnItemClickListener,
    CredentialActivationCallback {

    internal val tag = CredentialFragment::class.java.simpleName
    /**
     * Card currently selected in the pager, or null before the first list load. onPageSelected,
     * the list observer and updateCardIndex replace it, and the action card's visibility follows
     * its isRemoteMode.
     */
    private var credential: CardListDataItem? = null
    /**
     * Decides whether the action icon stays visible next to the spinner after a tap on the action
     * card.
     */
    private var isLoading = false

    /**
     * The three refresh fields belong together: startQrRefresh creates all of them, scheduleTask
     * replaces the future on the same scheduler, and stopQrRefresh cancels the future and shuts
     * the scheduler down.
     */
    private var runnable: Runnable? = null
    private var scheduler: ScheduledExecutorService? = null
    private var scheduledFuture: ScheduledFuture<*>? = null
    /**
     * Card id used by the action button. onPageSelected sets it only for a non-biometric card
     * while remote mode is on and leaves it empty otherwise; checkPermissions later forwards it to
     * remote verification.
     */
    private var cardNumber = ""

    internal lateinit var mDataBinding: FragmentCredentialBinding

    /**
     * Injected adapter; initializeView gives it the activity and this fragment as click listener
     * before attaching it to the pager.
     */
    @Inject
    lateinit var mAdapter: CardAdapter
    /**
     * Shared with the host activity through activityViewModels, so cardListItem and the LiveData
     * outlive this fragment's view; fragmentAdded is true only between onViewCreated and
     * onDestroyView.
     */
    internal val mViewModel: CredentialViewModel by activityViewModels()
    /**
     * Mode flags copied from UserPreferences in initializeLauncher, onResume and
     * onNotificationHistory; every later check in this class reads these copies rather than the
     * preferences.
     */
    private var isCardMode = false
    private var isRemoteMode = false
    /**
     * Delay in milliseconds between the end of one QR refresh pass and the start of the next.
     */
    internal var qrRefreshInterval = 1000
    /**
     * Index of the visible card, kept in step with the pager by onPageSelected and by the left and
     * right tap handlers; -1 means no cards are loaded.
     */
    internal var currentTab = 0
    /**
     * Screen width in pixels, set in onViewCreated; fakeDrag animates over this many pixels per
     * page.
     */
    private var pageWidth = 0
    private lateinit var permissionsHelper: PermissionsHelper
    /**
     * Set in onAttach and cleared in onDetach, so a null value tells callbacks that the fragment
     * is detached.
     */
    private var mContext: Context? = null
    /**
     * Card waiting for remote verification across the Bluetooth and location prompts, or taken
     * from the cardNum argument. Activation, detachment and opening card details clear it.
     */
    private var remoteCardNumber = ""
    /**
     * When true, the screen is raised to maximum brightness on resume and the stored level is
     * restored in onDestroyView.
     */
    private var isQRBrightness = false
    private var isDeviceListSelected = false
    internal var bioType = ""

    @Inject
    lateinit var userPreferences: UserPreferences

    /**
     * Set when the user declines the Bluetooth prompt so enableCardMode stops asking; onPause
     * resets it, so a later visit may ask again.
     */
    private var isBtDeny = false
    private var deeplinkUrl: String? = null

    /**
     * currentVersionCode comes from the installed app and playStoreVersionCode from
     * AppVersionHelper's callback; onForceUpdateCallback compares both with the server's minimum.
     */
    private var currentVersionCode = 0
    private var playStoreVersionCode = 0

    private var activationCode: String? = null

    /**
     * Both are registered in initializeLauncher rather than as field initializers, so neither may
     * be used before onViewCreated has run.
     */
    private lateinit var permissionsLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var manageWriteSettingsLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Reads the deeplink and cardNum arguments. The deeplink is handled here, before
     * onViewCreated, which works because Hilt injects userPreferences and onAttach sets mContext
     * before onCreateView runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        mDataBinding = FragmentCredentialBinding.inflate(inflater, container, false)
        Log.d(tag, "onCreateView")
        arguments?.let { mIntent ->
            if (mIntent.containsKey("deeplink")) {
                deeplinkUrl = mIntent.getString("deeplink")
                deeplinkUrl?.let { deeplink ->
                    handleDeeplink(deeplink)
                    Log.d(tag, "deeplink onCreateView: $deeplinkUrl")
                }
            }
            // The card number is only stored here; enableCardMode passes it to checkPermissions
            // once the card list has loaded.
            if (mIntent.containsKey("cardNum")) {
                remoteCardNumber = mIntent.getString("cardNum").toString()
                Log.d(tag, "remoteCardNumber :$remoteCardNumber")
            }
        }

        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageWidth = resources.displayMetrics.widthPixels
        mViewModel.fragmentAdded = true

        // initializeListener creates permissionsHelper, which checkPermissions needs, and
        // registers the observers that react to the values cardListData posts.
        initializeView()
        initializeListener()
        cardListData()
        // Registering launchers here works because the fragment has not reached STARTED yet;
        // calling registerForActivityResult from onStart or later throws.
        initializeLauncher()
        // Resets the stored item index to the first card each time the view is created, blocking
        // the main thread until the write completes.
        runBlocking {
            userPreferences.saveCardItem("0")
        }

    }



    /**
     * Starts the permission and radio checks for the default credential, but only for a
     * non-biometric default card and only if the user has not declined Bluetooth since the last
     * pause; with no default card nothing happens.
     */
    private fun enableCardMode() {
        val defaultCredential = CredentialUtils.getDefaultVCard(
            CredentialVerification.getInstance(requireContext()).credentialList
        )
        if (defaultCredential != null && defaultCredential.cardType != "Biometric") {
            if (!isBtDeny) {
                checkPermissions(remoteCardNumber)
                Log.d(tag, "remoteCardNumber ::$remoteCardNumber")
            }
        }
    }

    private fun initializeLauncher() {
        // Initialize permissions launcher
        permissionsLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissionsResult -> handlePermissionsResult(permissionsResult) }
        // Reads the mode flags once here; onResume reads them again each time the fragment returns
        // to the foreground.
        activity?.let { activity ->
            isCardMode = userPreferences.isCardMode(activity) // Card mode
            isRemoteMode = userPreferences.isRemoteMode(activity) // Remote mode
            isQRBrightness = userPreferences.isQRRefreshEnabled(activity) // QR brightness
            isDeviceListSelected = userPreferences.getDeviceListSelected(activity) // Device list selected
        }

        // Whatever the answer, the spinner is replaced by the icon. Approval resumes through
        // handleBluetoothEnabled, while a refusal sets isBtDeny so enableCardMode stops asking.
        bluetoothEnableLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                mDataBinding.pbAction.visibility = View.GONE
                mDataBinding.ivAction.visibility = View.VISIBLE
                if (result.resultCode == Activity.RESULT_OK) {
                    handleBluetoothEnabled()
                } else {
                    isBtDeny = true
                    Log.d(tag, "Bluetooth")
                }
            }
        // Initialize the settings launcher
        manageWriteSettingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The settings screen's result code is not checked; saveMaxBrightness tests canWrite
            // itself, so nothing changes if the user returned without granting.
            saveMaxBrightness()
        }
    }

    /**
     * Remembers the user's level before forcing the maximum so onDestroyView can restore it.
     * Example: a current 120 with maximum 255 stores "120" and sets 255; if brightness is already
     * at the maximum nothing is stored and any earlier saved value stays.
     */
    private fun saveMaxBrightness() {
        if (Settings.System.canWrite(requireContext())) {
            // Permission is granted, you can set the brightness
            Log.d(tag, "Write settings permission granted")
            val brightness = Settings.System.getInt(
                requireContext().contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
                -1
            )
            if (brightness < Utils.getMaxBrightness(requireContext(), 0)) {
                runBlocking {
                    userPreferences.saveDeviceBrightness(brightness.toString())
                }
                Log.d(tag, "brightnessSaved :$brightness")
            }
            Utils.setScreenBrightness(
                Utils.getMaxBrightness(requireContext(), 0), requireContext()
            )
        }
    }

    /**
     * Acts only when QR brightness is enabled: with write permission it raises brightness
     * directly, otherwise it sends the user to the system write-settings screen.
     */
    private fun checkQRBrightness() {
        if (isQRBrightness) {
            if (Utils.checkBrightnessPermission(requireActivity())) {
                saveMaxBrightness()
            } else {
                requestManageWriteSettingsPermission()
            }
        }
    }

    /**
     * Settings.System.canWrite is the system gate for changing screen brightness. Without it the
     * user is taken to this app's entry in the write-settings screen, and the return is handled by
     * manageWriteSettingsLauncher.
     */
    private fun requestManageWriteSettingsPermission() {
        // Check if the permission is already granted
        if (!Settings.System.canWrite(requireContext())) {
            // Redirect to the Settings activity to grant permission
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            intent.data = Uri.parse("package:" + activity?.packageName)
            manageWriteSettingsLauncher.launch(intent)
        } else {
            // Permission is already granted, you can set the brightness
            val brightness = Settings.System.getInt(
                requireContext().contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
                -1
            )
            // Same bookkeeping as saveMaxBrightness: a level below the maximum is stored so it can
            // be restored later.
            if (brightness < Utils.getMaxBrightness(requireContext(), 0)) {
                runBlocking {
                    userPreferences.saveDeviceBrightness(brightness.toString())
                }
                Log.d("brightnessSaved:", "" + brightness)
            }
            Utils.setScreenBrightness(
                brightness, requireContext()
            )
            Log.d(tag, "Permission already granted")
        }
    }


    /**
     * Runs after the user approves the Bluetooth prompt. With location on it starts card
     * verification in card mode and remote verification for any pending card; with location off it
     * shows the location dialog, whose launcher continues the same steps.
     */
    private fun handleBluetoothEnabled() {
        try {
            if (Utils.isGpsOn(requireContext())) {
                Log.d(tag, "handleBluetoothEnabled")
                if (isCardMode) CredentialUtils.startVerification(mContext, this)
                if (remoteCardNumber.isNotBlank()) verifyRemoteMode(remoteCardNumber)
            } else {
                turnOnLocation()
            }
        } catch (ex: Exception) {
            Log.e(tag, ex.message.toString())
            ex.printStackTrace()
        }
    }


    /**
     * Gates verification in a fixed order: runtime permissions, all-notification access, card
     * notification access, then the Bluetooth and location radios. Each failed gate opens its
     * prompt and returns, and the chain continues from that prompt's result handler or from the
     * next call.
     */
    private fun checkPermissions(cardNum: String) {
        try {
            if (!permissionsHelper.checkMultiplePermissionsGranted(requireContext())) {
                requestPermissions()
                return
            }

            if (!Utils.isCheckAllNotificationAccess(requireContext())) {
                Log.d(tag, "notification")
                requestNotificationAccess()
                return
            }

            if (!Utils.isCheckCardNotificationAccess(requireContext())) {
                requestNotificationAccess()
                return
            }

            val isBleEnabled = BleUtils.isBleEnable(requireContext())
            val isGpsEnabled = Utils.isGpsOn(requireContext())

            // Cases, with B for Bluetooth and L for location. B on and L on verifies now, and B
            // off with L on asks for Bluetooth. B on with L off shows the location dialog, and
            // both off asks for Bluetooth first, leaving location to handleBluetoothEnabled after
            // approval.
            when {
                isBleEnabled && isGpsEnabled -> {
                    handleEnabledBleAndGps(cardNum)
                }

                !isBleEnabled && isGpsEnabled -> {
                    handleDisabledBle(cardNum)
                }

                isBleEnabled -> {
                    handleDisabledGps(cardNum)
                }

                else -> {
                    handleDisabledBle(cardNum)
                }
            }
        } catch (ex: Exception) {
            Log.e(tag, ex.message.toString())
            ex.printStackTrace()
        }
    }

    /**
     * The permission list comes from permissionsHelper, and the answer arrives in
     * handlePermissionsResult through permissionsLauncher.
     */
    private fun requestPermissions() {
        permissionsHelper.requestPermissions(
            permissionsLauncher, permissionsHelper.checkMultiplePermissions()
        )
        Log.d(tag, "permissions requested")
    }

    /**
     * Card-mode verification starts only when that mode is on, while remote verification is
     * attempted for any card number; verifyRemoteMode itself ignores a blank number.
     */
    private fun handleEnabledBleAndGps(cardNum: String) {
        if (isCardMode) {
            CredentialUtils.startVerification(mContext, this)
            Log.d(tag, "start verification")
        }
        verifyRemoteMode(cardNum)
    }

    /**
     * Keeps cardNum in remoteCardNumber because the Bluetooth answer arrives later in
     * bluetoothEnableLauncher, which verifies that stored card.
     */
    private fun handleDisabledBle(cardNum: String) {
        Log.d(tag, "BLE is disabled")
        setRemoteNotification()
        remoteCardNumber = cardNum
        turnOnBluetooth()

    }

    /**
     * Re-checks Bluetooth before showing the location dialog and stores the card for
     * locationSettingsLauncher, which continues verification when the user comes back.
     */
    private fun handleDisabledGps(cardNum: String) {
        if (BleUtils.isBleEnable(requireContext())){
            remoteCardNumber = cardNum
            turnOnLocation()
        }
    }


    /**
     * Non-cancellable dialog whose only action opens the app's system settings page, where the
     * user can grant notification access.
     */
    private fun requestNotificationAccess() {
        val alertDialog = DialogAlert(
            requireContext(),
            getString(R.string.notification),
            getString(R.string.notification_permission),
            "",
            getString(R.string.ok),
            {
                Utils.openAppSettings(requireContext())
                it.dismiss()
            },
            {},
            {}
        )
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * Chooses how to verify a card. With the device list option on, DeviceListActivity receives
     * the card number; otherwise, with remote mode on, the SDK verifies it directly over BLE. A
     * blank number verifies nothing in either case, though the icon is still restored and the
     * notification refreshed.
     */
    private fun verifyRemoteMode(cardNum: String) {
        setRemoteNotification()
        mDataBinding.ivAction.visibility = View.VISIBLE
        mDataBinding.pbAction.visibility = View.GONE
        if (isDeviceListSelected) {
            Log.d(tag, "verify remote mode$cardNum")
            if (cardNum.isNotBlank()) {
                val intent = Intent(
                    requireContext(), DeviceListActivity::class.java
                )
                intent.putExtra("cardNum", cardNum)
                deviceListLauncher.launch(intent)
            }
        } else if (isRemoteMode && cardNum.isNotBlank()) {
            verifyCard(cardNum)
            Log.d(tag, "verify :$cardNum")
        }

    }

    /**
     * Looks only at the first card in the list. For a remote-mode, non-biometric card with
     * notification access present, it calls showNotification unless Utils.isNotificationActive
     * already reports true; missing access opens the notification dialog instead.
     */
    private fun setRemoteNotification() {
        Log.d(tag, "setRemoteNotification  cardListSize: ${mViewModel.cardListItem.size}")
        if (mViewModel.cardListItem.size > 0) {
            if (mViewModel.cardListItem[0].isRemoteMode && !mViewModel.cardListItem[0].isBioCode) {
                Log.d(tag, "checkNotificationChannel :${Utils.isCheckRemoteNotificationAccess(requireContext())}")
                if (Utils.isCheckRemoteNotificationAccess(requireContext())) {
                    if (!Utils.isNotificationActive(requireContext(), null, 1055)) {
                        CustomNotification.showNotification(requireContext())
                    } else {
                        Log.d(tag, "isNotificationActive")
                    }
                } else {
                        requestNotificationAccess()
                }

                Log.d(tag, "setRemoteNotification")
            } else {
                Log.d(tag, "setRemoteNotification dismissNotification")
            }
        }
    }

    /**
     * The result comes back asynchronously in onBLEVerification with mode REMOTE_MODE.
     */
    private fun verifyCard(verifyCardNumber: String) {
        Log.d(tag, "verify :$verifyCardNumber$mContext")
        CredentialVerification.getInstance(mContext).verifyBLECredential(
            verifyCardNumber, BLEVerificationMode.REMOTE_MODE, this
        )
    }

    private fun initializeView() {
        mAdapter.addContext(requireActivity(), this)
        mDataBinding.cardViewPager.adapter = mAdapter
        mDataBinding.cardViewPager.clipToPadding = false
        // Turning off clipping and keeping three pages off screen lets neighbouring cards show and
        // stay laid out beside the centred one.
        mDataBinding.cardViewPager.setClipChildren(false);
        mDataBinding.cardViewPager.offscreenPageLimit = 3
        // Child 0 of a ViewPager2 is its internal RecyclerView, which owns the overscroll effect.
        mDataBinding.cardViewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer(MarginPageTransformer(1))
        // Shrinks pages by distance from the centre: scale is 1 for the centred page and 0 one
        // page away. The height factor runs from 1.15 to 0.75 and the width factor from 1.1 to
        // 0.75, so half a page away the height factor is 0.95; the photo card goes from 1 to 0.5.
        compositePageTransformer.addTransformer { view, position ->
            val scale = 1 - abs(position)
            val personImage = view.findViewById<MaterialCardView>(R.id.cv_person_image)

            view.setScaleY(0.75f + scale * 0.4f)
            view.setScaleX(0.75f + scale * 0.35f)

            personImage.scaleY = 0.5f + scale * 0.5f
            personImage.scaleX = 0.5f + scale * 0.5f

            // direction mirrors the shift for right-to-left layouts. With a 1000 px page at position 1 in
            // a left-to-right layout, the page moves by -150 px.
            val direction = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) -1 else 1

            view.translationX = -direction * position * view.width * 0.15f
        }
        mDataBinding.cardViewPager.setPageTransformer(compositePageTransformer)
        val layoutParams = mDataBinding.cardViewPager.layoutParams
        // The pager is made 12% wider than the screen; on a 1000 px wide display it becomes 1120
        // px.
        layoutParams.width = (resources.displayMetrics.widthPixels * 1.12f).toInt()
        mDataBinding.cardViewPager.layoutParams = layoutParams

        // Initialize app version helper
        AppVersionHelper(mContext!!).apply {
            currentVersionCode = getCurrentAppVersionCode()
            getAvailableVersionCode(this@CredentialFragment)
        }


        // Notification history is fetched only when enabled in preferences; the reply arrives in
        // onNotificationHistory.
        activity?.let {
            if (userPreferences.isNotificationHistoryEnabled(it)){
                CredentialVerification.getInstance(activity).getNotificationHistory(this)
            }
        }


    }

    // Drags the pager by pageWidth * numberOfPages pixels over the given duration
    private fun fakeDrag(viewPager: ViewPager2, leftToRight: Boolean, duration: Long, numberOfPages: Int) {
        val animator = ValueAnimator.ofInt(0, pageWidth)
        var previousValue = 0
        // Each frame drags only the pixels moved since the previous frame, times the page count,
        // so the interpolated total equals pageWidth times numberOfPages. Example: with a 1080 px
        // page, a frame moving the value from 300 to 340 drags 40 px for one page.
        animator.addUpdateListener { valueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            val currentPxToDrag = (currentValue - previousValue).toFloat() * numberOfPages
            // fakeDragBy sends negative offsets to the next page, except in a horizontal
            // right-to-left pager where the direction is inverted.
            viewPager.fakeDragBy(if (leftToRight) currentPxToDrag * -1 else currentPxToDrag)
            previousValue = currentValue
        }
        // beginFakeDrag must come before any fakeDragBy, and endFakeDrag lets the pager settle on
        // the nearest page. Animator also calls onAnimationEnd after a cancel, so the fake drag
        // ends either way.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                viewPager.beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                viewPager.endFakeDrag()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = duration
        animator.start()
    }

    private fun initializeListener() {
        // Previous card. In a left-to-right layout it drags with leftToRight false; right-to-left
        // layouts flip the flag because fakeDragBy flips there too, so both reach the previous
        // card. currentTab changes at once, and onPageSelected sets it again when the page
        // settles.
        mDataBinding.viewLeft.setOnClickListener {
            if (currentTab > 0) {
                val direction = resources.configuration.layoutDirection
                if (direction == View.LAYOUT_DIRECTION_RTL) {
                    currentTab--
                    fakeDrag(mDataBinding.cardViewPager, true, 1000L, 1)

                } else {
                    currentTab--
                    fakeDrag(mDataBinding.cardViewPager, false, 1000L, 1)
                }
            }
        }

        // Opening activation clears the pending remote card and stops QR refresh; mStartActivation
        // reloads the list on success.
        mDataBinding.btActivate.setOnClickListener {
            remoteCardNumber = ""
            stopQrRefresh()
            mStartActivation.launch(
                Intent(
                    requireActivity(), ActivationActivity::class.java
                )
            )

        }

        // Next card, allowed only while currentTab is below the last index: with 3 cards it works
        // from tabs 0 and 1 but not from 2.
        mDataBinding.viewRight.setOnClickListener {
            if (mViewModel.cardListItem.size - 1 > currentTab) {
                val direction = resources.configuration.layoutDirection
                if (direction == View.LAYOUT_DIRECTION_RTL) {
                    currentTab++
                    fakeDrag(mDataBinding.cardViewPager, false, 1000L, 1)
                } else {
                    currentTab++
                    fakeDrag(mDataBinding.cardViewPager, true, 1000L, 1)
                }
            }
        }

        // The action card is disabled for one second after each tap so repeated taps are ignored.
        // In remote mode the checks in checkPermissions run first; the spinner then shows only
        // without a device list, when every radio and notification check already passes and the
        // selected card is known to be unexpired.
        mDataBinding.cvAction.setOnClickListener {
            mDataBinding.cvAction.isEnabled = false
            if (isRemoteMode) {
                checkPermissions(cardNumber)
                if (!isDeviceListSelected) {
                    if (Utils.isGpsOn(requireContext()) && BleUtils.isBleEnable(requireContext())
                        && Utils.isCheckAllNotificationAccess(requireContext()) && Utils.isCheckCardNotificationAccess(requireContext())
                    ) {

                        if (credential?.isExpired == false) {
                            mDataBinding.ivAction.visibility = if (isLoading) View.VISIBLE else View.GONE
                            mDataBinding.pbAction.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                Utils.showCustomSnackBar(
                    requireActivity(),
                    getString(R.string.please_enable_remote_mode)
                )
            }

            Handler(Looper.getMainLooper()).postDelayed({
                mDataBinding.cvAction.isEnabled = true
            }, 1000)


        }

        mDataBinding.cardViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Shrinks the photo of the card just before the new position to zero over 400 ms; for
            // position 0 there is no earlier card and the animator changes nothing.
            override fun onPageSelected(position: Int) {
                val scaleStart = 1f
                val scaleEnd = 0f
                val valueAnimator = ValueAnimator.ofFloat(scaleStart, scaleEnd)
                valueAnimator.duration = 400
                valueAnimator.addUpdateListener { animation ->
                    if (position >= 1) {
                        mAdapter.getCardView(position - 1)?.cvPersonImage?.scaleX =
                            animation.animatedValue as Float
                        mAdapter.getCardView(position - 1)?.cvPersonImage?.scaleY =
                            animation.animatedValue as Float

                    }
                }
                valueAnimator.start()
                currentTab = position
                // Resets the action area for the card being left, before credential is replaced
                // below.
                credential?.let {
                    Log.d(tag, "isRemoteMode: ${it.isRemoteMode}")
                    mDataBinding.mcvAction.visibility = View.VISIBLE
                    mDataBinding.ivAction.visibility = View.VISIBLE
                    mDataBinding.pbAction.visibility = View.GONE
                }

                credential = mAdapter.getCard(position)

                // Only a non-biometric card in remote mode gets a card number for the action
                // button; any other card leaves it empty, which verifyRemoteMode treats as nothing
                // to verify.
                cardNumber = if (isRemoteMode && credential != null && !credential!!.isBioCode) {
                    mAdapter.getCardId(position).toString()
                } else {
                    ""
                }

                credential?.let {
                    Log.d(tag, "isRemoteMode: ${it.isRemoteMode}")
                    mDataBinding.mcvAction.visibility =
                        if (it.isRemoteMode) View.VISIBLE else View.GONE
                }

            }
        })
        // checkPermissions relies on permissionsHelper, so it is created before the observers
        // whose handling can reach enableCardMode.
        permissionsHelper = PermissionsHelper(requireContext())
        initializeObserver()
    }


    private fun initializeObserver() {
        // Shows or hides the global progress overlay, skipped while the activity is finishing.
        mViewModel.mDataLoading.observe(viewLifecycleOwner) { dataLoading: Boolean ->
            activity?.let { activity ->
                if (!activity.isFinishing) {
                    if (dataLoading) {
                        CustomProgress.displayLoading(requireActivity(), false)
                    } else {
                        CustomProgress.dismissLoading()
                    }
                }
            }
        }

        // Runs after each load by cardListData. An empty list switches to the no-card view with
        // currentTab -1. Otherwise the first card becomes the selection, refresh starts and the
        // adapter receives the list.
        mViewModel.cardListUpdated.observe(viewLifecycleOwner) {
            if (mViewModel.cardListItem.size <= 0) {
                currentTab = -1;
                mDataBinding.clNoCardView.visibility = View.VISIBLE
                mDataBinding.clMainView.visibility = View.GONE
                (requireActivity() as MainActivity).noCardUiUpdate(false)
            } else {
                currentTab = 0;
                credential = mViewModel.cardListItem[currentTab]
                showCardOperation()
                startQrRefresh()
                (requireActivity() as MainActivity).noCardUiUpdate(true)
                mAdapter.addData(mViewModel.cardListItem)
                if (mViewModel.cardListItem.size > 0) {
                    // The first card is treated as the default: if the SDK item does not mark it
                    // so, this sets it in the SDK and updates the local item and its page to match
                    // without a reload.
                    if (!mViewModel.cardListItem[0].isDefault!!) {
                        CredentialVerification.getInstance(activity).setDefaultCredential(
                                mViewModel.cardListItem[0].cardNumber
                        )
                        mViewModel.cardListItem[0].isDefault = true
                        mAdapter.notifyItemChanged(0)
                        setRemoteNotification()
                        (requireActivity() as MainActivity).noCardUiUpdate(true)
                        enableCardMode()
                    } else {
                        enableCardMode()
                    }
                }else{
                    enableCardMode()
                }

                // Restores the stored page. Example: a stored "2" with three cards selects index
                // 2, while two cards or a blank value select the first card. A value that is not a
                // number makes toInt throw, which is logged, and the views below are still shown.
                try {
                    val itemSelected = userPreferences.getCurrentItem(requireContext())
                    if (itemSelected.isNotBlank() && mViewModel.cardListItem.size > itemSelected.toInt()) {
                        currentTab = itemSelected.toInt()
                        mDataBinding.cardViewPager.setCurrentItem(
                            itemSelected.toInt(), true
                        )
                        if (mViewModel.cardListItem.size > currentTab) {
                            credential = mViewModel.cardListItem[currentTab]
                            Log.e(
                                tag, credential?.cardNumber + "isQRmode: " + credential?.isQRMode
                            )
                        }
                    } else {
                        mDataBinding.cardViewPager.setCurrentItem(
                            0, true
                        )
                        if (mViewModel.cardListItem.size > 0) {
                            credential = mViewModel.cardListItem[0]
                            Log.e(
                                tag, credential?.cardNumber + "isQRmode: " + credential?.isQRMode
                            )
                        }
                    }
                } catch (ex: Exception) {
                    Log.e(tag, ex.message.toString())
                    ex.printStackTrace()
                }
                mDataBinding.clNoCardView.visibility = View.GONE
                mDataBinding.clMainView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Opens the selected card's details. It blocks the calling thread for 500 ms after stopping
     * refresh, slides the bottom views away, stores the pager index and launches
     * CredentialInfoActivity with a shared-element transition from the pager's RecyclerView; the
     * result comes back in startCredentialInfo.
     */
    fun startAnimation() {
        runBlocking {
            stopQrRefresh()
            delay(500)
            val startAnimation = AnimationUtils.loadAnimation(
                requireActivity(),
                R.anim.layout_move_top_bottom
            )
            mDataBinding.viewBottom.startAnimation(startAnimation)
            credential?.let {
                if (it.isRemoteMode) {
                    mDataBinding.mcvAction.visibility =
                        if (it.isRemoteMode) View.VISIBLE else View.GONE
                    mDataBinding.mcvAction.startAnimation(startAnimation)
                }
            }

            remoteCardNumber = ""

            val intent = Intent(
                requireContext(),
                CredentialInfoActivity::class.java
            )
            // Skips the launch when the pager index has no matching list item.
            if (mViewModel.cardListItem.size > mDataBinding.cardViewPager.currentItem) {
                val credentialListItem =
                    mViewModel.cardListItem[mDataBinding.cardViewPager.currentItem]
                // isScan is taken before qrCodeImage is cleared further down; the item is the same
                // object held in cardListItem, so clearing the image also clears it in the list.
                credentialListItem.isScan = isQrCodeImagePresent(credentialListItem)
                runBlocking {
                    userPreferences.saveCardItem(mDataBinding.cardViewPager.currentItem.toString())
                }

                intent.putExtra(
                    Constants.EXTRA_CREDENTIAL_PERSON_NAME,
                    credentialListItem
                )
                intent.putExtra(Constants.EXTRA_BIO_TYPE, bioType)
                intent.putExtra(
                    Constants.EXTRA_CREDENTIAL_SHARED_OBJECT,
                    "credential_card"
                )

                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    requireActivity(),
                    mDataBinding.cardViewPager[0],
                    "credential_card"
                )
                credentialListItem.qrCodeImage = null
                startCredentialInfo.launch(intent, options)
                mDataBinding.mcvAction.visibility = View.GONE
                mDataBinding.viewBottom.visibility = View.GONE
            }
        }

    }

    /**
     * Always starts from a clean state: an existing runnable means a scheduler may still be
     * running, so it is stopped first. The first pass runs at once, and each later one
     * qrRefreshInterval ms after the previous pass ends, 1000 ms by default.
     */
    internal fun startQrRefresh() {
        if (runnable != null) {
            stopQrRefresh()
        }


        // The scheduler runs on a pool thread, so each pass posts refreshQrCodes to the main
        // thread.
        runnable =
            Runnable {
                CoroutineScope(Dispatchers.Main).launch {
                    refreshQrCodes(this)
                }
            }
        scheduler = Executors.newScheduledThreadPool(1)
        scheduledFuture = scheduler!!.scheduleWithFixedDelay(
            runnable, 0, qrRefreshInterval.toLong(), TimeUnit.MILLISECONDS
        )
    }

    /**
     * Valid only while the scheduler created by startQrRefresh is alive. After stopQrRefresh shuts it
     * down, scheduling on it throws RejectedExecutionException.
     */
    fun scheduleTask(interval: Long) {
        // cancel(false) lets a pass already running finish; stopQrRefresh uses cancel(true), which
        // interrupts it.
        scheduledFuture?.cancel(false) // Cancel the current task if running
        // With interval 500 the first pass runs immediately and each later one 500 ms after the
        // previous pass ends; with a null scheduler nothing is scheduled and the future becomes
        // null.
        scheduledFuture = scheduler?.scheduleWithFixedDelay(runnable, 0, interval, TimeUnit.MILLISECONDS)
        Log.d("onQRCodeRefresh", "Scheduled with interval: $interval ms")
    }

    internal fun stopQrRefresh() {
        scheduledFuture?.cancel(true)
        // A shut-down scheduler cannot take new tasks; startQrRefresh always creates a fresh one.
        scheduler?.shutdown()
    }

    /**
     * Reloads cards from the SDK. The UI is reset first on the calling thread, then GlobalScope's
     * default dispatcher builds the items off the main thread, which is why results go back
     * through postValue.
     */
    private fun cardListData() {
        (requireActivity() as MainActivity).noCardUiUpdate(true)
        hideCardOperation()
        mViewModel.mDataLoading.postValue(true)
        currentTab = -1
        // If the fragment has been detached, mContext is null and the load stops without posting
        // anything.
        GlobalScope.launch {
            val context = mContext ?: return@launch
            val cardList = ArrayList<CardListDataItem>()
            // Per-card settings come from preferences under keys formed by appending aliasName,
            // isQRMode or isRemoteMode to the card number, and a biometric card never gets remote
            // mode. A null credential list yields an empty list, shown as the no-card view.
            CredentialVerification.getInstance(context).credentialList?.forEach { vCard ->
                val aliasName = userPreferences.getString(context, "${vCard.cardNumber}aliasName")
                val isQR = userPreferences.getBoolean(context, "${vCard.cardNumber}isQRMode")
                val isRemote = userPreferences.getBoolean(context, "${vCard.cardNumber}isRemoteMode")
                val isBiometric = vCard.cardType == "Biometric"
                cardList.add(
                    CardListDataItem(
                        vCard.cardNumber,
                        vCard.validFrom,
                        vCard.validTill,
                        vCard.cardType,
                        vCard.firstName,
                        vCard.lastName,
                        vCard.empCode,
                        vCard.department,
                        vCard.title,
                        vCard.email,
                        vCard.mobile,
                        vCard.profilePhoto,
                        vCard.isDefault,
                        null,
                        false,
                        vCard.displayCardnumber,
                        vCard.siteCode,
                        false,
                        isBiometric,
                        false,
                        false,
                        aliasName,
                        isQR,
                        if (isBiometric) false else isRemote,
                        vCard.backgroundImage,
                        vCard.textColor,
                        CredentialVerification.getInstance(context).isExpired(vCard)
                    )
                )
            }
            // The shared list is replaced as a whole before cardListUpdated is posted, so the
            // observer sees the finished list.
            mViewModel.cardListItem.clear()
            mViewModel.cardListItem.addAll(cardList)
            mViewModel.mDataLoading.postValue(false)
            mViewModel.cardListUpdated.postValue(true)
        }
    }

    /**
     * Animates the pager, the bottom panel and, for a remote-mode card, the action card out, then
     * hides them at once; showCardOperation brings them back when the list update arrives.
     */
    private fun hideCardOperation() {
        val endAnimation =
            AnimationUtils.loadAnimation(requireActivity(), R.anim.layout_move_top_bottom_500)
        val fadeAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_out_200)
        mDataBinding.cardViewPager.startAnimation(fadeAnimation)
        mDataBinding.viewBottom.startAnimation(endAnimation)
        credential?.let {
            if (it.isRemoteMode) {
                mDataBinding.mcvAction.startAnimation(endAnimation)
            }
        }
        mDataBinding.cardViewPager.visibility = View.GONE
        mDataBinding.viewBottom.visibility = View.GONE
        mDataBinding.mcvAction.visibility = View.GONE
    }

    /**
     * isRequired false leaves the pager as it is and brings back only the bottom panel and action
     * card, which is what returning from the details screen needs, since startAnimation hid only
     * those.
     */
    private fun showCardOperation(isRequired: Boolean = true) {
        val startAnimation =
            AnimationUtils.loadAnimation(requireActivity(), R.anim.layout_move_bottom_top_500)
        val fadeAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_in)
        mDataBinding.viewBottom.visibility = View.VISIBLE
        if (isRequired) {
            mDataBinding.cardViewPager.startAnimation(fadeAnimation)
            mDataBinding.cardViewPager.visibility = View.VISIBLE
        }
        mDataBinding.viewBottom.startAnimation(startAnimation)
        credential?.let {
            if (it.isRemoteMode) {
                Log.d(tag, "showCardOperation isRemoteMode" + it.isRemoteMode)
                mDataBinding.mcvAction.visibility =
                    if (it.isRemoteMode) View.VISIBLE else View.GONE
                mDataBinding.mcvAction.startAnimation(startAnimation)
            }
        }

    }

    /**
     * Clearing mContext here is what the callbacks use to detect detachment; the card numbers are
     * cleared so no pending verification carries over to a later attach.
     */
    override fun onDetach() {
        super.onDetach()
        mContext = null
        cardNumber = ""
        remoteCardNumber = ""
    }

    /**
     * Stops refresh and, when QR brightness was on, restores the level stored by
     * saveMaxBrightness. A missing stored value leaves brightness unchanged, and a non-numeric one
     * does too through the caught exception.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.fragmentAdded = false
        stopQrRefresh()
        if (isQRBrightness) {
            try {
                userPreferences.getDeviceBrightness?.toInt()?.let { brightness ->
                    activity?.let {
                        Utils.setScreenBrightness(
                            brightness, it
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Does the same full reload as the first load, including hiding the cards first.
     */
    fun updateCard() {
        cardListData()
    }

    override fun onNotificationHistory(errorCode: Int, message: String?, isDefault: Boolean) {
        // After 500 ms on the main looper the server's flags are stored and the mode flags re-read.
        Handler(Looper.getMainLooper()).postDelayed({
            val defaultParameters =
                CredentialVerification.getInstance(activity).defaultParameters
            Log.d(
                tag,
                "enableCardMode:" + defaultParameters.enableCardMode
            )
            Log.d(
                tag,
                "enableAutoDetection:" + defaultParameters.enableAutoDetection
            )
            if (activity != null) applyDefaultParameters(defaultParameters)

            runBlocking {
                activity?.let {
                    isCardMode = userPreferences.isCardMode(it)
                    isRemoteMode = userPreferences.isRemoteMode(it)
                }
            }
        }, 500)

        // On success, while the fragment is attached, a default-card change stops verification.
        // The list reloads only while MainActivity is running.
        if (errorCode == 0 && mContext != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            if (isDefault)
                CredentialUtils.stopVerification(activity)
            if (Utils.isActivityRunning(
                    MainActivity::class.java, mContext!!
                )
            ) {
                cardListData()
            }

        }
    }

    /**
     * Reports a verification result. While attached, the UI work runs on the main thread: a
     * remote-mode card gets its icon back and remote-mode results are shown for any code. Other
     * modes are shown only on success code 0, and success vibrates for 100 ms.
     */
    override fun onBLEVerification(
        mode: BLEVerificationMode?, code: Int, bleDevice: BleDevice?
    ) {
        Log.d(tag, "onBLEVerification (mode: $mode, code: $code, bleDevice: ${bleDevice?.name})")

        activity?.takeIf { isAdded }?.let { activity ->
            requireActivity().runOnUiThread {
                Log.d(tag, "onBLEVerification (mode: $mode, code:)$credential")
                credential?.let { credential ->
                    if (credential.isRemoteMode) {
                        mDataBinding.ivAction.visibility = View.VISIBLE
                        mDataBinding.pbAction.visibility = View.GONE
                    }
                }
                mContext?.let {
                    if (BLEVerificationMode.REMOTE_MODE == mode) {
                        Utils.showCustomMessage(bleDevice, mode.toString(), code, it, activity)
                    } else if (code == 0){
                        Utils.showCustomMessage(bleDevice, mode.toString(), code, it, activity)
                    }
                    if (code == 0) Utils.vibrate(mContext, 100)
                }
            }
        } ?: run {
            if (code == 0 && mContext != null) {
                Utils.vibrate(mContext, 100)
                Utils.showCustomMessage(
                    bleDevice, mode.toString(), code, mContext!!, activity
                )
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Registered in initializeLauncher, so turnOnBluetooth must not run before onViewCreated.
     */
    private lateinit var bluetoothEnableLauncher: ActivityResultLauncher<Intent>
    /**
     * When Bluetooth is off, asks the system to enable it through bluetoothEnableLauncher if an
     * adapter exists, and restores the action button at once without waiting. When it is already
     * on, it starts card-mode verification and, in remote mode with a non-biometric first card,
     * shows the persistent notification.
     */
    fun turnOnBluetooth() {
        if (!BleUtils.isBleEnable(mContext)) {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
                mDataBinding.pbAction.visibility = View.GONE
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                bluetoothEnableLauncher.launch(enableBtIntent)
            }
            dismissProgress()
        } else {
            if (isCardMode) {
                CredentialUtils.startVerification(activity, this)
            }
            if (mViewModel.cardListItem.size > 0) {
                if (isRemoteMode && !mViewModel.cardListItem[0].isBioCode) {
                    CustomNotification.showNotification(mContext)
                }
            }
        }
    }

    /**
     * Ends with the action card and icon shown and the spinner hidden in every case.
     */
    private fun dismissProgress() {
        if (credential != null && credential?.isRemoteMode == true) {
            Log.d(tag, "isRemote:: ${credential?.isRemoteMode}")
            mDataBinding.ivAction.visibility = View.VISIBLE
            mDataBinding.pbAction.visibility = View.GONE
        }
        mDataBinding.mcvAction.visibility = View.VISIBLE
        mDataBinding.ivAction.visibility = View.VISIBLE
        mDataBinding.pbAction.visibility = View.GONE
    }

    /**
     * TIRAMISU is API level 33, where POST_NOTIFICATIONS became a runtime permission.
     */
    private fun isAndroid13OrHigher() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    private fun isPostNotificationsPermissionGranted(context: Context) = ContextCompat.checkSelfPermission(
            context, Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Non-cancellable by back press or outside touch; the update action opens the store page.
     */
    private fun showUpdateDialog() {
        val alertDialog = DialogAlert(
            requireContext(),
            getString(R.string.update_available),
            getString(R.string.update_available_desc),
            "",
            getString(R.string.update_now),
            {
                openPlayStore()
            },
            {},
            {}
        )
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * A missing app able to open the page raises ActivityNotFoundException, which is only logged.
     */
    private fun openPlayStore() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.jaldelor.id")
                )
            )
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Prompts only when the server's minimum version is newer than the installed one and the store
     * already offers it. Example: installed 41 and store 43 prompt for a minimum of 42 or 43, but
     * not for 41, which is not newer, or 44, which the store lacks. A missing response or a
     * non-numeric value throws and is caught, so no dialog appears.
     */
    override fun onForceUpdateCallback(errorCode: Int, response: ForceUpdateResponse?) {
        try {
            Log.d(tag, "onForceUpdateCallback errorCode: $errorCode")
            if (errorCode == 0) {
                val acmsVersion = response!!.data.androidIdAppForceUpdateVersion
                Log.d(tag, "onForceUpdateCallback acmsVersion: $acmsVersion")
                Log.d(tag, "onForceUpdateCallback currentVersionCode: $currentVersionCode")
                Log.d(tag, "onForceUpdateCallback playStoreVersionCode: $playStoreVersionCode")
                if (currentVersionCode + 1 <= acmsVersion!!.toInt() && acmsVersion.toInt() <= playStoreVersionCode) {
                    showUpdateDialog()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * playStoreVersionCode must be set before the force-update request, which is why that request
     * is made only from here.
     */
    override fun onVersionCodeReceived(versionCode: Int) {
        playStoreVersionCode = versionCode
        Log.d(tag, "Play store Version Code: $playStoreVersionCode")
        Log.d(tag, "Current Version Code: $currentVersionCode")
        CredentialVerification.getInstance(mContext).getForceUpdateStatus(this)
    }

    /**
     * A failed store lookup ends the chain here, so no force-update check is made.
     */
    override fun onError(errorMessage: String?) {
        Log.d(tag, "Play store Version Code: $errorMessage")
    }

    /**
     * Stops refresh while hidden and clears isBtDeny so a later list load may ask for Bluetooth
     * again.
     */
    override fun onPause() {
        super.onPause()
        isBtDeny = false
        stopQrRefresh()
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).noCardUiUpdate(true)
        Log.d(
            tag,
            "Credential list size: ${mViewModel.cardListItem.size}" + "card Mode:${isCardMode}"
        )
        // Restarts refresh and the brightness check; checkQRBrightness runs before the flags below
        // are re-read, so it uses isQRBrightness from the previous read.
        startQrRefresh()
        if (mViewModel.cardListItem.size > 0) {
            checkQRBrightness()
        }

        // Shared preferences
        activity?.let {
            isCardMode = userPreferences.isCardMode(it)
            isRemoteMode = userPreferences.isRemoteMode(it)
            isDeviceListSelected =
                userPreferences.getDeviceListSelected(it)
            Log.d(
                tag, "isDeviceListSelected:$isDeviceListSelected"
            )
            isQRBrightness = (userPreferences.isQRRefreshEnabled(it))
        }

    }


    /**
     * -1 means no valid position. The full-screen QR opens only for a biometric, QR-mode,
     * unexpired card whose QR image is already present; any other tap does nothing here.
     */
    override fun onItemClick(position: Int) {
        if (position != -1) {

            if (mViewModel.cardListItem[position].isBioCode
                && mViewModel.cardListItem[position].isQRMode
                && !mViewModel.cardListItem[position].isExpired
                && mViewModel.cardListItem[position].qrCodeImage != null
            ) {
                val intent = Intent(mContext, ActivityFullScreenQRCode::class.java)
                intent.putExtra("cardNumber", mViewModel.cardListItem[position].cardNumber)
                startActivity(intent)
            }
        }
    }


    /**
     * Acts once per link, since the isDeepLink flag is cleared after reading. The activation code
     * is the fourth slash-separated segment: for a string a/b/c/d, index 3 is d. Empty segments
     * between slashes count, and dropLastWhile removes only trailing empty ones. The result comes
     * back in onCredentialActivation.
     */
    private fun handleDeeplink(activationCodeDeeplink: String) {
        Log.d(tag, "handleDeeplink")
        if (userPreferences.isDeepLink(requireContext())) {
            val urlParts = activationCodeDeeplink.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            activationCode = urlParts[3]
            runBlocking {
                userPreferences.saveDeeplink(false)
            }
            mContext?.let {
                CredentialVerification.getInstance(it)
                    .activateCredential(activationCode, this)
            }
        }

    }

    /**
     * Posts to the main looper so it can be called from whatever thread an SDK callback uses, and
     * does nothing if the activity is gone by then.
     */
    private fun showCustomToast(message: String) {
        Handler(Looper.getMainLooper()).post {
            activity?.let { Utils.showCustomSnackBar(it, message) }
        }
    }

    /**
     * Maps activation codes 0 to 4 to messages and shows any other code as a number; only success
     * 0 reloads the list, on the UI thread.
     */
    override fun onCredentialActivation(errorCode: Int) {
        when (errorCode) {
            0 -> {
                activity?.let {
                    val successMessage = it.getString(R.string.card_activation_successful)
                    showCustomToast(successMessage)
                }
                activity?.runOnUiThread {
                    cardListData()
                }
            }

            1 -> {
                activity?.let {
                    val connectionErrorMessage =
                        it.getString(R.string.could_not_connect_to_acms)
                    showCustomToast(connectionErrorMessage)
                }
            }

            2 -> {
                activity?.let {
                    val notFoundMessage = it.getString(R.string.card_details_not_found)
                    showCustomToast(notFoundMessage)
                }
            }

            3 -> {
                activity?.let {
                    val invalidCodeMessage = mContext!!.getString(R.string.invalid_activation_code)
                    showCustomToast(invalidCodeMessage)
                }
            }

            4 -> {
                activity?.let {
                    val alreadyActivatedMessage =
                        mContext!!.getString(R.string.card_is_already_activated)
                    showCustomToast(alreadyActivatedMessage)
                }
            }

            else -> {
                activity?.let { showCustomToast("errorCode: $errorCode") }
            }
        }
    }

    /**
     * Refreshes one card in place after returning from details instead of reloading everything. It
     * rebuilds the item from the SDK credential at index, reapplies the stored per-card settings
     * and writes it into both the adapter and the view model list; an index at or past the list's
     * end does nothing.
     */
    private fun updateCardIndex(index: Int, activateCardList: List<Credential>) {
        if (activateCardList.size > index) {
            val credential = activateCardList[index]
            var isBioFace = false
            var isBioPalm = false
            credential?.let {
                it.bioTypes?.also { bioType ->
                    Log.d(tag, "bioTypes: $bioType")
                    // Each bio type entry sets a flag, "10" palm and "9" face, while any other
                    // type clears both, so only entries after the last unrecognised one count.
                    // Example: types 9 then 10 set both; 9 then an unknown one set neither.
                    val bioArray = JSONArray(bioType)
                    for (i in 0 until bioArray.length()) {
                        when (Utils.parseBioType(bioArray.getJSONObject(i).toString()).bioType) {
                            "10" -> isBioPalm = true
                            "9" -> isBioFace = true
                            else -> {
                                isBioPalm = false
                                isBioFace = false
                            }
                        }
                    }
                }
            }
            // Runs on the calling thread; the stored flags are read again here so settings changed
            // since the last load are picked up.
            runBlocking {
                val aliasName = userPreferences.getString(requireContext(), "${credential.cardNumber}aliasName")
                val isQR = userPreferences.getBoolean(requireContext(), "${credential.cardNumber}isQRMode")
                val isRemote: Boolean =
                    userPreferences.getBoolean(requireContext(), "${credential.cardNumber}isRemoteMode")


                val isExpiredCard = CredentialVerification.getInstance(activity).isExpired(credential)

                val cardItem = CardListDataItem(
                    credential.cardNumber,
                    credential.validFrom,
                    credential.validTill,
                    credential.cardType,
                    credential.firstName,
                    credential.lastName,
                    credential.empCode,
                    credential.department,
                    credential.title,
                    credential.email,
                    credential.mobile,
                    credential.profilePhoto,
                    credential.isDefault,
                    null,
                    false,
                    credential.displayCardnumber,
                    credential.siteCode,
                    false,
                    credential.cardType == "Biometric",
                    isBioFace,
                    isBioPalm,
                    aliasName,
                    isQR,
                    if (credential.cardType == "Biometric") false else isRemote,
                    credential.backgroundImage,
                    credential.textColor,
                    isExpiredCard
                )
                Log.e(tag, "updateCard" + isQR)
                // The selection follows the updated card, and the action card's visibility is
                // recomputed from its remote-mode flag.
                this@CredentialFragment.credential = cardItem
                mAdapter.mDataList[index] = cardItem
                mViewModel.cardListItem[index] = cardItem
                Log.d("cardlist :", mViewModel.cardListItem.size.toString())
                mAdapter.notifyItemChanged(index)
                this@CredentialFragment.credential?.let {
                    Log.d(tag, "isRemoteMode: ${it.isRemoteMode}")
                    mDataBinding.mcvAction.visibility =
                        if (it.isRemoteMode) View.VISIBLE else View.GONE
                }
                (activity as MainActivity).informationButton(true)
            }
        }
    }

    /**
     * Field initializers register at construction, which is always early enough for
     * registerForActivityResult.
     */
    private val deviceListLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data
            }
        }
    /**
     * Handles the details screen's result in three ways. RESULT_OK with data carrying a card extra
     * decodes the scanned QR code for that card and reports the outcome. RESULT_OK without data
     * refreshes the card at the stored index, or reloads everything for index 0, and any other
     * result just brings back the bottom panel.
     */
    private val startCredentialInfo = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        (activity as MainActivity).credentialInfoClose()
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data != null) {
                result.data!!.apply {
                    if (hasExtra("card")) {
                        val card = getStringExtra("card")
                        val qrCode = getStringExtra("scan_result")

                        // decodeQRCode returns 0 on success and 4 when the bio type is empty; the
                        // other known failures are the ErrorCode constants below, and anything
                        // else is shown with its number.
                        val ret = CredentialVerification.getInstance(requireContext())
                            .decodeQRCode(qrCode, card)
                        Log.d(tag, "decodeQRCode ret: $ret")
                        Toast.makeText(
                            requireContext(),
                            when (ret) {
                                0 -> mContext?.getString(R.string.biocode_enrolment_successful)
                                4 -> mContext?.getString(R.string.biotype_is_empty)
                                ErrorCode.ERROR_INVALID_CARD_NUMBER -> mContext?.getString(R.string.invalid_card_number)
                                ErrorCode.ERROR_INVALID_KEY -> mContext?.getString(R.string.invalid_key_length_mismatched)
                                ErrorCode.ERROR_INVALID_CRC -> mContext?.getString(R.string.crc_check_failed)
                                ErrorCode.ERROR_NO_TEMPLATE -> mContext?.getString(R.string.does_not_include_biometric_template)
                                ErrorCode.ERROR_CARD_NUMBER_MISMATCHED -> mContext?.getString(R.string.card_number_does_not_match)
                                else -> "${mContext?.getString(R.string.other_error)}$ret"
                            },
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                    (activity as MainActivity).informationButton(true)
                }
            } else {
                // A non-numeric stored index or a failing update throws here, and the handler
                // falls back to a full reload.
                try {
                    val itemSelected = userPreferences.getCurrentItem(requireContext())
                    val activateCardList = CredentialVerification.getInstance(
                        requireContext()
                    ).credentialList
                    if (itemSelected.isNotBlank()) {
                        Log.e(tag, "updatecard")
                        when (val index = itemSelected.toInt()) {
                            in 1..Int.MAX_VALUE -> {
                                updateCardIndex(index, activateCardList)
                            }

                            // Index 0 is handled by a full reload after clearing the adapter,
                            // rather than by updateCardIndex.
                            0 -> {
                                stopQrRefresh()
                                mAdapter.clearCard()
                                cardListData()
                                (activity as MainActivity).informationButton(true)
                            }

                            else -> {
                                updateCardIndex(index, activateCardList)
                            }

                        }
                    }

                } catch (ex: Exception) {
                    Log.e(tag, ex.message.toString())
                    cardListData()
                    (activity as MainActivity).informationButton(true)
                    ex.printStackTrace()
                }
            }
        } else {
            showCardOperation(false)
            Log.e(tag, "showCardOperation false")
            (activity as MainActivity).informationButton(true)
        }
    }

    /**
     * The pending remote card is dropped whatever the result. On success the list and adapter are
     * emptied and refresh is stopped before reloading, so no outdated card is drawn in between.
     */
    private val mStartActivation =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            remoteCardNumber = ""
            if (result.resultCode == Activity.RESULT_OK) {
                stopQrRefresh()
                mViewModel.cardListItem.clear()
                mAdapter.clearCard()
                mDataBinding.clNoCardView.visibility = View.GONE
                mDataBinding.clMainView.visibility = View.VISIBLE
                cardListData()
            }
        }
    /**
     * Non-cancellable dialog that opens location settings; the verification flow continues in
     * locationSettingsLauncher when the user returns.
     */
    private fun turnOnLocation() {

        val alertDialog = DialogAlert(
            requireContext(),
            getString(R.string.location_not_enabled),
            getString(R.string.enable_location),
            "",
            getString(R.string.ok),
            {
                val enableGpsIntent = Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS
                )
                locationSettingsLauncher.launch(enableGpsIntent)
                it.dismiss()
            },
            {},
            {}
        )
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    /**
     * The location settings screen is not relied on to return RESULT_OK, so the other branch
     * checks that Bluetooth and location are now both on before continuing; the OK branch checks
     * Bluetooth only. Either way, card-mode verification starts when enabled and remoteCardNumber
     * is verified.
     */
    private val locationSettingsLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            mDataBinding.pbAction.visibility = View.GONE
            mDataBinding.ivAction.visibility = View.VISIBLE
            if (result.resultCode == Activity.RESULT_OK) {
                Log.d(tag, "locationSettingsLauncher")
                if (BleUtils.isBleEnable(requireContext())) {
                    if (isCardMode) {
                        CredentialUtils.startVerification(mContext, this)
                    }
                    verifyRemoteMode(remoteCardNumber)
                }

            } else {
                Log.d(tag, "locationSettingsLauncher$remoteCardNumber")
                if (BleUtils.isBleEnable(requireContext()) && Utils.isGpsOn(requireContext())) {
                    if (isCardMode) {
                        CredentialUtils.startVerification(mContext, this)
                    }
                    verifyRemoteMode(remoteCardNumber)
                }
            }
        }

    private fun isQrCodeImagePresent(data: CardListDataItem): Boolean {
        return if (data.qrCodeImage != null) {
            Log.d("isScan", "true")
            true
        } else {
            Log.d("isScan", "false")
            false
        }
    }

    /**
     * An empty map or a full grant counts as success and starts card-mode verification. After a
     * denial, a missing notification permission on Android 13 or later is handled first. A
     * permission denied without a rationale to show counts as permanently denied and sends the
     * user to app settings, with location wording that differs before Android 12; any other denial
     * only shows a toast.
     */
    private fun handlePermissionsResult(permissionsResult: Map<String, Boolean>) {
        when {
            permissionsResult.isNotEmpty() && !permissionsResult.values.all { it } -> {
                if (isAndroid13OrHigher() && !isPostNotificationsPermissionGranted(requireContext())) {
                    Log.d(tag, "notification")
                    requestNotificationAccess()
                    return
                }

                val permanentlyDeniedPermissions = permissionsResult.filter { !it.value && !shouldShowRequestPermissionRationale(it.key) }

                if (permanentlyDeniedPermissions.isNotEmpty()) {
                    Log.d(tag, "Permissions denied permanently")
                    val alertDialog = DialogAlert(
                        requireContext(),
                        getString(R.string.permission_denied),
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) getString(R.string.location_permission) else getString(R.string.location_permission_android_12),
                        "",
                        getString(R.string.ok),
                        {
                            Utils.openAppSettings(requireContext())
                            it.dismiss()
                        },
                        {},
                        {}
                    )
                    alertDialog.setCancelable(false)
                    alertDialog.setCanceledOnTouchOutside(false)
                    alertDialog.show()
                } else {
                    Toast.makeText(requireContext(), "Permissions denied", Toast.LENGTH_SHORT).show()
                    Log.d(tag, "Permissions denied")
                }
            }
            else -> {
                if (isCardMode) {
                    CredentialUtils.startVerification(mContext, this)
                    Log.d(tag, "start verification")
                }
                Log.d(tag, "All Permissions Granted")
            }
        }
    }
}
