/*
 * Fills MainActivity's mAdapter field with a MenuOptionAdapter taken from a Dagger Provider.
 * injectMembers fetches a value and hands it to the public static setter.
 */
package com.jaldelor.id.ui.mainPage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MenuOptionAdapter> mAdapterProvider;

  public MainActivity_MembersInjector(Provider<MenuOptionAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MenuOptionAdapter> mAdapterProvider) {
    return new MainActivity_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call asks the provider again, so whether activities share one adapter depends on the
    // provider's scope, not on this class.
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(MainActivity instance, MenuOptionAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
