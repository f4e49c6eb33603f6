package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * An expression that saves a string dynamically into the DataStore preferences.
 * The function takes two parameters: a [Preferences.Key] for the String and a String value.
 *
 * @param dynamicKey A key of type [Preferences.Key<String>] that identifies the preference.
 * @param value The String value to be saved as the preference.
 * @return A suspending function that updates the preferences with the given key and value.
 */
fun saveStringEdit(
    dynamicKey: Preferences.Key<String>,
    value: String
): suspend (MutablePreferences) -> Unit = {
    it[dynamicKey] = value
}
