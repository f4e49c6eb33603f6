/*
 * Saves whether notification history is enabled into the given preferences, replacing any earlier
 * value.
 */
package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun saveNotificationHistory(
    preferences: MutablePreferences, value: Boolean
){
    preferences[UserPreferences.NOTIFICATION_HISTORY_ENABLED] = value
}
