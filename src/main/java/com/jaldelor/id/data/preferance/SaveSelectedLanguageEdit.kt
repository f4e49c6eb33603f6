package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Creates an edit function for MutablePreferences to save the selected language type.
 *
 * @param type A String representing the type of language to be saved.
 * @return A function that takes MutablePreferences and updates the SELECTED_LANGUAGE key.
 */
fun UserPreferences.Companion.saveSelectedLanguageEdit(type: String): suspend (MutablePreferences) -> Unit = {
    it[SELECTED_LANGUAGE] = type
}
