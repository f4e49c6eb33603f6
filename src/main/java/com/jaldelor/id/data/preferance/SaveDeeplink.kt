/*
 * Sets the deeplink flag in the caller's preferences under the DEEPLINK key.
 */
package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Overwrites any stored deeplink flag.
 */
internal suspend fun saveDeeplink(
    preferences: MutablePreferences, value: Boolean
){
    preferences[UserPreferences.DEEPLINK] = value
}
