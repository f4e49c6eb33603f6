/*
 * Inflates progress_button_view into itself, binds its views, and styles the card and title from
 * XML attributes. loading() hides the title and shows the spinner. finished() hides the spinner
 * and shows the title, with the finish text if one is set, and may swap which icon is shown.
 * lockedImage and unlockedImage are public so callers can change their visibility, and that
 * visibility is what finished() checks before swapping.
 */
package com.jaldelor.id.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.jaldelor.id.R

/**
 * A button that shows a progress spinner while work runs, then a finished text. Its layout,
 * progress_button_view, holds the card cvProgressButton with the title tvProgressTitle, the
 * spinner progressBar and the two icons locker and unlocked.
 */
class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val card: CardView
    private val title: TextView
    private val progressBar: ProgressBar
    val lockedImage: ImageView
    val unlockedImage: ImageView

    /**
     * Taken from finish_text or setFinishedText; while null, finished() leaves the title text as
     * it is.
     */
    private var finishedText: String? = null

    /**
     * The icon on show; finished() swaps it for the other one once a caller has made that visible.
     */
    private var shownImage: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.progress_button_view, this, true)
        card = findViewById(R.id.cvProgressButton)
        title = findViewById(R.id.tvProgressTitle)
        progressBar = findViewById(R.id.progressBar)
        lockedImage = findViewById(R.id.locker)
        unlockedImage = findViewById(R.id.unlocked)
        // The locked icon counts as the shown one until finished() swaps to the other.
        shownImage = lockedImage

        val a = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton)
        try {
            a.getString(R.styleable.ProgressButton_default_text)?.let { title.text = it }
            finishedText = a.getString(R.styleable.ProgressButton_finish_text)
            // Only set when the attribute exists, so the layout's own card color is kept
            // otherwise.
            if (a.hasValue(R.styleable.ProgressButton_default_color)) {
                card.setCardBackgroundColor(a.getColor(R.styleable.ProgressButton_default_color, 0))
            }
            // The title's current color and the card's current radius serve as fallbacks, so an
            // attribute that is left out keeps the layout's value.
            title.setTextColor(a.getColor(R.styleable.ProgressButton_btn_text_color, title.currentTextColor))
            card.radius = a.getDimension(R.styleable.ProgressButton_corner_radius, card.radius)
        } finally {
            // Recycling in finally returns the attribute array even if reading an attribute
            // throws.
            a.recycle()
        }
    }

    fun setFinishedText(text: String) {
        finishedText = text
    }

    /**
     * Shows the spinner in place of the title until finished().
     */
    fun loading() {
        // INVISIBLE, not GONE, keeps the title's space so the button does not change size while
        // loading.
        title.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE
    }

    fun finished() {
        progressBar.visibility = View.GONE
        finishedText?.let { title.text = it }
        title.visibility = View.VISIBLE
        // Example: the locked icon is shown and a caller has made unlockedImage visible, so the
        // locked icon is hidden and unlocked becomes shownImage. If the other icon is not visible,
        // both icons stay as they are.
        val other = if (shownImage === lockedImage) unlockedImage else lockedImage
        if (other.visibility == View.VISIBLE) {
            shownImage.visibility = View.GONE
            shownImage = other
        }
    }
}
