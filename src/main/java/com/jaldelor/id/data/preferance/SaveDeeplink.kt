package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Overwrites any stored deeplink flag; the parameter is a Boolean despite its name.
 */
internal suspend fun saveDeeplink(
    preferences: MutablePreferences, type: Boolean
){
    preferences[UserPreferences.DEEPLINK] = type
}
