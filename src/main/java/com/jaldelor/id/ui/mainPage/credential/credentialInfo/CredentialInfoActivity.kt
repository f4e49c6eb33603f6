/*
 * Shows the details of one credential card handed over in the launching intent, and lets the user
 * change its default, QR and remote-mode settings, edit its alias, delete it or open biometric
 * registration. The card goes from the intent into the ViewModel's cardDetail LiveData, and the
 * observer registered in initializeListener fills the views, wires the switches and starts the
 * entry animation. Switch changes are written at once to the SDK or to userPreferences. On close,
 * verifyIsNeedToRefresh compares the card as received with the current switch, default and alias
 * state, and the result code it picks tells the caller whether to reload its list.
 */
package com.jaldelor.id.ui.mainPage.credential.credentialInfo

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil

import com.melteza.sdk.Credential
import com.melteza.sdk.CredentialVerification
import com.jaldelor.id.R
import com.jaldelor.id.databinding.ActivityCredentialInfoBinding
import com.jaldelor.id.model.CardListDataItem
import com.jaldelor.id.ui.BaseActivity
import com.jaldelor.id.ui.mainPage.credential.credentialInfo.bioCodeActivation.ActivityBioActivation
import com.jaldelor.id.utils.CredentialUtils
import com.jaldelor.id.utils.Constants
import com.jaldelor.id.utils.CustomNotification
import com.jaldelor.id.utils.DialogInputOptions
import com.jaldelor.id.utils.Utils
import com.jaldelor.id.view.dialog.DialogAlert
import com.bumptech.glide.Glide

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.runBlocking

/**
 * Hilt entry point whose state is the bound layout, the ViewModel holding the card, and a few
 * flags that record what changed while the screen was open.
 */
@AndroidEntryPoint
class CredentialInfoActivity : Hilt_CredentialInfoActivity(), OnBackPressedDispatcherOwner {
    /**
     * Activity-scoped ViewModel; cardDetail carries the parcelled card and bioType carries the
     * biometric mode text from the intent.
     */
    private val mViewModel: CredentialInfoViewModel by viewModels()
    lateinit var mDataBinding: ActivityCredentialInfoBinding
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    /**
     * Only ever set to true, by verifyIsNeedToRefresh, when some setting differs from the card as
     * received; the back paths then return RESULT_OK instead of RESULT_CANCELED.
     */
    var isNeedToRefreshList = false
    private val tag = "CredentialInfoActivity"
    /**
     * Turns true only when the default switch takes the else branch of its listener;
     * verifyIsNeedToRefresh compares it with the card's isDefault.
     */
    private var isEnabledDefault = false
    /**
     * Holds the last configuration, so onConfigurationChanged can hand configurationChanged both
     * the old and the new one.
     */
    private lateinit var mPrevConfig: Configuration
    private var aliasName = ""

    /**
     * The transitions and the language are set before the layout is inflated. The listeners are
     * registered before the card is posted, so the observer is in place when the value arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 34, overrideActivityTransition sets the fade for both opening and closing.
        // Older versions use the deprecated call, which only covers the opening here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_OPEN,
                R.anim.fade_in,
                R.anim.fade_out
            )
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                R.anim.fade_out,
                R.anim.fade_in
            )
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
        setLanguage(this)
        // Inflate the layout
        mDataBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_credential_info
        )
        mDataBinding.lifecycleOwner = this
        // Taken as a separate Configuration object, so later changes to resources.configuration do
        // not alter the stored previous state.
        mPrevConfig = Configuration(resources.configuration)
        initializeListener()
        initializeView()

    }

    /**
     * Registers the back handler, gives cl1 the shared-element name from the intent so the card
     * can animate in from the list, then reads the bio type and posts the card.
     */
    private fun initializeView() {
        // Handle onBack pressed
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Same close logic as the ivBack button: decide whether anything changed, then
                // finish with the matching result code.
                verifyIsNeedToRefresh()
                closeActivity(if (isNeedToRefreshList) RESULT_OK else RESULT_CANCELED)
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Animation to show the new activity
        val extraName = intent.getStringExtra(Constants.EXTRA_CREDENTIAL_SHARED_OBJECT)
        mDataBinding.cl1.transitionName = extraName
        // If the extra is missing, toString on null gives the text "null", so bioType is never
        // null; it is later compared with "Verification".
        mViewModel.bioType = intent.getStringExtra(Constants.EXTRA_BIO_TYPE).toString()
        Log.d("BioType: --", mViewModel.bioType)
        // API 33 and later use the typed getParcelableExtra, and older versions use the deprecated
        // untyped one. postValue delivers the card to the observer on the main thread later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mViewModel.cardDetail.postValue(
                intent.getParcelableExtra(
                    Constants.EXTRA_CREDENTIAL_PERSON_NAME,
                    CardListDataItem::class.java
                )
            )
        } else
            mViewModel.cardDetail.postValue(
                intent.getParcelableExtra(
                    Constants.EXTRA_CREDENTIAL_PERSON_NAME
                )
            )
    }

    // Function to initialize the listeners
    private fun initializeListener() {
        // Runs for every value posted to cardDetail. A null card skips all rendering but still
        // reaches startAnimation below.
        mViewModel.cardDetail.observe(this) {
            if (it != null) {
                // Fetch CardListDataItem from ViewModel
                val cardListDataItem = mViewModel.cardDetail.value

                // Enable biometric registration when the card can be scanned
                mDataBinding.clBiometricRegisteration.isEnabled = cardListDataItem?.isScan == true

                // Set ViewModel to the data binding
                mDataBinding.viewModel = mViewModel
                // A non-null but blank backgroundImage takes neither branch, so cl1 keeps whatever
                // background the layout gave it.
                if (it.backgroundImage != null) {
                    if (!it.backgroundImage.isNullOrBlank()) {
                        try {
                            // If decoding fails, or the !! meets a null bitmap, the exception is
                            // caught below and only logged, and cl1 is left unchanged.
                            val bitmapFinal = Utils.decodeBase64ToBitmap(it.backgroundImage!!)!!
                            // cropUpper45Percent keeps the top 45% of the image.
                            cropUpper45Percent(bitmapFinal)?.let {
                                mDataBinding.cl1.setBitmap(it)
                            }
                        } catch (e: Exception) {
                            // Log the error message for debugging
                            Log.e(tag, e.message.toString())
                            // Print the stack trace for further analysis
                            e.printStackTrace()
                        }
                    }
                }else{
                    // With no background image, the bundled background drawable is cropped to its
                    // top 40% and used instead.
                    mDataBinding.cl1.background =
                        ContextCompat.getDrawable(this, R.drawable.background)?.let { drawable ->
                            cropTop40Percent(drawable, this@CredentialInfoActivity)
                        }
                }
                // Name rules: both parts empty hides the view; only a last name shows it alone; a
                // first name shows alone or as "first last". For example, "Ana" and "Ruiz" give
                // "Ana Ruiz", and "Ana" with an empty last name gives "Ana".
                if ((it.firstName.isNullOrEmpty()) && (it.lastName.isNullOrEmpty()))
                    mDataBinding.tvPersonName.visibility = View.INVISIBLE
                else if ((it.firstName.isNullOrEmpty()) && it.lastName?.isNotEmpty() == true) {
                    mDataBinding.tvPersonName.text = it.lastName
                } else if (it.firstName?.isNotEmpty() == true) {
                    if (it.lastName.isNullOrEmpty())
                        mDataBinding.tvPersonName.text = it.firstName
                    else
                        mDataBinding.tvPersonName.text = "${it.firstName} ${it.lastName}"
                }
                if (it.profilePhoto != null) {
                    Glide.with(this).load(it.profilePhoto)
                        .into(mDataBinding.personImg)

                }

                // Dates arrive as UTC text in the form yyyy-MM-dd HH:mm:ss and are shown in local
                // time as MMM dd,yyyy HH:mm.
                it.validFrom?.let { validFrom ->
                    mDataBinding.tvActivatedDate.text = Utils.getLocalDateTimeFromUTC(
                        validFrom,
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()),
                        SimpleDateFormat("MMM dd,yyyy HH:mm", Locale.getDefault())
                    )
                }
                if (it.validTill != null && it.validFrom != null) {
                    // A Credential is filled only with the validity window, so the SDK can decide
                    // expiry. Every other field is left null, false or 0.
                    val credential = Credential(
                        null, it.validFrom, it.validTill, null, null, null, null, null, null, null, null,
                        null, false, null, null, 0, null, null, null, null, null, null
                    )
                    // The !! throws if isExpired returns null. An expired card turns the expiry
                    // date text red, and a valid one keeps the layout colour.
                    val expired = CredentialVerification.getInstance(this).isExpired(credential)!!
                    if (expired)
                        mDataBinding.tvExpiredDate.setTextColor(Color.RED)
                    Log.d(tag, "result" + expired)

                }

                it.validTill?.let { validTill ->
                    mDataBinding.tvExpiredDate.text = Utils.getLocalDateTimeFromUTC(
                        validTill,
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()),
                        SimpleDateFormat("MMM dd,yyyy HH:mm", Locale.getDefault())
                    )
                }
                // A non-blank site code becomes a prefix; site "12" and number "3456" show as
                // "12-3456".
                if (it.displayCardNumber != null) {
                    if (it.siteCode != null && it.siteCode?.isNotBlank() == true)
                        mDataBinding.tvCardNumber.text = "${it.siteCode}-${it.displayCardNumber}"
                    else
                        mDataBinding.tvCardNumber.text = it.displayCardNumber
                }
                // Turning the switch off is refused when the card is flagged default or is the
                // SDK's current default card: a snackbar appears and the switch is set back on.
                // Every other change goes to the else branch.
                mDataBinding.swDefault.setOnCheckedChangeListener { _, isChecked ->
                    val cards = CredentialVerification.getInstance(this).getCredentialList()
                    val defaultCard = CredentialUtils.getDefaultVCard(cards)
                    // Prevent disabling the default card
                    if ((it.isDefault == true && !isChecked) || (defaultCard?.cardNumber == it.cardNumber && !isChecked)) {
                        Utils.showCustomSnackBar(
                            this@CredentialInfoActivity,
                            getString(R.string.you_cannot_disable_your_default_card),
                        )
                        mDataBinding.swDefault.isChecked = true
                    } else {
                        // Makes this card the SDK default. Bio-code cards and cards not in remote
                        // mode stop verification and remove the notification; remote-mode cards
                        // show the notification instead.
                        isEnabledDefault = true
                        CredentialVerification.getInstance(this)
                            .setDefaultCredential(it.cardNumber)
                        if (it.isBioCode || !it.isRemoteMode) {
                            CredentialUtils.stopVerification(context = this)
                            CustomNotification.dismissNotification(this)

                        } else {
                            CustomNotification.showNotification(this)
                        }

                        // A card that was not default before finishes the screen with RESULT_OK.
                        // The preference save below still runs, because finishing does not end
                        // this listener.
                        if (it.isDefault == false)
                            stopVerificationAndFinish()
                        // runBlocking keeps the main thread waiting until the saved card item is
                        // written as "0".
                        runBlocking {
                            userPreferences?.saveCardItem("0")
                        }
                    }
                }
                // Listener for qrcodeSwitch
                mDataBinding.qrcodeSwitch.setOnCheckedChangeListener { _, isChecked ->
                    it.cardNumber?.let { cardNumber ->
                        runBlocking {
                            // The key is the card number followed by "isQRMode", for example
                            // "1234isQRMode". A card with no number saves nothing.
                            userPreferences?.saveBoolean(
                                this@CredentialInfoActivity,
                                cardNumber + "isQRMode",
                                isChecked
                            )
                        }
                    }
                }
                // Listener for remoteModeSwitch
                mDataBinding.remoteModeSwitch.setOnCheckedChangeListener { _, isChecked ->
                    it.cardNumber?.let { cardNumber ->
                        // Save the new remote mode state
                        runBlocking {
                            // Saved under the card number plus "isRemoteMode", in the same way as
                            // the QR flag.
                            userPreferences?.saveBoolean(
                                this@CredentialInfoActivity,
                                cardNumber + "isRemoteMode",
                                isChecked
                            )
                        }
                    }
                }

                // cl1 is forced visible only when all six personal fields are null or empty.
                // Otherwise its visibility stays as the layout set it.
                listOf(
                    it.firstName,
                    it.lastName,
                    it.empCode,
                    it.department,
                    it.title,
                    it.profilePhoto
                ).all { value ->
                    value.isNullOrEmpty()
                }.let { allEmpty ->
                    if (allEmpty)
                        mDataBinding.cl1.visibility = View.VISIBLE
                }
                it.aliasName?.let { alias ->
                    mDataBinding.tvAliasValue.text = alias
                    aliasName = alias
                }
                // The listeners are already attached, so if these assignments change a switch,
                // they call the listener and store the card's own value under its key.
                mDataBinding.qrcodeSwitch.isChecked = it.isQRMode
                mDataBinding.remoteModeSwitch.isChecked = it.isRemoteMode
                // A null isDefault leaves the icon visibility as the layout set it.
                it.isDefault?.let { isDefaultCard ->
                    mDataBinding.ivDefaultIcon.visibility =
                        if (isDefaultCard)
                            View.VISIBLE
                        else
                            View.GONE
                }
                // Only when face biometrics are enabled: the icon is tinted blue when bioType is
                // exactly "Verification" and gray for any other value. A fresh drawable is fetched
                // on every emission before it is tinted.
                AppCompatResources.getDrawable(this, R.drawable.ic_face_recognize)?.let { drawable ->
                    if (it.isBioFaceEnable) {
                        if (mViewModel.bioType == "Verification") {
                            DrawableCompat.setTint(
                                drawable,
                                ContextCompat.getColor(this, R.color.blue)
                            )
                        } else {
                            DrawableCompat.setTint(
                                drawable,
                                ContextCompat.getColor(this, R.color.gray)
                            )
                        }
                        mDataBinding.ivFaceRecognization.setImageDrawable(drawable)

                    }
                }
                // The palm icon follows the same enabled and "Verification" rules as the face
                // icon.
                AppCompatResources.getDrawable(this, R.drawable.ic_palm_recognize)?.let { drawable ->
                    if (it.isBioPalmEnable) {
                        if (mViewModel.bioType == "Verification") {
                            DrawableCompat.setTint(
                                drawable,
                                ContextCompat.getColor(this, R.color.blue)
                            )
                        } else {
                            DrawableCompat.setTint(
                                drawable,
                                ContextCompat.getColor(this, R.color.gray)
                            )
                        }
                        mDataBinding.ivPalmRecognization.setImageDrawable(drawable)
                    }
                }
                // textColor must be in a form Color.parseColor accepts, such as "#RRGGBB". The
                // same colour is applied to the seven name and detail labels.
                if (!it.textColor.isNullOrEmpty()) {
                    mDataBinding.tvPersonName.setTextColor(Color.parseColor(it.textColor))
                    mDataBinding.tvPersonalCodeTitle.setTextColor(Color.parseColor(it.textColor))
                    mDataBinding.tvPersonnelCode.setTextColor(Color.parseColor(it.textColor))
                    mDataBinding.tvDepartmentName.setTextColor(Color.parseColor(it.textColor))
                    mDataBinding.tvDepartmentTitle.setTextColor(Color.parseColor(it.textColor))
                    mDataBinding.tvTitle.setTextColor(Color.parseColor(it.textColor))
                    mDataBinding.tvTitleName.setTextColor(Color.parseColor(it.textColor))
                }
            }
            // Runs after every emission, even a null one, so the sections animate in each time the
            // card is posted.
            startAnimation()
        }
        // Set click listener for back button
        mDataBinding.ivBack.setOnClickListener {
            // Same close path as the system back handler.
            verifyIsNeedToRefresh()
            closeActivity(if (isNeedToRefreshList) RESULT_OK else RESULT_CANCELED)
        }
        // Set click listener for delete button
        mDataBinding.ivDelete.setOnClickListener {
            // The right button deletes the card, closes with RESULT_OK and the delete flag, then
            // resets the saved card item to "0". If the card has no number, nothing happens and
            // the dialog stays open.
            val dialogDeleteCard = DialogAlert(
                context = this,
                title = getString(R.string.delete_credential_),
                message = getString(R.string.delete_card_msg),
                btnLeft = getString(R.string.cancel),
                btnRight = getString(R.string.delete),
                rightButtonClick = { dialog ->
                    mViewModel.cardDetail.value?.cardNumber?.let { cardNumber ->
                        //Delete card
                        deleteCredential(cardNumber)
                        dialog.dismiss()
                        closeActivity(RESULT_OK, true)
                        runBlocking {
                            userPreferences?.saveCardItem("0")
                        }
                    }
                }, {
                    it.dismiss()
                },
                closeButtonClick = { it.dismiss() } // Close the dialog.
            )
            // The dialog can be closed only through its buttons, not with back or a touch outside
            // it.
            dialogDeleteCard.setCancelable(false)
            dialogDeleteCard.setCanceledOnTouchOutside(false)
            dialogDeleteCard.show()
        }

        mDataBinding.clAlias.setOnClickListener {
            // Opens pre-filled with the shown alias. On confirm, the label updates, the alias is
            // saved under the card number plus "aliasName", and the snackbar appears even when
            // there is no card number to save under.
            DialogInputOptions(this, getString(R.string.alias_name),
                getString(R.string.enter_the_alias_name),
                mDataBinding.tvAliasValue.text.toString(),
                20,
                { alias ->
                    mDataBinding.tvAliasValue.text = alias
                    mViewModel.cardDetail.value?.cardNumber?.let { cardNumber ->
                        // Save the alias for this card
                        runBlocking {
                            userPreferences?.saveString(
                                this@CredentialInfoActivity,
                                cardNumber + "aliasName",
                                alias
                            )
                        }
                    }
                    Utils.showCustomSnackBar(
                        activity = this,
                        text = getString(R.string.successfully_saved)
                    )
                }).show()
        }
        // The result comes back through mStartBiometricRegistration.
        mDataBinding.clBiometricRegisteration.setOnClickListener {

            // Launch the biometric registration activity
            mStartBiometricRegistration.launch(Intent(this, ActivityBioActivation::class.java))

        }

    }

    /**
     * Ends the screen with RESULT_OK after verification is stopped, so the caller reloads its
     * list.
     */
    private fun stopVerificationAndFinish() {
        CredentialUtils.stopVerification(this)
        setResult(RESULT_OK)
        finishAfterTransition()
    }


    /**
     * Four values are compared with the card as received: default flag against isEnabledDefault,
     * QR and remote flags against their switches, and a non-null alias against the shown text. For
     * example, a non-default card whose QR switch was toggled fails the QR check, so RESULT_OK is
     * returned. A card that arrived as default but whose switch was never touched also fails,
     * since isEnabledDefault is still false.
     */
    private fun verifyIsNeedToRefresh() {
        if (
            mViewModel.cardDetail.value?.isDefault == isEnabledDefault &&
            mViewModel.cardDetail.value?.isQRMode == mDataBinding.qrcodeSwitch.isChecked &&
            mViewModel.cardDetail.value?.isRemoteMode == mDataBinding.remoteModeSwitch.isChecked &&
            (mViewModel.cardDetail.value?.aliasName == null || mViewModel.cardDetail.value?.aliasName == mDataBinding.tvAliasValue.text)
        ) {
        } else
            isNeedToRefreshList = true
    }


    /**
     * One Animation instance is shared by all the sections. isBioCode picks which sections move:
     * bio-code cards animate the bio and biometric-registration sections, and other cards animate
     * the QR and remote-mode ones. A null card counts as not bio-code.
     */
    private fun startAnimation() {
        val cardListDataItem = mViewModel.cardDetail.value
        var isBioCode: Boolean = cardListDataItem?.isBioCode ?: false
        // Initialize layout move animation from bottom to top
        val layoutBottomAnim = AnimationUtils.loadAnimation(
            this,
            R.anim.layout_move_bottom_top
        )

        // If isBioCode is true, start animation for clBioRegisterationView layout
        val constraintLayoutBio: ConstraintLayout = mDataBinding.clBioRegisterationView

        if (isBioCode) constraintLayoutBio.startAnimation(layoutBottomAnim)

        // Start animation for clAlias layout
        val constraintLayoutAlias: ConstraintLayout = mDataBinding.clAlias

        constraintLayoutAlias.startAnimation(layoutBottomAnim)

        // Start animation for clCardNumber layout
        val constraintLayoutCardNumber: ConstraintLayout = mDataBinding.clCardNumber

        constraintLayoutCardNumber.startAnimation(layoutBottomAnim)

        // Start animation for clActivated layout
        val constraintLayoutActivated: ConstraintLayout = mDataBinding.clActivated

        constraintLayoutActivated.startAnimation(layoutBottomAnim)

        // Start animation for clExpired layout
        val constraintLayoutExpired: ConstraintLayout = mDataBinding.clExpired

        constraintLayoutExpired.startAnimation(layoutBottomAnim)

        if (!isBioCode) {
            // Start animation for clQrcode layout
            val constraintLayoutQrcode: ConstraintLayout = mDataBinding.clQrcode

            constraintLayoutQrcode.startAnimation(layoutBottomAnim)
        }

        // If isBioCode is false, start animation for clRemoteMode layout
        if (!isBioCode) {
            // Start animation for clRemoteMode layout
            val constraintLayoutRemoteMode: ConstraintLayout = mDataBinding.clRemoteMode

            constraintLayoutRemoteMode.startAnimation(layoutBottomAnim)
        }

        // Start animation for clDefaultCard layout
        val constraintLayoutDefaultCard: ConstraintLayout = mDataBinding.clDefaultCard

        constraintLayoutDefaultCard.startAnimation(layoutBottomAnim)
        if (isBioCode) {
            val constraintLayoutBiometric: ConstraintLayout =
                mDataBinding.clBiometricRegisteration

            constraintLayoutBiometric.startAnimation(layoutBottomAnim)
        }

    }

    //Delete card
    fun deleteCredential(cardNumber: String) {
        val cards = CredentialVerification.getInstance(this).getCredentialList()
        val defaultCard = CredentialUtils.getDefaultVCard(cards)

        CredentialVerification.getInstance(this)
            .deleteCredential(cardNumber)
        if (defaultCard != null)
            if (defaultCard.cardNumber == cardNumber)
                userPreferences?.let { if (it.isCardMode(this)) CredentialUtils.stopVerification(this)  }
    }

    //Close activity
    fun closeActivity(status: Int, isDelete: Boolean = false) {
        if (status == RESULT_OK && isDelete) {
            window.sharedElementReturnTransition = null
            window.sharedElementReenterTransition = null
            mDataBinding.cl1.transitionName = null
        }
        setResult(status)
        finishAfterTransition()

    }

    /**
     * Passes the old and new configuration to configurationChanged, then stores a copy of the new
     * one for the next change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configurationChanged(context = this, newConfig, mPrevConfig)
        mPrevConfig = Configuration(newConfig)
    }
    // Function to crop the top 45% of a Bitmap
    fun cropUpper45Percent(bitmap: Bitmap): Bitmap? {
        val height = bitmap.height
        val targetHeight = (height * 0.45).toInt() // 45% of the height
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, targetHeight)
    }
    // Function to crop the top 40% of a Drawable
    fun cropTop40Percent(drawable: Drawable, context: Context): Drawable {
        // Convert Drawable to Bitmap
        val bitmap = drawable.toBitmap() // Use core KTX for conversion
        // Calculate top 40% of the height
        val height = bitmap.height
        // The truncation example here is 250 px, which gives 100 rows. The drawable is turned into
        // a bitmap at its intrinsic size, and this call is not inside a try block.
        val targetHeight = (height * 0.4).toInt() // 40% of the height
        // Crop the top 40% of the bitmap
        val croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, targetHeight)
        // Convert cropped Bitmap back to Drawable
        return BitmapDrawable(context.resources, croppedBitmap)
    }

// Initialize launcher
private val mStartBiometricRegistration =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        val intent: Intent?
        // Check if ActivityResult resultCode equals RESULT_OK
        if (result.resultCode == RESULT_OK) {
            // Check data is not null
            if (result.data != null) {
                // Get data from ActivityResult
                intent = result.data!!
                // Add additional data to the intent
                intent.putExtra("card", mViewModel.cardDetail.value?.cardNumber ?: return@registerForActivityResult)

                // Set the result using the modified intent
                this.setResult(RESULT_OK, intent)

                // Finish the current activity
                finish()
            }
        }
    }

}
