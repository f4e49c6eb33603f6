/*
 * Finds credentials in a list and runs one BLE card verification at a time through this object's
 * single shared handle. startVerification does nothing while a handle is held. stopVerification
 * passes the handle back to the SDK and clears it, so a new start takes effect only after a stop.
 */
package com.jaldelor.id.utils

import android.content.Context
import com.melteza.sdk.BLEVerificationCallback
import com.melteza.sdk.BLEVerificationMode
import com.melteza.sdk.Credential
import com.melteza.sdk.CredentialVerification

object CredentialUtils {

    /**
     * Returns the first credential flagged as default, or null when the list is empty or none is
     * flagged.
     */
    fun getDefaultVCard(vCardList: List<Credential>): Credential? {
        if (vCardList.isEmpty()) {
            return null
        }
        for (i in vCardList.indices) {
            if (vCardList[i].isDefault)
                return vCardList[i]
        }
        return null
    }

    private var verificationHandle: Any? = null

    fun startVerification(
        context: Context?, callback: BLEVerificationCallback?
    ) {
        if (verificationHandle == null) {
            val credentialVerification = CredentialVerification.getInstance(context)
            val vCardList: List<Credential> = credentialVerification.credentialList
            val defaultCard = getDefaultVCard(vCardList)
            if (defaultCard != null) {
                // Only a default card whose type is not "Biometric" and whose number is non-empty
                // is verified in card mode; otherwise no handle is stored, and a later call tries
                // again.
                if (!defaultCard.cardType.equals("Biometric") && defaultCard.cardNumber.length > 0) {
                    verificationHandle = credentialVerification.startBLEVerification(
                        defaultCard.cardNumber,
                        BLEVerificationMode.CARD_MODE,
                        callback
                    )
                }
            }
        }
    }

    fun stopVerification(context: Context?) {
        if (verificationHandle != null) {
            val credentialVerification = CredentialVerification.getInstance(context)
            credentialVerification.stopBLEVerification(verificationHandle)
            verificationHandle = null
        }
    }

    /**
     * Returns the first credential whose cardNumber equals the given one, using Kotlin equality,
     * so a null argument matches only a card with a null number.
     */
    fun getCardFromList(vCardList: List<Credential>, cardNumber: String?): Credential? {
        if (vCardList.isEmpty()) return null
        for (index in vCardList.indices) {
            if (vCardList[index].cardNumber == cardNumber) return vCardList[index]
        }
        return null
    }
}
