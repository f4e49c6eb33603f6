/*
 * Sets any boolean key on caller-supplied mutable preferences, overwriting an existing value for
 * that key.
 */
package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

suspend fun saveBoolean(preferences: MutablePreferences, key: Preferences.Key<Boolean>, value: Boolean) {
    preferences[key] = value
}
