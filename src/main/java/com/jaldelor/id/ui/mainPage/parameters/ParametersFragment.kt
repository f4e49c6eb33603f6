/*
 * Runs a settings screen that restores saved choices into switches and radio pairs, then saves
 * each change through UserPreferences and passes run mode and NFC state to the
 * CredentialVerification SDK. Turning the card or remote switch on goes through checkPermissions,
 * which moves step by step through runtime permissions, Bluetooth enabling and GPS before starting
 * or stopping verification. The shared state is isCardModeEnabled, card (refreshed in onResume)
 * and lastRequestTime. Saved values are written into the views before their listeners are
 * attached, so restoring them saves nothing and does not call the SDK. The result launchers are
 * registered during setup so that later taps can launch them.
 */
package com.jaldelor.id.ui.mainPage.parameters

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.melteza.sdk.BLERunMode
import com.melteza.sdk.BLEVerificationCallback
import com.melteza.sdk.BLEVerificationMode
import com.melteza.sdk.BleDevice
import com.melteza.sdk.Credential
import com.melteza.sdk.CredentialVerification
import com.jaldelor.id.R
import com.jaldelor.id.data.preferance.UserPreferences
import com.jaldelor.id.databinding.FragmentParametersBinding
import com.jaldelor.id.ui.mainPage.parameters.language.LanguageActivity
import com.jaldelor.id.utils.BleUtils
import com.jaldelor.id.utils.Constants
import com.jaldelor.id.utils.CredentialUtils
import com.jaldelor.id.utils.PermissionsHelper
import com.jaldelor.id.utils.Utils
import com.jaldelor.id.view.dialog.DialogAlert
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Hilt injects userPreferences. The BLEVerificationCallback interface lets
 * CredentialUtils.startVerification(activity, this) report results back into onBLEVerification.
 */
@AndroidEntryPoint
class ParametersFragment : Hilt_ParametersFragment(R.layout.fragment_parameters), BLEVerificationCallback {

    private lateinit var mDataBinding: FragmentParametersBinding
    private lateinit var permissionsHelper: PermissionsHelper
    private lateinit var permissionsLauncher: ActivityResultLauncher<Array<String>>
    private val tag = "ParametersFragment"
    internal var mContext: Context? = null
    /**
     * Loaded from preferences in initializeBluetoothMode and updated by the fast path of the card
     * switch. Verification is started only while it is true.
     */
    internal var isCardModeEnabled = false
    /**
     * Stays null until onResume first runs. While it is null, checkCardService neither starts nor
     * stops verification.
     */
    var card: Credential? = null
    /**
     * Starts at 0, so the first toggle always takes the immediate path. For example, a toggle at
     * 10,000 ms gives a gap of 10,000, which is more than 500.
     */
    private var lastRequestTime: Long = 0
    /**
     * Set once the user declines the system Bluetooth prompt. For the rest of this instance's life
     * it stops onViewCreated from running checkPermissions on its own.
     */
    private var isBtDeny = false
    private var isDeviceListSelected = false

    @Inject
    lateinit var userPreferences: UserPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mDataBinding = FragmentParametersBinding.inflate(inflater, container, false)
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initializeView runs before initializeListener, so its isChecked writes happen with no
        // listener attached.
        initializeView()
        initializeListener()
        initializeBluetoothMode()
        initializeNFC()
        initializeQR()
        // The card switch listener disables the switch until checkPermissions finishes. This turns
        // it back on for a newly created view.
        mDataBinding.switchCardMode.isEnabled = true
        if (isCardModeEnabled && !isBtDeny) {
            checkPermissions()
        }
        setLanguage()
    }

    private fun setLanguage() {
        // Maps the saved language code to a display name, and any unknown code shows English. If
        // the fragment has no context, context? gives null and the label is cleared.
        val language = userPreferences.getSelectedLanguage(requireContext())
        mDataBinding.tvSelectedLanguage.text = when (language) {
            "en" -> context?.getString(R.string.english)
            "fr" -> context?.getString(R.string.french)
            "de" -> context?.getString(R.string.deutsch)
            "ko" -> context?.getString(R.string.korean)
            "ar" -> context?.getString(R.string.arabic)
            "pt" -> context?.getString(R.string.portuges)
            "it" -> context?.getString(R.string.italiian)
            "zh_Hans" -> context?.getString(R.string.simplified_chinese)
            "zh_Hant" -> context?.getString(R.string.traditional_chinese)
            "es" -> context?.getString(R.string.spanish)
            "la" -> context?.getString(R.string.latin_america)
            "ja" -> context?.getString(R.string.japanese)
            "hi" -> context?.getString(R.string.hindi)
            "pl" -> context?.getString(R.string.polish)
            "ro" -> context?.getString(R.string.romania)
            "th" -> context?.getString(R.string.thai)
            else -> context?.getString(R.string.english)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onDestroy() {
        super.onDestroy()
        mContext = null
    }

    private fun initializeQR() {
        if (userPreferences.isQRRefreshEnabled(requireContext())) {
            mDataBinding.switchAutoBrightnessMode.isChecked = true
        }
        mDataBinding.switchAutoBrightnessMode.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // runBlocking holds the main thread until the save finishes.
                runBlocking {
                    saveQrRefreshOn(this@ParametersFragment)
                }
            } else {
                runBlocking {
                    saveQrRefreshOff(this@ParametersFragment)
                }
            }
        }
    }

    private fun initializeNFC() {

        if (userPreferences.isNFCEnabled(requireContext())) {
            mDataBinding.switchNfcMode.isChecked = true
        }
        mDataBinding.switchNfcMode.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked) {
                // If NfcManager or its adapter is missing, nfcAdapter is null and the last branch
                // treats NFC as unsupported.
                val nfcAdapter = (activity?.getSystemService(Context.NFC_SERVICE) as NfcManager?)?.defaultAdapter
                if (nfcAdapter != null && nfcAdapter.isEnabled) {
                    // Only when the adapter exists and is on does the SDK's NFC feature get turned
                    // on.
                    runBlocking { saveNfcOn(this@ParametersFragment)}
                    val verificationSDK = CredentialVerification.getInstance(requireContext())
                    verificationSDK.turnNfcFunOn()
                } else if (nfcAdapter != null && !nfcAdapter.isEnabled) {
                    // Shows a dialog that can open the system NFC screen. settingsLauncher then
                    // writes the real adapter state back into this switch.
                    turnOnNfc()
                    // Unchecking the switch from inside its own listener fires the listener again
                    // with isChecked false. That second call runs turnNfcFunOff and
                    // saveNfcOff.
                    mDataBinding.switchNfcMode.isChecked = false
                    // This runs after the nested false-listener call described above, so it is the
                    // last save made on this path.
                    runBlocking {
                        saveNfcOffAdapterDisabled(this@ParametersFragment)
                    }
                } else {
                    runBlocking {
                        saveNfcOffFallback(this@ParametersFragment)
                    }
                    activity?.let {
                        Utils.showCustomSnackBar(
                            it,
                            getString(R.string.nfc_not_supported))
                    }
                    // Like the unchecking above, this fires the listener's off path, which turns
                    // off the SDK's NFC and calls saveNfcOff.
                    mDataBinding.switchNfcMode.isChecked = false
                }
            } else {
                Log.d(tag, "turnNfcFunOff:$isChecked")
                val verificationSDK = CredentialVerification.getInstance(requireContext())
                verificationSDK.turnNfcFunOff()
                runBlocking {
                    saveNfcOff(this@ParametersFragment)
                }
            }
        }
    }

    private fun initializeBluetoothMode() {

        // Must exist before checkPermissions or the permission callback runs.
        permissionsHelper = PermissionsHelper(requireContext())

        // If there is no activity, none of these switches get their saved state or listeners.
        activity?.let {
            isCardModeEnabled = userPreferences.isCardMode(it)
            isDeviceListSelected = userPreferences.getDeviceListSelected(it)
            mDataBinding.switchCardMode.isChecked = isCardModeEnabled
            val handler = Handler(Looper.getMainLooper())
            mDataBinding.switchCardMode.setOnCheckedChangeListener { _, isChecked ->

                mDataBinding.switchCardMode.isEnabled = false

                // A toggle 500 ms or less after the previous one is run on an IO coroutine after
                // 500 ms, and it skips the immediate update. For example, toggles at 1,000 ms and
                // 1,300 ms are 300 apart, so the second is delayed.
                val currentTime = System.currentTimeMillis()
                // Toggles within 500 ms of the previous one are handled after a delay
                if (currentTime - lastRequestTime <= 500) {
                    // Each fast toggle posts its own job, and earlier jobs are not cancelled.
                    handler.postDelayed({
                        CoroutineScope(Dispatchers.IO).launch {
                            applyBluetoothCardMode(isChecked)
                        }

                    }, 500)
                } else {
                    // The immediate path updates memory and preferences, then runs the permission
                    // chain, and that chain turns the switch back on.
                    isCardModeEnabled = isChecked

                    runBlocking {
                        userPreferences.saveCardMode(isCardModeEnabled)
                    }

                    checkPermissions()
                }

                // This is updated on both paths, so a run of quick toggles keeps taking the
                // delayed path.
                lastRequestTime = currentTime
            }
            // In this listener checkPermissions runs before the new remote mode is saved.
            mDataBinding.switchRemoteMode.isChecked = userPreferences.isRemoteMode(it)
            mDataBinding.switchRemoteMode.setOnCheckedChangeListener { _, isChecked ->

                checkPermissions()
                runBlocking {
                    userPreferences.saveRemoteMode(isChecked)
                }
            }
        }


        // These are registered during onViewCreated, before the fragment reaches STARTED, which the
        // Activity Result API requires. Once granted, the checks go on to Bluetooth and GPS.
        permissionsLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { if (permissionsHelper.selfCheckPermission(requireContext())) checkPermissions() }
        // RESULT_OK from the system Bluetooth prompt goes on to verification. Any other result
        // sets isBtDeny.
        bluetoothEnableLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                handleBluetoothEnabled()
            } else {
                Log.d(tag, "Bluetooth")
                isBtDeny = true
            }
        }
    }

    /**
     * Starts verification only when card mode is on. Any exception is logged instead of reaching
     * the launcher.
     */
    private fun handleBluetoothEnabled() {
        try {

            Log.d(tag, "handleBluetoothEnabled")

            if (isCardModeEnabled) {
                CredentialUtils.startVerification(activity, this)
            }
        } catch (e: Exception) {
            Log.e(tag, e.message.toString())
            e.printStackTrace()
        }
    }

    private fun initializeView() {
        // A null or unrecognised run mode shows foreground. These writes happen before the radio
        // listeners exist, so the SDK is not called.
        when (userPreferences.getRunMode?.toInt()) {
            Constants.ParameterRunMode.FOREGROUND.result -> {
                mDataBinding.rbForegroundIcon.isChecked = true
            }

            Constants.ParameterRunMode.BACKGROUND.result -> {
                mDataBinding.rbBackgroundIcon.isChecked = true
            }

            else -> {
                mDataBinding.rbForegroundIcon.isChecked = true
            }
        }
        // Any unrecognised access mode shows auto detection.
        when (userPreferences.getDeviceAccessMode.toInt()) {
            Constants.ParameterDeviceAccessMode.AUTO_DETECTION.result -> {
                mDataBinding.rbAutoDetectionIcon.isChecked = true
            }

            Constants.ParameterDeviceAccessMode.DEVICE_LIST.result -> {
                mDataBinding.rbDeviceListIcon.isChecked = true
            }

            else -> {
                mDataBinding.rbAutoDetectionIcon.isChecked = true
            }
        }
    }

    private fun initializeListener() {

        initializeRunModeListeners()
        initializeDeviceAccessListeners()

        mDataBinding.cvLanguage.setOnClickListener {
            val intent = Intent(requireContext(), LanguageActivity::class.java)
            languageActivityResultLauncher.launch(intent)
        }
    }

    private fun initializeRunModeListeners() {

        // Checking the radio fires its listener only if its state changes, and the listener does
        // the SDK call and the save.
        mDataBinding.cvForeground.setOnClickListener {
            mDataBinding.rbForegroundIcon.isChecked = true
        }
        mDataBinding.cvBackground.setOnClickListener {
            mDataBinding.rbBackgroundIcon.isChecked = true
        }

        // The two radios exclude each other by hand. Checking one unchecks the other, and the
        // other's listener does nothing when unchecked.
        mDataBinding.rbForegroundIcon.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                CredentialVerification.getInstance(activity)
                    .setRunMode(BLERunMode.FOREGROUND_MODE)
                runBlocking { saveForegroundMode(this@ParametersFragment) }
                mDataBinding.rbBackgroundIcon.isChecked = false
                Log.d(tag, BLERunMode.FOREGROUND_MODE.toString())
            }
        }

        mDataBinding.rbBackgroundIcon.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                CredentialVerification.getInstance(activity)
                    .setRunMode(BLERunMode.BACKGROUND_MODE)
                runBlocking { saveBackgroundMode(this@ParametersFragment) }
                mDataBinding.rbForegroundIcon.isChecked = false
                Log.d(tag, BLERunMode.BACKGROUND_MODE.toString())
            }
        }
    }

    private fun initializeDeviceAccessListeners() {

        // When the radio changes, its listener's effects run first, and saveAutoDetectionMode runs
        // after them.
        mDataBinding.cvAutoDetection.setOnClickListener {
            mDataBinding.rbAutoDetectionIcon.isChecked = true
            runBlocking {
                saveAutoDetectionMode()
            }
            Log.d(tag, "1" + userPreferences.getDeviceListSelected(requireContext()))
        }
        mDataBinding.cvDeviceList.setOnClickListener {
            mDataBinding.rbDeviceListIcon.isChecked = true


            runBlocking { saveDeviceListMode() }
            Log.d(tag, "1" + userPreferences.getDeviceListSelected(requireContext()))
        }

        // Trace for a tap on the device list card. The device list radio listener calls
        // selectDevice and unchecks this radio, then this listener calls selectDevice again with
        // false, and then saveDeviceListMode runs. A tap on the auto detection card calls
        // clearDeviceSelected twice here.
        mDataBinding.rbAutoDetectionIcon.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                runBlocking {
                    clearDeviceSelected()
                }
                mDataBinding.rbDeviceListIcon.isChecked = false
                runBlocking {
                    clearDeviceSelected()
                }
            } else {
                runBlocking {
                    selectDevice()
                }
            }
            Log.d(tag, "1" + userPreferences.getDeviceListSelected(requireContext()))
        }

        mDataBinding.rbDeviceListIcon.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                runBlocking {
                    selectDevice()
                }
                mDataBinding.rbAutoDetectionIcon.isChecked = false
            }
        }
    }

    /**
     * A property initializer registers this while the fragment is being built, before it is
     * created.
     */
    val languageActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
        }
    }

    /**
     * Runs on return from the NFC settings screen with any result code. Setting true fires the NFC
     * listener, which now finds the adapter on and saves and turns on NFC. Setting false when the
     * switch is already unchecked fires nothing.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val nfcEnabled = isNFCEnabled()
        if (nfcEnabled) {
            mDataBinding.switchNfcMode.isChecked=true
        } else {
            mDataBinding.switchNfcMode.isChecked=false

        }
    }

    private fun isNFCEnabled(): Boolean {

        val nfcAdapter = NfcAdapter.getDefaultAdapter(requireContext())

        // A device without NFC gives a null adapter and counts as disabled.
        return nfcAdapter != null && nfcAdapter.isEnabled
    }

    private fun turnOnNfc() {
        // Only the positive button opens the NFC settings screen, and the other two callbacks only
        // dismiss the dialog.
        val alert = DialogAlert(
            requireContext(),
            getString(R.string.nfc),
            getString(R.string.nfc),
            "",
            getString(R.string.turn_on),
            { dialog: Dialog ->
                val intent = Intent(Settings.ACTION_NFC_SETTINGS)
                settingsLauncher.launch(intent)
                dialog.dismiss()
            },
            { dialog: Dialog -> dialog.dismiss() },
            { dialog: Dialog -> dialog.dismiss() }
        )
        // The dialog can't be dismissed by back or an outside tap, so the user has to pick a
        // button.
        alert.setCancelable(false)
        alert.setCanceledOnTouchOutside(false)
        alert.show()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume so that checkCardService sees the current default credential.
        card =
            CredentialUtils.getDefaultVCard(
                CredentialVerification.getInstance(requireContext()).credentialList
            )
    }

    /**
     * Trace: without permissions it requests them, and the launcher callback calls this again once
     * all are granted. With Bluetooth on and GPS on, only checkCardService runs. With Bluetooth on
     * and GPS off, card mode starts verification here and checkCardService may start it again.
     * With Bluetooth off, it asks the user to enable it.
     */
    internal fun checkPermissions() {
        try {
            if (!permissionsHelper.selfCheckPermission(requireContext())) {
                permissionsHelper.requestPermissions(
                    permissionsLauncher,
                    permissionsHelper.checkMultiplePermissions()
                )
                Log.d(tag, "permissions requested")
            } else if (BleUtils.isBleEnable(requireContext())
                && Utils.isGpsOn(requireContext())
            ) {
                Log.d(tag, "ble requested")
                checkCardService()
            } else if (BleUtils.isBleEnable(requireContext())) {
                if (isCardModeEnabled) {
                    Log.d(tag, "start verification")
                    CredentialUtils.startVerification(activity, this)
                }
                checkCardService()
            } else if (!BleUtils.isBleEnable(requireContext())) {
                Log.d(tag, "else")
                turnOnBluetooth()
            }

            // This is reached after any branch; the catch below re-enables the switch as well.
            mDataBinding.switchCardMode.isEnabled = true
        } catch (e: Exception) {
            mDataBinding.switchCardMode.isEnabled = true
            Log.e(tag, e.message.toString())
            e.printStackTrace()
        }
    }

    /**
     * The callback may arrive off the main thread. It is posted to the main looper, then launched
     * in the fragment's lifecycleScope, so it stops once the fragment is destroyed.
     */
    override fun onBLEVerification(mode: BLEVerificationMode?, code: Int, bleDevice: BleDevice?) {
        Log.d(tag, "onBLEVerification (mode: $mode, code: $code, bleDevice: ${bleDevice?.name})")
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            lifecycleScope.launch {
                showBleVerificationResult(
                    this@ParametersFragment, code, mode, bleDevice
                )
            }
        }
    }

    /**
     * Assigned in initializeBluetoothMode, and turnOnBluetooth launches it.
     */
    private lateinit var bluetoothEnableLauncher: ActivityResultLauncher<Intent>

    fun turnOnBluetooth() {
        if (!BleUtils.isBleEnable(requireContext())) {
            // A device with no Bluetooth adapter gets null here, and nothing happens.
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                bluetoothEnableLauncher.launch(enableBtIntent)
            }
        } else if (isCardModeEnabled) {
            CredentialUtils.startVerification(activity, this)
        }
    }

    private fun checkCardService() {
        // A saved card starts verification when card mode is on, and stops it when card mode is
        // off.
        card?.let {
            if (isCardModeEnabled) {
                CredentialUtils.startVerification(activity, this)
                Log.d(tag, "start verification")
            } else {
                CredentialUtils.stopVerification(activity)
            }
        }
    }
}
