/*
 * Stores the run mode as a string in the given preferences.
 */
package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun saveRunMode(
    preferences: MutablePreferences, type: String
){
    preferences[UserPreferences.PARAMETER_RUN_MODE] = type
}
