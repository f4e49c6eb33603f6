/*
 * Saves the NFC enabled flag into the given preferences under NFC_ENABLED.
 */
package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun saveNfc(
    preferences: MutablePreferences, value: Boolean
){
    preferences[UserPreferences.NFC_ENABLED] = value
}
