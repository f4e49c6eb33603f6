/*
 * Shows Bluetooth LE readers found by a timed scan in a two-column grid, and lets the user verify
 * the card number from the "cardNum" extra against a tapped reader. Startup runs checkPermissions,
 * which requests permissions, asks for Bluetooth or location, and finally calls scanDevice. The
 * permission, Bluetooth and location launchers feed back into that chain. Scans run on a new
 * thread, results arrive in onDeviceFound, and a main-looper timeout ends each pass. The tapped
 * device and button are held in fields until onBLEVerification reports the outcome.
 */
package com.jaldelor.id.ui.mainPage.credential.credentialInfo

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.quatetor.connect.sdk.BleDevice
import com.quatetor.connect.sdk.ScanDeviceListener
import com.melteza.sdk.BLEVerificationCallback
import com.melteza.sdk.BLEVerificationMode
import com.melteza.sdk.CredentialVerification
import com.jaldelor.id.R
import com.jaldelor.id.databinding.ActivityDeviceListBinding
import com.jaldelor.id.utils.BleUtils
import com.jaldelor.id.utils.PermissionsHelper
import com.jaldelor.id.utils.ProgressButton
import com.jaldelor.id.utils.Utils
import com.jaldelor.id.utils.visible
import com.jaldelor.id.view.dialog.DialogAlert
import dagger.hilt.android.AndroidEntryPoint

/**
 * The activity is its own scan listener, item-click listener and verification callback, so every
 * SDK and adapter event lands in one of the overrides below.
 */
@AndroidEntryPoint
class DeviceListActivity : Hilt_DeviceListActivity(),
    ScanDeviceListener, DeviceListAdapter.OnItemClickListener, BLEVerificationCallback {

    /**
     * Holds one entry per reader address. startScan replaces it with a fresh list on each pass,
     * and the adapter always receives the whole list through addData.
     */
    var deviceList = ArrayList<BleDevice>()
    var mAdapter: DeviceListAdapter? = null
    lateinit var mDataBinding: ActivityDeviceListBinding
    /**
     * Set when a verification request is sent. onBLEVerification clears it one second after a
     * success, or at once on failure, and onItemClick drops taps while it is set.
     */
    private var isVerifying = false
    /**
     * True while a scan pass runs. onItemClick does nothing until the 3000 ms timeout in
     * startScan, or a refused scan, clears it.
     */
    private var isProcessing = false
    /**
     * The reader and the button from the last accepted tap. They are kept so that
     * verifyCredentials and onBLEVerification can reach them after a Bluetooth or location detour.
     */
    private var bleDevice: BleDevice? = null
    private var btnUnlock: ProgressButton? = null
    /**
     * Null when the intent has no "cardNum" extra; it is passed to the SDK unchanged.
     */
    private var cardNumber: String? = null
    private lateinit var permissionsHelper: PermissionsHelper
    /**
     * Records why Bluetooth was requested. True, set by checkPermissions, means scan once it is
     * enabled; false, set by onItemClick, means go on to verification.
     */
    private var isScan = false
    private val tag = "DeviceListActivity"
    /**
     * Refreshed from BleUtils.isScanAvailable at the start of every pass. When false, the pass is
     * skipped and a scanning-too-frequently dialog is shown instead.
     */
    private var isScannable = true
    private var isScanning = true
    private var isStartScan = true
    private lateinit var permissionsLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var bluetoothEnableLauncher: ActivityResultLauncher<Intent>
    private lateinit var locationSettingsLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cardNumber = intent.getStringExtra("cardNum")
        permissionsHelper = PermissionsHelper(this)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_device_list)
        // Besides dispatching back, it calls finish, so the screen closes even if a registered
        // back callback consumes the event.
        mDataBinding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
            finish()
        }
        mDataBinding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        mAdapter = DeviceListAdapter()
        mDataBinding.recyclerView.adapter = mAdapter
        mDataBinding.swipeToRefresh.setOnRefreshListener {
            Log.d(tag, "reader list clear ")
            deviceList.clear()
            isStartScan = true
            // Item taps are ignored while isProcessing is set. The scan timeout or a refused scan clears it.
            isProcessing = true
            scanDevice()
        }
        // Activity result launchers have to be registered before the activity reaches STARTED.
        // That is why all three are created here, before checkPermissions can launch one.
        permissionsLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissionsResult ->
            handlePermissionsResult(permissionsResult)
        }
        bluetoothEnableLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                handleBluetoothEnabled()
            } else {
                Log.d(tag, "Bluetooth")
            }
        }
        // After the location settings screen it goes on to verification, not to a scan, and only
        // if Bluetooth is also on.
        locationSettingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                // The settings screen answers RESULT_CANCELED even when location was turned on.
                if (result.resultCode == RESULT_OK || Utils.isGpsOn(this)) {
                    Log.d(tag, "locationSettingsLauncher")
                    if (BleUtils.isBleEnable(this)) {
                        verifyCredentials()
                    }
                }
            }
        // Starts the permission, Bluetooth and location chain that ends in the first scan.
        checkPermissions()
    }

    /**
     * Runs after the user accepts the enable-Bluetooth prompt. isScan selects between restarting
     * the scan and continuing a tap's verification, which still needs location first.
     */
    private fun handleBluetoothEnabled() {
        if (isScan) {
            try {
                scanDevice()
            } catch (e: Exception) {
                Log.e(tag, e.message.toString())
                e.printStackTrace()
            }
        } else {
            if (Utils.isGpsOn(this)) {
                verifyCredentials()
            } else {
                turnOnLocation()
            }
        }
    }

    /**
     * For example, {scan: true, location: false} is not all granted. If the system will no longer
     * show a rationale for the location permission, a settings dialog appears; otherwise only a
     * toast is shown. When everything is granted, checkPermissions runs again and continues to
     * Bluetooth and the scan.
     */
    private fun handlePermissionsResult(permissionsResult: Map<String, Boolean>) {
        if (permissionsResult.isNotEmpty()) {
            val allGranted = permissionsResult.entries.all { it.value }
            if (!allGranted) {
                val deniedPermissions = permissionsResult.filter { !it.value }
                // Right after a denial, a false rationale flag means the user chose not to be
                // asked again, so only the app settings screen can grant the permission.
                val permanentlyDenied = deniedPermissions.filterKeys {
                    !shouldShowRequestPermissionRationale(it)
                }
                if (permanentlyDenied.isNotEmpty()) {
                    Log.d(tag, "Permissions denied permanently")
                    val alert = DialogAlert(
                        this,
                        getString(R.string.permission_denied),
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                            getString(R.string.location_permission)
                        else
                            getString(R.string.location_permission_android_12),
                        "",
                        getString(R.string.ok),
                        { dialog ->
                            Utils.openAppSettings(this)
                            dialog.dismiss()
                        },
                        { dialog -> dialog.dismiss() },
                        { dialog -> dialog.dismiss() }
                    )
                    alert.setCancelable(false)
                    alert.setCanceledOnTouchOutside(false)
                    alert.show()
                } else {
                    Toast.makeText(this, "Permissions denied", Toast.LENGTH_SHORT).show()
                    Log.d(tag, "Permissions denied")
                }
            } else {
                Log.d(tag, "All Permissions Granted")
                checkPermissions()
            }
        } else {
            Log.d(tag, "All Permissions Granted")
            checkPermissions()
        }
    }


    /**
     * Matches readers by MAC address. A repeat sighting only updates the RSSI of the stored entry
     * and redraws that cell. A new address is appended, and the full list goes to the adapter.
     */
    override fun onDeviceFound(device: BleDevice) {
        Log.d(tag, "onDeviceFound-device:$device" + "mAdapter: $mAdapter")
        var isAdded = false
        for (index in deviceList.indices) {
            if (deviceList[index].device.address == device.address) {
                isAdded = true
                deviceList[index].rssi = device.rssi
                // The changed entry is passed as a payload, so the adapter can do a partial rebind
                // of that cell.
                mAdapter?.notifyItemChanged(index, deviceList[index])
                mDataBinding.layNoDevice.visibility = View.GONE
                break
            }
        }
        if (!isAdded) {
            deviceList.add(device)
            // The refresh spinner stops on the first new reader instead of waiting for the
            // timeout.
            mDataBinding.swipeToRefresh.isRefreshing = false
            Log.d(tag, "addedDevice:$device" + "size: " + deviceList.size)
            mAdapter?.addData(deviceList, this)
        }
    }

    /**
     * Only the spinner is reset; the 3000 ms timeout posted by startScan still runs and shows the
     * empty-list view.
     */
    override fun onScanFailed(errorCode: Int) {
        mDataBinding.swipeToRefresh.isRefreshing = false
        Log.d(tag, "onScanFailed errorCode: $errorCode")
    }

    /**
     * Runs on the thread made by scanDevice. The SDK scan and the main-looper timeout both use
     * 3000 ms, so the list is shown as the scan window closes.
     */
    private fun startScan() {
        isScannable = BleUtils.isScanAvailable()
        // A new list is used for each pass, so sightings from an earlier pass are dropped.
        deviceList = ArrayList()
        val handlerTimeout = Handler(Looper.getMainLooper())
        if (isScannable) {
            isProcessing = true
            deviceList.clear()
            Log.d(tag, "startScan")
            CredentialVerification.getInstance(this)?.startScan(this, 3000)
            // Ends the pass on the main thread. It re-enables taps, pushes the list to the
            // adapter, and shows layNoDevice when no reader was found.
            handlerTimeout.postDelayed({
                isProcessing = false
                mDataBinding.swipeToRefresh.isRefreshing = false
                updateAdapter()
                Log.d(tag, "deviceList size:" + deviceList.size)
                mDataBinding.layNoDevice.visibility =
                    if (deviceList.isNotEmpty()) View.GONE else View.VISIBLE
            }, 3000)
        } else {
            // Taps are re-enabled at once because no scan was started.
            isProcessing = false
            deviceList.clear()
            // startScan runs on the thread made by scanDevice, so the view work and the dialog are
            // posted to the main looper. A delay of 0 still defers them to the next main-loop turn.
            handlerTimeout.postDelayed({
                mDataBinding.swipeToRefresh.isRefreshing = false
                runOnUiThread {
                    mAdapter?.addData(deviceList, this)
                }
                val alert = DialogAlert(
                    this,
                    getString(R.string.reader),
                    getString(R.string.app_scanning_too_frequently),
                    "",
                    getString(R.string.ok),
                    { dialog ->
                        mDataBinding.swipeToRefresh.isRefreshing = false
                        dialog.dismiss()
                    },
                    { dialog -> dialog.dismiss() }
                )
                alert.setCanceledOnTouchOutside(false)
                alert.setCancelable(false)
                alert.show()
            }, 0)
        }
    }

    private fun updateAdapter() {
        mAdapter?.addData(deviceList, this)
        // isScanning starts true and is never set back, so only the first scan in this activity
        // forces a full redraw and clears isStartScan.
        if (isScanning) {
            isStartScan = false
            mDataBinding.swipeToRefresh.isRefreshing = false
            mAdapter?.notifyDataSetChanged()
            Log.d(tag, "updateAdapter")
            isScanning = false
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(tag, "onResume")
    }


    /**
     * A tap is accepted only when no scan pass and no verification are running. A missing
     * permission triggers a request, but the method goes on without waiting for the answer.
     */
    override fun onItemClick(device: BleDevice, btnUnlock: ProgressButton) {
        if (!isProcessing) {
            Log.d(tag, "device mac: " + device.device.address)
            if (isVerifying) {
                Log.d(tag, "Already verifying another device. Please wait.")
                return
            }
            this.bleDevice = device
            this.btnUnlock = btnUnlock
            if (!permissionsHelper.selfCheckPermission(this)) {
                permissionsHelper.requestPermissions(
                    permissionsLauncher,
                    permissionsHelper.checkMultiplePermissions()
                )
            }
            Log.d(tag, "permissions requested")
            // With Bluetooth off, it asks for Bluetooth, and the launcher result continues to
            // location or verification. With Bluetooth on and location off, it shows the location
            // dialog. With both on, it verifies at once.
            if (!BleUtils.isBleEnable(this) || !Utils.isGpsOn(this)) {
                if (!BleUtils.isBleEnable(this)) {
                    isScan = false
                    turnOnBluetooth()
                }
                if (BleUtils.isBleEnable(this) && !Utils.isGpsOn(this)) {
                    turnOnLocation()
                }
            } else {
                verifyCredentials()
            }
        }
    }

    /**
     * Uses the device and card number stored by onItemClick. The button stays in its loading state
     * until onBLEVerification answers.
     */
    private fun verifyCredentials() {
        isVerifying = true
        btnUnlock?.loading()
        CredentialVerification.getInstance(this).verifyBLECredential(
            bleDevice, cardNumber, BLEVerificationMode.REMOTE_MODE, this
        )
    }


    /**
     * The SDK may call back off the main thread, so all UI work is wrapped in runOnUiThread.
     */
    override fun onBLEVerification(mode: BLEVerificationMode?, code: Int, bleDevice: com.melteza.sdk.BleDevice?) {
        runOnUiThread {
            Log.d(tag, "onBLEVerification: code :" + code)
            // Remote mode shows a message for every code; other modes show one only on success.
            if (BLEVerificationMode.REMOTE_MODE == mode) {
                Utils.showCustomMessage(
                    bleDevice,
                    mode.toString(),
                    code,
                    this,
                    this
                )
            } else {
                if (code == 0) {
                    Utils.showCustomMessage(
                        bleDevice,
                        mode.toString(),
                        code,
                        this,
                        this
                    )
                }
            }
            // Code 0 is treated as success: the unlocked image and "open" text appear and the
            // phone vibrates for 100 ms.
            if (code == 0) {
                Log.d(tag, "onBLEVerification: open $btnUnlock")
                btnUnlock?.unlockedImage?.let { visible(it) }
                btnUnlock?.setFinishedText(getString(R.string.open))
                btnUnlock?.finished()
                Utils.vibrate(this, 100L)
                // After 1000 ms the button returns to its locked state, and only then are new taps
                // accepted.
                Handler(Looper.getMainLooper()).postDelayed({
                    btnUnlock?.lockedImage?.let { visible(it) }
                    btnUnlock?.setFinishedText(getString(R.string.tap_to_unlock))
                    btnUnlock?.finished()
                    isVerifying = false
                }, 1000)
            } else {
                btnUnlock?.setFinishedText(getString(R.string.tap_to_unlock))
                btnUnlock?.finished()
                isVerifying = false
            }
        }
    }


    /**
     * Requests any missing permissions first; the launcher result calls this method again. Once
     * permissions are held, it scans if Bluetooth is on, or asks for Bluetooth with isScan set. If
     * location is off while Bluetooth is on, it also shows the location dialog.
     */
    private fun checkPermissions() {
        try {
            if (!permissionsHelper.selfCheckPermission(this)) {
                permissionsHelper.requestPermissions(
                    permissionsLauncher,
                    permissionsHelper.checkMultiplePermissions()
                )
                Log.d(tag, "permissions requested")

            } else {
                // Before Android 12, both the Bluetooth-and-location-on case and the
                // Bluetooth-only case lead to scanDevice, so the scan does not wait for location.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    if (BleUtils.isBleEnable(this) && Utils.isGpsOn(this)) {
                        Log.d(tag, "ble requested")
                        Log.d(tag, "startScan2")
                        scanDevice()
                    } else {
                        if (BleUtils.isBleEnable(this)) {
                            scanDevice()
                            Log.d(tag, "startScan1")
                        } else if (!BleUtils.isBleEnable(this)) {
                            Log.d(tag, "else")
                            isScan = true
                            turnOnBluetooth()
                        }
                        // This runs after a scan has already been started, so the location dialog
                        // appears while the scan is in progress.
                        if (!Utils.isGpsOn(this) && BleUtils.isBleEnable(this)) {
                            turnOnLocation()
                        }
                    }
                } else {
                    if (BleUtils.isBleEnable(this)) {
                        scanDevice()
                        Log.d(tag, "startScan3")
                    } else if (!BleUtils.isBleEnable(this)) {
                        Log.d(tag, "else")
                        isScan = true
                        turnOnBluetooth()
                    }
                    if (!Utils.isGpsOn(this) && BleUtils.isBleEnable(this)) {
                        turnOnLocation()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(tag, e.message.toString())
            e.printStackTrace()
        }
    }

    /**
     * Each call starts a new thread, so overlapping calls can run startScan at the same time.
     */
    private fun scanDevice() {
        Thread {
            println("Running on thread ID: ${Thread.currentThread().id}")
            startScan()
        }.start()
    }

    /**
     * If Bluetooth is already on, it scans straight away. Otherwise it launches the system enable
     * request, and bluetoothEnableLauncher handles the answer.
     */
    fun turnOnBluetooth() {
        if (!BleUtils.isBleEnable(this)) {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            // On a device with no Bluetooth adapter nothing is launched, so the chain stops here.
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                bluetoothEnableLauncher.launch(enableBtIntent)
            }
        } else {
            scanDevice()
        }
    }

    /**
     * A non-cancelable dialog whose OK button opens the system location settings through
     * locationSettingsLauncher. The second button only dismisses the dialog, and the third action
     * does nothing.
     */
    private fun turnOnLocation() {
        val alert = DialogAlert(
            this,
            getString(R.string.location_not_enabled),
            getString(R.string.enable_location),
            "",
            getString(R.string.ok),
            { dialog ->
                val settingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                locationSettingsLauncher.launch(settingsIntent)
                dialog.dismiss()
            },
            { dialog -> dialog.dismiss() },
            {}
        )
        alert.setCancelable(false)
        alert.setCanceledOnTouchOutside(false)
        alert.show()
    }

}
