/*
 * Holds a context, a color and a drawable across chained calls, each returning the same helper,
 * and only applyTo ends the chain.
 */
package com.jaldelor.id.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Tints a drawable resource and puts it on an ImageView:
 * withContext(ctx).withColorInt(color).withDrawable(res).tint().applyTo(imageView).
 */
class DrawableHelper private constructor(private val context: Context) {

    /**
     * Starts at 0, so tint() before withColorInt tints with a fully transparent color.
     */
    @ColorInt
    private var color = 0
    private var drawable: Drawable? = null

    fun withColorInt(@ColorInt colorInt: Int) = apply { color = colorInt }

    /**
     * Call this before tint(): a later withDrawable replaces the tinted drawable with a fresh,
     * untinted one.
     */
    fun withDrawable(@DrawableRes drawableRes: Int) = apply {
        drawable = ContextCompat.getDrawable(context, drawableRes)
    }

    /**
     * With no drawable loaded, both steps skip and nothing is tinted.
     */
    fun tint() = apply {
        // mutate() keeps the tint off other users of the same resource.
        drawable = drawable?.let { DrawableCompat.wrap(it.mutate()) }
        drawable?.let { DrawableCompat.setTint(it, color) }
    }

    fun applyTo(imageView: ImageView) {
        // If no drawable was loaded, this passes null and clears the image.
        imageView.setImageDrawable(drawable)
    }

    companion object {
        fun withContext(context: Context) = DrawableHelper(context)
    }
}
