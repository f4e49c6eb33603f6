/*
 * Sets ActivityFullScreenQRCode's userPreferences field from a Dagger Provider. The constructor
 * and create() only keep the provider, and injectMembers fetches a value on each call and hands it
 * to the public static setter, which assigns the field directly.
 */
package com.jaldelor.id.ui.mainPage.credential.credentialInfo;

import com.jaldelor.id.data.preferance.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityFullScreenQRCode_MembersInjector implements MembersInjector<ActivityFullScreenQRCode> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public ActivityFullScreenQRCode_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<ActivityFullScreenQRCode> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new ActivityFullScreenQRCode_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(ActivityFullScreenQRCode instance) {
    // Whether this is a new or shared UserPreferences depends on the provider's scope; this class
    // adds no caching of its own.
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(ActivityFullScreenQRCode instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
