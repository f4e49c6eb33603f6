package com.jaldelor.id.data.preferance

import android.content.Context

import androidx.datastore.preferences.core.edit

/**
 * Sets the enabled card mode preference in the data store.
 *
 * This function takes a boolean value that specifies whether the card mode should be enabled.
 * It uses the `UserPreferences` data store of the given context to persist the
 * provided value in the preferences.
 *
 * @param context The [Context] whose data store is edited.
 * @param value A boolean indicating whether card mode should be enabled (`true`) or disabled (`false`).
 */
suspend fun setEnableCardModeStore(context: Context, value: Boolean) {
    val data = UserPreferences.getMDataStore(context)
    // Unlike the auto-detection edit, this writes only ENABLE_CARD_MODE; edit suspends until the
    // change is persisted and rethrows any write failure.
    data.edit(UserPreferences.enableCardModeEdit(value))
}
