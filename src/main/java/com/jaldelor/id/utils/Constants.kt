/*
 * Holds shared intent extra keys, a default language code and small enums in which each option
 * carries its own integer code in result, numbered from 1.
 */
package com.jaldelor.id.utils

class Constants {
    companion object {
        const val EXTRA_BIO_TYPE = "extra_bio_type"
        const val EXTRA_DOC_TYPE = "extra_doc_type"
        const val EXTRA_DOC_VIEW_TITLE = "extra_doc_view_title"
        const val EXTRA_CREDENTIAL_SHARED_OBJECT = "extra_credential_shared_object"
        const val EXTRA_CREDENTIAL_PERSON_NAME = "extra_credential_person_name"
        const val DEFAULT_LANGUAGE = "en"
    }


    /**
     * The result values start at 1 while ordinals start at 0, so code that stores or compares
     * these should use result.
     */
    enum class ParameterRunMode(val result: Int) {
        FOREGROUND(1),
        BACKGROUND(2)
    }

    enum class ParameterDeviceAccessMode(val result: Int) {
        AUTO_DETECTION(1),
        DEVICE_LIST(2)
    }

    enum class ThemePreference(val result: Int) {
        LIGHT(1),
        DARK(2),
        SYSTEM_DEFAULT(3),
    }

    enum class DocType(val result: Int) {
        PRIVACY_POLICY(1),
        LICENSE_AGREEMENT(2),
    }
}
