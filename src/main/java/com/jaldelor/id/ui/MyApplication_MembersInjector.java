/*
 * Assigns MyApplication's userPreferences field from a provider when a component injects the
 * application.
 */
package com.jaldelor.id.ui;

import com.jaldelor.id.data.preferance.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public MyApplication_MembersInjector(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<MyApplication> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new MyApplication_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    // Calls get() once for each injectMembers call. Whether repeated calls share one instance
    // depends on how UserPreferences is bound.
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * Static, so a component can assign the field directly without building this injector. The value
   * is written as given, with no null check.
   */
  public static void injectUserPreferences(MyApplication instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
