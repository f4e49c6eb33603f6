/*
 * Collects an activation code, either typed as dash-separated groups of four or taken from a
 * scanned QR code, and passes it to the CredentialVerification SDK singleton. The SDK answers
 * through onCredentialActivation, which hides the progress overlay, maps the error code to a
 * snackbar and on success finishes with RESULT_OK. The scanner opens only once permissions are
 * confirmed, either at once or later from onRequestPermissionsResult. A scanned JSON payload with
 * an ACMS key puts the unlock button into server-update mode: updateAcmsServer holds the address
 * until the next tap sends it to the SDK instead of activating.
 */
package com.jaldelor.id.ui.activation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.melteza.sdk.CredentialActivationCallback
import com.melteza.sdk.CredentialVerification
import com.jaldelor.id.R
import com.jaldelor.id.databinding.ActivityActivationBinding
import com.jaldelor.id.ui.BaseActivity
import com.jaldelor.id.utils.SingleLiveEvent
import com.jaldelor.id.utils.Utils
import com.jaldelor.id.view.dialog.DialogAlert
import com.jaldelor.id.view.progress.CustomProgress
import com.jaldelor.id.view.qrcode.QRCodeScanActivity
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class ActivationActivity : BaseActivity(), CredentialActivationCallback {
    private lateinit var mDataBinding: ActivityActivationBinding
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    private var mPrevConfig: Configuration? = null

    /**
     * Non-empty only after a scanned payload carried an ACMS key; while set, the unlock button
     * updates the server instead of activating, then clears it back to empty.
     */
    private var updateAcmsServer = ""

    /**
     * Last text seen by the watcher. Its length is compared with the new text to tell typing from
     * deleting, so dashes are inserted only while the text grows.
     */
    private var cardNumber: String = ""

    private val CAMERA_PERMISSION_REQUEST_CODE = 100

    /**
     * true shows the blocking progress dialog and false dismisses it; true is posted just before
     * the SDK call and false at the start of its callback.
     */
    private val mDataLoading = SingleLiveEvent<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 34 and later, open and close transitions are registered once here; older versions
        // apply a pending transition now and again in each back handler after finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, R.anim.slide_in_right_opening, R.anim.slide_in_right_closing)
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, R.anim.slide_in_left_opening, R.anim.slide_in_left_closing)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.slide_in_left_opening, R.anim.slide_in_left_closing)
        }
        setLanguage(this)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_activation)
        mDataBinding.lifecycleOwner = this
        // A copy is kept so configurationChanged can compare the old configuration with the new
        // one; each change replaces it with a fresh copy.
        mPrevConfig = Configuration(resources.configuration)
        initializeView()
        initializeListener()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configurationChanged(this, newConfig, mPrevConfig)
        mPrevConfig = Configuration(newConfig)
    }

    private fun initializeView() {
        // AllCaps upper-cases typed text; the scan handler removes this filter before loading an
        // ACMS address so the address keeps its case.
        mDataBinding.etCardNumber.filters = arrayOf(InputFilter.AllCaps())

        mDataBinding.etCardNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Example: typing the fourth character gives length 4, so a dash goes at index 4
                // ("ABCD-"); lengths 9 and 14 add more, giving "ABCD-EFGH-IJKL-". The insert
                // re-enters this watcher with length 5, which matches no case, so it does not
                // loop. When deleting, cardNumber is longer, so backspace can remove a dash
                // without it coming back.
                if (cardNumber.length < editable.length) {
                    when (editable.length) {
                        4 -> editable.insert(4, "-")
                        9 -> editable.insert(9, "-")
                        14 -> editable.insert(14, "-")
                    }
                }
                cardNumber = editable.toString().uppercase(Locale.getDefault())
            }

        })
    }

    private fun initializeListener() {
        initializeObserver()

        // The back icon and system back both cancel with RESULT_CANCELED; the manual closing
        // animation is needed only below API 34.
        mDataBinding.ivBack.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                @Suppress("DEPRECATION")
                overridePendingTransition(
                    R.anim.slide_in_right_opening,
                    R.anim.slide_in_right_closing
                )
            }
        }

        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(Activity.RESULT_CANCELED)
                finish()
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    @Suppress("DEPRECATION")
                    overridePendingTransition(
                        R.anim.slide_in_right_opening,
                        R.anim.slide_in_right_closing
                    )
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Branches run in priority order: pending server update, then activation, then an
        // empty-input warning. In server mode the stored updateAcmsServer is sent, not whatever
        // the field now holds, and the field is cleared afterwards.
        mDataBinding.btnUnlock.setOnClickListener {
            val activationCode = mDataBinding.etCardNumber.text.toString().trim()
            if (updateAcmsServer.isNotEmpty()) {
                CredentialVerification.getInstance(this).setACMSServer(updateAcmsServer)
                Utils.showCustomSnackBar(
                    this, getString(R.string.server_details_updated_successfully)
                )
                updateAcmsServer = ""
                mDataBinding.etCardNumber.setText("")
            } else if (activationCode.isNotEmpty()) {
                // postValue shows the loader; onCredentialActivation on this activity hides it
                // again when the SDK reports back.
                mDataLoading.postValue(true)
                CredentialVerification.getInstance(this)
                    .activateCredential(activationCode, this)
            } else {
                Utils.showCustomSnackBar(
                    this, getString(R.string.activation_code_is_empty)
                )
            }
        }
        mDataBinding.ivScan.setOnClickListener {
            checkPermissions()
        }
    }

    private fun initializeObserver() {
        mDataLoading.observe(this) {
            if (it) {
                CustomProgress.displayLoading(this, false)
            } else {
                CustomProgress.dismissLoading()
            }
        }
    }

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity starts, as the Activity Result API requires.
     */
    val startScanner: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let { data ->
                val scanResultCode: String? = data.getStringExtra("scan_result")
                try {
                    if (scanResultCode.isNullOrEmpty()) {
                        Utils.showCustomSnackBar(
                            this,
                            getString(R.string.invalid_qr_code_image)
                        )
                    } else {
                        // The case-insensitive "acms" check only decides whether to try JSON
                        // parsing. Other payloads go straight into the field, and a JSON object
                        // without an ACMS key changes nothing.
                        if (scanResultCode.contains("acms", true)) {
                            val jsonObject = JSONObject(scanResultCode)
                            if (jsonObject.has("ACMS")) {
                                mDataBinding.etCardNumber.filters = arrayOf() //reset filter
                                updateAcmsServer = jsonObject.getString("ACMS")
                                mDataBinding.etCardNumber.setText(updateAcmsServer)
                            }

                        } else {
                            mDataBinding.etCardNumber.setText(scanResultCode)
                        }
                    }

                } catch (e: JSONException) {
                    // Text that mentions acms but is not valid JSON falls back to being entered as
                    // a plain code.
                    e.printStackTrace()
                    scanResultCode?.let {
                        mDataBinding.etCardNumber.setText(scanResultCode)
                    }
                }
            }
        }
    }

    private fun checkPermissions() {
        val permissionsList = getPermissionsList()
        // The same request code is what onRequestPermissionsResult matches in order to open the
        // scanner after the user answers the prompt.
        if (verifyPermissions(this, permissionsList, CAMERA_PERMISSION_REQUEST_CODE)) {
            openScanner()
        }
    }

    private fun getPermissionsList(): Array<String> {
        // API 33 and later ask for READ_MEDIA_IMAGES in place of the external storage read and
        // write pair.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    private fun openScanner() {
        startScanner.launch(Intent(this, QRCodeScanActivity::class.java))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // Only CAMERA decides whether the scanner opens; the storage or media permissions are
            // not checked here (CAMERA is absent from the request when it was already granted).
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openScanner()
            } else {
                showPermissionPopUp()
            }
        }
    }

    private fun showPermissionPopUp() {
        // The positive action opens the app's settings screen through openAppDetails so the user
        // can grant CAMERA there.
        val alert = DialogAlert(this,
            getString(R.string.permission_denied),
            getString(R.string.please_provide_required_permission),
            "", getString(R.string.ok),
            { dialog ->
                openAppDetails()
                dialog.dismiss()
            },
            { dialog ->
                dialog.dismiss()
            }, { dialog ->
                dialog.dismiss()
            })
        // With both cancel options off, back or an outside touch cannot close the dialog; only its
        // buttons can.
        alert.setCancelable(false)
        alert.setCanceledOnTouchOutside(false)
        alert.show()
    }

    /**
     * The callback is also where the loader posted by the unlock button is turned off, so every
     * outcome, including unknown codes, hides it.
     */
    override fun onCredentialActivation(errorCode: Int) {
        Log.i("onActivationCard", "errorCode: $errorCode")
        // postValue rather than setValue works whether or not the SDK calls back on the main
        // thread.
        mDataLoading.postValue(false)
        // Codes 0 to 4, 102 and 210 map to localized messages; any other code shows its raw
        // number.
        when (errorCode) {
            0 -> {
                // On success the activity sets RESULT_OK and finishes only from the snackbar's
                // listener, so the success message is shown first.
                Utils.showCustomSnackBar(this, getString(R.string.card_activation_successful), listener = {
                    setResult(Activity.RESULT_OK)
                    finishAfterTransition()
                })
            }

            1 -> {
                Utils.showCustomSnackBar(this, getString(R.string.could_not_connect_to_acms))
            }

            2 -> {
                Utils.showCustomSnackBar(this, getString(R.string.card_details_not_found))
            }

            3 -> {
                Utils.showCustomSnackBar(this, getString(R.string.invalid_activation_code))
            }

            4 -> {
                Utils.showCustomSnackBar(this, getString(R.string.card_is_already_activated))
            }

            102 -> {
                Utils.showCustomSnackBar(this, getString(R.string.card_has_expired))
            }

            210 -> {
                Utils.showCustomSnackBar(this, getString(R.string.internet_connection_error))
            }

            else -> {
                // The unknown code is shown as raw text because no localized string exists for it.
                Utils.showCustomSnackBar(this, "errorCode: $errorCode")
                Log.i("onActivationCard", "errorCode: $errorCode")
            }
        }
    }
}
