/*
 * Runs an intro walkthrough made of a ViewPager2 backed by ViewPagerAdapter, a title fed from the
 * headings string array, a row of indicator dots and Next, Previous and back controls. onCreate
 * must load headings before addPagerIndicatorDots runs and before any page is selected, because
 * both read it through non-null assertions. Each page change updates the title, highlights the
 * matching dot, toggles Previous visibility and switches the Next label. Clicks move the pager one
 * step after a short delay, while Next on the last page and the back icon finish the activity.
 */
package com.jaldelor.id.ui.wizzard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.jaldelor.id.R
import com.jaldelor.id.databinding.ActivityWizzardIntroBinding
import com.jaldelor.id.ui.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs

@AndroidEntryPoint
class WizzardIntroActivity : Hilt_WizzardIntroActivity(),View.OnClickListener {
    private lateinit var viewPagerAdapter : ViewPagerAdapter
    private lateinit var mDataBinding: ActivityWizzardIntroBinding
    /**
     * Filled once by addPagerIndicatorDots and indexed by selectCardViewPagerDot using heading
     * indices.
     */
    private val dots = ArrayList<ImageView>()
    private var headings : Array<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_wizzard_intro)

        viewPagerAdapter = ViewPagerAdapter(this)
        mDataBinding.slideViewPager.adapter = viewPagerAdapter

        headings = resources.getStringArray(R.array.headings)

        //Animation
        mDataBinding.slideViewPager.setPageTransformer(SlowPageTransformer())

        //create Indicator Dots in linear layout
        addPagerIndicatorDots()

        /**
         * add page change listner
         */
        mDataBinding.slideViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A null headings array leaves the title empty.
                mDataBinding.tvTitle.text = headings?.get(position) ?: ""
                selectCardViewPagerDot(position)

                //First screen never show the previous btn
                if (position != 0) {
                    mDataBinding.btnPrevious.visibility = View.VISIBLE
                } else {
                    mDataBinding.btnPrevious.visibility = View.INVISIBLE
                }

                //on last screen change the btn name to Done
                if (position == headings!!.size - 1) {
                    mDataBinding.btnNext.text = getString(R.string.done)
                } else {
                    mDataBinding.btnNext.text = getString(R.string.next)
                }
            }
        })

        // All three controls share onClick, which tells them apart by view id.
        mDataBinding.btnNext.setOnClickListener(this)
        mDataBinding.btnPrevious.setOnClickListener(this)
        mDataBinding.ivBack.setOnClickListener(this)
    }

    /**
     * Only finishes this activity and starts no other screen.
     */
    private fun nextActivity() {
        finish()
    }

    private fun addPagerIndicatorDots()
    {
        mDataBinding.dotsLayout.visibility = View.VISIBLE
        var params: LinearLayout.LayoutParams
        if (headings!!.size > 0) {
            // Four dots are built whatever the size of headings, matching the adapter's four
            // images, and none are built when headings is empty.
            for (i in 0..3) {
                val dot = ImageView(this)
                dot.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.circle_unselected
                    )
                )
                // The int constructor takes raw pixels, so each dot is 35 wide and 10 high with a
                // 10 left margin.
                params = LinearLayout.LayoutParams(35, 10)
                params.setMargins(10, 0, 0, 0)
                mDataBinding.dotsLayout.addView(dot, params)
                dots.add(dot)
            }
        }
    }

    //highlights the dot of the selected page
    fun selectCardViewPagerDot(idx: Int) {
        if (headings != null && headings!!.size > 0) {
            for (i in headings!!.indices) {
                try {
                    // For example, idx 2 gives dot 2 the selected drawable and dots 0, 1 and 3 the
                    // unselected one. An index with no dot throws inside the try, the catch prints
                    // it and the loop continues.
                    val dr = if (i == idx) R.drawable.circle_selected else R.drawable.circle_unselected

                    val drawable = ContextCompat.getDrawable(this,dr)
                    if (headings!!.size >= 1) {
                        dots[i].setImageDrawable(drawable)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Offset from the current page: getItem(0) is the current index, getItem(1) the next and
     * getItem(-1) the previous.
     */
    private fun getItem(i: Int): Int {
        return mDataBinding.slideViewPager.currentItem + i
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_Next -> {
                // From pages 0 to 2 Next advances after 100 ms, and from page 3 on it finishes.
                // getItem(1) is read when the runnable runs, so it counts from whatever page is
                // current at that moment.
                if (getItem(0) < 3) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        { mDataBinding.slideViewPager.setCurrentItem(getItem(1), true) },
                        100
                    )
                } else {
                    nextActivity()
                }
            }
            R.id.btn_previous -> {
                // On page 0 Previous does nothing, and the page callback also hides it there.
                if (getItem(0) > 0) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        { mDataBinding.slideViewPager.setCurrentItem(getItem(-1), true) },
                        100
                    )
                }
            }
            R.id.iv_back -> {
                finish()
            }
        }
    }

    /**
     * Pages within one width of centre are shrunk toward 0.85, shifted inward and faded, and pages
     * farther away are made fully transparent.
     */
    class SlowPageTransformer : ViewPager2.PageTransformer {

        override fun transformPage(view: View, position: Float) {
            val pageWidth = view.width
            when {
                position < -1 -> { // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    view.alpha = 0f
                }
                position <= 1 -> { // [-1,1]
                    // Modify the default slide transition to shrink the page as well
                    val scaleFactor = (1 - abs(position)).coerceAtLeast(0.85f)
                    val vertMargin = pageWidth * (1 - scaleFactor) / 2
                    val horzMargin = pageWidth * (1 - scaleFactor) / 2
                    // vertMargin equals horzMargin, so the shift is half a margin toward the
                    // centre. With a width of 1000 and a scale of 0.9 the margin is 50, giving a
                    // shift of ±25.
                    view.translationX = if (position < 0) {
                        horzMargin - vertMargin / 2
                    } else {
                        -horzMargin + vertMargin / 2
                    }

                    // Scale the page down (between 0.85 and 1)
                    view.scaleX = scaleFactor
                    // The alpha below maps scales 0.85 to 1 onto alpha 0.5 to 1, so a scale of 0.9
                    // gives about 0.67.
                    view.scaleY = scaleFactor

                    // Fade the page relative to its size.
                    view.alpha = 0.5f + (scaleFactor - 0.85f) / (1 - 0.85f) * (1 - 0.5f)
                }
                else -> { // (1,+Infinity]
                    // This page is way off-screen to the right.
                    view.alpha = 0f
                }
            }
        }
    }
}
