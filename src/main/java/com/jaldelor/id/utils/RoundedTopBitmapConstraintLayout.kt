/*
 * Keeps a bitmap set by setBitmap and, on every draw, clips the canvas to a rectangle the size of
 * the view with rounded top corners before drawing the bitmap scaled into it. Child views are
 * drawn after onDraw, so they appear on top of the bitmap.
 */
package com.jaldelor.id.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout that draws a bitmap over its background, stretched to its size, with the two
 * top corners rounded.
 */
class RoundedTopBitmapConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var bitmap: Bitmap? = null
    /**
     * An 8dp radius converted to pixels; for example, with density 2.0 it is 16px.
     */
    private val radius = 8 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val path = Path()

    init {
        // ConstraintLayout skips onDraw unless told otherwise.
        setWillNotDraw(false)
    }

    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        // Requests a redraw so the new bitmap shows without waiting for another change.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        bitmap?.let {
            // The path is rebuilt on every draw, so it follows any change in the view's size.
            path.reset()
            // The eight values are x and y radii for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the top two corners are rounded.
            path.addRoundRect(
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f),
                Path.Direction.CW
            )
            // Saving and restoring the canvas keeps the clip from also cutting off what
            // super.onDraw and the children draw.
            canvas.save()
            canvas.clipPath(path)
            // A null source rect takes the whole bitmap and stretches it to the view's bounds,
            // without keeping its aspect ratio.
            canvas.drawBitmap(it, null, Rect(0, 0, width, height), paint)
            canvas.restore()
        }
        super.onDraw(canvas)
    }
}
