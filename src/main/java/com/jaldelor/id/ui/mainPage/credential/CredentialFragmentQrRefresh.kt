package com.jaldelor.id.ui.mainPage.credential

import android.util.Log
import com.melteza.sdk.QRCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * QR refresh body run from the loop started in `startQrRefresh()`.
 *
 * Iterates a snapshot of `mViewModel.cardListItem`; for the card shown in
 * the current tab it asks [encodeCardQrCode] for the next QR rotation, then on
 * QR-error-102 marks the card expired (clears the bitmap). Otherwise it
 * restarts the loop when the refresh interval changed, or builds a fresh
 * QR bitmap via [setCardQrCodeImage] and notifies the adapter on the UI thread.
 *
 * @param scope The coroutine scope the refresh runs in.
 */
internal suspend fun CredentialFragment.refreshQrCodes(scope: CoroutineScope) {
    // Snapshot the cached card list while holding its lock.
    val copy = synchronized(mViewModel.cardListItem) {
        // The copy holds the same item objects, so flag and bitmap changes below reach the cached
        // cards.
        ArrayList(mViewModel.cardListItem)
    }
    if (copy.isEmpty()) return
    for ((index, item) in copy.withIndex()) {
        try {
            // A detached fragment has no activity, and requireActivity() would throw.
            if (!isAdded) continue
            Log.i("onQRCodeRefresh", "Current Index:  $index")
            // Only the card shown in the current tab is refreshed; every path inside ends the
            // loop.
            if (mAdapter.getCardId(currentTab) == item.cardNumber) {

                // Fetching the QR code runs on the IO dispatcher, off the main thread.
                val qrCode: QRCode = withContext(Dispatchers.IO) {

                    encodeCardQrCode(this@refreshQrCodes, copy, index)

                }

                Log.i("onQRCodeRefresh", "errorCode:  ${qrCode.errorCode}")
                if (qrCode.errorCode != 0) {
                    // Error 102 drops the bitmap so an expired card shows no old QR.
                    if (qrCode.errorCode == 102) {
                        copy[currentTab].isExpired = true
                        copy[currentTab].qrCodeImage = null
                    } else {
                        copy[currentTab].isExpired = false
                    }
                    // The adapter must only be touched on the UI thread.
                    requireActivity().runOnUiThread {
                        mAdapter.notifyItemChanged(currentTab)
                        Log.i("onQRCodeRefresh", ":  notifyItemChanged$currentTab")
                    }
                    break
                } else {
                    copy[currentTab].isExpired = false
                }
                bioType = qrCode.type
                // A changed interval re-runs startQrRefresh(); no image is built on this pass.
                if (qrRefreshInterval != qrCode.refreshInterval) {
                    qrRefreshInterval = qrCode.refreshInterval
                    startQrRefresh()
                    break
                }
                if (copy.size <= index) {
                    requireActivity().runOnUiThread {
                        mAdapter.notifyItemChanged(currentTab)
                        Log.i("onQRCodeRefresh", ":  notifyItemChanged$currentTab")
                    }
                } else if (copy[index].isQRMode) {

                    // The bitmap is built on the IO dispatcher; the adapter is notified
                    // afterwards.
                    withContext(Dispatchers.IO) {
                        setCardQrCodeImage(copy, index, qrCode, this@refreshQrCodes)
                    }

                    requireActivity().runOnUiThread {
                        mAdapter.notifyItemChanged(currentTab)
                        Log.i("onQRCodeRefresh", ":  notifyItemChanged$currentTab")
                    }

                } else {
                    // A card not in QR mode keeps no bitmap.
                    copy[currentTab].qrCodeImage = null
                    requireActivity().runOnUiThread {
                        mAdapter.notifyItemChanged(currentTab)
                        Log.i("onQRCodeRefresh", ":  notifyItemChanged$currentTab")
                    }
                }
                break
            } else {
                Log.i("onQRCodeRefresh", "item Not refreshing:  $index")
            }
        } catch (e: Exception) {
            // A failure is logged and the loop moves on to the next item.
            e.printStackTrace()
            e.message?.let {
                Log.d(tag, it)
            }
        }
    }
    if (copy.isEmpty()) stopQrRefresh()
}
