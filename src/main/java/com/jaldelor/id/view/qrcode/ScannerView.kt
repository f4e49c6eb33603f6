/*
 * The preview SurfaceView fills the view as its only child. The mask and frame are drawn in
 * dispatchDraw after the children, so they lie on top of the camera image. The frame is a centred
 * square whose side is the shorter view side times frameSize, and the mask covers the four strips
 * around it.
 */
package com.jaldelor.id.view.qrcode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import com.jaldelor.id.R
import kotlin.math.min

/**
 * The camera preview surface that GpCodeScanner draws into, under a mask with a square viewfinder
 * frame (styleable ScannerView: maskColor, frameColor, frameThickness, frameSize as a fraction of
 * the shorter side).
 */
class ScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val surfaceView = SurfaceView(context)
    /**
     * Read through on every access; GpCodeScanner registers its surface callback on it.
     */
    internal val previewHolder: SurfaceHolder get() = surfaceView.holder

    private val maskPaint = Paint()
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var frameSize = 0.75f

    init {
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val a = context.obtainStyledAttributes(attrs, R.styleable.ScannerView)
        try {
            maskPaint.color = a.getColor(R.styleable.ScannerView_maskColor, 0x77000000)
            framePaint.color = a.getColor(R.styleable.ScannerView_frameColor, Color.WHITE)
            // The default is 2 dp converted to pixels, for example 6 px at density 3.
            framePaint.strokeWidth = a.getDimension(
                R.styleable.ScannerView_frameThickness, 2 * resources.displayMetrics.density
            )
            frameSize = a.getFloat(R.styleable.ScannerView_frameSize, frameSize)
        } finally {
            a.recycle()
        }
        framePaint.style = Paint.Style.STROKE
        // A FrameLayout draws nothing of its own unless told to.
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // On a 1080 by 1920 view with frameSize 0.75, the side is 810, and the frame spans 135 to
        // 945 across and 555 to 1365 down.
        val side = min(width, height) * frameSize
        val frame = RectF(
            (width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2
        )
        // The mask covers everything around the frame.
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top, maskPaint)
        // The top and bottom strips span the full width and the side strips only the frame's
        // height, so no area is painted twice and a translucent mask stays even.
        canvas.drawRect(0f, frame.bottom, width.toFloat(), height.toFloat(), maskPaint)
        canvas.drawRect(0f, frame.top, frame.left, frame.bottom, maskPaint)
        canvas.drawRect(frame.right, frame.top, width.toFloat(), frame.bottom, maskPaint)
        // The stroke is centred on the frame's edge, half over the mask and half inside.
        canvas.drawRect(frame, framePaint)
    }
}
