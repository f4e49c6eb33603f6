/*
 * Displays credential cards in a RecyclerView and styles each card from its data: text colour,
 * optional fields, expiry fading, QR code, profile photo, logo and background image. Rows come
 * either from the full list set by addData or from the copy that filter builds from it, and the
 * isFiltering flag chooses between them. addContext supplies the Context and the click listener.
 * Until it runs, the tint, logo, photo and XML-background steps are skipped or fail quietly.
 * Clicks report the row's adapter position to the listener, and getCardId and getCard look
 * positions up in the full list.
 */
package com.jaldelor.id.ui.mainPage.credential

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jaldelor.id.R
import com.jaldelor.id.databinding.ItemCardContainerBinding
import com.jaldelor.id.model.CardListDataItem
import com.jaldelor.id.utils.DrawableHelper
import com.jaldelor.id.utils.Utils
import com.bumptech.glide.Glide
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject

@Module
@InstallIn(ActivityComponent::class)
class CardAdapter @Inject
constructor() : RecyclerView.Adapter<CardAdapter.CardViewHolder>() {

    // Full card list; getCardId, getCard and clearCard read this list whether or not a filter is
    // active.
    val mDataList: ArrayList<CardListDataItem> = ArrayList()
    private val cardBindings: ArrayList<ItemCardContainerBinding> = ArrayList()
    // Null until addContext runs; the binding steps guarded by mContext?.let do nothing while it
    // is null.
    private var mContext: Context? = null
    private var onItemClickListener: OnItemClickListener? = null
    // True only after filter was given a non-blank query; getItemCount and onBindViewHolder use it
    // to pick filteredDataList over mDataList.
    private var isFiltering = false
    private val filteredDataList: ArrayList<CardListDataItem> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        return CardViewHolder(
            ItemCardContainerBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return if (isFiltering) filteredDataList.size else mDataList.size
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // The holder's current adapter position is used to index whichever list is active.
        val data = if (isFiltering) filteredDataList[holder.adapterPosition] else mDataList[holder.adapterPosition]
        holder.bind(data)
    }

    // filteredDataList is not rebuilt here, so while a filter is active the shown cards stay those
    // of the last filter call until filter runs again.
    fun addData(cardList: List<CardListDataItem>) {
        mDataList.clear()
        mDataList.addAll(cardList)
        notifyDataSetChanged()
    }

    fun addContext(context: Context, credentialFragment: CredentialFragment) {
        mContext = context
        // The fragment is stored as the click listener, so it must implement OnItemClickListener.
        onItemClickListener = credentialFragment
    }

    fun filter(query: String) {
        // Only a non-blank query switches to filteredDataList, which then holds the cards whose
        // name contains the query, ignoring case.
        isFiltering = query.isNotBlank()
        filteredDataList.clear()
        // A query of only spaces is not empty, so it takes the else branch; trimmed to "", it
        // matches every card, but isFiltering is false so the copy goes unused.
        if (query.isEmpty()) {
            filteredDataList.addAll(mDataList)
        } else {
            // First and last name are joined with a space and a null part becomes empty, so "jo
            // sm" matches "Jo Smith", and "ann" matches first name "Joanna" with no last name.
            filteredDataList.addAll(mDataList.filter { "${it.firstName.orEmpty()} ${it.lastName.orEmpty()}".contains(query.trim(), ignoreCase = true) })
        }
        notifyDataSetChanged()
    }

    inner class CardViewHolder(val mDataBinding: ItemCardContainerBinding) :
        RecyclerView.ViewHolder(
            mDataBinding.root
        ) {
        /**
         * Rows are recycled, so most sections below set a view's state in both branches to
         * overwrite what an earlier card left behind.
         */
        fun bind(data: CardListDataItem) {
            // Ensure the ColorString is valid, use a fallback color if necessary



            var parsedColor: Int

            val colorString = data.textColor ?: "#FFFFFF"
            // Only "#RRGGBB" or "#AARRGGBB" lengths reach parseColor; "#FFF" (length 4) falls back
            // to white, and "#GGGGGG" passes the length check, throws and is caught, also giving
            // white.
            parsedColor = try {
                if (colorString.startsWith("#") && (colorString.length == 7 || colorString.length == 9)) {
                    Color.parseColor(colorString)
                } else {
                    Color.parseColor("#ffffff")
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                Color.parseColor("#ffffff")
            }

            // TransitionName
            mDataBinding.cl1.transitionName = "credential_card_$adapterPosition"

            // Alias Name
            data.aliasName?.let {
                mDataBinding.tvCardNumber.text = it
            } ?: run {
                mDataBinding.tvCardNumber.text = ""
            }

            // Main Click
            mDataBinding.mainLayout.setOnClickListener {
                // Reports the position at click time, not the position at bind time.
                onItemClickListener?.onItemClick(adapterPosition)
            }

            // Person Name
            when {
                // INVISIBLE keeps the name's space in the layout. With first name "Ana" and no
                // last name the third branch shows "Ana"; with both present it shows "Ana Ruiz".
                data.firstName.isNullOrEmpty() && data.lastName.isNullOrEmpty() -> {
                    mDataBinding.tvPersonName.visibility = View.INVISIBLE
                }
                data.firstName.isNullOrEmpty() && !data.lastName.isNullOrEmpty() -> {
                    mDataBinding.tvPersonName.visibility = View.VISIBLE
                    mDataBinding.tvPersonName.text = data.lastName
                }
                !data.firstName.isNullOrEmpty() && data.lastName.isNullOrEmpty() -> {
                    mDataBinding.tvPersonName.visibility = View.VISIBLE
                    mDataBinding.tvPersonName.text = data.firstName
                }
                else -> {
                    mDataBinding.tvPersonName.visibility = View.VISIBLE
                    mDataBinding.tvPersonName.text = "${data.firstName} ${data.lastName}"
                }
            }

            // Colours are applied only when the card supplies one; with no textColor, parsedColor
            // is still white and is used for the tint below.
            if (!data.textColor.isNullOrEmpty()) {
                // Set text colors
                mDataBinding.tvPersonName.setTextColor(parsedColor)
                mDataBinding.tvPersonCode.setTextColor(parsedColor)
                mDataBinding.tvPersonCodeTitle.setTextColor(parsedColor)
                mDataBinding.tvDepartmentName.setTextColor(parsedColor)
                mDataBinding.tvDepartmentTitle.setTextColor(parsedColor)
                mDataBinding.tvTitle.setTextColor(parsedColor)
                mDataBinding.tvTitleName.setTextColor(parsedColor)
            }

            // Employee Code
            if (!data.empCode.isNullOrEmpty()) {
                mDataBinding.tvPersonCode.text = data.empCode
                mDataBinding.tvPersonCode.visibility = View.VISIBLE
                mDataBinding.tvPersonCodeTitle.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the card's layout fixed when the code is
                // absent; the department and title sections below do the same.
                mDataBinding.tvPersonCode.visibility = View.INVISIBLE
                mDataBinding.tvPersonCodeTitle.visibility = View.INVISIBLE
            }

            // Department
            if (!data.department.isNullOrEmpty()) {
                mDataBinding.tvDepartmentName.text = data.department
                mDataBinding.tvDepartmentTitle.visibility = View.VISIBLE
                mDataBinding.tvDepartmentName.visibility = View.VISIBLE
            } else {
                mDataBinding.tvDepartmentTitle.visibility = View.INVISIBLE
                mDataBinding.tvDepartmentName.visibility = View.INVISIBLE
            }

            // Apply tint to the drawable
            mContext?.let {
                // Tints the warning icon with the same text colour so it matches the card's
                // labels.
                DrawableHelper
                    .withContext(it)
                    .withColorInt(parsedColor)
                    .withDrawable(R.drawable.ic_warning)
                    .tint()
                    .applyTo(mDataBinding.centeredImage)
            }


            // Expired cards get a faded bottom logo and a visible warning icon; GONE removes the
            // warning's space otherwise.
            mDataBinding.ivBottomImg.alpha = if (data.isExpired) 0.7f else 1.0f
            mDataBinding.warning.visibility = if (data.isExpired) View.VISIBLE else View.GONE


            // Unlike the check above, any string parseColor accepts is used here, and a failure
            // gives black instead of white.
            val colorStr = data.textColor ?: "#ffffff"
            try {
                val parsedColor = Color.parseColor(colorStr)
                // Expired cards keep the RGB but force alpha to 178 of 255 (about 70%), so an
                // "#AARRGGBB" colour's own alpha is replaced, e.g. "#FF112233" becomes
                // "#B2112233".
                val finalColor = if (data.isExpired) {
                    // #B2 alpha (~70%), like the expired backgrounds
                    Color.argb(
                        178,
                        Color.red(parsedColor),
                        Color.green(parsedColor),
                        Color.blue(parsedColor)
                    )
                } else {
                    parsedColor
                }
                mDataBinding.errorMessage.setTextColor(finalColor)
            } catch (e: IllegalArgumentException) {
                Log.e("ColorError", "Invalid color format: $colorStr", e)
                mDataBinding.errorMessage.setTextColor(Color.BLACK)
            }

            // Default icon VISIBILITY logic
            if (data.isDefault == true) {
                // Only a value of exactly true shows the icon; any other value hides it.
                mDataBinding.ivDefaultIcon.visibility = View.VISIBLE
            } else {
                mDataBinding.ivDefaultIcon.visibility = View.GONE
            }

            // Profile Image
            mDataBinding.cvPersonImage.let {
                if (!data.profilePhoto.isNullOrEmpty()) {
                    try {
                        // If addContext was never called, mContext!! throws; the catch treats that
                        // like a load failure and hides the photo container.
                        Glide.with(mContext!!).load(data.profilePhoto).into(mDataBinding.personImg)
                        it.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        it.visibility = View.GONE
                        e.printStackTrace()
                    }
                } else {
                    it.visibility = View.GONE
                }
            }

            // QR Code Handling
            data.qrCodeImage?.let { qrCode ->
                if (data.isQRMode) {
                    // The QR code shows only when a bitmap exists and QR mode is on; every other
                    // case clears the bitmap so a recycled row can't keep another card's code.
                    mDataBinding.clQrCode.visibility = View.VISIBLE
                    mDataBinding.ivQrCode.setImageBitmap(qrCode)
                } else {
                    mDataBinding.clQrCode.visibility = View.GONE
                    mDataBinding.ivQrCode.setImageBitmap(null)
                }
            } ?: run {
                mDataBinding.clQrCode.visibility = View.GONE
                mDataBinding.ivQrCode.setImageBitmap(null)
            }

            // Title Name
            if (!data.title.isNullOrEmpty()) {
                mDataBinding.tvTitleName.text = data.title
                mDataBinding.tvTitle.visibility = View.VISIBLE
                mDataBinding.tvTitleName.visibility = View.VISIBLE
            } else {
                mDataBinding.tvTitle.visibility = View.INVISIBLE
                mDataBinding.tvTitleName.visibility = View.INVISIBLE
            }

            // Bottom Logo
            mContext?.let {
                // Bio-code cards get the bio logo and all others the default logo.
                mDataBinding.ivBottomImg.setImageDrawable(
                    AppCompatResources.getDrawable(
                        it,
                        if (data.isBioCode) R.drawable.ic_jaldelor_bio_logo else R.drawable.armaturaid_logo
                    )
                )
            }

            // Background Logic: Bitmap -> Overlay -> BitmapDrawable
            val base64Bg = data.backgroundImage
            if (!base64Bg.isNullOrBlank()) {
                try {
                    // If decoding returns null, nothing is assigned and the card keeps whatever
                    // background it already had.
                    Utils.decodeBase64ToBitmap(data.backgroundImage!!)?.let { originalBitmap ->
                        val displayBitmap = if (data.isExpired) {
                            // A blank bitmap of the same size to draw the faded card on
                            val mutableBitmap = Bitmap.createBitmap(originalBitmap.width, originalBitmap.height, Bitmap.Config.ARGB_8888)
                            // The new ARGB_8888 bitmap starts fully transparent, so drawing the
                            // original with alpha 178 yields a copy about 70% opaque while the
                            // decoded bitmap itself is left unchanged.
                            val canvas = Canvas(mutableBitmap)

                            val overlayPaint = Paint().apply {
                                alpha = 178 // 0 is invisible, 255 is solid. 178 is ~70%.
                            }

                            // Draw the original onto it with the paint
                            canvas.drawBitmap(originalBitmap, 0f, 0f, overlayPaint)

                            mutableBitmap
                        } else {
                            originalBitmap
                        }

                        val drawable = BitmapDrawable(mContext?.resources, displayBitmap)
                        mDataBinding.cardviewVisitorCard.background = drawable
                    }
                } catch (e: Exception) {
                    // Decoding or drawing errors are only printed; the card keeps its current
                    // background.
                    e.printStackTrace()
                }
            } else {
                // Fallback to the XML background drawables
                val bgRes = if (data.isExpired) R.drawable.background70 else R.drawable.background
                // With no context this assigns null, leaving the card with no background.
                mDataBinding.cardviewVisitorCard.background = mContext?.let {
                    ContextCompat.getDrawable(it, bgRes)
                }
            }
        }

    }

    fun getCardView(position: Int): ItemCardContainerBinding? {
        // Returns null for any position at or past the end of cardBindings.
        return if (position < cardBindings.size) {
            cardBindings[position]
        } else {
            null
        }
    }

    fun getCardId(position: Int): String? {
        // Both bounds are checked, so -1 (NO_POSITION) and positions past the end give null
        // instead of throwing.
        return if (position < mDataList.size && position >= 0) {
            mDataList[position].cardNumber
        } else {
            return null
        }
    }

    fun getCard(position: Int): CardListDataItem? {
        // Same bounds check as getCardId, returning the whole item instead of its cardNumber.
        return if (position < mDataList.size && position >= 0) {
            mDataList[position]
        } else {
            return null
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun clearCard() {
        // The size is read before clearing so the removal range covers every previous row, e.g. 5
        // cards notify removal of positions 0 to 4.
        val size = mDataList.size
        mDataList.clear()
        notifyItemRangeRemoved(0, size)
    }

}
