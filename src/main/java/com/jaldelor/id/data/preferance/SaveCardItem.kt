/*
 * Stores the current item position as a string, replacing any earlier stored position.
 */
package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences

suspend fun saveCardItem(preferences: MutablePreferences, position: String)
{
    preferences[UserPreferences.CURRENT_ITEM] = position
}
