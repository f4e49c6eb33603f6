/*
 * Shows a BLE verification result from the parameters screen, with code 0 counting as success.
 * While the fragment is attached, remote mode shows a message for any code, other modes only on
 * success, and success also vibrates. When detached, only a success is signalled.
 */
package com.jaldelor.id.ui.mainPage.parameters

import com.melteza.sdk.BLEVerificationMode
import com.melteza.sdk.BleDevice
import com.jaldelor.id.utils.Utils

internal fun showBleVerificationResult(
    fragment : ParametersFragment
    , code: Int
    , mode: BLEVerificationMode?
    , bleDevice: BleDevice?
) {
    // requireActivity below throws when there is no activity, so this guard must stay ahead of it.
    if (fragment.isAdded && fragment.activity != null) {
        if (fragment.mContext != null) {
            fragment.requireActivity().let {
                // The constant comes first, so a null mode fails the match and falls to the
                // success-only branch.
                if (BLEVerificationMode.REMOTE_MODE == mode) {
                    Utils.showCustomMessage(
                        bleDevice,
                        mode.toString(),
                        code,
                        fragment.mContext!!,
                        it
                    )
                } else {
                    if (code == 0) {
                        fragment.mContext?.let { ctx ->
                            Utils.showCustomMessage(
                                bleDevice,
                                mode.toString(),
                                code,
                                ctx,
                                it
                            )
                        }
                    }
                }
            }
            // Vibration comes after any message and only on success.
            if (code == 0) {
                Utils.vibrate(fragment.mContext, 100)
            }
        }
    } else {
        // Fragment is detached: still signal a successful verification
        if (code == 0 && fragment.mContext != null) {
            Utils.vibrate(fragment.mContext, 100)
            // fragment.activity may be null here, because this branch also runs when it is.
            Utils.showCustomMessage(
                bleDevice,
                mode.toString(),
                code,
                fragment.mContext!!,
                fragment.activity
            )
        }
    }
}
