/*
 * Sets the card mode flag in the given preferences, replacing any earlier value.
 */
package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun saveCardMode(
    preferences: MutablePreferences, value: Boolean
){
    preferences[UserPreferences.PARAMETER_CARD_MODE] = value
}
