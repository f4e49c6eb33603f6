/*
 * Hosts a single document screen: a back button, a title taken from the EXTRA_DOC_VIEW_TITLE
 * extra, and a DocLoadingFragment placed in flMain. The incoming doc type is copied into the
 * fragment's arguments, falling back to the privacy policy value when it is absent, and the
 * fragment turns that type into the PDF to show.
 */
package com.jaldelor.id.ui.consents

import android.os.Build
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.jaldelor.id.R
import com.jaldelor.id.databinding.ActivityDocumentViewBinding
import com.jaldelor.id.ui.BaseActivity
import com.jaldelor.id.utils.Constants
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DocumentViewActivity : Hilt_DocumentViewActivity() {
    private lateinit var mDataBinding: ActivityDocumentViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On Android 14 and later, opening uses the right-slide pair and closing uses the
        // left-slide pair; earlier releases apply the left-slide pair through
        // overridePendingTransition.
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
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_document_view)
        mDataBinding.lifecycleOwner = this
        initializeView()
    }

    private fun initializeView() {
        // Closes with its transition and returns to the screen that started this one.
        mDataBinding.ivBack.setOnClickListener {
            finishAfterTransition()
        }
        val fragment: DocLoadingFragment = DocLoadingFragment()
        val extras = Bundle()
        extras.putInt(
            Constants.EXTRA_DOC_TYPE,
            intent.getIntExtra(Constants.EXTRA_DOC_TYPE, Constants.DocType.PRIVACY_POLICY.result)
        )
        // getStringExtra returns null when no title was passed, and the title then shows empty.
        mDataBinding.tvTitle.text = intent.getStringExtra(Constants.EXTRA_DOC_VIEW_TITLE)
        fragment.arguments = extras
        // replace clears whatever fragment is already in flMain, such as one the fragment manager
        // restored, so only one document fragment is shown.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(mDataBinding.flMain.id, fragment)
        transaction.commit()
    }
}
