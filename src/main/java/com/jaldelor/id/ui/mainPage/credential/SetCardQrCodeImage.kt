/*
 * Renders a QR code as a bitmap and stores it on the card at the given position, changing that
 * list item in place.
 */
package com.jaldelor.id.ui.mainPage.credential

import com.melteza.sdk.QRCode
import com.jaldelor.id.model.CardListDataItem
import com.jaldelor.id.utils.Utils

fun setCardQrCodeImage(
    cardList: List<CardListDataItem>,
    position: Int,
    qrCode: QRCode,
    fragment: CredentialFragment
) {
    cardList[position].qrCodeImage = Utils.encodeQRCodeAsBitmap(qrCode.encodedQR, fragment.requireContext())
}
