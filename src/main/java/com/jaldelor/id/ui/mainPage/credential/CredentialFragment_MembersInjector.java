/*
 * Sets CredentialFragment's mAdapter and userPreferences fields from two Dagger Providers.
 * injectMembers asks each provider for a value and passes it to that field's public static setter.
 * The adapter is written first, then the preferences, and both fields are assigned on every call.
 */
package com.jaldelor.id.ui.mainPage.credential;

import com.jaldelor.id.data.preferance.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CredentialFragment_MembersInjector implements MembersInjector<CredentialFragment> {
  private final Provider<CardAdapter> mAdapterProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public CredentialFragment_MembersInjector(Provider<CardAdapter> mAdapterProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.mAdapterProvider = mAdapterProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<CredentialFragment> create(Provider<CardAdapter> mAdapterProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new CredentialFragment_MembersInjector(mAdapterProvider, userPreferencesProvider);
  }

  @Override
  public void injectMembers(CredentialFragment instance) {
    // The providers are queried on every injection, so a fresh or shared CardAdapter and
    // UserPreferences depends on how each provider is scoped.
    injectMAdapter(instance, mAdapterProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectMAdapter(CredentialFragment instance, CardAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  /**
   * Writes the field directly, so a value set earlier on the same fragment is overwritten.
   */
  public static void injectUserPreferences(CredentialFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
