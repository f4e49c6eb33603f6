/*
 * Renders a bundled PDF resource, chosen from the EXTRA_DOC_TYPE argument, into this fragment's
 * view through PdfViewer. onCreateView inflates the binding and onViewCreated builds the viewer,
 * so rootView exists before loading starts. Rendering runs on Dispatchers.Default inside the
 * fragment's lifecycleScope.
 */
package com.jaldelor.id.ui.consents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.jaldelor.id.R
import com.jaldelor.id.databinding.FragmentPrivacyPolicyBinding
import com.jaldelor.id.ui.BaseFragment
import com.jaldelor.id.utils.Constants
import com.jaldelor.id.view.pdfViewer.PdfViewer
import com.jaldelor.id.view.pdfViewer.utils.PdfPageQuality
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers

@AndroidEntryPoint
class DocLoadingFragment : Hilt_DocLoadingFragment(R.layout.fragment_privacy_policy) {
    private lateinit var mDataBinding: FragmentPrivacyPolicyBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mDataBinding = FragmentPrivacyPolicyBinding.inflate(inflater, container, false)
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()
    }

    private fun initializeView() {
        // The privacy policy is the default when there are no arguments, no doc-type key, or an
        // unknown value; only LICENSE_AGREEMENT's result selects eula.
        var pdfFile = R.raw.privacy_policy
        if (arguments != null && requireArguments().containsKey(Constants.EXTRA_DOC_TYPE)) {
            val docType = requireArguments().getInt(Constants.EXTRA_DOC_TYPE, 0)
            pdfFile = if (docType == Constants.DocType.PRIVACY_POLICY.result)
                R.raw.privacy_policy
            else if (docType == Constants.DocType.LICENSE_AGREEMENT.result)
                R.raw.eula
            else R.raw.privacy_policy
        }
        // lifecycleScope ties the rendering coroutines to the fragment, so they are cancelled when
        // it is destroyed; pages render at 1440 quality and can be zoomed up to 20x.
        val builder: PdfViewer.Builder = PdfViewer.Builder(mDataBinding.rootView, lifecycleScope)
            .quality(PdfPageQuality.QUALITY_1440)
            .setZoomEnabled(true)
            .setMaxZoom(20.0f)
            .setRenderDispatcher(Dispatchers.Default)
        val pdfViewer = builder.build()
        pdfViewer.load(pdfFile)
    }
}
