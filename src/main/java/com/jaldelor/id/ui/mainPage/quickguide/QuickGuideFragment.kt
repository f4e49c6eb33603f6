/*
 * Shows a three-tab quick guide in which every tab plays an animated image resource in one image
 * view. The binding is inflated in onCreateView and must exist before onViewCreated adds the tabs
 * and loads the first animation. After that, every tab selection or reselection calls loadGIF with
 * that tab's drawable. loadGIF gives Glide a custom target that restarts an animated GIF from its
 * first frame before it is shown with a cross-fade.
 */
package com.jaldelor.id.ui.mainPage.quickguide

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaldelor.id.R
import com.jaldelor.id.databinding.FragmentQuickGuideBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class QuickGuideFragment : Hilt_QuickGuideFragment() {

    /**
     * Set in onCreateView; reading it earlier throws because the property is lateinit.
     */
    private lateinit var mDataBinding: FragmentQuickGuideBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mDataBinding = FragmentQuickGuideBinding.inflate(inflater, container, false)

        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        // The listener is registered only after the tabs are added, so the first tab, selected
        // automatically when added, never reports a selection; this call shows its animation.
        loadGIF(R.drawable.cardmode)
    }

    private fun setupTabs() {
        val tabLayout = mDataBinding.tabLayout
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.card_mode)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.remote_mode)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.device_list)))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Positions follow the order the tabs were added: 0 card mode, 1 remote mode, 2
                // device list; any other position loads nothing.
                when (tab.position) {
                    0 -> {
                        loadGIF(R.drawable.cardmode)
                    }
                    1 -> {
                        loadGIF(R.drawable.remote_mode)
                    }
                    2 -> {
                        loadGIF(R.drawable.devicelist)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            // Reloading on reselect means tapping the current tab restarts its animation from the
            // first frame.
            override fun onTabReselected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        loadGIF(R.drawable.cardmode)
                    }
                    1 -> {
                        loadGIF(R.drawable.remote_mode)
                    }
                    2 -> {
                        loadGIF(R.drawable.devicelist)
                    }
                }
            }
        })
    }

    private fun loadGIF(gif: Int) {
        val imageViewTarget: DrawableImageViewTarget = object: DrawableImageViewTarget(mDataBinding.ivGif) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // Non-GIF drawables skip the loop setup and are shown as they are.
                if (resource is GifDrawable)
                    resource.apply {
                        // -1 loops the animation forever
                        setLoopCount(-1)
                        startFromFirstFrame()
                    }

                super.onResourceReady(resource, transition)
            }
        }

        // Both memory and disk caching are off, so every tab switch decodes the resource again.
        Glide.with(this)
            .load(gif)
            .transition(DrawableTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(imageViewTarget)
    }
}
