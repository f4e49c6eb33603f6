/*
 * Sets LanguageActivity's mAdapter from a stored Provider of LanguageAdapter: injectMembers pulls
 * one adapter per call and passes it to the static injectMAdapter, which assigns the field.
 */
package com.jaldelor.id.ui.mainPage.parameters.language;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageActivity_MembersInjector implements MembersInjector<LanguageActivity> {
  private final Provider<LanguageAdapter> mAdapterProvider;

  public LanguageActivity_MembersInjector(Provider<LanguageAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<LanguageActivity> create(
      Provider<LanguageAdapter> mAdapterProvider) {
    return new LanguageActivity_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(LanguageActivity instance) {
    // Each injection takes a fresh get(), so two activities share an adapter only if the provider
    // returns the same one.
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(LanguageActivity instance, LanguageAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
