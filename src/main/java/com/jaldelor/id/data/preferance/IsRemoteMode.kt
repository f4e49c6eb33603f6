package com.jaldelor.id.data.preferance

import android.content.Context
import kotlinx.coroutines.flow.firstOrNull

// Remote mode is on unless it has been stored as false.
suspend fun isRemoteMode(context: Context) =
    UserPreferences.getMDataStore(context).data.firstOrNull()?.get(UserPreferences.PARAMETER_REMOTE_MODE) != false
