/*
 * Stores whether the device list is selected, logs the value, and copies it into shared app state.
 */
package com.jaldelor.id.data.preferance

import android.util.Log

import androidx.datastore.preferences.core.MutablePreferences

import com.jaldelor.id.ui.MyApplication

internal suspend fun saveDeviceSelected(
    preferences: MutablePreferences, value: Boolean
){
    preferences[UserPreferences.IS_DEVICE_LIST_SELECTED] = value
    Log.d("MyApplication",value.toString())
    // Keeps the in-memory flag matching the value just stored.
    MyApplication.AppState.isDeviceListSelected = value
}
