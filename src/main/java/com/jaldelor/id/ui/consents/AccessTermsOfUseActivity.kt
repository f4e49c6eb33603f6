/*
 * Shows a consent screen that blocks the way to MainActivity until the user ticks a checkbox. Once
 * it is ticked, the Continue button saves acceptance through userPreferences and closes this
 * screen. Tapping the underlined privacy policy or licence text opens DocumentViewActivity with a
 * document-type extra and a title extra. That activity passes the document type on to
 * DocLoadingFragment, which picks the PDF. onCreate sets up transitions, language, layout and
 * insets first, and only then wires the listeners, because initializeListener needs mDataBinding
 * to be bound already.
 */
package com.jaldelor.id.ui.consents

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import com.jaldelor.id.R
import com.jaldelor.id.databinding.ActivityAccessTermsOfUseBinding
import com.jaldelor.id.ui.BaseActivity
import com.jaldelor.id.ui.mainPage.MainActivity
import com.jaldelor.id.utils.Constants
import com.jaldelor.id.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class AccessTermsOfUseActivity : Hilt_AccessTermsOfUseActivity() {
    /**
     * Assigned in onCreate before initializeListener runs; as a lateinit property, reading it
     * before setContentView would throw.
     */
    private lateinit var mDataBinding: ActivityAccessTermsOfUseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On Android 14 and later, both the open and close animations are registered once through
        // overrideActivityTransition; older releases only get the opening pair here, through
        // overridePendingTransition.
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
        enableEdgeToEdge()
        this.setLanguage(this)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_access_terms_of_use)
        mDataBinding.lifecycleOwner = this
        val spannableToU = SpannableString(getString(R.string.end_user_license_agreement))
        // The underline covers the whole string, from index 0 to its length, with no span flags.
        spannableToU.setSpan(UnderlineSpan(), 0, spannableToU.length, 0)
        mDataBinding.tvEndUserAgreement.text = spannableToU
        // With edge-to-edge drawing, content would sit under the status and navigation bars, so
        // the root view is padded by the system bar insets; the insets are returned unconsumed so
        // that child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        initializeListener()
    }

    private fun initializeListener() {
        mDataBinding.btnContinue.setOnClickListener {
            // The checkbox is the only gate: if it is unchecked, a snackbar is shown and the user
            // stays on this screen.
            if (mDataBinding.cbConsent.isChecked) {
                // runBlocking waits for the save to finish before MainActivity is started; if
                // userPreferences is null, the save is skipped but navigation still goes ahead.
                runBlocking { userPreferences?.saveEULAPP(true) }
                startActivity(
                    Intent(
                        this,
                        MainActivity::class.java
                    )
                )
                // Finishing removes this screen from the back stack, so Back from MainActivity
                // does not return here.
                finishAfterTransition()
            } else Utils.showCustomSnackBar(
                this,
                getString(R.string.please_accept_eula_and_privacy_policy)
            )
        }

        val spannablePrivacy = SpannableString(getString(R.string.privacy_policy_with_underline))
        spannablePrivacy.setSpan(UnderlineSpan(), 0, spannablePrivacy.length, 0)
        mDataBinding.tvPrivacyPolicy.text = spannablePrivacy

        // The DocType result is an Int, which DocumentViewActivity reads with getIntExtra; the
        // title extra becomes that screen's header text.
        mDataBinding.tvPrivacyPolicy.setOnClickListener {
            startActivity(
                Intent(this, DocumentViewActivity::class.java)
                    .putExtra(Constants.EXTRA_DOC_TYPE, Constants.DocType.PRIVACY_POLICY.result)
                    .putExtra(Constants.EXTRA_DOC_VIEW_TITLE, getString(R.string.privacy_policy_with_underline))
            )
        }

        val spannableEULA = SpannableString(getString(R.string.end_user_license_agreement))
        spannableEULA.setSpan(UnderlineSpan(), 0, spannableEULA.length, 0)
        mDataBinding.tvEndUserAgreement.text = spannableEULA

        // The licence viewer's title uses the license_agreement string, not the underlined label
        // shown on this screen.
        mDataBinding.tvEndUserAgreement.setOnClickListener {
            startActivity(
                Intent(this, DocumentViewActivity::class.java)
                    .putExtra(Constants.EXTRA_DOC_TYPE, Constants.DocType.LICENSE_AGREEMENT.result)
                    .putExtra(Constants.EXTRA_DOC_VIEW_TITLE, getString(R.string.license_agreement))
            )
        }
    }
}
