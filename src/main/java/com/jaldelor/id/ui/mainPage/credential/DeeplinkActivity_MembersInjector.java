/*
 * Sets DeeplinkActivity's userPreferences field from a Dagger Provider. create() and the
 * constructor only store the provider; nothing is fetched until injectMembers runs, which calls
 * get() and passes the result to the public static setter.
 */
package com.jaldelor.id.ui.mainPage.credential;

import com.jaldelor.id.data.preferance.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeeplinkActivity_MembersInjector implements MembersInjector<DeeplinkActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public DeeplinkActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<DeeplinkActivity> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new DeeplinkActivity_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(DeeplinkActivity instance) {
    // A new get() happens on each injection, so repeated injections may or may not receive the
    // same UserPreferences depending on the provider's scope.
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(DeeplinkActivity instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
