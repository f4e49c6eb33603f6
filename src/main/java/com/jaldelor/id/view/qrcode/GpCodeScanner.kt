/*
 * The scanner adds itself as a callback of the view's surface. startPreview opens the camera on
 * first use, attaches that surface and registers the scanner for preview frames. onPreviewFrame
 * clears the frame callback once a code decodes, so startPreview must be called again to scan the
 * next one. releaseResources frees the camera, and a later startPreview opens a fresh one and
 * reapplies the stored torch setting.
 */
package com.jaldelor.id.view.qrcode

import android.content.Context
import android.hardware.Camera
import android.view.SurfaceHolder
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

/**
 * Runs the back camera into a ScannerView and decodes QR codes from its preview frames with
 * ZXing. The decode callback gets the first code found; decoding then stops until startPreview()
 * is called again.
 */
@Suppress("DEPRECATION")
class GpCodeScanner(
    context: Context,
    private val scannerView: ScannerView
) : SurfaceHolder.Callback, Camera.PreviewCallback {

    private var camera: Camera? = null
    private var decodeCallback: ((Result) -> Unit)? = null
    /**
     * One reader, limited to QR, serves every frame and is reset after each attempt.
     */
    private val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)))
    }

    /**
     * Torch on or off; kept while the camera is released and applied when it is opened again.
     */
    var isFlashEnabled = false
        set(value) {
            field = value
            camera?.let { applyFlash(it) }
        }

    init {
        scannerView.previewHolder.addCallback(this)
    }

    fun setDecodeCallback(callback: (Result) -> Unit) {
        decodeCallback = callback
    }

    /**
     * Camera.open() picks the first back-facing camera and returns null when there is none, in
     * which case nothing starts.
     */
    fun startPreview() {
        val current = camera ?: Camera.open()?.also {
            camera = it
            applyFlash(it)
        } ?: return
        current.setPreviewDisplay(scannerView.previewHolder)
        current.setPreviewCallback(this)
        current.startPreview()
    }

    fun releaseResources() {
        // The frame callback is cleared before stopping and releasing, so no frame arrives for a
        // released camera.
        camera?.apply {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        val size = camera.parameters.previewSize
        // The preview frames are NV21: their first width x height bytes are the luminance plane.
        val source = PlanarYUVLuminanceSource(
            data, size.width, size.height, 0, 0, size.width, size.height, false
        )
        val result = try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: ReaderException) {
            // When a frame holds no code, the finally reset still runs and the next frame tries
            // again.
            return
        } finally {
            reader.reset()
        }
        camera.setPreviewCallback(null)
        decodeCallback?.invoke(result)
    }

    /**
     * Read, change, write back: changes to the parameters object take effect only once it is
     * passed back to the camera.
     */
    private fun applyFlash(camera: Camera) {
        val parameters = camera.parameters
        parameters.flashMode =
            if (isFlashEnabled) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        camera.parameters = parameters
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // A preview started before the surface existed is shown once it does.
        camera?.setPreviewDisplay(holder)
    }

    /**
     * Size changes are ignored, and the preview keeps its parameters.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

    override fun surfaceDestroyed(holder: SurfaceHolder) = Unit
}
