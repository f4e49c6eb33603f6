package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences

/**
 * The `saveThemePreferenceEdit` function is defined to save or update the theme preference
 * within the user's preferences using Jetpack DataStore.
 *
 * @param type A String representing the user's theme preference.
 * @return A suspendable lambda function that takes a `MutablePreferences` object and updates the
 * `THEME_PREFERENCE` key with the given value.
 */
fun UserPreferences.Companion.saveThemePreferenceEdit(type: String): suspend (MutablePreferences) -> Unit = {
    it[THEME_PREFERENCE] = type
}
