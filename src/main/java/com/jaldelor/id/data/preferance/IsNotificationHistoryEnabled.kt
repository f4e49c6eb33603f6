/*
 * Reads the first snapshot's history flag; only a stored true returns true.
 */
package com.jaldelor.id.data.preferance

import android.content.Context
import kotlinx.coroutines.flow.firstOrNull

suspend fun isNotificationHistoryEnabled(context: Context) =
    UserPreferences.getMDataStore(context).data.firstOrNull()?.get(UserPreferences.NOTIFICATION_HISTORY_ENABLED) == true
