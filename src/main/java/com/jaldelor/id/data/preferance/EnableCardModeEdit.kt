package com.jaldelor.id.data.preferance

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Creates an edit lambda to enable or disable card mode in the user preferences.
 *
 * @param value Boolean indicating whether card mode should be enabled (true) or disabled (false).
 * @return A lambda function that takes MutablePreferences and updates the card mode setting.
 */
fun UserPreferences.Companion.enableCardModeEdit(value: Boolean): suspend (MutablePreferences) -> Unit = {
    it[ENABLE_CARD_MODE] = value
}
