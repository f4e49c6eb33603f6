/*
 * Keeps the app's settings in one Preferences DataStore file and reads and writes each setting
 * through typed keys declared in the companion. Writes are suspend functions that call edit. Most
 * reads wrap data.first() in runBlocking, so they block the calling thread until a snapshot is
 * loaded. Four properties (theme preference, run mode, device access mode, brightness) are
 * computed once when the instance is built, so later saves do not change them on that instance.
 * Some methods read or write through a Context argument instead of the injected one, but all of
 * them reach the same store through the companion delegate.
 */
package com.jaldelor.id.data.preferance

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.jaldelor.id.utils.Constants
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Building an instance runs four runBlocking reads, and possibly one write, in its property
 * initializers, so the constructing thread waits on DataStore I/O.
 */
class UserPreferences @Inject constructor(
    @ApplicationContext val context: Context
) {

    /**
     * Snapshot taken at construction; when nothing is stored it falls back to the LIGHT constant's
     * result converted to a String.
     */
    val getThemePreference = runBlocking {
        val mPreference = context.mDataStore.data.first()
        (mPreference[THEME_PREFERENCE]
            ?: Constants.ThemePreference.LIGHT.result.toString())
    }

    /**
     * Null when no run mode has been saved; as a construction-time snapshot, it does not reflect a
     * later saveRunMode on this instance.
     */
    val getRunMode = runBlocking {
        val mPreference = context.mDataStore.data.first()
        mPreference[PARAMETER_RUN_MODE]
    }

    /**
     * The default depends on ENABLE_AUTO_DETECTION, which counts as true when absent: unset or
     * true gives AUTO_DETECTION, and an explicit false gives DEVICE_LIST. With firstOrNull, an
     * empty flow behaves like an empty store.
     */
    val getDeviceAccessMode = runBlocking {
        val preferences = context.mDataStore.data.firstOrNull()
        val enableAutoDetection = preferences?.get(ENABLE_AUTO_DETECTION) ?: true
        val defaultMode = if (enableAutoDetection) {
            Constants.ParameterDeviceAccessMode.AUTO_DETECTION.result.toString()
        } else {
            Constants.ParameterDeviceAccessMode.DEVICE_LIST.result.toString()
        }

        val deviceMode = preferences?.get(PARAMETER_DEVICE_ACCESS_MODE)
        // The edit suspends inside runBlocking, so construction also waits for this disk write;
        // deviceMode stays null, so the value returned is defaultMode, the same string just
        // written.
        if (deviceMode == null) {
            // Persist the default mode the first time it is read
            context.mDataStore.edit {
                it[PARAMETER_DEVICE_ACCESS_MODE] = if (enableAutoDetection) {
                    Constants.ParameterDeviceAccessMode.AUTO_DETECTION.result.toString()
                } else {
                    Constants.ParameterDeviceAccessMode.DEVICE_LIST.result.toString()
                }
            }
        }

        deviceMode ?: defaultMode
    }

    /**
     * Nullable construction-time snapshot; callers must handle the never-saved case.
     */
    val getDeviceBrightness = runBlocking {
        val mPreference = context.mDataStore.data.first()
        mPreference[DEVICE_BRIGHTNESS]
    }

    /**
     * Each save runs one atomic edit transaction on the store and returns only after the new value
     * has been written.
     */
    suspend fun saveThemePreference(type: String) {
        context.mDataStore.edit {
            it[THEME_PREFERENCE] = type
        }
    }

    suspend fun saveTheme(value: Boolean) {
        context.mDataStore.edit {
            it[THEME] = value
        }
    }

    suspend fun saveDeviceSelected(value: Boolean) {
        context.mDataStore.edit {
            it[IS_DEVICE_LIST_SELECTED] = value
        }
    }

    suspend fun saveCardMode(value: Boolean) {
        context.mDataStore.edit {
            it[PARAMETER_CARD_MODE] = value
        }
    }

    suspend fun saveRemoteMode(value: Boolean) {
        context.mDataStore.edit {
            it[PARAMETER_REMOTE_MODE] = value
        }
    }

    suspend fun saveEULAPP(value: Boolean) {
        context.mDataStore.edit {
            it[EULA_PP] = value
        }
    }

    suspend fun saveNotificationHistory(value: Boolean) {
        context.mDataStore.edit {
            it[NOTIFICATION_HISTORY_ENABLED] = value
        }
    }

    suspend fun saveDeviceBrightness(value: String) {
        context.mDataStore.edit {
            it[DEVICE_BRIGHTNESS] = value
        }
    }

    suspend fun saveNfc(value: Boolean) {
        context.mDataStore.edit {
            it[NFC_ENABLED] = value
        }
    }

    suspend fun saveQRRefresh(value: Boolean) {
        context.mDataStore.edit {
            it[QR_REFRESH_ENABLED] = value
        }
    }

    suspend fun saveRunMode(type: String) {
        context.mDataStore.edit {
            it[PARAMETER_RUN_MODE] = type
        }
    }

    suspend fun saveDeviceAccessMode(type: String) {
        context.mDataStore.edit {
            it[PARAMETER_DEVICE_ACCESS_MODE] = type
        }
    }

    suspend fun saveSelectedLanguage(type: String) {
        context.mDataStore.edit {
            it[SELECTED_LANGUAGE] = type
        }
    }

    /**
     * Reads through the given context rather than the injected one; returns null when no language
     * has been saved.
     */
    fun getSelectedLanguage(context: Context) =
        runBlocking {
            context.mDataStore.data.first()[SELECTED_LANGUAGE]
        }

    /**
     * The boolean getters from here on return false for a key that was never written.
     */
    fun isRemoteMode(context: Context): Boolean =
        runBlocking {
            context.mDataStore.data.first()[PARAMETER_REMOTE_MODE] ?: false
        }

    fun isCardMode(context: Context): Boolean =
        runBlocking {
            context.mDataStore.data.first()[PARAMETER_CARD_MODE] ?: false
        }

    fun isNFCEnabled(context: Context): Boolean =
        runBlocking {
            context.mDataStore.data.first()[NFC_ENABLED] ?: false
        }

    suspend fun saveCardItem(position: String) {
        context.mDataStore.edit {
            it[CURRENT_ITEM] = position
        }
    }

    fun isQRRefreshEnabled(context: Context): Boolean =
        runBlocking {
            context.mDataStore.data.first()[QR_REFRESH_ENABLED] ?: false
        }

    fun isNotificationHistoryEnabled(context: Context): Boolean =
        runBlocking {
            context.mDataStore.data.first()[NOTIFICATION_HISTORY_ENABLED] ?: false
        }

    fun isEULAPP(context: Context): Boolean =
        runBlocking {
            context.mDataStore.data.first()[EULA_PP] ?: false
        }

    /**
     * The key is built from a raw name, so a name that equals one of the companion strings, such
     * as "isTheme", writes the same entry as the typed key.
     */
    suspend fun saveBoolean(context: Context, key: String, value: Boolean) {
        val booleanKey = booleanPreferencesKey(key)
        context.mDataStore.edit {
            it[booleanKey] = value
        }
    }

    suspend fun saveString(context: Context, key: String, value: String) {
        val stringKey = stringPreferencesKey(key)
        context.mDataStore.edit {
            it[stringKey] = value
        }
    }

    /**
     * Unlike the is* getters, this returns true when the key is absent.
     */
    suspend fun getBoolean(context: Context, key: String): Boolean {
        val booleanKey = booleanPreferencesKey(key)
        val preferences = context.mDataStore.data.first()
        return preferences[booleanKey] ?: true
    }

    /**
     * An absent key yields an empty string, so callers cannot tell "never saved" from a saved
     * empty value.
     */
    suspend fun getString(context: Context, key: String): String {
        val stringKey = stringPreferencesKey(key)
        val preferences = context.mDataStore.data.first()
        return preferences[stringKey] ?: ""
    }

    /**
     * Returns an empty string when no position is stored; the value is kept as a String, not a
     * number.
     */
    fun getCurrentItem(context: Context) =
        runBlocking {
            context.mDataStore.data.first()[CURRENT_ITEM] ?: ""
        }

    suspend fun saveDeeplink(value: Boolean) {
        context.mDataStore.edit {
            it[DEEPLINK] = value
        }
    }

    fun isDeepLink(context: Context): Boolean =
        runBlocking {
            context.mDataStore.data.first()[DEEPLINK] ?: false
        }

    fun isTheme(context: Context): Boolean =
        runBlocking {
            context.mDataStore.data.first()[THEME] ?: false
        }

    fun getDeviceListSelected(context: Context): Boolean =
        runBlocking {
            context.mDataStore.data.first()[IS_DEVICE_LIST_SELECTED] ?: false
        }

    interface DeviceListSelectionListener {
        fun onDeviceListSelectionChanged(isSelected: Boolean)
    }

    suspend fun saveQrRefreshInterval(interval: String) {
        context.mDataStore.edit { it[qrRefreshInterval] = interval }
    }

    suspend fun saveBioCodeRefreshInterval(interval: String) {
        context.mDataStore.edit {
            it[bioCodeRefreshInterval] = interval
        }
    }

    /**
     * Reads fresh on every call, unlike the construction-time properties, and returns "1000" when
     * nothing is stored.
     */
    fun getQRRefreshInterval(): String {
        return runBlocking {
            context.mDataStore.data.firstOrNull()?.get(qrRefreshInterval)
                ?: "1000"
        }
    }

    /**
     * Same pattern as getQRRefreshInterval, with a fallback of "150".
     */
    fun getBioCodeRefreshInterval(): String {
        return runBlocking {
            context.mDataStore.data.firstOrNull()?.get(bioCodeRefreshInterval)
                ?: "150"
        }
    }
    /**
     * Fire-and-forget: a new IO-dispatcher scope is created per call and not tied to any
     * lifecycle, so the method returns before the write finishes, and an immediate read may still
     * see the old value.
     */
    fun setEnableAutoDetection(context: Context, value: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            context.mDataStore.edit { it[ENABLE_AUTO_DETECTION] = value }
        }
    }

    fun setEnableCardMode(context: Context, value: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            context.mDataStore.edit { it[ENABLE_CARD_MODE] = value }
        }
    }

    /**
     * onResult is invoked on an IO dispatcher thread, not the caller's thread, so UI work inside
     * it must switch threads; an absent key gives true, which matches the default used by
     * getDeviceAccessMode.
     */
    fun getEnableAutoDetection(context: Context, onResult: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val value = context.mDataStore.data.firstOrNull()?.get(ENABLE_AUTO_DETECTION) ?: true
            onResult(value)
        }
    }

    /**
     * ENABLE_CARD_MODE is a separate key from PARAMETER_CARD_MODE: this path defaults to true,
     * while isCardMode reads the other key and defaults to false.
     */
    fun getEnableCardMode(context: Context, onResult: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val value = context.mDataStore.data.firstOrNull()?.get(ENABLE_CARD_MODE) ?: true
            onResult(value)
        }
    }

    companion object {
        /**
         * Declaring the delegate once in the companion gives the process a single DataStore for
         * this file name; DataStore does not allow two active instances on the same file.
         */
        private val Context.mDataStore: DataStore<Preferences> by preferencesDataStore(name = "e_price_label_preference")
        /**
         * The JvmName makes this accessor appear to Java callers as dataStoreOf.
         */
        @JvmName("dataStoreOf") fun getMDataStore(context: Context) = context.mDataStore
        /**
         * The key strings are the names stored on disk, so renaming any of them leaves previously
         * saved values unreachable.
         */
        val THEME_PREFERENCE = stringPreferencesKey("setting_ThemePreference")
        val PARAMETER_RUN_MODE = stringPreferencesKey("parameter_run_mode")
        val PARAMETER_DEVICE_ACCESS_MODE =
            stringPreferencesKey("parameter_device_access_mode")
        val PARAMETER_CARD_MODE =
            booleanPreferencesKey("parameter_card_mode")
        val PARAMETER_REMOTE_MODE =
            booleanPreferencesKey("parameter_remote_mode")
        /**
         * This flag is stored under the name "isFirstTime"; that string, not the constant's name,
         * is what identifies existing saved data.
         */
        val NOTIFICATION_HISTORY_ENABLED =
            booleanPreferencesKey("isFirstTime")
        val NFC_ENABLED =
            booleanPreferencesKey("isNFCEnabled")
        val SELECTED_LANGUAGE = stringPreferencesKey("selectedLanguage")
        val QR_REFRESH_ENABLED = booleanPreferencesKey("isQRRefreshEnabled")
        val DEVICE_BRIGHTNESS = stringPreferencesKey("device_brightness")
        val EULA_PP = booleanPreferencesKey("isEULA_PP")
        val CURRENT_ITEM = stringPreferencesKey("current_position")
        val DEEPLINK = booleanPreferencesKey("deeplink")
        val THEME = booleanPreferencesKey("isTheme")
        val IS_DEVICE_LIST_SELECTED = booleanPreferencesKey("isDeviceSelected")
        val qrRefreshInterval = stringPreferencesKey("qrRefreshInterval")
        val bioCodeRefreshInterval = stringPreferencesKey("bioCodeRefreshInterval")
        val ENABLE_AUTO_DETECTION = booleanPreferencesKey("enableAutoDetection")
        val ENABLE_CARD_MODE = booleanPreferencesKey("enableCardMode")
    }
}
