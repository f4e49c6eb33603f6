/*
 * Sets the remote mode flag in the given preferences, replacing any earlier value.
 */
package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun saveRemoteMode(
    preferences: MutablePreferences, value: Boolean
){
    preferences[UserPreferences.PARAMETER_REMOTE_MODE] = value
}
