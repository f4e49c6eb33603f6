/*
 * Saves whether QR refresh is enabled into the given preferences.
 */
package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun saveQRRefresh(
    preferences: MutablePreferences, value: Boolean
){
    preferences[UserPreferences.QR_REFRESH_ENABLED] = value
}
