/*
 * Holds one menu entry's label, optional icon and theme flag.
 */
package com.jaldelor.id.model

import android.graphics.drawable.Drawable

class MenuOptions(
    var name: String = "",
    var image: Drawable? = null,
    var isTheme: Boolean = false
)
