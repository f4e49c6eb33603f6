/*
 * Encodes one card's number as a QR code through the verification SDK.
 */
package com.jaldelor.id.ui.mainPage.credential

import com.melteza.sdk.CredentialVerification
import com.melteza.sdk.QRCode
import com.jaldelor.id.model.CardListDataItem

fun encodeCardQrCode(
    fragment: CredentialFragment,
    cardList: List<CardListDataItem>,
    position: Int
): QRCode {
    // Throws if position is outside the list or the fragment is not attached to a context.
    return CredentialVerification.getInstance(fragment.requireContext()).encodeQRCode(cardList[position].cardNumber)
}
