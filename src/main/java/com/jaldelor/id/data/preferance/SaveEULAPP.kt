/*
 * Records the EULA_PP flag in the given preferences, replacing any earlier value.
 */
package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun saveEULAPP(
    preferences: MutablePreferences, value: Boolean
){
    preferences[UserPreferences.EULA_PP] = value
}
