/*
 * A slide listener runs on every step of a drawer's motion. It looks up the settings for that
 * drawer's side and reapplies scale, translation, elevation and corner rounding to each content
 * child, then adjusts the status bar icons. Settings live in a map keyed by absolute side, so a
 * setter given START or END and a drawer's own gravity meet at the same entry. Setters only store
 * values, and nothing changes on screen until the next slide event.
 */
package com.jaldelor.id.view.drawer

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.graphics.ColorUtils
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.jaldelor.id.R

/**
 * A DrawerLayout whose content view, while a drawer slides open, shrinks to the drawer side's
 * scale, moves aside with the drawer, and takes on its elevation and rounded corners. Settings are
 * kept per drawer gravity; the styleable advDrawerLayout gives the start side's scale, elevation
 * and scrim colour.
 */
class AdvanceDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DrawerLayout(context, attrs, defStyleAttr) {

    private class Setting(
        var scale: Float = 1f,
        var elevation: Float = 0f,
        var radius: Float = 0f,
        var scrimColor: Int = DEFAULT_SCRIM_COLOR
    )

    /**
     * Holds at most two entries, LEFT and RIGHT, because absolute() strips everything else; in a
     * left-to-right layout START resolves to LEFT.
     */
    private val settings = HashMap<Int, Setting>()

    /**
     * The contrast a white status bar icon needs against the open drawer's colour; below it the
     * icons turn dark.
     */
    private var contrastThreshold = 3f
    /**
     * Null until the first status bar update, which records the window's icon setting at that
     * moment. Nothing resets it, so every later close restores that first value.
     */
    private var lightStatusBars: Boolean? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.advDrawerLayout)
        try {
            val start = setting(GravityCompat.START)
            start.scale = a.getFloat(R.styleable.advDrawerLayout_adl_viewScale, start.scale)
            start.elevation = a.getDimension(R.styleable.advDrawerLayout_adl_viewElevation, start.elevation)
            start.scrimColor = a.getColor(R.styleable.advDrawerLayout_adl_viewScrimColor, start.scrimColor)
            drawerElevation = a.getDimension(R.styleable.advDrawerLayout_adl_drawerElevation, drawerElevation)
        } finally {
            a.recycle()
        }
        // Slide offsets run from 0 when closed to 1 when open, and the content is recomputed from
        // scratch each time, so closing reverses the effect exactly.
        addDrawerListener(object : SimpleDrawerListener() {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                updateContent(drawerView, slideOffset)
            }
        })
    }

    /**
     * This setter and the ones below store the value for the next slide event and do not touch a
     * drawer that is already open.
     */
    fun setViewScale(gravity: Int, scale: Float) {
        setting(gravity).scale = scale
    }

    fun setViewElevation(gravity: Int, elevation: Float) {
        setting(gravity).elevation = elevation
    }

    fun setRadius(gravity: Int, radius: Float) {
        setting(gravity).radius = radius
    }

    fun setViewScrimColor(gravity: Int, scrimColor: Int) {
        setting(gravity).scrimColor = scrimColor
    }

    fun setContrastThreshold(contrastThreshold: Float) {
        this.contrastThreshold = contrastThreshold
    }

    private fun setting(gravity: Int) = settings.getOrPut(absolute(gravity)) { Setting() }

    private fun absolute(gravity: Int) =
        GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this)) and
                Gravity.HORIZONTAL_GRAVITY_MASK

    private fun updateContent(drawerView: View, slideOffset: Float) {
        val drawerGravity = absolute((drawerView.layoutParams as LayoutParams).gravity)
        val setting = setting(drawerGravity)
        setScrimColor(setting.scrimColor)
        val direction = if (drawerGravity == Gravity.LEFT) 1 else -1
        // Shrinks linearly from 1 down to the side's scale: with scale 0.8 at offset 0.5, 1 - 0.2
        // * 0.5 = 0.9.
        val scale = 1f - (1f - setting.scale) * slideOffset
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Content children are those with no gravity; drawers carry one and are skipped, as is
            // the sliding drawer itself.
            if (child === drawerView || (child.layoutParams as LayoutParams).gravity != Gravity.NO_GRAVITY) {
                continue
            }
            // Worked through at full open with scale 0.8, a 300 px drawer and a 1000 px child: the
            // scaled child's left edge sits 100 px in, so the move is 300 - 100 = 200 px and that
            // edge lands at 300.
            child.scaleX = scale
            child.scaleY = scale
            // Scaling about the centre pulls the near edge inwards; the move keeps that edge on
            // the drawer's edge.
            child.translationX =
                direction * (drawerView.width * slideOffset - child.width * (1f - scale) / 2f)
            ViewCompat.setElevation(child, setting.elevation * slideOffset)
            val radius = setting.radius * slideOffset
            // A new provider is set on each step and captures that step's radius, so the corners
            // grow from 0 to the side's radius as the drawer opens.
            child.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
            child.clipToOutline = radius > 0f
        }
        updateStatusBar(drawerView, slideOffset)
    }

    private fun updateStatusBar(drawerView: View, slideOffset: Float) {
        val window = (context as? Activity)?.window ?: return
        val color = (drawerView.background as? ColorDrawable)?.color ?: return
        val controller = WindowInsetsControllerCompat(window, this)
        // The screen's own icon colour comes back once the drawer is mostly closed.
        val screenDefault = lightStatusBars
            ?: controller.isAppearanceLightStatusBars.also { lightStatusBars = it }
        controller.isAppearanceLightStatusBars = if (slideOffset > 0.5f) {
            // Alpha is forced to 255 so only the colour itself counts, and light status bars mean
            // dark icons. With threshold 3, a drawer colour on which white reaches a contrast of
            // only 2 turns the icons dark.
            ColorUtils.calculateContrast(Color.WHITE, ColorUtils.setAlphaComponent(color, 255)) < contrastThreshold
        } else {
            screenDefault
        }
    }

    private companion object {
        const val DEFAULT_SCRIM_COLOR = 0x99000000.toInt()
    }
}
