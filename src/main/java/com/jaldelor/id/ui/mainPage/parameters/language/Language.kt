/*
 * Holds one selectable entry of the language list: display names, selection flag and code.
 */
package com.jaldelor.id.ui.mainPage.parameters.language

class Language(

    var nativeLanguage: String = "",

    var languageInEnglish: String = "",

    var isSelected: Boolean = false,

    var languageCode:String
)
