package com.jaldelor.id.ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Common base of the app's fragments; the layout id goes on to Fragment's own constructor.
 */
open class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId)
