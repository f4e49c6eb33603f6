/*
 * Turns a saved language code into a Locale, then makes it both the process default and the locale
 * of the given context's resources, which sets the layout direction too.
 */
package com.jaldelor.id.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Applies a language code as saved by the language screen to the context's resources and to the
 * default locale.
 */
object LocaleHelper {

    /**
     * For example, "la" becomes es-419 and "fr" falls through to Locale("fr"); any other code is
     * used as a bare language with no country.
     */
    fun setLocale(context: Context, language: String) {
        // The screen's codes are mostly plain language codes; the Chinese scripts and Latin
        // American Spanish ("la") need their own locales.
        val locale = when (language) {
            "zh_Hans" -> Locale.forLanguageTag("zh-Hans")
            "zh_Hant" -> Locale.forLanguageTag("zh-Hant")
            "la" -> Locale("es", "419")
            else -> Locale(language)
        }
        // Also changes formatting and lookups in code that reads Locale.getDefault(), not just
        // this context.
        Locale.setDefault(locale)
        val resources = context.resources
        // Works on a copy so the resources' current configuration is not changed before
        // updateConfiguration applies the new one.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
