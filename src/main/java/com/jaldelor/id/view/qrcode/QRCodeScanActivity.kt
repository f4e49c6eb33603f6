/*
 * Scans a QR code, either live through GpCodeScanner on ScannerView or from a gallery image, and
 * returns the text as the "scan_result" extra with RESULT_OK before finishing. init checks camera
 * permission; a later grant in onRequestPermissionsResult builds the scanner, and a denial shows a
 * popup leading to app settings. A picked image comes back in onActivityResult with request 111,
 * is scaled down to about 500KB of pixel data, and is decoded with ZXing's QRCodeReader before
 * handleResult. The preview restarts in onResume and is released in onPause, while mFlash tracks
 * the flash so it can be turned off before leaving.
 */
package com.jaldelor.id.view.qrcode

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.jaldelor.id.R
import com.jaldelor.id.ui.BaseActivity
import com.jaldelor.id.utils.Utils
import com.jaldelor.id.view.dialog.DialogAlert
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.io.FileNotFoundException
import java.util.EnumMap
import kotlin.math.sqrt

class QRCodeScanActivity : BaseActivity(), View.OnClickListener {

    private val tag = "QRCodeScanActivity"
    private var mAutoFocus = false
    /**
     * This is the only record of the flash state, so every flash toggle must go through
     * onFlashOnOff.
     */
    private var mFlash = false
    private var mCodeScanner: GpCodeScanner? = null
    /**
     * A limit on Bitmap.byteCount, not file size; at 4 bytes per ARGB_8888 pixel it allows about
     * 128,000 pixels, roughly 358x358.
     */
    private val maxImageSize = 500 * 1024  // 500KB

    /**
     * Camera Permission request
     */
    private val permissionCamera = 100

    /**
     * Storage Permission request
     */
    private val permissionGallery = 101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrcode_scann)

        init()

    }

    private fun init() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.iv_flash).setOnClickListener(this)
        findViewById<View>(R.id.iv_gallery).setOnClickListener(this)

        // If verifyPermissions returns false, only a toast shows here; the scanner is built later
        // in onRequestPermissionsResult when the permissionCamera result reports a grant.
        if (verifyPermissions(this, arrayOf(Manifest.permission.CAMERA), permissionCamera)) {
            initializeScannerView()
        } else {
            Toast.makeText(
                applicationContext,
                "Camera Permission required",
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    private fun initializeScannerView() {
        val scannerView = findViewById<ScannerView>(R.id.scanner_view)
        val mActivity = this@QRCodeScanActivity
        // Reached from init and from the permission result, so each call replaces mCodeScanner
        // with a new GpCodeScanner.
        mCodeScanner = GpCodeScanner(this, scannerView)
        // Callbacks
        mCodeScanner?.apply {
            // The result is set and the activity finished on the UI thread.
            setDecodeCallback { result ->
                mActivity.runOnUiThread(Runnable {
                    val intent = Intent()
                    // The check runs on trimmed text, so "12345678" or " 12345678 " is returned as
                    // an empty scan_result, while any other text is returned trimmed.
                    if (result.text.trim().isValidEightDigitNumber()) {
                        intent.putExtra("scan_result", "")
                    } else {
                        val formattedResult = result.text.trim()
                        intent.putExtra("scan_result", formattedResult)
                    }
                    mActivity.setResult(Activity.RESULT_OK, intent)
                    mActivity.finish()
                })
            }
        }

        // Tapping the scanner view restarts the preview.
        scannerView.setOnClickListener {
            mCodeScanner?.startPreview()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionCamera) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // PERMISSION GRANTED
                initializeScannerView()
            } else {
                showPermissionPopUp()
            }
        }
        if (requestCode == permissionGallery) {
            // Only the first entry is read; before Android 13 that is WRITE_EXTERNAL_STORAGE from
            // checkStoragePermission.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // PERMISSION GRANTED
                initializeGalleryPicker()

            } else {
                showPermissionPopUp()
            }
        }
    }

    private fun showPermissionPopUp() {

        Log.d(tag, "showPermissionPopUp")

        val title = getString(R.string.permission_denied)

        val message = getString(R.string.please_provide_required_permission)

        val okButtonText = getString(R.string.ok)

        // The left button has an empty label; only the right button opens app settings through
        // openAppDetails, and every button dismisses the dialog.
        val dialogAlert = DialogAlert(
            this,
            title,
            message,
            "",
            okButtonText,
            rightButtonClick = {
                openAppDetails()
                it.dismiss()
            },
            leftButtonClick = {
                it.dismiss()
            },
            closeButtonClick = {
                it.dismiss()
            })

        // Neither back nor an outside tap closes the popup, so the user must press one of its
        // buttons.
        dialogAlert.setCancelable(false)
        dialogAlert.setCanceledOnTouchOutside(false)
        dialogAlert.show()
    }

    private fun showMessageOKCancel() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.permission_denied))
            .setInverseBackgroundForced(true)
            .setMessage(R.string.access_file_permission_msg)
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", this.packageName, null)
                intent.data = uri
                startActivity(intent)
            }
            .show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 111 is the request code set by initializeGalleryPicker.
        if (requestCode == 111) {
            // A cancelled picker returns no data or no URI; the screen stays as it is.
            if (!(data != null && data.data != null)) {
                Log.e(
                    "TAG",
                    "The uri is null, probably the user cancelled the image selection process using " +
                            "the back button."
                )
                return
            }
            val uri = data.data
            try {
                val inputStream = contentResolver.openInputStream(uri!!)
                // use closes the stream once decoding finishes.
                val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                // Example: a 1000x1000 ARGB_8888 image has a byteCount of 4,000,000, which is
                // above 512,000, so it is scaled before decoding.
                if (bitmap.byteCount > maxImageSize) {
                    val resizedBitmap = resizeBitmap(bitmap, maxImageSize.toDouble())
                    decodeQRCode(resizedBitmap)
                } else
                    decodeQRCode(bitmap)
            } catch (e: FileNotFoundException) {
                Log.e("TAG", "can not open file" + uri, e)
                Utils.showCustomSnackBar(this, getString(R.string.can_not_open_file))
            }
        }
    }

    /**
     * Paired with onPause: each return to the screen starts the preview again after
     * releaseResources freed it.
     */
    override fun onResume() {
        super.onResume()
        mCodeScanner?.startPreview()
    }

    override fun onPause() {
        mCodeScanner?.releaseResources()
        super.onPause()
    }

    /**
     * Unlike the live-scan callback, this path keeps eight-digit codes and adds the SCAN action
     * and a Format extra of QR_CODE.
     */
    private fun handleResult(rawResult: Result) {
        val resultIntent = Intent()
        resultIntent.action = "com.google.zxing.client.android.SCAN"
        resultIntent.putExtra(
            "Format", "QR_CODE"
        )
        val contents = rawResult.text
        var start = 0
        var end = contents.length
        var leadingWhiteSpaceDone = false

        // Trims by hand: start first moves past characters with code ≤ 32, then end moves back.
        // For example "\t abc \n" gives start 2 and end 5, so "abc". An all-whitespace string
        // stops with start == end and gives "".
        while (start < end) {
            val isWhiteSpace = contents[if (leadingWhiteSpaceDone) end - 1 else start].code <= 32

            if (!leadingWhiteSpaceDone) {
                if (!isWhiteSpace) {
                    leadingWhiteSpaceDone = true
                } else {
                    start++
                }
            } else {
                if (!isWhiteSpace) {
                    break
                }
                end--
            }

        }
        val trimmedString = contents.subSequence(start, end)
        resultIntent.putExtra("scan_result", trimmedString.toString())

        setResult(RESULT_OK, resultIntent)
        // Flash is turned off before finishing so that mFlash and the scanner's flash setting are
        // reset.
        if (mFlash)
            onFlashOnOff()

        finish()
    }

    /**
     * Flips the scanner's flash and mFlash together; if mCodeScanner is null, only the flag
     * changes.
     */
    private fun onFlashOnOff() {
        if (!mFlash) {
            mCodeScanner?.isFlashEnabled = true
            mFlash = true
        } else {
            mCodeScanner?.isFlashEnabled = false
            mFlash = false
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                if (mFlash)
                    onFlashOnOff()
                finish()
            }
            R.id.iv_flash -> {
                onFlashOnOff()
            }
            R.id.iv_gallery -> {
                // The picker opens here only when verifyPermissions returns true; otherwise it
                // opens from onRequestPermissionsResult after a grant.
                if (checkStoragePermission()) {
                    initializeGalleryPicker()
                }
            }
        }
    }

    private fun initializeGalleryPicker() {
        val photoPicker = Intent()
        photoPicker.type = "image/*"
        photoPicker.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        // GET_CONTENT for a single image; the chosen URI arrives in onActivityResult under request
        // 111.
        photoPicker.action = Intent.ACTION_GET_CONTENT
        val chooserIntent = Intent.createChooser(photoPicker, "Select Picture")
        startActivityForResult(chooserIntent, 111)
    }

    private fun checkStoragePermission(): Boolean {
        // Check  Build Version
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissionsList = arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES
            )
            verifyPermissions(this, permissionsList, permissionGallery)
        } else {
            val permissionsList = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            verifyPermissions(this, permissionsList, permissionGallery)
        }
    }

    private fun resizeBitmap(bitmap: Bitmap, maxSize: Double): Bitmap {
        var width = bitmap.width.toDouble()
        var height = bitmap.height.toDouble()
        // Both sides shrink, so the square root of the byte ratio is used: for 4,000,000 bytes the
        // scale is sqrt(512000/4000000) ≈ 0.358, giving 357x357 and about 509,796 bytes.
        val scale = sqrt(maxSize / bitmap.byteCount)
        width *= scale
        height *= scale
        // toInt rounds each side down, so the result does not grow past the limit; filter=true
        // smooths the downscale.
        return Bitmap.createScaledBitmap(bitmap, width.toInt(), height.toInt(), true)
    }

    private fun decodeQRCode(bitmap: Bitmap) {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        // Pixels are copied out before recycle, so the bitmap cannot be used after this point.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        bitmap.recycle()
        val hints = EnumMap<DecodeHintType, Any>(
            DecodeHintType::class.java
        )
        hints[DecodeHintType.CHARACTER_SET] = "UTF-8"
        val source = RGBLuminanceSource(width, height, pixels)
        // HybridBinarizer turns the luminance values into the black and white matrix that
        // QRCodeReader reads.
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        val reader = QRCodeReader()
        // Each of the three ZXing decode failures shows the same invalid-image snackbar; a
        // successful read goes to handleResult, which finishes the activity.
        try {
            val result = reader.decode(binaryBitmap, hints)
            Log.e("TAG", "The content of the QR image is: " + result.text)
            handleResult(result)
        } catch (e: NotFoundException) {
            Log.e("TAG", "decode exception", e)
            Utils.showCustomSnackBar(this, getString(R.string.invalid_qr_code_image))
        } catch (e: FormatException) {
            e.printStackTrace()
            Log.e("TAG", "decode exception", e)
            Utils.showCustomSnackBar(this, getString(R.string.invalid_qr_code_image))
        } catch (e: ChecksumException) {
            e.printStackTrace()
            Log.e("TAG", "decode exception", e)
            Utils.showCustomSnackBar(this, getString(R.string.invalid_qr_code_image))
        }
    }

    /**
     * Matches exactly eight digits 0-9 and nothing else, so "1234567", "123456789" and "1234567a"
     * all fail.
     */
    private fun String.isValidEightDigitNumber(): Boolean {
        val regex = "^\\d{8}$".toRegex()
        return regex.matches(this)
    }

}
