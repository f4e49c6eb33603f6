/*
 * Fills ParametersFragment's userPreferences field from a stored Provider: create or the
 * constructor keeps the provider, and injectMembers asks it for a UserPreferences and passes it to
 * the static injectUserPreferences, which writes the field directly.
 */
package com.jaldelor.id.ui.mainPage.parameters;

import com.jaldelor.id.data.preferance.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParametersFragment_MembersInjector implements MembersInjector<ParametersFragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public ParametersFragment_MembersInjector(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<ParametersFragment> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new ParametersFragment_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(ParametersFragment instance) {
    // Each injection makes a new get() call, so whether fragments share one UserPreferences
    // depends on what the provider returns.
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(ParametersFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
