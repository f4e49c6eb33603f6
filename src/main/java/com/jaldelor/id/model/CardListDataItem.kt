/*
 * Holds one card's display, identity and mode settings, and flattens them to and from an Android
 * Parcel so a card can cross component boundaries. writeToParcel emits every property in
 * declaration order, and the Parcel constructor reads them back in that same order, so the two
 * lists must be edited together. CREATOR is the entry point Android calls to rebuild instances
 * from a Parcel.
 */
package com.jaldelor.id.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is mutable and defaulted, so the no-argument form yields an empty card; the
 * generated equals, hashCode and copy cover every property here, the bitmap and the boolean flags
 * included.
 */
data class CardListDataItem(
    var cardNumber: String? = null,
    var validFrom: String? = null,
    var validTill: String? = null,
    var cardType: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var empCode: String? = null,
    var department: String? = null,
    var title: String? = null,
    var email: String? = null,
    var mobile: String? = null,
    var profilePhoto: String? = null,
    var isDefault: Boolean? = null,
    var qrCodeImage: Bitmap? = null,
    var onReaderClick: Boolean = false,
    var displayCardNumber: String? = null,
    var siteCode: String? = null,
    var showMenu: Boolean = false,
    var isBioCode: Boolean = false,
    var isBioFaceEnable: Boolean = false,
    var isBioPalmEnable: Boolean = false,
    var aliasName: String? = null,
    var isQRMode: Boolean = false,
    var isRemoteMode: Boolean = false,
    var backgroundImage: String? = null,
    var textColor: String? = null,
    var isExpired: Boolean = false,
    var isScan: Boolean  = false,
) : Parcelable {

    /**
     * Reads values positionally, with no field tags, so any reorder, insertion or removal that is
     * not mirrored in writeToParcel shifts every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // presence flag first, then the value itself
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readParcelable(CardListDataItem::class.java.classLoader),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    /**
     * Strings go through writeString, booleans as 1 or 0 ints, and the nullable Boolean as one or
     * two ints, matching exactly what the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
        parcel.writeString(validFrom)
        parcel.writeString(validTill)
        parcel.writeString(cardType)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(empCode)
        parcel.writeString(department)
        parcel.writeString(title)
        parcel.writeString(email)
        parcel.writeString(mobile)
        parcel.writeString(profilePhoto)
        // nullable Boolean: a presence flag, followed by the value when present
        val defaultValue = isDefault
        // For example, true writes 1 then 1, false writes 1 then 0, and null writes only 0, so the
        // reader takes a second int only when the first is non-zero.
        if (defaultValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (defaultValue) 1 else 0)
        }
        // Bitmap is Parcelable, so the QR image travels as pixel data inside the same Parcel and
        // can make it large.
        parcel.writeParcelable(qrCodeImage, flags)
        // Non-null booleans are written as 1 or 0 and are read back as true for any non-zero int.
        parcel.writeInt(if (onReaderClick) 1 else 0)
        parcel.writeString(displayCardNumber)
        parcel.writeString(siteCode)
        parcel.writeInt(if (showMenu) 1 else 0)
        parcel.writeInt(if (isBioCode) 1 else 0)
        parcel.writeInt(if (isBioFaceEnable) 1 else 0)
        parcel.writeInt(if (isBioPalmEnable) 1 else 0)
        parcel.writeString(aliasName)
        parcel.writeInt(if (isQRMode) 1 else 0)
        parcel.writeInt(if (isRemoteMode) 1 else 0)
        parcel.writeString(backgroundImage)
        parcel.writeString(textColor)
        parcel.writeInt(if (isExpired) 1 else 0)
        parcel.writeInt(if (isScan) 1 else 0)
    }

    /**
     * Returns 0, so no special content kinds are flagged for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardListDataItem> = object : Parcelable.Creator<CardListDataItem> {
            override fun createFromParcel(parcel: Parcel): CardListDataItem {
                return CardListDataItem(parcel)
            }

            // Slots start as null, and callers fill them from createFromParcel.
            override fun newArray(size: Int): Array<CardListDataItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
