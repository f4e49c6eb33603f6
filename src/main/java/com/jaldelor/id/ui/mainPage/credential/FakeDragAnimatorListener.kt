/*
 * Brackets an animator's run with a ViewPager2 fake drag: the drag begins when the animation
 * starts and ends when it ends.
 */
package com.jaldelor.id.ui.mainPage.credential

import android.animation.Animator

import androidx.viewpager2.widget.ViewPager2

class FakeDragAnimatorListener(
    private val viewPager: ViewPager2
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        viewPager.beginFakeDrag()
    }

    override fun onAnimationEnd(animation: Animator) {
        viewPager.endFakeDrag()
    }

    /**
     * Nothing is needed here, since Animator.cancel also calls onAnimationEnd, which ends the
     * drag.
     */
    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
