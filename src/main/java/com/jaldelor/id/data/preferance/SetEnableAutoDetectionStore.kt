package com.jaldelor.id.data.preferance

import android.content.Context

import androidx.datastore.preferences.core.edit

/**
 * A suspend function that updates the auto-detection state in the application's preferences.
 *
 * This function utilizes the `UserPreferences` to fetch the data store (`mDataStore`) for the
 * given context and updates the auto-detection settings based on the provided boolean value.
 *
 * @param context The [Context] whose data store is edited.
 * @param value A [Boolean] indicating whether the auto-detection feature should be enabled (`true`)
 * or disabled (`false`).
 */
suspend fun setEnableAutoDetectionStore(context: Context, value: Boolean) {
    val data = UserPreferences.getMDataStore(context)
    // edit runs the lambda as one atomic read-modify-write, so the access-mode check and both
    // writes commit together; the call suspends until the change is persisted.
    data.edit(UserPreferences.enableAutoDetectionEdit(value))
}
