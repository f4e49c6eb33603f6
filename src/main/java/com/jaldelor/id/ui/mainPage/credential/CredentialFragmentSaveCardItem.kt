package com.jaldelor.id.ui.mainPage.credential

/**
 * Persists the currently-visible card position to user
 * preferences.
 */
internal suspend fun CredentialFragment.saveCurrentCardItem() {
    // Preferences store the position as a string, for example 2 becomes "2".
    val cardPosition = mDataBinding.cardViewPager.currentItem;
    userPreferences.saveCardItem(cardPosition.toString())
}
