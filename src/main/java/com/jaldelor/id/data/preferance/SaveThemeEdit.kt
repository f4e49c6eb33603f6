package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Creates a function to update the theme preference in the DataStore.
 *
 * @param value A Boolean value representing the new theme state.
 * @return A function that takes MutablePreferences and updates the THEME key.
 */
fun UserPreferences.Companion.saveThemeEdit(value: Boolean): suspend (MutablePreferences) -> Unit = {
    it[THEME] = value
}
