/*
 * Fills ThemeFragment's userPreferences field: the stored Provider supplies a UserPreferences on
 * each injectMembers call, and the static injectUserPreferences writes it straight into the
 * fragment's field.
 */
package com.jaldelor.id.ui.mainPage.theme;

import com.jaldelor.id.data.preferance.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThemeFragment_MembersInjector implements MembersInjector<ThemeFragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public ThemeFragment_MembersInjector(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<ThemeFragment> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new ThemeFragment_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(ThemeFragment instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * Because it is static, this can also be called directly with any UserPreferences, skipping the
   * provider.
   */
  public static void injectUserPreferences(ThemeFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
