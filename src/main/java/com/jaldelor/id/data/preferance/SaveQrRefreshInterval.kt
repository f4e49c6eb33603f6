/*
 * Stores the QR refresh interval as a string in the given preferences, without parsing it.
 */
package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun saveQrRefreshInterval(
    preferences: MutablePreferences, interval: String
){
    preferences[UserPreferences.qrRefreshInterval] = interval
}
