/*
 * Sets the bio code refresh interval on caller-supplied mutable preferences, replacing any
 * previous value.
 */
package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences

suspend fun saveBioCodeRefreshInterval(preferences: MutablePreferences, interval: String) {
    preferences[UserPreferences.bioCodeRefreshInterval] = interval
}
